/*
 * Shows the installed app's version and, when the button is pressed, asks a remote service for the
 * latest version and reports whether an update is available. onCreate reads the installed
 * versionName and versionCode from the package manager. The button runs isOnline and then
 * check_version, whose asynchronous callback compares the server's number with verCode and shows
 * either a download link or an up-to-date message. verCode is the state shared by the two steps;
 * it stays 0 if the package lookup fails.
 */
package com.ixneno.gadgetprotector.keygen.Activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ixneno.gadgetprotector.keygen.R;
import com.ixneno.gadgetprotector.keygen.Retrofit.RetrofitClient;
import com.ixneno.gadgetprotector.keygen.Retrofit.model.VersionPost;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckForUpdate extends AppCompatActivity {
    TextView appDownloadLink,applicationAvailability;
    ProgressBar progressbar;
    String version;
    Toolbar toolbar;
    TextView CurrentAppVersion;
    Button checkLatestVersion;
    /**
     * Installed version code, set in onCreate and read in the check_version callback; if the
     * package lookup throws it keeps its default 0, so any positive server version counts as
     * newer.
     */
    int verCode;
    /**
     * Holds the filename field of the last version response; it is displayed only when an update
     * is available.
     */
    private String bitlyUrl;
LinearLayout ll_downloadlink;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_check_for_update);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The up arrow enabled here fires android.R.id.home, which onOptionsItemSelected handles
        // by finishing the activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        progressbar = findViewById(R.id.progressbar);
        checkLatestVersion = findViewById(R.id.checkLatestVersion);
        CurrentAppVersion = findViewById(R.id.CurrentAppVersion);
       appDownloadLink=findViewById(R.id.appDownloadLink);
       ll_downloadlink=findViewById(R.id.ll_downloadlink);
        applicationAvailability=findViewById(R.id.applicationAvailability);
        PackageInfo pinfo = null;
        /*GET Current app version*/
        try {
            pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);

            version = pinfo.versionName;
            // Only versionCode takes part in the comparison; versionName is shown to the user.
            verCode = pinfo.versionCode;
            CurrentAppVersion.setText("Current App Version \n" + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        checkLatestVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a network no request is sent; only a toast is shown.
                if (isOnline()) {
                    check_version(getString(R.string.app_name));
                } else {
                    Toast.makeText(CheckForUpdate.this, "No Internet Connection", Toast.LENGTH_LONG).show();
                }
            }
        });


    }

    /**
     * Returns false when there is no active network (getActiveNetworkInfo gives null), otherwise
     * true if it is connected or connecting.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }


    @Override
    public void onBackPressed() {


        super.onBackPressed();


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /* check version api call*/
    public void check_version(String app_name) {
        try {
            // enqueue returns at once; Retrofit on Android delivers onResponse and onFailure on
            // the main thread, which is why the views are updated directly in them.
            RetrofitClient.getPostService().check_version(app_name).enqueue(new Callback<VersionPost>() {
                @Override
                public void onResponse(Call<VersionPost> call, Response<VersionPost> response) {
                    try {
                        // A non-successful HTTP status leaves the screen unchanged and shows no
                        // message.
                        if (response.isSuccessful()) {
                            VersionPost versionPost = response.body();
                            // The server sends the version as a string. A non-numeric value or a
                            // null body throws, and the catch below shows "Something went wrong".
                            // Example: server "12" with verCode 11 shows the link; "11" or "10"
                            // shows the up-to-date message.
                            if (Integer.parseInt(versionPost.getCurrent_version()) > verCode) {
                               ll_downloadlink.setVisibility(View.VISIBLE);
                                applicationAvailability.setText("Update available \nPlease Download the latest application from this link");
                                appDownloadLink.setVisibility(View.VISIBLE);
                                bitlyUrl=versionPost.getFilename();
                                Log.e("Bitly", "onClick: "+bitlyUrl );
                                appDownloadLink.setText(bitlyUrl);
                            } else {
                                // Both branches make the container visible; only the update branch
                                // shows the link.
                                ll_downloadlink.setVisibility(View.VISIBLE);
                                appDownloadLink.setVisibility(View.GONE);
                                applicationAvailability.setText("You already have latest version installed.");
                                bitlyUrl=versionPost.getFilename();
                                Log.e("Bitly", "onClick: "+bitlyUrl );
                            }

                        }
                    } catch (Exception e) {
                        Toast.makeText(CheckForUpdate.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<VersionPost> call, Throwable t) {
                    Toast.makeText(CheckForUpdate.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            });

        } catch (Exception e) {
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
        }

    }

}
