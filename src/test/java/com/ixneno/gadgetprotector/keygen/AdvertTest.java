/*
 * Drives the EMI due list, the advert sending and the advert slot screens under Robolectric
 * against the test server, checking what each screen shows, what it posts and what the push
 * service sends. Most tests log a retailer in, start the dashboard and open a screen by clicking
 * its tile, then start the Intent that the click produced. waitFor polls conditions that depend on
 * background network replies. Helpers at the bottom pick a dialog option, lay out a list row, read
 * the status notification and check which advert slots show pictures.
 */
package com.ixneno.gadgetprotector.keygen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.ImageDecoder;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.NetworkDispatcher;
import com.google.gson.JsonObject;
import com.ixneno.gadgetprotector.keygen.Activity.AdvertiseActivity;
import com.ixneno.gadgetprotector.keygen.Activity.AdvertisementActivity;
import com.ixneno.gadgetprotector.keygen.Activity.MainActivity;
import com.ixneno.gadgetprotector.keygen.Activity.NotificationActivity;
import com.ixneno.gadgetprotector.keygen.AsynkTasks.LoadOrderTask;
import com.ixneno.gadgetprotector.keygen.AsynkTasks.SendCustomOrderTask;
import com.ixneno.gadgetprotector.keygen.AsynkTasks.SendDevicesTask;
import com.ixneno.gadgetprotector.keygen.Service.SendFirebase;
import com.ixneno.gadgetprotector.keygen.Utility.CommonUtils;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.IntentServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.List;


@RunWith(RobolectricTestRunner.class)
@Config(shadows = AdvertTest.FdImageDecoder.class)
public class AdvertTest extends AppTestSupport {

