// Stand-in for the ad service's AdError (the ad SDK is not rebuilt here): the stand-in never fails.
package com.facebook.ads;

/**
 * Carries no error code or message, unlike the SDK's AdError.
 */
public class AdError {
}
