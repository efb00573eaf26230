package com.adcash.mobileads;

import android.content.Context;

/**
 * Stand-in for the Adcash SDK's entry point: there is no ad service here, so init does nothing.
 */
public class Adcash {

    public static void initialize(Context context) {
    }
}
