/*
 * Fetches the retailer's customer list from the server, then sends each eligible customer a push
 * message with an advertise path and title through the FCM HTTP endpoint. The path and title come
 * from the starting intent, and the worker thread shows a progress notification, starts the list
 * request and blocks on a latch. In the list callback, customers whose install flag is "1" are
 * collected, then walked one at a time through the shared index i, and each push's response or
 * error moves on to the next entry. Reaching the end, or any failure while fetching the list,
 * rewrites the notification and releases the latch.
 */
package com.ixneno.gadgetprotector.keygen.Service;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ixneno.gadgetprotector.keygen.R;
import com.ixneno.gadgetprotector.keygen.Retrofit.RetrofitClient;
import com.ixneno.gadgetprotector.keygen.Retrofit.model.advertise.AdvertiseListPost;
import com.ixneno.gadgetprotector.keygen.Retrofit.model.finance.FinanceResult;
import com.ixneno.gadgetprotector.keygen.Utility.MySharedPrefs;
import com.ixneno.gadgetprotector.keygen.Utility.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

public class SendFirebase extends IntentService {

    /**
     * Every step shares the manager and builder, so each progress update rebuilds the notification
     * and reposts it under the same id, 1081.
     */
    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;
    /**
     * These are copied from the starting intent and placed into every push payload.
     */
    private String Path, Title;
    /**
     * These are the customers chosen for the push, filled from the list response and read by index
     * while sending.
     */
    private ArrayList<FinanceResult> users;

    /**
     * Index into users of the customer being handled; NextNotification advances it, and it is
     * compared with users.size() to detect the end.
     */
    private int i = 0;
    /**
     * This key arrives with the customer list and goes into the Authorization header of each push
     * request.
     */
    private String Server_key;
    /**
     * Created on the first push and reused for the rest; onDestroy stops it.
     */
    private RequestQueue requestQueue;
    /**
     * Needs a single countDown, given by either the success or the failure notification method, to
     * release the waiting worker thread.
     */
    private CountDownLatch sent;

    public SendFirebase() {
        super("SendFirebase");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("RESPONSE", "service started");
        // onStartCommand runs before IntentService hands the intent to onHandleIntent, so these
        // fields are set before the worker thread reads them.
        Path = intent.getStringExtra("Path");
        Title = intent.getStringExtra("Title");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            Log.e("RESPONSE", "onHandleIntent started");
            // The notification is created first because later steps update or cancel it through
            // the shared manager and builder.
            showNotification();
            // A fresh list and latch are made for each run.
            users = new ArrayList<>();
            sent = new CountDownLatch(1);
            // This returns as soon as the request is queued; the Retrofit callback handles the
            // reply.
            retailer_finance_userlist_notify(getApplicationContext());
            // The service stops when this returns, so it waits until the sending has ended.
            sent.await();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showNotification() {
        // The channel id and notification id 1081 are fixed, so each run reuses one channel and
        // replaces one notification.
        String CHANNEL_ID = "108";
        notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
        notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.app_icon_gadget)
                .setContentTitle("Getting Customer List")
                .setContentText("Please wait")
                .setDefaults(0)
                .setNotificationSilent()
                .setAutoCancel(true)
                .setOngoing(true);

        // Channels exist only from Android 8.0 (API 26); there a notification posted to a channel
        // that was never created is not shown. Clearing sound, lights and vibration keeps the
        // channel silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "Sending Advertise", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription(getResources().getString(R.string.app_name));
            notificationChannel.setSound(null, null);
            notificationChannel.enableLights(false);
            notificationChannel.enableVibration(false);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        notificationManager.notify(1081, notificationBuilder.build());
    }

