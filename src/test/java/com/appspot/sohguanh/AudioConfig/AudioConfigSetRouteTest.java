/*
 * Checks the route screen's eight checkboxes against the AudioNode in the store. Both are read in
 * the same order, so the arrays compare directly. The first test shows a stored mixed pattern,
 * clicks every box to invert it, and saves. It then expects the inverted pattern in the store and
 * expects Close to finish the screen. The second clicks one box and recreates the screen; it
 * expects the click to remain shown while the store stays all false.
 */
package com.appspot.sohguanh.AudioConfig;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AudioConfigSetRouteTest {

    /** In AudioNode's order: plug-in A2DP, SCO, microphone, speakerphone, then plug-out. */
    private static final int[] BOXES = {R.id.chkBluetoothA2DP_plugin, R.id.chkBluetoothSCO_plugin,
            R.id.chkMicrophone_plugin, R.id.chkSpeakerphone_plugin, R.id.chkBluetoothA2DP_plugout,
            R.id.chkBluetoothSCO_plugout, R.id.chkMicrophone_plugout, R.id.chkSpeakerphone_plugout};

    /**
     * Reads the boxes in BOXES order, so index i matches the same AudioNode field as index i in
     * stored.
     */
    private static boolean[] shown(Activity activity) {
        boolean[] checked = new boolean[BOXES.length];
        for (int i = 0; i < BOXES.length; i++) {
            checked[i] = ((CheckBox) activity.findViewById(BOXES[i])).isChecked();
        }
        return checked;
    }

    private static boolean[] stored() {
        AudioNode n = AppRunner.store().getAudioNodeFromStore();
        return new boolean[] {n.m_chkBluetoothA2DP_plugin, n.m_chkBluetoothSCO_plugin, n.m_chkMicrophone_plugin,
                n.m_chkSpeakerphone_plugin, n.m_chkBluetoothA2DP_plugout, n.m_chkBluetoothSCO_plugout,
                n.m_chkMicrophone_plugout, n.m_chkSpeakerphone_plugout};
    }

    @Test
    public void showsTheStoredRoutesSavesEditsAndCloses() {
        // A mixed pattern, so each box must map to its own field; two swapped boxes would fail the
        // check.
        AppRunner.store().putAudioNodeToStore(new AudioNode(true, false, false, true, false, true, true, false));
        AudioConfigSetRoute route = AppRunner.open(R.id.btnRoute, AudioConfigSetRoute.class).get();
        assertArrayEquals(new boolean[] {true, false, false, true, false, true, true, false}, shown(route));

        // Each click toggles one box, turning the shown pattern into its inverse.
        for (int box : BOXES) {
            route.findViewById(box).performClick();
        }
        route.findViewById(R.id.btnSave).performClick();
        assertArrayEquals(new boolean[] {false, true, true, false, true, false, false, true}, stored());

        route.findViewById(R.id.btnClose).performClick();
        assertTrue(route.isFinishing());
    }

    @Test
    public void unsavedEditsSurviveRecreation() {
        ActivityController<AudioConfigSetRoute> controller = AppRunner.open(R.id.btnRoute, AudioConfigSetRoute.class);
        controller.get().findViewById(R.id.chkMicrophone_plugout).performClick();
        controller.recreate();
        // Only index 6, microphone on plug-out, is set, from the one click made before recreation.
        assertArrayEquals(new boolean[] {false, false, false, false, false, false, true, false}, shown(controller.get()));
        // new boolean[8] is all false: nothing was saved, and an empty store reads as all false.
        assertArrayEquals(new boolean[8], stored());
    }
}
