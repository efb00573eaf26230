package com.avocarrot.sdk.nativeassets.model;

/**
 * Stand-in for the Avocarrot SDK's ad assets: a text and a call to action, with no icon and no
 * rating.
 */
public class NativeAssets {

    private final String text;

    public NativeAssets(String text) {
        this.text = text;
    }

    public Image getIcon() {
        return null;
    }

    public String getText() {
        return text;
    }

    public Rating getRating() {
        return null;
    }

    public String getCallToAction() {
        return "Install";
    }
}
