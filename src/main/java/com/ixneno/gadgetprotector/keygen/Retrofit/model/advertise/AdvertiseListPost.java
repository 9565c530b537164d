/*
 * Holds a Gson-parsed response body with a status string, a message, a list of FinanceResult
 * records under the "users" key, and a server key. It has no setters, so it is read-only after
 * parsing.
 */
package com.ixneno.gadgetprotector.keygen.Retrofit.model.advertise;

import com.ixneno.gadgetprotector.keygen.Retrofit.model.finance.FinanceResult;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AdvertiseListPost {
    @SerializedName("response")
    private String response;

    @SerializedName("message")
    private String message;

    /**
     * Stays null when the JSON has no "users" key, because the field has no initializer.
     */
    @SerializedName("users")
    private ArrayList<FinanceResult> users;

    @SerializedName("server_key")
    private String server_key;


    public String getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<FinanceResult> getUsers() {
        return users;
    }

    public String getServer_key() {
        return server_key;
    }
}
