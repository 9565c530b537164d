/*
 * Maps a reply with response, message and a customer_data array of LockResult rows. The key
 * matches CustInfoPost's, but Gson builds a different element type for each row.
 */
package com.ixneno.gadgetprotector.keygen.Retrofit.model.lock;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LockPost {

    @SerializedName("response")
    private String response;

    @SerializedName("message")
    private String message;

    @SerializedName("customer_data")
    private ArrayList<LockResult> customer_data;

    public String getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<LockResult> getCustomer_data() {
        return customer_data;
    }
}
