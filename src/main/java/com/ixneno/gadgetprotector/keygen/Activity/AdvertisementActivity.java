/*
 * Lets a retailer manage up to four advertisement images, each shown in its own slot with a delete
 * button beside it. On start, LoadList fetches the retailer's list from the server and fills slots
 * one to four from array entries zero to three, keeping each entry's id so it can be deleted.
 * Tapping a slot stores its number in CODE, steps through the camera and storage permissions, then
 * opens the crop picker. onActivityResult uploads the cropped file for that slot. A successful
 * upload reloads the list, while a successful delete or a failed upload recreates the activity,
 * which rebuilds the slots from the server's list.
 */
package com.ixneno.gadgetprotector.keygen.Activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ixneno.gadgetprotector.keygen.AsynkTasks.DeleteImagesTask;
import com.ixneno.gadgetprotector.keygen.AsynkTasks.LoadImagesTask;
import com.ixneno.gadgetprotector.keygen.AsynkTasks.UploadImageTask;
import com.ixneno.gadgetprotector.keygen.R;
import com.ixneno.gadgetprotector.keygen.Utility.CommonUtils;
import com.ixneno.gadgetprotector.keygen.Utility.MySharedPrefs;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdvertisementActivity extends AppCompatActivity {

    /**
     * Slot views, in the same order as entries zero to three of the listing's adv_data array.
     */
    private ImageView image_one, image_two, image_three, image_four;
    private ImageView delete_one, delete_two, delete_three, delete_four;
    /**
     * Local file paths of the last cropped image for each slot, passed to the upload task as its
     * file argument.
     */
    private String imageurl_One, imageurl_two, imageurl_three, imageurl_four;
    private static final int REQUEST_CAMERA_PERMISSION = 1;
    /**
     * Server ids of the ads shown in each slot, set only by LoadList. A null id means the slot had
     * no entry, so tapping its delete button does nothing.
     */
    private String ImageId_one, ImageId_two, ImageId_three, ImageId_four;
    /**
     * Slot (1 to 4) that the next crop result belongs to. It is 0 until a slot is tapped, and with
     * 0 onActivityResult ignores the result. It is saved and restored across recreation so that a
     * result arriving after the activity is rebuilt still reaches the right slot.
     */
    private int CODE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertisement);

        // FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        setSupportActionBar(findViewById(R.id.toolbar));
        ImageView back_button = findViewById(R.id.back_button);
        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        delete_one = findViewById(R.id.delete_one);
        delete_two = findViewById(R.id.delete_two);
        delete_three = findViewById(R.id.delete_three);
        delete_four = findViewById(R.id.delete_four);

        image_one = findViewById(R.id.image_one);
        image_two = findViewById(R.id.image_two);
        image_three = findViewById(R.id.image_three);
        image_four = findViewById(R.id.image_four);
        // Falls back to an empty string when no retailer id is stored.
        String retailer_id = MySharedPrefs.getStringValue(MySharedPrefs.RETAILER_ID, "", getApplicationContext());
        // Restores the pending slot saved by onSaveInstanceState, for example when the activity
        // was destroyed while the cropper was open.
        if (savedInstanceState != null) {
            CODE = savedInstanceState.getInt("CODE");
        }
        Log.e("MY RETAILER ID", retailer_id);

        // Each slot sets CODE before asking for permissions. The slot is only known at this point,
        // and the picker's result arrives later in onActivityResult.
        image_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CODE = 1;
                requestForCameraPermission();
            }
        });
        image_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CODE = 2;
                requestForCameraPermission();
            }
        });
        image_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CODE = 3;
                requestForCameraPermission();
            }
        });
        image_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CODE = 4;
                requestForCameraPermission();
            }
        });


        // Each delete button reads its id field at click time, so it sees whatever LoadList has
        // stored by then.
        delete_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeletePopUp(ImageId_one, 1);
            }
        });
        delete_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeletePopUp(ImageId_two, 2);
            }
        });
        delete_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeletePopUp(ImageId_three, 3);
            }
        });
        delete_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeletePopUp(ImageId_four, 4);
            }
        });

        // Runs last, so every view field is assigned before the async result writes into them.
        LoadList();
    }

    public void DeletePopUp(final String id, int i) {
        if (id == null) {
            return; // an empty slot has nothing to delete
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.mipmap.app_icon_gadget);
        builder.setTitle("Delete?");
        // Not cancelable, so the dialog closes only through one of its two buttons.
        builder.setCancelable(false);
        builder.setMessage("Are you sure you want to delete this Advertisement?");

        // The button labelled Ok sits in the negative position and is the one that deletes. The
        // positive button, labelled No, only closes the dialog.
        builder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DeleteImages(id);
            }
        });

        builder.setPositiveButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        builder.show();

    }

    /**
     * Sends the URL, the retailer id and the ad id to the delete task, then handles the reply on
     * the main thread in onPostExecute.
     */
    public void DeleteImages(String id) {
        String URL = CommonUtils.LIVE_BASE_URL + "delete_advertise";
        new DeleteImagesTask() {
            @Override
            protected void onPostExecute(JSONObject jsonObject) {
                try {
                    Log.e("json", String.valueOf(jsonObject));
                    // A null result, or any response other than success (compared
                    // case-insensitively), shows the error toast. A reply without a response field
                    // throws and is caught below.
                    if (jsonObject != null && jsonObject.getString("response").equalsIgnoreCase("success")) {
                        // LoadList alone would not clear the removed slot, because it only writes
                        // slots that the new list still has. Recreation resets every view and id
                        // first.
                        Toast.makeText(AdvertisementActivity.this, "Image Removed Successfully", Toast.LENGTH_SHORT).show();
                        // Recreated, the screen lists the slots that are left.
                        AdvertisementActivity.this.recreate();
                    } else {
                        Toast.makeText(AdvertisementActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A reply missing the expected field ends up here and shows no message.
                    e.printStackTrace();
                }
            }
        }.execute(URL, MySharedPrefs.getStringValue(MySharedPrefs.RETAILER_ID, "", getApplicationContext()), id);
    }

    /**
     * Fetches the retailer's ads and maps entry k of adv_data to slot k+1, for k from 0 to 3.
     */
    public void LoadList() {
        String URL = CommonUtils.LIVE_BASE_URL + "advertise_listing";
        // Fetched off the main thread; the slots are filled when the list arrives.
        new LoadImagesTask() {
            @Override
            protected void onPostExecute(JSONObject jsonObject) {
                try {
                    Log.e("Listing", String.valueOf(jsonObject));

                    // Any reply other than success leaves every slot as it was.
                    if (jsonObject != null && jsonObject.getString("response").equalsIgnoreCase("success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("adv_data");

                        // Each of the four loops reads one fixed index on every pass. With two
                        // entries, for example, slots one and two are filled, while
                        // getJSONObject(2) and getJSONObject(3) throw on each pass and are caught,
                        // so slots three and four keep their image and id. With an empty array no
                        // loop body runs.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(0);
                                ImageId_one = jsonObject1.getString("id");
                                // The image URL is LIVE_URL plus the entry's adv_img path. The
                                // image is resized to 200 by 200 and fetched with both caches
                                // skipped, so an image replaced at the same path is loaded fresh
                                // instead of served from cache.
                                Picasso.with(getApplicationContext()).load(CommonUtils.LIVE_URL + jsonObject1.getString("adv_img")).resize(200, 200).networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE).into(image_one);

                            } catch (Exception e) {
                                // A missing id or adv_img field is also caught here, so one bad
                                // entry does not stop the other slots from filling.
                                e.printStackTrace();
                            }
                        }
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(1);
                                ImageId_two = jsonObject1.getString("id");
                                Picasso.with(getApplicationContext()).load(CommonUtils.LIVE_URL + jsonObject1.getString("adv_img")).resize(200, 200).networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE).into(image_two);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(2);
                                ImageId_three = jsonObject1.getString("id");
                                Picasso.with(getApplicationContext()).load(CommonUtils.LIVE_URL + jsonObject1.getString("adv_img")).resize(200, 200).networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE).into(image_three);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Entries past index 3 have no slot and are not displayed.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(3);
                                ImageId_four = jsonObject1.getString("id");
                                Picasso.with(getApplicationContext()).load(CommonUtils.LIVE_URL + jsonObject1.getString("adv_img")).resize(200, 200).networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE).into(image_four);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute(URL, MySharedPrefs.getStringValue(MySharedPrefs.RETAILER_ID, "", getApplicationContext()));
    }

    /**
     * Reached only once both permissions are held. The cropper returns to onActivityResult with
     * CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private void selectImage() {
        // start picker to get image for cropping and then use the image in cropping activity
        CropImage.activity()
                .setGuidelines(CropImageView.Guidelines.ON)
                .start(this);
    }

    /**
     * Checks the camera permission first, then storage, and requests only the first one that is
     * missing. Each grant comes back through onRequestPermissionsResult, which calls this method
     * again, so the chain ends at selectImage once both are held. A denial stops the chain until
     * the next slot tap.
     */
    public void requestForCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                showPermissionRationaleDialog("Test", Manifest.permission.CAMERA);
            } else {
                requestForPermission(Manifest.permission.CAMERA);
            }
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                showPermissionRationaleDialog("Test", Manifest.permission.READ_EXTERNAL_STORAGE);
            } else {
                requestForPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        } else {
            selectImage();
        }
    }

    /**
     * Goes straight to the system permission request; the rationale text is not displayed.
     */
    private void showPermissionRationaleDialog(String permissionRationale, final String permission) {
        requestForPermission(permission);
    }

    /**
     * Every request uses the same code, so onRequestPermissionsResult cannot tell camera from
     * storage and simply runs the check again.
     */
    private void requestForPermission(final String permission) {
        ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_CAMERA_PERMISSION);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("CODE", CODE); // the slot that the cropper's result goes to
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Once granted, go on to the next permission or the picker.
        if (requestCode == REQUEST_CAMERA_PERMISSION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Checking grantResults[0] is enough, because each request carries a single
            // permission.
            requestForCameraPermission();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled crop (result not OK) or a missing data intent does nothing.
        if (data != null && resultCode == RESULT_OK) {
            // CODE chooses which slot's view, path field and upload this result goes to. The four
            // branches differ only in the slot.
            if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && CODE == 1) {
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                Uri resultUri = result.getUri();
                // The cropped image is shown at once, before the upload finishes.
                image_one.setImageURI(resultUri);
                // getPath gives the local path of the cropped file, which the upload task receives
                // as its third argument. A null or empty path skips the upload.
                imageurl_One = resultUri.getPath();
                if (imageurl_One != null && !imageurl_One.equals("")) {
                    String URL = CommonUtils.LIVE_BASE_URL + "upload_advertise";
                    new UploadImageTask() {
                        @Override
                        protected void onPostExecute(JSONObject jsonObject) {
                            try {
                                if (jsonObject != null && jsonObject.getString("response").equalsIgnoreCase("success")) {
                                    // Reloads so the slot picks up the server id of the new ad,
                                    // which makes it deletable.
                                    LoadList();
                                } else {
                                    Toast.makeText(AdvertisementActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                                    AdvertisementActivity.this.recreate(); // back to the slots the server holds
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Logged after either outcome, including a null result.
                            Log.e("json", String.valueOf(jsonObject));
                        }
                    }.execute(URL, MySharedPrefs.getStringValue(MySharedPrefs.RETAILER_ID, "", getApplicationContext()), imageurl_One);

                }
            } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && CODE == 2) {
                // Same steps as slot one, writing to slot two's view and path.
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                Uri resultUri = result.getUri();
                image_two.setImageURI(resultUri);
                imageurl_two = resultUri.getPath();
                if (imageurl_two != null && !imageurl_two.equals("")) {
                    String URL = CommonUtils.LIVE_BASE_URL + "upload_advertise";
                    new UploadImageTask() {
                        @Override
                        protected void onPostExecute(JSONObject jsonObject) {
                            try {
                                if (jsonObject != null && jsonObject.getString("response").equalsIgnoreCase("success")) {
                                    LoadList();
                                } else {
                                    Toast.makeText(AdvertisementActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                                    AdvertisementActivity.this.recreate(); // back to the slots the server holds
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Log.e("json", String.valueOf(jsonObject));
                        }
                    }.execute(URL, MySharedPrefs.getStringValue(MySharedPrefs.RETAILER_ID, "", getApplicationContext()), imageurl_two);
                }
            } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && CODE == 3) {
                // Same steps as slot one, writing to slot three's view and path.
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                Uri resultUri = result.getUri();
                image_three.setImageURI(resultUri);
                imageurl_three = resultUri.getPath();
                if (imageurl_three != null && !imageurl_three.equals("")) {
                    String URL = CommonUtils.LIVE_BASE_URL + "upload_advertise";
                    new UploadImageTask() {
                        @Override
                        protected void onPostExecute(JSONObject jsonObject) {
                            try {
                                if (jsonObject != null && jsonObject.getString("response").equalsIgnoreCase("success")) {
                                    LoadList();
                                } else {
                                    Toast.makeText(AdvertisementActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                                    AdvertisementActivity.this.recreate(); // back to the slots the server holds
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Log.e("json", String.valueOf(jsonObject));
                        }
                    }.execute(URL, MySharedPrefs.getStringValue(MySharedPrefs.RETAILER_ID, "", getApplicationContext()), imageurl_three);
                }
            } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && CODE == 4) {
                // Same steps as slot one, writing to slot four's view and path.
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                Uri resultUri = result.getUri();
                image_four.setImageURI(resultUri);
                imageurl_four = resultUri.getPath();
                if (imageurl_four != null && !imageurl_four.equals("")) {
                    String URL = CommonUtils.LIVE_BASE_URL + "upload_advertise";
                    new UploadImageTask() {
                        @Override
                        protected void onPostExecute(JSONObject jsonObject) {
                            try {
                                if (jsonObject != null && jsonObject.getString("response").equalsIgnoreCase("success")) {
                                    LoadList();
                                } else {
                                    Toast.makeText(AdvertisementActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                                    AdvertisementActivity.this.recreate(); // back to the slots the server holds
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Log.e("json", String.valueOf(jsonObject));
                        }
                    }.execute(URL, MySharedPrefs.getStringValue(MySharedPrefs.RETAILER_ID, "", getApplicationContext()), imageurl_four);
                }
            }
        }
    }
}
