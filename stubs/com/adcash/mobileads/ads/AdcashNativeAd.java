package com.adcash.mobileads.ads;

import android.util.Log;

/**
 * Stand-in for the Adcash SDK's native ad. A load answers at once on the caller's thread: one ad
 * whose title holds the zone id and a running number, or a failure for an empty zone id.
 */
public class AdcashNativeAd {

    private static int count;

    public interface Listener {
        void onAdLoaded(AdcashNativeAd ad, Assets assets);

        void onAdFailed(AdcashNativeAd ad, String error);
    }

    /** What the ad shows. */
    public static class Assets {
        private final String title;

        Assets(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public String getCallToAction() {
            return "Install";
        }
    }

    private final String zoneId;
    private final Listener listener;

    public AdcashNativeAd(String zoneId, Listener listener) {
        this.zoneId = zoneId;
        this.listener = listener;
    }

    public void loadAd() {
        if (zoneId == null || zoneId.isEmpty()) {
            listener.onAdFailed(this, "unknown zone");
        } else {
            listener.onAdLoaded(this, new Assets("Adcash ad " + (++count) + " for " + zoneId));
        }
    }

    public void click() {
        Log.i("Adcash", "native ad clicked: " + zoneId);
    }
}
