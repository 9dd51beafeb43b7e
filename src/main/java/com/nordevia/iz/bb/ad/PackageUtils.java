/*
 * Resource helpers: a landscape check against the current configuration, and a lookup of a
 * resource id by name.
 */
package com.nordevia.iz.bb.ad;

import android.content.Context;
import android.content.res.Configuration;

public class PackageUtils {

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static int getResourceId(Context context, String name, String type, String packageName) {
        // getIdentifier returns 0 when no such resource exists.
        return context.getResources().getIdentifier(name, type, packageName);
    }
}
