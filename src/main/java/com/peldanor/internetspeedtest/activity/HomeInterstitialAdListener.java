package com.peldanor.internetspeedtest.activity;

import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * Interstitial callbacks for HomeActivity. Only dismissal does anything; the other callbacks are
 * empty.
 */
class HomeInterstitialAdListener implements InterstitialAdListener {
    final HomeActivity homeActivity;

    HomeInterstitialAdListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
        }

    /**
     * Dismissal takes the place of the direct navigation in onOptionsItemSelected, so settings
     * still opens after the ad. Reloading right away readies an ad for the next menu tap.
     */
    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Interstitial dismissed callback
        Intent intent = new Intent(this.homeActivity, SettingsActivity.class);

        this.homeActivity.startActivity(intent);
        this.homeActivity.interstitialAd.loadAd();

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Ad error callback
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Interstitial ad is loaded and ready to be displayed
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Ad clicked callback
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Ad impression logged callback
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        // Interstitial displayed callback
    }
}
