/*
 * Runs the same menu check on the route and stream screens, each opened through AppRunner: both
 * must offer About and Exit as items 0 and 1.
 */
package com.appspot.sohguanh.AudioConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class OptionsMenuTest {

    /** About shows the app's message until OK; Exit finishes the screen. */
    private static void aboutAndExit(Activity screen) {
        RoboMenu menu = new RoboMenu(screen);
        screen.onCreateOptionsMenu(menu);
        assertEquals(screen.getString(R.string.about), menu.findItem(0).getTitle());
        assertEquals(screen.getString(R.string.exit), menu.findItem(1).getTitle());

        // Dispatches item 0 to the screen as a selection; the About dialog it shows is then the
        // latest AlertDialog.
        shadowOf(screen).clickMenuItem(0);
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(screen.getString(R.string.aboutMsg), shadowOf(about).getMessage());
        about.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the dismissal posted by the OK click run before the dialog is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(about.isShowing());
        // About must leave the screen open; only Exit finishes it.
        assertFalse(screen.isFinishing());

        shadowOf(screen).clickMenuItem(1);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void routeScreenMenu() {
        aboutAndExit(AppRunner.open(R.id.btnRoute, AudioConfigSetRoute.class).get());
    }

    @Test
    public void streamScreenMenu() {
        aboutAndExit(AppRunner.open(R.id.btnStream, AudioConfigSetStream.class).get());
    }
}
