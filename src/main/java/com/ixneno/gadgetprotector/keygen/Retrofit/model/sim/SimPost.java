/*
 * Gson fills this SIM lookup response with a status string, a message and the SimResult entries
 * found under the "data" key.
 */
package com.ixneno.gadgetprotector.keygen.Retrofit.model.sim;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SimPost {

    @SerializedName("response")
    private String response;

    /**
     * This is null, not empty, when the response has no "data" key.
     */
    @SerializedName("data")
    private ArrayList<SimResult> data;

    @SerializedName("message")
    private String message;

    public String getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<SimResult> getData() {
        return data;
    }
}
