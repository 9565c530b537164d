/*
 * Shows the most recently generated code stored in shared preferences and offers three actions:
 * copy it to the clipboard, close the screen, or restart at MainActivity.
 */
package com.ixneno.gadgetprotector.keygen.Activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ixneno.gadgetprotector.keygen.R;
import com.ixneno.gadgetprotector.keygen.Utility.MySharedPrefs;

public class Code extends AppCompatActivity {
TextView textView;
    Button back;
    Button codeCopy;
    ImageView backarrow;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code);
        // FLAG_SECURE blocks screenshots and hides the window in the recent-apps preview while the
        // code is on screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);

        textView =findViewById(R.id.txt_code);
        back=findViewById(R.id.back_code);
        backarrow =findViewById(R.id.back_Codegenerate);
        codeCopy =findViewById(R.id.code_copy);
        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Reads the value stored under GENERATECODE; "0" is shown when nothing has been stored.
        textView.setText(MySharedPrefs.getStringValue(MySharedPrefs.GENERATECODE, "0", getApplicationContext()));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAffinity closes this activity and those below it in the task before
                // MainActivity starts, so Back from MainActivity does not return here.
                Intent i=new Intent(Code.this, MainActivity.class);
                finishAffinity();
                startActivity(i);
            }
        });
  codeCopy.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
          // Copies whatever the TextView currently shows, which is the stored code or the "0"
          // fallback.
          ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
          ClipData clip = ClipData.newPlainText("Code Copied", textView.getText().toString());
          clipboard.setPrimaryClip(clip);
          Toast.makeText(Code.this, "Code Copied", Toast.LENGTH_SHORT).show();
      }
  });
    }
}
