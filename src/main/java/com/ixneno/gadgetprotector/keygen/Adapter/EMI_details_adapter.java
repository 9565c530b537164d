/*
 * RecyclerView adapter that shows a list of FinanceModal instalment records. onCreateViewHolder
 * inflates the row layout, and MyViewHolder looks up its four TextViews once. onBindViewHolder
 * copies the record at the given position into them. The list reference is stored as passed, not
 * copied, so changes to it show only after the adapter is notified.
 */
package com.ixneno.gadgetprotector.keygen.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixneno.gadgetprotector.keygen.ModelClass.FinanceModal;
import com.ixneno.gadgetprotector.keygen.R;

import java.util.ArrayList;

/**
 * One row per instalment from emai_details_list: amount, EMI date, paid date and status.
 */
public class EMI_details_adapter extends RecyclerView.Adapter<EMI_details_adapter.MyViewHolder> {
    private Context context;
    private ArrayList<FinanceModal> emis;

    public EMI_details_adapter(Context context, ArrayList<FinanceModal> list) {
        this.context = context;
        this.emis = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // passed only so that the row's layout params are resolved.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.emai_details_list,
                viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        myViewHolder.amount.setText(emis.get(position).getAmt());
        myViewHolder.emi_date.setText(emis.get(position).getEmi_date());
        myViewHolder.pay_date.setText(emis.get(position).getPayment_date());
        myViewHolder.emi_status.setText(emis.get(position).getEmi_status());
    }

    @Override
    public int getItemCount() {
        return emis.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView amount, emi_date, pay_date, emi_status;

        /**
         * The lookups run once per holder, so binding a recycled row only resets the text.
         */
        public MyViewHolder(View view) {
            super(view);
            amount = view.findViewById(R.id.amount);
            emi_date = view.findViewById(R.id.emi_date);
            pay_date = view.findViewById(R.id.pay_date);
            emi_status = view.findViewById(R.id.emi_status);
        }
    }
}