    /** ImageView.setImageURI decodes a file through a file descriptor, a form Robolectric's decoder lacks at sdk 35. */
    @Implements(ImageDecoder.class)
    public static class FdImageDecoder extends ShadowImageDecoder {
        /**
         * The descriptor form is handled by reading the descriptor as a stream through an 8 KB
         * buffer and passing it to the stream form of nCreate, which does the decoding.
         */
        @Implementation
        protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean animated, ImageDecoder.Source src) {
            return nCreate(new FileInputStream(fd), new byte[8192], animated, src);
        }
    }

    /**
     * Retailer 101 has one due row. Searching "zz" must match nothing and show the empty view,
     * while a digit string in that row's data must bring it back.
     */
    @Test
    public void emiDueListSetsBadgeNarrowsBySearchAndSendsAlert() throws Exception {
        ActivityController<MainActivity> main = dashboard("101");
        NotificationActivity screen = open(main.get(), R.id.notification_btn);
        RecyclerView list = screen.findViewById(R.id.my_recycler_view);
        // The list loads from the server in the background, so the count is polled until the
        // single row arrives.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        EditText search = screen.findViewById(R.id.edt_search);
        search.setText("zz");
        // This count is read straight after setText, so the filter must apply within that call.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.empty_view).getVisibility());
        search.setText("3560000000000");
        assertEquals(1, list.getAdapter().getItemCount());

        // RecyclerView creates no child until it is measured and laid out, which row() forces.
        View row = row(list);
        assertEquals("QRF1001", ((TextView) row.findViewById(R.id.code)).getText().toString());
        assertEquals("Unlocked", ((TextView) row.findViewById(R.id.status)).getText().toString());
        row.findViewById(R.id.alert).performClick();
        // The alert result arrives as a toast after a network reply, so the test polls for it;
        // once it shows, the progress bar must be gone.
        waitFor(() -> "EMI due alert sent to 9876500001 for amount 4000.00".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, screen.findViewById(R.id.pb).getVisibility());

        // After a pause and resume, the tile label must show the number of due rows in brackets,
        // here 1.
        main.pause().resume();
        assertEquals("EMI Due (1)", ((TextView) main.get().findViewById(R.id.notification_btn)).getText().toString());

        // A refresh that the server fails empties the rows on screen too.
        search.setText("");
        // From here on, the test server answers with errors.
        serverErrors();
        // The flag set through changes(list) is awaited after emiDueList is called directly
        // instead of through the screen.
        boolean[] changed = changes(list);
        screen.emiDueList();
        waitFor(() -> changed[0]);
    }

    /**
     * Retailer 102 has nothing due, so the empty view must show the server's own text. The test
     * polls because that text arrives with the reply.
     */
    @Test
    public void emiDueListShowsServerMessageWhenNothingIsDue() throws Exception {
        NotificationActivity screen = open(dashboard("102").get(), R.id.notification_btn);
        TextView empty = screen.findViewById(R.id.empty_view);
        waitFor(() -> "No EMI due".equals(empty.getText().toString()));
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    @Test
    public void advertiseUploadsImageAndPushesItToEveryQrFlDevice() throws Exception {
        // Both permissions are granted up front, so the camera and gallery choices start their
        // pickers without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        AdvertiseActivity screen = open(dashboard("101").get(), R.id.card_advertise);
        // Option 1 of the source dialog is the gallery; option 0, used below, is the camera.
        choose(screen, 1);
        ContentValues photo = new ContentValues();
        photo.put(MediaStore.MediaColumns.DISPLAY_NAME, "offer.png");
        // A MediaStore row is inserted so its DATA column yields a real path, and image() writes a
        // picture to that path.
        Uri picked = context().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo);
        try (Cursor c = context().getContentResolver().query(picked, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            c.moveToFirst();
            image(new File(c.getString(0)));
        }
        // The gallery result goes back for the exact intent the screen started and carries the
        // inserted row's Uri.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(picked));
        // Then the camera is cancelled, and a gallery item turns out empty: the picked image stays.
        cameraCanBeOffered();
        choose(screen, 0);
        IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        // The camera option must start ACTION_IMAGE_CAPTURE; the cancelled result that follows
        // must change nothing.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        choose(screen, 1);
        Uri empty = Uri.parse("content://gallery/images/0");
        // moveToFirst returns false, so looking up this Uri finds no row. getColumnIndex returns
        // 0, so asking for the column does not throw.
        shadowOf(context().getContentResolver()).setCursor(empty, new BaseCursor() {
            public int getColumnIndex(String column) { return 0; }
            public boolean moveToFirst() { return false; }
            public void close() { }
        });
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(empty));
        ((EditText) screen.findViewById(R.id.et_title)).setText("Festival offer");
        // With a title and an image set, sending must finish the screen. The service it started is
        // checked next.
        screen.findViewById(R.id.Send_to_All).performClick();
        waitFor(screen::isFinishing);

        // The service is built from the very Intent the screen started, so it sees the Path and
        // Title extras that the screen put in.
        Intent service = shadowOf(screen).getNextStartedService();
        IntentServiceController<SendFirebase> sending = Robolectric.buildIntentService(SendFirebase.class, service).create();
        // onStartCommand is called by hand because create only runs onCreate. The sleep lets the
        // background sends get underway before the running check.
        sending.get().onStartCommand(service, 0, 1);
        Thread.sleep(300);
        assertFalse(shadowOf(sending.get()).isStoppedBySelf()); // it keeps running until every push is sent
        // Only after the notification title reads complete must the service have stopped itself.
        waitFor(() -> "Sending Advertise Complete".equals(notificationTitle()));
        assertTrue(shadowOf(sending.get()).isStoppedBySelf());
        sending.destroy();
        // NetworkDispatcher threads are polled until none remain after destroy.
        waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t instanceof NetworkDispatcher)); // the push threads end with it
        // There must be exactly two pushes, addressed in this order to the two device tokens. The
        // second push's data carries the typed title and the uploaded image's URL.
        List<JsonObject> pushes = server.pushes();
        assertEquals(2, pushes.size());
        assertEquals("fcm-token-1001", pushes.get(0).get("to").getAsString());
        assertEquals("fcm-token-1002", pushes.get(1).get("to").getAsString());
        JsonObject data = pushes.get(1).getAsJsonObject("data");
        assertEquals("Festival offer", data.get("AdvertiseTitle").getAsString());
        String path = data.get("AdvertisePath").getAsString();
        // The path must lie under the server's advertise folder and start with the picked file's
        // base name. A GET on it must return 200, which shows the upload stored the file.
        assertTrue(path.startsWith(server.url() + "assets/retailer/advertise_ixneno/offer"));
        assertEquals(200, ((HttpURLConnection) new URL(path).openConnection()).getResponseCode());
    }

    @Test
    public void advertiseTakesThePhotoAfterTheScreenIsRecreatedBehindTheCamera() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        // The camera is made available and the retailer logged in. The advert screen is then set
        // up directly, without the dashboard.
        cameraCanBeOffered();
        loggedIn("retailer", "101");
        ActivityController<AdvertiseActivity> screen = Robolectric.buildActivity(AdvertiseActivity.class).setup();
        choose(screen.get(), 0);
        IntentForResult camera = shadowOf(screen.get()).getNextStartedActivityForResult();
        // The camera intent carries the output Uri, and the test writes a picture into Pictures
        // under that Uri's last segment, as a camera app would.
        Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        image(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), photo.getLastPathSegment()));
        // recreate returns a new instance, so the result handler on that instance must still know
        // where the photo went.
        AdvertiseActivity again = screen.recreate().get();
        shadowOf(again).callOnActivityResult(camera.requestCode, Activity.RESULT_OK, null);
        ((EditText) again.findViewById(R.id.et_title)).setText("Camera offer");
        again.findViewById(R.id.Send_to_All).performClick();
        waitFor(again::isFinishing);
        // Path must name a JPEG_ file in advertise_ixneno, which shows that the camera photo, not
        // a gallery file, was sent.
        assertTrue(shadowOf(again).getNextStartedService().getStringExtra("Path").contains("advertise_ixneno/JPEG_"));
    }

    @Test
    public void advertiseRefusesMissingTitleOrImageAndStopsWithoutCustomers() throws Exception {
        AdvertiseActivity screen = open(dashboard("101").get(), R.id.card_advertise);
        // With no title, the title check fires. With a title but no image, the image check fires.
        screen.findViewById(R.id.Send_to_All).performClick();
        assertEquals("Please Enter Title", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_title)).setText("Festival offer");
        screen.findViewById(R.id.Send_to_All).performClick();
        assertEquals("Please Choose Image File", ShadowToast.getTextOfLatestToast());

        // The service is then run alone for a user with no finance customers. It must end with the
        // incomplete notification and a toast, and send no push.
        loggedIn("nobody", "999");
        Intent service = new Intent(context(), SendFirebase.class).putExtra("Path", "p").putExtra("Title", "t");
        Robolectric.buildIntentService(SendFirebase.class, service).create().get().onStartCommand(service, 0, 1);
        waitFor(() -> "Sending Advertise Incomplete".equals(notificationTitle()));
        assertEquals("No customer found in finance list", ShadowToast.getTextOfLatestToast());
        assertTrue(server.pushes().isEmpty());

        // When the customer list request fails, a different toast must report it.
        serverErrors();
        Robolectric.buildIntentService(SendFirebase.class, service).create().get().onStartCommand(service, 0, 1);
        waitFor(() -> "getting Customers list Failed".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void advertSlotsListUploadCroppedImageAndDelete() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<MainActivity> main = dashboard("101");
        synchronized (server) { // while the server is busy, the screen still opens
            open(main.get(), R.id.card_advertisement);
        }
        // At first, only slot one shows a picture.
        slots(main, true, false);
        ActivityController<AdvertisementActivity> shown = Robolectric.buildActivity(AdvertisementActivity.class).setup();
        // Tapping slot two starts the cropper. The cropper is run for real, and its own picker
        // returns a PNG that image() writes into the cache directory.
        shown.get().findViewById(R.id.image_two).performClick();
        IntentForResult crop = shadowOf(shown.get()).getNextStartedActivityForResult();
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        shadowOf(cropper).receiveResult(shadowOf(cropper).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(image(new File(context().getCacheDir(), "slot.png")))));
        // Android may recreate the slots behind the cropper.
        shadowOf(shown.recreate().get()).callOnActivityResult(crop.requestCode, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        // After the upload, slots one and two must both show pictures.
        AdvertisementActivity screen = slots(main, true, true);
        screen.findViewById(R.id.delete_one).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> "Image Removed Successfully".equals(ShadowToast.getTextOfLatestToast()));
        // Reopened after the removal, the screen must show a picture only in the first slot.
        slots(main, true, false);
    }

    @Test
    public void unstartedTasksPostTheirFieldsAndReturnTheAnswer() throws Exception {
        String api = CommonUtils.LIVE_BASE_URL;
        JSONObject adverts = new LoadOrderTask().execute(api + "advertise_listing", "101").get();
        assertEquals("1", adverts.getJSONArray("adv_data").getJSONObject(0).getString("id"));
        JSONObject due = new SendCustomOrderTask().execute(api + "emiDueList", "101", "5", "7", "999").get();
        assertEquals("QRF1001", due.getJSONArray("list").getJSONObject(0).getString("code_name"));
        JSONObject users = new SendDevicesTask().execute(api + "retailer_finance_userlist_notify", "101", "5", "1,2").get();
        assertEquals("stub-server-key", users.getString("server_key"));
    }

    /**
     * Taps the upload button, then clicks the given position in the source dialog's list, passing
     * the position as both index and id.
     */
    private static void choose(AdvertiseActivity screen, int option) {
        screen.findViewById(R.id.uplaod).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, option, option);
    }

    /**
     * Logs in as the given retailer and runs MainActivity through setup, which creates, starts and
     * resumes it.
     */
    private static ActivityController<MainActivity> dashboard(String retailerId) {
        loggedIn("retailer", retailerId);
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Clicks a dashboard tile and starts the screen it opens with the Intent it built. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Activity from, int tile) throws Exception {
        // The tile click only starts an Intent. The target class is read from that Intent's
        // component and built with the same Intent, so its extras reach the new screen.
        from.findViewById(tile).performClick();
        Intent next = nextStarted(from);
        return (T) Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }

    /** Opens the advert slots and checks which of the first two show a picture from the server. */
    private static AdvertisementActivity slots(ActivityController<MainActivity> main, boolean one, boolean two) throws Exception {
        AdvertisementActivity screen = open(main.get(), R.id.card_advertisement);
        ImageView first = screen.findViewById(R.id.image_one), second = screen.findViewById(R.id.image_two);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // Picasso hands over its pictures in 200 ms batches
            // True means both slots match the expected pattern, where a BitmapDrawable counts as a
            // loaded picture.
            return first.getDrawable() instanceof BitmapDrawable == one && second.getDrawable() instanceof BitmapDrawable == two;
        });
        // Slot three must never show a picture.
        assertFalse(((ImageView) screen.findViewById(R.id.image_three)).getDrawable() instanceof BitmapDrawable);
        return screen;
    }

    private static View row(RecyclerView list) {
        // Measuring exactly 1000 by 2000 pixels and laying out makes RecyclerView bind its first
        // rows, so child 0 exists.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list.getChildAt(0);
    }

    private static String notificationTitle() {
        // Reads notification 1081 from the shadow manager and returns its title, or null when that
        // notification was never posted.
        Notification n = shadowOf((NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1081);
        return n == null ? null : String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE));
    }
}
