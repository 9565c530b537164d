/*
 * Home screen that sends the user to the app's other screens and shows two stored figures.
 * onCreate looks up every button and gives each a click listener that starts one activity. The two
 * finance buttons open the same RetailerFinanceActivity and differ only in the "product" extra
 * they pass. The logout button overwrites the saved session values before going back to LoginPage.
 * onResume reads the balance and EMI count from MySharedPrefs each time the screen returns to the
 * foreground, so values written by other screens appear when the user comes back.
 */
package com.ixneno.gadgetprotector.keygen.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixneno.gadgetprotector.keygen.R;
import com.ixneno.gadgetprotector.keygen.Utility.MySharedPrefs;
import com.ixneno.gadgetprotector.keygen.Utility.CommonUtils;

public class MainActivity extends AppCompatActivity {

    /**
     * Shows the stored available_pts value; it is refreshed in onResume, not set once in onCreate.
     */
    private TextView textview_balNo;
    /**
     * Labelled in onResume with the stored EMI count, for example "EMI Due (3)"; tapping it opens
     * NotificationActivity.
     */
    private Button notification_btn;
    private Button card_generatecode, card_apphistory, card_mytopup, card_changepassword, card_profile, card_qrCode,
            checkLatestVersion, card_advertise, card_advertisement, card_fianance, card_fianance_QR, card_logout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or every lookup returns
        // null.
        setContentView(R.layout.activity_main);

        textview_balNo = findViewById(R.id.textview_balNo);
        notification_btn = findViewById(R.id.notification_btn);
        card_generatecode = findViewById(R.id.card_generatecode);
        card_apphistory = findViewById(R.id.card_apphistory);
        card_mytopup = findViewById(R.id.card_mytopup);
        card_changepassword = findViewById(R.id.card_changepassword);
        card_profile = findViewById(R.id.card_profile);
        card_qrCode = findViewById(R.id.card_qrCode);
        checkLatestVersion = findViewById(R.id.checkLatestVersion);
        card_advertise = findViewById(R.id.card_advertise);
        card_advertisement = findViewById(R.id.card_advertisement);
        card_fianance = findViewById(R.id.card_fianance);
        card_fianance_QR = findViewById(R.id.card_fianance_QR);
        card_logout = findViewById(R.id.card_logout);

        // Each of these listeners only starts another activity and leaves this screen on the back
        // stack, so pressing back returns here and onResume refreshes both figures.
        card_generatecode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, GenerateCode.class));
            }
        });
        card_apphistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, AppsHistory.class));
            }
        });
        card_mytopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, MyTopupHistory.class));
            }
        });
        card_changepassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, ChangePassword.class));
            }
        });
        card_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, ProfileActivity.class));
            }
        });
        card_qrCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, QrCodeActivity.class));
            }
        });
        checkLatestVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, CheckForUpdate.class));
            }
        });
        notification_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, NotificationActivity.class));
            }
        });
        card_advertise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, AdvertiseActivity.class));
            }
        });
        card_advertisement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, AdvertisementActivity.class));
            }
        });
        // Both finance buttons open RetailerFinanceActivity; the int "product" extra (1 here, 2
        // for the QR button) is the only difference, and that activity passes it on to both of its
        // tabs.
        card_fianance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, RetailerFinanceActivity.class);
                intent.putExtra("product", 1);
                startActivity(intent);
            }
        });
        card_fianance_QR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, RetailerFinanceActivity.class);
                intent.putExtra("product", 2);
                startActivity(intent);
            }
        });
        // Calls setStringValue for each session key: empty strings for user id, password, retailer
        // id, username and balance, the fixed literal "keygen" for the app password, and "0" for
        // the EMI count.
        card_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MySharedPrefs.setStringValue(MySharedPrefs.userid, "", getApplicationContext());
                MySharedPrefs.setStringValue(MySharedPrefs.PASSWORD, "", getApplicationContext());
                MySharedPrefs.setStringValue(MySharedPrefs.RETAILER_ID, "", getApplicationContext());
                MySharedPrefs.setStringValue(MySharedPrefs.USERNAME, "", getApplicationContext());
                MySharedPrefs.setStringValue(MySharedPrefs.available_pts, "", getApplicationContext());
                MySharedPrefs.setStringValue(CommonUtils.APP_PASSWORD, "keygen", getApplicationContext());
                MySharedPrefs.setStringValue(MySharedPrefs.EMI_COUNT, "0", getApplicationContext());
                // finish() removes this screen after LoginPage starts, so pressing back from the
                // login screen does not reopen the logged-out home screen.
                startActivity(new Intent(MainActivity.this, LoginPage.class));
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both reads pass "0" as the default value for a key that has nothing stored.
        textview_balNo.setText(MySharedPrefs.getStringValue(MySharedPrefs.available_pts, "0", getApplicationContext()));
        notification_btn.setText("EMI Due (" + MySharedPrefs.getStringValue(MySharedPrefs.EMI_COUNT, "0", getApplicationContext()) + ")");
    }
}
