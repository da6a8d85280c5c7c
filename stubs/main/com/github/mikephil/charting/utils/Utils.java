// Stand-in for the MPAndroidChart chart library (not served here; a renderer is not rebuilt):
// helpers.
package com.github.mikephil.charting.utils;

import android.os.Build;

public abstract class Utils {
    /** The device's SDK level. */
    public static int d() {
        return Build.VERSION.SDK_INT;
    }
}
