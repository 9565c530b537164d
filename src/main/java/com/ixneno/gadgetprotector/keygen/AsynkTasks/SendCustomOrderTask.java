/*
 * Builds the form fields for one priced device of a retailer and manufacturer, logs every value
 * sent, then posts them on a background thread. It returns the JSON reply, or null on failure.
 */
package com.ixneno.gadgetprotector.keygen.AsynkTasks;

import android.os.AsyncTask;
import android.util.Log;

import com.ixneno.gadgetprotector.keygen.Utility.RestJsonClient;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class SendCustomOrderTask extends AsyncTask<String, String, JSONObject> {
    private JSONObject json;

    @Override
    protected JSONObject doInBackground(String... args) {
        try {
            // Keys go in the order retailer, manufacturer, device, price, and each is skipped when
            // its argument is null. args therefore needs five entries; a shorter array throws and
            // the task returns null.
            List<NameValuePair> postParameters = new ArrayList<>();
            if (args[1] != null) {
                postParameters.add(new BasicNameValuePair("retailer_id", args[1]));
            }
            if (args[2] != null) {
                postParameters.add(new BasicNameValuePair("manufacture_id", args[2]));
            }
            if (args[3] != null) {
                postParameters.add(new BasicNameValuePair("device_id", args[3]));
            }
            if (args[4] != null) {
                postParameters.add(new BasicNameValuePair("device_price", args[4]));
            }

            // Writes each value under the tag ITEMS at error level, in list order. For example,
            // with a null price only three lines appear.
            for (int i = 0; i < postParameters.size(); i++) {
                Log.e("ITEMS", postParameters.get(i).getValue());
            }
            json = RestJsonClient.post(args[0], postParameters);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }
}
