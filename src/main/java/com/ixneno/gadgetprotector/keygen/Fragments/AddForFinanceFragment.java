/*
 * Shows a form that stamps the current time, takes an IMEI or a code, and on submit opens
 * CustInfoActivity with both values and a product number. The product number comes through the
 * constructor, is kept in the argument bundle and is read back in onCreate, so it survives the
 * framework rebuilding the fragment through the no-arg constructor. onCreateView binds the views
 * and wires a clear button and a submit button; submit needs at least one of IMEI and code.
 */
package com.ixneno.gadgetprotector.keygen.Fragments;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.ixneno.gadgetprotector.keygen.Activity.CustInfoActivity;
import com.ixneno.gadgetprotector.keygen.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Silences the lint check that objects to a fragment having a constructor with parameters.
 */
@SuppressLint("ValidFragment")
public class AddForFinanceFragment extends Fragment {
    private EditText imei, mobile, email, code;
    private int product;
    private TextView date;
    private Button submit;
    private Button clear;

    @SuppressLint("ValidFragment")
    public AddForFinanceFragment(int product) {
        // Sets the field for immediate use and also stores it in the arguments. The field alone
        // would be lost when the framework re-creates the fragment, and setArguments must run
        // before the fragment is attached.
        this.product = product;
        Bundle arguments = new Bundle();
        arguments.putInt("product", product);
        setArguments(arguments);
    }

    /** For the framework, which re-creates the fragment with the arguments set above. */
    public AddForFinanceFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads product back from the arguments. If the fragment was built without arguments,
        // getArguments returns null and this line fails.
        product = getArguments().getInt("product");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_for_finance, container, false);
        date = view.findViewById(R.id.date);
        submit = view.findViewById(R.id.submit);
        clear = view.findViewById(R.id.clear);
        code = view.findViewById(R.id.code);
        mobile = view.findViewById(R.id.mobile);
        email = view.findViewById(R.id.email);
        imei = view.findViewById(R.id.imei);
        // Shows when the form was opened, as day.month.four-digit-year and hour:minute on a
        // 24-hour clock in the default locale. It is set once and not refreshed.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm");
        String dateString = simpleDateFormat.format(new Date());
        date.setText(dateString);
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears only the code and IMEI fields, the two that the submit check reads.
                code.setText("");
                imei.setText("");
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The alert appears only when both fields are empty, so either one alone lets the
                // form through. For example, a blank IMEI with code 1234 proceeds. Text is
                // compared as typed, so a single space counts as content.
                if (imei.getText().toString().equalsIgnoreCase("") && code.getText().toString().equalsIgnoreCase("")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setIcon(R.drawable.lock);
                    builder.setTitle("Alert!")
                            .setMessage("Please Enter IMEI or Code")
                            .setCancelable(false)
                            .setPositiveButton("OK",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.dismiss();
                                        }
                                    }).show();
                } else {
                    Intent intent = new Intent(getActivity(), CustInfoActivity.class);
                    // Echoes the entered code in a short toast before the activity starts.
                    Toast.makeText(getActivity(), "code:" + code.getText().toString(), Toast.LENGTH_SHORT).show();
                    // Extras use the keys imei, code and product. A blank field is passed as an
                    // empty string, not left out.
                    intent.putExtra("imei", imei.getText().toString());
                    intent.putExtra("code", code.getText().toString());
                    intent.putExtra("product", product);
                    getActivity().startActivity(intent);
                }

            }
        });
        return view;

    }

}
