/*
 * Robolectric tests that drive the financed device's detail screen the way a user reaches it: log
 * in, open a product's finance list, tap the row with a given code, then build
 * KeygenDetailActivity from the intent the list started. Each call to open replaces the list and
 * detail controller fields, so later uses of them, such as recreate or pause and resume, act on
 * the most recent screens. Finance.person1 is the static row data shared between the list and
 * these checks. The helpers below click through dialogs, menus and permission prompts and idle the
 * main looper, so work the screen posts has run before anything is asserted. The tests cover shown
 * fields, status commands and their read-back on refresh, pictures, sharing, back navigation, and
 * how the product and FL version decide what appears.
 */
package com.ixneno.gadgetprotector.keygen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixneno.gadgetprotector.keygen.Activity.Cust_Info_Collection;
import com.ixneno.gadgetprotector.keygen.Activity.KeygenDetailActivity;
import com.ixneno.gadgetprotector.keygen.Activity.RetailerFinanceActivity;
import com.ixneno.gadgetprotector.keygen.Activity.Take_Cust_Signature;
import com.ixneno.gadgetprotector.keygen.Adapter.Finance;
import com.ixneno.gadgetprotector.keygen.Utility.MySharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;

/** The financed device's detail screen, opened from a row of the finance list. */
@RunWith(RobolectricTestRunner.class)
public class KeygenDetailTest extends AppTestSupport {

    /**
     * Controller of the list screen from the last open; backSparesTheListOneReload pauses and
     * resumes it to watch whether it reloads.
     */
    private ActivityController<RetailerFinanceActivity> list;
    /**
     * Controller of the detail screen from the last open; the upload test calls recreate on it.
     */
    private ActivityController<KeygenDetailActivity> detail;

    /** Logs the retailer in, opens the product's finance list and taps the row of the code. */
    private KeygenDetailActivity open(String retailer, int product, String code) throws Exception {
        // Only "retailer1" logs in with "101"; every other retailer name uses "102".
        loggedIn(retailer, retailer.equals("retailer1") ? "101" : "102");
        list = Robolectric.buildActivity(RetailerFinanceActivity.class,
                new Intent(context(), RetailerFinanceActivity.class).putExtra("product", product)).setup();
        RecyclerView rows = list.get().findViewById(R.id.my_recycler_view);
        // Rows arrive after the list's load finishes, so measuring has to wait until at least one
        // child exists.
        waitFor(() -> rows.getChildCount() > 0);
        // Robolectric does no layout pass on its own; a fixed 480 by 4000 px measure and layout
        // binds enough rows that the searched position has a view holder to click.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 4000);
        // Linear search over the shared row data; the index is then used as the adapter position,
        // so the two are expected to match, and a code absent from the list ends in
        // IndexOutOfBoundsException.
        int i = 0;
        while (!Finance.person1.get(i).getCode_name().equals(code)) i++;
        rows.findViewHolderForAdapterPosition(i).itemView.performClick();
        // Building the detail screen from the intent the list actually started tests the extras
        // the list passes, not a hand-made intent.
        detail = Robolectric.buildActivity(KeygenDetailActivity.class, nextStarted(list.get())).setup();
        KeygenDetailActivity a = detail.get();
        // Loading counts as finished only once the status text is filled and the pb progress bar
        // is gone.
        waitFor(() -> !text(a, R.id.status).isEmpty() && a.findViewById(R.id.pb).getVisibility() == View.GONE);
        return a;
    }

    private KeygenDetailActivity open(String code) throws Exception {
        // Codes starting with "OFL" go to product 1 and all others to product 2, always under
        // retailer1; for example, "QRF1001" opens product 2.
        return open("retailer1", code.startsWith("OFL") ? 1 : 2, code);
    }

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static Menu menu(Activity a) {
        // Idling first lets any posted menu update run, so visibility is read from the current
        // state.
        shadowOf(Looper.getMainLooper()).idle();
        return ((Toolbar) a.findViewById(R.id.toolbar)).getMenu();
    }

