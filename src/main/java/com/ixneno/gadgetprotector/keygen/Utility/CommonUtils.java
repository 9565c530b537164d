package com.ixneno.gadgetprotector.keygen.Utility;

public class CommonUtils {

    public static final String APP_PASSWORD = "app_password";

    // The server's root is a setting: the system property keygen.server, by default the address the app names.
    public static final String LIVE_URL = System.getProperty("keygen.server", "http://203.0.113.10/");
    public static final String LIVE_BASE_URL = LIVE_URL + "api/";
    public static final String FCM_URL = System.getProperty("keygen.push", "https://fcm.googleapis.com/fcm/send");

    public static final String fileprovider = "com.ixneno.gadgetprotector.keygen.fileprovider";
    public static final String qrCode_url = LIVE_URL + "assets/qr_code.png";
}
