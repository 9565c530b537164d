/*
 * Maps a JSON reply holding a response status, a message and a customer_data array of
 * CustInfoResult entries. Gson fills the fields by key, and the getters only return them, or null
 * where a key was absent.
 */
package com.ixneno.gadgetprotector.keygen.Retrofit.model.customerInfo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CustInfoPost {

    @SerializedName("response")
    private String response;

    @SerializedName("message")
    private String message;

    @SerializedName("customer_data")
    private ArrayList<CustInfoResult> customer_data;

    public String getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<CustInfoResult> getCustomer_data() {
        return customer_data;
    }
}
