package com.appspot.sohguanh.AudioConfig;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * What the Appnext, StartApp, Adcash, Facebook and house banners share: the loaded ads and their
 * rotation through one layout. Each subclass loads its ads with add and binds one in bind.
 */
public abstract class NativeBanner<T> {

    public ArrayList<T> arrayList = new ArrayList<>();
    public boolean loaded;
    private int currAdNumber;
    private final RelativeLayout relativeLayout;
    private final Context context;

    /**
     * A null rLayout makes a banner that only loads, for showAd3 calls with other layouts.
     */
    protected NativeBanner(RelativeLayout rLayout, Context context) {
        relativeLayout = rLayout;
        this.context = context;
    }

    /** Called from a network's load callback with each ad it delivers. */
    protected void add(T ad) {
        loaded = true;
        arrayList.add(ad);
    }

    /**
     * Shows the next ad from arrayList in the constructor's layout, cycling through them. An empty
     * list leaves the views untouched.
     */
    public void showAd2() {
        if (!arrayList.isEmpty()) {
            if (currAdNumber >= arrayList.size()) {
                currAdNumber = 0;
            }
            showAd3(arrayList.get(currAdNumber++), relativeLayout, context);
        }
    }

    /**
     * Binds the given ad to views in the given layout without touching the rotation index. It does
     * nothing unless all three arguments are non-null.
     */
    public void showAd3(T ad, RelativeLayout relativeLayout, Context context) {
        if (ad != null && relativeLayout != null && context != null) {
            bind(ad, relativeLayout, context);
        }
    }

    protected abstract void bind(T ad, RelativeLayout relativeLayout, Context context);

    /**
     * Shows a title and a call to action, and sends clicks on the button and on the click view to
     * the ad.
     */
    protected static void setViews(RelativeLayout relativeLayout, int titleId, String title, int installId, String callToAction, int clickId, View.OnClickListener click) {
        ((TextView) relativeLayout.findViewById(titleId)).setText(title);
        Button b = (Button) relativeLayout.findViewById(installId);
        b.setText(callToAction);
        b.setOnClickListener(click);
        relativeLayout.findViewById(clickId).setOnClickListener(click);
    }
}
