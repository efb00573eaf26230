package com.adcash.mobileads.ads;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the Adcash SDK's interstitial: a load marks it ready at once, and show writes a
 * log line in place of the ad.
 */
public class AdcashInterstitial {

    private final String zoneId;
    private boolean ready;

    public AdcashInterstitial(String zoneId) {
        this.zoneId = zoneId;
    }

    public void loadAd() {
        ready = true;
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity) {
        Log.i("Adcash", "interstitial shown: " + zoneId);
    }
}
