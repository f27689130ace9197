package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the Audience Network ad SDK, an ad service that is not rebuilt here: it sets up
 * nothing.
 */
public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
