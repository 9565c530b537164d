/*
 * Shows a refreshable, searchable list of EMI-due rows for the retailer whose id is read from
 * shared preferences. emiDueList fetches the rows asynchronously through Retrofit, turns each
 * NotificationResult into a FinanceModal in the shared person list, stores the row count under
 * EMI_COUNT and binds a new EmiDueAdapter. The search box watcher filters person into persontemp
 * by a case-insensitive prefix match and swaps the adapter between the two lists. The list loads
 * once in onCreate when CheckNetwork reports a connection, and again on each swipe-to-refresh.
 */
package com.ixneno.gadgetprotector.keygen.Activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixneno.gadgetprotector.keygen.Adapter.EmiDueAdapter;
import com.ixneno.gadgetprotector.keygen.ModelClass.FinanceModal;
import com.ixneno.gadgetprotector.keygen.R;
import com.ixneno.gadgetprotector.keygen.Retrofit.RetrofitClient;
import com.ixneno.gadgetprotector.keygen.Retrofit.model.notification.NotificationPost;
import com.ixneno.gadgetprotector.keygen.Retrofit.model.notification.NotificationResult;
import com.ixneno.gadgetprotector.keygen.Utility.CheckNetwork;
import com.ixneno.gadgetprotector.keygen.Utility.MySharedPrefs;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationActivity extends AppCompatActivity {
    private RecyclerView my_recycler_view;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager layoutManager1;
    private EditText edt_search;
    private TextView empty_view;
    private ImageView back;
    private ProgressBar pb;
    /**
     * Every row from the last successful load. Only emiDueList changes it; the search filter reads
     * it but never modifies it.
     */
    private ArrayList<FinanceModal> person = new ArrayList<>();
    /**
     * Filtered subset, rebuilt from scratch on each non-empty query; it holds the same
     * FinanceModal objects as person, not copies.
     */
    private ArrayList<FinanceModal> persontemp = new ArrayList<>();
    private SwipeRefreshLayout mySwipeRefreshLayout;
    /**
     * Read once in onCreate; if the preference is unset it stays an empty string, and that empty
     * id is still sent with the request.
     */
    private String retail_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        // FLAG_SECURE keeps the window out of screenshots and screen recordings and blanks it in
        // the recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        back = findViewById(R.id.back_button);
        my_recycler_view = findViewById(R.id.my_recycler_view);
        mySwipeRefreshLayout = findViewById(R.id.swiperefresh);
        pb = findViewById(R.id.pb);
        layoutManager1 = new LinearLayoutManager(NotificationActivity.this);
        my_recycler_view.setLayoutManager(layoutManager1);
        my_recycler_view.setHasFixedSize(true);
        // The first adapter is bound to the still-empty person list. Later code binds new adapter
        // instances, so mAdapter always points at whichever list is currently shown.
        mAdapter = new EmiDueAdapter(NotificationActivity.this, person, pb);
        my_recycler_view.setAdapter(mAdapter);
        edt_search = findViewById(R.id.edt_search);
        empty_view = findViewById(R.id.empty_view);
        mySwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary);

        retail_id = MySharedPrefs.getStringValue(MySharedPrefs.RETAILER_ID, "", NotificationActivity.this);

        mySwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // A swipe calls the fetch directly, without the connectivity check used in
                        // onCreate; with no network the call ends in onFailure and its toast.
                        emiDueList();
                    }
                }
        );
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty query skips filtering and shows the full person list again.
                if (s.length() != 0) {
                    persontemp.clear();
                    for (int i = 0; i < person.size(); i++) {
                        // Because && binds tighter than ||, each field is null-checked before its
                        // prefix test, and a row matches when any one of assigned-to, email, code
                        // name or IMEI starts with the query. Example: the query "AB" matches the
                        // code name "abc12" because both sides are lower-cased.
                        if (person.get(i).getAssigned_to() != null && person.get(i).getAssigned_to().toLowerCase()
                                .startsWith(s.toString().toLowerCase()) || person.get(i).getEmail() != null && person.get(i).getEmail().toLowerCase()
                                .startsWith(s.toString().toLowerCase()) || person.get(i).getCode_name() != null
                                && person.get(i).getCode_name().toLowerCase()
                                .startsWith(s.toString().toLowerCase()) || person.get(i).getImei() != null
                                && person.get(i).getImei().toLowerCase()
                                .startsWith(s.toString().toLowerCase())) {
                            persontemp.add(person.get(i));
                        }
                    }

                    // No matches hides the list and shows empty_view in its place.
                    if (persontemp.size() == 0) {
                        my_recycler_view.setVisibility(View.GONE);
                        empty_view.setVisibility(View.VISIBLE);
                    } else {
                        my_recycler_view.setVisibility(View.VISIBLE);
                        empty_view.setVisibility(View.GONE);
                    }

                    // A new adapter over persontemp replaces the current one rather than changing
                    // the data the old adapter holds.
                    mAdapter = new EmiDueAdapter(NotificationActivity.this, persontemp, pb);
                    my_recycler_view.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();

                } else {

                    if (person.size() == 0) {
                        my_recycler_view.setVisibility(View.GONE);
                        empty_view.setVisibility(View.VISIBLE);
                    } else {
                        my_recycler_view.setVisibility(View.VISIBLE);
                        empty_view.setVisibility(View.GONE);
                    }
                    mAdapter = new EmiDueAdapter(NotificationActivity.this, person, pb);
                    my_recycler_view.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs the same filter as onTextChanged, so each edit builds the same persontemp
                // twice and ends on the same adapter state.
                if (s.length() != 0) {
                    persontemp.clear();
                    for (int i = 0; i < person.size(); i++) {
                        if (person.get(i).getAssigned_to() != null && person.get(i).getAssigned_to().toLowerCase()
                                .startsWith(s.toString().toLowerCase()) || person.get(i).getEmail() != null
                                && person.get(i).getEmail().toLowerCase()
                                .startsWith(s.toString().toLowerCase()) || person.get(i).getCode_name() != null
                                && person.get(i).getCode_name().toLowerCase()
                                .startsWith(s.toString().toLowerCase()) || person.get(i).getImei() != null
                                && person.get(i).getImei().toLowerCase()
                                .startsWith(s.toString().toLowerCase())) {
                            persontemp.add(person.get(i));
                        }
                    }

                    if (persontemp.size() == 0) {
                        my_recycler_view.setVisibility(View.GONE);
                        empty_view.setVisibility(View.VISIBLE);
                    } else {
                        my_recycler_view.setVisibility(View.VISIBLE);
                        empty_view.setVisibility(View.GONE);
                    }

                    mAdapter = new EmiDueAdapter(NotificationActivity.this, persontemp, pb);
                    my_recycler_view.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();

                } else {

                    if (person.size() == 0) {
                        my_recycler_view.setVisibility(View.GONE);
                        empty_view.setVisibility(View.VISIBLE);
                    } else {
                        my_recycler_view.setVisibility(View.VISIBLE);
                        empty_view.setVisibility(View.GONE);
                    }
                    mAdapter = new EmiDueAdapter(NotificationActivity.this, person, pb);
                    my_recycler_view.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only the first load depends on connectivity; with no connection the list stays empty
        // until the user swipes to refresh.
        if (CheckNetwork.isInternetAvailable(this)) {
            emiDueList();
        } else {
            Toast.makeText(NotificationActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    public void emiDueList() {

        try {
            // The spinner is turned off again in onResponse, in onFailure and in the outer catch.
            mySwipeRefreshLayout.setRefreshing(true);
            Log.e("RESPONSE", "retail_id: " + retail_id);
            Call<NotificationPost> call = RetrofitClient.getPostService().emiDueList(retail_id);
            call.enqueue(new Callback<NotificationPost>() {
                @Override
                public void onResponse(Call<NotificationPost> call, Response<NotificationPost> response) {
                    try {
                        mySwipeRefreshLayout.setRefreshing(false);
                        // person is cleared before the status is checked, so any response, even an
                        // unsuccessful one, drops the previously loaded rows, on screen too.
                        person.clear();
                        // The current adapter is told right away, so the emptied list is drawn
                        // before the new rows are added.
                        mAdapter.notifyDataSetChanged();
                        if (response.isSuccessful()) {
                            NotificationPost notificationPost = response.body();
                            // The status text is compared ignoring case, so "SUCCESS" also counts.
                            // A null body here throws, and the catch below turns that into the
                            // generic toast.
                            if (notificationPost.getResponse().equalsIgnoreCase("success")) {
                                ArrayList<NotificationResult> list = notificationPost.getList();

                                // The count is saved before the rows are mapped; for example, 3
                                // returned rows store the string "3".
                                MySharedPrefs.setStringValue(MySharedPrefs.EMI_COUNT, String.valueOf(list.size()), getApplicationContext());

                                for (int i = 0; i < list.size(); i++) {
                                    NotificationResult item = list.get(i);
                                    FinanceModal data = new FinanceModal();
                                    data.setCode_id(item.getCode_id());
                                    data.setCode_name(item.getCode_name());
                                    data.setToday_date(item.getToday_date());
                                    data.setEmi_date(item.getEmi_date());
                                    data.setEmi_amt(item.getEmi_amt());
                                    data.setImei(item.getImei_no());
                                    data.setEmail(item.getEmail());
                                    data.setAssigned_to(item.getAssigned_to());
                                    data.setStatus(item.getIs_lock());
                                    data.setIs_fl_installed(item.getIs_qrfl_installed());

                                    // A null, empty or literal "null" version string is stored as
                                    // "0", so the adapter always gets a non-null value.
                                    if (item.getFl_version() != null && !item.getFl_version().isEmpty() && !item.getFl_version().equals("null")) {
                                        data.setFl_version(item.getFl_version());
                                    } else {
                                        data.setFl_version("0");
                                    }
                                    person.add(data);
                                }

                                // A new adapter is bound to the refilled person list, replacing
                                // the one notified above.
                                mAdapter = new EmiDueAdapter(NotificationActivity.this, person, pb);
                                my_recycler_view.setAdapter(mAdapter);
                                mAdapter.notifyDataSetChanged();
                                my_recycler_view.setVisibility(View.VISIBLE);
                                empty_view.setVisibility(View.GONE);

                                // An empty successful result overrides the visibility set just
                                // above, showing empty_view instead of the list.
                                if (list.size() <= 0) {
                                    my_recycler_view.setVisibility(View.GONE);
                                    empty_view.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // On a non-success status the server's message goes into
                                // empty_view; the list's visibility is left as it was, and the
                                // list is already empty.
                                empty_view.setVisibility(View.VISIBLE);
                                empty_view.setText(notificationPost.getMessage());
                            }
                        }
                        // A query still in the search box filters the new rows.
                        if (edt_search.length() > 0) {
                            // Setting the same text again fires the TextWatcher, which refilters
                            // the reloaded person list. setText moves the cursor to the start, so
                            // setSelection puts it back at the end.
                            edt_search.setText(edt_search.getText());
                            edt_search.setSelection(edt_search.length());
                        }
                    } catch (Exception c) {
                        // The spinner was already stopped on the first line of this try, so only
                        // the toast is needed here.
                        Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<NotificationPost> call, Throwable t) {
                    mySwipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            // Catches exceptions thrown synchronously while building or enqueuing the call, before
            // any callback can run.
            mySwipeRefreshLayout.setRefreshing(false);
            Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
        }

    }
}
