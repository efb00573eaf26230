package com.startapp.android.publish.ads.nativead;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the StartApp SDK's native ad, as StartAppNativeAd hands it out.
 */
public class NativeAdDetails {

    private final String title;

    NativeAdDetails(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getCallToAction() {
        return "Install";
    }

    public void sendClick(Context context) {
        Log.i("StartApp", "native ad clicked: " + title);
    }
}
