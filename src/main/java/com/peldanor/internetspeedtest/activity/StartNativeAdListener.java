package com.peldanor.internetspeedtest.activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

/**
 * Native ad callbacks for Start_Activity. Only onAdLoaded does anything.
 */
class StartNativeAdListener implements NativeAdListener {
    final Start_Activity activity;

    StartNativeAdListener(Start_Activity activity) {
        this.activity = activity;
        }

    /**
     * An ad is shown only if it is the same object as activity.nativeAd. A callback for a replaced
     * ad, or one arriving while nativeAd is null, is dropped.
     */
    @Override
    public void onAdLoaded(Ad ad) {
        // Native ad finished downloading all assets and is ready to show in your app.
        // Race condition, load() called again before last ad was displayed
        if (this.activity.nativeAd == null || this.activity.nativeAd != ad) {
            // Not the current ad; ignore it
        }
        else
            // Inflate Native Ad into Container
            this.activity.showNativeAd(this.activity.nativeAd);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Native ad failed to load
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Native ad clicked
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Native ad impression
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        // Native ad finished downloading all assets

    }
}
