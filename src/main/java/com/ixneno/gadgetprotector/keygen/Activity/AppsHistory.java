/*
 * Fetches the signed-in agent's issued codes from a remote service and lists them in a
 * RecyclerView, with a main spinner, two secondary spinners and a search box to filter them.
 * onCreate binds the views and listeners and, when a network is present, calls getApphistory,
 * which sets isLoading and starts getCouponsByAgent. The Retrofit callback appends two groups to
 * DataArrayList, tagging coupon_data entries with is_qrfl 1 and Antitheft_code entries with 0,
 * then clears isLoading. Each filter rebuilds DataArrayListtemp from DataArrayList and attaches a
 * new MyAdapter. The spinner handlers do nothing while isLoading is true, so filtering needs the
 * fetch to have finished.
 */
package com.ixneno.gadgetprotector.keygen.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixneno.gadgetprotector.keygen.Adapter.MyAdapter;
import com.ixneno.gadgetprotector.keygen.ModelClass.DataModel;
import com.ixneno.gadgetprotector.keygen.R;
import com.ixneno.gadgetprotector.keygen.Retrofit.RetrofitClient;
import com.ixneno.gadgetprotector.keygen.Retrofit.model.app.AppPost;
import com.ixneno.gadgetprotector.keygen.Retrofit.model.app.AppResult;
import com.ixneno.gadgetprotector.keygen.Utility.MySharedPrefs;
import com.ixneno.gadgetprotector.keygen.Utility.RestJsonClient;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity itself listens to the main spinner only; spinnerUses and spinnerFL get their own
 * anonymous listeners in onCreate.
 */
