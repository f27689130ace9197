package com.applovin.adview;

import android.app.Activity;

/**
 * Stand-in for the AppLovin ad SDK's full-screen ad activity, an ad service that is not rebuilt
 * here: a plain Activity.
 */
public class AppLovinFullscreenActivity extends Activity {
}
