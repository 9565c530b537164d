/*
 * Has the same response and message shape as CustInfoPost, but customer_data here is one
 * CustInfoResult. Gson therefore expects a JSON object, not an array, under that key, and an array
 * there fails to parse.
 */
package com.ixneno.gadgetprotector.keygen.Retrofit.model.customerInfo;

import com.google.gson.annotations.SerializedName;

public class CustInfoQRPost {

    @SerializedName("response")
    private String response;

    @SerializedName("message")
    private String message;

    @SerializedName("customer_data")
    private CustInfoResult customer_data;

    public String getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public CustInfoResult getCustomer_data() {
        return customer_data;
    }
}
