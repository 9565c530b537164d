/*
 * Gson fills this top-up history response with a status, a message and two lists of TopupResult
 * read from separate keys. Every field except the second list also has a setter, so code can
 * adjust the object after it is read.
 */
package com.ixneno.gadgetprotector.keygen.Retrofit.model.topup;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TopupPost {

    @SerializedName("response")
    private String response;

    @SerializedName("topup_history")
    private ArrayList<TopupResult> topup_history;

    /**
     * The JSON key begins with a capital letter, and Gson matches keys case-sensitively, so the
     * annotation must keep that spelling.
     */
    @SerializedName("Antitopup_history")
    private ArrayList<TopupResult> Antitopup_history;

    @SerializedName("message")
    private String message;

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }


    public ArrayList<TopupResult> getTopup_history() {
        return topup_history;
    }

    public void setTopup_history(ArrayList<TopupResult> topup_history) {
        this.topup_history = topup_history;
    }

    public ArrayList<TopupResult> getAntitopup_history() {
        return Antitopup_history;
    }
}