public class AppsHistory extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    private RecyclerView mRecyclerView;
    /**
     * Replaced by a new MyAdapter on every filter, so whichever adapter was attached last is the
     * one the fetch callback notifies.
     */
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Master list of every fetched entry. The fetch callbacks only append to it, and the filters
     * only read it.
     */
    private ArrayList<DataModel> DataArrayList = new ArrayList<>();
    /**
     * Scratch list that each spinner or search filter clears and refills from DataArrayList before
     * attaching it to a fresh adapter.
     */
    private ArrayList<DataModel> DataArrayListtemp = new ArrayList<>();
    private ImageView back, share;
    private EditText edt_search;
    private TextView dateCreated, dateUsed, dateExpire, code, mobileNo, imeiNo, validity;
    private TextView total_count, empty_view;
    private Spinner spinner, spinnerUses, spinnerFL;
    /**
     * Shared by getCouponsByAgent and AppshistoryTask. Each of them creates a new dialog and
     * overwrites this field, so dismiss acts on the most recent one.
     */
    ProgressDialog progressDialog;
    /**
     * True from getApphistory until the network callback returns. The spinner handlers skip all
     * filtering while it is set, including any selection events Android sends before the fetch
     * completes.
     */
    boolean isLoading = false;

    /**
     * Wires the window, views, spinners, search watcher and back button, then starts the fetch
     * only if a network is available. When offline, a toast is shown and the list stays empty.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apps_history);
        // Keep the code list out of screenshots and recent-apps previews
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        Window window = getWindow();
        // The status bar colour set below only shows when the window draws system bar backgrounds
        // and is not translucent, so this flag change must come first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(AppsHistory.this, R.color.white));

        empty_view = findViewById(R.id.empty_view);
        edt_search = findViewById(R.id.edt_search);
        code = findViewById(R.id.text_code);
        mobileNo = findViewById(R.id.text_mobile);
        imeiNo = findViewById(R.id.text_imei);
        dateCreated = findViewById(R.id.text_dateCreated);
        dateUsed = findViewById(R.id.text_dateused);
        dateExpire = findViewById(R.id.text_dateExpire);
        validity = findViewById(R.id.text_validity);
        total_count = findViewById(R.id.total_count);
        mRecyclerView = findViewById(R.id.my_recycler_view);
        share = findViewById(R.id.share_img);
        back = findViewById(R.id.backArrow_app);
        spinner = findViewById(R.id.spinner);
        spinnerUses = findViewById(R.id.spinnerUses);
        // Both secondary spinners start hidden. The main spinner shows one of them when position 1
        // or 2 is picked.
        spinnerUses.setVisibility(View.GONE);
        spinnerFL = findViewById(R.id.spinnerFL);
        spinnerFL.setVisibility(View.GONE);
        // Main spinner entries come from R.array.codes. In onItemSelected, position 0 keeps all
        // entries, 1 keeps is_qrfl 1 and 2 keeps is_qrfl 0.
        ArrayAdapter<CharSequence> codes = ArrayAdapter.createFromResource(this,
                R.array.codes, R.layout.spinner_list_item);
        codes.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(codes);
        spinner.setOnItemSelectedListener(this);

        ArrayAdapter<CharSequence> codes1 = ArrayAdapter.createFromResource(this,
                R.array.codes1, R.layout.spinner_list_item);
        codes1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerUses.setAdapter(codes1);
        // spinnerUses narrows the is_qrfl 0 entries: position 0 keeps all of them, 1 keeps those
        // with a non-empty mobile value from assigned_to, and 2 keeps those with an empty one. For
        // example, with three such entries where one has a mobile and two have "", position 1
        // shows 1 and position 2 shows 2.
        spinnerUses.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Recolours the collapsed spinner's displayed item black and echoes the choice as
                // a toast.
                String selectedText = parent.getItemAtPosition(position).toString();
                ((TextView) parent.getChildAt(0)).setTextColor(Color.BLACK);
                Toast.makeText(AppsHistory.this, selectedText, Toast.LENGTH_SHORT).show();
                if (!isLoading) {
                    DataArrayListtemp.clear();
                    for (int i = 0; i < DataArrayList.size(); i++) {
                        if (position == 0) {
                            if (DataArrayList.get(i).isIs_qrfl() == 0) {
                                DataArrayListtemp.add(DataArrayList.get(i));
                            }

                        } else if (position == 1) {
                            if (DataArrayList.get(i).getMobile().length() > 0) {
                                if (DataArrayList.get(i).isIs_qrfl() == 0) {
                                    DataArrayListtemp.add(DataArrayList.get(i));
                                }
                            }
                        } else if (position == 2) {
                            if (DataArrayList.get(i).getMobile().length() == 0) {
                                if (DataArrayList.get(i).isIs_qrfl() == 0) {
                                    DataArrayListtemp.add(DataArrayList.get(i));
                                }
                            }
                        }

                    }
                    // The count shows the filtered size, replacing the fetched total set by the
                    // network callback.
                    total_count.setText("Total : " + DataArrayListtemp.size());
                    if (DataArrayListtemp.size() == 0) {
                        mRecyclerView.setVisibility(View.GONE);
                        empty_view.setVisibility(View.VISIBLE);
                    } else {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        empty_view.setVisibility(View.GONE);
                    }
                    // A new adapter is built on the filtered list instead of updating the old one.
                    // mAdapter now points at it, so later notifyDataSetChanged calls refresh this
                    // filtered view.
                    mAdapter = new MyAdapter(DataArrayListtemp, AppsHistory.this);
                    mRecyclerView.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ArrayAdapter<CharSequence> codes2 = ArrayAdapter.createFromResource(this,
                R.array.codes2, R.layout.spinner_list_item);
        codes2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerFL.setAdapter(codes2);
        // Mirror of the spinnerUses filter for is_qrfl 1 entries, with the same position meanings:
        // all, non-empty mobile, empty mobile.
        spinnerFL.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!isLoading) {
                    DataArrayListtemp.clear();
                    for (int i = 0; i < DataArrayList.size(); i++) {
                        if (position == 0) {
                            if (DataArrayList.get(i).isIs_qrfl() == 1) {
                                DataArrayListtemp.add(DataArrayList.get(i));
                            }
                        } else
                        if (position == 1) {
                            if (DataArrayList.get(i).getMobile().length() > 0) {
                                if (DataArrayList.get(i).isIs_qrfl() == 1) {
                                    DataArrayListtemp.add(DataArrayList.get(i));
                                }
                            }
                        } else if (position == 2) {
                            if (DataArrayList.get(i).getMobile().length() == 0) {
                                if (DataArrayList.get(i).isIs_qrfl() == 1) {
                                    DataArrayListtemp.add(DataArrayList.get(i));
                                }
                            }
                        }
                    }
                    total_count.setText("Total : " + DataArrayListtemp.size());
                    if (DataArrayListtemp.size() == 0) {
                        mRecyclerView.setVisibility(View.GONE);
                        empty_view.setVisibility(View.VISIBLE);
                    } else {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        empty_view.setVisibility(View.GONE);
                    }
                    mAdapter = new MyAdapter(DataArrayListtemp, AppsHistory.this);
                    mRecyclerView.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The RecyclerView's own size does not depend on its contents, which lets it skip
        // re-measuring itself when items change.
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The first adapter wraps the master list directly, so the fetch callback's
        // notifyDataSetChanged shows new entries without any filter being run.
        mAdapter = new MyAdapter(DataArrayList, this);
        mRecyclerView.setAdapter(mAdapter);

        // Case-insensitive prefix search on code, IMEI or mobile. Each field is null-checked
        // because any of them may be unset. For example, typing "ab" matches code "ABC1" after
        // both are lowercased, while "bc" does not, because startsWith is used. The search does
        // not update total_count and does not combine with the spinner choices.
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // For each edit, Android calls onTextChanged and then afterTextChanged. The
                // adapter attached here is replaced by the one afterTextChanged attaches right
                // after.
                if (charSequence.length() != 0) {
                    DataArrayListtemp.clear();
                    for (int j = 0; j < DataArrayList.size(); j++) {
                        if ((DataArrayList.get(j).getCode() != null && DataArrayList.get(j).getCode().toLowerCase().startsWith(charSequence.toString().toLowerCase())) || (DataArrayList.get(j).getImei() != null && DataArrayList.get(j).getImei().toLowerCase().startsWith(charSequence.toString().toLowerCase())) || (DataArrayList.get(j).getMobile() != null && DataArrayList.get(j).getMobile().toLowerCase().startsWith(charSequence.toString().toLowerCase()))) {
                            DataArrayListtemp.add(DataArrayList.get(j));
                        }
                    }
                    if (DataArrayListtemp.size() == 0) {
                        mRecyclerView.setVisibility(View.GONE);
                        empty_view.setVisibility(View.VISIBLE);
                    } else {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        empty_view.setVisibility(View.GONE);
                    }
                    mAdapter = new MyAdapter(DataArrayList, AppsHistory.this);
                    mRecyclerView.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();
                } else {
                    // An empty query falls back to the whole master list and toggles the empty
                    // view on its size.
                    if (DataArrayList.size() == 0) {
                        mRecyclerView.setVisibility(View.GONE);
                        empty_view.setVisibility(View.VISIBLE);
                    } else {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        empty_view.setVisibility(View.GONE);
                    }
                    mAdapter = new MyAdapter(DataArrayList, AppsHistory.this);
                    mRecyclerView.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs last for each edit, so the adapter it attaches, built on the filtered list,
                // is what stays on screen.
                if (editable.length() != 0) {
                    DataArrayListtemp.clear();
                    for (int j = 0; j < DataArrayList.size(); j++) {
                        if ((DataArrayList.get(j).getCode() != null && DataArrayList.get(j).getCode().toLowerCase().startsWith(editable.toString().toLowerCase())) || (DataArrayList.get(j).getImei() != null && DataArrayList.get(j).getImei().toLowerCase().startsWith(editable.toString().toLowerCase())) || (DataArrayList.get(j).getMobile() != null && DataArrayList.get(j).getMobile().toLowerCase().startsWith(editable.toString().toLowerCase()))) {
                            DataArrayListtemp.add(DataArrayList.get(j));
                        }
                    }
                    if (DataArrayListtemp.size() == 0) {
                        mRecyclerView.setVisibility(View.GONE);
                        empty_view.setVisibility(View.VISIBLE);
                    } else {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        empty_view.setVisibility(View.GONE);
                    }
                    mAdapter = new MyAdapter(DataArrayListtemp, AppsHistory.this);
                    mRecyclerView.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();

                } else {
                    // Clearing the search shows every fetched entry, whatever the spinners are set
                    // to.
                    if (DataArrayList.size() == 0) {
                        mRecyclerView.setVisibility(View.GONE);
                        empty_view.setVisibility(View.VISIBLE);
                    } else {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        empty_view.setVisibility(View.GONE);
                    }
                    mAdapter = new MyAdapter(DataArrayList, AppsHistory.this);
                    mRecyclerView.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();

                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Without a network the fetch is never started, and isLoading stays false, so the spinners
        // filter an empty list.
        if (isOnline()) {
            getApphistory();
        } else {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

/**
 * isLoading is set before the request, so spinner selections made during the request do nothing.
 * The agent id is read from shared preferences, with "" as the default when none is stored.
 */
