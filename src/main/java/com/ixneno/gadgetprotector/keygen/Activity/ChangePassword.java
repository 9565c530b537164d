/*
 * Screen for two settings: changing the account password on the server, and turning a local app
 * MPIN on or off. A password submission is checked field by field and, if the device is online,
 * sent with the stored user id; on success it opens MainActivity and closes this screen. The MPIN
 * state lives in shared preferences under CommonUtils.APP_PASSWORD, where the value keygen means
 * off. Setting an MPIN first sends it with the retailer id to retailer_login_bypin and stores it
 * only on a success reply. Switching off resets the stored value locally, with no server call.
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
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.ixneno.gadgetprotector.keygen.R;
import com.ixneno.gadgetprotector.keygen.Retrofit.CommonPost;
import com.ixneno.gadgetprotector.keygen.Retrofit.RetrofitClient;
import com.ixneno.gadgetprotector.keygen.Utility.CommonUtils;
import com.ixneno.gadgetprotector.keygen.Utility.MySharedPrefs;
import com.google.android.material.textfield.TextInputEditText;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePassword extends AppCompatActivity {

    private ImageView back;
    /**
     * Password fields plus the two MPIN fields. The MPIN pair is prefilled from preferences when
     * an MPIN is on.
     */
    private TextInputEditText oldPassword, newPassword, reenterPassword, edt_mpin, edt_reenterMpin;
    private Button submit_password, submitMpin;
    private SwitchCompat passwordOnOff;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);

        // Keeps the window content, including the password and MPIN fields, out of screenshots and
        // off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);


        Window window = this.getWindow();

        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // finally change the color
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.white));

        back = findViewById(R.id.backArrow_changepass);
        oldPassword = findViewById(R.id.et_oldpassword);
        newPassword = findViewById(R.id.et_newpassword);
        reenterPassword = findViewById(R.id.et_reEnterpassword);
        submit_password = findViewById(R.id.submit_pass);
        passwordOnOff = findViewById(R.id.passwordOnOff);

        edt_mpin = findViewById(R.id.edt_mpinPassword);
        edt_reenterMpin = findViewById(R.id.edt_mpinReEnterPassword);
        submitMpin = findViewById(R.id.mpin_Submit);
        progressBar = findViewById(R.id.ProgressBar);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        submit_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String edt_oldPass = oldPassword.getText().toString();
                String edt_newPass = newPassword.getText().toString();
                String edt_reenterpassword = reenterPassword.getText().toString();
                // The checks run in this order, and the first one that fails shows its toast. For
                // example, old abc and new abc give the different-password message. Old abc and an
                // empty new password pass the equality check and then give the new-password
                // message.
                if (edt_oldPass.equals("")) {
                    Toast.makeText(ChangePassword.this, "Please Enter Old Password", Toast.LENGTH_SHORT).show();
                } else if (edt_oldPass.equals(edt_newPass)) {
                    Toast.makeText(ChangePassword.this, "Choose Different Password than Old Password", Toast.LENGTH_SHORT).show();
                } else if (edt_newPass.equals("")) {
                    Toast.makeText(ChangePassword.this, "Please Enter New Password", Toast.LENGTH_SHORT).show();
                } else if (edt_reenterpassword.equals("")) {
                    Toast.makeText(ChangePassword.this, "Please Re-Enter Password", Toast.LENGTH_SHORT).show();
                } else if (!edt_newPass.equals(edt_reenterpassword)) {
                    Toast.makeText(ChangePassword.this, "Choose same as New Password", Toast.LENGTH_SHORT).show();
                } else if (isOnline()) {
                    // Sends the untrimmed field text and the userid preference, not the
                    // RETAILER_ID used by the MPIN call.
                    Changepassword(oldPassword.getText().toString(), newPassword.getText().toString(), MySharedPrefs.getStringValue(MySharedPrefs.userid, "", getApplicationContext()));
                } else {
                    Toast.makeText(ChangePassword.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });


        // Read with keygen as the default, so a missing key counts as MPIN off. The comparison
        // ignores case.
        if (!MySharedPrefs.getStringValue(CommonUtils.APP_PASSWORD, "keygen", getApplicationContext()).equalsIgnoreCase("keygen")) {
            // Reached only when the first read found a stored value other than keygen.
            String password = MySharedPrefs.getStringValue(CommonUtils.APP_PASSWORD, "", getApplicationContext());
            edt_mpin.setText(password);
            edt_reenterMpin.setText(password);
            passwordOnOff.setText(getResources().getString(R.string.ON_string));
            // Checked before the listener below is attached, so this call does not run the
            // switch's handler.
            passwordOnOff.setChecked(true);
            submitMpin.setVisibility(View.VISIBLE);
        } else {
            submitMpin.setVisibility(View.GONE);
        }
        // Validates the trimmed values, and the trimmed MPIN is what gets sent and later stored.
        submitMpin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                passwordOnOff.setText(getResources().getString(R.string.ON_string));
                submitMpin.setVisibility(View.VISIBLE);
                if (edt_mpin.getText().toString().trim().isEmpty()) {
                    Toast.makeText(ChangePassword.this, "Please Enter MPIN", Toast.LENGTH_SHORT).show();
                } else if (edt_reenterMpin.getText().toString().trim().isEmpty()) {
                    Toast.makeText(ChangePassword.this, "Please Re-Enter MPIN", Toast.LENGTH_SHORT).show();
                } else if (!edt_mpin.getText().toString().trim().equals(edt_reenterMpin.getText().toString().trim())) {
                    Toast.makeText(ChangePassword.this, "MPIN Mismatch", Toast.LENGTH_SHORT).show();
                } else {
                    retailer_login_bypin(edt_mpin.getText().toString().trim());
                }
            }
        });

        // Turning the switch off disables the MPIN at once by writing the keygen value, with no
        // server call. Turning it on only reveals the submit button; nothing is stored until a
        // submission succeeds.
        passwordOnOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    passwordOnOff.setText(getResources().getString(R.string.ON_string));
                    submitMpin.setVisibility(View.VISIBLE);
                } else {
                    edt_mpin.setText("");
                    edt_reenterMpin.setText("");
                    MySharedPrefs.setStringValue(CommonUtils.APP_PASSWORD, "keygen", getApplicationContext());
                    passwordOnOff.setText(getResources().getString(R.string.Off_string));
                    submitMpin.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Registers the MPIN for the retailer on the server. The local copy under APP_PASSWORD is
     * written only after a success reply, so a failed call leaves the previous state unchanged.
     */
    public void retailer_login_bypin(final String mpin) {
        try {
            String retailer_id = MySharedPrefs.getStringValue(MySharedPrefs.RETAILER_ID, "", ChangePassword.this);
            progressBar.setVisibility(View.VISIBLE);
            // enqueue runs the call asynchronously, and Retrofit on Android delivers the callbacks
            // on the main thread, so they can update the views directly.
            RetrofitClient.getPostService().retailer_login_bypin(retailer_id, mpin).enqueue(new Callback<CommonPost>() {
                @Override
                public void onResponse(Call<CommonPost> call, Response<CommonPost> response) {
                    try {
                        progressBar.setVisibility(View.GONE);
                        // An unsuccessful HTTP status only hides the progress bar and shows no
                        // message. A null body throws and is caught below as Something went wrong.
                        if (response.isSuccessful()) {
                            CommonPost postResponse = response.body();
                            if (postResponse.getResponse().equalsIgnoreCase("success")) {
                                MySharedPrefs.setStringValue(CommonUtils.APP_PASSWORD, mpin, getApplicationContext());
                                Toast.makeText(ChangePassword.this, postResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            } else {
                                //  Show Error message here
                                Toast.makeText(ChangePassword.this, postResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {
                        Toast.makeText(ChangePassword.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<CommonPost> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(ChangePassword.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            // Catches errors raised while building or enqueuing the call, before any callback
            // runs.
            progressBar.setVisibility(View.GONE);
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the old password, the new password and the id. On a success reply it starts
     * MainActivity and finishes this screen, so Back does not return here.
     */
    public void Changepassword(String OldPassword, String newPassword, String retailer_id) {
        try {
            progressBar.setVisibility(View.VISIBLE);
            RetrofitClient.getPostService().changePassword(OldPassword, newPassword, retailer_id).enqueue(new Callback<CommonPost>() {
                @Override
                public void onResponse(Call<CommonPost> call, Response<CommonPost> response) {
                    try {
                        progressBar.setVisibility(View.GONE);
                        if (response.isSuccessful()) {
                            CommonPost postResponse = response.body();
                            if (postResponse.getResponse().equalsIgnoreCase("success")) {
                                Intent intent = new Intent(ChangePassword.this, MainActivity.class);
                                startActivity(intent);
                                finish();
                            } else {
                                // Show Error message here
                                Toast.makeText(ChangePassword.this, postResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {
                        Toast.makeText(ChangePassword.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<CommonPost> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(ChangePassword.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            progressBar.setVisibility(View.GONE);
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * True only when an active network is reported and it is connected or connecting; no active
     * network gives false.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }
}
