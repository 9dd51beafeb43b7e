/*
 * One-shot writers that each put a single string, int or boolean into a named SharedPreferences
 * file.
 */
package com.nordevia.iz.bb.ad;

import android.content.Context;

public class PrefsWriter {

    public static void storeString(Context context, String name, String key, String value, int mode) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // an immediate read already sees the value.
        context.getSharedPreferences(name, mode).edit().putString(key, value).apply();
    }

    public static void putInt(Context context, String name, String key, int value, int mode) {
        context.getSharedPreferences(name, mode).edit().putInt(key, value).apply();
    }

    public static void putBoolean(Context context, String name, String key, boolean value, int mode) {
        context.getSharedPreferences(name, mode).edit().putBoolean(key, value).apply();
    }
}