public void getApphistory() {
    isLoading = true;
    getCouponsByAgent(MySharedPrefs.getStringValue(MySharedPrefs.userid, "", getApplicationContext()));
}
    /**
     * Main spinner handler. It only acts once the fetch has finished: it shows spinnerFL for
     * position 1, spinnerUses for position 2, and hides both otherwise, then rebuilds the filtered
     * list.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        String selectedText = parent.getItemAtPosition(position).toString();
        ((TextView) parent.getChildAt(0)).setTextColor(Color.BLACK);
        Toast.makeText(AppsHistory.this, selectedText, Toast.LENGTH_SHORT).show();
        if (!isLoading) {
            if (position == 2) {
                spinnerUses.setVisibility(View.VISIBLE);
                spinnerFL.setVisibility(View.GONE);
            } else if (position == 1) {
                spinnerFL.setVisibility(View.VISIBLE);
                spinnerUses.setVisibility(View.GONE);
            } else {
                spinnerUses.setVisibility(View.GONE);
                spinnerFL.setVisibility(View.GONE);
            }
            // Position 0 copies every entry, so the count then equals the master list size. For
            // example, with 3 entries tagged 1 and 2 tagged 0, positions 0, 1 and 2 show 5, 3 and
            // 2.
            DataArrayListtemp.clear();
            for (int i = 0; i < DataArrayList.size(); i++) {
                if (position == 0) {
                    DataArrayListtemp.add(DataArrayList.get(i));
                } else if (position == 1) {
                    if (DataArrayList.get(i).isIs_qrfl() == 1) {
                        DataArrayListtemp.add(DataArrayList.get(i));
                    }
                } else if (position == 2) {
                    if (DataArrayList.get(i).isIs_qrfl() == 0) {
                        DataArrayListtemp.add(DataArrayList.get(i));
                    }
                }
            }
            total_count.setText("Total : " + DataArrayListtemp.size());
            if (DataArrayListtemp.size() == 0) {
                mRecyclerView.setVisibility(View.GONE);
                empty_view.setVisibility(View.VISIBLE);
            } else {
                mRecyclerView.setVisibility(View.VISIBLE);
                empty_view.setVisibility(View.GONE);
            }
            mAdapter = new MyAdapter(DataArrayListtemp, AppsHistory.this);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only reports the event; the list and visibility are left as they are.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        Toast.makeText(this, "Nothing Selected", Toast.LENGTH_SHORT).show();
    }

    /**
     * AsyncTask route to the same data. It posts a username form field to a REST endpoint and
     * parses the JSON by hand into DataModel entries. onPreExecute and onPostExecute run on the UI
     * thread, and doInBackground runs off it.
     */
    public class AppshistoryTask extends AsyncTask<String, String, JSONObject> {
        /**
         * Holds the parsed response. It stays null if the post throws, and doInBackground returns
         * it as is.
         */
        private JSONObject json;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(AppsHistory.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(true);
            progressDialog.show();
        }

        @Override
        protected JSONObject doInBackground(String... args) {
            try {

                List<NameValuePair> params = new ArrayList<NameValuePair>();
                // The username field is only added when a non-null argument is passed.
                if (args[0] != null) {
                    params.add(new BasicNameValuePair("username", args[0]));
                }
                json = RestJsonClient.post("https://server.example/index.php/api/getCouponsByAgent_new", params);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return json;
        }


        @Override
        protected void onPostExecute(JSONObject json) {
           // Cleared before parsing, so the spinner filters work again even if parsing fails.
           isLoading = false;
            if (json.has("response")) {
                try {

                    // The status string is compared case-insensitively, so "SUCCESS" also passes.
                    if (json.getString("response").equalsIgnoreCase("success")) {
                        String abs_url = json.getString("abs_url");
                        Log.e("Url", abs_url);
                        // Each coupon_data entry becomes a DataModel tagged is_qrfl 1. A field is
                        // set only when its key is present, and the per-item try lets one bad
                        // entry be skipped without losing the rest.
                        JSONArray jarray = json.getJSONArray("coupon_data");
                        for (int i = 0; i < jarray.length(); i++) {
                            try {
                                JSONObject jobj = jarray.getJSONObject(i);
                                DataModel model = new DataModel();
                                if (jobj.has("code_name")) {
                                    model.setCode(jobj.getString("code_name"));
                                }
                                if (jobj.has("assigned_to")) {
                                    model.setMobile(jobj.getString("assigned_to"));
                                }
                                if (jobj.has("imei_no")) {
                                    model.setImei(jobj.getString("imei_no"));
                                }
                                if (jobj.has("created_date")) {
                                    model.setDatecreated(jobj.getString("created_date"));
                                }
                                if (jobj.has("used_date")) {
                                    model.setDateused(jobj.getString("used_date"));
                                }
                                if (jobj.has("expire_date")) {
                                    model.setDateexpire(jobj.getString("expire_date"));
                                }
                                model.setIs_qrfl(1);
                                DataArrayList.add(model);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // getJSONArray throws JSONException if the key is absent. That is caught
                        // by the outer catch, which logs the message.
                        JSONArray jarray1 = json.getJSONArray("Antitheft_code");
                        for (int i = 0; i < jarray1.length(); i++) {
                            try {
                                JSONObject jobj = jarray1.getJSONObject(i);
                                DataModel model = new DataModel();
                                if (jobj.has("code_name")) {
                                    model.setCode(jobj.getString("code_name"));
                                }
                                if (jobj.has("assigned_to")) {
                                    model.setMobile(jobj.getString("assigned_to"));
                                }
                                if (jobj.has("imei_no")) {
                                    model.setImei(jobj.getString("imei_no"));
                                }
                                if (jobj.has("created_date")) {
                                    model.setDatecreated(jobj.getString("created_date"));
                                }
                                if (jobj.has("used_date")) {
                                    model.setDateused(jobj.getString("used_date"));
                                }
                                if (jobj.has("expire_date")) {
                                    model.setDateexpire(jobj.getString("expire_date"));
                                }

                                // Antitheft_code entries are tagged 0, which is the group
                                // spinnerUses and main spinner position 2 select.
                                model.setIs_qrfl(0);
                                DataArrayList.add(model);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // The dialog is dismissed here, after both arrays are appended, and the
                        // current adapter is then refreshed.
                        progressDialog.dismiss();
                        mAdapter.notifyDataSetChanged();

                    } else {
                        Toast.makeText(AppsHistory.this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
                    }
                }catch (JSONException e){
                    Log.e("Response Error", e.getMessage());
                }
            } else {
                Toast.makeText(AppsHistory.this, "Please Try Again Later", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Retrofit route used by getApphistory. It shows a progress dialog and enqueues the request.
     * On Android, Retrofit delivers the callbacks on the main thread, so they can touch views
     * directly.
     */
    public void getCouponsByAgent(String agentId) {
        try {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(true);
            progressDialog.show();

            Call<AppPost> call = RetrofitClient.getPostService().getCouponsByAgent(agentId);

            call.enqueue(new Callback<AppPost>() {
                @Override
                public void onResponse(Call<AppPost> call, Response<AppPost> response) {
                    try {
                        // The dialog is dismissed and isLoading cleared before the response is
                        // checked, so any reply ends the loading state. A non-2xx status falls
                        // through with no message.
                        progressDialog.dismiss();
                        isLoading = false;
                        if (response.isSuccessful()) {
                            AppPost post = response.body();
                            if (post.getResponse().equalsIgnoreCase("success")) {
                                // Coupon entries are copied field by field and tagged is_qrfl 1.
                                // qr_count counts those that got as far as the append.
                                ArrayList<AppResult> coupon_data = post.getCoupon_data();
                                int qr_count = 0;
                                for (int i = 0; i < coupon_data.size(); i++) {
                                    try {
                                        AppResult result = coupon_data.get(i);
                                        DataModel model = new DataModel();
                                        model.setCode(result.getCode_name());
                                        model.setMobile(result.getAssigned_to());
                                        model.setImei(result.getImei_no());
                                        model.setDatecreated(result.getCreated_date());
                                        model.setDateused(result.getUsed_date());
                                        model.setDateexpire(result.getExpire_date());
                                        qr_count++;
                                        model.setIs_qrfl(1);
                                        DataArrayList.add(model);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Anti-theft entries are tagged is_qrfl 0 and counted in
                                // anti_count the same way.
                                ArrayList<AppResult> antitheft_code = post.getAntitheft_code();
                                int anti_count = 0;
                                for (int i = 0; i < antitheft_code.size(); i++) {
                                    try {
                                        AppResult result = antitheft_code.get(i);
                                        DataModel model = new DataModel();
                                        model.setCode(result.getCode_name());
                                        model.setMobile(result.getAssigned_to());
                                        model.setImei(result.getImei_no());
                                        model.setDatecreated(result.getCreated_date());
                                        model.setDateused(result.getUsed_date());
                                        model.setDateexpire(result.getExpire_date());

                                        model.setIs_qrfl(0);
                                        anti_count++;
                                        DataArrayList.add(model);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                // The total is the sum of both groups; for example, 3 coupons and
                                // 2 anti-theft codes give "Total : 5".
                                int total = qr_count + anti_count;
                                total_count.setText("Total : " + total);
                                // The search watcher is not gated by isLoading. If it ran during
                                // the request, mAdapter may be wrapping DataArrayListtemp rather
                                // than the master list.
                                mAdapter.notifyDataSetChanged();
                            } else {
                                progressDialog.dismiss();
                                // When the status is not success, the server's own message is
                                // shown.
                                Toast.makeText(AppsHistory.this, post.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {
                        progressDialog.dismiss();
                        Toast.makeText(AppsHistory.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<AppPost> call, Throwable t) {
                    // Called for network or conversion failures. Loading ends without adding any
                    // entries.
                    isLoading = false;
                    progressDialog.dismiss();
                    Toast.makeText(AppsHistory.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            // Covers exceptions thrown while building or enqueueing the call, before any callback
            // can run.
            isLoading = false;
            progressDialog.dismiss();
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * getActiveNetworkInfo returns null when there is no default network. isConnectedOrConnecting
     * is also true while a connection is still being set up, so the fetch can start before the
     * network is fully up.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }
}
