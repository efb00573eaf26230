package com.appnext.appnextsdk.API;

/**
 * Stand-in for the Appnext SDK's native ad, as AppnextAPI hands it out.
 */
public class AppnextAd {

    private final String adTitle;

    AppnextAd(String adTitle) {
        this.adTitle = adTitle;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public String getButtonText() {
        return "Install";
    }
}
