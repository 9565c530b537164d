/*
 * Shows a list of FinanceModal records in a RecyclerView, one finance_list row each, and opens
 * KeygenDetailActivity for the tapped row. onCreateViewHolder inflates the row and the holder
 * looks up its text views once. onBindViewHolder then fills them from the list entry at that
 * position, picks a status label and colour from two string flags, and sets a click listener. The
 * product number given to the constructor goes unchanged to every detail screen it opens,
 * alongside the row's code id, IMEI, install flag, version and applock status.
 */
package com.ixneno.gadgetprotector.keygen.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixneno.gadgetprotector.keygen.Activity.KeygenDetailActivity;
import com.ixneno.gadgetprotector.keygen.ModelClass.FinanceModal;
import com.ixneno.gadgetprotector.keygen.R;

import java.util.ArrayList;

public class Finance extends RecyclerView.Adapter<Finance.MyViewHolder> {
    private Context context;
    public static ArrayList<FinanceModal> person1 = new ArrayList<>();
    /**
     * Product value from the constructor; it is not shown in the row and is only forwarded as the
     * "product" extra when a row is tapped.
     */
    int product;

    public Finance(Context context, ArrayList<FinanceModal> list, int value) {
        this.context = context;
        this.person1 = list;
        this.product = value;
    }


    @Override
    public Finance.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.finance_list,
                viewGroup, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, final int position) {
        myViewHolder.email.setText(person1.get(position).getEmail());
        myViewHolder.assigned_to.setText(person1.get(position).getAssigned_to());
        myViewHolder.FullName.setText(person1.get(position).getFullName());
        myViewHolder.purchase_date.setText(person1.get(position).getUsed_date());

        // Installed "1" with status "0" shows Unlocked in green, and installed "1" with any other
        // status shows Locked in light red. Installed "0" shows Software Removed in dark red, and
        // any other install value sets no status text here.
        if (person1.get(position).getIs_fl_installed().equalsIgnoreCase("1")) {
            if (person1.get(position).getStatus().equalsIgnoreCase("0")) {
                myViewHolder.status.setText(" (Unlocked)");
                myViewHolder.status.setTextColor(context.getResources().getColor(R.color.green));
            } else {
                myViewHolder.status.setText(" (Locked)");
                myViewHolder.status.setTextColor(context.getResources().getColor(android.R.color.holo_red_light));
            }
        } else if (person1.get(position).getIs_fl_installed().equalsIgnoreCase("0")) {
            myViewHolder.status.setText(" (Software Removed)");
            myViewHolder.status.setTextColor(context.getResources().getColor(android.R.color.holo_red_dark));
        }

        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Intent's context only names the target class; the launch itself goes through
                // the constructor's context below.
                Intent intent = new Intent(context.getApplicationContext(), KeygenDetailActivity.class);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when the context passed
                // to the constructor is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The detail screen receives the row's data through these extra keys, so each key
                // must match the name that screen reads.
                intent.putExtra("code_id", person1.get(position).getCode_id());
                intent.putExtra("imei_no", person1.get(position).getImei());
                intent.putExtra("is_fl_installed", person1.get(position).getIs_fl_installed());
                intent.putExtra("product", product);
                intent.putExtra("Fl_version", person1.get(position).getFl_version());
                intent.putExtra("applock_status", person1.get(position).getApplock_status());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The size is read from the list at each call, so items added to it count once
        // RecyclerView asks again.
        return person1.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView status;
        public Button finance;
        public TextView email, assigned_to, FullName, purchase_date;

        public MyViewHolder(View view) {
            super(view);
            status = view.findViewById(R.id.status);
            email = view.findViewById(R.id.email);
            assigned_to = view.findViewById(R.id.assigned_to);
            FullName = view.findViewById(R.id.FullName);
            purchase_date = view.findViewById(R.id.purchase_date);
        }
    }
}
