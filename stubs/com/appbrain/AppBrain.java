package com.appbrain;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the AppBrain SDK: init does nothing, and showing an interstitial writes a log line
 * in place of the ad.
 */
public class AppBrain {

    private static final Ads ADS = new Ads();

    public static class Ads {
        public void showInterstitial(Context context) {
            Log.i("AppBrain", "interstitial shown");
        }
    }

    public static void init(Context context) {
    }

    public static Ads getAds() {
        return ADS;
    }
}
