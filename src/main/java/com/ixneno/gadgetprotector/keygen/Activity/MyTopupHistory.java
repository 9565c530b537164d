/*
 * Shows the signed-in user's top-up history as one list holding two kinds of entry, flagged 1 and
 * 0, with a spinner to filter by kind and a running total for each kind. onCreate wires the views
 * and, when a network is up, getMytopuphistory raises isLoading and topup_history enqueues a
 * Retrofit call. The call's callback fills DataArrayList, sums both totals and then calls
 * reapplyFilter. onItemSelected rebuilds DataArrayListtemp from DataArrayList for the chosen kind
 * and swaps the adapter, but only once isLoading is false. MytopupTask parses the same history
 * from a JSON form post into the same list and shares the progressDialog and isLoading fields;
 * onDestroy cancels call1 and dismisses the dialog.
 */
package com.ixneno.gadgetprotector.keygen.Activity;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixneno.gadgetprotector.keygen.Adapter.MyAdapterMyTopup;
import com.ixneno.gadgetprotector.keygen.ModelClass.DataModelMyTopup;
import com.ixneno.gadgetprotector.keygen.R;
import com.ixneno.gadgetprotector.keygen.Retrofit.RetrofitClient;
import com.ixneno.gadgetprotector.keygen.Retrofit.model.topup.TopupPost;
import com.ixneno.gadgetprotector.keygen.Retrofit.model.topup.TopupResult;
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
 * The activity is its own spinner listener; onItemClick maps the same three positions to the
 * totals' visibility using GONE, so a hidden total frees its space.
 */
