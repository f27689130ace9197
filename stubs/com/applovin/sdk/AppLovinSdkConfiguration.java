package com.applovin.sdk;

/**
 * Stand-in for the AppLovin ad SDK's configuration: no consent dialog state is known here.
 */
public class AppLovinSdkConfiguration {
    public enum ConsentDialogState { UNKNOWN, APPLIES, DOES_NOT_APPLY }

    public ConsentDialogState getConsentDialogState() {
        return ConsentDialogState.UNKNOWN;
    }
}
