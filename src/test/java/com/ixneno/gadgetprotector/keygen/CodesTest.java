/*
 * Drives the retailer's code, history, top-up, profile, QR and update screens against StubServer.
 * Each test stores a login with loggedIn, opens a screen from a MainActivity tile through open or
 * builds it directly, acts on its views, and uses waitFor to idle the main looper until the
 * server's answer shows. The list helpers holder and rows read contents by creating and binding
 * view holders through the adapter rather than from laid-out children, so every row the adapter
 * holds is counted, on screen or not. resetServer in the base class runs before each test, so a
 * test that generates a code or uploads a picture leaves the others' expected totals alone.
 */
package com.ixneno.gadgetprotector.keygen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixneno.gadgetprotector.keygen.Activity.Activity_QR_Code;
import com.ixneno.gadgetprotector.keygen.Activity.AppsHistory;
import com.ixneno.gadgetprotector.keygen.Activity.CheckForUpdate;
import com.ixneno.gadgetprotector.keygen.Activity.Code;
import com.ixneno.gadgetprotector.keygen.Activity.GenerateCode;
import com.ixneno.gadgetprotector.keygen.Activity.MainActivity;
import com.ixneno.gadgetprotector.keygen.Activity.MyTopupHistory;
import com.ixneno.gadgetprotector.keygen.Activity.ProfileActivity;
import com.ixneno.gadgetprotector.keygen.Activity.QrCodeActivity;
import com.ixneno.gadgetprotector.keygen.Utility.CommonUtils;
import com.ixneno.gadgetprotector.keygen.Utility.MySharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The base class resets the server and clears RetrofitClient's cached service before every test
 * here.
 */
@RunWith(RobolectricTestRunner.class)
public class CodesTest extends AppTestSupport {

    /**
     * One login carries a generated code through three screens: it is shown and copied, found in
     * the history, and debited from the balance.
     */
    @Test
    public void generatedCodeIsShownCopiedListedAndPaidFor() throws Exception {
        loggedIn("retailer1", "101");
        GenerateCode generate = open(R.id.card_generatecode, GenerateCode.class);
        ((EditText) generate.findViewById(R.id.edittext_mobNo)).setText("9876512345");
        generate.findViewById(R.id.submit_generate).performClick();
        // peekNextStartedActivity leaves the intent queued, so nextStarted below still receives
        // it. The Code screen opens only after the server replies, which is why the test waits
        // here.
        waitFor(() -> shadowOf(generate).peekNextStartedActivity() != null);
        Code code = Robolectric.buildActivity(Code.class, nextStarted(generate)).setup().get();
        String shown = text(code, R.id.txt_code);
        // The code's value comes from the server, so only its form is checked: "QR" followed by
        // six digits.
        assertTrue(shown, shown.matches("QR\\d{6}"));
        code.findViewById(R.id.code_copy).performClick();
        // The copy button must put exactly the shown text on the system clipboard.
        assertEquals(shown, clipboard());

        AppsHistory history = open(R.id.card_apphistory, AppsHistory.class);
        // Total 10 is one more than the 9 that a fresh history shows in the other tests: the new
        // code is counted.
        waitFor(() -> text(history, R.id.total_count).equals("Total : 10"));
        // Searching by the new code leaves a single row, and that row's mobile must be the number
        // typed above.
        search(history, shown);
        assertEquals(List.of("9876512345"), rows(history.findViewById(R.id.my_recycler_view), R.id.txt_mobileApps));

        // The server took a point: one debit more in the finance locker top-ups.
        MyTopupHistory topup = open(R.id.card_mytopup, MyTopupHistory.class);
        // 4 against the 5 seen in topupHistoryShowsNetBalancesAndFiltersByKind: generating the
        // code took one point.
        waitFor(() -> text(topup, R.id.FL_Quantity).equals("4"));
    }

