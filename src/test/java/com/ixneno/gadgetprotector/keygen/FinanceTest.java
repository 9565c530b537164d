/*
 * Runs the finance flow against StubServer, from the two finance tiles through
 * RetailerFinanceActivity's list and add tab, the CustInfoActivity lookup and the
 * Cust_Info_Collection loan form to DownloadActivity activation. The helpers build on each other:
 * financeList logs in and waits for the list, custInfo fills the add page and opens the looked-up
 * device, next taps Next, and loanDetails builds the loan form from that chain. Photos and
 * signatures go in through Robolectric's activity-result and content-resolver shadows, and
 * userData reads back what the server stored using the app's own Retrofit service. rows and
 * emiRows read laid-out children after a forced measure and layout.
 */
package com.ixneno.gadgetprotector.keygen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.CursorIndexOutOfBoundsException;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.ixneno.gadgetprotector.keygen.Activity.Cust_Info_Collection;
import com.ixneno.gadgetprotector.keygen.Activity.CustInfoActivity;
import com.ixneno.gadgetprotector.keygen.Activity.DownloadActivity;
import com.ixneno.gadgetprotector.keygen.Activity.EmiDetailActivity;
import com.ixneno.gadgetprotector.keygen.Activity.KeygenDetailActivity;
import com.ixneno.gadgetprotector.keygen.Activity.MainActivity;
import com.ixneno.gadgetprotector.keygen.Activity.RetailerFinanceActivity;
import com.ixneno.gadgetprotector.keygen.Activity.Take_Cust_Signature;
import com.ixneno.gadgetprotector.keygen.Retrofit.RetrofitClient;
import com.ixneno.gadgetprotector.keygen.Retrofit.model.lock.LockResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/** The finance jobs for old FL (product 1) and QR FL (product 2). */
@RunWith(RobolectricTestRunner.class)
public class FinanceTest extends AppTestSupport {

