/*
 * Holds three ad placement id strings in static fields that are not final, so other code may
 * reassign them before ads are requested.
 */
package com.peldanor.internetspeedtest;

/**
 * Placement ids of the app's ads.
 */
public class AdConfig {
    public static String nativePlacementId = "NATIVE_PLACEMENT_ID";
    public static String interstitialPlacementId = "INTERSTITIAL_PLACEMENT_ID";
    public static String nativeAdId = "GRAPH_NATIVE_PLACEMENT_ID";
}
