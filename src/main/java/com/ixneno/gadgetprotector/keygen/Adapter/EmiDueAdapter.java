/*
 * RecyclerView adapter for the EMI-due list. Each row shows a FinanceModal's email, code name,
 * IMEI, EMI amount, date and lock status. The row's button calls CommonApi.sendAlert with the
 * row's code name and amount, using the ProgressBar that the host screen passed in.
 */
package com.ixneno.gadgetprotector.keygen.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixneno.gadgetprotector.keygen.ModelClass.FinanceModal;
import com.ixneno.gadgetprotector.keygen.R;
import com.ixneno.gadgetprotector.keygen.Utility.CommonApi;

import java.util.ArrayList;

/**
 * One row per EMI-due entry from emi_due_list; the alert button sends the EMI due alert for the
 * row's code.
 */
public class EmiDueAdapter extends RecyclerView.Adapter<EmiDueAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<FinanceModal> person;
    /**
     * Owned by the host screen; the adapter only hands it to sendAlert with each alert request.
     */
    private ProgressBar progressBar;

    public EmiDueAdapter(Context context, ArrayList<FinanceModal> list, ProgressBar progressBar) {
        this.context = context;
        this.person = list;
        this.progressBar = progressBar;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.emi_due_list,
                viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        // Declared final so that the click listener below captures this row's record, not whatever
        // position the holder shows later.
        final FinanceModal row = person.get(position);
        myViewHolder.email.setText(row.getEmail());
        myViewHolder.code.setText(row.getCode_name());
        myViewHolder.imei.setText(row.getImei());
        myViewHolder.emi_amount.setText(row.getEmi_amt());
        myViewHolder.emi_date.setText(row.getEmi_date());
        // Only the exact string "0" counts as unlocked; any other value, including null, shows
        // Locked in red. Calling equals on the literal avoids a null-pointer failure.
        if ("0".equals(row.getStatus())) {
            myViewHolder.status.setText("Unlocked");
            myViewHolder.status.setTextColor(context.getResources().getColor(android.R.color.holo_green_dark));
        } else {
            myViewHolder.status.setText("Locked");
            myViewHolder.status.setTextColor(context.getResources().getColor(android.R.color.holo_red_light));
        }
        // A new listener is set on every bind and replaces the one left from the holder's previous
        // row, so a recycled button alerts for the row now shown.
        myViewHolder.alert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommonApi().sendAlert(context, progressBar, row.getCode_name(), row.getEmi_amt());
            }
        });
    }

    @Override
    public int getItemCount() {
        return person.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView email, code, imei, emi_amount, emi_date, status;
        public Button alert;

        public MyViewHolder(View view) {
            super(view);
            email = view.findViewById(R.id.email);
            code = view.findViewById(R.id.code);
            imei = view.findViewById(R.id.imei);
            emi_amount = view.findViewById(R.id.emi_amount);
            emi_date = view.findViewById(R.id.emi_date);
            status = view.findViewById(R.id.status);
            alert = view.findViewById(R.id.alert);
        }
    }
}
