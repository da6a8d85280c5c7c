/*
 * Native ad callbacks for the graph fragment. When the fragment's current ad loads, onAdLoaded
 * hands it to SpeedGraphFragment.showNativeAd.
 */
package com.peldanor.internetspeedtest.ui;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

/**
 * Native ad callbacks for SpeedGraphFragment. Only onAdLoaded does anything.
 */
class GraphNativeAdListener implements NativeAdListener {
    final SpeedGraphFragment fragment;

    GraphNativeAdListener(SpeedGraphFragment speedGraphFragment) {
        fragment = speedGraphFragment;
    }

    /**
     * An ad is shown only if it is the fragment's current nativeAd.
     */
    @Override
    public void onAdLoaded(Ad ad) {
        // The identity check ignores a callback for an ad the fragment no longer holds, so only
        // its current ad is shown.
        if (fragment.nativeAd != null && fragment.nativeAd == ad) {
            fragment.showNativeAd(fragment.nativeAd);
        }
    }

    /**
     * Errors are ignored, so a failed load leaves the ad area as it was.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }
}
