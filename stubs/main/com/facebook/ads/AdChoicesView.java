// Stand-in for the ad service's AdChoicesView (the ad SDK is not rebuilt here): a plain view.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * Draws nothing and ignores the ad; the SDK's view shows that ad's AdChoices icon.
 */
public class AdChoicesView extends View {
    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
    }
}
