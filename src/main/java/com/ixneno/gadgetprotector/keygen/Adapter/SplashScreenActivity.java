/*
 * Shows a splash layout and then routes the user at once: a stored user id leads to MainActivity,
 * and none leads to LoginPage.
 */
package com.ixneno.gadgetprotector.keygen.Adapter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixneno.gadgetprotector.keygen.Activity.LoginPage;
import com.ixneno.gadgetprotector.keygen.Activity.MainActivity;
import com.ixneno.gadgetprotector.keygen.R;
import com.ixneno.gadgetprotector.keygen.Utility.MySharedPrefs;

public class SplashScreenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        GoTOMain();
    }

    public void GoTOMain() {

        // The empty default makes a missing user id count as logged out. Calling finish() in
        // either branch removes the splash, so Back does not return to it.
        if (!MySharedPrefs.getStringValue(MySharedPrefs.userid, "", getApplicationContext()).equalsIgnoreCase("")) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            startActivity(new Intent(getApplicationContext(), LoginPage.class));
            finish();
        }
    }
}
