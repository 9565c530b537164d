/*
 * Gson-bound reply holding a "response" string and a "users" list of EmiListResult; users stays
 * null when that key is absent.
 */
package com.ixneno.gadgetprotector.keygen.Retrofit.model.EMI_list;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class EmiListPost {

    @SerializedName("response")
    private String response;

    @SerializedName("users")
    private ArrayList<EmiListResult> users;

    public String getResponse() {
        return response;
    }

    public ArrayList<EmiListResult> getUsers() {
        return users;
    }
}
