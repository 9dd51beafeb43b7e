/*
 * Reads a preference of any stored type through getAll and returns it as text, so int 42 gives
 * "42"; an absent key gives null.
 */
package com.nordevia.iz.bb.ad;

import android.content.Context;

public class PrefsStore {

    public static String getValue(Context context, String name, String key, int mode) {
        Object value = context.getSharedPreferences(name, mode).getAll().get(key);
        return value == null ? null : String.valueOf(value);
    }
}
