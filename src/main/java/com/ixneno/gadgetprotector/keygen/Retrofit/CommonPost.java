/*
 * Gson-bound reply carrying the "response" and "message" JSON fields; it is read-only, because
 * Gson sets the private fields directly.
 */
package com.ixneno.gadgetprotector.keygen.Retrofit;

import com.google.gson.annotations.SerializedName;

public class CommonPost {

    @SerializedName("response")
    private String response;

    @SerializedName("message")
    private String message;

    public String getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }
}
