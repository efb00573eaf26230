/*
 * The stub pool calls only onAdLoaded and onAdFailed.
 */
package com.avocarrot.sdk.nativeassets.listeners;

import com.avocarrot.sdk.mediation.ResponseStatus;
import com.avocarrot.sdk.nativeassets.NativeAssetsAd;
import com.avocarrot.sdk.nativeassets.model.NativeAssets;

/**
 * Stand-in for the Avocarrot SDK's native ad callback.
 */
public interface NativeAssetsAdCallback {
    void onAdLoaded(NativeAssetsAd nativeAssetsAd, NativeAssets nativeAssets);

    void onAdFailed(NativeAssetsAd nativeAssetsAd, ResponseStatus status);

    void onAdOpened(NativeAssetsAd nativeAssetsAd);

    void onAdClicked(NativeAssetsAd nativeAssetsAd);
}
