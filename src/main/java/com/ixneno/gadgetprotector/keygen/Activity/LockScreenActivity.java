/*
 * Gates the app behind a locally stored password before SplashScreenActivity opens. If the stored
 * APP_PASSWORD reads "keygen" ignoring case, which is also the default given to every lookup here,
 * the screen forwards at once. Otherwise the submit button compares the typed text with the stored
 * value and forwards only on an exact match.
 */
package com.ixneno.gadgetprotector.keygen.Activity;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.ixneno.gadgetprotector.keygen.Adapter.SplashScreenActivity;
import com.ixneno.gadgetprotector.keygen.R;
import com.ixneno.gadgetprotector.keygen.Utility.CommonUtils;
import com.ixneno.gadgetprotector.keygen.Utility.MySharedPrefs;

public class LockScreenActivity extends AppCompatActivity {

    private AppCompatButton submitPass;
    private EditText et_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_screen);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // finish() does not end onCreate, so the views and listener below are still set up on a
        // screen that is already closing.
        if(MySharedPrefs.getStringValue(CommonUtils.APP_PASSWORD,"keygen",getApplicationContext()).equalsIgnoreCase("keygen")){
            startActivity(new Intent(getApplicationContext(), SplashScreenActivity.class));
            finish();
        }
        et_password=findViewById(R.id.et_password);
        submitPass=findViewById(R.id.submitPass);
        submitPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty check runs first, so a blank entry gets its own message.
                if(et_password.getText().toString().equalsIgnoreCase(""))
                {
                    Toast.makeText(LockScreenActivity.this,getString(R.string.pleaseenterpassword), Toast.LENGTH_SHORT).show();
                }
                else if(!et_password.getText().toString().equals(MySharedPrefs.getStringValue(CommonUtils.APP_PASSWORD,"keygen",getApplicationContext())))
                {
                    Toast.makeText(LockScreenActivity.this, getString(R.string.wrongPassword), Toast.LENGTH_SHORT).show();
                }
                else if(et_password.getText().toString().equals(MySharedPrefs.getStringValue(CommonUtils.APP_PASSWORD,"keygen",getApplicationContext())))
                {
                    Intent i = new Intent(getApplicationContext(), SplashScreenActivity.class);
                    startActivity(i);
                    finish();
                }
            }
        });
    }
    /**
     * Same test as in GenerateCode: a network that is still connecting counts as online.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(
                CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }
}
