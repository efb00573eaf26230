/*
 * Checks the stream volume screen against the AudioManager and the store, using three parallel
 * arrays indexed in VolumeNode's order. The first test sets distinct device levels. It expects
 * each bar's maximum to be its stream's maximum and, with nothing saved, its position to be the
 * device level. The second mutes alternate streams, sets falling levels and saves; it expects both
 * store and device to hold them. The third shows that unsaved edits outlive recreation instead of
 * being reloaded from the store.
 */
package com.appspot.sohguanh.AudioConfig;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.media.AudioManager;
import android.widget.CheckBox;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AudioConfigSetStreamTest {

    /** In VolumeNode's order. */
    private static final int[] STREAMS = {AudioManager.STREAM_ALARM, AudioManager.STREAM_DTMF, AudioManager.STREAM_MUSIC,
            AudioManager.STREAM_NOTIFICATION, AudioManager.STREAM_RING, AudioManager.STREAM_SYSTEM, AudioManager.STREAM_VOICE_CALL};
    /**
     * Same index as STREAMS and BARS; a different order would pair a checkbox or bar with another
     * stream.
     */
    private static final int[] MUTES = {R.id.chkMuteAlarm, R.id.chkMuteDTMF, R.id.chkMuteMusic, R.id.chkMuteNotification,
            R.id.chkMutePhoneRing, R.id.chkMuteSystem, R.id.chkMuteVoiceCall};
    private static final int[] BARS = {R.id.sbAlarm, R.id.sbDTMF, R.id.sbMusic, R.id.sbNotification,
            R.id.sbPhoneRing, R.id.sbSystem, R.id.sbVoiceCall};

    /**
     * Sets and reads the device levels that the screen shows and applies.
     */
    private final AudioManager audioManager = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);

    private static int[] levels(AudioConfigSetStream screen) {
        int[] levels = new int[BARS.length];
        for (int i = 0; i < BARS.length; i++) {
            levels[i] = ((SeekBar) screen.findViewById(BARS[i])).getProgress();
        }
        return levels;
    }

    @Test
    public void barsSpanEachStreamAndUnsavedLevelsShowTheDevice() {
        for (int i = 0; i < STREAMS.length; i++) {
            // Stream i gets level i+1, so the seven expected positions are all distinct, 1 to 7;
            // flags 0 asks for no UI.
            audioManager.setStreamVolume(STREAMS[i], i + 1, 0);
        }
        AudioConfigSetStream screen = AppRunner.open(R.id.btnStream, AudioConfigSetStream.class).get();
        for (int i = 0; i < STREAMS.length; i++) {
            // Each bar is compared with its own stream's maximum, not with one shared value.
            assertEquals(audioManager.getStreamMaxVolume(STREAMS[i]), ((SeekBar) screen.findViewById(BARS[i])).getMax());
        }
        assertArrayEquals(new int[] {1, 2, 3, 4, 5, 6, 7}, levels(screen));
    }

    @Test
    public void saveStoresAndAppliesEveryStream() {
        AudioConfigSetStream screen = AppRunner.open(R.id.btnStream, AudioConfigSetStream.class).get();
        for (int i = 0; i < STREAMS.length; i++) {
            // Indexes 0, 2, 4 and 6 are alarm, music, ring and voice call, so a mix-up between
            // neighbouring streams shows up.
            if (i % 2 == 0) {
                screen.findViewById(MUTES[i]).performClick();
            }
            ((SeekBar) screen.findViewById(BARS[i])).setProgress(7 - i);
        }
        screen.findViewById(R.id.btnSave).performClick();

        VolumeNode n = AppRunner.store().getVolumeNodeFromStore();
        assertArrayEquals(new boolean[] {true, false, true, false, true, false, true}, new boolean[] {n.m_chkMuteAlarm,
                n.m_chkMuteDTMF, n.m_chkMuteMusic, n.m_chkMuteNotification, n.m_chkMutePhoneRing, n.m_chkMuteSystem, n.m_chkMuteVoiceCall});
        assertArrayEquals(new int[] {7, 6, 5, 4, 3, 2, 1}, new int[] {n.m_sbAlarm, n.m_sbDTMF, n.m_sbMusic,
                n.m_sbNotification, n.m_sbPhoneRing, n.m_sbSystem, n.m_sbVoiceCall});
        for (int i = 0; i < STREAMS.length; i++) {
            // Both mute state and level must reach the device, not just the store.
            assertEquals(i % 2 == 0, audioManager.isStreamMute(STREAMS[i]));
            assertEquals(7 - i, audioManager.getStreamVolume(STREAMS[i]));
        }
    }

    @Test
    public void unsavedEditsWinOverTheStoreOnRecreation() {
        // Every stream is stored at level 1 and unmuted, so the 9 set on music below cannot come
        // from the store.
        AppRunner.store().putVolumeNodeToStore(new VolumeNode(false, 1, false, 1, false, 1, false, 1, false, 1, false, 1, false, 1));
        ActivityController<AudioConfigSetStream> controller = AppRunner.open(R.id.btnStream, AudioConfigSetStream.class);
        assertArrayEquals(new int[] {1, 1, 1, 1, 1, 1, 1}, levels(controller.get()));
        controller.get().findViewById(R.id.chkMuteMusic).performClick();
        ((SeekBar) controller.get().findViewById(R.id.sbMusic)).setProgress(9);

        // After recreation the unsaved 9 and the checked mute must still show rather than the
        // stored 1 and unmuted.
        controller.recreate();
        assertArrayEquals(new int[] {1, 1, 9, 1, 1, 1, 1}, levels(controller.get()));
        assertEquals(true, ((CheckBox) controller.get().findViewById(R.id.chkMuteMusic)).isChecked());
    }
}
