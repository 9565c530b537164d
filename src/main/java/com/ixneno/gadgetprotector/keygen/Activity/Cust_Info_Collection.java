/*
 * Collects the loan terms for one customer: product price, down payment, interest rate and number
 * of EMIs. It recomputes the remaining amount, the total and the monthly EMI whenever a field
 * changes. In new-customer mode it also gathers a profile photo, from the camera or the gallery,
 * and a signature from a separate screen. Edit mode hides those parts and the skip button. On
 * submit, upload_pic first sends both images as multipart, and only on a "success" reply does
 * update_customer_details post the figures, after which the screen opens DownloadActivity (new) or
 * just finishes (edit). onActivityResult fills picturePath, bitmap, photoFile and sig_image_path,
 * which the next button and the upload methods read later.
 */
package com.ixneno.gadgetprotector.keygen.Activity;

import android.Manifest;
import android.content.DialogInterface;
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
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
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

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Cust_Info_Collection extends AppCompatActivity {

    /**
     * Request codes passed to startActivityForResult, so onActivityResult can tell the camera,
     * gallery and signature replies apart.
     */
    private static final int TAKE_PHOTO_RESULT    = 11;
    private static final int CHOOSE_GALLERY_RESULT = 12, SIGNATURE_RESULT = 13;
    /**
     * Last decoded, rotated profile image, set in onActivityResult and scaled down by
     * getBitmapFile; it stays null until a photo has loaded.
     */
    private Bitmap bitmap = null;
    /**
     * Target file handed to the camera app; onSaveInstanceState keeps its path so the capture can
     * still be found after the activity is recreated.
     */
    private File photoFile = null;
    /**
     * picturePath is set by createImageFile or by a gallery pick; sig_image_path comes from the
     * signature screen's result extra.
     */
    private String picturePath = null, sig_image_path = null;
    private RequestOptions requestOptions;
    private CircleImageView imageView;
    private ImageView sigimageView;
    private Button sigbtn;
    private Button next;
    private EditText productprice, downpay, emiamt, interstrate, totalemi, restofamt, noofemi;
    /**
     * Snapshots of the form fields, taken when the next button is pressed and read later by
     * update_customer_details inside an asynchronous callback.
     */
    private String product_price, down_payment, remaining_amt, interster_rate, total_emi_amt, per_month_emi, code, imei,code_id,emi_months;
    private ProgressBar progressBar;
    private ImageView back_button;
    private Button skip;
    /**
     * Product number from the launching intent, defaulting to 1, passed on unchanged to
     * DownloadActivity.
     */
    private int product;
    private LinearLayout UserPicPart;
    private LinearLayout SignaturePart;
    TextWatcher textWatcher;

    /**
     * Field initializers run before this body, so allReqPermissions, options and isEdit are
     * assigned the same values a second time here.
     */
    public Cust_Info_Collection() {
        this.requestOptions = new RequestOptions();
        this.allReqPermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        this.options = null;
        this.isEdit = false;

        // Attached to product price, interest rate and number of EMIs. calcResult writes only
        // restofamt, totalemi and emiamt, which get no watcher, so a recompute does not trigger
        // itself.
        textWatcher = new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    Cust_Info_Collection.this.calcResult();
                } catch (NumberFormatException e) {
                    // A figure still being typed, such as ".", is no number yet.
                }
            }

        };
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_cust_info_collection);
            // FLAG_SECURE stops screenshots and screen recording of this form and blanks it in the
            // recent-apps list.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            imageView = findViewById(R.id.my_avatar_imageview);
            sigimageView = findViewById(R.id.sigimageview);
            sigbtn = findViewById(R.id.signaturebtn);

            // Tapping the avatar runs the permission chain, which ends in load() once the needed
            // permissions are held.
            imageView.setOnClickListener(v -> Cust_Info_Collection.this.getPermission());

            // The signature screen returns its image path in the "SignatureImagePath" extra,
            // handled under SIGNATURE_RESULT.
            sigbtn.setOnClickListener(v -> {
                Intent intent = new Intent(Cust_Info_Collection.this, Take_Cust_Signature.class);
                startActivityForResult(intent, SIGNATURE_RESULT);
            });

            next = findViewById(R.id.next);
            productprice = findViewById(R.id.deviceprice);
            downpay = findViewById(R.id.downpayment);
            emiamt = findViewById(R.id.EMIAmount);
            noofemi = findViewById(R.id.noofemi);
            restofamt = findViewById(R.id.restamt);
            totalemi = findViewById(R.id.totalemi);
            interstrate = findViewById(R.id.interstrate);
            progressBar = findViewById(R.id.progressBar);
            back_button = findViewById(R.id.back_button);
            skip = findViewById(R.id.skip);
            UserPicPart = findViewById(R.id.UserPicPart);
            SignaturePart = findViewById(R.id.SignaturePart);

            productprice.addTextChangedListener(textWatcher);
            // The down payment uses its own watcher, which first checks that the payment does not
            // exceed the price before recomputing.
            downpay.addTextChangedListener(textWatcher1);
            interstrate.addTextChangedListener(textWatcher);
            noofemi.addTextChangedListener(textWatcher);

            back_button.setOnClickListener(v -> onBackPressed());

            // Skip moves on without saving anything. Note the key mapping, which matches the
            // success path: "code_id" carries code and "code_number" carries code_id.
            skip.setOnClickListener(v -> {
                Intent intent = new Intent(Cust_Info_Collection.this, DownloadActivity.class);
                intent.putExtra("code_id", code);
                intent.putExtra("imei", imei);
                intent.putExtra("code_number", code_id);
                intent.putExtra("product", product);
                startActivity(intent);
                finish();
            });

            isEdit = getIntent().getBooleanExtra("isEdit", false);
            // Restores the camera target so a TAKE_PHOTO_RESULT that arrives after recreation
            // still has a file to read.
            if (savedInstanceState != null && savedInstanceState.getString("photoFile") != null) {
                photoFile = new File(savedInstanceState.getString("photoFile"));
            }

            // Edit mode never reads code and imei, so they stay null; that does no harm because
            // edit mode never opens DownloadActivity.
            if (isEdit) {
                UserPicPart.setVisibility(View.GONE);
                // INVISIBLE keeps the signature area's space in the layout, while GONE removes the
                // photo area and the skip button entirely.
                SignaturePart.setVisibility(View.INVISIBLE);
                skip.setVisibility(View.GONE);

                next.setText("SUBMIT");

            } else {
                UserPicPart.setVisibility(View.VISIBLE);
                SignaturePart.setVisibility(View.VISIBLE);
                skip.setVisibility(View.VISIBLE);

                code = getIntent().getStringExtra("code");
                imei = getIntent().getStringExtra("imei");

                next.setText("NEXT");
            }

            // code_id is read in both modes; it identifies the record sent by
            // update_customer_details.
            code_id = getIntent().getStringExtra("code_number");
            product = getIntent().getIntExtra("product", 1);

            next.setOnClickListener(view -> {
                // CheckAllFields only checks that fields are non-empty, and the down payment is
                // not required.
                if (CheckAllFields()) {

                    // Values are copied now because the upload runs in two network steps and the
                    // fields could change before update_customer_details reads them.
                    product_price = productprice.getText().toString();
                    down_payment = downpay.getText().toString();
                    remaining_amt = restofamt.getText().toString();
                    emi_months = noofemi.getText().toString();
                    interster_rate = interstrate.getText().toString();
                    total_emi_amt = totalemi.getText().toString();
                    per_month_emi = emiamt.getText().toString();

                    if (CheckNetwork.isInternetAvailable(Cust_Info_Collection.this)) {
                        if (isEdit) {
                            // Edit mode sends empty image parts and then the figures, with no
                            // confirmation dialog.
                            upload_pic(null,null);
                        }
                        else {
                            // A path alone does not mean a file exists. picturePath is set as soon
                            // as the camera is launched, even if the capture is later cancelled.
                            // getBitmapFile returns null when no bitmap was loaded. A missing file
                            // is left out (null), and sends the user through the confirmation
                            // dialog, which names it.
                            if (picturePath != null || sig_image_path != null) {
                                File customer_file = getBitmapFile();
                                File signature_file = sig_image_path == null ? null : new File(sig_image_path);
                                if (customer_file != null && !customer_file.exists())
                                    customer_file = null;
                                if (signature_file != null && !signature_file.exists())
                                    signature_file = null;
                                // Only when both files exist does the upload start at once;
                                // otherwise the dialog names what is missing.
                                if (customer_file == null || signature_file == null)
                                    upload(customer_file, signature_file);
                                else
                                    upload_pic(customer_file, signature_file);
                            } else {
                                // Neither image was attempted, so the dialog asks about both.
                                upload(null, null);
                            }
                        }
                    } else {
                        Toast.makeText(Cust_Info_Collection.this, "No Internet Connection. Please Check Your Internet Connection", Toast.LENGTH_LONG).show();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the missing-items text from whichever argument is null. Both null gives " Profile Pic
     * and Signature Pic?", only the photo null gives " Profile Pic", and only the signature null
     * gives " Signature Pic".
     */
    private void upload(File customer_pic, File signature_pic) {

        try {
            String missing = "";
            if (customer_pic == null)
                missing += " Profile Pic";

            if (signature_pic == null) {
                if (missing.isEmpty())
                    missing += " Signature Pic";
                else
                    missing += " and Signature Pic?";
            }


            // The dialog cannot be dismissed by tapping outside it. The button labelled "Yes" sits
            // in the negative slot and starts the upload with the same, possibly null, files,
            // while "No" in the positive slot only closes it.
            new AlertDialog.Builder(this)
                    .setIcon(R.drawable.app_logo)
                    .setTitle("Alert!")
                    .setMessage("Are you sure you want to upload without" + missing)
                    .setCancelable(false)
                    .setPositiveButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            upload_pic(customer_pic, signature_pic);
                            dialog.dismiss();
                        }
                    })
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for one permission at a time. On API 33 and later it needs CAMERA and then
     * READ_MEDIA_IMAGES; below that it needs CAMERA, READ_EXTERNAL_STORAGE and
     * WRITE_EXTERNAL_STORAGE. Only when all are held does it open the picker.
     */
    private void getPermission() {

        int permissionstatus = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int Media_permissionstatus = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES);
        int R_permissionstatus = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int W_permissionstatus = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (permissionstatus == PackageManager.PERMISSION_GRANTED) {
                if (Media_permissionstatus == PackageManager.PERMISSION_GRANTED) {
                    load();
                } else {
                    ActivityCompat.requestPermissions(Cust_Info_Collection.this, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, PERMISSION_REQUEST_MEDIA_FILE);
                }
            } else {
                ActivityCompat.requestPermissions(Cust_Info_Collection.this, new String[]{Manifest.permission.CAMERA}, PERMISSION_REQUEST_CAMERA);
            }
        } else {
            if (permissionstatus == PackageManager.PERMISSION_GRANTED) {
                if (R_permissionstatus == PackageManager.PERMISSION_GRANTED) {
                    if (W_permissionstatus == PackageManager.PERMISSION_GRANTED) {
                        load();
                    } else {
                        ActivityCompat.requestPermissions(Cust_Info_Collection.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_WRITE_STORAGE);
                    }
                } else {
                    ActivityCompat.requestPermissions(Cust_Info_Collection.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_READ_STORAGE);
                }
            } else {
                ActivityCompat.requestPermissions(Cust_Info_Collection.this, new String[]{Manifest.permission.CAMERA}, PERMISSION_REQUEST_CAMERA);
            }
        }
    }

    /**
     * Codes for the single-permission requests in getPermission. onRequestPermissionsResult passes
     * them to its default branch, so after granting one, the user taps the avatar again to go on
     * to the next check.
     */
    private final int PERMISSION_REQUEST_CAMERA = 101;
    private final int PERMISSION_REQUEST_WRITE_STORAGE = 102;
    private final int PERMISSION_REQUEST_READ_STORAGE = 103;
    private final int PERMISSION_REQUEST_MEDIA_FILE = 104;

    /**
     * Down-payment watcher. For example, price 10000 and down payment 12000 gives -2000, so it
     * shows a toast and clears the field. Clearing fires the watcher again with an empty payment,
     * counted as 0, which then recomputes.
     */
    TextWatcher textWatcher1 = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            Editable dp = downpay.getText();
            Editable pp = productprice.getText();

            double dper = 0, pprice;

            try {
                if (pp != null && pp.length() >= 1)
                    pprice = Double.parseDouble(pp.toString());
                else
                    pprice = 0;

                if (dp != null && dp.length() >= 1)
                    dper = Double.parseDouble(dp.toString());

                // A down payment equal to the price gives exactly 0, which is not below 0, so it
                // is accepted and leaves a remaining amount of 0.
                if ((pprice - dper) < 0) {
                    Toast.makeText(getApplicationContext(), "Down Payment Must be less than Product Price", Toast.LENGTH_LONG).show();
                    downpay.setText("");
                } else calcResult();
            } catch (NumberFormatException e) {
                // A figure still being typed, such as ".", is no number yet.
            }
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }
    };

    // Remaining amount plus flat interest, spread evenly over the number of EMIs
    private void calcResult() throws NumberFormatException {

        // A field that is empty or null counts as 0. A value that cannot be parsed throws
        // NumberFormatException out to the calling watcher, which ignores it.
        Editable ra = this.restofamt.getText();

        Editable n = this.noofemi.getText();
        Editable i = this.interstrate.getText();
        Editable p = this.productprice.getText();
        Editable dp = this.downpay.getText();
        Editable em = this.emiamt.getText();
        Editable te = this.totalemi.getText();


        double rta = 0, ir, n_of_month, pprice, dpper;

        if (ra != null && ra.length() >= 1)
            rta = Double.parseDouble(ra.toString());

        if (i != null && i.length() >= 1)
            ir = Double.parseDouble(i.toString());
        else
            ir = 0;

        if (n != null && n.length() >= 1)
            n_of_month = Double.parseDouble(n.toString());
        else
            n_of_month = 0;

        if (p != null && p.length() >= 1)
            pprice = Double.parseDouble(p.toString());
        else
            pprice = 0;

        if (dp != null && dp.length() >= 1)
            dpper = Double.parseDouble(dp.toString());
        else
            dpper = 0;

        if (em != null && em.length() >= 1)
            rta = Double.parseDouble(em.toString());

        if (te != null && te.length() >= 1)
            rta = Double.parseDouble(te.toString());


        // Flat interest on the financed part. For example, price 20000, down payment 5000, rate 10
        // and 12 EMIs give 15000 remaining, 1500 interest, 16500 in total and 1375.00 a month.
        double reamt = pprice - dpper;
        double totalemiamount = ((ir / 100 * reamt) + reamt);
        // With zero EMIs and a non-zero total, this double division yields Infinity rather than
        // throwing.
        double permonthemi = totalemiamount / n_of_month;


        // Logs every recompute at error level under the tag "calcResult: ".
        Log.e("calcResult: ", "" + permonthemi + " = " + totalemiamount + " + " + n_of_month);

        this.restofamt.setText(Double.toString(reamt));
        // The second setText replaces the first, so each field shows two decimals, e.g. 8960.00,
        // with a point in every locale so that the next calcResult can parse it back.
        this.restofamt.setText(String.format(Locale.US, "%1.2f", reamt));

        this.totalemi.setText(Double.toString(totalemiamount));
        this.totalemi.setText(String.format(Locale.US, "%1.2f", totalemiamount));

        this.emiamt.setText(Double.toString(permonthemi));
        this.emiamt.setText(String.format(Locale.US, "%1.2f", permonthemi));

        // Formatting Infinity with %f prints "Infinity", so the EMI field is emptied instead, and
        // CheckAllFields then blocks submission until a valid count is entered.
        if (this.emiamt.getText().toString().equals("Infinity"))
            this.emiamt.setText("");

    }


    /**
     * Checks run in a fixed order, and the first empty field shows its toast and stops the rest,
     * so only one message shows at a time.
     */
    private boolean CheckAllFields() {
        // checking the we should not pass any empty fields in the primary details.
        if (productprice.length() == 0) {
            Toast.makeText(this, "Please enter product price", Toast.LENGTH_LONG).show();
            return false;
        }

        if (emiamt.length() == 0) {
            Toast.makeText(this, "Emi amount should not be empty", Toast.LENGTH_LONG).show();
            return false;
        }

        if (totalemi.length() == 0) {
            Toast.makeText(this, "Total Emi amount should not be empty", Toast.LENGTH_LONG).show();
            return false;
        }

        if (interstrate.length() == 0) {
            Toast.makeText(this, "Please enter interest rate", Toast.LENGTH_LONG).show();
            return false;
        }


        if (noofemi.length() == 0) {
            Toast.makeText(this, "Please enter number of emi", Toast.LENGTH_LONG).show();
            return false;
        }


        return true;
    }


    /**
     * Scales the loaded bitmap to exactly 200 by 300 pixels, without keeping the aspect ratio, and
     * saves it as a JPEG at quality 40. For example, 1000 by 1500 gives factors of 0.2 and 0.2.
     * When bitmap is null, getWidth throws before root is set, so the method returns null.
     */
    public File getBitmapFile() {

        File root = null;
        try {
            int newHeight, newWidth;
            float scaleX, scaleY;

            int originalWidth = this.bitmap.getWidth();
            int originalHeight = this.bitmap.getHeight();

            newWidth = 200;
            newHeight = 300;

            scaleX = ((float) newWidth) / originalWidth;
            scaleY = ((float) newHeight) / originalHeight;

            Matrix matrix = new Matrix();
            matrix.postScale(scaleX, scaleY);
            Bitmap scaledBItmap = Bitmap.createBitmap(this.bitmap, 0, 0, originalWidth, originalHeight, matrix, true);


            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            scaledBItmap.compress(Bitmap.CompressFormat.JPEG, 40, bytes);

            // Names have one-second resolution and use the default locale. The file goes to the
            // public Pictures folder on API 30 and later, and to the app's external cache dir
            // below that.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            String imageFileName = "JPEG_" + timeStamp + "_";

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                root = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + imageFileName + ".jpg");
            } else {
                root = new File(getExternalCacheDir() + File.separator + imageFileName + ".jpg");
            }
            // createNewFile returns false if the file already exists; the stream below overwrites
            // it either way.
            root.createNewFile();
            FileOutputStream fo = new FileOutputStream(root);
            fo.write(bytes.toByteArray());
            fo.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return root;
    }

    /**
     * Full set used by checkAllNecessaryPermissions and checkPermissionsGranted, unlike the
     * stepwise checks in getPermission.
     */
    private String[] allReqPermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};


    /**
     * Requests every missing permission in one dialog under PERMISSIONS_REQUEST_CODE_1.
     * onRequestPermissionsResult then opens the picker only if all of them were granted.
     */
    public void checkAllNecessaryPermissions() {
        ArrayList<String> notGrantedPermissions = new ArrayList<>();
        for (String permission : allReqPermissions) {
            if (!checkPermission(permission)) {
                notGrantedPermissions.add(permission);
            }
        }
        if (notGrantedPermissions.size() > 0) {
            ActivityCompat.requestPermissions(this, notGrantedPermissions.toArray(new String[0]), PERMISSIONS_REQUEST_CODE_1);
        } else {
            load();
        }
    }

    /**
     * The picker's labels, plus the dialog and the chosen index, stored by load's click listener
     * for loadChoosePhoto to read.
     */
    private CharSequence[] options = null;
    private DialogInterface Dialog;
    private int Item;

    /**
     * A dialog built with setItems closes on any item click, so the choice is forwarded through
     * the Dialog and Item fields.
     */
    private void load() {
        options = new CharSequence[]{"Take Photo", "Choose from Gallery", "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("Choose Profile Photo");
        builder.setItems(options, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int item) {
                Dialog = dialog;
                Item = item;
                loadChoosePhoto();

            }
        });
        builder.show();
    }

    /**
     * Picks the action by comparing label text. The Cancel entry is matched against the
     * R.string.Cancel resource rather than the literal in options.
     */
    private void loadChoosePhoto() {

        if (options[Item].equals("Take Photo")) {
            openCamera();
        } else if (options[Item].equals("Choose from Gallery")) {
            loadGallery();
        } else if (options[Item].equals(getResources().getString(R.string.Cancel))) {
            Dialog.dismiss();
        }
    }

    /**
     * createImageFile makes an empty file and sets picturePath before the camera starts. The URI
     * comes from FileProvider under the CommonUtils.fileprovider authority. Any failure, such as
     * no camera app or an IO error, shows a toast and falls back to the gallery.
     */
    private void openCamera() {

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        try {
            photoFile = createImageFile();
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, CommonUtils.fileprovider, photoFile));
            startActivityForResult(takePictureIntent, TAKE_PHOTO_RESULT);
        } catch (Exception e) {

            Toast.makeText(getApplicationContext(), getResources().getString(R.string.TakePhotoNotAvailable), Toast.LENGTH_LONG).show();
            loadGallery();
        }
    }

    private void loadGallery() {
        // ACTION_PICK on the external images collection returns a content URI, which
        // onActivityResult resolves to a file path.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, CHOOSE_GALLERY_RESULT);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera may outlive this instance; its result is read from photoFile.
        if (photoFile != null) {
            outState.putString("photoFile", photoFile.getAbsolutePath());
        }
    }

    /**
     * Creates the empty target file for the camera and records its absolute path in picturePath as
     * a side effect.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";

        File image;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            image = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + imageFileName + ".jpg");
        } else {
            image = new File(getExternalCacheDir() + File.separator + imageFileName + ".jpg");
        }
        image.createNewFile();
        picturePath = image.getAbsolutePath();
        return image;
    }

    /**
     * Sends only the file names, or an empty string when a file is null, along with the figures
     * snapshotted in onCreate. The images themselves were already sent by upload_pic. The progress
     * bar is hidden on every outcome.
     */
    public void update_customer_details(File file, File file1) {
        String file_name="", filename1="";

        try {
            if (file != null)
                file_name = file.getName();
            if (file1 != null)
                filename1 = file1.getName();

            Call<CommonPost> call = RetrofitClient.getPostService().customer_details_update(code_id, product_price, down_payment, remaining_amt, emi_months, interster_rate, total_emi_amt, per_month_emi, file_name, filename1);

            call.enqueue(new Callback<CommonPost>() {
                @Override
                public void onResponse(Call<CommonPost> call, Response<CommonPost> response) {

                    try {
                        progressBar.setVisibility(View.GONE);
                        if (response.isSuccessful()) {
                            CommonPost commonPost = response.body();
                            // If a successful response has no body, commonPost is null and the
                            // resulting exception lands in the catch below as "Something went
                            // wrong".
                            if (commonPost.getResponse().equalsIgnoreCase("success")) {
                                Toast.makeText(Cust_Info_Collection.this, commonPost.getMessage(), Toast.LENGTH_SHORT).show();

                                // Edit mode only closes the screen; new mode moves on with the
                                // same extras as the skip button.
                                if (!isEdit) {
                                    Intent intent = new Intent(Cust_Info_Collection.this, DownloadActivity.class);
                                    intent.putExtra("code_id", code);
                                    intent.putExtra("imei", imei);
                                    intent.putExtra("code_number", code_id);
                                    intent.putExtra("product", product);
                                    startActivity(intent);
                                }
                                finish();

                            } else {
                                Toast.makeText(Cust_Info_Collection.this, commonPost.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(Cust_Info_Collection.this, response.message(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception ex) {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(Cust_Info_Collection.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<CommonPost> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(Cust_Info_Collection.this, "Something went wrong", Toast.LENGTH_SHORT).show();

                }
            });
        } catch (Exception e) {
            progressBar.setVisibility(View.GONE);
            Toast.makeText(Cust_Info_Collection.this, "Something went wrong", Toast.LENGTH_SHORT).show();
        }

    }
    //Permissions

    private static final int PERMISSIONS_REQUEST_CODE_1 = 2;

    /**
     * Only the all-at-once request from checkAllNecessaryPermissions opens the picker here; every
     * other code goes to the default branch.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSIONS_REQUEST_CODE_1:
                if (!checkPermissionsGranted())
                    Toast.makeText(getApplicationContext(), "You have not granted all necessary permissions for to function properly. Grant permissions from settings afterwards.", Toast.LENGTH_LONG).show();
                else
                    load();
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Returns false at the first permission in allReqPermissions that is not granted.
     */
    public boolean checkPermissionsGranted() {
        for (String permission : this.allReqPermissions) {
            if (!checkPermission(permission)) {
                return false;
            }
        }
        return true;
    }

    private boolean checkPermission(String permission) {
        return ActivityCompat.checkSelfPermission(getApplicationContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Routes each reply by request code. A camera result reads the file that photoFile points to,
     * a gallery result resolves the picked URI to a path, and a signature result stores the
     * returned path. A cancelled reply changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode != TAKE_PHOTO_RESULT) {
            if (requestCode == CHOOSE_GALLERY_RESULT) {
                // The DATA column gives a file path for the picked image.
                if (resultCode == RESULT_OK && intent != null) {
                    Uri data = intent.getData();
                    String[] projection = new String[]{MediaStore.Images.Media.DATA};
                    if (data != null) {
                        Cursor cursor = getContentResolver().query(data, projection, null, null, null);
                        if (cursor != null) {
                            int columnIndex = cursor.getColumnIndex(projection[0]);
                            // moveToFirst must succeed before getString can read the row, and a
                            // missing column gives index -1.
                            if (!cursor.moveToFirst() || columnIndex < 0) {
                                cursor.close();
                                return; // no row or no path: the earlier photo stays
                            }
                            ImageRotator imageRotator = new ImageRotator();
                            this.picturePath = cursor.getString(columnIndex);
                            try {
                                this.bitmap = imageRotator.rotateImage(this.picturePath);
                            } catch (IOException e) {
                                this.bitmap = null;
                            }
                            // When rotation yields nothing, the file is decoded as is and shown
                            // without requestOptions; bitmap may still be null if decoding fails.
                            if (this.bitmap == null) {
                                this.bitmap = BitmapFactory.decodeFile(this.picturePath);
                                Glide.with(this).load(this.bitmap).into(imageView);
                            } else {
                                Glide.with(this).load(this.bitmap).apply(requestOptions).into(imageView);
                            }
                            cursor.close();
                        }
                    }
                }
            } else if (requestCode == SIGNATURE_RESULT) {
                if (resultCode == RESULT_OK && intent != null) {
                    sig_image_path = intent.getStringExtra("SignatureImagePath");
                    // Glide loads the stored path directly, so no bitmap of the signature is kept.
                    Glide.with(getApplicationContext()).load(sig_image_path).into(sigimageView);
                }
            }
        } else if (resultCode == RESULT_OK) {
            // photoFile may have been restored from the saved state if the activity was recreated
            // while the camera was open.
            this.picturePath = this.photoFile.getAbsolutePath();
            ImageRotator imageRotator = new ImageRotator();
            try {
                this.bitmap = imageRotator.rotateImage(this.picturePath);
            } catch (IOException e) {
                this.bitmap = null;
            }
            // If the rotated bitmap is unavailable, the photo is shown straight from its file, but
            // bitmap stays null and getBitmapFile will then return null.
            if (this.bitmap == null) {
                Glide.with(this).load(this.photoFile.getAbsolutePath()).apply(requestOptions).into(imageView);
            } else {
                Glide.with(this).load(this.bitmap).apply(requestOptions).into(imageView);
            }
        }
    }

    /**
     * First of the two network steps, sent via RetrofitClient2. The progress bar stays visible
     * through a "success" reply into update_customer_details, and every other outcome hides it and
     * shows a toast.
     */
    public void upload_pic(File file, File file1) {

        try {
            progressBar.setVisibility(View.VISIBLE);

            MultipartBody.Part filePart;
            if (file != null) {
                // okhttp reads the file's contents when the request is written, not here.
                RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
                filePart = MultipartBody.Part.createFormData("profile_pic", file.getName(), body);
            } else {
                // A missing image still sends a "profile_pic" part, with an empty name and an
                // empty text body, so the request always has both fields.
                filePart = MultipartBody.Part.createFormData("profile_pic", "", RequestBody.create(MediaType.parse("text/plain"), ""));
            }

            MultipartBody.Part filePart1;
            if (file1 != null) {
                RequestBody body = RequestBody.create(MediaType.parse("image/*"), file1);
                filePart1 = MultipartBody.Part.createFormData("signature", file1.getName(), body);
            } else {
                // Same placeholder rule for the "signature" part.
                filePart1 = MultipartBody.Part.createFormData("signature", "", RequestBody.create(MediaType.parse("text/plain"), ""));
            }

            RequestBody id = RequestBody.create(MediaType.parse("text/plain"), "samplevendor");

            Call<CommonPost> call = RetrofitClient2.getPostService().update_customer_details(id, filePart, filePart1);
            call.enqueue(new Callback<CommonPost>() {
                @Override
                public void onResponse(Call<CommonPost> call, Response<CommonPost> response) {

                    try {
                        if (response.isSuccessful()) {

                            CommonPost commonPost = response.body();

                            if (commonPost.getResponse().equalsIgnoreCase("success")) {
                                // The same file objects go on so their names are recorded with the
                                // figures.
                                update_customer_details(file, file1);
                            } else {
                                progressBar.setVisibility(View.GONE);
                                Toast.makeText(Cust_Info_Collection.this, commonPost.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(Cust_Info_Collection.this, response.message(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception ex) {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(Cust_Info_Collection.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<CommonPost> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(Cust_Info_Collection.this, "Something went wrong", Toast.LENGTH_SHORT).show();

                }
            });
        } catch (Exception e) {
            progressBar.setVisibility(View.GONE);
            Toast.makeText(Cust_Info_Collection.this, "Something went wrong", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Set from the "isEdit" intent extra in onCreate. It decides which parts are shown, the button
     * text, whether the confirmation dialog runs, and where the screen goes after success.
     */
    private boolean isEdit = false;
}
