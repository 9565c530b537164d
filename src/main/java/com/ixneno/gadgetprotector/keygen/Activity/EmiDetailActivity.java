/*
 * Shows the instalment schedule for one finance code in a list that loads when the screen opens
 * and reloads on swipe. onCreate attaches an adapter to the shared emis list, reads code_id from
 * the intent and calls getemidetails(). That method checks connectivity and calls the overload,
 * whose async callback clears emis, copies each result into a FinanceModal and installs a fresh
 * adapter. The progress bar and the swipe spinner are both reset on every reply and failure path.
 */
package com.ixneno.gadgetprotector.keygen.Activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixneno.gadgetprotector.keygen.Adapter.EMI_details_adapter;
import com.ixneno.gadgetprotector.keygen.ModelClass.FinanceModal;
import com.ixneno.gadgetprotector.keygen.R;
import com.ixneno.gadgetprotector.keygen.Retrofit.RetrofitClient;
import com.ixneno.gadgetprotector.keygen.Retrofit.model.EMI_list.EmiListPost;
import com.ixneno.gadgetprotector.keygen.Retrofit.model.EMI_list.EmiListResult;
import com.ixneno.gadgetprotector.keygen.Utility.CheckNetwork;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmiDetailActivity extends AppCompatActivity{

    private ImageView back_button;
    private ProgressBar progressBar;
    private RecyclerView my_recycler_view;
    private RecyclerView.Adapter mAdapter;
    /**
     * Backing list shared with every adapter built here. The callback changes it in place, so the
     * adapter must be notified after each change.
     */
    private ArrayList<FinanceModal> emis = new ArrayList<>();
    private RecyclerView.LayoutManager layoutManager1;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Null when the intent has no extras. It is passed to the request unchanged.
     */
    private String code_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_emi_details);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        my_recycler_view=findViewById(R.id.my_recycler_view);
        progressBar=findViewById(R.id.ProgressBar);
        back_button=findViewById(R.id.back_button);

        // Kept hidden until a request actually starts.
        progressBar.setVisibility(View.GONE);
        layoutManager1= new LinearLayoutManager(getApplicationContext());
        my_recycler_view.setLayoutManager(layoutManager1);
        // Item changes do not resize the RecyclerView itself, which lets layout skip measuring it
        // again.
        my_recycler_view.setHasFixedSize(true);
        // The first adapter wraps the still-empty list, so the view has an adapter before the
        // first reply arrives.
        mAdapter=new EMI_details_adapter(EmiDetailActivity.this,emis);
        my_recycler_view.setAdapter(mAdapter);

        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            code_id = extras.getString("code_id");
        }
        mSwipeRefreshLayout = findViewById(R.id.swipeToRefresh);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getemidetails();
            }
        });

        getemidetails();
    }

    /**
     * Runs both on first load and on every swipe refresh. When offline it shows a toast and stops
     * the refresh spinner.
     */
    private void getemidetails() {
        if (CheckNetwork.isInternetAvailable(EmiDetailActivity.this)) {//returns true if internet available
            getemidetails(code_id);
        } else {
            Toast.makeText(EmiDetailActivity.this, "No Internet Connection. Please Check Your Internet Connection", Toast.LENGTH_LONG).show();
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Shows the progress bar and enqueues the request for code_id. Retrofit on Android runs the
     * reply callbacks on the main thread, which lets them touch the views directly.
     */
    private void getemidetails(String code_id) {
        try
        {
            progressBar.setVisibility(View.VISIBLE);
            Call<EmiListPost> call = RetrofitClient.getPostService().getEmi_details(code_id);

            call.enqueue(new Callback<EmiListPost>() {
                @Override
                public void onResponse(Call<EmiListPost> call, Response<EmiListPost> response) {

                    try {
                        progressBar.setVisibility(View.GONE);

                        // The list is cleared before the status is checked, so a failed reply
                        // empties the backing list and the rows shown. Without this step a refresh
                        // would append duplicates.
                        emis.clear();
                        mAdapter.notifyDataSetChanged();
                        // Stops the spinner only if a pull started it. On the first load it is not
                        // refreshing.
                        if (mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        // A non-2xx reply ends here with the list already emptied and no toast
                        // shown.
                        if (response.isSuccessful()) {
                            EmiListPost emiListPost = response.body();
                            if (emiListPost.getResponse().equalsIgnoreCase("success")) {
                                // Each result maps field by field to one FinanceModal, in server
                                // order. For example, three results give three rows.
                                ArrayList<EmiListResult> res = emiListPost.getUsers();

                                for (int i=0;i < res.size();i++) {
                                    EmiListResult  emiListResult = res.get(i);
                                    FinanceModal rowListItem = new FinanceModal();

                                    rowListItem.setCode_id(emiListResult.getCode_id());
                                    rowListItem.setEmi_id(emiListResult.getEmi_id());
                                    rowListItem.setAmt(emiListResult.getAmt());
                                    rowListItem.setEmi_no(emiListResult.getEmi_no());
                                    rowListItem.setEmi_date(emiListResult.getEmi_date());
                                    rowListItem.setPayment_date(emiListResult.getPayment_date());
                                    rowListItem.setEmi_status(emiListResult.getEmi_status());
                                    emis.add(rowListItem);
                                }
                                // A new adapter over the same emis list is attached once all rows
                                // have been added.
                                mAdapter = new EMI_details_adapter(EmiDetailActivity.this,emis);
                                my_recycler_view.setAdapter(mAdapter);
                                mAdapter.notifyDataSetChanged();
                            } else {
                                // A non-success status leaves the list empty and only makes sure
                                // the RecyclerView is visible.
                                my_recycler_view.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception e) {
                        progressBar.setVisibility(View.GONE);
                        if (mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<EmiListPost> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                    Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            });
        }
        catch (Exception e)
        {
            progressBar.setVisibility(View.GONE);
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
        }
    }
}
