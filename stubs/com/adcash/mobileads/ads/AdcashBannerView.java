package com.adcash.mobileads.ads;

/**
 * Stand-in for the Adcash SDK's banner view, used only as a field's type.
 */
public class AdcashBannerView {
}
