package com.mobfox.sdk.interstitialads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the MobFox SDK's interstitial: it keeps its listener and inventory hash, and show
 * writes a log line in place of the ad and tells the listener.
 */
public class InterstitialAd {

    private InterstitialAdListener listener;
    private String inventoryHash;

    public InterstitialAd(Context context) {
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void setInventoryHash(String inventoryHash) {
        this.inventoryHash = inventoryHash;
    }

    public void show() {
        Log.i("MobFox", "interstitial shown: " + inventoryHash);
        listener.onInterstitialShown(this);
    }
}
