/*
 * Keeps per-function usage counters, on/off flags and integer settings in one private preferences
 * store, and derives a hit percentage from two of the counters. Every key joins a fixed prefix
 * from the static block with a caller-given id, so each writer and its reader meet on the same
 * key. checkDailyReset zeroes the total and hit counters when the formatted date changes, so it
 * has to run before counts are read or bumped if they are to cover the current day. A null context
 * or empty id makes each method log and return a neutral result without touching storage.
 */
package com.nordevia.iz.bb.ad;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * All members are static and there is no instance state; everything lives in the preferences store
 * named prefsName.
 */
public class UsageCounter {

    /**
     * Serves as the neutral int result, as the stored default for counters and, widened to 0.0f,
     * as hitRate's empty result.
     */
    public static final int ZERO = 0;
    public static final String logPrefix;
    public static final String prefsName;
    public static final String totalKeyPrefix;
    public static final String hitKeyPrefix;
    public static final String flagKeyPrefix;
    public static final String dismissKeyPrefix;
    public static final String lastDateKey;
    public static final String enabledKey;
    public static final String valueKeyPrefix;


    static {
        byte[] key = {};
        byte[] iv = {};

        // Fields are assigned in dependency order: each later prefix reads one assigned above it,
        // so reordering these lines would not compile.
        logPrefix = StringDecoder.decode(key, iv);
        // The decoded text is Base64 in turn, so it becomes bytes and then a String in the
        // platform default charset; enabledKey takes the same two steps and, unlike the prefixes,
        // is not built on prefsName.
        prefsName = new String(Base64.decode(StringDecoder.decode(key, iv), Base64.DEFAULT));
        totalKeyPrefix = prefsName + StringDecoder.decode(key, iv);
        // Hit keys begin with the whole total prefix, and value keys begin with the dismiss
        // prefix, which begins with the flag prefix, so a match on one prefix can also hit a
        // nested kind.
        hitKeyPrefix = totalKeyPrefix + StringDecoder.decode(key, iv);
        flagKeyPrefix = prefsName + StringDecoder.decode(key, iv);
        dismissKeyPrefix = flagKeyPrefix + StringDecoder.decode(key, iv);
        lastDateKey = prefsName + StringDecoder.decode(key, iv);
        enabledKey = new String(Base64.decode(StringDecoder.decode(key, iv), Base64.DEFAULT));
        valueKeyPrefix = dismissKeyPrefix + StringDecoder.decode(key, iv);
    }

