/*
 * Launches the app at its lock screen under Robolectric, then keeps building whichever activity
 * the current one started, passing it the intent it was started with, until a screen starts
 * nothing more. It then prints the server URL, that screen's class name and the visible texts of
 * its view tree.
 */
package com.ixneno.gadgetprotector.keygen;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixneno.gadgetprotector.keygen.Activity.LockScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: starts the stand-in server, runs the launcher activity in Robolectric,
 * follows the screens it opens and prints the texts of the screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart extends AppTestSupport {

    @Test
    public void start() throws Exception {
        // setup() takes the activity through create, start, resume and visible, so any screen the
        // lock screen opens on its own is already queued when the loop first asks.
        Activity activity = Robolectric.buildActivity(LockScreenActivity.class).setup().get();
        Intent next;
        // nextStarted takes and removes the queued intent, so each pass moves on by one screen;
        // the loop stops at the first screen that has started none.
        while ((next = nextStarted(activity)) != null) {
            // The class is looked up from the intent's component and the intent itself is handed
            // over, so the new screen reads the same extras it would on a device.
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        // The condition holds at once, so this is a single idle of the main looper: work posted by
        // the last screen runs before its texts are read.
        waitFor(() -> true);
        System.out.println("Server: " + server.url());
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    /**
     * Depth-first walk; a view that is not VISIBLE is skipped along with all of its children.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty text falls back to the hint in brackets; with no hint the concatenation
            // yields "[null]", which the next check leaves out.
            String shown = text.getText().length() > 0 ? text.getText().toString() : "[" + text.getHint() + "]";
            if (!shown.equals("[null]")) {
                System.out.println("  " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
