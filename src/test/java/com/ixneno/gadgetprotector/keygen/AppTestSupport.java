package com.ixneno.gadgetprotector.keygen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.TextView;

import com.ixneno.gadgetprotector.keygen.Utility.MySharedPrefs;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Starts the stand-in server once per JVM, points the app at it, and resets its state before each test. */
public abstract class AppTestSupport {

    protected static StubServer server;

    static synchronized StubServer server() throws Exception {
        if (server == null) {
            // Retrofit delivers callbacks on the main thread only on Android's VM, as the app expects.
            System.setProperty("java.vm.name", "Dalvik");
            server = StubServer.start(0);
            System.setProperty("keygen.server", server.url());
            System.setProperty("keygen.push", server.url() + "fcm/send");
        }
        return server;
    }

    @Before
    public void resetServer() throws Exception {
        server().reset();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Stores what LoginPage stores after a successful login of this seeded retailer. */
    protected static void loggedIn(String userid, String retailerId) {
        MySharedPrefs.setStringValue(MySharedPrefs.userid, userid, context());
        MySharedPrefs.setStringValue(MySharedPrefs.RETAILER_ID, retailerId, context());
    }

    /** Runs main-thread work until the condition holds, giving the network time to answer. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            Thread.sleep(20);
        }
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Writes a small portrait JPEG, as a camera or a gallery hands one over. */
    protected static File image(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