    /**
     * First the two checks made before any request, then a refusal that comes from the server for
     * another retailer.
     */
    @Test
    public void generateCodeRefusesBadMobileAndShowsServerFailure() throws Exception {
        loggedIn("retailer1", "101");
        GenerateCode generate = Robolectric.buildActivity(GenerateCode.class).setup().get();
        EditText mobile = generate.findViewById(R.id.edittext_mobNo);
        // With the field empty, the first message appears.
        generate.findViewById(R.id.submit_generate).performClick();
        assertEquals("Please Enter Mobile Number", ShadowToast.getTextOfLatestToast());
        // Five digits is too short and triggers the second message instead.
        mobile.setText("98765");
        generate.findViewById(R.id.submit_generate).performClick();
        assertEquals("Please Enter Correct Mobile Number", ShadowToast.getTextOfLatestToast());
        // Neither refusal may open the Code screen.
        assertNull(nextStarted(generate));

        // The stored login is switched, so the same request now comes from an account the server
        // refuses for lack of balance.
        loggedIn("retailer2", "102");
        GenerateCode broke = Robolectric.buildActivity(GenerateCode.class).setup().get();
        ((EditText) broke.findViewById(R.id.edittext_mobNo)).setText("9876512345");
        broke.findViewById(R.id.submit_generate).performClick();
        // The refusal arrives asynchronously as a toast, so the test polls the latest toast's
        // text.
        waitFor(() -> "Insufficient balance. Please top up to generate a code".equals(ShadowToast.getTextOfLatestToast()));
        // On a server refusal no Code screen opens either.
        assertNull(nextStarted(broke));
    }

    /**
     * The history holds both product kinds, and a single row's own code and share actions work.
     */
    @Test
    public void appsHistoryListsBothKindsAndRowSharesAndCopies() throws Exception {
        loggedIn("retailer1", "101");
        AppsHistory history = open(R.id.card_apphistory, AppsHistory.class);
        // Total 9 is the seeded count for this retailer, made of the 7 and 2 checked below.
        waitFor(() -> text(history, R.id.total_count).equals("Total : 9"));
        RecyclerView list = history.findViewById(R.id.my_recycler_view);
        List<String> kinds = rows(list, R.id.text_abstore);
        // endsWith is used because only the end of each row's kind text is fixed; 7 + 2 = 9
        // accounts for every row.
        assertEquals(7, kinds.stream().filter(k -> k.endsWith("Finance Locker")).count());
        assertEquals(2, kinds.stream().filter(k -> k.endsWith("Anti-Theft")).count());

        // Narrowing the list to one code puts that code at position 0.
        search(history, "ATC2001");
        // holder binds row 0 into a fresh view holder, so the click listeners are the ones the
        // adapter attaches.
        RecyclerView.ViewHolder row = holder(list, 0);
        row.itemView.findViewById(R.id.txt_codeApps).performClick();
        assertEquals("ATC2001", clipboard());
        // The started intent carries the actual share intent in EXTRA_INTENT, the way a chooser
        // does.
        row.itemView.findViewById(R.id.share_img).performClick();
        Intent share = nextStarted(history).getParcelableExtra(Intent.EXTRA_INTENT);
        // The message ends with the code after two spaces, exactly as the screen builds it.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("Anti-Theft. This app is valid for Lifetime on one handset. Your activation code is  ATC2001"));
    }

    /**
     * The three spinners and the search box each narrow the same list, and the total follows what
     * remains.
     */
    @Test
    public void appsHistoryFiltersByKindAndAssignmentAndSearches() throws Exception {
        loggedIn("retailer1", "101");
        AppsHistory history = open(R.id.card_apphistory, AppsHistory.class);
        waitFor(() -> text(history, R.id.total_count).equals("Total : 9"));
        RecyclerView list = history.findViewById(R.id.my_recycler_view);

        // Position 2 of the kind spinner keeps the two Anti-Theft codes and reveals the second
        // spinner.
        select(history, R.id.spinner, 2);
        assertEquals(List.of("ATC2001", "ATC2002"), rows(list, R.id.txt_codeApps));
        assertEquals(View.VISIBLE, history.findViewById(R.id.spinnerUses).getVisibility());
        // Positions 1 and 2 of spinnerUses each keep one of the two Anti-Theft codes, so each
        // yields a single row.
        select(history, R.id.spinnerUses, 1);
        assertEquals(List.of("ATC2001"), rows(list, R.id.txt_codeApps));
        select(history, R.id.spinnerUses, 2);
        assertEquals(List.of("ATC2002"), rows(list, R.id.txt_codeApps));
        // The total tracks the filtered rows, not the whole history.
        assertEquals("Total : 1", text(history, R.id.total_count));

        // Position 1 of the kind spinner keeps the seven Finance Locker codes.
        select(history, R.id.spinner, 1);
        assertEquals(7, list.getAdapter().getItemCount());
        // spinnerFL splits those seven: position 2 keeps one and position 1 the other six, and 1 +
        // 6 = 7.
        select(history, R.id.spinnerFL, 2);
        assertEquals(List.of("QRF1006"), rows(list, R.id.txt_codeApps));
        select(history, R.id.spinnerFL, 1);
        assertEquals(6, list.getAdapter().getItemCount());

        // The query is in lower case while the codes are in capitals, and five rows still remain.
        search(history, "qrf100");
        assertEquals(5, list.getAdapter().getItemCount());
        // The search also matches IMEI numbers and, below, mobile numbers, each giving a single
        // code.
        search(history, "35600000000007");
        assertEquals(List.of("ATC2001"), rows(list, R.id.txt_codeApps));
        search(history, "9876500003");
        assertEquals(List.of("OFL1003"), rows(list, R.id.txt_codeApps));
        // When nothing matches, the empty view is shown.
        search(history, "zzz");
        assertEquals(View.VISIBLE, history.findViewById(R.id.empty_view).getVisibility());
        // An empty query brings back all nine rows, not the six the spinners had left, so clearing
        // the search also clears the spinner filters.
        search(history, "");
        assertEquals(9, list.getAdapter().getItemCount());
    }

