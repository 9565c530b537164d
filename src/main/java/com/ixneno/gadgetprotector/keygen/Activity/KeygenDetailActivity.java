/*
 * Shows one financed customer device to a retailer and sends remote commands for it to a backend
 * through Retrofit. onCreate reads the code, IMEI, product and version extras, hides or shows
 * panels by product and version, then getUserData fills the views from the server and chains
 * getsimDetails. Lock, unlock, activation, app lock, SIM and location requests each post once, and
 * several of them call getUserData again so the screen redraws. Profile photo and signature
 * capture pass through a permission chain, an activity result, a resized JPEG and a two-step
 * upload. Removing the software runs location permission, a settings check and a location fix
 * before the release request, with fields such as product, code_id, REMOVESOFTWARE, bitmap and
 * flag carrying state between these asynchronous steps.
 */
package com.ixneno.gadgetprotector.keygen.Activity;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixneno.gadgetprotector.keygen.R;
import com.ixneno.gadgetprotector.keygen.Retrofit.CommonPost;
import com.ixneno.gadgetprotector.keygen.Retrofit.RetrofitClient;
import com.ixneno.gadgetprotector.keygen.Retrofit.RetrofitClient2;
import com.ixneno.gadgetprotector.keygen.Retrofit.model.EMI_list.EmiListPost;
import com.ixneno.gadgetprotector.keygen.Retrofit.model.lock.LockPost;
import com.ixneno.gadgetprotector.keygen.Retrofit.model.lock.LockResult;
import com.ixneno.gadgetprotector.keygen.Retrofit.model.sim.SimPost;
import com.ixneno.gadgetprotector.keygen.Retrofit.model.sim.SimResult;
import com.ixneno.gadgetprotector.keygen.Utility.CheckNetwork;
import com.ixneno.gadgetprotector.keygen.Utility.CommonApi;
import com.ixneno.gadgetprotector.keygen.Utility.CommonUtils;
import com.ixneno.gadgetprotector.keygen.Utility.ImageRotator;
import com.ixneno.gadgetprotector.keygen.Utility.MySharedPrefs;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LastLocationRequest;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.Executor;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implementing LocationListener lets the pre-O branch of getLocation register this activity
 * directly with LocationManager. onLocationChanged is also where the fused locationCallback
 * forwards its fixes, so both location paths end in uninstall.
 */
