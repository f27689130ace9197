/*
 * A static connectivity check plus string preferences stored in a single SharedPreferences file
 * named "EnterRegCode", with defaults applied on read.
 */
package com.welvodor.myanmarcompanieslaw;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

public class MyUtilities {
 
    /**
     * True only when an active network exists and reports itself connected; no active network
     * counts as offline.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public void storePreferenceKeyValue(Context context, String preference, String value) {
        // All keys share the "EnterRegCode" file, and commit writes synchronously.
        SharedPreferences sp = context.getSharedPreferences("EnterRegCode", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(preference, value);
        editor.commit();
    }

    public String getPreferenceValue(Context context, String preference) {
        SharedPreferences sp = context.getSharedPreferences("EnterRegCode", Context.MODE_PRIVATE);
        String value = sp.getString(preference, "");
        // A missing key and a stored empty string are treated the same: "TextSize" defaults to
        // "14" and every other key to "".
        if (TextUtils.equals(value, "") || TextUtils.equals(value, null)) {
            if(TextUtils.equals(preference, "TextSize")) {
                value = "14";
            } else {
                value = "";
            }
        }
        return value;
    }

}
