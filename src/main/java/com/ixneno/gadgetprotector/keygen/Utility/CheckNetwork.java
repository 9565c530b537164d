/*
 * Reports whether the system ConnectivityManager has an active, connected network.
 */
package com.ixneno.gadgetprotector.keygen.Utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CheckNetwork {

    public static boolean isInternetAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network, so the method returns false. A
        // network that is still connecting also gives false.
        return netInfo != null && netInfo.isConnected();
    }
}
