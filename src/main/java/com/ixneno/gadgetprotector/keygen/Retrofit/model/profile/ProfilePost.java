/*
 * Maps a reply whose details key holds one ProfileResult object, next to the response status and
 * message. Gson builds the nested object, or leaves it null when the key is absent.
 */
package com.ixneno.gadgetprotector.keygen.Retrofit.model.profile;

import com.google.gson.annotations.SerializedName;

public class ProfilePost {

    @SerializedName("response")
    private String response;

    @SerializedName("message")
    private String message;

    @SerializedName("details")
    private ProfileResult details;

    public String getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public ProfileResult getDetails() {
        return details;
    }
}
