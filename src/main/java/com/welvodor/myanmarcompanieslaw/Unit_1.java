/*
 * Shows one unit of the text with three parts: a banner ad at the bottom when a network is
 * available, a custom action bar titled with the unit's English description, and a fragment that
 * receives the unit's intent extras. The MyanEng preference decides which fragment is used. The
 * font comes from the static MyAudio.ZawGyiFont, which the splash screen sets, so this screen
 * depends on that setup having run. The class also receives banner ad callbacks, none of which do
 * anything.
 */
package com.welvodor.myanmarcompanieslaw;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;

import java.util.List;

public class Unit_1 extends AppCompatActivity implements MaxAdViewAdListener {

    /**
     * Created only when online; it stays null otherwise.
     */
    private MaxAdView adView;

    private DrawerLayout mDrawerLayout;
    private CustomAdapter2 adapter;
    private ActionBarDrawerToggle mDrawerToggle;
    int arr_resID = 0;
    private CharSequence mDrawerTitle;
    private CharSequence mTitle;
    String[] UnitArray2 = null;
    String[] menutitles;
    String[] unittitles;
    TypedArray menuIcons;
    private List<RowItem2> rowItems;
    private ListView mDrawerList;
    /**
     * Public and static, so these are shared by every instance and reachable from other classes.
     */
    public static int scrollX=0;
    public static int scrollY=0;


    MediaPlayer mediaPlayer = null;
    Typeface typeFace = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.unit_layout_default_2);


        // Offline, the banner container is hidden so it takes no space. Online, the ad view is
        // built, added to it and asked to load.
        boolean isOnline = MyUtilities.isOnline(this);
        if (!isOnline) {
            RelativeLayout layout = (RelativeLayout) findViewById(R.id.banner_container);
            layout.setVisibility(View.GONE);
        } else {
            String adUnitId = getResources().getString(R.string.banner_ad_unit_id);

            // The ad unit id comes from the banner_ad_unit_id string resource; this activity is
            // passed as the context.
            adView = new MaxAdView( adUnitId, this );

            adView.setListener( this );

            // Stretch to the width of the screen for banners to be fully functional
            int height = getResources().getDimensionPixelSize( R.dimen.banner_height );
            adView.setLayoutParams( new FrameLayout.LayoutParams( FrameLayout.LayoutParams.MATCH_PARENT, height) );

            // Set background or background color for banners to be fully functional
            String background_color = getResources().getString( R.string.ad_background_color );
            // parseColor throws IllegalArgumentException if the ad_background_color string is not
            // a valid color such as #RRGGBB.
            adView.setBackgroundColor( Color.parseColor(background_color) );
            final ViewGroup rootView = (ViewGroup) findViewById(R.id.banner_container );
            rootView.addView( adView );

            // Loading is asynchronous; results arrive through the listener methods below.
            adView.loadAd();
        }

        // Each extra is null if the caller did not put it, and those nulls pass unchanged into the
        // title and the fragment arguments.
        String unit_chap_items = getIntent().getStringExtra( "unit_chap_items" );
        String unit_eng_desc = getIntent().getStringExtra( "unit_eng_desc" );
        String unit_eng_desc2 = getIntent().getStringExtra( "unit_eng_desc2" );
        String unit_myan_desc = getIntent().getStringExtra( "unit_myan_desc" );
        String unit_no = getIntent().getStringExtra( "unit_no" );

        typeFace = MyAudio.ZawGyiFont;

        LayoutInflater inflator = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent; the layout params below place it at the left of the action bar.
        View v = inflator.inflate(R.layout.action_bar_2, null);
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.WRAP_CONTENT,
                ActionBar.LayoutParams.WRAP_CONTENT,
                Gravity.LEFT);

                          TextView title=(TextView) v.findViewById(R.id.title);
                          // The title shows the English description even when the Myanmar fragment
                          // is chosen.
                          title.setText(unit_eng_desc);

                          title.setTypeface(typeFace);
                          title.setTextColor(Color.BLACK);
                          title.setTextSize(17);

                          // getSupportActionBar returns null if the theme has no action bar, which
                          // would throw here.
                          getSupportActionBar().setCustomView(v, params);
                          getSupportActionBar().setDisplayShowTitleEnabled(false);
                          getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                          // The default title and up arrow are turned off so only the custom view
                          // shows.
                          getSupportActionBar().setDisplayShowCustomEnabled(true);

                          MyUtilities utilities = new MyUtilities();
                          // English mode gets PunctuationFragment2 with five arguments, including
                          // unit_eng_desc2. The other branch builds PunctuationFragment with the
                          // same keys minus unit_eng_desc2.
                          if(TextUtils.equals(utilities.getPreferenceValue(Unit_1.this, "MyanEng"),"Eng")){

                  FragmentManager fragmentManager = getFragmentManager();
                  FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                  PunctuationFragment2 pcFragment2 = new PunctuationFragment2();

                  Bundle args2 = new Bundle();
                  args2.putString("unit_chap_items", unit_chap_items);
                  args2.putString("unit_eng_desc", unit_eng_desc);
                  args2.putString("unit_eng_desc2", unit_eng_desc2);
                  args2.putString("unit_myan_desc", unit_myan_desc);
                  args2.putString("unit_no", unit_no);
                  pcFragment2.setArguments(args2);

                  // replace removes any fragment already in layout_id_2, so a recreated activity
                  // shows one fragment rather than a stack.
                  fragmentTransaction.replace(R.id.layout_id_2, pcFragment2);
                  fragmentTransaction.commit();

             } else{
                              PunctuationFragment pcFragment = new PunctuationFragment();
                              FragmentManager fragmentManager = getFragmentManager();
                              FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

                              Bundle args2 = new Bundle();
                              args2.putString("unit_chap_items", unit_chap_items);
                              args2.putString("unit_eng_desc", unit_eng_desc);
                              args2.putString("unit_myan_desc", unit_myan_desc);
                              args2.putString("unit_no", unit_no);
                              pcFragment.setArguments(args2);

                              fragmentTransaction.replace(R.id.layout_id_2, pcFragment);
                             fragmentTransaction.commit();
           }
    }


    /**
     * The listener methods below only satisfy the interface; no ad event changes the screen.
     */
    @Override
    public void onAdLoaded(MaxAd maxAd)   {
        // Banner ad is ready to be shown.
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error)   {
        // Banner ad failed to load.
    }

    @Override
    public void onAdClicked(MaxAd maxAd)   {
        // Banner ad is clicked.
    }

    @Override
    public void onAdExpanded(MaxAd maxAd)   {
        // Banner ad expanded.
    }

    @Override
    public void onAdCollapsed(MaxAd maxAd)   {
        // Banner ad collapsed.
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd,MaxError maxError) {
        // Ad failed to display.
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        // Ad displayed.
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // Ad hidden.
    }

    /**
     * Returns true only when an active network exists and reports itself connected. A null active
     * network gives false.
     */
    public boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        return false;
    }

}
