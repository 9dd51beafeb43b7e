/*
 * A process-wide switch for error, info and debug lines sent to `android.util.Log` under one
 * `TAG`. All three methods stay silent until `enable` is called, and this class never switches
 * them back off.
 */
package com.nordevia.iz.bb.ad;

import android.util.Log;

public class DebugLog {
    public static final String TAG = StringCodec.decode(new byte[]{}, new byte[]{});
    public static boolean enabled = false;

    public static void enable() {
        enabled = true;
    }

    public static void error(String message) {
        if (enabled) {
            Log.e(TAG, message);
        }
    }

    public static void info(String message) {
        if (enabled) {
            Log.i(TAG, message);
        }
    }

    public static void debug(String message) {
        if (enabled) {
            Log.d(TAG, message);
        }
    }
}
