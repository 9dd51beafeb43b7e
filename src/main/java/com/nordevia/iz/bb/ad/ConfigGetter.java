package com.nordevia.iz.bb.ad;

import android.content.Context;
import android.text.TextUtils;

public class ConfigGetter{

    public static boolean getBoolean(Context context,String key, String valuePrefix, boolean defaultValue, int listenerKey){
        try{
            String value = getString(context,key, valuePrefix, listenerKey);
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

    public static char getChar(Context context,String key, String valuePrefix, char defaultValue, int listenerKey){
        try{
            String value = getString(context,key, valuePrefix, listenerKey);
            if(value != null){
                defaultValue = value.charAt(0);
            }
        }catch(Exception e){
            return defaultValue;
        }
        return defaultValue;
    }

    public static double getDouble(Context context,String key, String valuePrefix, double defaultValue, int listenerKey){
        try{
            String value = getString(context,key, valuePrefix, listenerKey);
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

    public static float getFloat(Context context, String key, String valuePrefix, float defaultValue, int listenerKey){
        try{
            String value = getString(context,key, valuePrefix, listenerKey);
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

    public static int getInt(Context context, String key, String valuePrefix, int defaultValue, int listenerKey){
        try{
            String value = getString(context,key, valuePrefix, listenerKey);
            if(value != null){
                defaultValue = Integer.parseInt(value);
            }
        }catch(Exception e){
            return defaultValue;
        }
        return defaultValue;
    }

    public synchronized static String getString(Context context,String key, String valuePrefix, int listenerKey){
        if(context == null || TextUtils.isEmpty(key) || TextUtils.isEmpty(valuePrefix)){
            return null;
        }
        return PrefsStore.getValue(context,key, valuePrefix, listenerKey);
    }

    public static long getLong(Context context,String key, String valuePrefix, long defaultValue, int listenerKey){
        try{
            String value = getString(context,key, valuePrefix, listenerKey);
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

    public static String getStringOrDefault(Context context, String key, String valuePrefix, String defaultValue, int listenerKey){
        try {
            String value = getString(context, key, valuePrefix, listenerKey);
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
