/*
 * Read-only Gson wrapper for a response with a status, a message and a "logs" list of
 * CallLogsResult entries; the list stays null if the key is absent.
 */
package com.ixneno.gadgetprotector.keygen.Retrofit.model.callLogs;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CallLogsPost {
    @SerializedName("response")
    private String response;

    @SerializedName("message")
    private String message;

    @SerializedName("logs")
    private ArrayList<CallLogsResult> logs;

    public String getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<CallLogsResult> getLogs() {
        return logs;
    }
}
