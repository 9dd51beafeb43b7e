/*
 * Prints each message with `android.util.Log.println` at the given priority, using `DEFAULT_TAG`
 * when the tag is null.
 */
package com.nordevia.iz.bb.ad;

import android.util.Log;

public class AndroidLogPrinter implements LogDelegate {
    public static final String DEFAULT_TAG = StringCodec.decode(new byte[]{}, new byte[]{});

    @Override
    public void println(int priority, String tag, String message) {
        CommonUtils.requireNonNull(message);
        Log.println(priority, tag == null ? DEFAULT_TAG : tag, message);
    }
}
