/*
 * Posts a retailer id and an advertise id as form fields, on a background thread, to the target
 * given as the first argument. It returns the parsed JSON reply, or null when the request fails.
 */
package com.ixneno.gadgetprotector.keygen.AsynkTasks;

import android.os.AsyncTask;

import com.ixneno.gadgetprotector.keygen.Utility.RestJsonClient;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class DeleteImagesTask extends AsyncTask<String, String, JSONObject> {
    /**
     * Holds the reply and stays null if anything in the try block throws. An AsyncTask instance
     * runs only once, so no earlier reply can be left here.
     */
    private JSONObject json;
    @Override
    protected JSONObject doInBackground(String... args) {
        try {
            List<NameValuePair> postParameters = new ArrayList<>();
            // A null argument drops its key from the body instead of sending it empty. args needs
            // at least three entries; a shorter array throws inside the try and the task returns
            // null.
            if (args[1] != null) {
                postParameters.add(new BasicNameValuePair("retailer_id", args[1]));
            }
            if (args[2] != null) {
                postParameters.add(new BasicNameValuePair("advertise_id", args[2]));
            }
            json = RestJsonClient.post(args[0], postParameters);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }
}
