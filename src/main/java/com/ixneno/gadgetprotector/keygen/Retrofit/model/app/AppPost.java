/*
 * Gson target for a response that carries a status, a message, a URL string and two lists of
 * AppResult records, one under "Antitheft_code" and one under "coupon_data". Every field except
 * the Antitheft_code list has a setter, so callers can overwrite those values after parsing.
 */
package com.ixneno.gadgetprotector.keygen.Retrofit.model.app;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AppPost {
    @SerializedName("response")
    private String response;

    @SerializedName("message")
    private String message;

    @SerializedName("abs_url")
    private String abs_url;

    /**
     * The JSON key starts with a capital letter, so the annotation decides the match, not the
     * field name; renaming the field alone does not affect parsing.
     */
    @SerializedName("Antitheft_code")
    private ArrayList<AppResult> Antitheft_code;

    @SerializedName("coupon_data")
    private ArrayList<AppResult> coupon_data;

    public String getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAbs_url() {
        return abs_url;
    }

    public void setAbs_url(String abs_url) {
        this.abs_url = abs_url;
    }

    public ArrayList<AppResult> getCoupon_data() {
        return coupon_data;
    }

    public void setCoupon_data(ArrayList<AppResult> coupon_data) {
        this.coupon_data = coupon_data;
    }

    public ArrayList<AppResult> getAntitheft_code() {
        return Antitheft_code;
    }
}
