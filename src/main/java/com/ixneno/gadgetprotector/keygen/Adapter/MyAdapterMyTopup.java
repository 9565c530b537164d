/*
 * Shows top-up history rows from list_mytopup, where each DataModelMyTopup gives an amount, a date
 * and a product title. A ut_type of "cr" shows the amount as it is, while any other type gets a
 * minus sign in front. An is_qrfl value of 1 titles the row Finance Locker; any other value titles
 * it Anti-Theft.
 */
package com.ixneno.gadgetprotector.keygen.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixneno.gadgetprotector.keygen.ModelClass.DataModelMyTopup;
import com.ixneno.gadgetprotector.keygen.R;

import java.util.ArrayList;

public class MyAdapterMyTopup extends RecyclerView.Adapter<MyAdapterMyTopup.MyViewHolder> {
    private ArrayList<DataModelMyTopup> dataArray;

    @Override
    public MyAdapterMyTopup.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_mytopup,
                parent, false);
        return new MyAdapterMyTopup.MyViewHolder(view);
    }
    @Override
    public void onBindViewHolder(final MyAdapterMyTopup.MyViewHolder holder, final int position) {
        // The equals check is case-sensitive, so only lowercase "cr" counts as credit. For
        // example, amount "500" with type "dr" shows "-500", and type "CR" would also show "-500".
        if (dataArray.get(position).getUt_type().equals("cr")) {
            holder.txtAmount.setText(dataArray.get(position).getAmount());
        } else {
            holder.txtAmount.setText("-" + dataArray.get(position).getAmount());
        }
        holder.txtDate.setText(dataArray.get(position).getDate());

        if (dataArray.get(position).isIs_qrfl() == 1) {
            holder.app_title.setText("Finance Locker");
        } else {
            holder.app_title.setText("Anti-Theft");
        }
    }
    @Override
    public int getItemCount() {
        return dataArray.size();
    }

    /**
     * Keeps a reference to the given list; getItemCount reads its size at each call.
     */
    public MyAdapterMyTopup(ArrayList<DataModelMyTopup> dataArray) {
        this.dataArray = dataArray;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtDate, txtAmount, app_title;
        public LinearLayout Total_Finance_Locker, Total_Anti_Theft;

        public MyViewHolder(View view) {
            super(view);
            txtDate = view.findViewById(R.id.date_mytopup);
            txtAmount = view.findViewById(R.id.amount_mytopup);
            app_title = view.findViewById(R.id.app_title);
            Total_Finance_Locker = view.findViewById(R.id.Total_Finance_Locker);
            Total_Anti_Theft = view.findViewById(R.id.Total_Anti_Theft);
        }
    }
}
