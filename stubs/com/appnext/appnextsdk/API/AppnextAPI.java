package com.appnext.appnextsdk.API;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Appnext SDK's native ad loader. A load answers at once on the caller's thread:
 * one ad whose title holds the placement id and a running number, or an error for an empty
 * placement id.
 */
public class AppnextAPI {

    private static int count;

    public interface AppnextAdListener {
        void onAdLoaded(AppnextAd ad);

        void onError(String error);
    }

    private final String placementId;
    private AppnextAdListener listener;

    public AppnextAPI(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(AppnextAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (placementId == null || placementId.isEmpty()) {
            listener.onError("unknown placement");
        } else {
            listener.onAdLoaded(new AppnextAd("Appnext ad " + (++count) + " for " + placementId));
        }
    }

    public void adClicked(AppnextAd ad) {
        Log.i("Appnext", "native ad clicked: " + ad.getAdTitle());
    }
}
