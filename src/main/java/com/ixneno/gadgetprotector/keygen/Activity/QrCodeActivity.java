/*
 * Shows a QR code image in a screenshot-protected window with a white status bar. Glide loads the
 * image from CommonUtils.qrCode_url, and the back arrow finishes the activity.
 */
package com.ixneno.gadgetprotector.keygen.Activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.ixneno.gadgetprotector.keygen.R;
import com.ixneno.gadgetprotector.keygen.Utility.CommonUtils;

public class QrCodeActivity extends AppCompatActivity {
    ImageView backBtn, qrCode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.white));

        backBtn = findViewById(R.id.backArrow_app);
        qrCode = findViewById(R.id.iv_qrCode);

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Glide loads the image asynchronously and ties the request to this activity's lifecycle.
        // The URL is read when onCreate runs, so a later change to qrCode_url is not shown until
        // the activity is created again.
        Glide.with(QrCodeActivity.this).load(CommonUtils.qrCode_url).into(qrCode);
    }
}
