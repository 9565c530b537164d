/*
 * Drives the app's login, PIN lock, dashboard and password screens under Robolectric and checks
 * where each screen goes next and what it leaves in MySharedPrefs. Each test builds real
 * activities, fills their fields through type, clicks, and then either waits with waitFor until
 * the screen's progress bar is GONE or reads the toast and the next started Intent at once. follow
 * chains screens by asserting the class of the Intent an activity started and building that class
 * from the same Intent. Tests that begin mid-session call loggedIn and write preferences directly
 * instead of going through LoginPage.
 */
package com.ixneno.gadgetprotector.keygen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.ixneno.gadgetprotector.keygen.Activity.*;
import com.ixneno.gadgetprotector.keygen.Adapter.SplashScreenActivity;
import com.ixneno.gadgetprotector.keygen.Utility.CommonUtils;
import com.ixneno.gadgetprotector.keygen.Utility.MySharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Login through LoginPage; the app PIN, dashboard, logout, password and PIN on/off. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestSupport {

    /**
     * A key that was never set reads as "" because that is the default passed, so assertEquals("",
     * ...) covers both cleared and unset values.
     */
    private static String pref(String key) {
        return MySharedPrefs.getStringValue(key, "", context());
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Clicks the view, then waits until the progress bar the click showed is gone again. */
    private static void clickAndWait(Activity a, int id, int progress) throws Exception {
        a.findViewById(id).performClick();
        // Reading results only once the bar is GONE again means the toast, preferences and next
        // Intent the tests check belong to this click's finished request, not to the state before
        // it.
        waitFor(() -> a.findViewById(progress).getVisibility() == View.GONE);
    }

    /** Asserts that the activity started the class, and starts it from that Intent. */
    private static Activity follow(Activity a, Class<? extends Activity> expected) {
        Intent next = nextStarted(a);
        // When nothing was started, next is null and this line throws instead of failing the
        // assertion.
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // Building from next gives the new activity the same extras the previous screen put in its
        // Intent.
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    private static LoginPage login(String user, String password) throws Exception {
        // A fresh LoginPage per call; a refused attempt's page is returned so the caller can check
        // it stayed open.
        LoginPage page = Robolectric.buildActivity(LoginPage.class).setup().get();
        type(page, R.id.et_userId, user);
        type(page, R.id.et_password, password);
        clickAndWait(page, R.id.login, R.id.progressBar);
        return page;
    }

    private static Activity changePassword(String oldPass, String newPass, String again) throws Exception {
        Activity a = Robolectric.buildActivity(ChangePassword.class).setup().get();
        type(a, R.id.et_oldpassword, oldPass);
        type(a, R.id.et_newpassword, newPass);
        type(a, R.id.et_reEnterpassword, again);
        a.findViewById(R.id.submit_pass).performClick();
        waitFor(() -> a.findViewById(R.id.ProgressBar).getVisibility() == View.GONE);
        return a;
    }

    @Test
    public void loginReachesDashboardAndStoresRetailer() throws Exception {
        // A wrong password must leave the user on LoginPage with nothing stored: no Intent, not
        // finishing, userid still empty.
        LoginPage page = login("retailer2", "wrong");
        assertEquals("Invalid username or password", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(page));
        assertFalse(page.isFinishing());
        assertEquals("", pref(MySharedPrefs.userid));

        // With retailer2's credentials the login skips the lock screen and goes straight to
        // MainActivity, storing userid, retailer id 102 and the display name.
        follow(login("retailer2", "pass456"), MainActivity.class);
        assertEquals("retailer2", pref(MySharedPrefs.userid));
        assertEquals("102", pref(MySharedPrefs.RETAILER_ID));
        assertEquals("Bharat Phones", pref(MySharedPrefs.USERNAME));
    }

    @Test
    public void loginWithPinAsksForItThenShowsPoints() throws Exception {
        // retailer1's login leads to LockScreenActivity instead, after storing its PIN 1234 as
        // APP_PASSWORD and retailer id 101.
        Activity lock = follow(login("retailer1", "pass123"), LockScreenActivity.class);
        assertEquals("1234", pref(CommonUtils.APP_PASSWORD));
        assertEquals("101", pref(MySharedPrefs.RETAILER_ID));
        // The lock screen must start nothing until a PIN is entered.
        assertNull(nextStarted(lock));
        type(lock, R.id.et_password, "1234");
        lock.findViewById(R.id.submitPass).performClick();
        // The right PIN passes through SplashScreenActivity to MainActivity, whose balance view
        // must read 5.
        Activity main = follow(follow(lock, SplashScreenActivity.class), MainActivity.class);
        assertEquals("5", ((TextView) main.findViewById(R.id.textview_balNo)).getText().toString());
    }

    @Test
    public void pinScreenRefusesEmptyAndWrongEntry() {
        loggedIn("retailer1", "101");
        // The PIN is written straight into the preferences so the lock screen has 1234 to compare
        // against without a login.
        MySharedPrefs.setStringValue(CommonUtils.APP_PASSWORD, "1234", context());
        Activity lock = Robolectric.buildActivity(LockScreenActivity.class).setup().get();
        // An empty field is refused with its own toast before any comparison with the stored PIN.
        lock.findViewById(R.id.submitPass).performClick();
        assertEquals("Please enter password", ShadowToast.getTextOfLatestToast());
        type(lock, R.id.et_password, "4321");
        lock.findViewById(R.id.submitPass).performClick();
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        // After both refusals the screen must still be open with no Intent started.
        assertNull(nextStarted(lock));
        assertFalse(lock.isFinishing());
    }

    @Test
    public void dashboardShowsEmiDueCountAndOpensEachTile() throws Exception {
        loggedIn("retailer1", "101");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // The count is awaited only after the notification button's Intent to NotificationActivity
        // has been followed.
        main.findViewById(R.id.notification_btn).performClick();
        follow(main, NotificationActivity.class);
        waitFor(() -> !pref(MySharedPrefs.EMI_COUNT).isEmpty());
        // Pausing and resuming makes MainActivity show the stored count again, so with EMI_COUNT
        // "3" the button must read "EMI Due (3)".
        controller.pause().resume();
        assertEquals("EMI Due (" + pref(MySharedPrefs.EMI_COUNT) + ")", ((TextView) main.findViewById(R.id.notification_btn)).getText().toString());

        // Each row pairs a dashboard view id with the activity its click must start; both finance
        // tiles open RetailerFinanceActivity and differ only by the product extra.
        Object[][] tiles = {{R.id.card_generatecode, GenerateCode.class}, {R.id.card_apphistory, AppsHistory.class},
                {R.id.card_mytopup, MyTopupHistory.class}, {R.id.card_profile, ProfileActivity.class},
                {R.id.card_qrCode, QrCodeActivity.class}, {R.id.card_changepassword, ChangePassword.class},
                {R.id.checkLatestVersion, CheckForUpdate.class}, {R.id.notification_btn, NotificationActivity.class},
                {R.id.card_advertise, AdvertiseActivity.class}, {R.id.card_advertisement, AdvertisementActivity.class},
                {R.id.card_fianance, RetailerFinanceActivity.class}, {R.id.card_fianance_QR, RetailerFinanceActivity.class}};
        for (Object[] tile : tiles) {
            main.findViewById((Integer) tile[0]).performClick();
            // The same MainActivity is reused for every tile; only the Intent each click started
            // is read, none is launched.
            Intent next = nextStarted(main);
            assertEquals(((Class<?>) tile[1]).getName(), next.getComponent().getClassName());
            if (tile[0].equals(R.id.card_fianance) || tile[0].equals(R.id.card_fianance_QR)) {
                // card_fianance must send product 1 and card_fianance_QR product 2; 0 is the
                // default here, so a missing extra fails.
                assertEquals(tile[0].equals(R.id.card_fianance) ? 1 : 2, next.getIntExtra("product", 0));
            }
        }
    }

    @Test
    public void logoutClearsLoginPinAndEmiCountThenLauncherLeadsToLogin() throws Exception {
        loggedIn("retailer1", "101");
        // A PIN and an EMI count are stored first so the test can see logout remove them.
        MySharedPrefs.setStringValue(CommonUtils.APP_PASSWORD, "1234", context());
        MySharedPrefs.setStringValue(MySharedPrefs.EMI_COUNT, "1", context());
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.card_logout).performClick();
        assertTrue(main.isFinishing());
        follow(main, LoginPage.class);
        assertEquals("", pref(MySharedPrefs.userid));
        assertEquals("", pref(MySharedPrefs.RETAILER_ID));
        // A new lock screen going on to SplashScreenActivity and then LoginPage shows the PIN and
        // the login are both gone.
        Activity lock = Robolectric.buildActivity(LockScreenActivity.class).setup().get();
        follow(follow(lock, SplashScreenActivity.class), LoginPage.class);
        main = follow(login("retailer2", "pass456"), MainActivity.class);
        // The label must read 0 after the new login, not the 1 stored before logout.
        assertEquals("EMI Due (0)", ((TextView) main.findViewById(R.id.notification_btn)).getText().toString());
    }

    @Test
    public void changedPasswordIsNeededForNextLogin() throws Exception {
        loggedIn("retailer2", "102");
        // A successful change returns to MainActivity.
        follow(changePassword("pass456", "newpass", "newpass"), MainActivity.class);
        // Clearing userid ends the session so the next login has to use the new password.
        MySharedPrefs.setStringValue(MySharedPrefs.userid, "", context());
        follow(login("retailer2", "newpass"), MainActivity.class);
    }

    @Test
    public void passwordAndPinEntriesAreChecked() throws Exception {
        loggedIn("retailer2", "102");
        // A repeat that differs from the new password is refused with a toast and no screen
        // change.
        Activity a = changePassword("pass456", "newpass", "other");
        assertEquals("Choose same as New Password", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(a));
        // A wrong old password is refused as well.
        a = changePassword("wrong", "newpass", "newpass");
        assertEquals("Old password is incorrect", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(a));

        ((SwitchCompat) a.findViewById(R.id.passwordOnOff)).setChecked(true);
        // With passwordOnOff switched on, two different PINs (4321 and 4322) must be refused and
        // leave APP_PASSWORD empty.
        type(a, R.id.edt_mpinPassword, "4321");
        type(a, R.id.edt_mpinReEnterPassword, "4322");
        // No wait here: the mismatch toast is expected right after the click.
        a.findViewById(R.id.mpin_Submit).performClick();
        assertEquals("MPIN Mismatch", ShadowToast.getTextOfLatestToast());
        assertEquals("", pref(CommonUtils.APP_PASSWORD));
    }

    @Test
    public void appPinOnAsksAtNextStartAndOffClearsIt() throws Exception {
        loggedIn("retailer2", "102");
        Activity a = Robolectric.buildActivity(ChangePassword.class).setup().get();
        ((SwitchCompat) a.findViewById(R.id.passwordOnOff)).setChecked(true);
        type(a, R.id.edt_mpinPassword, "4321");
        type(a, R.id.edt_mpinReEnterPassword, "4321");
        // Matching PINs are submitted and the result awaited on ProgressBar before the toast is
        // read.
        clickAndWait(a, R.id.mpin_Submit, R.id.ProgressBar);
        assertEquals("MPIN set successfully", ShadowToast.getTextOfLatestToast());
        // A new lock screen now starts nothing, so it waits for the PIN just set.
        assertNull(nextStarted(Robolectric.buildActivity(LockScreenActivity.class).setup().get()));

        // A new ChangePassword must show the switch on for the stored PIN; switching it off must
        // clear the PIN, so the next lock screen goes straight to SplashScreenActivity.
        a = Robolectric.buildActivity(ChangePassword.class).setup().get();
        SwitchCompat onOff = a.findViewById(R.id.passwordOnOff);
        assertTrue(onOff.isChecked());
        onOff.setChecked(false);
        follow(Robolectric.buildActivity(LockScreenActivity.class).setup().get(), SplashScreenActivity.class);
    }
}
