/*
 * Signs a retailer in and sends them on to the next screen. onCreate wires the login button, then
 * reads shared preferences: a non-empty stored user id skips the form and opens MainActivity. A
 * button press checks connectivity and both fields before retailer_login sends the credentials
 * through the Retrofit post service. On a "success" reply, account values go into MySharedPrefs,
 * and whether an mpin came back decides between the lock screen and MainActivity. LoginTask is a
 * second path that posts the same credentials as form pairs through RestJsonClient and stores
 * fewer values.
 */
package com.ixneno.gadgetprotector.keygen.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.ixneno.gadgetprotector.keygen.R;
import com.ixneno.gadgetprotector.keygen.Retrofit.RetrofitClient;
import com.ixneno.gadgetprotector.keygen.Retrofit.model.RetailerPost;
import com.ixneno.gadgetprotector.keygen.Utility.CommonUtils;
import com.ixneno.gadgetprotector.keygen.Utility.MySharedPrefs;
import com.ixneno.gadgetprotector.keygen.Utility.RestJsonClient;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginPage extends AppCompatActivity {

    TextInputEditText userid, password;
    Button login;
    ProgressBar progressBar;
    /**
     * Set on each retailer_login call; the response callback reads passwordStr from here to store
     * it.
     */
    String retailer_name, passwordStr;

    /**
     * Whether the password field currently shows plain text; only the touch listener in
     * addPasswordViewToggle flips it.
     */
    private boolean passwordShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_page);
        // FLAG_SECURE keeps this window out of screenshots and the recent-apps thumbnail, so typed
        // credentials are not captured.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        login = findViewById(R.id.login);
        userid = findViewById(R.id.et_userId);
        password = findViewById(R.id.et_password);
        progressBar = findViewById(R.id.progressBar);
        Window window = this.getWindow();
        // Clearing translucency and enabling system bar backgrounds lets setStatusBarColor take
        // effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.white));


        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The network is checked first, then user id, then password, so only the first
                // problem found is shown.
                if (isOnline()) {
                    // equalsIgnoreCase("") matches only empty text; input made of spaces passes
                    // this check.
                    if (userid.getText().toString().equalsIgnoreCase("")) {
                        Toast.makeText(LoginPage.this, "Please Enter User ID", Toast.LENGTH_SHORT).show();
                    } else if (password.getText().toString().equalsIgnoreCase("")) {
                        Toast.makeText(LoginPage.this, "Please Enter Password", Toast.LENGTH_SHORT).show();
                    } else {
                        retailer_login(userid.getText().toString(), password.getText().toString());
                    }
                } else {
                    Toast.makeText(LoginPage.this, "No Internet Connection, Please Check Your Network.", Toast.LENGTH_LONG).show();
                }
            }
        });

        // A user id is saved only after a successful login, so a non-empty value means the form
        // can be skipped; the empty default treats a missing key as logged out.
        String uid = MySharedPrefs.getStringValue(MySharedPrefs.userid, "", getApplicationContext());

        if (!uid.equalsIgnoreCase("")) {
            Intent i = new Intent(this, MainActivity.class);
            startActivity(i);
            finish();
        }

        // finish() does not end onCreate, so the toggle is still attached even when the activity
        // is leaving.
        addPasswordViewToggle();
    }

    /**
     * A tap released on the right-hand drawable (index 2 of getCompoundDrawables) toggles
     * visibility. The raw x is compared with the view's right edge minus the icon width: right
     * edge 1000 and icon 48 wide means taps at x 952 or more toggle. Returning true consumes that
     * tap; any other touch returns false and is handled normally.
     */
    private void addPasswordViewToggle() {
        password.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (event.getRawX() >= (password.getRight() - password.getCompoundDrawables()[2].getBounds().width())) {
                        if (passwordShown) {
                            passwordShown = false;
                            // A password input type switches the field to a monospace font, so the
                            // typeface is set back to sans serif and the icon becomes the
                            // crossed-out eye.
                            password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                            password.setTypeface(Typeface.SANS_SERIF);
                            password.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_visibility_off_24, 0);
                        } else {
                            passwordShown = true;
                            // Shows the text and swaps in the open-eye icon so the next tap hides
                            // it again.
                            password.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                            password.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_visibility_24, 0);
                        }
                        return true;
                    }
                }

                return false;
            }
        });
    }

    /**
     * Shows the progress bar and enqueues an asynchronous Retrofit call, whose result arrives
     * later in onResponse or onFailure on the main thread. The outer catch covers only building
     * and enqueuing the call.
     */
    public void retailer_login(String retailer_name, String passwordStr) {
        try {
            this.retailer_name = retailer_name;
            this.passwordStr = passwordStr;
            progressBar.setVisibility(View.VISIBLE);

            Call<RetailerPost> call = RetrofitClient.getPostService().retailer_login(retailer_name, passwordStr);
            call.enqueue(new Callback<RetailerPost>() {
                @Override
                public void onResponse(Call<RetailerPost> call, Response<RetailerPost> response) {

                    try {
                        // Hidden before any branch, so every response ends the loading state,
                        // including a non-2xx one, which shows no message.
                        progressBar.setVisibility(View.GONE);

                        if (response.isSuccessful()) {

                            RetailerPost retailerPost = response.body();

                            // A null body or null response field throws here and lands in the
                            // catch below, which shows the generic message.
                            if (retailerPost.getResponse().equalsIgnoreCase("success")) {
                                // The stored user id comes from the field's current text, not the
                                // retailer_name argument.
                                MySharedPrefs.setStringValue(MySharedPrefs.userid, userid.getText().toString(), getApplicationContext());
                                MySharedPrefs.setStringValue(MySharedPrefs.PASSWORD, passwordStr, getApplicationContext());
                                MySharedPrefs.setStringValue(MySharedPrefs.available_pts, retailerPost.getAvailable_pts(), getApplicationContext());
                                MySharedPrefs.setStringValue(MySharedPrefs.RETAILER_ID, retailerPost.getRetailer_id(), getApplicationContext());
                                MySharedPrefs.setStringValue(MySharedPrefs.USERNAME, retailerPost.getName(), getApplicationContext());
                                Intent i;
                                // An mpin counts as set only when it is non-null, non-empty and
                                // not the literal text "null". It is then saved under
                                // CommonUtils.APP_PASSWORD and the lock screen opens; otherwise
                                // MainActivity opens.
                                if (retailerPost.getMpin() != null && !retailerPost.getMpin().isEmpty() && !retailerPost.getMpin().equals("null")) {
                                    MySharedPrefs.setStringValue(CommonUtils.APP_PASSWORD, retailerPost.getMpin(), getApplicationContext());
                                    i = new Intent(LoginPage.this, LockScreenActivity.class);
                                } else {
                                    i = new Intent(LoginPage.this, MainActivity.class);
                                }
                                startActivity(i);
                                // Removes the login page from the back stack so Back does not
                                // return to it.
                                finish();
                            } else {
                                Toast.makeText(LoginPage.this, retailerPost.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }

                    } catch (Exception ex) {
                        Toast.makeText(LoginPage.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<RetailerPost> call, Throwable t) {
                    // Reached on network or conversion errors, where there is no response to read.
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(LoginPage.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception ex) {
            progressBar.setVisibility(View.GONE);
            Toast.makeText(LoginPage.this, "Something went wrong", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * doInBackground posts param[0] as username and param[1] as password, and onPostExecute
     * handles the JSON on the UI thread. Running it with fewer than two strings throws inside the
     * try, so json stays null and the generic error is shown.
     */
    public class LoginTask extends AsyncTask<String, String, JSONObject> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        private JSONObject json;

        @Override
        protected JSONObject doInBackground(String... param) {
            try {
                // get data by post method
                String url = "https://api-host.example/index.php/api/retailer_login";
                List<NameValuePair> params = new ArrayList<>();
                // A null argument is left out of the form rather than sent as an empty value.
                if (param[0] != null) {
                    params.add(new BasicNameValuePair("username", param[0]));
                }
                if (param[1] != null) {
                    params.add(new BasicNameValuePair("password", param[1]));
                }
                // Any exception leaves json null, which onPostExecute reports as the generic
                // error.
                json = RestJsonClient.post(url, params);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return json;
        }

        @Override
        protected void onPostExecute(JSONObject Jarray) {
            progressBar.setVisibility(View.GONE);
            // A reply without a "response" key is treated the same as no reply.
            if (Jarray != null && Jarray.has("response")) {
                try {
                    String login_response = Jarray.getString("response");

                    if (login_response.equalsIgnoreCase("success")) {
                        String available_pts = "";
                        // available_pts is optional and defaults to an empty string. retailer_id
                        // is read without a check, so if it is absent getString throws and the
                        // catch below only prints the error, leaving the user on this page with no
                        // message.
                        if (Jarray.has("available_pts")) {
                            available_pts = Jarray.getString("available_pts");
                        }

                        MySharedPrefs.setStringValue(MySharedPrefs.userid, userid.getText().toString(), getApplicationContext());
                        MySharedPrefs.setStringValue(MySharedPrefs.available_pts, available_pts, getApplicationContext());
                        MySharedPrefs.setStringValue(MySharedPrefs.RETAILER_ID, Jarray.getString("retailer_id"), getApplicationContext());

                        Intent i = new Intent(LoginPage.this, MainActivity.class);
                        startActivity(i);
                        finish();
                    } else {
                        Toast.makeText(LoginPage.this, "Invalid credentials please try again later", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(LoginPage.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // A network that is still connecting counts as online.
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }
}
