/*
 * Maps a reply with a response status, a message and a NotificationResult array. The JSON must use
 * the key "list" for that array, not customer_data or users.
 */
package com.ixneno.gadgetprotector.keygen.Retrofit.model.notification;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NotificationPost {

    @SerializedName("response")
    private String response;

    @SerializedName("message")
    private String message;

    @SerializedName("list")
    private ArrayList<NotificationResult> list;

    public String getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<NotificationResult> getList() {
        return list;
    }
}
