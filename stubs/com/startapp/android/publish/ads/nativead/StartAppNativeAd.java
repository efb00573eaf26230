package com.startapp.android.publish.ads.nativead;

import android.content.Context;

/**
 * Stand-in for the StartApp SDK's native ad loader. A load answers at once on the caller's
 * thread: one ad whose title holds the app id and a running number, or a failure for an empty app
 * id.
 */
public class StartAppNativeAd {

    private static int count;

    public interface Listener {
        void onReceiveAd(NativeAdDetails ad);

        void onFailedToReceiveAd(String error);
    }

    public StartAppNativeAd(Context context) {
    }

    public void loadAd(String appId, Listener listener) {
        if (appId == null || appId.isEmpty()) {
            listener.onFailedToReceiveAd("unknown app id");
        } else {
            listener.onReceiveAd(new NativeAdDetails("StartApp ad " + (++count) + " for " + appId));
        }
    }
}
