package com.applovin.mediation;

/** Stand-in for the AppLovin MAX ad SDK's loaded ad. */
public interface MaxAd {
}
