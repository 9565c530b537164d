/*
 * Posts a retailer id and an advertise_img value through RestJsonClient.post2 on a background
 * thread and returns the JSON reply, or null when the call throws.
 */
package com.ixneno.gadgetprotector.keygen.AsynkTasks;

import android.os.AsyncTask;

import com.ixneno.gadgetprotector.keygen.Utility.RestJsonClient;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class UploadImageTask extends AsyncTask<String, String, JSONObject> {
    private JSONObject json;

    @Override
    protected JSONObject doInBackground(String... args) {
        try {
            List<NameValuePair> postParameters = new ArrayList<>();
            if (args[1] != null) {
                postParameters.add(new BasicNameValuePair("retailer_id", args[1]));
            }
            if (args[2] != null) {
                // args[2] is sent exactly as passed in; this task does no encoding or reading of
                // it.
                postParameters.add(new BasicNameValuePair("advertise_img", args[2]));
            }

            // Uses post2 where the other tasks call post. Any exception here, or a short args
            // array earlier, leaves json null as the result.
            json = RestJsonClient.post2(args[0], postParameters);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }
}
