/*
 * Shows the signed-in retailer's profile, fetched from the server for the user id saved in shared
 * preferences. onCreate binds the views and loads the profile when isOnline reports a network;
 * onResume loads it again whenever the RETAILER_QR_UPDATE preference equals "YES".
 * retailer_profile fills the text views from ProfileResult and saves the retailer's QR code value
 * under RETAILER_QR_PIC. Tapping qr_Code opens Activity_QR_Code.
 */
package com.ixneno.gadgetprotector.keygen.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.ixneno.gadgetprotector.keygen.R;
import com.ixneno.gadgetprotector.keygen.Retrofit.RetrofitClient;
import com.ixneno.gadgetprotector.keygen.Retrofit.model.profile.ProfilePost;
import com.ixneno.gadgetprotector.keygen.Retrofit.model.profile.ProfileResult;
import com.ixneno.gadgetprotector.keygen.Utility.MySharedPrefs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileActivity extends AppCompatActivity {
    TextView profile_name, mobile_no, email, distributor_name, company_name, qr_Code, address, state;
    /**
     * Read in onCreate with an empty default; onResume reuses it when reloading.
     */
    String userId;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        Window window1 = getWindow();
        // Clearing the translucent flag and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS are both
        // needed for setStatusBarColor to take effect.
        window1.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window1.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window1.setStatusBarColor(ContextCompat.getColor(this, R.color.white));

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ImageView backbtn = findViewById(R.id.back_button);

        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        profile_name = findViewById(R.id.profile_name);
        mobile_no = findViewById(R.id.profile_mobile);
        email = findViewById(R.id.profile_email);
        distributor_name = findViewById(R.id.profile_distributor);
        company_name = findViewById(R.id.profile_company);
        address = findViewById(R.id.profile_address);
        state = findViewById(R.id.profile_state);
        progressBar = findViewById(R.id.progressBar_pro);
        qr_Code = findViewById(R.id.qr_Code);

        userId = MySharedPrefs.getStringValue(MySharedPrefs.userid, "", getApplicationContext());
        // Without a connection the views keep their layout defaults and no request is made.
        if (isOnline()) {
            retailer_profile(userId);
        } else {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }

        qr_Code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Activity_QR_Code.class);
                startActivity(intent);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        String isQrUpdate = MySharedPrefs.getStringValue(MySharedPrefs.RETAILER_QR_UPDATE, "", getApplicationContext());
        // onResume also runs right after onCreate, so when the flag is "YES" at launch the profile
        // is requested twice. This path skips the connectivity check, and this class never resets
        // the flag.
        if (isQrUpdate.equals("YES")) {
            retailer_profile(userId);
        }
    }

    public void retailer_profile(String userId) {
        try {
            // The progress bar is hidden again in each callback and in the outer catch.
            progressBar.setVisibility(View.VISIBLE);
            Call<ProfilePost> call = RetrofitClient.getPostService().retailer_profile(userId);
            call.enqueue(new Callback<ProfilePost>() {
                @Override
                public void onResponse(Call<ProfilePost> call, Response<ProfilePost> response) {
                    try {
                        progressBar.setVisibility(View.GONE);
                        if (response.isSuccessful()) {
                            ProfilePost profileResponse = response.body();

                            // The status text is compared ignoring case; a null body or null
                            // status throws and ends in the catch's toast.
                            if (profileResponse.getResponse().equalsIgnoreCase("success")) {

                                ProfileResult profileResult = profileResponse.getDetails();
                                // The QR value is saved before any view is filled, so the stored
                                // value is updated even if a later setText throws.
                                MySharedPrefs.setStringValue(MySharedPrefs.RETAILER_QR_PIC, profileResult.getRetailer_qrcode(), getApplicationContext());
                                profile_name.setText(profileResult.getName());
                                mobile_no.setText(profileResult.getPhone());
                                email.setText(profileResult.getEmail());
                                distributor_name.setText(profileResult.getD_name());
                                company_name.setText(profileResult.getCompanyname());
                                address.setText(profileResult.getAddress());
                                state.setText(profileResult.getState());


                            } else {
                                // On a non-success status the server's message is shown, and the
                                // fields keep their earlier values.
                                String Msg = profileResponse.getMessage();
                                Toast.makeText(ProfileActivity.this, Msg, Toast.LENGTH_SHORT).show();
                            }

                        }
                    } catch (Exception c) {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(ProfileActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ProfilePost> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(ProfileActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            progressBar.setVisibility(View.GONE);
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
        }
    }

    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // A connection that is still being set up also counts as online, so the request can still
        // fail and end in onFailure.
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }
}
