package com.appnext.ads.interstitial;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Appnext SDK's interstitial: a load marks it loaded at once, and showAd writes a
 * log line in place of the ad.
 */
public class Interstitial {

    private final String placementId;
    private boolean loaded;

    public Interstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void loadAd() {
        loaded = true;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void showAd() {
        Log.i("Appnext", "interstitial shown: " + placementId);
    }
}
