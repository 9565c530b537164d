/*
 * Gson fills these private fields from a JSON reply by their SerializedName keys. There are no
 * setters, so a key missing from the JSON leaves its field null.
 */
package com.ixneno.gadgetprotector.keygen.Retrofit.model;

import com.google.gson.annotations.SerializedName;

public class GenerateCodePost {

    @SerializedName("response")
    private String response;

    @SerializedName("message")
    private String message;

    @SerializedName("coupon")
    private String coupon;

    public String getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public String getCoupon() {
        return coupon;
    }
}
