package com.appspot.sohguanh.AudioConfig;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;

/**
 * Loads StartApp native ads and binds one at a time to views with the startapp_banner ids, as
 * AvocarrotBanner does for Avocarrot.
 */
public class StartappBanner extends NativeBanner<NativeAdDetails> {

    /**
     * Loads numAd ads for the StartApp app id and shows the first in rLayout.
     */
    public StartappBanner(String appId, RelativeLayout rLayout, int numAd, Context context) {
        super(rLayout, context);
        StartAppNativeAd startAppNativeAd = new StartAppNativeAd(context);
        for (int i = 0; i < numAd; i++) {
            startAppNativeAd.loadAd(appId, new StartAppNativeAd.Listener() {
                @Override
                public void onReceiveAd(NativeAdDetails ad) {
                    add(ad);
                }

                @Override
                public void onFailedToReceiveAd(String error) {

                }
            });
        }
        showAd2();
    }

    /**
     * Only loads ads into arrayList. Callers display them with showAd3.
     */
    public StartappBanner(String appId, int numAd, Context context) {
        this(appId, null, numAd, context);
    }

    @Override
    protected void bind(final NativeAdDetails ad, RelativeLayout relativeLayout, final Context context) {
        setViews(relativeLayout, R.id.startapp_banner_title, ad.getTitle(), R.id.startapp_banner_install, ad.getCallToAction(), R.id.startapp_banner_click, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.sendClick(context);
            }
        });
    }
}
