/*
 * Wraps one private SharedPreferences file, named by the caller, with getters and setters for int
 * and boolean values. Each getter returns the given default when the key has never been stored.
 */
package com.camera.edit.mtwo.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings kept in the SharedPreferences file of the given name.
 */
public final class FilterRecorder {

    private final SharedPreferences preferences;

    public FilterRecorder(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        // apply saves in the background, but a later read on this object already returns the new
        // value; putBoolean behaves the same.
        preferences.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
