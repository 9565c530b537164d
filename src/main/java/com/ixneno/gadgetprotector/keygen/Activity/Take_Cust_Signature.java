/*
 * Captures a customer's handwritten signature and hands it back to the calling activity as the
 * path of a PNG file. SignaturePad records touch strokes into one Path and draws it. Reset empties
 * that Path. Save renders the pad into a bitmap, writes it to app storage and returns the file's
 * absolute path under "SignatureImagePath" with RESULT_OK.
 */
package com.ixneno.gadgetprotector.keygen.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ixneno.gadgetprotector.keygen.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Take_Cust_Signature extends AppCompatActivity {

    private SignaturePad signature_pad;
    private Button save, reset;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_cust_signature);

        signature_pad = findViewById(R.id.signature_pad);
        save = findViewById(R.id.save);
        reset = findViewById(R.id.reset);

        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the Path does not update the screen by itself; invalidate makes onDraw
                // repaint the now empty pad.
                signature_pad.path.reset();
                signature_pad.invalidate();
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bitmap matches the pad's on-screen size, and draw(canvas) renders the view's
                // background plus the stroked path into it.
                Bitmap bitmap = Bitmap.createBitmap(signature_pad.getWidth(), signature_pad.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                signature_pad.draw(canvas);
                // getExternalFilesDir returns null when external storage is unavailable, so the
                // app's cache directory is used instead.
                File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                if (dir == null) {
                    dir = getCacheDir();
                }
                // The millisecond timestamp gives each save its own file name, so repeated saves
                // do not overwrite earlier files.
                File file = new File(dir, "signature_" + System.currentTimeMillis() + ".png");
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.close();
                    Intent intent = new Intent();
                    intent.putExtra("SignatureImagePath", file.getAbsolutePath());
                    setResult(RESULT_OK, intent);
                    finish();
                } catch (IOException e) {
                    Toast.makeText(Take_Cust_Signature.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /** The pad the customer signs on: each finger stroke is added to one Path. */
    public static class SignaturePad extends View {
        /**
         * Package-private so that the activity's reset listener can clear it directly.
         */
        final Path path = new Path();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        /**
         * The (Context, AttributeSet) constructor is the one used when the pad is inflated from
         * the layout XML.
         */
        public SignaturePad(Context context, AttributeSet attrs) {
            super(context, attrs);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(6f);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawPath(path, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // DOWN starts a new sub-path at the touch point with no connecting line, and MOVE
            // extends it. Other actions, such as UP, add nothing but still trigger a repaint.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                path.moveTo(event.getX(), event.getY());
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                path.lineTo(event.getX(), event.getY());
            }
            invalidate();
            // Returning true consumes the DOWN event, which the view system requires before it
            // delivers the MOVE events that follow.
            return true;
        }
    }
}
