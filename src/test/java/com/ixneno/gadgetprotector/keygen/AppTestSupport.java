package com.ixneno.gadgetprotector.keygen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.ixneno.gadgetprotector.keygen.Retrofit.RetrofitClient;
import com.ixneno.gadgetprotector.keygen.Utility.MySharedPrefs;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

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
        retrofitService(null);
    }

    /** Points RetrofitClient at a path the stand-in does not serve: until the next test, every call answers 404. */
    protected static void serverErrors() throws Exception {
        retrofitService(new Retrofit.Builder().baseUrl(server.url() + "down/").addConverterFactory(GsonConverterFactory.create())
                .build().create(RetrofitClient.PostService.class));
    }

    private static void retrofitService(RetrofitClient.PostService service) throws Exception {
        Field field = RetrofitClient.class.getDeclaredField("postService");
        field.setAccessible(true);
        field.set(null, service);
    }

    /** As on a device, the public Pictures folder lies in external storage, where the FileProvider looks for the camera's file. */
    protected static void cameraCanBeOffered() throws Exception {
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).mkdirs();
        // The FileProvider forgets the folders of earlier tests.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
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

    /** A flag that the list's adapter raises when it reports its rows changed. */
    protected static boolean[] changes(RecyclerView list) {
        boolean[] changed = {false};
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changed[0] = true;
            }
        });
        return changed;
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