    /** Picks an item of the toolbar's menu, which must be visible. */
    private static void pick(Activity a, int id) {
        // Asserting visibility first makes a test fail when the screen hides an action it expects
        // to use, instead of invoking a hidden item.
        assertTrue(menu(a).findItem(id).isVisible());
        menu(a).performIdentifierAction(id, 0);
    }

    private static AlertDialog dialog() {
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the latest shown dialog and casts it to the appcompat AlertDialog, so a dialog of
        // another type ends the test with ClassCastException.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message() {
        return ((TextView) dialog().findViewById(android.R.id.message)).getText().toString();
    }

    private static void press(int button) {
        // Idling after the click runs the button's listener and whatever it posts before the
        // caller checks the result.
        dialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Confirms: these dialogs put "Yes" on the negative button. */
    private static void yes() {
        press(DialogInterface.BUTTON_NEGATIVE);
    }

    private static void waitToast(String text) throws InterruptedException {
        // Only the latest toast is compared, so a matching toast followed by another one does not
        // count.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void refresh(Activity a, int id, String expected) throws InterruptedException {
        a.findViewById(R.id.refresh_btn).performClick();
        // Waiting for the expected text after the refresh click shows the value came back from the
        // reload, not only from the screen's local update.
        waitFor(() -> text(a, id).equals(expected));
    }

    /** Both pictures loaded: the signature view starts empty, the photo a 48 px placeholder until filled. */
    private static boolean pictures(Activity a) {
        ImageView photo = a.findViewById(R.id.profile_imageview);
        // The photo counts as loaded once its bitmap is as wide as its view, which tells it apart
        // from the placeholder; the signature needs any drawable at all.
        return photo.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth() == photo.getWidth()
                && ((ImageView) a.findViewById(R.id.signatureImage)).getDrawable() != null;
    }

    /** The user grants the one permission that the screen asked for last. */
    private static void grant(Activity a, String permission) {
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        // Only the first name of the last request is checked, so calls must come in the order the
        // screen asks.
        assertEquals(permission, asked.requestedPermissions[0]);
        // Granting in the shadow application as well keeps later permission checks by the screen
        // consistent with the delivered result.
        shadowOf(a.getApplication()).grantPermissions(permission);
        // The result reuses the screen's own request code, as the system would, and the looper is
        // idled so the continuation runs.
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static LocationManager locations(Activity a, boolean networkOn) {
        LocationManager lm = (LocationManager) a.getSystemService(Activity.LOCATION_SERVICE);
        // Enabling or disabling the network provider controls whether the screen can use it; the
        // manager is returned so a caller can set a last known fix.
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, networkOn);
        return lm;
    }

    @Test
    public void viewFillsDetailsPicturesLoanAndSimAndRefreshReloads() throws Exception {
        KeygenDetailActivity a = open("QRF1001");
        // The SIM line fills after the rest of the screen, so it gets its own wait.
        waitFor(() -> !text(a, R.id.sim_details).isEmpty());
        assertEquals("Ravi Kumar", text(a, R.id.FullName));
        assertEquals("356000000000011", text(a, R.id.imei));
        assertEquals("Unlocked", text(a, R.id.status));
        assertEquals("12000", text(a, R.id.RestLoanAmount));
        assertEquals("4000.00", text(a, R.id.EMIAmount));
        assertEquals("SIM1: 9876500001 (Operator A)", text(a, R.id.sim_details));
        assertFalse(shown(a, R.id.ProfileEdit) || shown(a, R.id.SignatureEdit));
        waitFor(() -> pictures(a));

        // A second screen on the same record locks it; the first screen still shows the old status
        // until its refresh reads back "Locked".
        KeygenDetailActivity other = open("QRF1001");
        other.findViewById(R.id.lock).performClick();
        yes();
        waitFor(() -> text(other, R.id.status).equals("Locked"));
        refresh(a, R.id.status, "Locked");
    }

    @Test
    public void lockAndUnlockReadBack() throws Exception {
        KeygenDetailActivity a = open("QRF1001");
        a.findViewById(R.id.lock).performClick();
        yes();
        waitFor(() -> text(a, R.id.status).equals("Locked"));
        a.findViewById(R.id.unlock).performClick();
        yes();
        waitFor(() -> text(a, R.id.status).equals("Unlocked"));
    }

    @Test
    public void deleteLeavesTheList() throws Exception {
        // QRF1009 is the record whose software is already removed, the one state in which delete
        // goes through.
        KeygenDetailActivity a = open("QRF1009");
        a.findViewById(R.id.del_btn).performClick();
        yes();
        waitFor(a::isFinishing);
        // Opening again reloads the shared row data, which must no longer contain the deleted
        // code.
        open("QRF1001");
        for (int i = 0; i < Finance.person1.size(); i++) assertFalse(Finance.person1.get(i).getCode_name().equals("QRF1009"));
    }

    @Test
    public void deleteRefusedWhileUnlockedOrLocked() throws Exception {
        // The button is hidden while the software runs; if pressed, the screen still refuses.
        KeygenDetailActivity a = open("QRF1001");
        assertFalse(shown(a, R.id.del_btn));
        // Clicking works even on the hidden button, which checks that the screen refuses on its
        // own and not only by hiding the button.
        a.findViewById(R.id.del_btn).performClick();
        yes();
        assertEquals("Please Remove Software from Customer Device then try to Delete", message());
        a.findViewById(R.id.lock).performClick();
        yes();
        waitFor(() -> text(a, R.id.status).equals("Locked"));
        a.findViewById(R.id.del_btn).performClick();
        yes();
        assertEquals("Please Unlock device then try to Delete", message());
        // The record is still the first row, so neither refusal deleted it.
        assertEquals("QRF1001", Finance.person1.get(0).getCode_name());
    }

    @Test
    public void remarkReadsBackOnRefresh() throws Exception {
        KeygenDetailActivity a = open("QRF1001");
        assertEquals("Regular payer", text(a, R.id.update_remark));
        a.findViewById(R.id.remark).performClick();
        ((TextView) dialog().findViewById(R.id.editText_remark)).setText("Pays late");
        dialog().findViewById(R.id.btn_save).performClick();
        waitToast("Status Update successfully");
        // The toast alone does not prove the server kept the remark; the refresh reads it back.
        refresh(a, R.id.update_remark, "Pays late");
    }

    @Test
    public void getLocationThenMapOpensIt() throws Exception {
        KeygenDetailActivity a = open("QRF1001");
        assertEquals("Unknown Location", text(a, R.id.location));
        // With no stored location the map button stays hidden.
        assertFalse(shown(a, R.id.map_location));
        pick(a, R.id.location);
        waitToast("Location updated: 19.0760,72.8777");
        refresh(a, R.id.location, "19.0760,72.8777");
        a.findViewById(R.id.map_location).performClick();
        // The map link is built from the stored coordinates, unchanged from the text shown in the
        // location field.
        assertEquals("http://www.google.com/maps/place/19.0760,72.8777", nextStarted(a).getDataString());
    }

    @Test
    public void deactivateAndActivate() throws Exception {
        KeygenDetailActivity a = open("QRF1001");
        assertEquals("Activated", text(a, R.id.activation_status));
        // While the device is activated, neither Activate nor remove_software is offered.
        assertFalse(menu(a).findItem(R.id.Activate).isVisible() || menu(a).findItem(R.id.remove_software).isVisible());
        pick(a, R.id.Deactivate);
        yes();
        // Right after the command the status carries "(Pending)"; only a refresh shows the
        // confirmed "Deactivated".
        waitFor(() -> text(a, R.id.activation_status).equals("Deactivated (Pending)"));
        refresh(a, R.id.activation_status, "Deactivated");
        pick(a, R.id.Activate);
        yes();
        waitFor(() -> text(a, R.id.activation_status).equals("Activated (Pending)"));
        refresh(a, R.id.activation_status, "Activated");
    }

    @Test
    public void appLockAndUnlock() throws Exception {
        KeygenDetailActivity a = open("QRF1001");
        assertEquals("Unlocked", text(a, R.id.applock_status));
        pick(a, R.id.AppLock);
        yes();
        waitFor(() -> text(a, R.id.applock_status).equals("Locked"));
        pick(a, R.id.AppUnlock);
        yes();
        waitFor(() -> text(a, R.id.applock_status).equals("Unlocked"));
    }

    @Test
    public void deviceStatus() throws Exception {
        KeygenDetailActivity a = open("QRF1002");
        // The GetSimDetails item reports the device status through a toast after confirmation.
        pick(a, R.id.GetSimDetails);
        yes();
        waitToast("Device status: Locked");
    }

    @Test
    public void emiDueAlertSendsTheAmount() throws Exception {
        KeygenDetailActivity a = open("QRF1001");
        pick(a, R.id.emi_due_alert);
        // The alert dialog is prefilled with the loan's EMI amount, the same "4000.00" shown in
        // the loan details.
        assertEquals("4000.00", ((TextView) dialog().findViewById(R.id.editText_emiAmount)).getText().toString());
        dialog().findViewById(R.id.btn_save).performClick();
        // The toast names the SIM number from the SIM details and the amount sent.
        waitToast("EMI due alert sent to 9876500001 for amount 4000.00");
    }

    @Test
    public void removeSoftwareSendsTheLastKnownFixAndCloses() throws Exception {
        KeygenDetailActivity a = open("QRF1001");
        // The device is deactivated first because remove_software is hidden while it is activated.
        pick(a, R.id.Deactivate);
        yes();
        waitFor(() -> text(a, R.id.activation_status).equals("Deactivated (Pending)"));
        refresh(a, R.id.activation_status, "Deactivated");
        // With both location permissions granted and the network provider on with a known fix at
        // 18.5,73.8, the request can carry that fix.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(18.5);
        fix.setLongitude(73.8);
        shadowOf(locations(a, true)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        pick(a, R.id.remove_software);
        yes();
        // Advancing the looper clock by 11 seconds runs work the screen delayed; the wait below
        // then polls until the final dialog appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        waitFor(() -> message().startsWith("Software removal"));
        assertEquals("Software removal request sent to the customer device (retailer at 18.5,73.8)", message());
        // The positive button of the result dialog closes the screen, and a fresh open reads back
        // the removed status.
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(a.isFinishing());
        assertEquals("Software Removed", text(open("QRF1001"), R.id.status));
    }

    @Test
    public void removeSoftwareNeedsUnlockLocationPermissionAndProvider() throws Exception {
        // OFL1003 is a product 1 record, so this also covers removal on that product.
        KeygenDetailActivity a = open("OFL1003");
        a.findViewById(R.id.lock).performClick();
        yes();
        waitFor(() -> text(a, R.id.status).equals("Locked"));
        pick(a, R.id.remove_software);
        yes();
        assertEquals("Please first Unlock the device then try to Delete", message());
        a.findViewById(R.id.unlock).performClick();
        yes();
        waitFor(() -> text(a, R.id.status).equals("Unlocked"));

        // Turning the network provider off leaves the screen without a source for the fix.
        locations(a, false);
        pick(a, R.id.remove_software);
        yes();
        assertEquals(1, shadowOf(a).getLastRequestedPermission().requestCode);
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The permission result arrives with empty arrays after the grant, so the screen can only
        // go on by checking permissions again.
        a.onRequestPermissionsResult(1, new String[0], new int[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        // After the delays have run, the record is still "Unlocked", so no removal was sent
        // without a provider.
        assertEquals("Unlocked", text(open("OFL1003"), R.id.status));
    }

    @Test
    public void profilePhotoAndSignatureUploadedAndShown() throws Exception {
        KeygenDetailActivity before = open("QRF1002");
        shadowOf(before.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        cameraCanBeOffered();
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        before.findViewById(R.id.ProfileEdit).performClick();
        // Item 0 of the picker dialog is the camera option, as the ACTION_IMAGE_CAPTURE check
        // below confirms.
        dialog().getListView().performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult camera = shadowOf(before).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera's result is written as an image in the public Pictures directory under the
        // file name the screen put in EXTRA_OUTPUT.
        image(new File(pictures, ((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment()));
        // Android may recreate the screen while the camera is in front.
        KeygenDetailActivity a = detail.recreate().get();
        // The recreated screen loads the record again, so the result must wait until that load
        // ends.
        waitFor(() -> a.findViewById(R.id.pb).getVisibility() == View.GONE);
        // The result has no data intent and reaches the new instance, so the screen must find the
        // photo from the request code and the file it named.
        shadowOf(a).callOnActivityResult(camera.requestCode, Activity.RESULT_OK, null);
        waitFor(() -> !shown(a, R.id.ProfileEdit));

        a.findViewById(R.id.SignatureEdit).performClick();
        Intent sign = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Take_Cust_Signature.class.getName(), sign.getComponent().getClassName());
        File signature = image(new File(context().getExternalCacheDir(), "sign.png"));
        // The signature screen's answer is a file path in the "SignatureImagePath" extra.
        shadowOf(a).receiveResult(sign, Activity.RESULT_OK, new Intent().putExtra("SignatureImagePath", signature.getAbsolutePath()));
        waitFor(() -> !shown(a, R.id.SignatureEdit));

        // A fresh open shows both edit buttons hidden and both pictures loaded, so the uploads
        // were stored, not only shown locally.
        KeygenDetailActivity again = open("QRF1002");
        assertFalse(shown(again, R.id.ProfileEdit) || shown(again, R.id.SignatureEdit));
        waitFor(() -> pictures(again));
    }

    @Test
    public void photoAndShareGoOnOnceGrantedAndAPickWithoutPathIsSkipped() throws Exception {
        KeygenDetailActivity a = open("QRF1002");
        a.findViewById(R.id.ProfileEdit).performClick();
        // Item 1 picks from the gallery; the screen asks for camera and then media permission,
        // each granted in turn.
        dialog().getListView().performItemClick(null, 1, 1);
        grant(a, Manifest.permission.CAMERA);
        grant(a, Manifest.permission.READ_MEDIA_IMAGES);
        Intent gallery = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // A gallery app whose item has no file path column.
        Uri item = Uri.parse("content://gallery/photos/1");
        MatrixCursor row = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
        row.addRow(new Object[]{"photo.jpg"});
        // The cursor answers only these four calls from a table with a DISPLAY_NAME column alone,
        // so any lookup of a file path column finds index -1.
        shadowOf(a.getContentResolver()).setCursor(item, new BaseCursor() {
            @Override public boolean moveToFirst() { return row.moveToFirst(); }
            @Override public int getColumnIndex(String name) { return row.getColumnIndex(name); }
            @Override public String getString(int column) { return row.getString(column); }
            @Override public void close() { row.close(); }
        });
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(item));
        // The cursor is closed and the edit button stays, so a pick without a path uploads
        // nothing.
        assertTrue(row.isClosed() && shown(a, R.id.ProfileEdit));

        // With media permission revoked, sharing must ask again and go on to the chooser once it
        // is granted.
        shadowOf(a.getApplication()).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        a.findViewById(R.id.share_btn).performClick();
        yes();
        grant(a, Manifest.permission.READ_MEDIA_IMAGES);
        assertEquals(Intent.ACTION_CHOOSER, nextStarted(a).getAction());
    }

    @Test
    public void loanDetailsOpenInEditMode() throws Exception {
        KeygenDetailActivity a = open("QRF1002");
        a.findViewById(R.id.loanEdit).performClick();
        Intent edit = nextStarted(a);
        assertEquals(Cust_Info_Collection.class.getName(), edit.getComponent().getClassName());
        // The customer info screen built from that intent labels its next button "SUBMIT", which
        // marks edit mode.
        assertEquals("SUBMIT", text(Robolectric.buildActivity(Cust_Info_Collection.class, edit).setup().get(), R.id.next));
    }

    @Test
    public void shareOffersTheScreenAsImage() throws Exception {
        KeygenDetailActivity a = open("QRF1001");
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Resetting the insert id, with a stream registered at the URI ending in 1, captures the
        // PNG bytes the screen writes to MediaStore.
        shadowOf(a.getContentResolver()).setNextDatabaseIdForInserts(0);
        shadowOf(a.getContentResolver()).registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), png);
        a.findViewById(R.id.share_btn).performClick();
        yes();
        Intent chooser = nextStarted(a);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        assertEquals(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), send.getParcelableExtra(Intent.EXTRA_STREAM));
        Bitmap shot = BitmapFactory.decodeByteArray(png.toByteArray(), 0, png.size());
        // The image is as tall as the first child of the SV scroll view, so the whole scrolled
        // content is captured, not just the visible part.
        assertEquals(((ViewGroup) a.findViewById(R.id.SV)).getChildAt(0).getHeight(), shot.getHeight());
    }

    @Test
    public void backSparesTheListOneReload() throws Exception {
        KeygenDetailActivity a = open("QRF1001");
        a.findViewById(R.id.lock).performClick();
        yes();
        waitFor(() -> text(a, R.id.status).equals("Locked"));
        a.findViewById(R.id.back_button).performClick();
        assertTrue(a.isFinishing());
        // Going back stores FLAG "0" for the list.
        assertEquals("0", MySharedPrefs.getStringValue(MySharedPrefs.FLAG, "", context()));
        SwipeRefreshLayout reload = list.get().findViewById(R.id.swiperefresh);
        list.pause().resume();
        // The first resume skips the reload and clears FLAG to "".
        assertFalse(reload.isRefreshing());
        assertEquals("", MySharedPrefs.getStringValue(MySharedPrefs.FLAG, "", context()));
        list.pause().resume();
        // The next resume reloads, and the first row's status reads "1" after the lock done here.
        assertTrue(reload.isRefreshing());
        waitFor(() -> !reload.isRefreshing());
        assertEquals("1", Finance.person1.get(0).getStatus());
    }

    @Test
    public void productOneShowsOnlyDeviceFieldsAndLocks() throws Exception {
        KeygenDetailActivity a = open("OFL1003");
        // Product 1 records show the FL version, here "12".
        assertEquals("12", text(a, R.id.fl_ver));
        // Product 1 hides the location, activation, remark and app lock sections and their menu
        // items, yet lock still works.
        assertFalse(shown(a, R.id.locationPart) || shown(a, R.id.ActivationPart) || shown(a, R.id.RemarkPart) || shown(a, R.id.AppLockPart));
        assertFalse(menu(a).findItem(R.id.location).isVisible() || menu(a).findItem(R.id.emi_due_alert).isVisible());
        a.findViewById(R.id.lock).performClick();
        yes();
        waitFor(() -> text(a, R.id.status).equals("Locked"));
    }

    @Test
    public void flVersionsGateLocationActivationAppLockAndAlertAmount() throws Exception {
        KeygenDetailActivity fl31 = open("QRF1002");
        assertTrue(shown(fl31, R.id.locationPart) && shown(fl31, R.id.ActivationPart));
        assertFalse(shown(fl31, R.id.AppLockPart) || menu(fl31).findItem(R.id.AppLock).isVisible() || menu(fl31).findItem(R.id.AppUnlock).isVisible());
        pick(fl31, R.id.Deactivate);
        // This record is locked, and deactivation is refused with a message until it is unlocked.
        assertEquals("Please Unlock device then try to Deactivate", message());

        // QRF3001 belongs to retailer2's product 2 list and has neither location nor activation
        // sections.
        KeygenDetailActivity fl30 = open("retailer2", 2, "QRF3001");
        assertFalse(shown(fl30, R.id.locationPart) || shown(fl30, R.id.ActivationPart) || menu(fl30).findItem(R.id.location).isVisible());
        pick(fl30, R.id.emi_due_alert);
        // For this record the alert asks only for confirmation, and the toast names the SIM number
        // without an amount.
        yes();
        waitToast("EMI due alert sent to 9876500010");
    }

    @Test
    public void softwareRemovedHidesLockAndMenuShowsDelete() throws Exception {
        KeygenDetailActivity a = open("QRF1009");
        assertEquals("Software Removed", text(a, R.id.status));
        // Once the software is removed, the lock buttons hide, delete shows and the toolbar menu
        // has no items.
        assertFalse(shown(a, R.id.lock) || shown(a, R.id.unlock));
        assertTrue(shown(a, R.id.del_btn));
        assertEquals(0, menu(a).size());
    }
}
