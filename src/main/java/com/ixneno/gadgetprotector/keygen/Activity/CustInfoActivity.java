/*
 * Looks up the record tied to a code and IMEI passed in the intent, displays it, and routes the
 * user onward. onCreate reads code, imei and product from the intent. It then calls getDetails
 * when product is 1 or getDetails_qrfl otherwise, passing the retailer id from shared preferences.
 * Their asynchronous callbacks fill the views and set code_id, MyCode and profile_pic. The Next
 * button reads those fields, so it goes on only after a lookup has set code_id and otherwise shows
 * "No Record".
 */
package com.ixneno.gadgetprotector.keygen.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ixneno.gadgetprotector.keygen.R;
import com.ixneno.gadgetprotector.keygen.Retrofit.RetrofitClient;
import com.ixneno.gadgetprotector.keygen.Retrofit.model.customerInfo.CustInfoPost;
import com.ixneno.gadgetprotector.keygen.Retrofit.model.customerInfo.CustInfoQRPost;
import com.ixneno.gadgetprotector.keygen.Retrofit.model.customerInfo.CustInfoResult;
import com.ixneno.gadgetprotector.keygen.Utility.CheckNetwork;
import com.ixneno.gadgetprotector.keygen.Utility.MySharedPrefs;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustInfoActivity extends AppCompatActivity {
    private static final String TAG = "CustInfoActivity";
    private TextView email, mobile_num, phone_mode,os,res_code,status,created_date,res_imei,tv_no_data;
    private ProgressBar pb;
    /**
     * code_id starts empty so Next refuses to continue until a response sets it; profile_pic stays
     * null unless the QR lookup returns a real value.
     */
    private String imei,code,code_id="",profile_pic;
    private RelativeLayout content_rl;
    private ImageView back_button;
    /**
     * Product type from the intent, 1 when the extra is absent; it selects both the lookup
     * endpoint and the screen Next opens.
     */
    private int product ;
    Button next;
    Bundle extras;
    /**
     * Code name from the latest response, used by Next when the intent carried an empty code.
     */
    String MyCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup is printed and swallowed, leaving the screen partly
        // initialised.
        try{
        setContentView(R.layout.activity_customer_details);
        // FLAG_SECURE keeps the customer details out of screenshots and the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        next = findViewById(R.id.next);
        pb = findViewById(R.id.pb);
        email = findViewById(R.id.email);
        mobile_num = findViewById(R.id.mobile_num);
        phone_mode = findViewById(R.id.phone_mode);
        os= findViewById(R.id.os);
        res_imei=findViewById(R.id.imei);
        res_code=findViewById(R.id.code);
        created_date=findViewById(R.id.created_date);
        tv_no_data = findViewById(R.id.tv_no_data);
        content_rl = findViewById(R.id.content_rl);
        status=findViewById(R.id.status);
        back_button = findViewById(R.id.back_button);

        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        code=getIntent().getStringExtra("code");
        imei=getIntent().getStringExtra("imei");
        product=getIntent().getIntExtra("product",1);


        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty code from the intent is replaced by the code name from the lookup, and
                // an empty IMEI by the IMEI shown on screen, so the next screen receives the
                // server's values.
                if (code.equalsIgnoreCase("")){
                    code=MyCode;
                }
                if (imei.equalsIgnoreCase("")){
                    imei=res_imei.getText().toString();
                }
                // Only a lookup response sets code_id, so this check blocks navigation until a
                // record has loaded.
                if (!code_id.isEmpty()) {
                    if (product==1){
                        // The extra named code_id carries the code string, while code_number
                        // carries the record's code_id field.
                        Intent in = new Intent(CustInfoActivity.this, DownloadActivity.class);
                        in.putExtra("code_id", code);
                        in.putExtra("imei",imei);
                        in.putExtra("code_number", code_id);
                        in.putExtra("product",product);
                        startActivity(in);
                        finish();
                    }else {
                        // For products other than 1, a returned profile picture sends the user
                        // straight to DownloadActivity; without one, Cust_Info_Collection opens
                        // with isEdit false.
                        if (profile_pic!=null) {
                            Intent in = new Intent(CustInfoActivity.this, DownloadActivity.class);
                            in.putExtra("code_id", code);
                            in.putExtra("imei",imei);
                            in.putExtra("code_number", code_id);
                            in.putExtra("product",product);
                            startActivity(in);
                            finish();
                        }else {
                            Intent in = new Intent(CustInfoActivity.this, Cust_Info_Collection.class);
                            in.putExtra("isEdit",false);
                            in.putExtra("code_id", code);
                            in.putExtra("imei",imei);
                            in.putExtra("code_number", code_id);
                            in.putExtra("product",product);
                            startActivity(in);
                            finish();
                        }
                    }
                }else {
                    Toast.makeText(getApplicationContext(),"No Record",Toast.LENGTH_LONG).show();
                }
            }
        });


        // Without a network no lookup runs and code_id stays empty, so Next will report "No
        // Record".
        if (CheckNetwork.isInternetAvailable(this)) {
            if (product==1){
                getDetails(MySharedPrefs.getStringValue(MySharedPrefs.RETAILER_ID, "", this));
            }else {
                getDetails_qrfl(MySharedPrefs.getStringValue(MySharedPrefs.RETAILER_ID, "", this));
            }
        }else {
            Toast.makeText(this, "No Internet Connection.Please Check Your Intent Connection", Toast.LENGTH_LONG).show();
        }

    }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Fetches the record for product 1 using the code, IMEI and retailer id. It shows the progress
     * bar and content area while loading and, on success, fills the views from the returned list.
     */
    public void getDetails(String retailer_id) {
        try {
            pb.setVisibility(View.VISIBLE);
            content_rl.setVisibility(View.VISIBLE);
            tv_no_data.setVisibility(View.GONE);
            RetrofitClient.getPostService().getDetails(code,imei,retailer_id).enqueue(new Callback<CustInfoPost>() {
                @Override
                public void onResponse(Call<CustInfoPost> call, Response<CustInfoPost> response) {
                    try {
                        pb.setVisibility(View.GONE);
                        if (response.isSuccessful()) {
                            CustInfoPost custInfoPost = response.body();
                            // The response field is compared case-insensitively with "success";
                            // any other value hides the content and shows the server's message. A
                            // null body or null response field throws and is caught below.
                            if (custInfoPost.getResponse().equalsIgnoreCase("success")) {
                                content_rl.setVisibility(View.VISIBLE);
                                tv_no_data.setVisibility(View.GONE);
                                ArrayList<CustInfoResult> customer_data = custInfoPost.getCustomer_data();
                                // Each entry overwrites the same views and fields, so with several
                                // entries the last one remains; an empty list leaves the views and
                                // code_id unchanged.
                                for (int i = 0; i < customer_data.size(); ++i) {
                                    CustInfoResult result = customer_data.get(i);
                                    email.setText(result.getEmail());
                                    mobile_num.setText(result.getAssigned_to());
                                    phone_mode.setText(result.getPhone_model());
                                    os.setText(result.getOs());
                                    res_imei.setText(result.getImei_no());
                                    res_code.setText(result.getCode_name());
                                    code_id=result.getCode_id();
                                    MyCode=result.getCode_name();


                                    // An install flag of "1" shows Unlocked when is_lock is "0"
                                    // and Locked otherwise, with Next visible. "0" shows Software
                                    // Removed and hides Next. A null or other value leaves status
                                    // and Next as they were.
                                    if(result.getIs_oldfl_installed()!=null && result.getIs_oldfl_installed().equalsIgnoreCase("1")){
                                    if (result.getIs_lock().equalsIgnoreCase("0")){
                                        status.setText("Unlocked");
                                    } else {
                                        status.setText("Locked");
                                    }
                                    next.setVisibility(View.VISIBLE);
                                    }else if(result.getIs_oldfl_installed()!=null && result.getIs_oldfl_installed().equalsIgnoreCase("0")){
                                        status.setText("Software Removed");
                                        next.setVisibility(View.GONE);
                                    }
                                    // This endpoint never supplies a profile picture; Next does
                                    // not read profile_pic for product 1.
                                    profile_pic=null;
                                    // The used date is shown only if it is non-null, non-empty and
                                    // not the literal text "null"; otherwise the previous text
                                    // stays.
                                    if (result.getUsed_date()!=null&&!result.getUsed_date().isEmpty()&&!result.getUsed_date().equals("null")) {
                                        created_date.setText(result.getUsed_date());
                                    }
                                }
                            } else {
                                content_rl.setVisibility(View.GONE);
                                tv_no_data.setVisibility(View.VISIBLE);
                                tv_no_data.setText(custInfoPost.getMessage());
                            }
                        }

                        } catch (Exception e){
                        pb.setVisibility(View.GONE);
                        Toast.makeText(CustInfoActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                        }

                    }

                @Override
                public void onFailure(Call<CustInfoPost> call, Throwable t) {
                    pb.setVisibility(View.GONE);
                    Toast.makeText(CustInfoActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }

            });
        }catch (Exception e){
            // Exceptions raised while building or enqueuing the call get the same handling as
            // callback failures.
            pb.setVisibility(View.GONE);
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Same flow as getDetails for the other products, but the response holds a single record. It
     * also supplies profile_pic, which decides where Next goes.
     */
    public void getDetails_qrfl(String retailer_id) {
        try {
            pb.setVisibility(View.VISIBLE);
            content_rl.setVisibility(View.VISIBLE);
            tv_no_data.setVisibility(View.GONE);
            RetrofitClient.getPostService().getDetails_qrfl(code,imei,retailer_id).enqueue(new Callback<CustInfoQRPost>() {
                @Override
                public void onResponse(Call<CustInfoQRPost> call, Response<CustInfoQRPost> response) {
                    try {
                        pb.setVisibility(View.GONE);
                        if (response.isSuccessful()) {
                            CustInfoQRPost custInfoQRPost = response.body();
                            if (custInfoQRPost.getResponse().equalsIgnoreCase("success")) {
                                content_rl.setVisibility(View.VISIBLE);
                                tv_no_data.setVisibility(View.GONE);
                                CustInfoResult result = custInfoQRPost.getCustomer_data();

                                email.setText(result.getEmail());
                                mobile_num.setText(result.getAssigned_to());
                                phone_mode.setText(result.getPhone_model());
                                os.setText(result.getOs());
                                res_imei.setText(result.getImei_no());
                                res_code.setText(result.getCode_name());
                                code_id=result.getCode_id();
                                MyCode=result.getCode_name();

                                // Same status rule as getDetails, keyed on the QR install flag
                                // instead.
                                if(result.getIs_qrfl_installed()!=null && result.getIs_qrfl_installed().equalsIgnoreCase("1")){
                                    if (result.getIs_lock().equalsIgnoreCase("0")){
                                        status.setText("Unlocked");
                                    } else {
                                        status.setText("Locked");
                                    }
                                    next.setVisibility(View.VISIBLE);
                                }else if(result.getIs_qrfl_installed()!=null && result.getIs_qrfl_installed().equalsIgnoreCase("0")){
                                    status.setText("Software Removed");
                                    next.setVisibility(View.GONE);
                                }
                                // profile_pic keeps only a real value; null, empty or the text
                                // "null" reset it to null, which sends Next to
                                // Cust_Info_Collection.
                                if (result.getProfile_pic()!=null&&!result.getProfile_pic().isEmpty()&&!result.getProfile_pic().equals("null")){
                                    profile_pic=result.getProfile_pic();
                                }else {
                                    profile_pic=null;
                                }
                                if (result.getUsed_date()!=null&&!result.getUsed_date().isEmpty()&&!result.getUsed_date().equals("null")){
                                    created_date.setText(result.getUsed_date());
                                }
                            }else {
                                content_rl.setVisibility(View.GONE);
                                tv_no_data.setVisibility(View.VISIBLE);
                                tv_no_data.setText(custInfoQRPost.getMessage());
                            }

                        }

                    } catch (Exception e){
                        pb.setVisibility(View.GONE);
                        Toast.makeText(CustInfoActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(Call<CustInfoQRPost> call, Throwable t) {
                    pb.setVisibility(View.GONE);
                    Toast.makeText(CustInfoActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }

            });
        }catch (Exception e){
            pb.setVisibility(View.GONE);
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
        }
    }

}
