/*
 * Opens the app wall through AppRunner and counts its rows by title against the stub networks,
 * whose loaders answer at once. Each test swaps the AsyncTask executor: running inline lets
 * loading finish before the checks, while queuing keeps loading pending while the screen is left.
 */
package com.appspot.sohguanh.AudioConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyAppwallTest {

    @After
    public void tearDown() {
        ShadowPausedAsyncTask.reset();
    }

    /** The first text of a row: the ad's title. */
    private static String title(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        // Depth-first: children are searched in order and the first TextView found wins; a row
        // with no TextView gives null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String title = title(((ViewGroup) view).getChildAt(i));
            if (title != null) {
                return title;
            }
        }
        return null;
    }

    @Test
    public void wallStacksEveryNetworksAdsAndHouseAds() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MyAppwall wall = AppRunner.open(R.id.btnAppwall, MyAppwall.class).get();
        // Runs what the tasks posted to the main looper, so the rows they add exist before they
        // are read.
        shadowOf(Looper.getMainLooper()).idle();

        LinearLayout list = (LinearLayout) wall.findViewById(R.id.appwall_ll);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(title(list.getChildAt(i)));
        }
        String[] networks = {"Appnext ad", "StartApp ad", "Adcash ad", "Avocarrot ad", "Facebook ad"};
        int[] expected = {5, 5, 1, 1, 1};
        List<String> houseAds = new ArrayList<>(titles);
        for (int n = 0; n < networks.length; n++) {
            int count = 0;
            for (String title : titles) {
                if (title.startsWith(networks[n])) {
                    count++;
                    // remove drops the first equal title; network titles differ because each stub
                    // adds a running number, so each removal takes its own row.
                    houseAds.remove(title);
                }
            }
            assertEquals(networks[n], expected[n], count);
        }
        assertEquals(5, houseAds.size());
        assertEquals(5, new HashSet<>(houseAds).size());
        assertFalse(houseAds.contains(""));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Clears earlier logs so only this click counts; the Avocarrot stub logs under that tag
        // when a registered view is tapped.
        ShadowLog.clear();
        list.findViewById(R.id.avocarrot_banner_install).performClick();
        assertEquals(1, ShadowLog.getLogsForTag("Avocarrot").size());
    }

    @Test
    public void leavingWhileAdsLoadClosesTheDialog() {
        List<Runnable> waiting = new ArrayList<>();
        // Queues background work instead of running it, so loading stays unfinished and the dialog
        // stays up.
        ShadowPausedAsyncTask.overrideExecutor(waiting::add);
        ActivityController<MyAppwall> wall = AppRunner.open(R.id.btnAppwall, MyAppwall.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        wall.pause().stop().destroy();
        assertFalse(dialog.isShowing());
        // Runs the queued work only after destroy, so its results reach a destroyed screen; any
        // exception there fails the test.
        for (Runnable task : waiting) {
            task.run();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