    /**
     * The list for each tile holds only that product's devices, and a tapped row passes its server
     * fields on to the detail screen.
     */
    @Test
    public void financeListShowsDevicesOfEachProductAndOpensRow() throws Exception {
        // The QR tile opens the host for product 2, as the extra checked below confirms.
        Activity host = financeList(R.id.card_fianance_QR);
        assertEquals("Total : 3", text(host, R.id.total_counttv));
        // rows joins the name and the status text with no separator, so the status text supplies
        // its own space and parentheses.
        assertEquals("[Ravi Kumar (Unlocked), Meena Shah (Locked), Leela Nair (Software Removed)]", rows(host).toString());
        ((RecyclerView) host.findViewById(R.id.my_recycler_view)).getChildAt(1).performClick();
        Intent detail = nextStarted(host);
        assertEquals(KeygenDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Each extra is copied from the tapped device's record, and product comes from the tile.
        assertEquals("2", detail.getStringExtra("code_id"));
        assertEquals("356000000000022", detail.getStringExtra("imei_no"));
        assertEquals("1", detail.getStringExtra("is_fl_installed"));
        assertEquals("31", detail.getStringExtra("Fl_version"));
        assertEquals("0", detail.getStringExtra("applock_status"));
        assertEquals(2, detail.getIntExtra("product", 0));

        // The old tile shows its single device and none of the QR ones.
        Activity old = financeList(R.id.card_fianance);
        assertEquals("Total : 1", text(old, R.id.total_counttv));
        assertEquals("[Anil Rao (Unlocked)]", rows(old).toString());
    }

    /**
     * The search matches names in any case, codes and part of a mobile number; the status spinner
     * filters by position.
     */
    @Test
    public void financeListSearchAndStatusFilter() throws Exception {
        Activity host = financeList(R.id.card_fianance_QR);
        EditText search = host.findViewById(R.id.edt_search);
        // A lower-case part of a name still finds its row.
        search.setText("meena");
        assertEquals("[Meena Shah (Locked)]", rows(host).toString());
        assertEquals("Total : 1", text(host, R.id.total_counttv));
        search.setText("qrf1009");
        assertEquals("[Leela Nair (Software Removed)]", rows(host).toString());
        // A prefix that all three mobile numbers share keeps all three rows.
        search.setText("98765");
        assertEquals("Total : 3", text(host, R.id.total_counttv));
        // With no match the total drops to 0 and the empty view shows.
        search.setText("x");
        assertEquals("Total : 0", text(host, R.id.total_counttv));
        assertEquals(View.VISIBLE, host.findViewById(R.id.empty_view).getVisibility());
        search.setText("");
        assertEquals(3, rows(host).size());

        Spinner status = host.findViewById(R.id.spinnerFL);
        String[] shown = {"[Ravi Kumar (Unlocked), Meena Shah (Locked), Leela Nair (Software Removed)]",
                "[Meena Shah (Locked)]", "[Ravi Kumar (Unlocked)]", "[Leela Nair (Software Removed)]"};
        // Positions run 1, 2, 3 and then 0, so shown[position] gives each expected list, and 0
        // brings back all three.
        for (int position : new int[]{1, 2, 3, 0}) {
            status.setSelection(position);
            assertEquals(shown[position], rows(host).toString());
        }

        // A refresh that the server fails empties the rows on screen too.
        serverErrors();
        // The observer is registered before the pull, so only the refresh's change raises the
        // flag.
        boolean[] changed = changes(host.findViewById(R.id.my_recycler_view));
        pull(host.findViewById(R.id.swiperefresh));
        waitFor(() -> changed[0]);
    }

    /**
     * The host keeps its product through a recreation and copes with being destroyed while a
     * refresh is still pending.
     */
    @Test
    public void financeHostSurvivesRecreationAndLeavingWhileLoading() throws Exception {
        loggedIn("retailer1", "101");
        ActivityController<RetailerFinanceActivity> controller = Robolectric.buildActivity(RetailerFinanceActivity.class,
                new Intent(context(), RetailerFinanceActivity.class).putExtra("product", 1)).setup();
        // The list loads in the recreated instance, and that instance must reach its total.
        controller.recreate();
        Activity host = controller.get();
        waitFor(() -> text(host, R.id.total_counttv).equals("Total : 1"));
        ((TabLayout) host.findViewById(R.id.tabLayout)).getTabAt(1).select();
        ((EditText) addPage(host).findViewById(R.id.imei)).setText("356000000000055");
        addPage(host).findViewById(R.id.submit).performClick();
        // The submitted lookup carries product 1 from the recreated host.
        assertEquals(1, nextStarted(host).getIntExtra("product", 0));

        // The retailer leaves while a refresh is on its way, and then the request fails.
        SwipeRefreshLayout swipe = host.findViewById(R.id.swiperefresh);
        synchronized (server) { // the stand-in answers under this lock: holding it keeps the refresh on its way
            pull(swipe);
            // The host is destroyed while its refresh request is still pending.
            controller.pause().stop().destroy();
            Field retrofit = RetrofitClient.class.getDeclaredField("retrofit");
            retrofit.setAccessible(true);
            ((OkHttpClient) ((Retrofit) retrofit.get(null)).callFactory()).dispatcher().cancelAll();
        }
        // The failure callback still has to stop the refresh indicator without the host.
        waitFor(() -> !swipe.isRefreshing());
    }

    /**
     * Looking up by code alone fills the device fields and leads to the loan form.
     */
    @Test
    public void addForFinanceLooksUpCodeAndLeadsToLoanDetails() throws Exception {
        // The IMEI is left empty; the code alone finds the device.
        Activity info = custInfo(R.id.card_fianance_QR, "", "QRF1004");
        assertEquals("356000000000044", text(info, R.id.imei));
        assertEquals("9876500004", text(info, R.id.mobile_num));
        assertEquals("Vivo Y16", text(info, R.id.phone_mode));
        assertEquals("Unlocked", text(info, R.id.status));
        // next taps Next and returns the screen that was started.
        Intent next = next(info);
        assertEquals(Cust_Info_Collection.class.getName(), next.getComponent().getClassName());
        // The default passed is true, so this passes only if the screen explicitly sends isEdit
        // false.
        assertEquals(false, next.getBooleanExtra("isEdit", true));
        assertEquals("356000000000044", next.getStringExtra("imei"));
        assertEquals("4", next.getStringExtra("code_number"));
        assertEquals(2, next.getIntExtra("product", 0));
    }

    /**
     * An empty lookup is refused in a dialog, and the device's state decides where Next leads.
     */
    @Test
    public void addForFinanceRefusalsAndWhereNextLeads() throws Exception {
        Activity host = financeList(R.id.card_fianance_QR);
        ((TabLayout) host.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Both IMEI and code are empty, so the add page refuses before starting anything.
        addPage(host).findViewById(R.id.submit).performClick();
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Please Enter IMEI or Code", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        assertNull(nextStarted(host));

        // Old FL, looked up by IMEI: straight on to activation.
        Intent download = next(custInfo(R.id.card_fianance, "356000000000055", ""));
        assertEquals(DownloadActivity.class.getName(), download.getComponent().getClassName());
        assertEquals("5", download.getStringExtra("code_number"));
        assertEquals(1, download.getIntExtra("product", 0));
        // QR FL whose customer photo is on file: straight on to activation too.
        assertEquals(DownloadActivity.class.getName(), next(custInfo(R.id.card_fianance_QR, "", "QRF1001")).getComponent().getClassName());
        // Software removed: no Next.
        Activity removed = custInfo(R.id.card_fianance_QR, "", "QRF1009");
        assertEquals("Software Removed", text(removed, R.id.status));
        // GONE leaves the retailer no way onward.
        assertEquals(View.GONE, removed.findViewById(R.id.next).getVisibility());
        // Unknown code: the server's message, and Next goes nowhere.
        Activity unknown = custInfo(R.id.card_fianance_QR, "", "QRF9999");
        assertEquals("No Record Found", text(unknown, R.id.tv_no_data));
        // next returns null here because Next starts nothing for an unknown code.
        assertNull(next(unknown));
        assertEquals("No Record", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The full loan form: gallery photo, drawn signature and figures, then checks of what the
     * server stored and serves.
     */
    @Test
    public void loanDetailsUploadPhotoSignatureAndFigures() throws Exception {
        shadowOf((Application) context()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        Activity loan = loanDetails();

        // The photo: Choose from Gallery, the gallery hands back an image whose file path the media store tells.
        loan.findViewById(R.id.my_avatar_imageview).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Intent gallery = shadowOf(loan).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        File photo = image(new File(context().getExternalCacheDir(), "customer.jpg"));
        Uri picked = Uri.parse("content://gallery/images/7");
        // The screen turns the picked URI into a file path through this cursor, which answers
        // every column with the photo's path.
        shadowOf(context().getContentResolver()).setCursor(picked, new BaseCursor() {
            @Override public boolean moveToFirst() { return true; }
            @Override public int getColumnIndex(String column) { return 0; }
            @Override public String getString(int column) { return photo.getAbsolutePath(); }
            @Override public void close() { }
        });
        shadowOf(loan).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));

        loan.findViewById(R.id.signaturebtn).performClick();
        Intent sign = shadowOf(loan).getNextStartedActivityForResult().intent;
        // The pad is built from the intent the loan form started, as the system would do.
        Take_Cust_Signature pad = Robolectric.buildActivity(Take_Cust_Signature.class, sign).setup().get();
        View signature = pad.findViewById(R.id.signature_pad);
        long t = SystemClock.uptimeMillis();
        // Down at (10, 10), a move to (120, 60) and up draws one stroke, so the save has something
        // to write.
        signature.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        signature.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 120, 60, 0));
        signature.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 120, 60, 0));
        pad.findViewById(R.id.save).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(pad).getResultCode());
        File signed = new File(shadowOf(pad).getResultIntent().getStringExtra("SignatureImagePath"));
        // The saved signature file must not be empty.
        assertTrue(signed.length() > 0);
        // The pad's own result intent is handed back to the loan form.
        shadowOf(loan).receiveResult(sign, Activity.RESULT_OK, shadowOf(pad).getResultIntent());

        // 15000 − 3000 = 12000 rest; 10% of it is 1200, giving 13200 in total; 13200 / 4 = 3300 a
        // month.
        figures(loan, "15000", "3000", "10", "4");
        assertEquals("12000.00", text(loan, R.id.restamt));
        assertEquals("13200.00", text(loan, R.id.totalemi));
        assertEquals("3300.00", text(loan, R.id.EMIAmount));
        loan.findViewById(R.id.next).performClick();
        // The form finishes once the save succeeds; the toast and the next screen are checked
        // after that.
        waitFor(loan::isFinishing);
        assertEquals("Customer details saved successfully", ShadowToast.getTextOfLatestToast());
        Intent download = nextStarted(loan);
        assertEquals(DownloadActivity.class.getName(), download.getComponent().getClassName());
        // The code number that came through the lookup reaches activation.
        assertEquals("4", download.getStringExtra("code_number"));

        LockResult saved = userData("4");
        assertEquals("15000", saved.getProduct_price());
        assertEquals("3300.00", saved.getEmi_amt());
        // The photo is stored under a name beginning with JPEG_, and the signature under its file
        // name.
        assertTrue(saved.getProfile_pic().startsWith("JPEG_"));
        assertEquals(signed.getName(), saved.getSignature());
        for (String picture : new String[]{saved.getProfile_pic(), saved.getSignature()}) {
            URL served = new URL(server.url() + "assets/user/profiles_example/" + picture);
            // Both pictures must be served by the server after the upload.
            assertEquals(200, ((HttpURLConnection) served.openConnection()).getResponseCode());
        }
    }

    /**
     * Figures recompute as each field changes, and bad or missing input is refused or confirmed.
     */
    @Test
    public void loanFiguresRules() throws Exception {
        Activity loan = loanDetails();
        // 10000 − 2000 = 8000; 12% adds 960, giving 8960; 8960 / 4 = 2240.
        figures(loan, "10000", "2000", "12", "4");
        assertEquals("8000.00", text(loan, R.id.restamt));
        assertEquals("8960.00", text(loan, R.id.totalemi));
        assertEquals("2240.00", text(loan, R.id.EMIAmount));
        ((EditText) loan.findViewById(R.id.interstrate)).setText("."); // on the way to ".5"
        ((EditText) loan.findViewById(R.id.interstrate)).setText(".5");
        // 0.5% of 8000 is 40, giving 8040; 8040 / 4 = 2010.
        assertEquals("2010.00", text(loan, R.id.EMIAmount));
        ((EditText) loan.findViewById(R.id.interstrate)).setText("12");
        ((EditText) loan.findViewById(R.id.deviceprice)).setText(".");
        ((EditText) loan.findViewById(R.id.deviceprice)).setText("10000");
        ((EditText) loan.findViewById(R.id.downpayment)).setText("12000");
        // A down payment of 12000 against a price of 10000 is refused.
        assertEquals("Down Payment Must be less than Product Price", ShadowToast.getTextOfLatestToast());
        // The refused down payment is cleared, so the rest is the full 10000 − 0.
        assertEquals("", text(loan, R.id.downpayment));
        assertEquals("10000.00", text(loan, R.id.restamt));
        ((EditText) loan.findViewById(R.id.noofemi)).setText("");
        // Without a number of months no EMI can be worked out, so the field is left blank.
        assertEquals("", text(loan, R.id.EMIAmount));
        loan.findViewById(R.id.next).performClick();
        assertEquals("Emi amount should not be empty", ShadowToast.getTextOfLatestToast());

        // Without photo and signature the retailer must confirm; "No" stays, "Yes" sends the figures.
        ((EditText) loan.findViewById(R.id.noofemi)).setText("7");
        loan.findViewById(R.id.next).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to upload without Profile Pic and Signature Pic?",
                ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        // BUTTON_POSITIVE keeps the form open and BUTTON_NEGATIVE sends, as the isFinishing checks
        // show.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !confirm.isShowing());
        assertTrue(!loan.isFinishing());
        loan.findViewById(R.id.next).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(loan::isFinishing);
        // The server stores the last amount computed, 1600.00.
        assertEquals("1600.00", userData("4").getEmi_amt());
    }

    /**
     * Two gallery results without a usable path are ignored, then a camera photo survives a
     * recreation and is sent alone.
     */
    @Test
    public void loanDetailsGalleryWithoutPathThenCameraPhotoAcrossRecreation() throws Exception {
        shadowOf((Application) context()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        // The camera option needs a Pictures folder that the FileProvider covers.
        cameraCanBeOffered();
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // A controller is kept so that the form can be recreated later in the test.
        ActivityController<Cust_Info_Collection> controller = Robolectric.buildActivity(Cust_Info_Collection.class,
                next(custInfo(R.id.card_fianance_QR, "", "QRF1004"))).setup();
        Activity loan = controller.get();

        // The media store has no row for the picked item, or no file path column: no photo, and the cursor is closed.
        for (boolean row : new boolean[]{false, true}) {
            boolean[] closed = {false};
            Intent gallery = choosePhoto(loan, 1);
            Uri picked = Uri.parse("content://gallery/images/7");
            shadowOf(context().getContentResolver()).setCursor(picked, new BaseCursor() {
                @Override public boolean moveToFirst() { return row; }
                @Override public int getColumnIndex(String column) { return row ? -1 : 0; }
                @Override public String getString(int column) { throw new CursorIndexOutOfBoundsException(column, row ? 1 : 0); }
                @Override public void close() { closed[0] = true; }
            });
            shadowOf(loan).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
            // The cursor has to be closed even when no path was found.
            assertTrue(closed[0]);
        }

        // Take Photo; the screen is recreated while the camera is in front.
        Intent camera = choosePhoto(loan, 0);
        controller.recreate();
        loan = controller.get();
        // The photo file is written after the recreation, under the name the output URI gives.
        image(new File(pictures, ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment()));
        // A camera result carries no data, so the recreated form must have kept the file name
        // itself.
        shadowOf(loan).receiveResult(camera, Activity.RESULT_OK, null);

        // A photo but no signature: the confirmation names the signature alone, and the photo is sent.
        figures(loan, "15000", "3000", "10", "4");
        loan.findViewById(R.id.next).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // With a photo present, the confirmation names only the signature.
        assertEquals("Are you sure you want to upload without Signature Pic",
                ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(loan::isFinishing);
        assertTrue(userData("4").getProfile_pic().startsWith("JPEG_"));
        // A missing signature is stored as an empty string.
        assertEquals("", userData("4").getSignature());
    }

    /**
     * The EMI keeps a dot as its decimal separator even under a locale that writes a comma.
     */
    @Test
    public void loanFiguresWithCommaDecimalLocale() throws Exception {
        Activity loan = loanDetails();
        Locale locale = Locale.getDefault();
        // German formatting would write decimals with a comma.
        Locale.setDefault(Locale.GERMANY);
        try {
            figures(loan, "10000", "2000", "12", "4");
            ((EditText) loan.findViewById(R.id.noofemi)).setText("5");
            // 8960 / 5 = 1792, still shown with a dot.
            assertEquals("1792.00", text(loan, R.id.EMIAmount));
        } finally {
            // The default locale is restored even when an assertion fails, so later tests are not
            // affected.
            Locale.setDefault(locale);
        }
    }

    /**
     * Activating an old-product device adds it to the list as locked, and the agreement can be
     * shared but not opened.
     */
    @Test
    public void activationAddsToFinanceListLocksAndSharesLink() throws Exception {
        // An old-product lookup by IMEI leads straight to activation.
        Activity download = Robolectric.buildActivity(DownloadActivity.class,
                next(custInfo(R.id.card_fianance, "356000000000055", ""))).setup().get();
        assertEquals(View.VISIBLE, download.findViewById(R.id.sv_share_agreement).getVisibility());
        download.findViewById(R.id.share_img).performClick();
        Intent share = nextStarted(download).getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text ends with the link shown on screen.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(text(download, R.id.tv_link)));

        activate(download);
        Activity host = financeList(R.id.card_fianance);
        // The list grows from its single device to 2.
        assertEquals("Total : 2", text(host, R.id.total_counttv));
        assertTrue(rows(host).contains("Imran Khan (Locked)"));

        // No app on the device opens the agreement PDF.
        shadowOf((Application) context()).checkActivities(true);
        download.findViewById(R.id.download).performClick();
        assertEquals("No app found to open the agreement", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Skipping the loan form still allows activation, but there is no agreement to share.
     */
    @Test
    public void qrFlActivationAfterSkippingLoanDetails() throws Exception {
        Activity loan = loanDetails();
        loan.findViewById(R.id.skip).performClick();
        Activity download = Robolectric.buildActivity(DownloadActivity.class, nextStarted(loan)).setup().get();
        // The share-agreement part is hidden when no loan details were saved.
        assertEquals(View.GONE, download.findViewById(R.id.sv_share_agreement).getVisibility());
        activate(download);
        assertTrue(rows(financeList(R.id.card_fianance_QR)).contains("Sunita Das (Locked)"));
    }

    /**
     * Editing a loan from its detail screen changes only the figures, and the EMI list shows the
     * new schedule after a refresh.
     */
    @Test
    public void emiListRefreshesAfterLoanEdit() throws Exception {
        loggedIn("retailer1", "101");
        Activity emi = Robolectric.buildActivity(EmiDetailActivity.class,
                new Intent(context(), EmiDetailActivity.class).putExtra("code_id", "1")).setup().get();
        waitFor(() -> emiRows(emi).size() == 3);
        // Each row is its amount, due date, pay date and status; unpaid rows have an empty pay
        // date, hence the two spaces.
        assertEquals("[4000.00 2024-04-01 2024-04-01 Paid, 4000.00 2024-05-01  Unpaid, 4000.00 2099-06-01  Unpaid]", emiRows(emi).toString());

        // The edit mode opened from the detail screen: figures only.
        Activity edit = Robolectric.buildActivity(Cust_Info_Collection.class, new Intent(context(), Cust_Info_Collection.class)
                .putExtra("isEdit", true).putExtra("code_number", "1").putExtra("product", 2)).setup().get();
        // Edit mode hides the photo part and Skip.
        assertEquals(View.GONE, edit.findViewById(R.id.UserPicPart).getVisibility());
        assertEquals(View.GONE, edit.findViewById(R.id.skip).getVisibility());
        // 12000 − 0 at 0% over 2 months is 6000 a month, which the refreshed list shows.
        figures(edit, "12000", "0", "0", "2");
        edit.findViewById(R.id.next).performClick();
        waitFor(edit::isFinishing);
        // Edit mode finishes without leading on to activation.
        assertNull(nextStarted(edit));
        // The stored picture is unchanged, since the edit sends figures only.
        assertEquals("cust1001.png", userData("1").getProfile_pic());

        pull(emi.findViewById(R.id.swipeToRefresh));
        // The refreshed schedule has the 2 months just entered.
        waitFor(() -> emiRows(emi).size() == 2);
        assertTrue(emiRows(emi).get(1).startsWith("6000.00 "));

        serverErrors();
        boolean[] changed = changes(emi.findViewById(R.id.my_recycler_view));
        pull(emi.findViewById(R.id.swipeToRefresh));
        waitFor(() -> changed[0]); // the failed refresh empties the rows on screen too
    }

    // ---- steps ----

    private Activity financeList(int tile) throws Exception {
        // Every list opened this way belongs to the same seeded retailer.
        loggedIn("retailer1", "101");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(tile).performClick();
        // The host is built from the intent the tile started, so it receives the tile's product
        // extra.
        Activity host = Robolectric.buildActivity(RetailerFinanceActivity.class, nextStarted(main)).setup().get();
        // A total above 0 marks the list as loaded; a product with no devices would time out here.
        waitFor(() -> !text(host, R.id.total_counttv).equals("Total : 0"));
        return host;
    }

    private static View addPage(Activity host) {
        // The fragment at index 1, which the tests reach after selecting tab 1, is the add page.
        return ((FragmentActivity) host).getSupportFragmentManager().getFragments().get(1).getView();
    }

    /** Add for finance with this IMEI and code, then the looked-up device. */
    private Activity custInfo(int tile, String imei, String code) throws Exception {
        Activity host = financeList(tile);
        ((TabLayout) host.findViewById(R.id.tabLayout)).getTabAt(1).select();
        View page = addPage(host);
        ((EditText) page.findViewById(R.id.imei)).setText(imei);
        ((EditText) page.findViewById(R.id.code)).setText(code);
        // Submitting starts CustInfoActivity with the typed IMEI and code.
        page.findViewById(R.id.submit).performClick();
        Activity info = Robolectric.buildActivity(CustInfoActivity.class, nextStarted(host)).setup().get();
        // The progress bar is GONE once the lookup has answered, whether or not a device was
        // found.
        waitFor(() -> info.findViewById(R.id.pb).getVisibility() == View.GONE);
        return info;
    }

    private static Intent next(Activity a) {
        a.findViewById(R.id.next).performClick();
        // Returns null when Next starts nothing.
        return nextStarted(a);
    }

    /** Taps the photo and picks an option: 0 Take Photo, 1 Choose from Gallery; returns what it started. */
    private static Intent choosePhoto(Activity loan, int option) {
        loan.findViewById(R.id.my_avatar_imageview).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, option, option);
        return shadowOf(loan).getNextStartedActivityForResult().intent;
    }

    private Activity loanDetails() throws Exception {
        // Always the same QR device, whose code number is 4 in the assertions above.
        return Robolectric.buildActivity(Cust_Info_Collection.class, next(custInfo(R.id.card_fianance_QR, "", "QRF1004"))).setup().get();
    }

    /**
     * The fields are set in this order because each change recomputes the figures: the down
     * payment is checked against the price set just before it.
     */
    private static void figures(Activity a, String price, String down, String interest, String months) {
        ((EditText) a.findViewById(R.id.deviceprice)).setText(price);
        ((EditText) a.findViewById(R.id.downpayment)).setText(down);
        ((EditText) a.findViewById(R.id.interstrate)).setText(interest);
        ((EditText) a.findViewById(R.id.noofemi)).setText(months);
    }

    private static void activate(Activity download) throws Exception {
        download.findViewById(R.id.activate).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The download screen finishes once activation succeeds.
        waitFor(download::isFinishing);
    }

    /** A pull calls the layout's refresh listener once its spinner animation ends, which Robolectric does not draw. */
    private static void pull(SwipeRefreshLayout swipe) throws Exception {
        // mListener is private, so it is read by reflection and called directly.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    private static LockResult userData(String codeId) throws Exception {
        // Asks the server for the record of this code id for retailer 101 and returns its first
        // customer entry.
        return RetrofitClient.getPostService().getUserData(codeId, "", "101").execute().body().getCustomer_data().get(0);
    }

    private static List<String> rows(Activity a) {
        List<String> rows = new ArrayList<>();
        for (View row : children(a.findViewById(R.id.my_recycler_view))) {
            // Name and status are joined with no separator.
            rows.add(text(row, R.id.FullName) + text(row, R.id.status));
        }
        return rows;
    }

    private static List<String> emiRows(Activity a) {
        List<String> rows = new ArrayList<>();
        for (View row : children(a.findViewById(R.id.my_recycler_view))) {
            rows.add(text(row, R.id.amount) + " " + text(row, R.id.emi_date) + " " + text(row, R.id.pay_date) + " " + text(row, R.id.emi_status));
        }
        return rows;
    }

    private static List<View> children(RecyclerView list) {
        // Measuring at exactly 480 × 2000 and laying out makes RecyclerView create child views for
        // the rows that fit; rows below 2000 would not be read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        List<View> children = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) children.add(list.getChildAt(i));
        return children;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
