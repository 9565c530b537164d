/*
 * Checks the launch path when no app PIN is set: LockScreenActivity starts SplashScreenActivity
 * without waiting for input, and the splash built from that same Intent goes on to LoginPage.
 */
package com.ixneno.gadgetprotector.keygen;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.ixneno.gadgetprotector.keygen.Activity.LockScreenActivity;
import com.ixneno.gadgetprotector.keygen.Activity.LoginPage;
import com.ixneno.gadgetprotector.keygen.Adapter.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestSupport {

    @Test
    public void launcherWithoutPinReachesLoginPage() {
        Activity lock = Robolectric.buildActivity(LockScreenActivity.class).setup().get();
        Intent splash = nextStarted(lock);
        assertEquals(SplashScreenActivity.class.getName(), splash.getComponent().getClassName());
        Activity splashScreen = Robolectric.buildActivity(SplashScreenActivity.class, splash).setup().get();
        assertEquals(LoginPage.class.getName(), nextStarted(splashScreen).getComponent().getClassName());
    }
}
