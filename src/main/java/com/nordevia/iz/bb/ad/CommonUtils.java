/*
 * Small static helpers: a null check that throws, an empty-text test that counts null as empty, a
 * stack trace rendered to a string, and a describe that prints arrays by content.
 */
package com.nordevia.iz.bb.ad;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;

public class CommonUtils {

    public static <T> T requireNonNull(T object) {
        if (object == null) {
            throw new NullPointerException();
        }
        return object;
    }

    public static boolean isEmptyText(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static String getStackTraceString(Throwable throwable) {
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer, true));
        return writer.toString();
    }

    public static String describe(Object object) {
        if (object != null && object.getClass().isArray()) {
            // wrapped, so that arrays of primitives go through deepToString too
            String text = Arrays.deepToString(new Object[]{object});
            // Example: an int[] {1, 2} becomes "[[1, 2]]", and dropping the first and last
            // characters leaves "[1, 2]". Non-arrays and null go through String.valueOf, so null
            // gives "null".
            return text.substring(1, text.length() - 1);
        }
        return String.valueOf(object);
    }
}
