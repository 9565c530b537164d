/*
 * Confirms and activates the device lock for one financed handset, and also offers the agreement
 * document and a share link. onCreate reads code_id, imei, code_number and product from the
 * launching intent. The activate dialog calls addtofinancelist, whose success callback calls
 * lock_unlock_mobile, and the only finish() call is in that second callback. The product field
 * picks which pair of service endpoints both requests use, and the progress bar stays visible
 * across both requests until the second reply arrives.
 */
package com.ixneno.gadgetprotector.keygen.Activity;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.ixneno.gadgetprotector.keygen.R;
import com.ixneno.gadgetprotector.keygen.Retrofit.CommonPost;
import com.ixneno.gadgetprotector.keygen.Retrofit.RetrofitClient;
import com.ixneno.gadgetprotector.keygen.Utility.CheckNetwork;
import com.ixneno.gadgetprotector.keygen.Utility.MySharedPrefs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DownloadActivity extends AppCompatActivity {
    private static final String TAG = "DownloadActivity";
    private Button download, activate;
    private ImageView share_img, back_button;
    /**
     * Selects the flow. A value of 1 uses the addtofinancelist and lock_unlock_mobile endpoints,
     * any other value uses the _qrfl variants, and 2 also hides the agreement section. It stays 0
     * when the intent has no "product" key.
     */
    private int product;
    private TextView tv_link;
    /**
     * code_number and imei are sent with both server calls, while code_id is only logged here.
     * Each stays null if its key is absent from the extras.
     */
    private String code_id, imei, code_number;
    private ScrollView sv_share_agreement;
    private ProgressBar pb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The whole setup runs in one try, so an exception anywhere, such as a missing view id, is
        // only printed and the listeners after it are not attached.
        try {
            setContentView(R.layout.activity_download);
            // FLAG_SECURE keeps this window out of screenshots and non-secure displays, so the
            // codes and IMEI on screen are not captured that way.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
            share_img = findViewById(R.id.share_img);
            download = findViewById(R.id.download);
            activate = findViewById(R.id.activate);
            tv_link = findViewById(R.id.tv_link);
            back_button = findViewById(R.id.back_button);
            sv_share_agreement = findViewById(R.id.sv_share_agreement);
            pb = findViewById(R.id.pb);

            back_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            // getExtras returns null when the intent carries no extras, so this screen expects to
            // be launched with them.
            Bundle extras = getIntent().getExtras();
            if (extras.containsKey("code_id")) {
                code_id = extras.getString("code_id");
            }
            if (extras.containsKey("imei")) {
                imei = extras.getString("imei");
            }
            if (extras.containsKey("code_number")) {
                code_number = extras.getString("code_number");
            }
            // The default of 1 only applies when the key exists but holds a non-int value. With no
            // key at all, product keeps its field default of 0.
            if (extras.containsKey("product"))
                product = extras.getInt("product", 1);

            // Only product 2 hides the agreement. The values 0, 1 or anything else show it.
            if (product == 2) {
                sv_share_agreement.setVisibility(View.GONE);
            } else
                sv_share_agreement.setVisibility(View.VISIBLE);

            Log.d(TAG, "onCreate: " + code_id);
            Log.d(TAG, "onCreate: " + imei);
            // Reads the link from tv_link at click time and wraps the plain-text share in a
            // chooser, so the user picks the sending app each time.
            share_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                    sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Link");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "Dear Customer, \n Please Download the application and install it. \n" + tv_link.getText().toString());
                    startActivity(Intent.createChooser(sendIntent, "Share link!"));
                }
            });

            download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    // ACTION_VIEW with a PDF type needs an installed app that handles PDFs. If
                    // none exists, startActivity throws, and the user is told.
                    intent.setDataAndType(Uri.parse("http://docs.example/MobileApps/Agreement-FinanceLocker-Ver1.0.pdf"), "application/pdf");
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(DownloadActivity.this, "No app found to open the agreement", Toast.LENGTH_LONG).show();
                    }
                }
            });
            activate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Asks for confirmation first, because confirming sends a lock command. The
                    // labels are set against the button roles: the positive button reads "No" and
                    // only dismisses, while the negative button reads "Yes" and starts the
                    // request.
                    new AlertDialog.Builder(DownloadActivity.this)
                            .setIcon(R.drawable.lock)
                            .setTitle("Alert!")
                            .setMessage("Are you sure you want to Activate Lock?")
                            .setCancelable(false)
                            .setPositiveButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // Connectivity is checked before any request. The retailer id
                                    // comes from shared preferences, and the dialog is dismissed
                                    // in both branches.
                                    if (CheckNetwork.isInternetAvailable(DownloadActivity.this)) {
                                        addtofinancelist(MySharedPrefs.getStringValue(MySharedPrefs.RETAILER_ID, "", DownloadActivity.this));
                                    } else {
                                        Toast.makeText(DownloadActivity.this, "No Internet Connection.Please Check Your Intent Connection", Toast.LENGTH_LONG).show();
                                    }
                                    dialog.dismiss();
                                }
                            }).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * First of two chained requests: it registers the device, using code_number, imei and the
     * retailer id, on the finance list. The progress bar is shown here and hidden only on failure
     * paths, because on success lock_unlock_mobile continues the same wait and hides the bar when
     * its own reply arrives.
     */
    public void addtofinancelist(String retailerId) {
        try {
            pb.setVisibility(View.VISIBLE);
            Call<CommonPost> call;
            // product 1 uses the plain endpoint. A product of 0, 2 or any other value uses the
            // _qrfl endpoint.
            if (product == 1)
                call = RetrofitClient.getPostService().addtofinancelist(code_number, imei, retailerId);
            else
                call = RetrofitClient.getPostService().addtofinancelist_qrfl(code_number, imei, retailerId);
            call.enqueue(new Callback<CommonPost>() {
                @Override
                public void onResponse(Call<CommonPost> call, Response<CommonPost> response) {
                    try {
                        // A reply counts as success only when its response field equals "success",
                        // ignoring case. An HTTP error shows the status message instead.
                        if (response.isSuccessful()) {
                            CommonPost commonPost = response.body();
                            if (commonPost.getResponse().equalsIgnoreCase("success")) {
                                // Re-reads the retailer id from preferences rather than reusing
                                // the retailerId argument, then sends the lock command.
                                lock_unlock_mobile(MySharedPrefs.getStringValue(MySharedPrefs.RETAILER_ID, "", DownloadActivity.this));
                            } else {
                                pb.setVisibility(View.GONE);
                                Toast.makeText(DownloadActivity.this, commonPost.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            pb.setVisibility(View.GONE);
                            Toast.makeText(DownloadActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        pb.setVisibility(View.GONE);
                        Toast.makeText(DownloadActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<CommonPost> call, Throwable t) {
                    pb.setVisibility(View.GONE);
                    Toast.makeText(DownloadActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            pb.setVisibility(View.GONE);
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Second request: sends the "LOCK" action for this code number and IMEI. A reported success
     * closes the screen. Any other outcome leaves the screen open with a toast, so the user can
     * press activate again.
     */
    public void lock_unlock_mobile(String retailerId) {
        try {
            Call<CommonPost> call;
            if (product == 1)
                call = RetrofitClient.getPostService().lock_unlock_mobile(code_number, imei, "LOCK", retailerId);
            else
                call = RetrofitClient.getPostService().lock_unlock_mobile_qrfl(code_number, imei, "LOCK", retailerId);
            call.enqueue(new Callback<CommonPost>() {
                @Override
                public void onResponse(Call<CommonPost> call, Response<CommonPost> response) {
                    try {
                        // The bar is hidden before the status is read, so every reply path,
                        // including the catch below, leaves it gone.
                        pb.setVisibility(View.GONE);
                        if (response.isSuccessful()) {
                            CommonPost commonPost = response.body();
                            if (commonPost.getResponse().equalsIgnoreCase("success")) {
                                finish();
                            } else {
                                Toast.makeText(DownloadActivity.this, commonPost.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(DownloadActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(DownloadActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<CommonPost> call, Throwable t) {
                    pb.setVisibility(View.GONE);
                    Toast.makeText(DownloadActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            pb.setVisibility(View.GONE);
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
        }
    }
}
