package com.applovin.mediation;

/** Stand-in for the AppLovin MAX ad SDK's error. */
public interface MaxError {
}
