package com.avocarrot.sdk.nativeassets;

import android.util.Log;
import android.view.View;

import java.util.List;

/**
 * Stand-in for the Avocarrot SDK's native ad handle: registering views makes a tap on any of them
 * write a log line in place of opening the ad.
 */
public class NativeAssetsAd {

    private final String placementId;

    NativeAssetsAd(String placementId) {
        this.placementId = placementId;
    }

    public void registerViewsForClick(List<View> views) {
        for (View view : views) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i("Avocarrot", "native ad clicked: " + placementId);
                }
            });
        }
    }

    public void registerViewForImpression(View view) {
    }
}
