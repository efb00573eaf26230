/*
 * Sends the boot-completed broadcast and checks that the app answers by starting
 * AudioConfigService with its CUSTOM_ACTION.
 */
package com.appspot.sohguanh.AudioConfig;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RebootReceiverTest {

    @Test
    public void bootStartsTheServiceWithCustomAction() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Delivery runs on the main looper, so the receiver has run only after this idle.
        shadowOf(Looper.getMainLooper()).idle();

        // The first service start that was recorded; null if none, and the next line then throws.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(AudioConfigService.class.getName(), started.getComponent().getClassName());
        assertEquals(AudioConfigService.CUSTOM_ACTION, started.getAction());
    }
}
