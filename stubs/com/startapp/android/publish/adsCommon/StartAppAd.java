package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the StartApp SDK's interstitial: disableSplash does nothing, and showAd writes a
 * log line in place of the ad.
 */
public class StartAppAd {

    public static void disableSplash() {
    }

    public static void showAd(Context context) {
        Log.i("StartApp", "interstitial shown");
    }
}
