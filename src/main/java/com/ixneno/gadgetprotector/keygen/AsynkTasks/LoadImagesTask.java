/*
 * Posts a single retailer id, on a background thread, to the target given as the first argument,
 * and returns the parsed JSON reply or null on failure.
 */
package com.ixneno.gadgetprotector.keygen.AsynkTasks;

import android.os.AsyncTask;

import com.ixneno.gadgetprotector.keygen.Utility.RestJsonClient;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class LoadImagesTask extends AsyncTask<String, String, JSONObject> {
    private JSONObject json;

    @Override
    protected JSONObject doInBackground(String... args) {
        try {
            List<NameValuePair> postParameters = new ArrayList<>();
            // With a null id the body is sent with no fields at all; args must hold at least two
            // entries.
            if (args[1] != null) {
                postParameters.add(new BasicNameValuePair("retailer_id", args[1]));
            }

            json = RestJsonClient.post(args[0], postParameters);
        } catch (Exception e) {
            // Failures, including a too-short args array, are only printed, so json stays null and
            // that is the result.
            e.printStackTrace();
        }
        return json;
    }
}
