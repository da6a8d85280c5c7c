/*
 * Hosts the main tabbed screen and the route to settings. onCreate starts an interstitial ad load,
 * ignoring any failure. setupViews then starts DataService when its static flag says it is not
 * running, sends a broadcast and binds a three-page ViewPager to the tab strip.
 * HomeInterstitialAdListener reads the interstitialAd field. The settings menu item either shows a
 * loaded ad, whose dismissal opens SettingsActivity and reloads the ad, or opens SettingsActivity
 * at once.
 */
package com.peldanor.internetspeedtest.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.InterstitialAd;
import com.google.android.material.tabs.TabLayout;
import com.peldanor.internetspeedtest.AdConfig;
import com.peldanor.internetspeedtest.R;
import com.peldanor.internetspeedtest.service.DataService;
import com.peldanor.internetspeedtest.ui.HistoryFragment;
import com.peldanor.internetspeedtest.ui.RotateValues;
import com.peldanor.internetspeedtest.ui.SpeedGraphFragment;

public class HomeActivity extends AppCompatActivity
{
    ViewPager viewPager;
    HomePagerAdapter pagerAdapter;
    private TabLayout tabLayout;
    LinearLayout exitLayout;
    TextView titleView, textView, exitView, yesView;
    Toolbar toolbar;
    /**
     * Stays null if construction in onCreate throws, which is why onOptionsItemSelected checks it
     * before use.
     */
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // An exception from ad setup is dropped here, so setupViews still runs and the screen
        // builds without an ad.
        try {
            interstitialAd = new InterstitialAd(HomeActivity.this, AdConfig.interstitialPlacementId);
            // Set a listener to get notified on changes or when the user interact with the ad.
            interstitialAd.setAdListener(new HomeInterstitialAdListener(this));
            interstitialAd.loadAd();

        }catch (Exception ignored){

        }

        setupViews();



    }
    /**
     * Positions 0, 1 and 2 map to RotateValues, HistoryFragment and SpeedGraphFragment, with
     * matching titles. getCount of 3 bounds the pager, so the fallbacks below are reached only for
     * positions outside that range.
     */
    private class HomePagerAdapter extends FragmentPagerAdapter {


        public HomePagerAdapter(FragmentManager fm) {

            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {

                case 0:
                    return "Speed Test";

                case 1:
                    return "History";

                case 2:

                    return "Graph";
            }
            // Positions outside 0..2 fall back to the base adapter's title.
            return super.getPageTitle(position);
        }

        @Override
        public Fragment getItem (int position){

            switch (position) {
                case 0:
                    return new RotateValues();

                case 1:
                    return new HistoryFragment();

                case 2:
                    return new SpeedGraphFragment();
            }
            return null;
        }

        @Override
        public int getCount () {
            return 3;
        }

    }

    /**
     * Must run after setContentView, because every findViewById here looks in the activity_home
     * layout.
     */
    public void setupViews()
    {

        // The service is started only when the static isRunning flag reports it is not running.
        if (!DataService.isRunning) {
            startService(new Intent(this, DataService.class));
        }

        // Bare action broadcast with no extras; any receiver registered for this action is
        // notified each time the screen is set up.
        Intent i = new Intent();
        i.setAction("com.peldanor.internetspeedtest");
        sendBroadcast(i);

        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView titleTextView = (TextView) this.toolbar.findViewById(R.id.tv_tital);
        titleTextView.setText(getResources().getString(R.string.app_name));
        setSupportActionBar(this.toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar, so these calls
        // must stay below it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);

        this.viewPager = (ViewPager) findViewById(R.id.viewpager);
        this.pagerAdapter = new HomePagerAdapter(getSupportFragmentManager());

        // The adapter is attached only when the layout provides a pager.
        if (this.viewPager != null) {
            this.viewPager.setAdapter(this.pagerAdapter);
        }
        this.tabLayout = (TabLayout) findViewById(R.id.tabs);
        // setupWithViewPager creates one tab per adapter page and labels it with getPageTitle, so
        // tab text comes from HomePagerAdapter.
        this.tabLayout.setupWithViewPager(this.viewPager);
        exitLayout=(LinearLayout)findViewById(R.id.loutExit);
        titleView=(TextView)findViewById(R.id.tvTitle);
        textView=(TextView)findViewById(R.id.tvText);
        exitView=(TextView)findViewById(R.id.tvExit);
        yesView=(TextView)findViewById(R.id.tvYes);

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the settings item gets extra handling; every item still goes to the superclass,
        // whose result is returned.
        if (id == R.id.menu_setting) {
            // With a loaded ad, the ad is shown instead of settings. HomeInterstitialAdListener
            // opens SettingsActivity when the ad is dismissed, so settings opens on both paths.
            if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            } else {
                // Ad was not loaded, then load the next activity

                Intent intent = new Intent(HomeActivity.this, SettingsActivity.class);

                HomeActivity.this.startActivity(intent);
            }

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }
}
