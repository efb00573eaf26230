/*
 * Stub InterstitialAd calls only onInterstitialShown, from show.
 */
package com.mobfox.sdk.interstitialads;

/**
 * Stand-in for the MobFox SDK's interstitial listener.
 */
public interface InterstitialAdListener {
    void onInterstitialLoaded(InterstitialAd interstitial);

    void onInterstitialFailed(InterstitialAd interstitial, Exception e);

    void onInterstitialClosed(InterstitialAd interstitial);

    void onInterstitialFinished();

    void onInterstitialClicked(InterstitialAd interstitial);

    void onInterstitialShown(InterstitialAd interstitial);
}
