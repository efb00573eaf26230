package com.avocarrot.sdk.nativeassets;

import android.util.Log;
import android.view.View;

import java.util.List;

/**
 * Stand-in for the Avocarrot SDK's native ad handle: a click writes a log line in place of
 * opening the ad.
 */
public class NativeAssetsAd {

    private final String placementId;

    NativeAssetsAd(String placementId) {
        this.placementId = placementId;
    }

    public void registerViewsForClick(List<View> views) {
        Log.i("Avocarrot", "native ad clicked: " + placementId);
    }

    public void registerViewForImpression(View view) {
    }
}
