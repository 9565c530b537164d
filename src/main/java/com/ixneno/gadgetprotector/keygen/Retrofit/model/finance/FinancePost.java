/*
 * Maps a reply with a response status, a message and a users array of FinanceResult entries. Gson
 * sets the fields by key, and getUsers returns that list itself.
 */
package com.ixneno.gadgetprotector.keygen.Retrofit.model.finance;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FinancePost {

    @SerializedName("response")
    private String response;

    @SerializedName("message")
    private String message;

    @SerializedName("users")
    private ArrayList<FinanceResult> users;

    public String getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<FinanceResult> getUsers() {
        return users;
    }
}
