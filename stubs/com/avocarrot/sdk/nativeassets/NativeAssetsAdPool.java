package com.avocarrot.sdk.nativeassets;

import android.content.Context;

import com.avocarrot.sdk.mediation.ResponseStatus;
import com.avocarrot.sdk.nativeassets.listeners.NativeAssetsAdCallback;
import com.avocarrot.sdk.nativeassets.model.NativeAssets;

/**
 * Stand-in for the Avocarrot SDK's native ad loader. A load answers at once on the caller's
 * thread: one ad whose text holds the placement id and a running number, or a failure for an
 * empty placement id.
 */
public class NativeAssetsAdPool {

    private static int count;

    public static NativeAssetsAd load(Context context, String placementId, NativeAssetsConfig.Builder config, NativeAssetsAdCallback callback) {
        NativeAssetsAd ad = new NativeAssetsAd(placementId);
        if (placementId == null || placementId.isEmpty()) {
            callback.onAdFailed(ad, ResponseStatus.INVALID_PLACEMENT);
        } else {
            callback.onAdLoaded(ad, new NativeAssets("Avocarrot ad " + (++count) + " for " + placementId));
        }
        return ad;
    }
}
