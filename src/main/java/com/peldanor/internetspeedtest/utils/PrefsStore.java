/*
 * Saves and reads one JSON string under a single key of the "photos" preferences file; each save
 * replaces the previous string.
 */
package com.peldanor.internetspeedtest.utils;

import android.content.Context;

/**
 * Keeps the photo list as JSON. "" means that none is stored.
 */
public class PrefsStore {
    private static final String PREFS = "photos";
    private static final String PHOTO_JSON = "photo_json";

    public static void savePhotoJson(Context context, String json) {
        // apply() writes to disk in the background, but a getPhotoJson call right after already
        // sees the new value.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(PHOTO_JSON, json).apply();
    }

    public static String getPhotoJson(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(PHOTO_JSON, "");
    }
}
