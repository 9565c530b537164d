/*
 * Lists generated activation codes as list_app_history rows, each showing the code, mobile number,
 * IMEI, and the created, used and expiry dates. The is_qrfl flag of each DataModel picks between
 * the Finance Locker and Anti-Theft product names, both for the row title and for the share
 * message. Binding also attaches three listeners. The share icon sends a customer message with the
 * code through the system chooser, and tapping the code or IMEI text copies that text to the
 * clipboard and shows a toast. The Activity passed in is used to start the chooser, get the
 * clipboard service and show toasts.
 */
package com.ixneno.gadgetprotector.keygen.Adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.ixneno.gadgetprotector.keygen.ModelClass.DataModel;
import com.ixneno.gadgetprotector.keygen.R;

import java.util.ArrayList;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {
    private ArrayList<DataModel> dataArray;
    /**
     * Host activity, needed to launch the share chooser, reach the clipboard service and show
     * toasts.
     */
    private Activity context;

    public MyAdapter(ArrayList<DataModel> dataArray, Activity context) {
        this.dataArray = dataArray;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_app_history,
                parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.txtCode.setText(dataArray.get(position).getCode());
        holder.txtMobile.setText(dataArray.get(position).getMobile());
        holder.txtImei.setText(dataArray.get(position).getImei());
        holder.txtDatecreated.setText(dataArray.get(position).getDatecreated());
        holder.txtDateused.setText(dataArray.get(position).getDateused());
        holder.txtDateExpire.setText(dataArray.get(position).getDateexpire());
        // Validity is not taken from the model; every row shows Unlimited.
        holder.txtValidity.setText("Unlimited");

        // An is_qrfl value of exactly 1 marks a Finance Locker code; 0 or any other value is
        // treated as Anti-Theft.
        if (dataArray.get(position).isIs_qrfl() == 1) {
            holder.text_abstore.setText("Gadget Protector Finance Locker");
        } else {
            holder.text_abstore.setText("Gadget Protector Anti-Theft");
        }
        holder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The message goes out as plain text in EXTRA_TEXT with an empty subject, and
                    // the chooser lets the user pick the sending app.
                    Intent intent1 = new Intent(Intent.ACTION_SEND);
                    intent1.setType("text/plain");

                    String shareBody;
                    // This uses the same flag test as the row title, so the product named in the
                    // message matches the row. Only the Anti-Theft text promises lifetime validity
                    // on one handset.
                    if (dataArray.get(position).isIs_qrfl() == 1) {

                        shareBody = "Dear customer, Thank you for choosing Gadget Protector Finance Locker. Your activation code is " +
                                " " + dataArray.get(position).getCode();
                    } else {
                        shareBody = "Dear customer, Thank you for choosing Gadget Protector Anti-Theft. This app is valid for Lifetime on one handset. Your activation code is " +
                                " " + dataArray.get(position).getCode();
                    }
                    intent1.putExtra(Intent.EXTRA_SUBJECT, "");
                    intent1.putExtra(Intent.EXTRA_TEXT, shareBody);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(Intent.createChooser(intent1, "Share via"));
                } catch (Exception e) {
                }
            }
        });

        holder.txtCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the code exactly as it is currently shown in the holder's TextView rather
                // than reading it again from the list.
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("IMEI Copied", holder.txtCode.getText()
                        .toString());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(context, "Code Copied", Toast.LENGTH_SHORT).show();
            }
        });

        holder.txtImei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same clipboard steps run for the IMEI text, and the toast names which field
                // was copied.
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("IMEI Copied", holder.txtImei.getText()
                        .toString());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(context, "IMEI Copied", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataArray.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtCode;
        public TextView txtMobile;
        public TextView txtImei;
        public TextView txtDatecreated;
        public TextView txtDateused;
        public TextView txtDateExpire;
        public TextView txtValidity;
        public TextView text_abstore;
        ImageView share;

        public MyViewHolder(View view) {
            super(view);
            txtCode = view.findViewById(R.id.txt_codeApps);
            txtMobile = view.findViewById(R.id.txt_mobileApps);
            txtImei = view.findViewById(R.id.txt_imei);
            txtDatecreated = view.findViewById(R.id.txt_dateCreated);
            txtDateused = view.findViewById(R.id.txt_dateUsed);
            txtDateExpire = view.findViewById(R.id.txt_dateExpire);
            txtValidity = view.findViewById(R.id.txt_validity);
            text_abstore = view.findViewById(R.id.text_abstore);
            share = view.findViewById(R.id.share_img);
        }
    }
}
