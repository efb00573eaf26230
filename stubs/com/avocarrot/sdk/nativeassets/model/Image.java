package com.avocarrot.sdk.nativeassets.model;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for the Avocarrot SDK's ad image; the stand-in ads carry none.
 */
public interface Image {
    int getWidth();

    int getHeight();

    Drawable getDrawable();
}
