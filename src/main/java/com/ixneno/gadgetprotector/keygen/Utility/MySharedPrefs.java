/*
 * Reads and writes string settings in one private SharedPreferences file, keyed by the constants
 * declared here. Both accessors go through prefs, so they always use the same file name and mode.
 */
package com.ixneno.gadgetprotector.keygen.Utility;

import android.content.Context;
import android.content.SharedPreferences;

public class MySharedPrefs {

    private static final String PREFS_NAME = "keygen_prefs";

    public static final String userid = "userid";
    public static final String PASSWORD = "password";
    public static final String USERNAME = "username";
    public static final String RETAILER_ID = "retailer_id";
    public static final String available_pts = "available_pts";
    public static final String GENERATECODE = "generate_code";
    public static final String FLAG = "flag";
    public static final String EMI_COUNT = "emi_count";
    public static final String RETAILER_QR_PIC = "retailer_qr_pic";
    public static final String RETAILER_QR_UPDATE = "retailer_qr_update";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getStringValue(String key, String defaultValue, Context context) {
        return prefs(context).getString(key, defaultValue);
    }

    public static void setStringValue(String key, String value, Context context) {
        // apply updates memory at once and writes to disk in the background. A later
        // getStringValue therefore sees the value even before it is saved.
        prefs(context).edit().putString(key, value).apply();
    }
}
