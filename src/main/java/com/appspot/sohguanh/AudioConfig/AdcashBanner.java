package com.appspot.sohguanh.AudioConfig;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.adcash.mobileads.ads.AdcashNativeAd;

/**
 * Loads Adcash native ads and binds one at a time to views with the adcash_banner ids, as
 * AvocarrotBanner does for Avocarrot.
 */
public class AdcashBanner extends NativeBanner<AdcashBanner.NativeInfo> {

    /**
     * Loads numAd ads for the zone and shows the first in rLayout.
     */
    public AdcashBanner(String zoneId, RelativeLayout rLayout, int numAd, Context context) {
        super(rLayout, context);
        for (int i = 0; i < numAd; i++) {
            new AdcashNativeAd(zoneId, new AdcashNativeAd.Listener() {
                @Override
                public void onAdLoaded(AdcashNativeAd ad, AdcashNativeAd.Assets assets) {
                    add(new NativeInfo(ad, assets));
                }

                @Override
                public void onAdFailed(AdcashNativeAd ad, String error) {

                }
            }).loadAd();
        }
        showAd2();
    }

    /**
     * Only loads ads into arrayList. Callers display them with showAd3.
     */
    public AdcashBanner(String zoneId, int numAd, Context context) {
        this(zoneId, null, numAd, context);
    }

    @Override
    protected void bind(final NativeInfo nativeInfo, RelativeLayout relativeLayout, Context context) {
        setViews(relativeLayout, R.id.adcash_banner_title, nativeInfo.assets.getTitle(), R.id.adcash_banner_install, nativeInfo.assets.getCallToAction(), R.id.adcash_banner_click, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nativeInfo.nativeAd.click();
            }
        });
    }

    /**
     * Pairs an ad handle, used for clicks, with the assets shown for it.
     */
    class NativeInfo {

        public AdcashNativeAd nativeAd;
        public AdcashNativeAd.Assets assets;

        public NativeInfo(AdcashNativeAd nativeAd, AdcashNativeAd.Assets assets) {
            this.nativeAd = nativeAd;
            this.assets = assets;
        }
    }
}
