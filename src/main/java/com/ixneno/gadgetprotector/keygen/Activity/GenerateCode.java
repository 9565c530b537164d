/*
 * Requests a new activation code for a customer mobile number and moves to the Code screen once
 * the server returns one. The submit handler checks the number, checks connectivity with isOnline,
 * then calls generate_code, which posts through the Retrofit service while a non-cancelable
 * progress dialog is shown. On success the returned coupon is stored in shared preferences under
 * GENERATECODE before Code starts and this screen finishes. GeneratecodeTask is a separate
 * AsyncTask path that posts the same two fields to a REST endpoint and handles the JSON reply the
 * same way.
 */
package com.ixneno.gadgetprotector.keygen.Activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.ixneno.gadgetprotector.keygen.R;
import com.ixneno.gadgetprotector.keygen.Retrofit.RetrofitClient;
import com.ixneno.gadgetprotector.keygen.Retrofit.model.GenerateCodePost;
import com.ixneno.gadgetprotector.keygen.Utility.MySharedPrefs;
import com.ixneno.gadgetprotector.keygen.Utility.RestJsonClient;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressWarnings("deprecation")
public class GenerateCode extends AppCompatActivity {

	private Button submit;
	private EditText mobile;
	private LinearLayout back;
	/**
	 * A new dialog is created on each generate_code call. The callbacks check it for null and for
	 * being shown before they dismiss it.
	 */
	private ProgressDialog pDialog ;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_generate_code);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
				WindowManager.LayoutParams.FLAG_SECURE);
		Window window = getWindow();
		// Clearing the translucent flag and enabling system bar backgrounds lets setStatusBarColor
		// take effect, painting the status bar white.
		window.clearFlags( WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.addFlags( WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(ContextCompat.getColor(this, R.color.white) );
		
		submit = findViewById(R.id.submit_generate);
		mobile = findViewById(R.id.edittext_mobNo);
		back = findViewById(R.id.back_generate);

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Validation runs in order: empty input first, then fewer than 10 characters. For
				// example, "12345" has length 5 and gets the correct-number toast. Only the length
				// is checked, not the characters.
				if(mobile.getText().toString().equalsIgnoreCase(""))
				{
					Toast.makeText(GenerateCode.this,"Please Enter Mobile Number",Toast.LENGTH_SHORT).show();
				}
				else if(mobile.getText().toString().length()<10)
				{
					Toast.makeText(GenerateCode.this,"Please Enter Correct Mobile Number",Toast.LENGTH_SHORT).show();
				}
				else
				{
					if(isOnline()==true)
					{
						// Disabling submit before the call stops a double tap from sending a
						// second request while the first is in flight.
						submit.setClickable(false);
						// The mobile number is sent as assigned_to and the stored user id as
						// username.
						generate_code(mobile.getText().toString(), MySharedPrefs.getStringValue(MySharedPrefs.userid,"",getApplicationContext()));
					}
					else
					{
						Toast.makeText(GenerateCode.this,"No Internet Connection",Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
	}
	public void generate_code(String assigned_to, String username) {
		try {
			pDialog = new ProgressDialog(GenerateCode.this);
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.setMessage(getResources().getString(R.string.Loading));
			pDialog.show();

			Call<GenerateCodePost> call = RetrofitClient.getPostService().generate_code(assigned_to,username);
			call.enqueue(new Callback<GenerateCodePost>() {
				@Override
				public void onResponse(Call<GenerateCodePost> call, Response<GenerateCodePost> response) {
					try {
						if(pDialog != null && pDialog.isShowing()){
							pDialog.dismiss();
						}
						// A non-2xx reply only closes the dialog and shows no message.
						if (response.isSuccessful()) {
							GenerateCodePost generateCodePost = response.body();
							if (generateCodePost.getResponse().equalsIgnoreCase("success")) {
								// The coupon is saved before Code starts, so it is already in
								// preferences when that screen opens.
								MySharedPrefs.setStringValue(MySharedPrefs.GENERATECODE, generateCodePost.getCoupon(), getApplicationContext());
								Intent i = new Intent(GenerateCode.this, Code.class);

								startActivity(i);
								finish();
							} else {
								Toast.makeText(GenerateCode.this, generateCodePost.getMessage(), Toast.LENGTH_SHORT).show();
							}
						}
					} catch (Exception e) {
						Toast.makeText(GenerateCode.this, "Something went wrong", Toast.LENGTH_SHORT).show();
					}
				}

				@Override
				public void onFailure(Call<GenerateCodePost> call, Throwable t) {
					if(pDialog != null && pDialog.isShowing()){
						pDialog.dismiss();
					}
					Toast.makeText(GenerateCode.this, "Something went wrong", Toast.LENGTH_SHORT).show();
				}
			});
		} catch (Exception e) {
			if(pDialog != null && pDialog.isShowing()){
				pDialog.dismiss();
			}
			Toast.makeText(GenerateCode.this, "Something went wrong", Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * A network that is still connecting counts as online, so a request sent now can still end in
	 * onFailure.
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


	/**
	 * Background POST that sends args[0] as assigned_to and args[1] as username in form fields.
	 * Callers must pass at least two arguments, and a null argument is left out of the form.
	 */
	public class GeneratecodeTask extends AsyncTask<String, String, JSONObject> {

		private JSONObject json;

		@Override
		protected JSONObject doInBackground(String... args) {

			try {
				List<NameValuePair> postparams = new ArrayList<>();

                if(args[0]!=null)
                {
                    postparams.add(new BasicNameValuePair("assigned_to",args[0]));
                }
                if(args[1]!=null)
                {
                    postparams.add(new BasicNameValuePair("username",args[1]));
                }
				json = RestJsonClient.post("https://api.example/index.php/api/generate_code", postparams);
				Log.e("Response received", json.toString()+postparams.toString());
				return json;
			} catch (Exception e2) {
				e2.printStackTrace();
				return json;
			}
		}

		@Override
		protected void onPostExecute(JSONObject result) {

			// A reply without a "response" key is treated the same as no reply.
			if(result != null && result.has("response"))
			{
				try {
					if(result.getString("response").equalsIgnoreCase("success"))
					{
						MySharedPrefs.setStringValue(MySharedPrefs.GENERATECODE, result.getString("coupon"), getApplicationContext());
						Intent i = new Intent(GenerateCode.this, Code.class);

						startActivity(i);
						finish();
					}
					else
					{
						Toast.makeText(GenerateCode.this,""+result.getString("message"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			else
			{
				Toast.makeText(GenerateCode.this, "Please try again", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
}
