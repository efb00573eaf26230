/*
 * Drives AudioConfigService under Robolectric with real headset broadcasts and checks the
 * AudioManager's four route flags. setUp stores opposite routes for plug-in and plug-out and mutes
 * the microphone, so all four flags start false. Each test sends a broadcast, lets the main looper
 * run the service's receiver, then passes the start it records to onStartCommand by hand. Results
 * are polled because the routes change off the test thread. With monitoring off nothing changes
 * until a CUSTOM_ACTION start makes the service reread the stored flag.
 */
package com.appspot.sohguanh.AudioConfig;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AudioConfigServiceTest {

    private Application app;
    private AudioManager audioManager;
    private AudioConfigStore store;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        audioManager = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        store = AppRunner.store();
        // plug-in: A2DP on, SCO off, microphone on, speaker off; plug-out: the opposite
        store.putAudioNodeToStore(new AudioNode(true, false, true, false, false, true, false, true));
        // Muted so that the microphone entry in routes starts false, like the other three.
        audioManager.setMicrophoneMute(true);
    }

    private static Intent plugIn() {
        // state 1 marks a plugged-in headset; deliver expects the receiver to turn this into
        // HEADSET_PLUG_IN_ACTION.
        return new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1);
    }

    private static Intent plugOut() {
        return new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
    }

    /** Sends the broadcast, and hands the start that the service's receiver makes to the service. */
    private void deliver(AudioConfigService service, Intent broadcast, String expectedAction) {
        app.sendBroadcast(broadcast);
        // Runs the queued broadcast delivery; without it the receiver has not run and no start is
        // recorded.
        shadowOf(Looper.getMainLooper()).idle();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(expectedAction, start.getAction());
        // The start is only recorded, so it is handed to the service here with flags 0 and startId
        // 1.
        service.onStartCommand(start, 0, 1);
    }

    private String routes() {
        // The microphone is reported as not muted, so true means the route is on at every
        // position, in AudioNode's order.
        return Arrays.toString(new boolean[] {audioManager.isBluetoothA2dpOn(), audioManager.isBluetoothScoOn(),
                !audioManager.isMicrophoneMute(), audioManager.isSpeakerphoneOn()});
    }

    /** The service applies the routes on a thread of its own. */
    private void awaitRoutes(boolean a2dp, boolean sco, boolean microphone, boolean speaker) throws InterruptedException {
        String expected = Arrays.toString(new boolean[] {a2dp, sco, microphone, speaker});
        // Polls up to 100 times at 20 ms, about two seconds, and stops early on a match; the
        // assert then reports the last state seen.
        for (int i = 0; i < 100 && !expected.equals(routes()); i++) {
            Thread.sleep(20);
        }
        assertEquals(expected, routes());
    }

    @Test
    public void headsetEventsApplyTheStoredRoutes() throws Exception {
        store.putMonitor(1);
        // Monitoring is stored before the service is created, so it applies from the first
        // broadcast.
        AudioConfigService service = Robolectric.buildService(AudioConfigService.class).create().get();

        deliver(service, plugIn(), AudioConfigService.HEADSET_PLUG_IN_ACTION);
        awaitRoutes(true, false, true, false);

        deliver(service, plugOut(), AudioConfigService.HEADSET_PLUG_OUT_ACTION);
        awaitRoutes(false, true, false, true);
    }

    @Test
    public void monitoringOffChangesNothingUntilCustomActionReloadsIt() throws Exception {
        AudioConfigService service = Robolectric.buildService(AudioConfigService.class).create().get();
        deliver(service, plugIn(), AudioConfigService.HEADSET_PLUG_IN_ACTION);
        // There is no change to wait for, so a fixed 200 ms gives the service's thread time to act
        // before the check that nothing moved.
        Thread.sleep(200);
        assertEquals(Arrays.toString(new boolean[] {false, false, false, false}), routes());

        store.putMonitor(1);
        // The test relies on this start to make the service reread the stored 1; the plug-in below
        // then takes effect.
        service.onStartCommand(new Intent(AudioConfigService.CUSTOM_ACTION), 0, 2);
        deliver(service, plugIn(), AudioConfigService.HEADSET_PLUG_IN_ACTION);
        awaitRoutes(true, false, true, false);
    }
}
