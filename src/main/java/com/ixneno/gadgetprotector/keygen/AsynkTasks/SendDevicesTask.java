/*
 * Posts a retailer id, a manufacturer id and a device_ids value on a background thread to the
 * target in the first argument, returning the JSON reply or null on failure.
 */
package com.ixneno.gadgetprotector.keygen.AsynkTasks;

import android.os.AsyncTask;

import com.ixneno.gadgetprotector.keygen.Utility.RestJsonClient;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class SendDevicesTask extends AsyncTask<String, String, JSONObject> {
    private JSONObject json;

    @Override
    protected JSONObject doInBackground(String... args) {
        try {
            // Each null argument drops its key. args must hold four entries, or the caught index
            // error leaves json null.
            List<NameValuePair> postParameters = new ArrayList<>();
            if (args[1] != null) {
                postParameters.add(new BasicNameValuePair("retailer_id", args[1]));
            }
            if (args[2] != null) {
                postParameters.add(new BasicNameValuePair("manufacture_id", args[2]));
            }
            if (args[3] != null) {
                // The whole of args[3] is sent unchanged as one field value under device_ids.
                postParameters.add(new BasicNameValuePair("device_ids", args[3]));
            }
            json = RestJsonClient.post(args[0], postParameters);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }
}
