/*
 * Lets the user pick an advertisement image, by camera capture or gallery pick, and enter a title.
 * It then uploads the image with the stored retailer id as a multipart request, and on a "success"
 * reply starts the SendFirebase service with the image's server URL and the title. The upload
 * button leads through load, which records the clicked dialog item, to getPermission, which either
 * requests one missing permission or calls loadChoosePhoto to launch the camera or gallery.
 * onActivityResult then sets picturePath and shows a preview. The send button needs a non-empty
 * title and a non-null picturePath before it calls upload_absolute_advertise, and photoFile is
 * carried across recreation in the saved instance state.
 */
package com.ixneno.gadgetprotector.keygen.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.ixneno.gadgetprotector.keygen.R;
import com.ixneno.gadgetprotector.keygen.Retrofit.RetrofitClient2;
import com.ixneno.gadgetprotector.keygen.Retrofit.model.AdvertisePost;
import com.ixneno.gadgetprotector.keygen.Service.SendFirebase;
import com.ixneno.gadgetprotector.keygen.Utility.CommonUtils;
import com.ixneno.gadgetprotector.keygen.Utility.MySharedPrefs;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdvertiseActivity extends AppCompatActivity {

    private AppCompatButton Send_to_All;
    private EditText et_title;
    private FloatingActionButton uplaod;
    private ImageView image;
    private ProgressBar progressBar;

    /**
     * Dialog from the last item click, kept so loadChoosePhoto can dismiss it on the cancel
     * branch.
     */
    private DialogInterface dialog;
    /**
     * Labels shown in the picker dialog; loadChoosePhoto matches the first two by these exact
     * strings, so renaming one here means changing the matching equals check too.
     */
    private CharSequence[] options = null;
    /**
     * File the camera writes into; set by createImageFile before the capture intent starts and
     * read back under TAKE_PHOTO_RESULT.
     */
    private File photoFile = null;

    /**
     * Local filesystem path of the chosen image; null until a camera or gallery result succeeds,
     * and the send button will not upload while it is null.
     */
    private String picturePath;

    // For Permissions
    private final String[] allReqPermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    /**
     * Codes 11 and 12 tag the startActivityForResult calls and are told apart in onActivityResult;
     * 10 is the only permission code with its own case in onRequestPermissionsResult, other codes
     * go to the superclass.
     */
    private final int NORMAL_PERMISSION = 10, TAKE_PHOTO_RESULT = 11,
            CHOOSE_GALLERY_RESULT = 12, PERMISSION_REQUEST_CAMERA = 101,
            PERMISSION_REQUEST_WRITE_STORAGE = 102, PERMISSION_REQUEST_READ_STORAGE = 103, PERMISSION_REQUEST_MEDIA_FILE = 104;
    /**
     * Index into options of the item last clicked; loadChoosePhoto reads it after the permission
     * checks.
     */
    private int selectedItem;
    private String retailerID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertise);
        // FLAG_SECURE keeps this window out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);    // for show title and logo

        ImageView back_button = findViewById(R.id.back_button);
        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        et_title = findViewById(R.id.et_title);
        image = findViewById(R.id.image);
        uplaod = findViewById(R.id.uplaod);
        Send_to_All = findViewById(R.id.Send_to_All);
        progressBar = findViewById(R.id.progressBar);

        // Read once here and sent as the retailer id form part of every upload.
        retailerID = MySharedPrefs.getStringValue(MySharedPrefs.RETAILER_ID, "", getApplicationContext());
        // Restores the camera target after recreation, so a capture result delivered to a new
        // instance can still find photoFile.
        if (savedInstanceState != null && savedInstanceState.getString("photoFile") != null) {
            photoFile = new File(savedInstanceState.getString("photoFile"));
        }

        options = new CharSequence[]{"Take Photo", "Choose from Gallery", "Cancel"};

        uplaod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                load();
            }
        });

        Send_to_All.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    // equalsIgnoreCase("") is true only for an empty string, so a title made only
                    // of spaces passes this check.
                    if (et_title.getText().toString().equalsIgnoreCase("")) {
                        Toast.makeText(AdvertiseActivity.this, "Please Enter Title", Toast.LENGTH_SHORT).show();
                    } else if (picturePath == null) {
                        Toast.makeText(AdvertiseActivity.this, "Please Choose Image File", Toast.LENGTH_SHORT).show();
                    } else {
                        File file = new File(picturePath);
                        // When no file exists at picturePath, the click does nothing and shows no
                        // message.
                        if (file.exists()) {
                            Log.e("PATH", file.getAbsolutePath());
                            upload_absolute_advertise(retailerID, picturePath);
                        }
                    }
                } catch (Exception e) {
                    // Exceptions from validation or from starting the upload are only printed.
                    e.printStackTrace();
                }

            }
        });
    }


    /**
     * Clicking an item stores the dialog and the item index before the permission step; for
     * example, tapping "Choose from Gallery" sets selectedItem to 1.
     */
    private void load() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Choose Advertise Picture");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialog = dialogInterface;
                selectedItem = i;
                getPermission();
            }
        });
        builder.show();
    }

    /**
     * Checks permissions in a fixed order, requests only the first missing one per call, and opens
     * the picker once none is missing. CAMERA is required even for a gallery pick. Each check
     * compares against PERMISSION_DENIED, so any other status counts as granted. Results for these
     * request codes fall to the superclass in onRequestPermissionsResult, so choosing the option
     * again re-runs these checks.
     */
    private void getPermission() {
        int permissionCheckCamera = ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA);
        int permissionCheckMedia = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_MEDIA_IMAGES);

        int permissionCheckReadStorage = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        int permissionCheckWriteStorage = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // On API 33 (TIRAMISU) and above, images are read under READ_MEDIA_IMAGES; below it, the
        // old read and write storage permissions are checked instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (permissionCheckCamera != PackageManager.PERMISSION_DENIED) {
                if (permissionCheckMedia != PackageManager.PERMISSION_DENIED) {
                    loadChoosePhoto();
                } else {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.READ_MEDIA_IMAGES},
                            PERMISSION_REQUEST_MEDIA_FILE);
                }
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA},
                        PERMISSION_REQUEST_CAMERA);
            }
        } else {
            if (permissionCheckCamera != PackageManager.PERMISSION_DENIED) {
                if (permissionCheckReadStorage != PackageManager.PERMISSION_DENIED) {
                    if (permissionCheckWriteStorage != PackageManager.PERMISSION_DENIED) {
                        loadChoosePhoto();
                    } else {
                        ActivityCompat.requestPermissions(this, new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_WRITE_STORAGE);
                    }
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_READ_STORAGE);
                }
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA},
                        PERMISSION_REQUEST_MEDIA_FILE);
            }
        }

    }

    /** Complete Main Permissions Process */
    private void checkAllNecessaryPermissions(Activity mainActivity) {
        // Gathers every entry of allReqPermissions that is not granted and requests them all at
        // once under NORMAL_PERMISSION; with none missing it opens the picker straight away.
        List<String> permissionsNeeded = new ArrayList<String>();
        for (int i = 0; i < allReqPermissions.length; i++) {
            if (!checkPermission(allReqPermissions[i], mainActivity))
                permissionsNeeded.add(allReqPermissions[i]);
        }
        if (permissionsNeeded.size() > 0) { /** Needs Permissions */
            ActivityCompat.requestPermissions(mainActivity,
                    permissionsNeeded.toArray(new String[permissionsNeeded
                            .size()]),
                    NORMAL_PERMISSION);
        } else {
            loadChoosePhoto();
        }
    }

    /** Normal Permissions Process */
    private boolean checkPermission(String permission, Activity activity) {
        // True only for PERMISSION_GRANTED.
        return ActivityCompat.checkSelfPermission(activity, permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    private boolean checkPermissionsGranted(Activity activity,
                                            String[] permissionsRequired) {
        // Returns false at the first permission not granted; an empty array yields true.
        for (String requiredPermission : permissionsRequired) {
            if (!checkPermission(requiredPermission, activity)) {
                return false;
            }
        }
        return true;
    }

    private void loadChoosePhoto() {

        // Dispatches on the label at selectedItem; for example, index 0 gives "Take Photo" and
        // starts the camera.
        if (options[selectedItem].equals("Take Photo")) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            try {
                // createImageFile can throw IOException, and FileProvider.getUriForFile throws
                // when the path is outside the provider's configured roots; either failure shows a
                // toast and falls back to the gallery.
                photoFile = createImageFile();
                // EXTRA_OUTPUT hands the camera app a content URI under the
                // CommonUtils.fileprovider authority, so it writes the full image into photoFile
                // instead of returning a thumbnail.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, CommonUtils.fileprovider, photoFile));
                startActivityForResult(intent, TAKE_PHOTO_RESULT);
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(),
                        getResources().getString(R.string.TakePhotoNotAvailable),
                        Toast.LENGTH_LONG).show();

                loadGallery();
            }
        } else if (options[selectedItem].equals("Choose from Gallery")) {
            loadGallery();
        } else if (options[selectedItem].equals(getResources().getString(R.string.Cancel))) {
            dialog.dismiss();
        }
    }

    // Open Gallery
    private void loadGallery() {
        // ACTION_PICK on the external images URI returns the chosen item's content URI, handled
        // under CHOOSE_GALLERY_RESULT.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, CHOOSE_GALLERY_RESULT);
    }

    /**
     * Take Photo
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // The timestamp is only precise to the second, so two captures in the same second get the
        // same name; createNewFile then returns false without error and the existing file is
        // reused.
        String imageFileName = "JPEG_" + timeStamp + "_";
        File image = null;
        // On API 30 (R) and above the file goes in the public Pictures directory, otherwise in the
        // app's external cache directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            image = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)+ File.separator+imageFileName + ".jpg");
        } else {
            image = new File(getExternalCacheDir() + File.separator + imageFileName + ".jpg");
        }
        // Creates the empty file before the camera fills it; the boolean result is ignored.
        image.createNewFile();

        // picturePath is set by onActivityResult, and only on RESULT_OK, so a cancelled camera
        // keeps the earlier choice.
        return image;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera may outlive this instance; its result is read from photoFile.
        if (photoFile != null) {
            // The key "photoFile" must match the one read back in onCreate.
            outState.putString("photoFile", photoFile.getAbsolutePath());
        }
    }

    /** Permission Result */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[],
                                           int[] grantResults) {
        switch (requestCode) {
            case NORMAL_PERMISSION: {
                // Re-checks every entry of allReqPermissions instead of reading grantResults, so
                // any one still missing shows "Need Permission".
                if (checkPermissionsGranted(AdvertiseActivity.this,
                        allReqPermissions)) {
                    // perform action when allow permission success
                    loadChoosePhoto();
                } else {
                    Toast.makeText(getApplicationContext(),
                            "Need Permission",
                            Toast.LENGTH_LONG).show();
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    // Result
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case TAKE_PHOTO_RESULT: {
                if (resultCode == RESULT_OK) {
                    // Relies on photoFile being set by createImageFile or restored in onCreate
                    // when the activity was recreated.
                    picturePath = photoFile.getAbsolutePath();
                    Glide.with(this).load(photoFile.getAbsolutePath()).into(image);
                }
                break;
            }
            case CHOOSE_GALLERY_RESULT: {
                if (resultCode == RESULT_OK && data != null) {

                    Uri uri = data.getData();
                    // MediaColumns.DATA holds a filesystem path, which the upload needs because it
                    // builds a File from picturePath.
                    String[] filePathColumn = {MediaStore.MediaColumns.DATA};
                    if (uri != null) {
                        Cursor c = getContentResolver().query(uri, filePathColumn,
                                null, null, null);
                        if (c != null) {
                            int columnIndex = c.getColumnIndex(filePathColumn[0]);
                            // moveToFirst is false for an empty cursor, and getColumnIndex gives
                            // -1 when the column is absent.
                            if (!c.moveToFirst() || columnIndex < 0) {
                                c.close();
                                break; // no row or no path: the earlier choice stays
                            }
                            picturePath = c.getString(columnIndex);
                            // Decodes the whole image into a bitmap for the preview; decodeFile
                            // returns null when the file cannot be decoded.
                            Bitmap bitmap = BitmapFactory.decodeFile(picturePath);
                            Glide.with(this).load(bitmap).into(image);
                            c.close();
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * Sends three parts: the text "ixneno" as admin type, the retailer id as text, and the file
     * under the name "image_file" with its own file name. The call is enqueued asynchronously;
     * with Retrofit on Android the callbacks run on the main thread, so they can touch views. Each
     * exit path hides the progress bar again.
     */
    public void upload_absolute_advertise(String retailerID, String picturePath) {
        try {
            progressBar.setVisibility(View.VISIBLE);
            File file = new File(picturePath);
            RequestBody mFile = RequestBody.create(MediaType.parse("image/*"), file);
            MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("image_file", file.getName(), mFile);
            RequestBody Retailer_id = RequestBody.create(MediaType.parse("text/plain"), retailerID);
            RequestBody Admin_Type = RequestBody.create(MediaType.parse("text/plain"), "ixneno");
            RetrofitClient2.getPostService().upload_ixneno_advertise(Admin_Type, Retailer_id, fileToUpload).enqueue(new Callback<AdvertisePost>() {
                @Override
                public void onResponse(Call<AdvertisePost> call, Response<AdvertisePost> response) {
                    try {
                        progressBar.setVisibility(View.GONE);

                        // For a non-2xx status the progress bar is hidden and nothing else is
                        // shown.
                        if (response.isSuccessful()) {
                            AdvertisePost advertisePost = response.body();
                            Log.e("RESPONSE", advertisePost.getResponse());
                            // The reply counts as success when its response field equals "success"
                            // ignoring case; a null body or null field throws here and is caught
                            // below with "Something went wrong".
                            if (advertisePost.getResponse().equalsIgnoreCase("success")) {

                                Toast.makeText(getApplicationContext(), advertisePost.getMessage(), Toast.LENGTH_LONG).show();
                                Toast.makeText(getApplicationContext(), "Do not Closed App. Sending Advertisement in Background. See Notification", Toast.LENGTH_LONG).show();
                                Intent intent2 = new Intent(AdvertiseActivity.this, SendFirebase.class);
                                // The service receives the public image URL, built as LIVE_URL
                                // plus a fixed folder plus img_path from the reply, together with
                                // the title as read at reply time; the activity finishes right
                                // after starting it.
                                intent2.putExtra("Path", CommonUtils.LIVE_URL + "assets/retailer/advertise_ixneno/" + advertisePost.getImg_path());
                                intent2.putExtra("Title", et_title.getText().toString());
                                startService(intent2);
                                finish();

                            } else {
                                Toast.makeText(getApplicationContext(), advertisePost.getMessage(), Toast.LENGTH_LONG).show();
                            }

                        }

                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<AdvertisePost> call, Throwable t) {
                    // Reached on network errors or when the reply cannot be converted into
                    // AdvertisePost.
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            // Catches failures while building or enqueuing the request, before any network call.
            progressBar.setVisibility(View.GONE);
            Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_LONG).show();
        }
    }


}
