package com.appspot.sohguanh.AudioConfig;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.appnext.appnextsdk.API.AppnextAPI;
import com.appnext.appnextsdk.API.AppnextAd;

/**
 * Loads Appnext native ads and binds one at a time to views with the appnext_banner ids, as
 * AvocarrotBanner does for Avocarrot.
 */
public class AppnextBanner extends NativeBanner<AppnextAd> {

    private final AppnextAPI appnextAPI;

    /**
     * Loads numAd ads and shows the first in rLayout.
     */
    public AppnextBanner(String placementId, RelativeLayout rLayout, int numAd, Context context) {
        super(rLayout, context);
        appnextAPI = new AppnextAPI(context, placementId);
        appnextAPI.setAdListener(new AppnextAPI.AppnextAdListener() {
            @Override
            public void onAdLoaded(AppnextAd ad) {
                add(ad);
            }

            @Override
            public void onError(String error) {

            }
        });
        for (int i = 0; i < numAd; i++) {
            appnextAPI.loadAd();
        }
        showAd2();
    }

    /**
     * Only loads ads into arrayList. Callers display them with showAd3.
     */
    public AppnextBanner(String placementId, int numAd, Context context) {
        this(placementId, null, numAd, context);
    }

    @Override
    protected void bind(final AppnextAd ad, RelativeLayout relativeLayout, Context context) {
        setViews(relativeLayout, R.id.appnext_banner_title, ad.getAdTitle(), R.id.appnext_banner_install, ad.getButtonText(), R.id.appnext_banner_click, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appnextAPI.adClicked(ad);
            }
        });
    }
}
