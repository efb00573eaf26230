package com.appspot.sohguanh.AudioConfig;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.NativeAd;

/**
 * Loads Facebook native ads and binds one at a time to views with the facebook_banner ids, as
 * AvocarrotBanner does for Avocarrot.
 */
public class FacebookBanner extends NativeBanner<NativeAd> {

    /**
     * Loads numAd ads for the placement and shows the first in rLayout.
     */
    public FacebookBanner(String placementId, RelativeLayout rLayout, int numAd, Context context) {
        super(rLayout, context);
        for (int i = 0; i < numAd; i++) {
            NativeAd nativeAd = new NativeAd(context, placementId);
            nativeAd.setAdListener(new NativeAd.Listener() {
                @Override
                public void onAdLoaded(NativeAd ad) {
                    add(ad);
                }

                @Override
                public void onError(NativeAd ad, String error) {

                }
            });
            nativeAd.loadAd();
        }
        showAd2();
    }

    /**
     * Only loads ads into arrayList. Callers display them with showAd3.
     */
    public FacebookBanner(String placementId, int numAd, Context context) {
        this(placementId, null, numAd, context);
    }

    @Override
    protected void bind(final NativeAd ad, RelativeLayout relativeLayout, Context context) {
        setViews(relativeLayout, R.id.facebook_banner_title, ad.getAdTitle(), R.id.facebook_banner_install, ad.getAdCallToAction(), R.id.facebook_banner_click, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.performClick();
            }
        });
    }
}
