/*
 * Shows a retailer's finance users in a pull-to-refresh list that can be narrowed by a text search
 * or a spinner filter. The product value given at construction picks which of two Retrofit
 * endpoints loads the data, and it is passed to every Finance adapter built here. doYourUpdate,
 * run from onResume or a swipe, checks connectivity and starts one loader; its callback refills
 * the shared person list and sets a new adapter over it. Both filters copy matching rows from
 * person into persontemp and set a new adapter over that copy, so person keeps the full server
 * list until the next load.
 */
package com.ixneno.gadgetprotector.keygen.Fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixneno.gadgetprotector.keygen.Adapter.Finance;
import com.ixneno.gadgetprotector.keygen.ModelClass.FinanceModal;
import com.ixneno.gadgetprotector.keygen.R;
import com.ixneno.gadgetprotector.keygen.Retrofit.RetrofitClient;
import com.ixneno.gadgetprotector.keygen.Retrofit.model.finance.FinanceOldPost;
import com.ixneno.gadgetprotector.keygen.Retrofit.model.finance.FinanceOldResult;
import com.ixneno.gadgetprotector.keygen.Retrofit.model.finance.FinancePost;
import com.ixneno.gadgetprotector.keygen.Retrofit.model.finance.FinanceResult;
import com.ixneno.gadgetprotector.keygen.Utility.CheckNetwork;
import com.ixneno.gadgetprotector.keygen.Utility.MySharedPrefs;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FinanceFragment extends Fragment  {

    private RecyclerView my_recycler_view;
    /**
     * Replaced by a new Finance instance on every load and every filter pass, so the RecyclerView
     * shows whichever list the latest adapter was built over.
     */
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager layoutManager1;
    private SwipeRefreshLayout mySwipeRefreshLayout;
    private TextView tv_no_data;
    private EditText edt_search;
    private TextView empty_view;
    public TextView total_count;
    private Spinner spinnerFL;
    /**
     * Read from shared preferences in onCreateView and sent as the only request parameter by both
     * loaders.
     */
    private String retail_id = "";
    /**
     * Full list from the last load; each reply clears it before doing anything else, so rows from
     * two loads are never mixed.
     */
    private ArrayList<FinanceModal> person = new ArrayList<>();
    /**
     * Subset picked by the last search or spinner pass; cleared at the start of each pass and
     * shown only through an adapter built over it.
     */
    private ArrayList<FinanceModal> persontemp = new ArrayList<>();
    /**
     * The spinner listener filters only while this is false.
     */
    boolean isLoading = false;
    /**
     * 1 selects retailer_finance_userlist and any other value selects the QR variant; it is also
     * handed to every Finance adapter.
     */
    private int product;

    /**
     * Keeps product both in the field and in the arguments bundle, so onCreate can read it back
     * when the framework re-creates the fragment through the no-argument constructor.
     */
    public FinanceFragment(int product) {
        this.product = product;
        Bundle arguments = new Bundle();
        arguments.putInt("product", product);
        setArguments(arguments);
    }

    /** For the framework, which re-creates the fragment with the arguments set above. */
    public FinanceFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading from the arguments covers both construction paths, since the field alone is lost
        // on re-creation.
        product = getArguments().getInt("product");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_finance, container, false);

        my_recycler_view = view.findViewById(R.id.my_recycler_view);
        mySwipeRefreshLayout=view.findViewById(R.id.swiperefresh);
        tv_no_data=view.findViewById(R.id.tv_no_data);

        layoutManager1 = new LinearLayoutManager(getActivity());
        my_recycler_view.setLayoutManager(layoutManager1);
        my_recycler_view.setHasFixedSize(true);
        // The first adapter wraps the still empty person list; loaders and filters later set new
        // instances rather than updating this one.
        mAdapter = new Finance(getActivity(), person, product);
        my_recycler_view.setAdapter(mAdapter);

        edt_search = view.findViewById(R.id.edt_search);
        empty_view = view.findViewById(R.id.empty_view);
        total_count = view.findViewById(R.id.total_counttv);
        mySwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary,
                R.color.colorPrimary);

        // Read here, before any request can start, because onResume, which triggers the first
        // load, runs after onCreateView.
        retail_id = MySharedPrefs.getStringValue(MySharedPrefs.RETAILER_ID, "", getActivity());
        mySwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // The refresh indicator is switched off in the loader's callback, or left
                        // as is when there is no connection.
                        doYourUpdate();
                    }
                }
        );

        edt_search.addTextChangedListener(new TextWatcher() {
            // Runs after onTextChanged for the same edit, so its result is the one left on screen.
            // A row is kept when its full name, assigned-to, email or code name starts with the
            // typed text, ignoring case; for example typing "ra" keeps a row whose code name is
            // "RA-102".
            public void afterTextChanged(Editable s) {
                if (s.length() != 0) {
                    persontemp.clear();
                    for (int i = 0; i < person.size(); i++) {
                        // Each field is null-checked before lowercasing, so a row missing one
                        // field can still match on another.
                        if ((person.get(i).getFullName() != null && person.get(i).getFullName().toLowerCase().startsWith(s.toString().toLowerCase())) ||
                                (person.get(i).getAssigned_to() != null && person.get(i).getAssigned_to().toLowerCase().startsWith(s.toString().toLowerCase())) ||
                                (person.get(i).getEmail() != null && person.get(i).getEmail().toLowerCase().startsWith(s.toString().toLowerCase())) ||
                                (person.get(i).getCode_name() != null && person.get(i).getCode_name().toLowerCase().startsWith(s.toString().toLowerCase()))) {
                            persontemp.add(person.get(i));
                        }
                    }
                    // The count shows the number of matches, including 0 when the empty view
                    // replaces the list.
                    total_count.setText("Total : " + persontemp.size());

                    if (persontemp.size() == 0) {
                        my_recycler_view.setVisibility(View.GONE);
                        empty_view.setVisibility(View.VISIBLE);
                    } else {
                        total_count.setText("Total : " + persontemp.size());
                        my_recycler_view.setVisibility(View.VISIBLE);
                        empty_view.setVisibility(View.GONE);
                    }

                    // Once this adapter over persontemp is set, the full list only comes back
                    // through an empty search or a new load, both of which build an adapter over
                    // person.
                    mAdapter = new Finance(getActivity(), persontemp, product);
                    my_recycler_view.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();
                } else {
                    // A cleared search shows the full person list again, or the empty view when
                    // nothing has been loaded.
                    if (person.size() == 0) {
                        my_recycler_view.setVisibility(View.GONE);
                        empty_view.setVisibility(View.VISIBLE);
                    } else {
                        my_recycler_view.setVisibility(View.VISIBLE);
                        empty_view.setVisibility(View.GONE);
                    }

                    mAdapter = new Finance(getActivity(), person, product);
                    my_recycler_view.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Same filter as afterTextChanged but without the full-name test; the adapter it sets
            // is replaced moments later by the one afterTextChanged builds.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0) {
                    persontemp.clear();
                    for (int i = 0; i < person.size(); i++) {
                        if ((person.get(i).getAssigned_to() != null && person.get(i).getAssigned_to().toLowerCase().startsWith(s.toString().toLowerCase())) ||
                                (person.get(i).getEmail() != null && person.get(i).getEmail().toLowerCase().startsWith(s.toString().toLowerCase())) ||
                                (person.get(i).getCode_name() != null && person.get(i).getCode_name().toLowerCase().startsWith(s.toString().toLowerCase()))) {
                            persontemp.add(person.get(i));
                        }
                    }
                    total_count.setText("Total : " + persontemp.size());

                    if (persontemp.size() == 0) {
                        my_recycler_view.setVisibility(View.GONE);
                        empty_view.setVisibility(View.VISIBLE);
                    } else {
                        my_recycler_view.setVisibility(View.VISIBLE);
                        empty_view.setVisibility(View.GONE);
                    }

                    mAdapter = new Finance(getActivity(), persontemp, product);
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

                    mAdapter = new Finance(getActivity(), person, product);
                    my_recycler_view.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

        spinnerFL = view.findViewById(R.id.spinnerFL);
        ArrayAdapter<CharSequence> spinnerArrayAdapter = ArrayAdapter.createFromResource(getActivity(), R.array.codes3,
                R.layout.spinner_list_item);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerFL.setAdapter(spinnerArrayAdapter);

        // Selecting an entry filters person afresh, so any search result is discarded and the
        // search text is not applied on top of the choice.
        spinnerFL.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, View view, final int position, long id) {
                // The filter is skipped while isLoading is true; the list then keeps whatever
                // adapter it had.
                if (!isLoading) {
                    persontemp.clear();
                    for (int i=0; i<person.size(); i++) {
                        // Positions map to row states through is_fl_installed and status, which is
                        // copied from is_lock: 0 keeps every row, 1 installed with status "1", 2
                        // installed with status "0", 3 not installed, and any higher position
                        // keeps nothing.
                        if (position == 0) {
                            persontemp.add(person.get(i));
                        } else if (position == 1 && person.get(i).getIs_fl_installed().equalsIgnoreCase("1") && person.get(i).getStatus().equalsIgnoreCase("1")) {
                            persontemp.add(person.get(i));
                        } else if (position == 2 && person.get(i).getIs_fl_installed().equalsIgnoreCase("1") && person.get(i).getStatus().equalsIgnoreCase("0")) {
                            persontemp.add(person.get(i));
                        } else if (position == 3 && person.get(i).getIs_fl_installed().equalsIgnoreCase("0")) {
                            persontemp.add(person.get(i));
                        }
                    }

                    total_count.setText("Total : " + persontemp.size());
                    if (persontemp.size() == 0) {
                        my_recycler_view.setVisibility(View.GONE);
                        empty_view.setVisibility(View.VISIBLE);
                    } else {
                        my_recycler_view.setVisibility(View.VISIBLE);
                        empty_view.setVisibility(View.GONE);
                    }

                    // Count and list come from the same persontemp pass, so the shown total equals
                    // the number of rows in the list.
                    mAdapter = new Finance(getActivity(), persontemp, product);
                    my_recycler_view.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // FLAG acts as a one-shot skip: when it holds any non-empty value this resume sends no
        // request and clears it, so the next resume reloads; for example flag "1" means no request
        // now, then a request on the following resume.
        String flag = MySharedPrefs.getStringValue(MySharedPrefs.FLAG, "", getActivity());
        if (flag.isEmpty()) {
            doYourUpdate();
        } else {
            MySharedPrefs.setStringValue(MySharedPrefs.FLAG, "", getActivity());
        }
    }

    private void doYourUpdate() {
        // With no connection nothing is cleared, so the last loaded rows stay on screen under the
        // toast.
        boolean is_internet =  CheckNetwork.isInternetAvailable(getActivity());  //returns true if internet available

        if (is_internet) {
            // Only product 1 uses the older endpoint; 0, 2 or any other value goes to the QR
            // variant.
            if (product == 1) {
                retailer_finance_userlist();
            } else {
                retailer_finance_userlist_qrfl();
            }
        }
        else {
            Toast.makeText(getActivity(), "No Internet Connection. Please Check Your Internet Connection", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Loads the QR variant of the user list for retail_id; Retrofit on Android runs the callback
     * on the main thread, where it rebuilds person and the adapter.
     */
    public void retailer_finance_userlist_qrfl() {
        try {
            mySwipeRefreshLayout.setRefreshing(true);
            // The call is enqueued rather than executed, so this method returns at once and the
            // outer catch covers only errors while building or enqueuing it.
            Call<FinancePost> call = RetrofitClient.getPostService().retailer_finance_userlist_qrfl(retail_id);
            call.enqueue(new Callback<FinancePost>() {
                @Override
                public void onResponse(Call<FinancePost> call, Response<FinancePost> response) {
                    try {
                        mySwipeRefreshLayout.setRefreshing(false);
                        // Emptied before the response is checked, so every reply replaces the
                        // previous rows rather than adding to them, and a failed one leaves none.
                        person.clear();
                        mAdapter.notifyDataSetChanged();

                        // A reply outside the 2xx range skips both branches below: the list has
                        // already been emptied and no message is shown.
                        if (response.isSuccessful()) {
                            FinancePost resource = response.body();

                            // The body's response field, compared ignoring case, decides between
                            // filling the list and showing the server's message; a missing body or
                            // field throws and ends in the catch below.
                            if (resource.getResponse().equalsIgnoreCase("success")) {
                                ArrayList<FinanceResult> users = resource.getUsers();

                                for (int i = 0; i < users.size(); i++) {
                                    FinanceResult user = users.get(i);
                                    FinanceModal data = new FinanceModal();
                                    data.setCode_id(user.getCode_id());
                                    data.setCode_name(user.getCode_name());
                                    // Full name, fl version, applock status and used date treat
                                    // null, empty and the literal text "null" alike, storing ""
                                    // for name and date and "0" for the other two.
                                    if (user.getFullName() != null && !user.getFullName().isEmpty() && !user.getFullName().equals("null")) {
                                        data.setFullName(user.getFullName());
                                    } else {
                                        data.setFullName("");
                                    }
                                    data.setImei(user.getImei_no());
                                    data.setEmail(user.getEmail());
                                    data.setAssigned_to(user.getAssigned_to());
                                    data.setStatus(user.getIs_lock());

                                    // The QR flag goes into the same is_fl_installed field the
                                    // older loader fills, so the spinner filter works the same for
                                    // both products; only null becomes "0", so an empty value is
                                    // kept and then matches spinner position 0 alone.
                                    if (user.getIs_qrfl_installed() != null) {
                                        data.setIs_fl_installed(user.getIs_qrfl_installed());
                                    } else {
                                        data.setIs_fl_installed("0");
                                    }

                                    if (user.getFl_version() != null && !user.getFl_version().isEmpty() && !user.getFl_version().equals("null")) {
                                        data.setFl_version(user.getFl_version());
                                    } else {
                                        data.setFl_version("0");
                                    }

                                    if (user.getApplock_status() != null && !user.getApplock_status().isEmpty() && !user.getApplock_status().equals("null")) {
                                        data.setApplock_status(user.getApplock_status());
                                    } else {
                                        data.setApplock_status("0");
                                    }

                                    if (user.getUsed_date() != null && !user.getUsed_date().isEmpty() && !user.getUsed_date().equals("null")) {
                                        data.setUsed_date(user.getUsed_date());
                                    } else {
                                        data.setUsed_date("");
                                    }

                                    person.add(data);
                                }

                                // After a reload the full list is shown even if search text or a
                                // spinner choice is still set, because the filters only run again
                                // when they change.
                                total_count.setText("Total : " + person.size());
                                mAdapter = new Finance(getActivity(), person, product);
                                my_recycler_view.setAdapter(mAdapter);
                                mAdapter.notifyDataSetChanged();
                                my_recycler_view.setVisibility(View.VISIBLE);
                                tv_no_data.setVisibility(View.GONE);
                            } else {
                                // Non-success replies hide the list and show the server's message
                                // in tv_no_data, which is separate from the empty_view the filters
                                // use.
                                my_recycler_view.setVisibility(View.GONE);
                                tv_no_data.setVisibility(View.VISIBLE);
                                tv_no_data.setText(resource.getMessage());
                            }
                        }
                    } catch (Exception e) {
                        // Any exception while reading the reply stops here with a toast; rows
                        // already added to person stay in it.
                        mySwipeRefreshLayout.setRefreshing(false);
                        Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<FinancePost> call, Throwable t) {
                    mySwipeRefreshLayout.setRefreshing(false);
                    // The screen may have been left while the request was on its way.
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            });

        } catch (Exception e) {
            // Reached only when building or enqueuing the call throws, so no callback will follow
            // to switch the refresh indicator off.
            mySwipeRefreshLayout.setRefreshing(false);
            Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same flow and defaults as retailer_finance_userlist_qrfl, but this one reads is_fl_installed
     * directly and also blanks the profile picture.
     */
    public void retailer_finance_userlist() {
        try {
            mySwipeRefreshLayout.setRefreshing(true);
            Call<FinanceOldPost> call = RetrofitClient.getPostService().retailer_finance_userlist(retail_id);
            call.enqueue(new Callback<FinanceOldPost>() {
                @Override
                public void onResponse(Call<FinanceOldPost> call, Response<FinanceOldPost> response) {
                    try {
                        mySwipeRefreshLayout.setRefreshing(false);
                        // Cleared before the reply is checked, as in the QR loader, so a failed
                        // reply leaves no rows.
                        person.clear();
                        mAdapter.notifyDataSetChanged();

                        if (response.isSuccessful()) {
                            FinanceOldPost resource = response.body();

                            if (resource.getResponse().equalsIgnoreCase("success")) {
                                ArrayList<FinanceOldResult> users = resource.getUsers();

                                for (int i = 0; i < users.size(); i++) {
                                    FinanceOldResult user = users.get(i);
                                    FinanceModal data = new FinanceModal();
                                    data.setCode_id(user.getCode_id());
                                    data.setCode_name(user.getCode_name());
                                    if (user.getFullName() != null && !user.getFullName().isEmpty() && !user.getFullName().equals("null")) {
                                        data.setFullName(user.getFullName());
                                    } else {
                                        data.setFullName("");
                                    }
                                    data.setImei(user.getImei_no());
                                    data.setEmail(user.getEmail());
                                    data.setAssigned_to(user.getAssigned_to());
                                    data.setStatus(user.getIs_lock());

                                    // As in the QR loader, only a null flag falls back to "0"; any
                                    // other value, empty included, is stored unchanged.
                                    if (user.getIs_fl_installed() != null) {
                                        data.setIs_fl_installed(user.getIs_fl_installed());
                                    } else {
                                        data.setIs_fl_installed("0");
                                    }

                                    if (user.getFl_version() != null && !user.getFl_version().isEmpty() && !user.getFl_version().equals("null")) {
                                        data.setFl_version(user.getFl_version());
                                    } else {
                                        data.setFl_version("0");
                                    }

                                    if (user.getApplock_status() != null && !user.getApplock_status().isEmpty() && !user.getApplock_status().equals("null")) {
                                        data.setApplock_status(user.getApplock_status());
                                    } else {
                                        data.setApplock_status("0");
                                    }

                                    // The profile picture is always set to an empty string here,
                                    // while the QR loader leaves it unset.
                                    data.setProfile_pic("");

                                    if (user.getUsed_date() != null && !user.getUsed_date().isEmpty() && !user.getUsed_date().equals("null")) {
                                        data.setUsed_date(user.getUsed_date());
                                    } else {
                                        data.setUsed_date("");
                                    }

                                    person.add(data);
                                }

                                // The count is set from person after the loop, so it equals the
                                // number of users in the reply.
                                total_count.setText("Total : " + person.size());
                                mAdapter = new Finance(getActivity(), person, product);
                                my_recycler_view.setAdapter(mAdapter);
                                mAdapter.notifyDataSetChanged();
                                my_recycler_view.setVisibility(View.VISIBLE);
                                tv_no_data.setVisibility(View.GONE);
                            } else {
                                my_recycler_view.setVisibility(View.GONE);
                                tv_no_data.setVisibility(View.VISIBLE);
                                tv_no_data.setText(resource.getMessage());
                            }
                        }
                    } catch (Exception e) {
                        mySwipeRefreshLayout.setRefreshing(false);
                        Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<FinanceOldPost> call, Throwable t) {
                    mySwipeRefreshLayout.setRefreshing(false);
                    // The screen may have been left while the request was on its way.
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            // Like the QR loader's outer catch, this runs only when the call cannot be built or
            // enqueued.
            mySwipeRefreshLayout.setRefreshing(false);
            Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
        }
    }

}
