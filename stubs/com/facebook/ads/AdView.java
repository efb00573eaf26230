package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK's banner view, used only as a field's type.
 */
public class AdView {
}
