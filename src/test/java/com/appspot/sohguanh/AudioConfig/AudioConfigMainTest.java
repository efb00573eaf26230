/*
 * Checks the launcher screen under Robolectric. Creating it sends one service start with
 * CUSTOM_ACTION, and each checkbox click stores 1 or 0 and sends another. A new screen shows
 * whatever the store holds. The second test clicks the three buttons in turn and checks which
 * activity each one starts.
 */
package com.appspot.sohguanh.AudioConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AudioConfigMainTest {

    /**
     * Matches a start only by service class name and action; extras are not checked.
     */
    private static void assertServiceStart(Intent intent) {
        assertEquals(AudioConfigService.class.getName(), intent.getComponent().getClassName());
        assertEquals(AudioConfigService.CUSTOM_ACTION, intent.getAction());
    }

    @Test
    public void monitorCheckboxStoresTheSettingAndTellsTheService() {
        AudioConfigMain main = Robolectric.buildActivity(AudioConfigMain.class).setup().get();
        ShadowActivity shadow = shadowOf(main);
        // This is the start made by init before any click. Taking it off the queue first makes the
        // later checks see only the clicks' starts.
        assertServiceStart(shadow.getNextStartedService());
        CheckBox monitor = (CheckBox) main.findViewById(R.id.chkMonitor);
        // With nothing stored yet, the box reads as unchecked.
        assertFalse(monitor.isChecked());

        monitor.performClick();
        assertEquals(1, AppRunner.store().getMonitor());
        assertServiceStart(shadow.getNextStartedService());

        monitor.performClick();
        assertEquals(0, AppRunner.store().getMonitor());
        assertServiceStart(shadow.getNextStartedService());
        // Exactly three starts were sent, init's and one per click; null means the queue is now
        // empty.
        assertNull(shadow.getNextStartedService());

        // The box is read only when a screen is created. This screen shows the 0 just saved, and
        // only one built after putMonitor(1) shows it checked.
        AudioConfigMain again = Robolectric.buildActivity(AudioConfigMain.class).setup().get();
        assertFalse(((CheckBox) again.findViewById(R.id.chkMonitor)).isChecked());
        AppRunner.store().putMonitor(1);
        again = Robolectric.buildActivity(AudioConfigMain.class).setup().get();
        assertTrue(((CheckBox) again.findViewById(R.id.chkMonitor)).isChecked());
    }

    @Test
    public void buttonsOpenTheirScreens() {
        AudioConfigMain main = Robolectric.buildActivity(AudioConfigMain.class).setup().get();
        int[] buttons = {R.id.btnRoute, R.id.btnStream, R.id.btnAppwall};
        Class<?>[] screens = {AudioConfigSetRoute.class, AudioConfigSetStream.class, MyAppwall.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only its own
            // button's start.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
