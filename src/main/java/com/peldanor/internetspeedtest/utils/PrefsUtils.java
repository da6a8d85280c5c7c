/*
 * Static helpers over the "settings" preferences file, whose "notification" flag DataService reads
 * on every sample.
 */
package com.peldanor.internetspeedtest.utils;

import android.content.Context;

/**
 * Flags of the app, such as "notification", in one preferences file. An absent flag reads false.
 */
public class PrefsUtils {
    private static final String PREFS = "settings";

    public static boolean getBoolean(Context context, String key) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply() updates the in-memory values at once, so the next read, such as DataService's
        // next sample, sees the new flag.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
