/*
 * Application subclass that starts the ad SDKs when the process starts, keeps one MediaPlayer for
 * sound playback, holds static settings, and checks network reachability. methodStartingPlayback
 * and StopMyAudio share the mp field: starting releases any current player before making a new
 * one, and stopping releases it and clears the field. isNetworkAvailable reports its result
 * through a Handler rather than returning it.
 */
package com.welvodor.myanmarcompanieslaw;

import android.app.Application;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Handler;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.facebook.ads.AudienceNetworkAds;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class MyAudio  extends Application {
	/**
	 * Set by methodStartingPlayback and cleared only by StopMyAudio, so it stays true after a
	 * sound finishes on its own.
	 */
	private boolean playing = false;
	MediaPlayer mp = null;
	static Typeface ZawGyiFont;

	static String RenderFontPrefix = "uni_";
	static String MainTable = "tbl_MainMyan";
	static int menu_col_2 = 2;
	static int menu_col_3 = 3;
	static int menu_col_4 = 4;
	static int main_col_s = 4;
	static int main_col = 7;

	static boolean BannerAdOnOff = true;

	@Override
	public void onCreate() {
		super.onCreate();
		playing = false;

		try {

			// Application.onCreate runs before any activity, so both ad SDKs are started first;
			// any exception during setup is swallowed and startup continues.
			AudienceNetworkAds.initialize(this);
			AppLovinSdk.getInstance(this).setMediationProvider("max");
			AppLovinSdk.initializeSdk(this, new AppLovinSdk.SdkInitializationListener() {
				@Override
				public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
				{
					AppLovinPrivacySettings.setIsAgeRestrictedUser(false, MyAudio.this.getApplicationContext());
					AppLovinPrivacySettings.setDoNotSell( true , MyAudio.this.getApplicationContext());

					// Consent is recorded as false only when the consent dialog applies, and as
					// true in every other state.
					if(configuration.getConsentDialogState() == AppLovinSdkConfiguration.ConsentDialogState.APPLIES){
						AppLovinPrivacySettings.setHasUserConsent(false, MyAudio.this.getApplicationContext());
					}else if(configuration.getConsentDialogState() == AppLovinSdkConfiguration.ConsentDialogState.DOES_NOT_APPLY){
						AppLovinPrivacySettings.setHasUserConsent(true, MyAudio.this.getApplicationContext());
					}else{
						AppLovinPrivacySettings.setHasUserConsent(true, MyAudio.this.getApplicationContext());
					}

				}
			});
		}
		catch (Exception e) { }
	}

	/**
	 * url is a raw resource id for MediaPlayer.create; releasing the old player first means mp
	 * holds at most one player.
	 */
	public void methodStartingPlayback(int url) {
		if (mp != null) {
			mp.release();
			mp = null;
		}
		mp = MediaPlayer.create(this, url); // in 2nd param u have to pass your desire ringtone
		mp.setLooping(false);
		playing = true;
		mp.start();
		playing = true;
	}

	public void StopMyAudio() {
		if (mp != null) {
			mp.release();
			mp = null;
			playing = false;
		}
	}

	/**
	 * Checks reachability without blocking the caller: an inner thread issues an HTTP GET to a
	 * fixed host while the outer thread polls every 100 ms for up to timeout ms. It then sends
	 * message what 1 if a response came and 0 otherwise. For example, timeout 3000 allows about 30
	 * polls before 0 is sent, and the finally block sends a result even if the wait is
	 * interrupted.
	 */
	public void isNetworkAvailable(final Handler handler, final int timeout) {
		new Thread() {
		    // Volatile so the polling thread sees the write made by the request thread.
		    private volatile boolean responded = false;
		    @Override
		    public void run() {
		        new Thread() {
		            @Override
		            public void run() {
		                HttpGet requestForTest = new HttpGet("http://m.google.com");
		                DefaultHttpClient client = new DefaultHttpClient();
		                try {
		                    client.execute(requestForTest);
		                    // Any HTTP response, even an error status, counts as reachable; only
		                    // an exception leaves responded false.
		                    responded = true;
		                }
		                catch (Exception e) { }
		                client.getConnectionManager().shutdown();
		            }
		        }.start();

		        try {
		            int waited = 0;
		            while (!responded && (waited < timeout)) {
		                sleep(100);
		                if (!responded ) {
		                    waited += 100;
		                }
		            }
		        }
		        catch (InterruptedException e) {} // do nothing
		        finally {
		            if (!responded) { handler.sendEmptyMessage(0); }
		            else { handler.sendEmptyMessage(1); }
		        }
		    }
		}.start();
	}

	

}
