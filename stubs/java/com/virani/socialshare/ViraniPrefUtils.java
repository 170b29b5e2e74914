/*
 * Working replacement for the social-share helper library, which is in no registry: preferences,
 * store page, share, links and connectivity, written from the app's calls.
 */
package com.virani.socialshare;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept in the app's own preferences file, so they last across screens and restarts.
 */
public class ViraniPrefUtils {
    private final SharedPreferences preferences;

    public ViraniPrefUtils(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Null when the key was never written.
     */
    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
