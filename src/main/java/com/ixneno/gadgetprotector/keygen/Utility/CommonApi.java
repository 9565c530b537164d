/*
 * Sends an EMI due alert through the Retrofit post service and reports the outcome with a toast.
 * The given progress bar is shown while the call is in flight.
 */
package com.ixneno.gadgetprotector.keygen.Utility;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.ixneno.gadgetprotector.keygen.Retrofit.CommonPost;
import com.ixneno.gadgetprotector.keygen.Retrofit.RetrofitClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommonApi {

    // Sends the EMI due alert for a code; the amount may be null or empty.
    public void sendAlert(final Context context, final ProgressBar progressBar, String code, String emiAmount) {
        progressBar.setVisibility(View.VISIBLE);
        // enqueue runs the request off the main thread. On Android it delivers the callbacks on
        // the main thread, which is why they can touch the progress bar and show toasts.
        RetrofitClient.getPostService().emi_due_alert(code, emiAmount).enqueue(new Callback<CommonPost>() {
            @Override
            public void onResponse(Call<CommonPost> call, Response<CommonPost> response) {
                // Both callbacks hide the bar as their first step, so it is gone whatever the
                // outcome.
                progressBar.setVisibility(View.GONE);
                // A non-2xx status or a missing body falls to the generic text. Only a parsed
                // body's own message is shown to the user.
                if (response.isSuccessful() && response.body() != null) {
                    Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonPost> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
