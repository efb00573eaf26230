package com.startapp.android.publish.ads.banner;

/**
 * Stand-in for the StartApp SDK's banner, used only as a field's type.
 */
public class Banner {
}
