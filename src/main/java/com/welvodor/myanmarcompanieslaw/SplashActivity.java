/*
 * Chooses the language and font setup from saved preferences, stores it in static MyAudio fields
 * for later screens to read, and shows the installed version. It then opens PrefaceContainer and
 * closes itself after a two-second pause on a background thread. That thread is kept in a field so
 * onDestroy can interrupt it.
 */
package com.welvodor.myanmarcompanieslaw;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

public class SplashActivity extends Activity {

    MyUtilities utilities;
    Thread splashThread;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_main);

        utilities = new MyUtilities();

        // Three cases, checked in order: MyanEng set to Eng picks the English columns and table.
        // Otherwise a FontType of Unicode, or no FontType saved yet (empty), picks the Unicode
        // Myanmar setup. Any other FontType falls to the Zawgyi setup.
        if (TextUtils.equals(utilities.getPreferenceValue(SplashActivity.this, "MyanEng"), "Eng")) {

            try {
                // A failed asset load only prints the trace, so the assignment is skipped and
                // ZawGyiFont keeps whatever value it had before.
                MyAudio.ZawGyiFont = Typeface.createFromAsset(getAssets(), "Pyidaungsu-2.5.3_Regular.ttf");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Column indexes for menu and main text differ per mode; here 8 to 10 for menus and 5
            // for main text, paired with the eng_ prefix and tbl_MainEng.
            MyAudio.menu_col_2 = 8;
            MyAudio.menu_col_3 = 9;
            MyAudio.menu_col_4 = 10;
            MyAudio.main_col = 5;
            MyAudio.main_col_s = 4;
            MyAudio.RenderFontPrefix = "eng_";
            MyAudio.MainTable = "tbl_MainEng";
        } else if (TextUtils.equals(utilities.getPreferenceValue(SplashActivity.this, "FontType"), "Unicode") || TextUtils.equals(utilities.getPreferenceValue(getApplicationContext(), "FontType"), "")) {
            try {
                MyAudio.ZawGyiFont = Typeface.createFromAsset(getAssets(), "Pyidaungsu-2.5.3_Regular.ttf");
            } catch (Exception e) {
                e.printStackTrace();
            }
            MyAudio.menu_col_2 = 2;
            MyAudio.menu_col_3 = 3;
            MyAudio.menu_col_4 = 4;
            MyAudio.main_col = 5;
            MyAudio.main_col_s = 4;
            MyAudio.RenderFontPrefix = "uni_";
            MyAudio.MainTable = "tbl_MainMyan";
        } else {
            try {
                MyAudio.ZawGyiFont = Typeface.createFromAsset(getAssets(), "ZAWGYI-ONE-20051130.TTF");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Zawgyi mode reads menu columns 5 to 7 and main column 6, but shares tbl_MainMyan
            // with the Unicode mode.
            MyAudio.menu_col_2 = 5;
            MyAudio.menu_col_3 = 6;
            MyAudio.menu_col_4 = 7;
            MyAudio.main_col = 6;
            MyAudio.main_col_s = 4;
            MyAudio.RenderFontPrefix = "zaw_";
            MyAudio.MainTable = "tbl_MainMyan";

        }

        //show App Version
        Context context = getApplicationContext();
        String versionName = null;
        PackageManager pm = context.getPackageManager();
        String packageName = context.getPackageName();
        try {
            versionName = pm.getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // The fallback keeps the label readable, giving "v not available".
            versionName = "not available";
        }
        TextView version = (TextView) findViewById(R.id.txt_version);
        version.setText("v "+versionName);

        // The static setup above is complete before this thread starts, so the next screen sees
        // the chosen font and columns.
        splashThread = new Thread() {
            public void run() {
                try {

                    // An interrupt here throws InterruptedException into the empty catch, so
                    // neither startActivity nor finish runs.
                    sleep(2000);
                    // After 2 seconds redirect to another intent
                    // Create an Intent that will start the next Activity.
                    Intent mainIntent = new Intent(getBaseContext(), PrefaceContainer.class);

                    startActivity(mainIntent);
                    SplashActivity.this.finish();

                } catch (Exception e) {

                }
            }
        };
        splashThread.start();
    }

    @Override
    protected void onDestroy() {
        // Back during the delay interrupts the sleep, so the next screen is not started.
        splashThread.interrupt();
        super.onDestroy();
    }
}
