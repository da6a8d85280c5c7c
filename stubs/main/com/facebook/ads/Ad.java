// Stand-in for the ad service's Ad type (the ad SDK is not rebuilt here): what a listener is told about.
package com.facebook.ads;

public interface Ad {
}
