/*
 * Resolves a resource identifier for a key through PackageUtils.getResourceId. When omitted, the
 * resource type defaults to a decoded constant and the package defaults to the context's own
 * package name.
 */
package com.nordevia.iz.bb.ad;

import android.content.Context;

public class ConfigIntReader{

    public static int getInt(Context context, String key){
        return getInt(context, key, StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }


    /**
     * A null context returns -1 here, before getPackageName could be called on it.
     */
    public static int getInt(Context context, String key, String type){
        if(context == null)
            return -1;
        return getInt(context, key, type, context.getPackageName());
    }

    public static int getInt(Context context, String key, String type, String packageName){
        return PackageUtils.getResourceId(context, key, type, packageName);
    }

    /**
     * Passes the same decoded type as the two-argument getInt, so both return the same identifier.
     */
    public static int getIntOrDefault(Context context, String key){
        return getInt(context, key, StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }

}