    // Clears the total and hit counters once the stored date is no longer today.
    public static void checkDailyReset(Context context) {
        try {
            // A missing date comes back as null, which the empty check below treats as a first
            // run.
            String savedDate = ConfigGetter.getStringOrDefault(context, prefsName, lastDateKey, null, Context.MODE_PRIVATE);
            Date now = new Date();
            // A SimpleDateFormat built from a pattern alone uses the default locale and time zone,
            // so the day boundary follows local time; a fresh instance per call avoids sharing the
            // formatter across threads.
            String todayDate = new SimpleDateFormat(StringDecoder.decode(new byte[]{},
                    new byte[]{})).format(now);
            // A first run only records today and resets nothing, so counts gathered before any
            // date was stored last until the next change of day.
            if (TextUtils.isEmpty(savedDate)) {
                DebugLog.debug(StringDecoder.decode(new byte[]{},
                        new byte[]{}) + todayDate);
                PrefsWriter.storeString(context, prefsName, lastDateKey, todayDate, Context.MODE_PRIVATE);
                return;
            }
            // Plain string equality is used, so any change in the formatted text counts as a new
            // day and triggers the reset, including the clock moving backwards.
            if (savedDate.equals(todayDate)) {
                DebugLog.debug(StringDecoder.decode(new byte[]{},
                        new byte[]{}) + todayDate);
                return;
            }

            // Reads the whole store directly, so this scan finds counters only if ConfigGetter and
            // PrefsWriter use the same preferences file named prefsName.
            Map<String, ?> allPrefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getAll();
            for (Map.Entry<String, ?> entry : allPrefs.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                // Because hit keys already contain totalKeyPrefix, the first test alone catches
                // both kinds. Counters are set to zero rather than removed, so getTotal and
                // getHits return 0 afterwards either way.
                if (!TextUtils.isEmpty(key) && (key.contains(totalKeyPrefix) || key.contains(hitKeyPrefix))) {
                    DebugLog.debug(StringDecoder.decode(new byte[]{},
                            new byte[]{}) + key + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + value);
                    PrefsWriter.putInt(context, prefsName, key, ZERO, Context.MODE_PRIVATE);
                }
            }
            // The date is written only after the loop. If an exception escapes mid-loop, it is
            // printed and swallowed, the old date stays, and the next call retries the reset.
            PrefsWriter.storeString(context, prefsName, lastDateKey, todayDate, Context.MODE_PRIVATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Percentage of hits over the total count; 0 when either count is 0.
    public static float hitRate(Context context, String functionId) {
        if (context == null || TextUtils.isEmpty(functionId)) {
            DebugLog.debug(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            return ZERO;
        }

        int total = getTotal(context, functionId);
        int hits = getHits(context, functionId);
        // A zero in either count returns 0 and avoids dividing by zero. Example: 3 hits over 12
        // totals gives 3 / 12 * 100 = 25.0. Nothing clamps the result, so 5 hits over 4 totals
        // gives 125.0.
        if (total == ZERO || hits == ZERO) {
            return ZERO;
        }
        // The cast comes before the division; int division would turn 3 / 12 into 0.
        float rate = (float) hits / total * 100;
        DebugLog.debug(logPrefix + functionId + StringDecoder.decode(new byte[]{},
                new byte[]{}) + rate);
        return rate;
    }

    public static int getTotal(Context context, String functionId) {
        if (context == null || TextUtils.isEmpty(functionId)) {
            DebugLog.debug(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            return ZERO;
        }
        int total = ConfigGetter.getInt(context, prefsName, totalKeyPrefix + functionId,ZERO, Context.MODE_PRIVATE);
        DebugLog.debug(logPrefix + functionId + StringDecoder.decode(new byte[]{},
                new byte[]{}) + total);
        return total;
    }

    public static int getHits(Context context, String functionId) {
        if (context == null || TextUtils.isEmpty(functionId)) {
            DebugLog.debug(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            return ZERO;
        }
        int hits = ConfigGetter.getInt(context, prefsName, hitKeyPrefix + functionId, ZERO, Context.MODE_PRIVATE);
        DebugLog.debug(logPrefix + functionId + StringDecoder.decode(new byte[]{},
                new byte[]{}) + hits);
        return hits;
    }

    public static boolean isEnabled(Context context) {
        if (context == null) {
            DebugLog.debug(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            return false;
        }
        // Only a stored value of exactly 1 counts as enabled; the default 0 and any other number
        // read as false.
        int enabled = ConfigGetter.getInt(context, prefsName, enabledKey, ZERO, Context.MODE_PRIVATE);
        return enabled == 1;
    }

    public static void enable(Context context) {
        if (context == null) {
            DebugLog.debug(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            return;
        }
        // Nothing in this class writes any other value to enabledKey.
        PrefsWriter.putInt(context, prefsName, enabledKey, 1, Context.MODE_PRIVATE);
    }

    public static int getValue(Context context, String keyId, int def) {
        if (context == null || TextUtils.isEmpty(keyId)) {
            DebugLog.debug(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            return def;
        }
        // def is both the guard result and the default for an absent key, so a stored value equal
        // to def cannot be told apart from no value.
        int value = ConfigGetter.getInt(context, prefsName, valueKeyPrefix + keyId, def, Context.MODE_PRIVATE);
        DebugLog.debug(logPrefix + keyId + StringDecoder.decode(new byte[]{},
                new byte[]{}) + value);
        return value;
    }

    public static boolean isAboveRate(Context context, String functionId, int rate) {
        // Returns true when the requested percentage is strictly above the current hit rate.
        // Example: rate 30 against 3 hits over 12 totals (25.0) gives true, and rate 25 gives
        // false. With no counts yet, or a null context, hitRate is 0, so any positive rate gives
        // true and 0 gives false.
        if (rate > hitRate(context, functionId)) {
            DebugLog.debug(logPrefix + functionId + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            return true;
        }
        DebugLog.debug(logPrefix + functionId + StringDecoder.decode(new byte[]{},
                new byte[]{}));
        return false;
    }

    public static void setValue(Context context, String keyId, int value) {
        if (context == null || TextUtils.isEmpty(keyId)) {
            DebugLog.debug(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            return;
        }
        DebugLog.debug(logPrefix + keyId + StringDecoder.decode(new byte[]{},
                new byte[]{}) + value);
        // These ints are not cleared by checkDailyReset unless the full key happens to contain the
        // total or hit prefix.
        PrefsWriter.putInt(context, prefsName, valueKeyPrefix + keyId, value, Context.MODE_PRIVATE);
    }

    public static void setFlag(Context context, String functionId, boolean flag) {
        if (context == null || TextUtils.isEmpty(functionId)) {
            DebugLog.debug(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            return;
        }
        // Flags and dismiss marks are booleans that read back as false until set.
        PrefsWriter.putBoolean(context, prefsName, flagKeyPrefix + functionId, flag, Context.MODE_PRIVATE);
    }

    public static void setDismissed(Context context, String functionId, boolean dismissed) {
        if (context == null || TextUtils.isEmpty(functionId)) {
            DebugLog.debug(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            return;
        }
        PrefsWriter.putBoolean(context, prefsName, dismissKeyPrefix + functionId, dismissed, Context.MODE_PRIVATE);
    }

    public static boolean isFlagged(Context context, String functionId) {
        if (context == null || TextUtils.isEmpty(functionId)) {
            DebugLog.debug(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            return false;
        }
        return ConfigGetter.getBoolean(context, prefsName, flagKeyPrefix + functionId, false, Context.MODE_PRIVATE);
    }

    public static boolean isDismissed(Context context, String functionId) {
        if (context == null || TextUtils.isEmpty(functionId)) {
            DebugLog.debug(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            return false;
        }
        return ConfigGetter.getBoolean(context, prefsName, dismissKeyPrefix + functionId, false, Context.MODE_PRIVATE);
    }

    public static void recordHit(Context context, String functionId) {
        if (context == null || TextUtils.isEmpty(functionId)) {
            DebugLog.debug(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            return;
        }
        // An unset counter starts from 0. Reading and writing are separate calls, and a counter at
        // Integer.MAX_VALUE would wrap to Integer.MIN_VALUE.
        int hits = ConfigGetter.getInt(context, prefsName, hitKeyPrefix + functionId, ZERO, Context.MODE_PRIVATE);
        DebugLog.debug(logPrefix + functionId + StringDecoder.decode(new byte[]{},
                new byte[]{}) + hits);
        PrefsWriter.putInt(context, prefsName, hitKeyPrefix + functionId, hits + 1, Context.MODE_PRIVATE);
    }

    public static void recordTotal(Context context, String functionId) {
        if (context == null || TextUtils.isEmpty(functionId)) {
            DebugLog.debug(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            return;
        }
        // This counter is bumped independently of the hit counter, so hitRate stays at or below
        // 100 only when each recordHit is matched by a recordTotal since the last reset.
        int total = ConfigGetter.getInt(context, prefsName, totalKeyPrefix + functionId, ZERO, Context.MODE_PRIVATE);
        DebugLog.debug(logPrefix + functionId + StringDecoder.decode(new byte[]{},
                new byte[]{}) + total);
        PrefsWriter.putInt(context, prefsName, totalKeyPrefix + functionId, total + 1, Context.MODE_PRIVATE);
    }
}