public class MyTopupHistory extends AppCompatActivity implements AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener {

    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Every loaded entry in server order, first-kind entries before second-kind ones; the first
     * adapter is built on this list, so adding to it and notifying refreshes the unfiltered view.
     */
    private ArrayList<DataModelMyTopup> DataArrayList=new ArrayList<>();
    /**
     * Filtered copy that onItemSelected clears and refills on each selection; once a filter has
     * run, the adapter shows this list instead of DataArrayList.
     */
    private ArrayList<DataModelMyTopup> DataArrayListtemp=new ArrayList<>();
    private ImageView back;
    private TextView FL_Quantity;
    private TextView AntiTheft_Quantity ;
    public static LinearLayout Total_Finance_Locker;
    public static LinearLayout Total_Anti_Theft;
    private Spinner spinner;
    /**
     * True from getMytopuphistory until the response or failure callback; while true, spinner
     * selections are ignored and reapplyFilter replays the pick afterwards.
     */
    boolean isLoading=false;
    private ProgressDialog progressDialog;
    /**
     * Held so onDestroy can cancel the request; a cancelled call reaches onFailure, which then
     * returns without touching the views.
     */
    private Call<TopupPost> call1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_topup_history);
        // FLAG_SECURE stops screenshots and hides the window's content from non-secure displays
        // and the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);


        Window window = MyTopupHistory.this.getWindow();

        //Set notification bar color
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(MyTopupHistory.this,R.color.white));

        mRecyclerView = findViewById(R.id.recycler_view_mytopup);
        back=findViewById(R.id.backArrow_mytopup);
        FL_Quantity=findViewById(R.id.FL_Quantity);
        AntiTheft_Quantity=findViewById(R.id.AntiTheft_Quantity);
        Total_Finance_Locker=findViewById(R.id.Total_Finance_Locker);
        Total_Anti_Theft=findViewById(R.id.Total_Anti_Theft);

        spinner= findViewById(R.id.spinner);
        // Entries come from R.array.codes; onItemSelected reads positions 0, 1 and 2 as all
        // entries, kind 1 and kind 0.
        ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(MyTopupHistory.this,
                R.array.codes, R.layout.spinner_list_item);
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter1);
        spinner.setOnItemSelectedListener(this);

        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // Starts on the full list, which stays empty until the response adds to it.
        mAdapter = new MyAdapterMyTopup(DataArrayList);
        mRecyclerView.setAdapter(mAdapter);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // When offline no request is made and isLoading stays false, so spinner selections filter
        // the empty list and hide the recycler.
        if(isOnline()) {
            getMytopuphistory();
        }else{
            Toast.makeText(MyTopupHistory.this, "No Internet Connection",Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * isLoading is set before the request starts so that a selection made during the load is
     * deferred; the username is read from MySharedPrefs under userid.
     */
    public void getMytopuphistory(){
        isLoading=true;
        String username= MySharedPrefs.getStringValue(MySharedPrefs.userid, "", getApplicationContext()) ;
        topup_history(username);
    }

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
        final String item = arg0.getItemAtPosition(position).toString();
        ((TextView) arg0.getChildAt(0)).setTextColor(Color.BLACK);

        Toast.makeText(MyTopupHistory.this,item, Toast.LENGTH_SHORT).show();
        // Skipped while loading, because the list is still being filled; reapplyFilter applies the
        // current choice once loading ends.
        if(!isLoading){
            DataArrayListtemp.clear();
            for(int i=0;i<DataArrayList.size();i++){
                // Example: with three kind-1 entries and two kind-0 entries loaded, position 0
                // copies all five, position 1 the three and position 2 the two.
                if(position==0){
                    DataArrayListtemp.add(DataArrayList.get(i));
                }else if(position==1){
                    if(DataArrayList.get(i).isIs_qrfl()==1)
                        DataArrayListtemp.add(DataArrayList.get(i));
                }else if(position==2){
                    if(DataArrayList.get(i).isIs_qrfl()==0)
                        DataArrayListtemp.add(DataArrayList.get(i));
                }

            }
            // An empty result hides the recycler rather than showing an empty list.
            if(DataArrayListtemp.size()==0){
                mRecyclerView.setVisibility(View.GONE);
            }else{
                mRecyclerView.setVisibility(View.VISIBLE);
            }

            // INVISIBLE keeps the hidden total's space in the layout; only position 1 or 2 hides a
            // total, and any other position shows both.
            if(position==1){
                Total_Finance_Locker.setVisibility(View.VISIBLE);
                Total_Anti_Theft.setVisibility(View.INVISIBLE);
            }else if(position==2){
                Total_Anti_Theft.setVisibility(View.VISIBLE);
                Total_Finance_Locker.setVisibility(View.INVISIBLE);
            }else {
                Total_Anti_Theft.setVisibility(View.VISIBLE);
                Total_Finance_Locker.setVisibility(View.VISIBLE);
            }

            // A new adapter is set over the filtered list instead of notifying the old one,
            // because the old one is bound to DataArrayList.
            mAdapter = new MyAdapterMyTopup(DataArrayListtemp);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
        Toast.makeText(MyTopupHistory.this,"message",Toast.LENGTH_SHORT).show();
    }

    /**
     * AsyncTask that posts the username as a form field and turns the JSON reply into entries
     * added to DataArrayList; it opens its own progress dialog in the shared progressDialog field.
     */
    public class MytopupTask extends AsyncTask<String, String, JSONObject> {

        private JSONObject json;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog= new ProgressDialog(MyTopupHistory.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(true);
            progressDialog.show();
        }
        protected JSONObject doInBackground(String... args) {
            try {

                List<NameValuePair> params = new ArrayList<NameValuePair>();
                // A null first argument sends no username field; calling with no arguments throws
                // inside the try, so the task returns null and onPostExecute shows the try-later
                // toast.
                if(args[0]!=null) {
                    params.add(new BasicNameValuePair("username", args[0]));
                }

                // If the post throws, json keeps its previous value, which is null on a task's
                // first run; onPostExecute then asks to try later.
                json = RestJsonClient.post("https://api.example/index.php/api/topup_history_new", params);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return json;

        }

        /**
         * Runs on the UI thread; isLoading is cleared first so filtering resumes on every outcome.
         */
        protected void onPostExecute(JSONObject json) {
            isLoading = false;
            progressDialog.dismiss();
            // A null result or a reply without a response key gets the try-later toast, and
            // nothing is added.
            if (json != null && json.has("response")) {
                try {
                    if (json.getString("response").equalsIgnoreCase("success")) {
                        // getJSONArray throws when the key is missing, which ends up in the outer
                        // catch: a missing topup_history adds nothing, and a missing
                        // Antitopup_history keeps the first array's entries but skips the notify
                        // and the refilter.
                        JSONArray jsonArray = json.getJSONArray("topup_history");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Per-entry try, so one malformed entry is skipped while the rest are
                            // still added.
                            try {
                                JSONObject json1 = jsonArray.getJSONObject(i);
                                DataModelMyTopup data = new DataModelMyTopup();

                                if (json1.has("ut_date")) {
                                    data.setDate(json1.getString("ut_date"));
                                }
                                if (json1.has("ut_amount")) {
                                    data.setAmount(json1.getString("ut_amount"));
                                }
                                // This flag is what onItemSelected filters on: 1 for topup_history
                                // entries, 0 for Antitopup_history entries.
                                data.setIs_qrfl(1);
                                DataArrayList.add(data);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        JSONArray jsonArray1 = json.getJSONArray("Antitopup_history");
                        for (int i = 0; i < jsonArray1.length(); i++) {
                            try {
                                JSONObject json1 = jsonArray1.getJSONObject(i);

                                DataModelMyTopup data = new DataModelMyTopup();
                                if (json1.has("ut_date")) {
                                    data.setDate(json1.getString("ut_date"));
                                }
                                if (json1.has("ut_amount")) {
                                    data.setAmount(json1.getString("ut_amount"));
                                }
                                data.setIs_qrfl(0);

                                DataArrayList.add(data);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        mAdapter.notifyDataSetChanged();
                        reapplyFilter();
                    } else {
                        Toast.makeText(MyTopupHistory.this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            } else {
                Toast.makeText(MyTopupHistory.this, "Please Try Later", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Shows the progress dialog and enqueues the request; Retrofit on Android delivers the
     * callbacks on the main thread, so they can update views directly.
     */
    public void topup_history(String username){
            try {
                progressDialog= new ProgressDialog(MyTopupHistory.this);
                progressDialog.setMessage("Please Wait...");
                progressDialog.setCancelable(true);
                progressDialog.show();
                call1 = RetrofitClient.getPostService().topup_history(username);
                call1.enqueue(new Callback<TopupPost>() {
                    @Override
                    public void onResponse(Call<TopupPost> call, Response<TopupPost> response) {
                        try {
                            // Loading ends before any check, so a non-success or failing reply
                            // still re-enables filtering.
                            isLoading = false;
                            progressDialog.dismiss();
                            Log.e("RESPONSE", "response.isSuccessful(): " + response.isSuccessful());
                            // A non-2xx reply only logs; no toast is shown and the list is
                            // unchanged.
                            if (response.isSuccessful()) {
                                // A null body makes getResponse throw, which the outer catch turns
                                // into the "Something went wrong" toast.
                                TopupPost result = response.body();
                                Log.e("RESPONSE", "result.getResponse(): " + result.getResponse());
                                if (result.getResponse().equalsIgnoreCase("success")) {
                                    ArrayList<TopupResult> topupHistory = result.getTopup_history();

                                    // Running total: entries typed "cr" add their amount, any
                                    // other type subtracts it. Example: cr 10, cr 5 and dr 3 give
                                    // 12.
                                    int fl_count = 0;
                                    for (int index = 0; index < topupHistory.size(); index++) {
                                        try {
                                            TopupResult res = topupHistory.get(index);

                                            DataModelMyTopup data = new DataModelMyTopup();
                                            data.setDate(res.getUt_date());
                                            data.setAmount(res.getUt_amount());
                                            data.setUt_type(res.getUt_type());
                                            // An amount that is not a whole number, such as "7.5",
                                            // or a null type throws here; the entry is still added
                                            // to the list but left out of the total.
                                            try {
                                                if(res.getUt_type().equals("cr")){
                                                    fl_count = fl_count + Integer.parseInt(res.getUt_amount());
                                                }else{
                                                    fl_count = fl_count - Integer.parseInt(res.getUt_amount());
                                                }
                                            }catch (Exception e){
                                                e.printStackTrace();
                                            }
                                            data.setIs_qrfl(1);
                                            DataArrayList.add(data);
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                    }
                                    Log.e("RESPONSE", "fl_count: " + fl_count);
                                    // Totals are computed from the reply alone, not from earlier
                                    // contents of DataArrayList.
                                    FL_Quantity.setText(fl_count+"");

                                    // Second kind, handled like the first and flagged 0, with its
                                    // own total shown in AntiTheft_Quantity.
                                    int at_count=0;
                                    ArrayList<TopupResult> antitopupHistory = result.getAntitopup_history();
                                    for (int index = 0; index < antitopupHistory.size(); index++) {
                                        try {
                                            TopupResult res = antitopupHistory.get(index);

                                            DataModelMyTopup data = new DataModelMyTopup();
                                            data.setDate(res.getUt_date());
                                            data.setAmount(res.getUt_amount());
                                            data.setUt_type(res.getUt_type());
                                            try {
                                                if(res.getUt_type().equals("cr")){
                                                    at_count = at_count + Integer.parseInt(res.getUt_amount());
                                                }else{
                                                    at_count = at_count - Integer.parseInt(res.getUt_amount());
                                                }
                                            }catch (Exception e){
                                                e.printStackTrace();
                                            }
                                            data.setIs_qrfl(0);

                                            DataArrayList.add(data);
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                    }

                                    Log.e("RESPONSE", "at_count: " + at_count);
                                    AntiTheft_Quantity.setText(at_count+"");

                                    // Refreshes the current adapter before the kind filter is
                                    // rebuilt from the new data.
                                    mAdapter.notifyDataSetChanged();
                                    reapplyFilter();
                                }
                                else {
                                    progressDialog.dismiss();
                                    // A non-success reply shows the server's own message, and no
                                    // entries are added.
                                    Toast.makeText(MyTopupHistory.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (Exception e) {
                            Log.e("RESPONSE", "Exception 1: "+e.getMessage());
                            progressDialog.dismiss();
                            Toast.makeText(MyTopupHistory.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<TopupPost> call, Throwable t) {
                        // Cancelled only by onDestroy, so the views and dialog may already be
                        // gone.
                        if (call.isCanceled()) {
                            return; // the screen was closed
                        }
                        Log.e("RESPONSE", "Exception 2: "+t.getMessage());
                        isLoading = false;
                        progressDialog.dismiss();
                        Toast.makeText(MyTopupHistory.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                // Catches errors raised while building or enqueuing the call, before any callback
                // can run.
                Log.e("RESPONSE", "Exception 3: "+e.getMessage());
                isLoading=false;
                progressDialog.dismiss();
                Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }

    }
    /** A kind picked while the history was loading is applied once it has loaded. */
    private void reapplyFilter() {
        // Position 0 is skipped because the notify just before has already refreshed the list;
        // other positions rebuild the filtered list through onItemSelected, passing the spinner
        // and its current selection.
        if (spinner.getSelectedItemPosition() != 0) {
            onItemSelected(spinner, null, spinner.getSelectedItemPosition(), spinner.getSelectedItemId());
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the callbacks from working on a destroyed screen, and dismissing the
        // dialog keeps it from outliving its window.
        if (call1 != null) {
            call1.cancel();
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Same position mapping as onItemSelected, but the hidden total is set to GONE instead of
        // INVISIBLE.
        switch (position) {
            case 0:
                Total_Anti_Theft.setVisibility(View.VISIBLE);
                Total_Finance_Locker.setVisibility(View.VISIBLE);
                break;
            case 1:
                Total_Finance_Locker.setVisibility(View.VISIBLE);
                Total_Anti_Theft.setVisibility(View.GONE);
                break;
            case 2:
                Total_Anti_Theft.setVisibility(View.VISIBLE);
                Total_Finance_Locker.setVisibility(View.GONE);
                break;
        }
    }
    /**
     * getActiveNetworkInfo returns null with no active network, so only an up or connecting
     * network counts as online; this reflects connectivity, not whether the server can be reached.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

}
