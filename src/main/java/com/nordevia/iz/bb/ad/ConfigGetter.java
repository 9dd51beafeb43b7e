/*
 * Typed readers over a string-valued preference store. Each typed getter fetches the raw string
 * through getString, which returns null for a null context or an empty name or key and otherwise
 * delegates to PrefsStore.getValue. The getter then converts the string and falls back to the
 * caller's default when the value is null or conversion throws. getString is a static synchronized
 * method, so lookups from all getters are serialized on the class, while conversion runs outside
 * that lock.
 */
package com.nordevia.iz.bb.ad;

import android.content.Context;
import android.text.TextUtils;

public class ConfigGetter{

    /**
     * A null value keeps the default. Any other value yields true only if it equals one of two
     * decoded constants, and false otherwise, never the default.
     */
    public static boolean getBoolean(Context context,String name, String key, boolean defaultValue, int mode){
        try{
            String value = getString(context,name, key, mode);
            if(value != null){
                defaultValue =
                        StringDecoder.decode(new byte[]{},
                        new byte[]{}).equals(value)
                        || StringDecoder.decode(new byte[]{},
                        new byte[]{}).equals(value);
            }
        }catch(Exception e){
            return defaultValue;
        }
        return defaultValue;
    }

    /**
     * Only the first character is used. An empty stored string makes charAt throw, which is
     * caught, so the default is returned.
     */
    public static char getChar(Context context,String name, String key, char defaultValue, int mode){
        try{
            String value = getString(context,name, key, mode);
            if(value != null){
                defaultValue = value.charAt(0);
            }
        }catch(Exception e){
            return defaultValue;
        }
        return defaultValue;
    }

    /**
     * Both catch blocks return the default, so a parse failure and any other failure behave the
     * same. For example, "1.5" gives 1.5 and "abc" gives the default.
     */
    public static double getDouble(Context context,String name, String key, double defaultValue, int mode){
        try{
            String value = getString(context,name, key, mode);
            if(value != null){
                defaultValue = Double.parseDouble(value);
            }
        }catch(NumberFormatException nfe) {
            return defaultValue;
        }catch(Exception e){
            return defaultValue;
        }
        return defaultValue;
    }

    public static float getFloat(Context context, String name, String key, float defaultValue, int mode){
        try{
            String value = getString(context,name, key, mode);
            if(value != null){
                defaultValue = Float.parseFloat(value);
            }
        }catch(NumberFormatException nfe) {
            return defaultValue;
        }catch(Exception e){
            return defaultValue;
        }
        return defaultValue;
    }

    /**
     * Integer.parseInt rejects decimals and out-of-range text, so "42" gives 42, while "4.2" or
     * "3000000000" fall back to the default.
     */
    public static int getInt(Context context, String name, String key, int defaultValue, int mode){
        try{
            String value = getString(context,name, key, mode);
            if(value != null){
                defaultValue = Integer.parseInt(value);
            }
        }catch(Exception e){
            return defaultValue;
        }
        return defaultValue;
    }

    /**
     * The mode is passed unchanged to PrefsStore, and the null return for bad arguments is what
     * makes every typed getter use its default.
     */
    public synchronized static String getString(Context context,String name, String key, int mode){
        if(context == null || TextUtils.isEmpty(name) || TextUtils.isEmpty(key)){
            return null;
        }
        return PrefsStore.getValue(context,name, key, mode);
    }

    /**
     * Same pattern as getDouble, but with Long.parseLong, so fractional text returns the default.
     */
    public static long getLong(Context context,String name, String key, long defaultValue, int mode){
        try{
            String value = getString(context,name, key, mode);
            if(value != null){
                defaultValue = Long.parseLong(value);
            }
        }catch(NumberFormatException nfe) {
            return defaultValue;
        }catch(Exception e){
            return defaultValue;
        }
        return defaultValue;
    }

    /**
     * Only null triggers the default: a stored empty string is returned as is.
     */
    public static String getStringOrDefault(Context context, String name, String key, String defaultValue, int mode){
        try {
            String value = getString(context, name, key, mode);
            if (value != null) {
                return value;
            } else {
                return defaultValue;
            }
        }catch (Exception e){
            return defaultValue;
        }
    }

}
