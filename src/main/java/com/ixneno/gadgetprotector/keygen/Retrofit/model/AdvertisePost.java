/*
 * Gson-bound reply with "response", "message" and "img_path" string fields; it has getters only,
 * and any key missing from the JSON leaves its field null.
 */
package com.ixneno.gadgetprotector.keygen.Retrofit.model;

import com.google.gson.annotations.SerializedName;

public class AdvertisePost {

    @SerializedName("response")
    private String response;

    @SerializedName("message")
    private String message;

    @SerializedName("img_path")
    private String img_path;

    public String getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public String getImg_path() {
        return img_path;
    }
}
