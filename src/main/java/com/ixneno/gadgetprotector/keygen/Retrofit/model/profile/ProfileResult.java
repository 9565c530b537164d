/*
 * Holds a profile as strings read by Gson: name, d_name, company name, email, phone, address,
 * state and a retailer_qrcode value. Each getter returns its field exactly as parsed, and a key
 * missing from the JSON leaves that field null.
 */
package com.ixneno.gadgetprotector.keygen.Retrofit.model.profile;

import com.google.gson.annotations.SerializedName;

public class ProfileResult {

    @SerializedName("name")
    private String name;

    @SerializedName("d_name")
    private String d_name;

    @SerializedName("companyname")
    private String companyname;

    @SerializedName("email")
    private String email;

    @SerializedName("phone")
    private String phone;

    @SerializedName("address")
    private String address;

    @SerializedName("state")
    private String state;

    /**
     * This value is kept as the server sends it; nothing in this class loads it or checks its
     * form.
     */
    @SerializedName("retailer_qrcode")
    private String retailer_qrcode;

    public String getName() {
        return name;
    }

    public String getD_name() {
        return d_name;
    }

    public String getCompanyname() {
        return companyname;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getState() {
        return state;
    }

    public String getRetailer_qrcode() {
        return retailer_qrcode;
    }
}
