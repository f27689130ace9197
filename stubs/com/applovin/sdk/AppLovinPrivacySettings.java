package com.applovin.sdk;

import android.content.Context;

/**
 * Stand-in for the AppLovin ad SDK's privacy settings: with no ad service here they go nowhere.
 */
public class AppLovinPrivacySettings {
    public static void setIsAgeRestrictedUser(boolean isAgeRestrictedUser, Context context) {
    }

    public static void setDoNotSell(boolean doNotSell, Context context) {
    }

    public static void setHasUserConsent(boolean hasUserConsent, Context context) {
    }
}
