package com.mobfox.sdk.bannerads;

/**
 * Stand-in for the MobFox SDK's banner, used only as a field's type.
 */
public class Banner {
}
