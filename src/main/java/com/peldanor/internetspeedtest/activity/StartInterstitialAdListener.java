package com.peldanor.internetspeedtest.activity;

import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * Interstitial callbacks for Start_Activity. Only dismissal does anything.
 */
class StartInterstitialAdListener implements InterstitialAdListener {
    final Start_Activity activity;

    StartInterstitialAdListener(Start_Activity activity) {
        this.activity = activity;
        }

    /**
     * Opens HomeActivity with the same flag as the no-ad path in StartButtonListener, then reloads
     * so a later start tap can show an ad again.
     */
    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Interstitial dismissed callback
        Intent intent = new Intent(this.activity, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        this.activity.startActivity(intent);
        this.activity.interstitialAd.loadAd();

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
