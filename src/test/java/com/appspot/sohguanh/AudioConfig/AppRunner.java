package com.appspot.sohguanh.AudioConfig;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Opens the app's screens from its launcher screen, as a user would.
 */
class AppRunner {

    static AudioConfigStore store() {
        return new AudioConfigStore(RuntimeEnvironment.getApplication().getSharedPreferences(AudioConfigStore.TAG, Context.MODE_PRIVATE));
    }

    /** Clicks the launcher's button and starts the screen that its intent names. */
    static <T extends Activity> ActivityController<T> open(int buttonId, Class<T> screen) {
        AudioConfigMain main = Robolectric.buildActivity(AudioConfigMain.class).setup().get();
        main.findViewById(buttonId).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(screen, intent).setup();
    }
}
