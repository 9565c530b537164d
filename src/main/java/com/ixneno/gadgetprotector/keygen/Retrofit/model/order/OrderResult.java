/*
 * Gson fills this read-only record of one order from JSON, matching each field to the key in its
 * annotation; a key missing from the response leaves its field null.
 */
package com.ixneno.gadgetprotector.keygen.Retrofit.model.order;

import com.google.gson.annotations.SerializedName;

public class OrderResult {

    @SerializedName("device_name")
    private String device_name;

    @SerializedName("email")
    private String email;

    @SerializedName("mobile_no")
    private String mobile_no;

    @SerializedName("created_at")
    private String created_at;

    public String getDevice_name() {
        return device_name;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile_no() {
        return mobile_no;
    }

    public String getCreated_at() {
        return created_at;
    }
}