public class KeygenDetailActivity extends AppCompatActivity implements LocationListener {
    private TextView os,used_date, phone_mode, imei, code, mobile_num,FullName,email, update_remark;
    private ImageView refresh,share_btn,signatureImage,map_location,del_btn,remark, ViewEMIList,SignatureEdit, ProfileEdit,back_button, loanEdit;
    private Button unlock, lock;
    private ProgressBar pb;
    private Toolbar toolbar;
    private TextView status,sim_details,activation_status,LocationTime,location;
    private CircleImageView profile_imageview;
    /**
     * Set to "true" by the remove-software menu item and to "false" by the delete button.
     * remove_from_fianacelist reads it after a successful call to choose between going on to
     * uninstall_fl and finishing the screen.
     */
    private String REMOVESOFTWARE = "";
    private String code_id,imei_num,is_fl_installed;
    private LocationManager locationManager;
    private String locationLink = "";
    private ScrollView SV;
    /**
     * activate_status starts at "1", so until getUserData replaces it with the server value,
     * onCreateOptionsMenu offers Deactivate rather than Activate. Fl_version starts at "0" but is
     * overwritten by the intent extra, and every version threshold in this class is compared
     * against that extra.
     */
    private String retailer_remark = "", RetailerId,activate_status="1",time_reatiler_requested="",Fl_version="0";
    private LinearLayout locationPart,ActivationPart,RemarkPart,AppLockPart;
    /**
     * Holds "1" when apps are locked on the customer device. It comes first from the intent extra
     * and later from the server's applock_status, and onCreateOptionsMenu uses it to pick which of
     * App Lock and App Unlock to show.
     */
    private String app_lock_status = "0";
    private FusedLocationProviderClient mFusedLocationClient;
    private LocationRequest mLocationRequest;
    /**
     * Location permissions that checkAllNecessaryPermissions requires before the uninstall flow
     * can take a location fix. A result for this batch comes back under
     * PERMISSIONS_REQUEST_CODE_1.
     */
    private String[] allReqPermissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
    };

    /**
     * Request code for the location permission batch from checkAllNecessaryPermissions, which is
     * answered in onRequestPermissionsResult.
     */
    private static final int PERMISSIONS_REQUEST_CODE_1 = 1;
    /**
     * Used as the request code for startResolutionForResult in gpsMethodDialog, so its answer
     * arrives in onActivityResult and not in onRequestPermissionsResult.
     */
    private static final int PERMISSIONS_REQUEST_CODE_2 = 2;
    /**
     * Request code for the storage batch asked by checkRWPermissions. A full grant leads on to
     * RWPermissions, which renders and shares the screen.
     */
    private static final int PERMISSIONS_REQUEST_CODE_3 = 3;
    /**
     * Request code for the camera and storage batch asked by checkCameraPermissions. A full grant
     * leads on to loadChoosePhoto.
     */
    private static final int PERMISSIONS_REQUEST_CODE_4 = 4;

    /**
     * This field shares its name with the RWPermissions() method, which Java allows because fields
     * and methods live in separate namespaces. checkRWPermissions and the code-3 result handler
     * read the array.
     */
    private final String[] RWPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    private final String[] CameraPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.CAMERA
    };

    /**
     * Dialog and Item remember the chooser dialog and the tapped index from load, so
     * loadChoosePhoto can act on the choice after a permission round trip has interrupted the
     * flow.
     */
    private DialogInterface Dialog;
    private int Item;
    /**
     * Routes the single-permission results (codes 101 to 104). When true, a grant continues the
     * share flow through getRWPermission; when false, it continues the photo flow through
     * getPermission.
     */
    private boolean sharing = false;
    /**
     * These four codes belong to one-permission-at-a-time requests. onRequestPermissionsResult
     * treats all four alike, so each grant simply re-runs the chain that asked for it.
     */
    private final int PERMISSION_REQUEST_CAMERA = 101;
    private final int PERMISSION_REQUEST_WRITE_STORAGE = 102;
    private final int PERMISSION_REQUEST_READ_STORAGE = 103;
    private final int PERMISSION_REQUEST_MEDIA_FILE = 104;

    /**
     * Activity result codes. They are also passed to upload_pic as Request_code, so the upload
     * success handler knows whether to refresh the profile image or the signature image.
     */
    private static final int TAKE_PHOTO_RESULT = 11;
    private static final int CHOOSE_GALLERY_RESULT = 12;
    private static final int SIGNATURE_RESULT = 13;

    /**
     * Labels for the photo chooser. loadChoosePhoto compares options[Item] against these strings,
     * so the labels and that comparison must change together.
     */
    private CharSequence[] options = null;
    /**
     * Target file handed to the camera app. It is saved and restored across recreation, because
     * the camera result is read from this path rather than from the returned intent.
     */
    private File photoFile = null;
    /**
     * picturePath is the path of the last captured or picked photo, and sig_image_path is the
     * signature file returned by Take_Cust_Signature. update_customer_details reads both to show
     * the new images after an upload succeeds.
     */
    private String picturePath = null, sig_image_path = null ;
    /**
     * Rotated full-size photo. onActivityResult sets it, getBitmapFile shrinks it into the upload
     * file, and update_customer_details displays it; it is null when rotation failed.
     */
    private Bitmap bitmap = null;
    private TextView fl_ver,productPrice,EMIMonth,EmiAmount,RateInterest,restLoanAmount,applock_status,TotalEmiAmount,downPaymeny;
    /**
     * Comes from the "product" extra and defaults to 0 when that extra is missing. Value 1 selects
     * the plain endpoints and hides the version-gated panels and menu items; any other value
     * selects the _qrfl endpoints.
     */
    private int product;
    private RequestOptions requestOptions = new RequestOptions();

    /**
     * Created on the thread that builds the activity, so the ten-second location fallback posted
     * from getLocation runs on the UI thread.
     */
    private Handler handler = new Handler();
    /**
     * Cleared by getLocation and set by onLocationChanged. When the delayed runnable finds it
     * still false, no live fix has arrived, and it falls back to the last known location.
     */
    private boolean flag = false;
    private String deviceModel = "";
    /**
     * Latitude and longitude strings sent with the release request. uninstall sets both to empty
     * strings when no location is available.
     */
    private String lat = "";
    private String lng = "";

    /**
     * Forwards fused location results into onLocationChanged, so fused and LocationManager updates
     * share one path into uninstall. uninstall removes this same callback instance.
     */
    LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            onLocationChanged(locationResult.getLastLocation());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE stops screenshots and screen recording of this screen, which shows customer
        // and loan details.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
        );

        Window window = this.getWindow();
        // Clearing translucent status and enabling system bar backgrounds is required for
        // setStatusBarColor below to have any effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // finally change the color
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        setContentView(R.layout.activity_keygen_detail);
        // Restores the camera target path saved in onSaveInstanceState. Without it, a camera
        // result that arrives after the activity is recreated would find photoFile null.
        if (savedInstanceState != null && savedInstanceState.getString("photoFile") != null) {
            photoFile = new File(savedInstanceState.getString("photoFile"));
        }

        //connecting with xml
        FullName = findViewById(R.id.FullName);
        email = findViewById(R.id.email);
        lock = findViewById(R.id.lock);
        unlock = findViewById(R.id.unlock);
        mobile_num = findViewById(R.id.mobile_num);
        pb = findViewById(R.id.pb);
        os = findViewById(R.id.os);
        phone_mode = findViewById(R.id.phone_mode);
        imei = findViewById(R.id.imei);
        code = findViewById(R.id.code);
        used_date = findViewById(R.id.used_date);
        refresh = findViewById(R.id.refresh_btn);
        toolbar = findViewById(R.id.toolbar);
        status = findViewById(R.id.status);
        profile_imageview = findViewById(R.id.profile_imageview);
        location = findViewById(R.id.location);
        locationPart = findViewById(R.id.locationPart);
        ActivationPart = findViewById(R.id.ActivationPart);
        LocationTime = findViewById(R.id.LocationTime);
        map_location = findViewById(R.id.map_location);
        RemarkPart = findViewById(R.id.RemarkPart);
        update_remark = findViewById(R.id.update_remark);
        remark = findViewById(R.id.remark);
        productPrice = findViewById(R.id.productprice);
        EMIMonth = findViewById(R.id.EMIMonth);
        EmiAmount = findViewById(R.id.EMIAmount);
        restLoanAmount = findViewById(R.id.RestLoanAmount);
        TotalEmiAmount = findViewById(R.id.TotalEmiAmount);
        downPaymeny = findViewById(R.id.downPaymeny);
        signatureImage = findViewById(R.id.signatureImage);
        RateInterest = findViewById(R.id.RateInterest);
        AppLockPart = findViewById(R.id.AppLockPart);
        applock_status = findViewById(R.id.applock_status);
        ViewEMIList = findViewById(R.id.ViewEMIList);
        ProfileEdit = findViewById(R.id.ProfileEdit);
        SignatureEdit = findViewById(R.id.SignatureEdit);
        // Edit icons and the location and activation panels start hidden. getUserData and the
        // version checks below reveal them only when the data calls for it.
        ProfileEdit.setVisibility(View.GONE);
        SignatureEdit.setVisibility(View.GONE);
        locationPart.setVisibility(View.GONE);
        ActivationPart.setVisibility(View.GONE);
        activation_status = findViewById(R.id.activation_status);
        share_btn = findViewById(R.id.share_btn);
        del_btn = findViewById(R.id.del_btn);
        back_button = findViewById(R.id.back_button);
        fl_ver = findViewById(R.id.fl_ver);
        sim_details = findViewById(R.id.sim_details);
        SV =  findViewById(R.id.SV);
        loanEdit = findViewById(R.id.loanEdit);
        loanEdit.setVisibility(View.GONE);
        ViewEMIList.setVisibility(View.GONE);
        setSupportActionBar(toolbar);

        // When there are no extras, code_id, imei_num and is_fl_installed stay null and product
        // stays 0, and the requests below are then sent with null identifiers.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            code_id = extras.getString("code_id");
            imei_num = extras.getString("imei_no");
            is_fl_installed = extras.getString("is_fl_installed");
            // getInt returns 0 for a missing key, so a missing product extra is treated as the
            // non-1 product.
            product = extras.getInt("product");
            Fl_version =  extras.getString("Fl_version");
            app_lock_status =  extras.getString("applock_status");
        }

        try {
            // For example, with product 2 and Fl_version "31" the location and activation panels
            // show and the app-lock panel stays hidden; with "32" all three show; with "30" none
            // show.
            if (product == 1) {
                locationPart.setVisibility(View.GONE);
                ActivationPart.setVisibility(View.GONE);
                RemarkPart.setVisibility(View.GONE);
                AppLockPart.setVisibility(View.GONE);
            } else {
                // A null or non-numeric Fl_version makes parseInt throw, and the catch below then
                // hides all three version-gated panels.
                if (Integer.parseInt(Fl_version) >= 31) {
                    locationPart.setVisibility(View.VISIBLE);
                    ActivationPart.setVisibility(View.VISIBLE);

                    if (Integer.parseInt(Fl_version) >= 32)
                        AppLockPart.setVisibility(View.VISIBLE);
                    else
                        AppLockPart.setVisibility(View.GONE);

                } else {
                    locationPart.setVisibility(View.GONE);
                    ActivationPart.setVisibility(View.GONE);
                    AppLockPart.setVisibility(View.GONE);
                }
            }
        }catch (Exception e)
        {
            locationPart.setVisibility(View.GONE);
            ActivationPart.setVisibility(View.GONE);
            AppLockPart.setVisibility(View.GONE);
        }
        // The caller must supply the is_fl_installed extra, because it is dereferenced here
        // without a null check. With "0", the lock and unlock buttons are replaced by the delete
        // button; getUserData may change this again later.
        if (is_fl_installed.equalsIgnoreCase("0")){  //if is_fl_installed:0 means software is remove from customer device
            lock.setVisibility(View.GONE);
            unlock.setVisibility(View.GONE);
            del_btn.setVisibility(View.VISIBLE);
        }else {
            lock.setVisibility(View.VISIBLE);
            unlock.setVisibility(View.VISIBLE);
            del_btn.setVisibility(View.GONE);
        }


        // Retailer id saved in shared preferences, with an empty string when none is stored. It is
        // sent with most backend calls from this screen.
        RetailerId = MySharedPrefs.getStringValue(MySharedPrefs.RETAILER_ID, "", KeygenDetailActivity.this);

        // When offline, the screen keeps its layout defaults. Tapping the refresh button later
        // retries getUserData without checking the network again.
        if (CheckNetwork.isInternetAvailable(KeygenDetailActivity.this)) //returns true if internet available
        {
            getUserData();
        } else {
            Toast.makeText(KeygenDetailActivity.this, "No Internet Connection.Please Check Your Intent Connection", Toast.LENGTH_LONG).show();
        }

        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Manual reload. activate tells the user to press this after sending a request, because
        // that method does not reload on its own.
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getUserData();
            }
        });

        lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The positive button is labelled "No" and only dismisses the dialog, while the
                // negative button labelled "Yes" sends the command. The same layout is used by
                // every confirmation dialog in this class.
                new AlertDialog.Builder(KeygenDetailActivity.this)
                        .setIcon(R.drawable.lock)
                        .setTitle("Alert!")
                        .setMessage("Are you sure you want to Lock?")
                        .setCancelable(false)
                        .setPositiveButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();


                            }
                        })
                        .setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                                // The network check is repeated at confirmation time, because the
                                // connection may have dropped since the screen loaded.
                                if (CheckNetwork.isInternetAvailable(KeygenDetailActivity.this)) //returns true if internet available
                                {
                                    lock_unlock_mobile("LOCK");
                                } else {
                                    Toast.makeText(KeygenDetailActivity.this, "No Internet Connection.Please Check Your Intent Connection", Toast.LENGTH_LONG).show();
                                }
                                dialog.dismiss();

                            }

                        })
                        .show();
            }
        });


        unlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(KeygenDetailActivity.this)
                        .setIcon(R.drawable.lock)
                        .setTitle("Alert!")
                        .setMessage("Are you sure you want to Unlock?")
                        .setCancelable(false)
                        .setPositiveButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();


                            }
                        })
                        .setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                if (CheckNetwork.isInternetAvailable(KeygenDetailActivity.this)) //returns true if internet available
                                {
                                    lock_unlock_mobile("UNLOCK");
                                } else {
                                    Toast.makeText(KeygenDetailActivity.this, "No Internet Connection.Please Check Your Intent Connection", Toast.LENGTH_LONG).show();
                                }

                                dialog.dismiss();

                            }

                        })
                        .show();
            }
        });


        del_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(KeygenDetailActivity.this)
                        .setIcon(R.drawable.lock)
                        .setTitle("Alert!")
                        .setMessage("Are you sure you want to Delete?")
                        .setCancelable(false)
                        .setPositiveButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();


                            }
                        })
                        .setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                                // The choice below depends on the status text that getUserData
                                // wrote, not on a stored flag. For example, "Locked" blocks the
                                // delete, "Unlocked" asks for the software to be removed first,
                                // and "Software Removed" lets it through.
                                Toast.makeText(KeygenDetailActivity.this,"status:"+status.getText().toString(),Toast.LENGTH_SHORT).show();
                                if (status.getText().toString().equalsIgnoreCase("locked")){

                                    new AlertDialog.Builder(KeygenDetailActivity.this)
                                            .setIcon(R.drawable.lock)
                                            .setTitle("Alert!")
                                            .setMessage("Please Unlock device then try to Delete")
                                            .setCancelable(false)
                                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int whichButton) {
                                                    dialog.dismiss();

                                                }
                                            })
                                            .show();
                                }else if (status.getText().toString().equalsIgnoreCase("unlocked")){

                                    new AlertDialog.Builder(KeygenDetailActivity.this)
                                            .setIcon(R.drawable.lock)
                                            .setTitle("Alert!")
                                            .setMessage("Please Remove Software from Customer Device then try to Delete")
                                            .setCancelable(false)
                                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int whichButton) {
                                                    dialog.dismiss();

                                                }
                                            })
                                            .show();
                                }else {

                                    // Set to "false" so that a successful removal finishes the
                                    // screen instead of going on to uninstall_fl.
                                    REMOVESOFTWARE = "false";
                                    remove_from_fianacelist();
                                }
                                dialog.dismiss();

                            }

                        })
                        .show();

            }
        });

        // Also used by checkAllNecessaryPermissions and onRequestPermissionsResult to test the
        // network provider, so it must be assigned before the remove-software flow can start.
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);


        share_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                new AlertDialog.Builder(KeygenDetailActivity.this)
                        .setIcon(R.drawable.share1)
                        .setTitle("Share Customer Data to Admin!")
                        .setMessage("Are you sure you want Share Customer Data to Admin?")
                        .setCancelable(false)
                        .setPositiveButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();

                            }
                        })
                        .setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();

                                // Marks the permission chain as the share flow, so grants for
                                // codes 101 to 104 come back to getRWPermission rather than to
                                // getPermission.
                                sharing = true;
                                getRWPermission();


                            }

                        })
                        .show();


            }
        });

        map_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // locationLink is empty until getUserData finds coordinates, but the map icon is
                // visible only in that case.
                String uri = String.format(Locale.ENGLISH, locationLink);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                // First tries the maps app package named here. If that app is missing,
                // startActivity throws and the catch retries without a package so any handler of
                // the link can open it.
                intent.setPackage("com.google.android.apps.maps");
                try{
                    startActivity(intent);}
                catch(Exception e){
                    try {
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                        startActivity(intent);
                    }
                    catch (Exception es){
                        // Reached only when no app at all can open the link.
                        Toast.makeText(KeygenDetailActivity.this, getString(R.string.InstallMap), Toast.LENGTH_LONG).show();
                    }
                }

            }
        });


        remark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                // Cancelling is disabled, so the dialog closes only through the save or cancel
                // button.
                final AlertDialog.Builder builder = new AlertDialog.Builder(KeygenDetailActivity.this);
                View view = getLayoutInflater().inflate(R.layout.dialog_update_remark, null);
                builder.setView(view);
                builder.setCancelable(false);
                final AlertDialog alertDialog = builder.create();
                alertDialog.show();
                final Button button = view.findViewById(R.id.btn_save);
                final TextInputEditText input_remark = view.findViewById(R.id.editText_remark);
                // Pre-fills the dialog with the remark currently on screen so the user edits it
                // instead of retyping it.
                if (! update_remark.getText().toString().isEmpty())
                    input_remark.setText(update_remark.getText().toString());
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String uremark = input_remark.getText().toString();
                        // An empty remark is refused with a toast and the dialog stays open. A
                        // non-empty one is posted and the dialog closes before the server answers.
                        if (! uremark.isEmpty()) {
                            user_remark(code_id, uremark);
                            alertDialog.dismiss();

                        } else {
                            Toast.makeText(getApplicationContext(), "Required Remark", Toast.LENGTH_LONG).show();

                        }
                    }
                });

                Button cancelButton = view.findViewById(R.id.btn_cancel);
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        alertDialog.dismiss();
                    }
                });
                alertDialog.show();
            }
        });


        ViewEMIList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // getUserData makes this button visible only when a product price exists; the list
                // is keyed by code_id.
                Intent intent = new Intent(getApplicationContext(),EmiDetailActivity.class);
                intent.putExtra("code_id", code_id);
                startActivity(intent);
            }
        });

        ProfileEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // getUserData shows this icon only when the server has no profile picture.
                load();
            }
        });

        SignatureEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(KeygenDetailActivity.this, Take_Cust_Signature.class);
                // The result comes back under SIGNATURE_RESULT with the image path in the
                // "SignatureImagePath" extra.
                startActivityForResult(intent, SIGNATURE_RESULT);

            }
        });

        loanEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens customer info collection in edit mode for this code. getUserData shows
                // this icon only when the product price is missing.
                Intent intent = new Intent(KeygenDetailActivity.this, Cust_Info_Collection.class);
                intent.putExtra("isEdit",true);
                intent.putExtra("code_number", code_id);
                intent.putExtra("product", product);
                startActivity(intent);
            }
        });
    }


    /**
     * Asks for one missing permission at a time and returns; each grant re-enters here through
     * codes 101 to 104 with sharing false. For example, below API 33 with camera granted and read
     * storage missing, read is requested, then on grant write is checked and requested, and only
     * after that grant does loadChoosePhoto run.
     */
    private void getPermission()
    {
        int camera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int image = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES);
        int r = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int w = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // From API 33 on, the storage permissions are replaced by READ_MEDIA_IMAGES, so only
        // camera and that permission are checked.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        {
            if (camera == PackageManager.PERMISSION_GRANTED)
            {
                if (image == PackageManager.PERMISSION_GRANTED)
                {
                    loadChoosePhoto();
                }
                else
                    ActivityCompat.requestPermissions(this, new String[]{ Manifest.permission.READ_MEDIA_IMAGES },PERMISSION_REQUEST_MEDIA_FILE);
            }
            else
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, PERMISSION_REQUEST_CAMERA);

        }

        else //when android is <33
        {
            if (camera == PackageManager.PERMISSION_GRANTED)
            {
                if (r == PackageManager.PERMISSION_GRANTED)
                {
                    if (w == PackageManager.PERMISSION_GRANTED)
                    {
                        loadChoosePhoto();
                    }
                    else
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_WRITE_STORAGE);



                }
                else
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_READ_STORAGE);

            }
            else
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, PERMISSION_REQUEST_CAMERA);

        }



    }

    /**
     * Collects every missing storage permission into one batch under code 3. If nothing is
     * missing, it goes straight to RWPermissions.
     */
    private void checkRWPermissions()
    { // check for necessary permissions
        List<String> reqPermission = new ArrayList<>();
        for (String permission: RWPermissions) {
            if (!checkPermission(permission)) {
                reqPermission.add(permission);
            }
        }
        if (reqPermission.size() > 0) {
            // Request runtime permission
            ActivityCompat.requestPermissions(this,
                    reqPermission.toArray(new String[0]), PERMISSIONS_REQUEST_CODE_3);
        }else {
            RWPermissions();
        }
    }

    /**
     * Same chain as getPermission without the camera step, because sharing only needs to write an
     * image. Comparing with PERMISSION_DENIED works as a grant test because a check returns only
     * granted or denied.
     */
    private void getRWPermission()
    {
        int image = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES);
        int r = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int w = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        {
            if (image != PackageManager.PERMISSION_DENIED)
                RWPermissions();
            else
                ActivityCompat.requestPermissions(this, new String[]{ Manifest.permission.READ_MEDIA_IMAGES },PERMISSION_REQUEST_MEDIA_FILE);

        }

        else //when android is <33
        {
            if (r != PackageManager.PERMISSION_DENIED) {
                if (w != PackageManager.PERMISSION_DENIED) {
                    RWPermissions();
                }
                else
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_WRITE_STORAGE);

            }
            else
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_READ_STORAGE);

        }



    }

    /**
     * Renders the scroll content to a bitmap, inserts it into the shared media store, and hands
     * its URI to a share chooser. Any exception while rendering, storing or launching reaches the
     * catch and shows the same toast.
     */
    private void RWPermissions() {
        try {
            Bitmap largeIcon;
            // The bitmap is sized from the scroll view's child, so it covers the full scrollable
            // content and not only the visible part.
            largeIcon = getBitmapFromView(SV, SV.getChildAt(0).getHeight(), SV.getChildAt(0).getWidth());
            // insertImage writes into the shared media store and returns a content URI string. A
            // random UUID name keeps repeated shares from colliding.
            String path = MediaStore.Images.Media.insertImage(getContentResolver(), largeIcon, UUID.randomUUID().toString() + ".png", "drawing");
            Uri imageUri = Uri.parse(path);

            Intent Shareintent = new Intent(Intent.ACTION_SEND);
            Shareintent.setType("image/*");
            Shareintent.putExtra(Intent.EXTRA_SUBJECT, "Share Customer Details");
            Shareintent.putExtra(Intent.EXTRA_STREAM, imageUri);
            startActivity(Intent.createChooser(Shareintent, "Share Customer Details"));
        }catch (Exception e){
            Toast.makeText(getApplicationContext(), "Share App not Installed", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * The parameters come as height then width, while createBitmap takes width first. With no
     * background, the bitmap is filled white so transparent areas do not turn black in the image.
     */
    private Bitmap getBitmapFromView(View view, int height, int width) {//height and width from view
        Bitmap returnedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Posts the remark for this code. On success it writes the same text into update_remark, so
     * the screen matches without a reload.
     */
    private void user_remark(String codeId,String remark_check){

        try {
            retrofit2.Call<EmiListPost>call = RetrofitClient.getPostService().user_remark(codeId,remark_check);
            call.enqueue(new Callback<EmiListPost>() {
                @Override
                public void onResponse(retrofit2.Call<EmiListPost> call, Response<EmiListPost> response) {

                    try {
                        if (response.isSuccessful()){

                            EmiListPost emilist = response.body();
                            // Only the literal "success", in any letter case, counts. A null body
                            // or a null response field throws, and the catch shows the generic
                            // toast.
                            if (emilist.getResponse().equalsIgnoreCase("success")){

                                Toast.makeText(getApplicationContext(), "Status Update successfully", Toast.LENGTH_SHORT).show();
                                AlertDialog alertDialog = new AlertDialog.Builder(KeygenDetailActivity.this).create();
                                alertDialog.dismiss();
                                update_remark.setText(remark_check);

                            }
                            else {
                                Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                            }

                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<EmiListPost> call, Throwable t) {

                    Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_SHORT).show();

                }
            });
        }catch (Exception e){

            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Clears the shared FLAG preference whenever the user leaves by back, and the toolbar back
     * arrow also ends up here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        MySharedPrefs.setStringValue(MySharedPrefs.FLAG, "0", getApplicationContext());


    }

    /**
     * No menu is inflated when is_fl_installed is "0". getUserData calls invalidateOptionsMenu
     * after updating that field, so this method runs again with fresh values.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        if (! is_fl_installed.equalsIgnoreCase("0"))
        {
            getMenuInflater().inflate(R.menu.keygen_detail_menu, menu);
            MenuItem item_location = menu.findItem(R.id.location);
            MenuItem item_gerdetails = menu.findItem(R.id.GetSimDetails);
            MenuItem item_alert = menu.findItem(R.id.emi_due_alert);
            MenuItem item_app_lock = menu.findItem(R.id.AppLock);
            MenuItem item_app_unlock = menu.findItem(R.id.AppUnlock);
            MenuItem item_activation = menu.findItem(R.id.Activate);
            MenuItem item_deactivation = menu.findItem(R.id.Deactivate);
            MenuItem remove_software = menu.findItem(R.id.remove_software);

            try {
                if (product == 1)
                {
                    item_location.setVisible(false);
                    item_gerdetails.setVisible(false);
                    item_alert.setVisible(false);
                    item_app_lock.setVisible(false);
                    item_app_unlock.setVisible(false);
                    item_activation.setVisible(false);
                    item_deactivation.setVisible(false);
                }
                else
                {
                    if (Integer.parseInt(Fl_version) >= 31)
                    {
                        // For example, with Fl_version "31" and activate_status "0", Activate and
                        // Remove Software show and Deactivate hides; with "1" it is the other way
                        // round. A device must therefore be deactivated before the software can be
                        // removed from the menu.
                        if (activate_status.equals("0"))
                        {
                            item_activation.setVisible(true);
                            item_deactivation.setVisible(false);
                            remove_software.setVisible(true);
                        }
                        else
                        {
                            item_activation.setVisible(false);
                            item_deactivation.setVisible(true);
                            remove_software.setVisible(false);
                        }

                        if (Integer.parseInt(Fl_version) >= 32)
                        {
                            // App lock items need version 32 or later, and only one of the pair is
                            // shown, chosen by app_lock_status.
                            if (app_lock_status.equalsIgnoreCase("1"))
                            {
                                item_app_lock.setVisible(false);
                                item_app_unlock.setVisible(true);
                            }
                            else
                            {
                                item_app_lock.setVisible(true);
                                item_app_unlock.setVisible(false);
                            }
                        }
                        else
                        {
                            item_app_lock.setVisible(false);
                            item_app_unlock.setVisible(false);
                        }
                    }
                    else
                    {
                        item_app_lock.setVisible(false);
                        item_app_unlock.setVisible(false);
                        item_location.setVisible(false);
                        item_activation.setVisible(false);
                        item_deactivation.setVisible(false);
                    }
                }
            }catch (Exception e)
            {
                item_app_lock.setVisible(false);
                item_app_unlock.setVisible(false);
                item_location.setVisible(false);
                item_activation.setVisible(false);
                item_deactivation.setVisible(false);
            }
        }
        return super .onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item) {
        final int id = item.getItemId();
        if (id == R.id.location) {

            // Only asks the server to fetch a fresh location. The new coordinates show up after
            // the next getUserData.
            get_location();

        }else if (id == R.id.Activate) {

            // Both activation and deactivation are refused while the displayed status is "Locked".
            if (status.getText().toString().equalsIgnoreCase("locked")) {

                new AlertDialog.Builder(KeygenDetailActivity.this)
                        .setIcon(R.drawable.lock)
                        .setTitle("Alert!")
                        .setMessage("Please Unlock device then try to Activate")
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();

                            }
                        })
                        .show();
            } else {
                new AlertDialog.Builder(KeygenDetailActivity.this)
                        .setIcon(R.drawable.lock)
                        .setTitle("Activate!")
                        .setMessage("Are you sure you want to Activate Gadget Protector Finance Locker?")
                        .setCancelable(false)
                        .setPositiveButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();


                            }
                        })
                        .setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                                if (CheckNetwork.isInternetAvailable(KeygenDetailActivity.this)) //returns true if internet available
                                {
                                    activate("YES");
                                } else {
                                    Toast.makeText(KeygenDetailActivity.this, "No Internet Connection.Please Check Your Intent Connection", Toast.LENGTH_LONG).show();
                                }
                                dialog.dismiss();

                            }

                        })
                        .show();

            }
        }else if (id == R.id.Deactivate) {

            if (status.getText().toString().equalsIgnoreCase("locked")) {

                new AlertDialog.Builder(KeygenDetailActivity.this)
                        .setIcon(R.drawable.lock)
                        .setTitle("Alert!")
                        .setMessage("Please Unlock device then try to Deactivate")
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();

                            }
                        })
                        .show();
            } else {
                new AlertDialog.Builder(KeygenDetailActivity.this)
                        .setIcon(R.drawable.lock)
                        .setTitle("Deactivate!")
                        .setMessage("Are you sure you want to Deactivate Gadget Protector Finance Locker?")
                        .setCancelable(false)
                        .setPositiveButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();


                            }
                        })
                        .setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                                if (CheckNetwork.isInternetAvailable(KeygenDetailActivity.this)) //returns true if internet available
                                {
                                    activate("NO");
                                } else {
                                    Toast.makeText(KeygenDetailActivity.this, "No Internet Connection.Please Check Your Intent Connection", Toast.LENGTH_LONG).show();
                                }
                                dialog.dismiss();

                            }

                        })
                        .show();

            }
        }else if (id == R.id.emi_due_alert) {
            // From version 31, the alert can carry an EMI amount typed in a dialog; older versions
            // get a plain yes/no confirmation and send null as the amount.
            if (Integer.parseInt(Fl_version) >= 31)
            {
                final AlertDialog.Builder builder = new AlertDialog.Builder(KeygenDetailActivity.this);
                View view = getLayoutInflater().inflate(R.layout.dialog_remark, null);
                builder.setView(view);
                builder.setCancelable(false);
                final AlertDialog alertDialog = builder.create();
                alertDialog.show();
                final TextView EMIAmount = view.findViewById(R.id.editText_emiAmount);
                final Button button = view.findViewById(R.id.btn_save);

                // Pre-fills the dialog with the EMI amount shown on the screen.
                if (! EmiAmount.getText().toString().isEmpty())
                    EMIAmount.setText(EmiAmount.getText().toString());
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String eAmount = EMIAmount.getText().toString();
                        // Zero or negative amounts are sent as an empty string. For example, "0"
                        // and "-5" become "" while "1500" is sent as is.
                        if (! eAmount.isEmpty()) {
                            if (Double.parseDouble(eAmount) <= 0)
                                eAmount = "";
                        }
                        alertDialog.dismiss();
                        CommonApi commonApi = new CommonApi();
                        // Sends the code name shown on screen, so getUserData must already have
                        // filled the code view.
                        commonApi.sendAlert(KeygenDetailActivity.this, pb, code.getText().toString(), eAmount);
                    }
                });

                Button cancelButton = view.findViewById(R.id.btn_cancel);
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        alertDialog.dismiss();
                    }
                });
                alertDialog.show();

            }
            else
            {
                new AlertDialog.Builder(KeygenDetailActivity.this)
                        .setIcon(R.drawable.bell)
                        .setTitle("EMI Due Alert!")
                        .setMessage("Do you want to send EMI Due Alert?")
                        .setCancelable(false)
                        .setPositiveButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                                if (CheckNetwork.isInternetAvailable(KeygenDetailActivity.this)) //returns true if internet available
                                {
                                    CommonApi commonApi = new CommonApi();
                                    commonApi.sendAlert(KeygenDetailActivity.this, pb, code.getText().toString(), null);
                                } else {
                                    Toast.makeText(KeygenDetailActivity.this, "No Internet Connection.Please Check Your Intent Connection", Toast.LENGTH_LONG).show();
                                }
                                dialog.dismiss();
                            }

                        })
                        .show();
            }
        }else if (id == R.id.remove_software) {
            new AlertDialog.Builder(KeygenDetailActivity.this)
                    .setIcon(R.drawable.lock)
                    .setTitle("Alert!")
                    .setMessage("Are you sure you want to Remove Software from customer device?")
                    .setCancelable(false)
                    .setPositiveButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // Removing the software is refused while the displayed status is
                            // "Locked".
                            if (status.getText().toString().equalsIgnoreCase("locked")) {

                                new AlertDialog.Builder(KeygenDetailActivity.this)
                                        .setIcon(R.drawable.lock)
                                        .setTitle("Alert!")
                                        .setMessage("Please first Unlock the device then try to Delete")
                                        .setCancelable(false)
                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int whichButton) {
                                                dialog.dismiss();

                                            }
                                        })
                                        .show();
                            }else {
                                REMOVESOFTWARE = "true";
                                if (REMOVESOFTWARE.equalsIgnoreCase("true")) {
                                    // Starts the uninstall chain: location permissions, then the
                                    // provider and settings check, then a location fix, and
                                    // finally the release request in uninstall.
                                    verifyPermission();
                                }else {

                                    finish();
                                }
                            }
                            dialog.dismiss();

                        }
                    })
                    .show();

        } else if (id == R.id.AppLock) {

            new AlertDialog.Builder(KeygenDetailActivity.this)
                    .setIcon(R.drawable.lock)
                    .setTitle("App Lock!")
                    .setMessage("Are you sure you want to Lock Apps?")
                    .setCancelable(false)
                    .setPositiveButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();

                        }
                    })
                    .setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {

                            if (CheckNetwork.isInternetAvailable(KeygenDetailActivity.this)) //returns true if internet available
                            {
                                // "YES" asks for apps to be locked and "NO" for them to be
                                // unlocked. lock reloads the data on success so the app-lock label
                                // updates.
                                lock("YES");
                            } else {
                                Toast.makeText(KeygenDetailActivity.this, "No Internet Connection.Please Check Your Intent Connection", Toast.LENGTH_LONG).show();
                            }
                            dialog.dismiss();

                        }

                    })
                    .show();


        } else if (id == R.id.AppUnlock) {

            new AlertDialog.Builder(KeygenDetailActivity.this)
                    .setIcon(R.drawable.lock)
                    .setTitle("App Unlock!")
                    .setMessage("Are you sure you want to Unlock Apps?")
                    .setCancelable(false)
                    .setPositiveButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();


                        }
                    })
                    .setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {

                            if (CheckNetwork.isInternetAvailable(KeygenDetailActivity.this)) //returns true if internet available
                            {
                                lock("NO");
                            } else {
                                Toast.makeText(KeygenDetailActivity.this, "No Internet Connection.Please Check Your Intent Connection", Toast.LENGTH_LONG).show();
                            }
                            dialog.dismiss();

                        }

                    })
                    .show();
        }
        else if (id == R.id.GetSimDetails) {

            new AlertDialog.Builder(KeygenDetailActivity.this)
                    .setIcon(R.drawable.lock)
                    .setTitle("Get Sim Details!")
                    .setMessage("Are you sure you want Sim Details?")
                    .setCancelable(false)
                    .setPositiveButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();


                        }
                    })
                    .setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {

                            if (CheckNetwork.isInternetAvailable(KeygenDetailActivity.this)) //returns true if internet available
                            {
                                // Asks the server to refresh the device status. On success,
                                // get_device_status reloads the screen so the new SIM details
                                // show.
                                get_device_status();
                            } else {
                                Toast.makeText(KeygenDetailActivity.this, "No Internet Connection.Please Check Your Intent Connection", Toast.LENGTH_LONG).show();
                            }
                            dialog.dismiss();

                        }

                    })
                    .show();


        }

        return super .onOptionsItemSelected(item);

    }

    /**
     * Loads customer, device, loan and image data for code_id and the IMEI and fills every view.
     * For each returned entry it then requests the SIM details, and finishes by rebuilding the
     * options menu.
     */
    public void getUserData(){
        try {
            pb.setVisibility(View.VISIBLE);
            retrofit2.Call<LockPost>call = RetrofitClient.getPostService().getUserData(code_id,imei_num,RetailerId);
            call.enqueue(new Callback<LockPost>() {
                @Override
                public void onResponse(retrofit2.Call<LockPost> call, Response<LockPost> response) {

                    try {
                        pb.setVisibility(View.GONE);
                        if (response.isSuccessful())
                        {
                            LockPost lockPost = response.body();
                            // Any response other than "success" shows the server message and
                            // leaves the views as they were.
                            if (lockPost.getResponse().equalsIgnoreCase("success"))
                            {
                                ArrayList<LockResult> data = lockPost.getCustomer_data();
                                // Each entry overwrites the same views, so with several entries
                                // the last one is what stays on screen.
                                for (int i=0;i<data.size();i++)
                                {
                                    LockResult lockResult = data.get(i);

                                    // Throughout this method a value counts as missing when it is
                                    // null, empty, or the literal text "null", and a fallback is
                                    // shown instead.
                                    if( ! (lockResult.getFullName() == null || lockResult.getFullName().isEmpty() || lockResult.getFullName().equals("null") ))
                                        FullName.setText(lockResult.getFullName());
                                    else
                                        FullName.setText("N/A");

                                    email.setText(lockResult.getEmail());
                                    mobile_num.setText(lockResult.getAssigned_to());
                                    // Date and time are shown together with one space between
                                    // them, for example a date and "10:30" become the date
                                    // followed by " 10:30".
                                    used_date.setText(lockResult.getCreated_date()+" "+lockResult.getTime());
                                    os.setText(lockResult.getOs());
                                    phone_mode.setText(lockResult.getPhone_model());
                                    imei.setText(lockResult.getImei_no());
                                    code.setText(lockResult.getCode_name());
                                    // Product 1 takes its status from the is_fl_installed field,
                                    // while the other product uses is_qrfl_installed further down.
                                    if (product == 1)
                                    {
                                        if((lockResult.getFl_version() == null || lockResult.getFl_version().isEmpty() || lockResult.getFl_version().equals("null") ))
                                            fl_ver.setText("UNKNOWN");
                                        else
                                            fl_ver.setText(lockResult.getFl_version());//fl version

                                        if( ! (lockResult.getIs_fl_installed() == null || lockResult.getIs_fl_installed().isEmpty() || lockResult.getIs_fl_installed().equals("null") ))
                                        {
                                            if (lockResult.getIs_fl_installed().equalsIgnoreCase("1")){  //if is_fl_installed:1 means software is installed from customer device

                                                // Only "0" shows Unlocked; any other value,
                                                // including one that is not "1", shows Locked.
                                                if (lockResult.getIs_lock().equalsIgnoreCase("0")){   // 0 means unlock
                                                    status.setText("Unlocked");

                                                }else {   //if is_lock:1 means device is locked
                                                    status.setText("Locked");

                                                }


                                            }else if (lockResult.getIs_fl_installed().equalsIgnoreCase("0")){    //if is_fl_installed:0 means software is remove from customer device

                                                status.setText("Software Removed");
                                                lock.setVisibility(View.GONE);
                                                unlock.setVisibility(View.GONE);

                                            }
                                        }else{
                                            status.setText("Unlocked");
                                        }
                                    }
                                    else
                                    {
                                        if((lockResult.getFl_version() == null || lockResult.getFl_version().isEmpty() || lockResult.getFl_version().equals("null") ))
                                            fl_ver.setText("UNKNOWN");
                                        else
                                            fl_ver.setText(lockResult.getFl_version());//fl version
                                        Log.e("fl_version",Fl_version);
                                        // The threshold uses the Fl_version extra from the intent,
                                        // not the version in this response, which only goes into
                                        // the fl_ver text.
                                        if (Integer.parseInt(Fl_version) >= 31)
                                        {
                                            locationPart.setVisibility(View.VISIBLE);
                                            ActivationPart.setVisibility(View.VISIBLE);
                                            activate_status = lockResult.getActivate_status();

                                            String finaly_Activation = lockResult.getActivate_response(); //final response will come from mobile



                                            // For example, a requested status of "1" with a device
                                            // response of "1" shows "Activated", and with "0" it
                                            // shows "Activated (Pending)". Values other than "0"
                                            // and "1" leave the text unchanged.
                                            if (activate_status.equals("1"))
                                            {
                                                if (activate_status.equals(finaly_Activation))
                                                    activation_status.setText("Activated");
                                                else
                                                    activation_status.setText("Activated (Pending)");
                                            }
                                            else if (activate_status.equals("0"))
                                            {
                                                if (activate_status.equals(finaly_Activation))
                                                    activation_status.setText("Deactivated");
                                                else
                                                    activation_status.setText("Deactivated (Pending)");
                                            }
                                            if( ! (lockResult.getTime_reatiler_requested() == null || lockResult.getTime_reatiler_requested().isEmpty() || lockResult.getTime_reatiler_requested().equals("null") ))
                                            {
                                                time_reatiler_requested = lockResult.getTime_reatiler_requested();
                                                LocationTime.setText("Location Time : "+time_reatiler_requested);
                                            }
                                            else
                                                LocationTime.setText("Location Time : "+"Unknown");

                                            // These locals hide the lat and lng fields, so the
                                            // fields used by uninstall are not changed here.
                                            String lat = lockResult.getLat_reatiler_requested();
                                            String lng = lockResult.getLong_reatiler_requested();
                                            if( ! (lat == null||lat.isEmpty() || lat.equals("null") )) {
                                                // A link is built only when latitude is present. The
                                                // map icon shows only then, which keeps the map
                                                // button from opening an empty link.
                                                locationLink = "http://www.google.com/maps/place/" + lat + "," + lng;//mobile location
                                                Log.e("LINK",locationLink);
                                                location.setText(lat+","+lng);
                                                map_location.setVisibility(View.VISIBLE);

                                            }
                                            else
                                            {
                                                location.setText("Unknown Location");//mobile location
                                                map_location.setVisibility(View.GONE);
                                            }
                                            if (Integer.parseInt(Fl_version) >= 32)
                                            {

                                                String ALS = lockResult.getApplock_status();
                                                // A missing app-lock value leaves app_lock_status
                                                // and its label as they were.
                                                if( ! (ALS == null || ALS.isEmpty() || ALS.equals("null") ))
                                                {
                                                    app_lock_status = ALS;
                                                    if (app_lock_status.equalsIgnoreCase("1"))
                                                        applock_status.setText("Locked");
                                                    else
                                                        applock_status .setText("Unlocked");

                                                }

                                            }
                                        }
                                        retailer_remark = lockResult.getRetailer_remark();
                                        if( ! (retailer_remark == null || retailer_remark.isEmpty() || retailer_remark.equals("null") ))
                                        {
                                            update_remark.setText(retailer_remark);
                                        }
                                        else
                                            update_remark.setText("");


                                        // A product price shows the EMI list button. Without one
                                        // the loan-edit icon shows instead, so the retailer can
                                        // enter the loan details.
                                        if( ! (lockResult.getProduct_price() == null || lockResult.getProduct_price().isEmpty() || lockResult.getProduct_price().equals("null") ))
                                        {
                                            productPrice.setText(lockResult.getProduct_price());
                                            loanEdit.setVisibility(View.GONE);
                                            ViewEMIList.setVisibility(View.VISIBLE);
                                        }
                                        else
                                        {
                                            productPrice.setText("");
                                            loanEdit.setVisibility(View.VISIBLE);
                                            ViewEMIList.setVisibility(View.GONE);
                                        }

                                        if( ! (lockResult.getMonth() == null || lockResult.getMonth().isEmpty() || lockResult.getMonth().equals("null") ))
                                        {
                                            EMIMonth.setText(lockResult.getMonth());
                                        }
                                        else
                                            EMIMonth.setText("");
                                        if( ! (lockResult.getEmi_amt() == null || lockResult.getEmi_amt().isEmpty() || lockResult.getEmi_amt().equals("null") ))
                                        {
                                            EmiAmount.setText(lockResult.getEmi_amt());
                                        }
                                        else
                                            EmiAmount.setText("");

                                        if( ! (lockResult.getTotal_emi_amt() == null ||lockResult.getTotal_emi_amt().isEmpty() || lockResult.getTotal_emi_amt().equals("null") ))
                                        {
                                            TotalEmiAmount.setText(lockResult.getTotal_emi_amt());
                                        }
                                        else
                                            TotalEmiAmount.setText("");
                                        if( ! (lockResult.getDown_payment() == null ||lockResult.getDown_payment().isEmpty() || lockResult.getDown_payment().equals("null") ))
                                        {
                                            downPaymeny.setText(lockResult.getDown_payment());
                                        }
                                        else
                                            downPaymeny.setText("");
                                        if( ! (lockResult.getInterest_rate() == null || lockResult.getInterest_rate().isEmpty() || lockResult.getInterest_rate().equals("null") ))
                                        {
                                            RateInterest.setText(lockResult.getInterest_rate());
                                        }
                                        else
                                            RateInterest.setText("");

                                        if( ! (lockResult.getLoan_amt() == null || lockResult.getLoan_amt().isEmpty() || lockResult.getLoan_amt().equals("null") ))
                                        {
                                            restLoanAmount.setText(lockResult.getLoan_amt());
                                        }
                                        else
                                            restLoanAmount.setText("");

                                        // The profile icon shows only when no picture exists. The
                                        // picture is loaded from the live URL path, with a default
                                        // user drawable on error.
                                        if( ! (lockResult.getProfile_pic() == null || lockResult.getProfile_pic().isEmpty() || lockResult.getProfile_pic().equals("null") )) {
                                            ProfileEdit.setVisibility(View.GONE);
                                            Glide.with(getApplicationContext()).load(CommonUtils.LIVE_URL + "assets/user/profiles_example/" + lockResult.getProfile_pic()).error(R.drawable.user).centerCrop().into(profile_imageview);
                                        }else
                                        {
                                            ProfileEdit.setVisibility(View.VISIBLE);
                                        }

                                        if( ! (lockResult.getSignature() == null || lockResult.getSignature().isEmpty() || lockResult.getSignature().equals("null") ))
                                        {
                                            SignatureEdit.setVisibility(View.GONE);
                                            Glide.with(getApplicationContext()).load(CommonUtils.LIVE_URL + "assets/user/profiles_example/" + lockResult.getSignature()).into(signatureImage);
                                        }else
                                        {
                                            SignatureEdit.setVisibility(View.VISIBLE);
                                        }


                                        // Updated before invalidateOptionsMenu so the rebuilt menu
                                        // reads the server's install state rather than the intent
                                        // extra. A null value throws on the next line, and the
                                        // catch shows the generic toast.
                                        is_fl_installed = lockResult.getIs_qrfl_installed();
                                        invalidateOptionsMenu();
                                        if (lockResult.getIs_qrfl_installed().equalsIgnoreCase("1")) {  //if is_fl_installed:1 means software is installed from customer device
                                            if (lockResult.getIs_lock().equalsIgnoreCase("0")) {   // 0 means unlock
                                                status.setText("Unlocked");
                                            } else {   //if is_lock:1 means device is locked
                                                status.setText("Locked");
                                            }
                                            // With the software installed, the delete button is
                                            // hidden. With it removed, lock and unlock are hidden
                                            // and delete is shown.
                                            del_btn.setVisibility(View.GONE);

                                        } else if (lockResult.getIs_qrfl_installed().equalsIgnoreCase("0")) {    //if is_fl_installed:0 means software is remove from customer device

                                            status.setText("Software Removed");
                                            lock.setVisibility(View.GONE);
                                            unlock.setVisibility(View.GONE);
                                            del_btn.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    // Runs after code.setText because getsimDetails reads the code
                                    // from that view.
                                    getsimDetails();
                                }

                            }
                            else {
                                Toast.makeText(KeygenDetailActivity.this,lockPost.getMessage(),Toast.LENGTH_SHORT).show();
                            }

                        }
                    }catch (Exception ex){
                        pb.setVisibility(View.GONE);
                        Toast.makeText(KeygenDetailActivity.this,"Something went wrong",Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<LockPost> call, Throwable t) {
                    pb.setVisibility(View.GONE);
                    Toast.makeText(KeygenDetailActivity.this,"Something went wrong",Toast.LENGTH_SHORT).show();


                }
            });
        }catch (Exception e){
            pb.setVisibility(View.GONE);
            Toast.makeText(KeygenDetailActivity.this,"Something went wrong",Toast.LENGTH_SHORT).show();

        }
    }


    /**
     * Sends "LOCK" or "UNLOCK", choosing the endpoint by product. On success it shows the server
     * message and reloads the data, so the status text shows the new state.
     */
    public void lock_unlock_mobile(String LOCK_UNLOCK){
        try {
            pb.setVisibility(View.VISIBLE);
            retrofit2.Call<CommonPost>call;
            if (product == 1)
                call = RetrofitClient.getPostService().lock_unlock_mobile(code_id,imei_num,LOCK_UNLOCK,RetailerId);
            else
                call = RetrofitClient.getPostService().lock_unlock_mobile_qrfl(code_id,imei_num,LOCK_UNLOCK,RetailerId);
            call.enqueue(new Callback<CommonPost>() {
                @Override
                public void onResponse(retrofit2.Call<CommonPost> call, Response<CommonPost> response) {

                    try {
                        pb.setVisibility(View.GONE);
                        if (response.isSuccessful())
                        {
                            CommonPost commonPost = response.body();
                            if (commonPost.getResponse().equalsIgnoreCase("success"))
                            {
                                Toast.makeText(KeygenDetailActivity.this,commonPost.getMessage(),Toast.LENGTH_SHORT).show();
                                getUserData();


                            }
                            else {
                                Toast.makeText(KeygenDetailActivity.this,commonPost.getMessage(),Toast.LENGTH_SHORT).show();
                            }

                        }

                    }catch (Exception e){
                        pb.setVisibility(View.GONE);
                        Toast.makeText(KeygenDetailActivity.this,"Something went wrong",Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(retrofit2.Call<CommonPost> call, Throwable t) {
                    pb.setVisibility(View.GONE);
                    Toast.makeText(KeygenDetailActivity.this,"Something went wrong",Toast.LENGTH_SHORT).show();


                }
            });
        }catch (Exception e){
            pb.setVisibility(View.GONE);
            Toast.makeText(KeygenDetailActivity.this,"Something went wrong",Toast.LENGTH_SHORT).show();

        }

    }

    //removes the device from the finance list on the server
    public void remove_from_fianacelist(){
        // On success, REMOVESOFTWARE decides what happens next: "true" goes on to uninstall_fl,
        // and anything else finishes the screen.
        try {
            pb.setVisibility(View.VISIBLE);
            Call<CommonPost> call;
            // Product 1 uses the plain endpoint and any other product the _qrfl endpoint, the same
            // split used for lock and uninstall.
            if (product == 1)
                call = RetrofitClient.getPostService().remove_from_fianacelist(code_id, imei_num, RetailerId);
            else
                call = RetrofitClient.getPostService().remove_from_fianacelist_qrfl(code_id, imei_num, RetailerId);
            call.enqueue(new Callback<CommonPost>() {
                @Override
                public void onResponse(retrofit2.Call<CommonPost> call, Response<CommonPost> response) {

                    try {
                        pb.setVisibility(View.GONE);
                        if (response.isSuccessful()){

                            CommonPost commonPost = response.body();
                            if (commonPost.getResponse().equalsIgnoreCase("success")){

                                Toast.makeText(KeygenDetailActivity.this,commonPost.getMessage(),Toast.LENGTH_SHORT).show();

                                if (REMOVESOFTWARE.equalsIgnoreCase("true")){

                                    uninstall_fl();

                                }else {
                                    finish();
                                }

                            }
                            else {
                                Toast.makeText(KeygenDetailActivity.this,commonPost.getMessage(),Toast.LENGTH_SHORT).show();
                            }
                        }
                    }catch (Exception e){
                        pb.setVisibility(View.GONE);
                        Toast.makeText(KeygenDetailActivity.this,"Something went wrong",Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<CommonPost> call, Throwable t) {
                    pb.setVisibility(View.GONE);
                    Toast.makeText(KeygenDetailActivity.this,"Something went wrong",Toast.LENGTH_SHORT).show();
                }
            });

        }catch (Exception e){
            pb.setVisibility(View.GONE);
            Toast.makeText(KeygenDetailActivity.this,"Something went wrong",Toast.LENGTH_SHORT).show();
        }
    }

    //software uninstall
    public void uninstall_fl(){

        try{
            // The progress bar stays visible through the whole location wait and is hidden in
            // uninstall when the release call answers or fails.
            pb.setVisibility(View.VISIBLE);
            // The readable device model is stored in a field because uninstall sends it later,
            // from an asynchronous callback.
            deviceModel = getDeviceModel();// pass device model to back end
            getLocation();

        }catch (Exception e){
            pb.setVisibility(View.GONE);
            Toast.makeText(KeygenDetailActivity.this,"Something went wrong",Toast.LENGTH_SHORT).show();

        }
    }


    /*The permission_manager verification methods goes here.
     * */

    //method to check is all the desired permissions are granted or not.
    //If not make a request to get them
    private void verifyPermission(){

        // Entry point of the uninstall chain; all work is delegated to
        // checkAllNecessaryPermissions.
        checkAllNecessaryPermissions();

    }

    /**
     * Requests every missing camera and storage permission in one batch under code 4, and goes
     * straight to loadChoosePhoto when nothing is missing.
     */
    public void checkCameraPermissions(){

        List<String> reqPermission = new ArrayList<>();
        for (String permission: CameraPermissions) {
            if (!checkPermission(permission)) {
                reqPermission.add(permission);
            }
        }
        if (reqPermission.size() > 0) {
            // Request runtime permission
            ActivityCompat.requestPermissions(this, reqPermission.toArray(new String[0]), PERMISSIONS_REQUEST_CODE_4);
        }else {
            loadChoosePhoto();
        }
    }

    /**
     * Shows the photo chooser. The choice is not acted on here: getPermission must confirm the
     * permissions first and then calls loadChoosePhoto.
     */
    private void load() {
        options = new CharSequence[]{"Take Photo", "Choose from Gallery", "Cancel"};
        final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(KeygenDetailActivity.this);
        builder.setTitle("Choose Profile Photo");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {

                // Saved in fields because loadChoosePhoto may run later, after a permission
                // result, when this click's parameters are gone.
                Dialog = dialog;
                Item = item;
                sharing = false;
                getPermission();

            }
        });
        builder.show();
    }

    /**
     * Acts on the remembered choice. The third option is compared with the R.string.Cancel text
     * rather than the literal label, so it dismisses only when that resource matches the label.
     */
    private void loadChoosePhoto(){
        if (options[Item].equals("Take Photo")) {
            openCamera();
        } else if (options[Item].equals("Choose from Gallery")) {
            loadGallery();

        } else if (options[Item].equals(getResources().getString(R.string.Cancel))) {
            Dialog.dismiss();
        }
    }

    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        try {
            // createImageFile creates the file first and records picturePath. The camera writes
            // into it through a FileProvider URI using the CommonUtils.fileprovider authority.
            photoFile = createImageFile();
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(KeygenDetailActivity.this, CommonUtils.fileprovider, photoFile));
            startActivityForResult(intent, TAKE_PHOTO_RESULT);

        } catch (Exception ex) {

            // If the file or the camera launch fails, the user is told and the gallery opens
            // instead, so the flow still gets a picture.
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.TakePhotoNotAvailable), Toast.LENGTH_LONG).show();
            //Open my gallery
            loadGallery();

        }

    }

    private void loadGallery() {

        // Picks from the shared images collection; onActivityResult resolves the returned URI to a
        // file path through its DATA column.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, CHOOSE_GALLERY_RESULT);

    }

    /**
     * Names the file with a second-resolution timestamp. Two captures within the same second get
     * the same name, and createNewFile then returns false and the existing file is reused.
     */
    private File createImageFile() throws IOException {

        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";

        File image = null;
        // From API 30 the file goes in the public Pictures directory; below that it goes in this
        // app's external cache directory.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {

            image = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + imageFileName + ".jpg");

        }else{
            image = new File(getExternalCacheDir() + File.separator + imageFileName + ".jpg");
        }

        image.createNewFile();

        picturePath = image.getAbsolutePath();

        return image;
    }

    /**
     * Requests any missing location permission under code 1. With both granted, it checks whether
     * the network provider is on: if it is off the settings dialog runs, otherwise uninstall_fl
     * starts right away.
     */
    public void checkAllNecessaryPermissions() {
        List<String> reqPermission = new ArrayList<>();

        // check for necessary permissions
        for (String permission: allReqPermissions) {
            if (!checkPermission(permission)) {
                reqPermission.add(permission);

            }
        }
        if (reqPermission.size() > 0) {
            // Request runtime permission
            ActivityCompat.requestPermissions(this, reqPermission.toArray(new String[reqPermission.size()]), PERMISSIONS_REQUEST_CODE_1);
        } else{
            // Only the network provider is tested. If it is off, gpsMethodDialog asks the user to
            // turn location settings on before the fix is taken.
            if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                gpsMethodDialog();
            }
            else
            {
                uninstall_fl();
            }
        }
    }

    private boolean checkPermission(String permission) {
        // True only for PERMISSION_GRANTED. Used by the batch checks and by
        // checkPermissionsGranted.
        return ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }
    /**
     * Implement the results when requested permissions are being granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Batch codes 1, 3 and 4 re-check the whole array rather than grantResults.
        // Single-permission codes 101 to 104 look only at the first result.
        switch (requestCode) {
            case PERMISSIONS_REQUEST_CODE_1:
                // A partial grant still fails here, because every location permission in the array
                // must be granted.
                if (!checkPermissionsGranted(allReqPermissions)) {
                    Toast.makeText(getApplicationContext(), R.string.deviceLocation, Toast.LENGTH_LONG).show();
                }
                else if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    gpsMethodDialog();
                }
                else
                {
                    uninstall_fl();
                }
                break;

            case PERMISSIONS_REQUEST_CODE_3:
                if (!checkPermissionsGranted(RWPermissions)) {
                    Toast.makeText(getApplicationContext(), "Storage Permission Required", Toast.LENGTH_LONG).show();
                }
                else{
                    RWPermissions();
                }
                break;

            case PERMISSIONS_REQUEST_CODE_4:
                if (!checkPermissionsGranted(CameraPermissions)) {
                    Toast.makeText(getApplicationContext(), "Camera Permission Required", Toast.LENGTH_LONG).show();
                }
                else{
                    loadChoosePhoto();
                }
                break;

            case PERMISSION_REQUEST_CAMERA:
            case PERMISSION_REQUEST_WRITE_STORAGE:
            case PERMISSION_REQUEST_READ_STORAGE:
            case PERMISSION_REQUEST_MEDIA_FILE:
                // A grant re-runs the chain that asked, selected by sharing. A denial ends the
                // chain with no message.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (sharing)
                        getRWPermission();
                    else
                        getPermission();
                }
                break;

            default:
                // Other codes go to the superclass, for example requests made by fragments.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Stops at the first permission that is not granted. An empty array returns true.
     */
    public boolean checkPermissionsGranted(String[] permissions) {
        for (String permission: permissions) {
            if (!checkPermission(permission)) {
                return false;
            }
        }
        return true;
    }


    /**
     * Asks Play services whether the device settings allow a high-accuracy request and shows the
     * system prompt to enable location if they do not. It returns at once when neither location
     * permission is granted.
     */
    private void gpsMethodDialog() {

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        mLocationRequest = new LocationRequest();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(mLocationRequest);
        // setAlwaysShow makes the resolution dialog appear even when the user has turned it down
        // before.
        builder.setAlwaysShow(true);

        LocationServices.getSettingsClient(this).checkLocationSettings(builder.build()).addOnCompleteListener(new OnCompleteListener<LocationSettingsResponse>() {
            @Override
            public void onComplete(@NonNull Task<LocationSettingsResponse> task) {
                try {
                    // getResult throws ApiException when the settings are not satisfied. When it
                    // does not throw, the settings are fine and the uninstall starts.
                    task.getResult(ApiException.class);
                    uninstall_fl();
                } catch (ApiException ex) {
                    switch (ex.getStatusCode()) {
                        // Only RESOLUTION_REQUIRED is handled. Any other status code, and a
                        // failure to start the resolution, end the flow without a message.
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            try {
                                ResolvableApiException resolvable = (ResolvableApiException) ex;
                                // The user's answer returns in onActivityResult under
                                // PERMISSIONS_REQUEST_CODE_2, which starts uninstall_fl on
                                // RESULT_OK.
                                resolvable.startResolutionForResult(KeygenDetailActivity.this, PERMISSIONS_REQUEST_CODE_2);
                            } catch (IntentSender.SendIntentException e) {
                            }
                            break;
                    }
                }
            }
        });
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode){
            case TAKE_PHOTO_RESULT:{
                if (resultCode == RESULT_OK)
                {
                    // The camera writes to photoFile and returns no data, so the path is taken
                    // from the field; that is why photoFile is saved across recreation.
                    picturePath = photoFile.getAbsolutePath();
                    ImageRotator imageRotator = new ImageRotator();
                    try {
                        // Rotates the photo upright from its saved orientation. On an IOException,
                        // bitmap becomes null, getBitmapFile then fails and returns null, and
                        // nothing is uploaded.
                        bitmap = imageRotator.rotateImage(picturePath);
                    }
                    catch(IOException e){
                        bitmap = null;
                    }
                    // Uploads the shrunk JPEG rather than the original photo, and only when it was
                    // written successfully.
                    File file = getBitmapFile();
                    if (file != null)
                        if (file.exists())
                            upload_pic(file,null,TAKE_PHOTO_RESULT);
                }
                break;
            }
            case CHOOSE_GALLERY_RESULT:{
                if (resultCode == RESULT_OK) {

                    if (data != null) {

                        Uri returnedImageUri = data.getData();
                        String[] filePath = {MediaStore.Images.Media.DATA};

                        if (returnedImageUri != null) {

                            // Asks the resolver for the file path column of the picked image; a
                            // null cursor skips the upload without a message.
                            Cursor c = getContentResolver().query(returnedImageUri, filePath, null, null, null);

                            if (c != null) {

                                int columnIndex = c.getColumnIndex(filePath[0]);
                                if (!c.moveToFirst() || columnIndex < 0) {
                                    c.close();
                                    break; // no row or no path: nothing to upload
                                }
                                picturePath = c.getString(columnIndex);
                                ImageRotator imageRotator = new ImageRotator();
                                try {
                                    bitmap = imageRotator.rotateImage(picturePath);
                                }
                                catch(IOException e){
                                    bitmap = null;
                                }
                                File file = getBitmapFile();
                                if (file != null)
                                    if (file.exists())
                                        upload_pic(file,null,CHOOSE_GALLERY_RESULT);

                                c.close();

                            }

                        }

                    }

                }
                break;
            }

            case SIGNATURE_RESULT:{
                if (resultCode == RESULT_OK) {
                    if (data != null) {

                        // The signature screen returns its file path in an extra. It is uploaded
                        // unchanged, without resizing, as the signature part.
                        sig_image_path = data.getStringExtra("SignatureImagePath");
                        File file = new File(sig_image_path);

                        if (file.exists())
                            upload_pic(null, file,SIGNATURE_RESULT);

                    }

                }
                break;
            }

            // Result of the location settings prompt from gpsMethodDialog. Accepting continues the
            // uninstall, and refusing shows a location message and stops.
            case PERMISSIONS_REQUEST_CODE_2: {
                if (resultCode == RESULT_OK) {

                    uninstall_fl();

                } else {
                    Toast.makeText(this, R.string.location, Toast.LENGTH_SHORT).show();
                }
            }
        }

    }

    /**
     * First step of a two-step upload: sends the image files as multipart form data. On success,
     * update_customer_details records the file names against code_id and refreshes the image.
     */
    public void upload_pic(File profilePic,File signaturePic, int Request_code){

        try{
            pb.setVisibility(View.VISIBLE);
            MultipartBody.Part ProfileRequestBody, getSignatureRequestBody;
            // A part that is absent is still sent, as an empty text part with an empty filename,
            // so the request always carries both the profile_pic and signature fields.
            if (profilePic != null)
            {
                RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), profilePic);
                ProfileRequestBody = MultipartBody.Part.createFormData("profile_pic", profilePic.getName(), requestFile);
            }
            else
                ProfileRequestBody = MultipartBody.Part.createFormData("profile_pic", "", RequestBody.create(MediaType.parse("text/plain"), ""));

            if (signaturePic != null)
            {
                RequestBody requestFile2 = RequestBody.create(MediaType.parse("image/*"), signaturePic);
                getSignatureRequestBody = MultipartBody.Part.createFormData("signature", signaturePic.getName(), requestFile2);
            }
            else
                getSignatureRequestBody = MultipartBody.Part.createFormData("signature", "", RequestBody.create(MediaType.parse("text/plain"), ""));

            // A constant key string is sent as a plain text form part with every upload.
            RequestBody APIKEY = RequestBody.create(MediaType.parse("text/plain"), "API_KEY_PLACEHOLDER");
            Call<CommonPost>call = RetrofitClient2.getPostService().update_customer_details(APIKEY,ProfileRequestBody,getSignatureRequestBody);
            call.enqueue(new Callback<CommonPost>() {
                @Override
                public void onResponse(Call<CommonPost> call, Response<CommonPost> response) {

                    try {
                        if (response.isSuccessful()){

                            CommonPost commonPost = response.body();
                            if(commonPost.getResponse().equalsIgnoreCase("success"))
                            {
                                // The progress bar stays visible here. update_customer_details
                                // hides it when the second call finishes.
                                update_customer_details(profilePic,signaturePic,Request_code);

                            }
                            else {
                                pb.setVisibility(View.GONE);
                                Toast.makeText(KeygenDetailActivity.this,commonPost.getMessage(),Toast.LENGTH_SHORT).show();

                            }
                        }else {
                            pb.setVisibility(View.GONE);
                            Toast.makeText(KeygenDetailActivity.this,response.message(),Toast.LENGTH_SHORT).show();

                        }
                    }
                    catch (Exception e){
                        pb.setVisibility(View.GONE);
                        Log.e("RESPONSE", "Exception 1- "+e.getMessage());
                        Toast.makeText(KeygenDetailActivity.this,"Something went wrong",Toast.LENGTH_SHORT).show();

                    }
                }

                @Override
                public void onFailure(Call<CommonPost> call, Throwable t) {
                    pb.setVisibility(View.GONE);
                    Log.e("RESPONSE", "Exception 2- "+t.getMessage());
                    Toast.makeText(KeygenDetailActivity.this,"Something went wrong",Toast.LENGTH_SHORT).show();
                }
            });

        }catch (Exception e){
            pb.setVisibility(View.GONE);
            Log.e("RESPONSE", "Exception 3- "+e.getMessage());
            Toast.makeText(KeygenDetailActivity.this,"Something went wrong",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Second step of the upload. It links the uploaded file names to code_id, using an empty
     * string for the side not uploaded, then refreshes the matching image view.
     */
    public void update_customer_details(File profilePic,File signaturePic,int Request_code){

        try {
            String ProfilePicName = "", SignaturePicPicName = "";
            if (profilePic != null)
                ProfilePicName = profilePic.getName();
            if (signaturePic != null)
                SignaturePicPicName = signaturePic.getName();
            Call<CommonPost> call = RetrofitClient.getPostService().update_customer_pic(code_id,ProfilePicName,SignaturePicPicName);
            call.enqueue(new Callback<CommonPost>() {
                @Override
                public void onResponse(Call<CommonPost> call, Response<CommonPost> response) {

                    try {
                        pb.setVisibility(View.GONE);
                        if (response.isSuccessful()){

                            CommonPost commonPost = response.body();
                            if (commonPost.getResponse().equalsIgnoreCase("success"))
                            {
                                Toast.makeText(KeygenDetailActivity.this,commonPost.getMessage(),Toast.LENGTH_SHORT).show();

                                // Only the view that matches the request code is refreshed, and
                                // its edit icon is hidden because an image now exists.
                                if (Request_code == TAKE_PHOTO_RESULT)
                                {
                                    ProfileEdit.setVisibility(View.GONE);
                                    if(bitmap == null){

                                        Glide.with(KeygenDetailActivity.this).load(photoFile.getAbsolutePath()).apply(requestOptions).into(profile_imageview);


                                    }else {

                                        Glide.with(KeygenDetailActivity.this).load(bitmap).apply(requestOptions).into(profile_imageview);

                                    }
                                }else if (Request_code == CHOOSE_GALLERY_RESULT)
                                {
                                    ProfileEdit.setVisibility(View.GONE);
                                    // When rotation failed, the gallery photo is decoded straight
                                    // from picturePath for display.
                                    if(bitmap == null){

                                        bitmap = BitmapFactory.decodeFile(picturePath);
                                        Glide.with(KeygenDetailActivity.this).load(bitmap).into(profile_imageview);


                                    }else {

                                        Glide.with(KeygenDetailActivity.this).load(bitmap).apply(requestOptions).into(profile_imageview);

                                    }

                                }
                                else if (Request_code == SIGNATURE_RESULT)
                                {
                                    SignatureEdit.setVisibility(View.GONE);
                                    // The signature is shown from the local file path rather than
                                    // downloaded from the server.
                                    Glide.with(getApplicationContext()).load(sig_image_path).into(signatureImage);


                                }


                            }
                            else {
                                Toast.makeText(KeygenDetailActivity.this,commonPost.getMessage(),Toast.LENGTH_SHORT).show();

                            }
                        }else
                            Toast.makeText(KeygenDetailActivity.this,response.message(),Toast.LENGTH_SHORT).show();

                    }
                    catch (Exception e){
                        pb.setVisibility(View.GONE);
                        Log.e("RESPONSE", "Exception 4- "+e.getMessage());
                        Toast.makeText(KeygenDetailActivity.this,"Something went wrong",Toast.LENGTH_SHORT).show();

                    }
                }

                @Override
                public void onFailure(Call<CommonPost> call, Throwable t) {
                    pb.setVisibility(View.GONE);
                    Log.e("RESPONSE", "Exception 5- "+t.getMessage());
                    Toast.makeText(KeygenDetailActivity.this,"Something went wrong",Toast.LENGTH_SHORT).show();
                }
            });

        }catch (Exception e){
            pb.setVisibility(View.GONE);
            Log.e("RESPONSE", "Exception 6- "+e.getMessage());
            Toast.makeText(KeygenDetailActivity.this,"Something went wrong",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Scales the rotated photo to exactly 200 by 300 pixels, compresses it as JPEG and writes it
     * to a new timestamped file. It returns null and shows a toast when any step fails, including
     * a null bitmap.
     */
    public File getBitmapFile(){

        File file = null;
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int newWidth = 200;
            int newHeight = 300;

            // calculate the scale
            float scaleWidth = ((float) newWidth) / width;
            // The two scales are computed separately, so the aspect ratio is not kept. For
            // example, 1000 by 1500 scales by 0.2 and 0.2, but 1200 by 1600 scales by about 0.167
            // and 0.1875.
            float scaleHeight = ((float) newHeight) / height;

            // createa matrix for the manipulation
            Matrix matrix = new Matrix();

            // resize the bit map
            matrix.postScale(scaleWidth, scaleHeight);

            // Passing true turns on bilinear filtering, which gives a smoother result when
            // shrinking.
            Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);


            ByteArrayOutputStream bytes = new ByteArrayOutputStream();

            // Quality 40 out of 100 keeps the upload small at the cost of visible compression.
            resizedBitmap.compress(Bitmap.CompressFormat.JPEG  , 40, bytes);


            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

            String imageFileName = "JPEG_" + timeStamp + "_";

            // Uses the same directory choice as createImageFile, so both files sit together.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            {
                file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                        + File.separator + imageFileName+".jpg");
            }
            else{
                file = new File(getExternalCacheDir() + File.separator+ imageFileName+".jpg");
            }

            // The output stream is closed only after a successful write; when the write throws,
            // the catch returns null.
            file.createNewFile();

            //write the bytes in file
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(bytes.toByteArray());
            fos.close();

        }catch (Exception e){
            e.printStackTrace();
            file = null;
            Toast.makeText(KeygenDetailActivity.this,"Something went wrong",Toast.LENGTH_SHORT).show();

        }
        return file;
    }
    //gets the current location, then sends the uninstall request
    private void getLocation(){

        // Takes a location fix for the release request. Without permission it sends right away
        // with the last known location; otherwise it asks for updates and arms a ten-second
        // fallback.
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // Without either location permission, lastLocation gets null from getLastBestLocation, so
        // the release is sent with empty coordinates.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
        {
            lastLocation();
            return;
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mLocationRequest = new LocationRequest();
            mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

            locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
            builder.addLocationRequest(mLocationRequest);

            LocationSettingsRequest mLocationSettingsRequest = builder.build();
            // The result of this settings check is not observed; gpsMethodDialog has already
            // handled the settings before this point.
            LocationServices.getSettingsClient(getApplicationContext()).checkLocationSettings(mLocationSettingsRequest);


            mFusedLocationClient = new FusedLocationProviderClient() {
                @Override
                public Task<Void> flushLocations() {
                    return null;
                }

                @Override
                public ApiKey<Api.ApiOptions.NoOptions> getApiKey() {
                    return null;
                }

                @Override
                public Task<Location> getCurrentLocation(int i, @Nullable CancellationToken cancellationToken) {
                    return null;
                }

                @Override
                public Task<Location> getCurrentLocation(@NonNull CurrentLocationRequest currentLocationRequest, @Nullable CancellationToken cancellationToken) {
                    return null;
                }

                @Override
                public Task<Location> getLastLocation() {
                    return null;
                }

                @Override
                public Task<Location> getLastLocation(LastLocationRequest request) {
                    return null;
                }

                @Override
                public Task<LocationAvailability> getLocationAvailability() {
                    return null;
                }

                @Override
                public Task<Void> removeLocationUpdates(@NonNull PendingIntent pendingIntent) {
                    return null;
                }

                @Override
                public Task<Void> removeLocationUpdates(@NonNull LocationCallback locationCallback) {
                    return null;
                }

                @Override
                public Task<Void> removeLocationUpdates(@NonNull com.google.android.gms.location.LocationListener locationListener) {
                    return null;
                }

                @Override
                public Task<Void> requestLocationUpdates(@NonNull LocationRequest locationRequest, @NonNull PendingIntent pendingIntent) {
                    return null;
                }

                @Override
                public Task<Void> requestLocationUpdates(@NonNull LocationRequest locationRequest, @NonNull LocationCallback locationCallback, @Nullable Looper looper) {
                    return null;
                }

                @Override
                public Task<Void> requestLocationUpdates(@NonNull LocationRequest locationRequest, @NonNull com.google.android.gms.location.LocationListener locationListener, @Nullable Looper looper) {
                    return null;
                }

                @Override
                public Task<Void> requestLocationUpdates(@NonNull LocationRequest locationRequest, @NonNull Executor executor, @NonNull LocationCallback locationCallback) {
                    return null;
                }

                @Override
                public Task<Void> requestLocationUpdates(@NonNull LocationRequest locationRequest, @NonNull Executor executor, @NonNull com.google.android.gms.location.LocationListener locationListener) {
                    return null;
                }

                @Override
                public Task<Void> setMockLocation(Location location) {
                    return null;
                }

                @Override
                public Task<Void> setMockMode(boolean b) {
                    return null;
                }
            };
            mFusedLocationClient.requestLocationUpdates(mLocationRequest, locationCallback, null);
        }
        else{
            // Below API 26, updates come straight from LocationManager with a 1 ms minimum
            // interval and a 1 m minimum distance, using the network provider when it is on and
            // GPS otherwise.
            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1, 1, this);
            } else {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1, 1, this);
            }

        }

        // flag is cleared before the timer is armed. If onLocationChanged has not set it within
        // 10,000 ms, lastLocation sends the release with the best cached fix.
        flag = false;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if(! flag) {

                    // Do something after 10s = 10000ms
                    lastLocation();
                }
            }
        }, 10000);
    }

    /**
     * Fallback path: takes the newer of the cached GPS and network fixes, which may be null, and
     * sends the release with it.
     */
    private void lastLocation(){
        Location new_loc = null;
        new_loc=getLastBestLocation();

        uninstall(new_loc);

    }

    /**
     * Picks the newer of the two cached fixes and treats a missing one as time 0. For example, GPS
     * at 5000 and network at 3000 returns the GPS fix; equal times, or a GPS fix no newer, return
     * the network fix; with both missing it returns null.
     */
    private Location getLastBestLocation()
    {
        Location gpslocation = null;
        Location networkLocation = null;
        long GPSLocationTime = 0;
        long NetLocationTime = 0;

        try {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return null;
            }

            //For GPS
            gpslocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            networkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            // If we have GPS Location
            if (null == gpslocation) {
                GPSLocationTime=0;
            }
            else {
                GPSLocationTime = gpslocation.getTime();
            }
            // If we have network Location
            if (null == networkLocation)
            {
                NetLocationTime = 0;
            }
            else
            {
                NetLocationTime = networkLocation.getTime();
            }
            if ( 0 < GPSLocationTime - NetLocationTime ) {
                return gpslocation;}
            else {return networkLocation;}

        }catch (Exception e){

            e.printStackTrace();
        }
        return null;
    }

    /**
     * Stops location updates first, so later fixes do not send the release again, then posts the
     * release request with the device model and coordinates.
     */
    private void uninstall(Location location){
        try {

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                FusedLocationProviderClient mFusedLocationClient = LocationServices.getFusedLocationProviderClient(getApplicationContext());
                mFusedLocationClient.removeLocationUpdates(locationCallback);
            }
            else{
                if (locationManager != null) {
                    // On the pre-O path this activity itself was registered as the listener, so it
                    // is removed here.
                    locationManager.removeUpdates(this);
                }
            }

        } catch (Exception exx) {
            try {
                exx.printStackTrace();
            }catch (Exception e){
                pb.setVisibility(View.GONE);
                Toast.makeText(KeygenDetailActivity.this,"Something went wrong",Toast.LENGTH_SHORT).show();
                return;
            }

        }

        try {
            // A null location sends empty latitude and longitude strings instead of failing.
            if (location == null)
            {
                lat = "";
                lng = "";
            }
            else {
                lat = String.valueOf(location.getLatitude());
                lng = String.valueOf(location.getLongitude());
            }
            Call<CommonPost>call;
            // The action text "RELEASE" is sent to the plain or _qrfl uninstall endpoint, chosen
            // by product.
            if (product == 1)
                call = RetrofitClient.getPostService().uninstall_fl(code_id,imei_num,"RELEASE",RetailerId,deviceModel,lat,lng);
            else
                call = RetrofitClient.getPostService().uninstall_qrfl(code_id,imei_num,"RELEASE",RetailerId,deviceModel,lat,lng);
            call.enqueue(new Callback<CommonPost>() {
                @Override
                public void onResponse(Call<CommonPost> call, Response<CommonPost> response) {

                    try {

                        pb.setVisibility(View.GONE);
                        if (response.isSuccessful()){

                            CommonPost commonPost = response.body();

                            // On success the server message is shown in a dialog that cannot be
                            // cancelled, and its OK button finishes the screen because the device
                            // record is gone.
                            if (commonPost.getResponse().equalsIgnoreCase("success")){
                                new AlertDialog.Builder(KeygenDetailActivity.this)
                                        .setIcon(R.drawable.lock)
                                        .setTitle("Alert!")
                                        .setMessage(commonPost.getMessage())
                                        .setCancelable(false)
                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int whichButton) {
                                                finish();
                                                dialog.dismiss();

                                            }
                                        })
                                        .show();

                            }
                            else {
                                Toast.makeText(KeygenDetailActivity.this,commonPost.getMessage(),Toast.LENGTH_SHORT).show();
                            }


                        }

                    }catch (Exception e){
                        pb.setVisibility(View.GONE);
                        Toast.makeText(KeygenDetailActivity.this,"Something went wrong",Toast.LENGTH_SHORT).show();
                    }


                }

                @Override
                public void onFailure(Call<CommonPost> call, Throwable t) {
                    pb.setVisibility(View.GONE);
                    Toast.makeText(KeygenDetailActivity.this,"Something went wrong",Toast.LENGTH_SHORT).show();


                }
            });
        }catch (Exception es){
            pb.setVisibility(View.GONE);
            Toast.makeText(KeygenDetailActivity.this,"Something went wrong",Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Receives fixes from both LocationManager and the fused callback. Setting flag first stops
     * the ten-second fallback from sending a second release.
     */
    @Override
    public void onLocationChanged(Location location) {

        try {
            flag = true;
            uninstall(location);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds a readable model name. For example, manufacturer "acme" with model "X1" gives "Acme
     * X1", while model "acme X1" already starts with the maker and gives "Acme X1" on its own.
     */
    private String getDeviceModel() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Uppercases only the first character. For example, "acme" becomes "Acme", an already
     * capitalized string is returned unchanged, and null or empty gives "".
     */
    private String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    /**
     * Posts the remark together with the price, month and interest values for this code and
     * retailer, and shows a saved message on success.
     */
    public void retailer_remark(String remark_check,String pprice,String mmonth,String downpayment,String interest ){
        try {

            pb.setVisibility(View.VISIBLE);
            Call<CommonPost>call = RetrofitClient.getPostService().retailer_remark(code_id,imei_num,remark_check,RetailerId,pprice,mmonth,interest);
            call.enqueue(new Callback<CommonPost>() {
                @Override
                public void onResponse(Call<CommonPost> call, Response<CommonPost> response) {

                    try {

                        pb.setVisibility(View.GONE);
                        if (response.isSuccessful()){

                            CommonPost commonPost = response.body();
                            if (commonPost.getResponse().equalsIgnoreCase("success")){

                                Toast.makeText(getApplicationContext(),getResources().getString(R.string.SaveSuccessfully),Toast.LENGTH_LONG).show();

                            }
                            else {
                                Toast.makeText(KeygenDetailActivity.this,commonPost.getMessage(),Toast.LENGTH_SHORT).show();
                            }

                        }

                    }catch (Exception e){
                        Toast.makeText(KeygenDetailActivity.this,"Something went wrong",Toast.LENGTH_SHORT).show();



                    }

                }

                @Override
                public void onFailure(Call<CommonPost> call, Throwable t) {
                    pb.setVisibility(View.GONE);
                    Toast.makeText(KeygenDetailActivity.this,"Something went wrong",Toast.LENGTH_SHORT).show();



                }
            });

        }catch (Exception e){
            pb.setVisibility(View.GONE);
            Toast.makeText(KeygenDetailActivity.this,"Something went wrong",Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Only asks the server to request a new location from the device and shows its reply. The
     * coordinates on screen change after the next getUserData.
     */
    public void get_location(){
        try {
            pb.setVisibility(View.VISIBLE);
            Call<CommonPost> call = RetrofitClient.getPostService().get_location(code_id,imei_num,RetailerId);
            call.enqueue(new Callback<CommonPost>() {

                @Override
                public void onResponse(Call<CommonPost> call, Response<CommonPost> response) {
                    try {
                        pb.setVisibility(View.GONE);
                        if (response.isSuccessful()){

                            CommonPost commonPost = response.body();
                            if (commonPost.getResponse().equalsIgnoreCase("success"))
                            {
                                Toast.makeText(KeygenDetailActivity.this,commonPost.getMessage(),Toast.LENGTH_SHORT).show();
                            }

                            else {
                                Toast.makeText(KeygenDetailActivity.this, commonPost.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }catch (Exception e){
                        Toast.makeText(KeygenDetailActivity.this,"Something went wrong",Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<CommonPost> call, Throwable t) {
                    pb.setVisibility(View.GONE);
                    Toast.makeText(KeygenDetailActivity.this,"Something went wrong",Toast.LENGTH_SHORT).show();

                }
            });
        }catch (Exception e){
            pb.setVisibility(View.GONE);
            Toast.makeText(KeygenDetailActivity.this,"Something went wrong",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * "YES" requests activation and "NO" deactivation. On success the status shows as pending
     * right away, and the dialog asks the user to refresh, because this method does not reload.
     */
    public void activate(String status){
        try {
            pb.setVisibility(View.VISIBLE);
            Call<CommonPost> call = RetrofitClient.getPostService().activate(code_id,imei_num,RetailerId,status);
            call.enqueue(new Callback<CommonPost>() {

                @Override
                public void onResponse(Call<CommonPost> call, Response<CommonPost> response) {
                    try {
                        pb.setVisibility(View.GONE);
                        if (response.isSuccessful()){

                            CommonPost commonPost = response.body();
                            if (commonPost.getResponse().equalsIgnoreCase("success"))
                            {

                                Toast.makeText(KeygenDetailActivity.this,commonPost.getMessage(),Toast.LENGTH_SHORT).show();
                                String title;
                                // For example, "YES" shows "Activated (Pending)" until a later
                                // getUserData finds the device response matching the request.
                                if (status.equals("YES"))
                                {
                                    title = "Request Send for Activate";
                                    activation_status.setText("Activated (Pending)");
                                }

                                else
                                {
                                    title = "Request Send for Deactivate";
                                    activation_status.setText("Deactivated (Pending)");
                                }

                                new AlertDialog.Builder(KeygenDetailActivity.this)
                                        .setIcon(R.drawable.app_logo)
                                        .setTitle(title)
                                        .setMessage("Click on the refresh icon")
                                        .setCancelable(false)
                                        .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int whichButton) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .show();

                            }

                            else {
                                Toast.makeText(KeygenDetailActivity.this, commonPost.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }catch (Exception e){

                        Toast.makeText(KeygenDetailActivity.this,"Something went wrong",Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<CommonPost> call, Throwable t) {
                    pb.setVisibility(View.GONE);
                    Toast.makeText(KeygenDetailActivity.this,"Something went wrong",Toast.LENGTH_SHORT).show();

                }
            });
        }catch (Exception e){
            pb.setVisibility(View.GONE);
            Toast.makeText(KeygenDetailActivity.this,"Something went wrong",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the app-lock request, "YES" to lock and "NO" to unlock. On success it toasts a
     * matching message and reloads so the app-lock label and menu items update.
     */
    public void lock(String status){
        try {
            pb.setVisibility(View.VISIBLE);
            Call<CommonPost> call = RetrofitClient.getPostService().app_lock(code_id,imei_num,RetailerId,status);
            call.enqueue(new Callback<CommonPost>() {


                @Override
                public void onResponse(Call<CommonPost> call, Response<CommonPost> response) {
                    try {
                        pb.setVisibility(View.GONE);
                        if (response.isSuccessful()){

                            CommonPost commonPost = response.body();
                            if (commonPost.getResponse().equalsIgnoreCase("success"))
                            {
                                Toast.makeText(KeygenDetailActivity.this,commonPost.getMessage(),Toast.LENGTH_SHORT).show();
                                String title;
                                if (status.equals("YES"))
                                    title = "Request Send for App Lock";
                                else
                                    title = "Request Send for App Unlock";
                                Toast.makeText(KeygenDetailActivity.this,title,Toast.LENGTH_SHORT).show();
                                getUserData();
                            }

                            else {
                                Toast.makeText(KeygenDetailActivity.this, commonPost.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }catch (Exception e){
                        Toast.makeText(KeygenDetailActivity.this,"Something went wrong",Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<CommonPost> call, Throwable t) {
                    pb.setVisibility(View.GONE);
                    Toast.makeText(KeygenDetailActivity.this,"Something went wrong",Toast.LENGTH_SHORT).show();

                }
            });
        }catch (Exception e){
            pb.setVisibility(View.GONE);
            Toast.makeText(KeygenDetailActivity.this,"Something went wrong",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses the code name shown on screen as the key, so it needs a completed getUserData. On
     * success it reloads, which also fetches the SIM details again.
     */
    public void get_device_status(){
        try {

            pb.setVisibility(View.VISIBLE);
            Call<CommonPost> call = RetrofitClient.getPostService().get_device_status(code.getText().toString());
            call.enqueue(new Callback<CommonPost>() {
                @Override
                public void onResponse(Call<CommonPost> call, Response<CommonPost> response) {
                    try {
                        pb.setVisibility(View.GONE);
                        if (response.isSuccessful()) {

                            CommonPost commonPost = response.body();
                            if (commonPost.getResponse().equalsIgnoreCase("success"))
                            {
                                Toast.makeText(KeygenDetailActivity.this, commonPost.getMessage(), Toast.LENGTH_SHORT).show();
                                getUserData();
                            }

                            else {
                                Toast.makeText(KeygenDetailActivity.this, commonPost.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }catch (Exception e){

                        Toast.makeText(KeygenDetailActivity.this,"Something went wrong",Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(Call<CommonPost> call, Throwable t) {

                    pb.setVisibility(View.GONE);
                    Toast.makeText(KeygenDetailActivity.this,"Something went wrong",Toast.LENGTH_SHORT).show();
                }
            });
        }catch (Exception e){
            pb.setVisibility(View.GONE);
            Toast.makeText(KeygenDetailActivity.this,"Something went wrong",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches the SIM details from the second client with a constant key and writes the last
     * entry's text into sim_details. Failures are only logged, so the field keeps its previous
     * text.
     */
    public void getsimDetails(){

        try {

            Call<SimPost> call = RetrofitClient2.getPostService().getsimDetails(code.getText().toString(),"API_KEY_PLACEHOLDER");
            call.enqueue(new Callback<SimPost>() {
                @Override
                public void onResponse(Call<SimPost> call, Response<SimPost> response) {
                    try {
                        // Also hides the progress bar, since getUserData calls this right after
                        // its own response.
                        pb.setVisibility(View.GONE);
                        if (response.isSuccessful())
                        {

                            SimPost simPost = response.body();
                            if (simPost.getResponse().equalsIgnoreCase("success"))
                            {
                                ArrayList<SimResult> data = simPost.getData();
                                for (int i=0;i<data.size();i++)
                                {
                                    SimResult simResult = data.get(i);
                                    if( ! (simResult.getSim_details() == null || simResult.getSim_details().isEmpty() || simResult.getSim_details().equals("null") ))
                                        sim_details.setText(simResult.getSim_details());
                                    else
                                        sim_details.setText("");

                                }

                            }

                        }
                    }catch (Exception e){

                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<SimPost> call, Throwable t) {

                    t.printStackTrace();

                }
            });

        }catch (Exception e){

            e.printStackTrace();

        }
    }
}