    /**
     * Posts one FCM message to a single device token. Both the success and the error listener call
     * NextNotification, so the next customer is sent only after this request finishes, one request
     * at a time.
     */
    private void sendPushToSingleInstance(final Context ctx, final JSONObject json, final String YOUR_CLIENT_REG_TOKEN) {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, CommonUtils.FCM_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A reply whose "success" is 1 is logged as delivered; any other
                            // value, or an unparsable body, is only logged, and the loop still
                            // moves on.
                            int succ = jsonObject.getInt("success");
                            if (succ == 1) {
                                Log.e("RESPONSE", "Bingo Success");
                            } else {
                                Log.e("RESPONSE", "Bingo Failed");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        NextNotification(ctx);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Log.e("RESPONSE", "Oops error");
                        NextNotification(ctx);
                    }
                }) {


            @Override
            public byte[] getBody() throws AuthFailureError {
                // The body takes the shape {"data": payload, "to": token}. Hashtable rejects null
                // values, and the token is not null here because SendNotification skips null
                // tokens.
                Map<String, Object> dataMap = new Hashtable<>();
                dataMap.put("data", json);
                dataMap.put("to", YOUR_CLIENT_REG_TOKEN);
                JSONObject jsonData = new JSONObject(dataMap);
                // Android's default charset is UTF-8, which matches the charset declared in
                // getBodyContentType.
                return jsonData.toString().getBytes();
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headerMap = new HashMap<>();
                // This is an FCM server-key style header, using the key fetched together with the
                // customer list.
                headerMap.put("Authorization", "key=" + Server_key);
                headerMap.put("Content-Type", "application/json");
                return headerMap;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(ctx);
        }
        requestQueue.add(stringRequest);
    }


    //region Retrofit

    public void retailer_finance_userlist_notify(Context ctx) {
        try {
            // When no retailer id has been stored this is an empty string, and the request is
            // still made with it.
            final String retailer_id = MySharedPrefs.getStringValue(MySharedPrefs.RETAILER_ID, "", getApplicationContext());
            Call<AdvertiseListPost> call = RetrofitClient.getPostService().retailer_finance_userlist_notify(retailer_id);

            call.enqueue(new Callback<AdvertiseListPost>() {
                @Override
                public void onResponse(Call<AdvertiseListPost> call, retrofit2.Response<AdvertiseListPost> response) {
                    try {
                        if (response.isSuccessful()) {
                            AdvertiseListPost advertiseListPost = response.body();
                            // The status is compared case-insensitively, so "Success" or "SUCCESS"
                            // also pass.
                            if (advertiseListPost.getResponse().equalsIgnoreCase("success")) {
                                if (advertiseListPost.getUsers().size() > 0) {
                                    Toast.makeText(ctx, "getting Customers list" + " Success", Toast.LENGTH_SHORT).show();
                                    // Resetting the index makes sending start at the first
                                    // collected customer.
                                    i = 0;
                                    for (FinanceResult userList : advertiseListPost.getUsers()) {
                                        // A customer is kept only when the flag is exactly "1";
                                        // null, empty, "null", "0" or any other value drops it.
                                        // For flags "1", "0" and null, only the first customer is
                                        // kept.
                                        if (userList.getIs_qrfl_installed() != null && !userList.getIs_qrfl_installed().isEmpty() && !userList.getIs_qrfl_installed().equals("null") && userList.getIs_qrfl_installed().equals("1")) {
                                            users.add(userList);
                                        }
                                    }
                                    // This runs after filtering so the total shows the kept count,
                                    // for example "Send 0 out of 1" for the case above.
                                    updateNotificationTitle();
                                    // Stored before sending starts, because getHeaders reads it
                                    // each time a request is sent.
                                    Server_key = advertiseListPost.getServer_key();
                                    // If no customer passed the filter, SendNotification finds i
                                    // equal to size 0 and finishes with the success notification.
                                    SendNotification(ctx);
                                } else {
                                    Toast.makeText(ctx, advertiseListPost.getMessage(), Toast.LENGTH_SHORT).show();
                                    CancelNotificationFailed();
                                }
                            } else {
                                Toast.makeText(ctx, advertiseListPost.getMessage(), Toast.LENGTH_SHORT).show();
                                CancelNotificationFailed();
                            }
                        } else {
                            Toast.makeText(ctx, "getting Customers list" + " Failed", Toast.LENGTH_SHORT).show();
                            CancelNotificationFailed();
                        }
                    } catch (Exception e) {
                        Toast.makeText(ctx, "getting Customers list" + " Failed", Toast.LENGTH_SHORT).show();
                        CancelNotificationFailed();
                    }
                }

                @Override
                public void onFailure(Call<AdvertiseListPost> call, Throwable t) {
                    Toast.makeText(ctx, "getting Customers list" + " Failed", Toast.LENGTH_SHORT).show();
                    CancelNotificationFailed();
                }
            });
        } catch (Exception e) {
            Toast.makeText(ctx, "getting Customers list" + " Failed", Toast.LENGTH_SHORT).show();
            CancelNotificationFailed();
        }
    }

    //endregion

    private void SendNotification(Context ctx) {
        try {
            // Each call either handles the entry at i or, once i reaches the end of the list,
            // finishes the run.
            if (i < users.size()) {
                // A customer without a usable token is skipped straight to the next index, with no
                // request sent and no progress update.
                if (users.get(i).getQrfl_fcm() == null || users.get(i).getQrfl_fcm().isEmpty() || users.get(i).getQrfl_fcm().equals("null")) {
                    NextNotification(ctx);
                } else {
                    Log.e("RESPONSE", "SendNotification - " + users.get(i).getCode_id());
                    Send(ctx, users.get(i));
                }
            } else {
                CancelNotificationSuccess();
                stopSelf();
            }
        } catch (Exception e) {
            // Any error while walking the list marks the run incomplete and releases the latch.
            CancelNotificationFailed();
            stopSelf();
        }
    }

    private void CancelNotificationFailed() {
        // Cancelling and then reposting under the same id brings back the finished notification
        // with its new title. Turning ongoing off lets the user swipe it away, and turning
        // auto-cancel off keeps a tap from dismissing it.
        notificationManager.cancel(1081);
        notificationBuilder.setContentTitle("Sending Advertise Incomplete");
        notificationBuilder.setAutoCancel(false).setOngoing(false);
        notificationManager.notify(1081, notificationBuilder.build());
        // This releases the wait in onHandleIntent so the worker thread can return.
        sent.countDown();
    }

    private void CancelNotificationSuccess() {
        notificationManager.cancel(1081);
        notificationBuilder.setContentTitle("Sending Advertise Complete");
        notificationBuilder.setAutoCancel(false).setOngoing(false);
        notificationManager.notify(1081, notificationBuilder.build());
        sent.countDown();
    }

    private void NextNotification(Context ctx) {
        // Advancing the index and then calling SendNotification forms the loop. Skipped entries
        // continue directly in this call, while sent ones continue from the Volley callback.
        i++;
        SendNotification(ctx);
    }

    private void Send(Context ctx, FinanceResult financeResult) {
        try {
            // Progress shows a 1-based position: i = 0 out of 3 shows "Send 1 out of 3". Skipped
            // entries still count toward that position because i includes them.
            updateNotification();
            // The payload holds only the advertise path and title; the device token is sent
            // separately as the "to" field.
            JSONObject json = new JSONObject();
            json.put("AdvertisePath", Path);
            json.put("AdvertiseTitle", Title);
            sendPushToSingleInstance(ctx, json, financeResult.getQrfl_fcm());
        } catch (Exception e) {
            // If building the payload fails, this customer is skipped and the run goes on.
            NextNotification(ctx);
        }
    }

    private void updateNotificationTitle() {
        notificationBuilder.setContentTitle("Sending Advertise");
        notificationBuilder.setContentText("Send " + 0 + " out of " + users.size());
        notificationManager.notify(1081, notificationBuilder.build());
    }

    private void updateNotification() {
        notificationBuilder.setContentText("Send " + (i + 1) + " out of " + users.size());
        notificationManager.notify(1081, notificationBuilder.build());
    }

    @Override
    public void onDestroy() {
        Log.e("RESPONSE", "service destroyed");
        // Stopping the queue keeps pending pushes from being processed after the service ends.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }
}
