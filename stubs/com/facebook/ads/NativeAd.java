package com.facebook.ads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Facebook Audience Network SDK's native ad. A load answers at once on the
 * caller's thread: the ad gets a title that holds the placement id and a running number, or an
 * error for an empty placement id.
 */
public class NativeAd {

    private static int count;

    public interface Listener {
        void onAdLoaded(NativeAd ad);

        void onError(NativeAd ad, String error);
    }

    private final String placementId;
    private Listener listener;
    private String adTitle;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(Listener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (placementId == null || placementId.isEmpty()) {
            listener.onError(this, "unknown placement");
        } else {
            adTitle = "Facebook ad " + (++count) + " for " + placementId;
            listener.onAdLoaded(this);
        }
    }

    public String getAdTitle() {
        return adTitle;
    }

    public String getAdCallToAction() {
        return "Install";
    }

    public void performClick() {
        Log.i("Facebook", "native ad clicked: " + adTitle);
    }
}
