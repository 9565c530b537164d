/*
 * Posts name/value pairs with OkHttp, either as a URL-encoded form or as multipart form data, and
 * parses the reply body as a JSONObject. Both entry points build a body and hand it to execute.
 * execute runs the call synchronously on the shared client, so on Android callers must be off the
 * main thread.
 */
package com.ixneno.gadgetprotector.keygen.Utility;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class RestJsonClient {

    /**
     * One client is shared by every call, so its connection pool and threads are reused.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public static JSONObject post(String url, List<NameValuePair> params) throws IOException, JSONException {
        FormBody.Builder form = new FormBody.Builder();
        for (NameValuePair param : params) {
            form.add(param.getName(), param.getValue());
        }
        return execute(url, form.build());
    }

    // Multipart: a value that names a local file is sent as that file.
    public static JSONObject post2(String url, List<NameValuePair> params) throws IOException, JSONException {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (NameValuePair param : params) {
            File file = new File(param.getValue());
            if (file.isFile()) {
                body.addFormDataPart(param.getName(), file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
            } else {
                body.addFormDataPart(param.getName(), param.getValue());
            }
        }
        return execute(url, body.build());
    }

    private static JSONObject execute(String url, RequestBody body) throws IOException, JSONException {
        Request request = new Request.Builder().url(url).post(body).build();
        // try-with-resources closes the response after the body is read. A reply that is not a
        // JSON object makes JSONObject throw JSONException.
        try (Response response = client.newCall(request).execute()) {
            return new JSONObject(response.body().string());
        }
    }
}