    /**
     * Balances are the net of signed top-up rows, and the kind spinner hides the other kind's rows
     * and total.
     */
    @Test
    public void topupHistoryShowsNetBalancesAndFiltersByKind() throws Exception {
        loggedIn("retailer1", "101");
        MyTopupHistory topup = open(R.id.card_mytopup, MyTopupHistory.class);
        // The Finance Locker balance is 10 − 5 = 5 and the Anti-Theft balance is 4 − 1 = 3, from
        // the four rows checked below.
        waitFor(() -> text(topup, R.id.FL_Quantity).equals("5"));
        assertEquals("3", text(topup, R.id.AntiTheft_Quantity));
        RecyclerView list = topup.findViewById(R.id.recycler_view_mytopup);
        // Rows appear in server order, with debits as negative amounts.
        assertEquals(List.of("10", "-5", "4", "-1"), rows(list, R.id.amount_mytopup));

        // Position 2 keeps the Anti-Theft rows only.
        select(topup, R.id.spinner, 2);
        assertEquals(List.of("Anti-Theft", "Anti-Theft"), rows(list, R.id.app_title));
        // INVISIBLE rather than GONE: the hidden total keeps its place in the layout.
        assertEquals(View.INVISIBLE, topup.findViewById(R.id.Total_Finance_Locker).getVisibility());
        select(topup, R.id.spinner, 1);
        // Position 1 keeps the two Finance Locker rows, whose sum is the 5 shown above.
        assertEquals(List.of("10", "-5"), rows(list, R.id.amount_mytopup));
        assertEquals(View.INVISIBLE, topup.findViewById(R.id.Total_Anti_Theft).getVisibility());

        // The form-post loader, when its post fails (its host does not resolve), asks to try later.
        topup.new MytopupTask().execute("retailer1");
        waitFor(() -> "Please Try Later".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Every profile field comes from the server's record for the logged-in retailer.
     */
    @Test
    public void profileShowsRetailerDetails() throws Exception {
        loggedIn("retailer1", "101");
        ProfileActivity profile = open(R.id.card_profile, ProfileActivity.class);
        // The name appears only after the reply, so the other fields are read once it shows.
        waitFor(() -> text(profile, R.id.profile_name).equals("Asha Traders"));
        int[] ids = {R.id.profile_mobile, R.id.profile_email, R.id.profile_distributor, R.id.profile_company, R.id.profile_address, R.id.profile_state};
        List<String> shown = new ArrayList<>();
        for (int id : ids) shown.add(text(profile, id));
        // The expected values follow the order of the ids array.
        assertEquals(List.of("9800000101", "asha@example.com", "Metro Distributors", "Asha Mobiles", "12 Market Road", "Maharashtra"), shown);
    }

    /**
     * The QR photo travels from the camera to the server and back to the profile and QR screens.
     */
    @Test
    public void qrCodePhotoIsUploadedAndShownFromTheProfile() throws Exception {
        loggedIn("retailer1", "101");
        // With the camera permission granted up front, the tap below leads straight to the camera
        // intent.
        shadowOf((Application) context()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<ProfileActivity> profile = Robolectric.buildActivity(ProfileActivity.class).setup();
        // Loading the profile stores the server's current picture name; the seeded name marks that
        // load as done.
        waitFor(() -> MySharedPrefs.getStringValue(MySharedPrefs.RETAILER_QR_PIC, "", context()).equals("retailer101_qr.png"));
        profile.get().findViewById(R.id.qr_Code).performClick();
        ActivityController<Activity_QR_Code> qrScreen = Robolectric.buildActivity(Activity_QR_Code.class, nextStarted(profile.get())).setup();
        Activity_QR_Code qr = qrScreen.get();
        // The profile is paused now so that its resume below runs again; that resume is what
        // brings in the new picture name.
        profile.pause();

        // This gives the FileProvider a Pictures folder it covers, so the screen can hand the
        // camera a URI.
        cameraCanBeOffered();
        qr.findViewById(R.id.my_avatar_imageview).performClick();
        // The camera is started for a result; its request code is needed to answer it below.
        ShadowActivity.IntentForResult camera = shadowOf(qr).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The last segment of the output URI names the file the screen expects the camera to fill.
        Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera writes the photo to the file behind EXTRA_OUTPUT.
        image(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), photo.getLastPathSegment()));
        // Android may recreate the screen while the camera is in front.
        qr = qrScreen.recreate().get();
        // A camera result carries no data; the screen has to find the photo through the file it
        // chose before the recreation.
        shadowOf(qr).callOnActivityResult(camera.requestCode, Activity.RESULT_OK, null);
        qr.findViewById(R.id.updatebtn).performClick();
        // The upload succeeds only if the recreated screen still knows that file.
        waitFor(() -> "QR code updated successfully".equals(ShadowToast.getTextOfLatestToast()));

        profile.resume();
        // The stored name changes once the profile reloads after the upload.
        waitFor(() -> !MySharedPrefs.getStringValue(MySharedPrefs.RETAILER_QR_PIC, "", context()).equals("retailer101_qr.png"));
        String pic = MySharedPrefs.getStringValue(MySharedPrefs.RETAILER_QR_PIC, "", context());
        File uploaded = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), pic);
        // The server keeps the upload under its local file name, so one name locates both copies,
        // and their bytes must match.
        assertArrayEquals(Files.readAllBytes(uploaded.toPath()), new URL(CommonUtils.LIVE_URL + "assets/user/retailer_qrcode_ixneno/" + pic).openStream().readAllBytes());
        profile.get().findViewById(R.id.qr_Code).performClick();
        // A second QR screen, opened after the upload, loads the new picture from the server.
        Activity_QR_Code again = Robolectric.buildActivity(Activity_QR_Code.class, nextStarted(profile.get())).setup().get();
        ImageView image = again.findViewById(R.id.my_avatar_imageview);
        // The upload is portrait (780 x 1280); the error placeholder is square.
        waitFor(() -> image.getDrawable() != null && image.getDrawable().getIntrinsicHeight() > image.getDrawable().getIntrinsicWidth());
    }

    /**
     * When the camera cannot be given a file, the screen says so and falls back to the gallery.
     */
    @Test
    public void qrCodeIsPickedFromTheGalleryWhenTheCameraCannotBeOfferedAFile() throws Exception {
        loggedIn("retailer1", "101");
        shadowOf((Application) context()).grantPermissions(Manifest.permission.CAMERA);
        // A Pictures folder that the FileProvider does not cover: the camera cannot be offered the photo's file.
        ShadowEnvironment.setExternalStoragePublicDirectory(context().getFilesDir().toPath());
        // Built directly rather than from the profile, because only the photo choice matters here.
        Activity_QR_Code qr = Robolectric.buildActivity(Activity_QR_Code.class).setup().get();
        qr.findViewById(R.id.my_avatar_imageview).performClick();
        // Both the message and the gallery intent below come from the same tap.
        assertEquals(qr.getString(R.string.TakePhotoNotAvailable), ShadowToast.getTextOfLatestToast());
        ShadowActivity.IntentForResult gallery = shadowOf(qr).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());

        // The picked image lives outside Pictures; its path reaches the screen only through the
        // cursor below.
        File image = new File(context().getExternalCacheDir(), "picked.jpg");
        image(image);
        Uri picked = Uri.parse("content://gallery/images/7");
        // The screen resolves the picked URI through the content resolver; this cursor answers
        // every column with the file's path.
        shadowOf(context().getContentResolver()).setCursor(picked, new BaseCursor() {
            public boolean moveToFirst() { return true; }
            public int getColumnIndex(String column) { return 0; }
            public String getString(int column) { return image.getPath(); }
            public void close() { }
        });
        // receiveResult matches the result to the gallery request that was started.
        shadowOf(qr).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));
        qr.findViewById(R.id.updatebtn).performClick();
        waitFor(() -> "QR code updated successfully".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The QR screen shows the image the server provides for the retailer.
     */
    @Test
    public void qrCodeScreenLoadsTheServersImage() throws Exception {
        loggedIn("retailer1", "101");
        QrCodeActivity qr = open(R.id.card_qrCode, QrCodeActivity.class);
        ImageView image = qr.findViewById(R.id.iv_qrCode);
        // The drawable is set only once the image has loaded from the server.
        waitFor(() -> image.getDrawable() != null);
    }

    /**
     * A newer server version shows the download link, and tapping the link opens it.
     */
    @Test
    public void checkForUpdateShowsTheNewerVersionsLink() throws Exception {
        loggedIn("retailer1", "101");
        // The tile and the button on the update screen share the id checkLatestVersion.
        CheckForUpdate update = open(R.id.checkLatestVersion, CheckForUpdate.class);
        update.findViewById(R.id.checkLatestVersion).performClick();
        waitFor(() -> text(update, R.id.applicationAvailability).startsWith("Update available"));
        // The link text is the APK URL the server returns, built on the server's base URL.
        assertEquals(server.url() + "assets/keygen-1.3.1.apk", text(update, R.id.appDownloadLink));
        assertEquals(View.VISIBLE, update.findViewById(R.id.appDownloadLink).getVisibility());
        TextView link = update.findViewById(R.id.appDownloadLink);
        // The link is a URL span; clicking it starts an ACTION_VIEW intent for that URL.
        link.getUrls()[0].onClick(link);
        Intent view = nextStarted(update);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(server.url() + "assets/keygen-1.3.1.apk", view.getDataString());
    }

    /**
     * With the installed version raised, the server's version is no longer newer, so no link is
     * offered.
     */
    @Test
    public void checkForUpdateOnTheSameVersionSaysLatestIsInstalled() throws Exception {
        // Changes the version code that the package manager reports for this app, which the screen
        // compares with the server's version.
        shadowOf(context().getPackageManager()).getInternalMutablePackageInfo(context().getPackageName()).versionCode = 131;
        CheckForUpdate update = Robolectric.buildActivity(CheckForUpdate.class).setup().get();
        update.findViewById(R.id.checkLatestVersion).performClick();
        waitFor(() -> text(update, R.id.applicationAvailability).equals("You already have latest version installed."));
        // GONE: the link takes up no space when there is nothing to download.
        assertEquals(View.GONE, update.findViewById(R.id.appDownloadLink).getVisibility());
    }

    /** Opens a screen the way the dashboard does: a click on its tile. */
    private static <T extends Activity> T open(int tile, Class<T> screen) {
        // Each call builds a fresh dashboard, so the screen receives the exact intent, extras
        // included, that its tile creates.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(tile).performClick();
        Intent intent = nextStarted(main);
        // This fails early if the tile opens a different screen from the one the caller expects.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String clipboard() {
        // A clipboard with nothing on it fails the test with an exception rather than an
        // assertion.
        return ((ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static void search(Activity activity, String query) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.edt_search)).setText(query);
        // One idle of the main looper lets work posted by the text change run before any rows are
        // read.
        waitFor(() -> true);
    }

    private static void select(Activity activity, int spinner, int position) throws InterruptedException {
        ((Spinner) activity.findViewById(spinner)).setSelection(position);
        // Spinner selection callbacks are posted rather than called directly, so the looper is
        // idled once before reading.
        waitFor(() -> true);
    }

    private static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // A detached holder of view type 0 is created and position bound into it, so rows that are
        // off screen can be read too.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    /** The texts of one view of every row the list's adapter holds. */
    private static List<String> rows(RecyclerView list, int id) {
        // Every position is bound into a new holder, so the texts reflect the adapter's current
        // data.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) holder(list, i).itemView.findViewById(id)).getText().toString());
        }
        return texts;
    }
}
