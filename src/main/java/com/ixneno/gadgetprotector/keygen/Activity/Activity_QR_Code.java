/*
 * Lets the user pick a QR code image with the camera or the gallery, preview it, and upload it in
 * two network steps. Tapping the image checks camera permission and starts a capture into a file
 * from createImageFile; if the capture can't start, the gallery picker opens instead.
 * onActivityResult turns either result into the shared bitmap and picturePath fields, rotating the
 * image with ImageRotator and previewing it with Glide. The update button re-encodes bitmap into a
 * new JPEG through getBitmapFile and passes it to upload_qrcode, which on success calls
 * update_retailer_qrcode to record the file name against the stored retailer id.
 */
package com.ixneno.gadgetprotector.keygen.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixneno.gadgetprotector.keygen.R;
import com.ixneno.gadgetprotector.keygen.Retrofit.CommonPost;
import com.ixneno.gadgetprotector.keygen.Retrofit.RetrofitClient;
import com.ixneno.gadgetprotector.keygen.Retrofit.RetrofitClient2;
import com.ixneno.gadgetprotector.keygen.Utility.CheckNetwork;
import com.ixneno.gadgetprotector.keygen.Utility.CommonUtils;
import com.ixneno.gadgetprotector.keygen.Utility.ImageRotator;
import com.ixneno.gadgetprotector.keygen.Utility.MySharedPrefs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Activity_QR_Code extends AppCompatActivity {


    /**
     * These request codes tell the camera and gallery results apart in onActivityResult, so the
     * two values must stay different.
     */
    private static final int CHOOSE_GALLERY_RESULT = 12;
    private static final int TAKE_PHOTO_RESULT = 11;
    private ImageView back_button, imageView;
    private ProgressBar progressBar;
    /**
     * The image that getBitmapFile encodes for upload; it stays null until a camera or gallery
     * result decodes it.
     */
    private Bitmap bitmap=null;
    private File photoFile=null;
    /**
     * Set by createImageFile as soon as the camera is launched, before any photo exists, so a
     * non-null value does not by itself mean bitmap is ready.
     */
    private String picturePath=null;
    private Button updateqr;
    /**
     * Default options, shared by the camera and gallery previews.
     */
    private RequestOptions requestOptions = new RequestOptions();
    private static final int PERMISSIONS_REQUEST_CODE_1 = 2;
    /**
     * Checked together by checkAllNecessaryPermissions and checkPermissionsGranted; results for
     * this set arrive with request code 2.
     */
    private final String[] allReqPermissions =
            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA};

    /**
     * Request code for the camera-only permission request made by getPermission.
     */
    private final int PERMISSION_REQUEST_CAMERA = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_upload);
        // Set FLAG_SECURE to prevent taking screenshots
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        back_button = findViewById(R.id.back_button);
        imageView = findViewById(R.id.my_avatar_imageview);
        progressBar = findViewById(R.id.progressBar);
        updateqr = findViewById(R.id.updatebtn);
        // Restores the capture file saved in onSaveInstanceState; without it photoFile would be
        // null when the camera result reaches onActivityResult after the activity was rebuilt.
        if (savedInstanceState != null && savedInstanceState.getString("photoFile") != null) {
            photoFile = new File(savedInstanceState.getString("photoFile"));
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPermission();
            }
        });
        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The stored name of a previously uploaded QR image is shown from the server; the empty
        // default means none is stored, so the layout's own image stays, and a failed load shows
        // the QR icon.
        String pic = MySharedPrefs.getStringValue(MySharedPrefs.RETAILER_QR_PIC, "",
                getApplicationContext());
        if (!pic.isEmpty())
            Glide.with(getApplicationContext())
                    .load(CommonUtils.LIVE_URL + "assets/user/retailer_qrcode_ixneno/" + pic)
                    .error(R.drawable.ic_qr_code).into(imageView);

        updateqr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: network, then whether a picture was chosen, then whether
                // the re-encoded file was written.
                if (CheckNetwork.isInternetAvailable(Activity_QR_Code.this)) {
                    if (picturePath != null){
                        // getBitmapFile returns null when bitmap is null, because the exception is
                        // caught before f is assigned, which leads to the "not found" message.
                        File bitmapFile = getBitmapFile();
                        if (bitmapFile != null && bitmapFile.exists()){
                            upload_qrcode(bitmapFile);
                        }
                        else
                            Toast.makeText(Activity_QR_Code.this,
                                    "QR Code Pic not Found", Toast.LENGTH_LONG).show();
                    }
                    else {
                        Toast.makeText(Activity_QR_Code.this,
                                "Select QR Code Pic", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(Activity_QR_Code.this,
                            "No Internet Connection. " +
                                    "Please Check Your Internet Connection",
                            Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    public File getBitmapFile(){
        File f = null;
        try {
            // The image is scaled to exactly 780x1280 on each axis on its own, so the aspect ratio
            // is not kept: 1560x2560 scales by 0.5 on both axes, while 1000x1000 scales by 0.78
            // and 1.28 and is stretched.
            int targetWidth = 780;  // Target width for scaling
            int targetHeight = 1280;  // Target height for scaling

            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            Matrix matrix = new Matrix();

            float scaleWidth = ((float) targetWidth) / width;
            float scaleHeight = ((float) targetHeight) / height;

            matrix.postScale(scaleWidth, scaleHeight);

            Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height,
                    matrix, true);

            ByteArrayOutputStream bos = new ByteArrayOutputStream();

            // Quality 40 JPEG bytes are built in memory first; the file is written from these
            // bytes only after its path is chosen.
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG,40, bos);

            //create a file to write bitmap data
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            String imageFileName = "JPEG_" + timeStamp + "_";

            // From API 30 the file goes to the public Pictures directory; on earlier versions it
            // goes to the app's external cache directory.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Log.e("Camera","Android 11");
                f = new File(Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                        + File.separator + imageFileName + ".jpg");
            }
            else {
                Log.e("Camera","Android 10");
                f = new File(getExternalCacheDir() +
                        File.separator + imageFileName + ".jpg");
            }

            // If this or a later step throws, f is still returned, so the caller may get a file
            // that exists but was not fully written.
            f.createNewFile();

            //write the bytes in file
            FileOutputStream fos = new FileOutputStream(f);
            fos.write(bos.toByteArray());
            fos.close();
        }
        catch (Exception e){
            e.printStackTrace();
            e.printStackTrace();
        }

        return f;
    }
    /**
     * Only CAMERA is checked here. When it is granted the camera opens at once; otherwise the
     * request's answer comes back in onRequestPermissionsResult with PERMISSION_REQUEST_CAMERA,
     * which opens the camera on a grant.
     */
    private void getPermission() {
        int permissionStatus = ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (permissionStatus == PackageManager.PERMISSION_GRANTED){
                openCamera();
            }
            else
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA},
                        PERMISSION_REQUEST_CAMERA);
        } else {
            if (permissionStatus == PackageManager.PERMISSION_GRANTED){
                openCamera();
            }
            else
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA},
                        PERMISSION_REQUEST_CAMERA);
        }
    }

    /**
     * Only the permissions still missing from allReqPermissions are requested, under code 2; when
     * none are missing the camera opens directly.
     */
    public void checkAllNecessaryPermissions() {
        ArrayList<String> notGrantedPermission = new ArrayList<>();

        for (String s : allReqPermissions) {
            if (!checkPermission(s)) {
                notGrantedPermission.add(s);
            }
        }
        if (notGrantedPermission.size() > 0) {
            ActivityCompat.requestPermissions(
                    this,
                    notGrantedPermission.toArray(new String[0]),
                    PERMISSIONS_REQUEST_CODE_1);
        } else {
            openCamera();
        }
    }


    /**
     * The output file is created before the intent is sent, because the camera app writes the
     * photo to the EXTRA_OUTPUT URI rather than returning it in the result.
     */
    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            photoFile = createImageFile();
            // getUriForFile throws when the file lies outside the paths configured for this
            // provider authority; that exception, like any other here, leads to the message and
            // the gallery fallback.
            Uri photoUri = FileProvider.getUriForFile(this,
                    CommonUtils.fileprovider,
                    photoFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    photoUri);
            startActivityForResult(intent, TAKE_PHOTO_RESULT);
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.TakePhotoNotAvailable), Toast.LENGTH_LONG)
                    .show();
            loadGallery();
        }
    }

    private void loadGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, CHOOSE_GALLERY_RESULT);
    }

    /**
     * Besides creating the empty file, this sets picturePath as a side effect, which the update
     * button later treats as "a picture was chosen".
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";

        File image = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            image = new File(Environment
                  .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                  + File.separator + imageFileName + ".jpg");
        }
        else {
            image = new File(getExternalCacheDir() + File.separator
                    + imageFileName + ".jpg");
        }

        image.createNewFile();
        picturePath = image.getAbsolutePath();
        return image;
    }
    /**
     * Second upload step: only the retailer id from shared preferences and the file's name are
     * sent, not its bytes, so it must follow a successful upload_qrcode for that same file.
     */
    public void update_retailer_qrcode(File file) {
        try {
            String retailer_id = MySharedPrefs.getStringValue(MySharedPrefs.RETAILER_ID, "", getApplicationContext());
            Call<CommonPost> call = RetrofitClient.getPostService().update_retailer_qrcode(retailer_id,
                    file.getName());
            call.enqueue(new Callback<CommonPost>() {
                @Override
                public void onResponse(Call<CommonPost> call, Response<CommonPost> response) {
                    try {
                        progressBar.setVisibility(View.GONE);
                        // Every branch hides the progress bar that upload_qrcode left visible; a
                        // successful response with a null body throws inside the try and ends in
                        // the generic message.
                        if (response.isSuccessful()) {
                            CommonPost commonPost = response.body();
                            if (commonPost.getResponse().equalsIgnoreCase("success")) {
                                Toast.makeText(Activity_QR_Code.this,
                                        commonPost.getMessage(), Toast.LENGTH_SHORT).show();
                                // Marks in preferences that the QR code was updated; only the
                                // "success" response, compared ignoring case, sets it.
                                MySharedPrefs.setStringValue(MySharedPrefs.RETAILER_QR_UPDATE, "YES", getApplicationContext());
                            } else {
                                Toast.makeText(Activity_QR_Code.this,
                                        commonPost.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(Activity_QR_Code.this, response.message(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(Activity_QR_Code.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<CommonPost> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(Activity_QR_Code.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            e.printStackTrace();
            progressBar.setVisibility(View.GONE);
            Toast.makeText(Activity_QR_Code.this, "Something went wrong", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera may outlive this instance; its result is read from photoFile.
        if (photoFile != null) {
            outState.putString("photoFile", photoFile.getAbsolutePath());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 2 needs every permission in allReqPermissions, checked afresh through
        // checkPermissionsGranted instead of reading grantResults. The camera-only code opens the
        // camera only when the first result is a grant; a denial or empty result falls to the last
        // branch.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSIONS_REQUEST_CODE_1) {
            if (checkPermissionsGranted()) {
                openCamera();
            } else {
                Toast.makeText(getApplicationContext(),
                        "You have not granted all necessary permissions for " +
                                "to function properly. Grant permissions from settings afterwards.",
                        Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == PERMISSION_REQUEST_CAMERA && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Stops at the first permission not granted; an empty list would count as all granted.
     */
    public boolean checkPermissionsGranted() {
        boolean grantAllPermissions = true;
        for (String s : allReqPermissions) {
            if (!checkPermission(s)) {
                grantAllPermissions = false;
                break;
            }
        }
        return grantAllPermissions;
    }

    private boolean checkPermission(String permission) {
        return ActivityCompat.checkSelfPermission(getApplicationContext(),
                permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Depends on photoFile being set by openCamera or restored in onCreate; the camera wrote
        // its photo into that file.
        if (requestCode == TAKE_PHOTO_RESULT) {
            if (resultCode == Activity.RESULT_OK) {
                picturePath = photoFile.getAbsolutePath();
                ImageRotator imageRotator = new ImageRotator();
                try {
                    bitmap = imageRotator.rotateImage(picturePath);
                } catch (IOException e) {
                    bitmap = null;
                }

                // When rotation fails the preview is loaded straight from the file, but bitmap
                // stays null, so the update button later reports that the picture was not found.
                if (bitmap == null)
                    Glide.with(this).load(photoFile.getAbsolutePath()).apply(requestOptions).into(imageView);
                else
                    Glide.with(this).load(bitmap).apply(requestOptions)
                            .into(imageView);
            }
        } else if (requestCode == CHOOSE_GALLERY_RESULT) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    Uri selectedImage = data.getData();
                    // The DATA column gives a filesystem path, which ImageRotator and
                    // BitmapFactory both need; a URI alone would not serve them.
                    String[] filePathColumn = {android.provider.MediaStore.Images.Media.DATA};
                    if (selectedImage != null) {
                        Cursor cursor = getContentResolver().query(selectedImage,
                                filePathColumn, null, null, null);
                        if (cursor != null) {
                            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                            // A missing row or column returns early, after closing the cursor, so
                            // picturePath and bitmap keep any earlier choice.
                            if (!cursor.moveToFirst() || columnIndex < 0) {
                                cursor.close();
                                return; // no row or no path: the earlier choice stays
                            }
                            picturePath = cursor.getString(columnIndex);
                            ImageRotator imageRotator = new ImageRotator();
                            try {
                                bitmap = imageRotator.rotateImage(picturePath);
                            } catch (IOException e) {
                                bitmap = null;
                            }
                            // Falls back to decoding the file without rotation; this can still
                            // give null when the path can't be decoded, leaving nothing for
                            // getBitmapFile to encode.
                            if (bitmap == null) {
                                bitmap = BitmapFactory.decodeFile(picturePath);
                                Glide.with(this)
                                        .load(bitmap)
                                        .into(imageView);

                            } else {
                                Glide.with(this)
                                        .load(bitmap)
                                        .apply(requestOptions)
                                        .into(imageView);
                            }
                            cursor.close();
                        }
                    }
                }
            }
        }
    }
    /**
     * First upload step: the image goes as multipart part "qrcode" with its file name, next to a
     * fixed text part. The progress bar is shown here and hidden on every outcome except
     * "success", where the chain goes on to update_retailer_qrcode, which hides it.
     */
    public void upload_qrcode(File file) {
        try {

            progressBar.setVisibility(View.VISIBLE);
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("image/*"), file);

            MultipartBody.Part body =
                    MultipartBody.Part.createFormData("qrcode", file.getName(), requestFile);

            RequestBody requestKey = RequestBody.create(MediaType.parse("text/plain"),
                    "ixneno");

            Call<CommonPost> call = RetrofitClient2.getPostService().update_retailer_qrcode(requestKey,
                    body);

            call.enqueue(new Callback<CommonPost>() {
                @Override
                public void onResponse(Call<CommonPost> call, Response<CommonPost> response) {
                    try {
                        if (response.isSuccessful()) {
                            CommonPost commonPost = response.body();
                            if (commonPost.getResponse().equalsIgnoreCase("success")) {
                                // The same File object is passed on so the second step records the
                                // name of the file that was just uploaded.
                                update_retailer_qrcode(file);
                            } else {
                                progressBar.setVisibility(View.GONE);
                                Toast.makeText(Activity_QR_Code.this,
                                        commonPost.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(Activity_QR_Code.this, response.message(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(Activity_QR_Code.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<CommonPost> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(Activity_QR_Code.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            });

        } catch (Exception e) {
            progressBar.setVisibility(View.GONE);
            Toast.makeText(Activity_QR_Code.this, "Something went wrong", Toast.LENGTH_SHORT).show();
        }
    }
}
