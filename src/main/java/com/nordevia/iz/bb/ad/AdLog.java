/*
 * Routes ad debugging output to three sinks: the `LogRegistry` logger through the `log` overloads,
 * the switchable `DebugLog` through the `report*` methods, and `android.util.Log` directly through
 * `trace` and `printChunked`. A `DefaultLogPrinter` is registered with `LogRegistry` once, when
 * the class is initialized. Because of that, any first static call, even the empty `init`,
 * performs the registration before the call runs.
 */
package com.nordevia.iz.bb.ad;

import android.util.Log;

import com.opos.mobad.model.data.AdData;
import com.opos.mobad.model.data.AdItemData;
import com.xiaomi.ad.mediation.sdk.adx;

import java.util.HashMap;
import java.util.List;
import java.util.Queue;
import java.util.TreeMap;

public class AdLog {
    public static final String TAG = StringCodec.decode(new byte[]{}, new byte[]{});


    static {
        // Class initialization runs this before the body of whichever static member is touched
        // first.
        LogRegistry.register(new DefaultLogPrinter());
    }

    public static void init() {

    }

    public static void dump() {
        trace();
        log("");
        // The cast is needed because a bare null would be ambiguous among the `String`,
        // `AdItemData` and `AdData` single-argument overloads.
        log((AdData) null);
    }

    public static void trace() {
        trace("");
    }

    public static void trace(String msg) {
        Log.d(TAG, msg + StringCodec.decode(new byte[]{}, new byte[]{}));
        // A fresh `Throwable` records the current call stack, so the logged trace starts with
        // `trace` itself and then shows its callers.
        Log.e(TAG, Log.getStackTraceString(new Throwable()));
    }

    public static void logMessage(String msg) {
        log(msg);
    }

    public static void log(String s) {
        LogRegistry.tag(TAG).debug(s);
    }

    public static void log(AdItemData adItemData) {
        LogRegistry.tag(TAG).debugObject(adItemData);
    }

    public static void log(AdData adData) {
        LogRegistry.tag(TAG).debugObject(adData);
    }

    public void reportMap(HashMap<String, Object> hashMap) {
        // Each `report*` method writes only through `DebugLog`, so nothing appears until
        // `DebugLog.enable` has been called.
        DebugLog.error(StringCodec.decode(new byte[]{}, new byte[]{}));
    }

    public void reportList(int i0, int size, List<String> list) {
        DebugLog.error(StringCodec.decode(new byte[]{}, new byte[]{}));
    }

    public static void reportAds(int size, List<adx> ads) {
        DebugLog.error(StringCodec.decode(new byte[]{}, new byte[]{}));
    }

    public static void reportAd(adx ad, int position) {
        DebugLog.error(StringCodec.decode(new byte[]{}, new byte[]{}));
        DebugLog.error(StringCodec.decode(new byte[]{}, new byte[]{}) + position);
        // `h()` is called only on a non-null ad, so a null ad logs just the first two lines.
        if (ad != null) {
            DebugLog.error(StringCodec.decode(new byte[]{}, new byte[]{}) + ad.h());
        }
    }


    public void reportTree(TreeMap<String, List> treeMap) {
        DebugLog.error(StringCodec.decode(new byte[]{}, new byte[]{}));
    }

    public void reportItems(List list) {
        DebugLog.error(StringCodec.decode(new byte[]{}, new byte[]{}));
    }

    public static void reportQueue(Queue<String> queue) {
        DebugLog.error(StringCodec.decode(new byte[]{}, new byte[]{}));
        // Iterating does not remove elements, so the queue is left unchanged, and each element
        // gets its own line.
        for(String s: queue) {
            DebugLog.error(StringCodec.decode(new byte[]{}, new byte[]{}) + s);
        }


    }

    public static void print(String tag, String msg, int level) {
        printChunked(tag, msg, level);
    }

    // Prints msg in pieces of CHUNK_SIZE characters at the given level
    // (0 error, 1 warn, 2 info, 3 debug, 4 verbose).
    public static void printChunked(String tag, String msg, int level) {
        // Example: a message of 6500 characters gives `logTotal` 2, and the loop logs [0,3000),
        // [3000,6000) and [6000,6500). At exactly 6000 characters the third pass has from == to
        // and is skipped by the check below, and an empty message logs nothing.
        int logTotal = (msg.length() / CHUNK_SIZE);
        for(int i = 0; i <= logTotal; i ++) {
            int from = i * CHUNK_SIZE, to = Math.min(msg.length(), (i + 1) * CHUNK_SIZE);
            if (from < to) {
                // A level outside 0–4 reaches the default branch and logs nothing.
                switch (level) {
                    case 0:
                        Log.e(TAG, tag + StringCodec.decode(new byte[]{}, new byte[]{}) + msg.substring(from, to));
                        break;
                    case 1:
                        Log.w(TAG, tag + StringCodec.decode(new byte[]{}, new byte[]{}) + msg.substring(from, to));
                        break;
                    case 2:
                        Log.i(TAG, tag + StringCodec.decode(new byte[]{}, new byte[]{}) + msg.substring(from, to));
                        break;
                    case 3:
                        Log.d(TAG, tag + StringCodec.decode(new byte[]{}, new byte[]{}) + msg.substring(from, to));
                        break;
                    case 4:
                        Log.v(TAG, tag + StringCodec.decode(new byte[]{}, new byte[]{}) + msg.substring(from, to));
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private static final int CHUNK_SIZE = 3000;

    public boolean isEnabled() {
        return false;
    }


    public static void log(String tag, Object msg) {
        LogRegistry.tag(tag).debugObject(msg);
    }

    public static void log(String tag, String msg) {
        LogRegistry.tag(tag).debug(msg);
    }

    public static void log(String tag, Object msg, Throwable throwable) {
        // The message object is turned into text with `CommonUtils.describe`, and then the
        // throwable travels with it to the error call.
        LogRegistry.tag(tag).error(throwable, CommonUtils.describe(msg));
    }

    public static void log(String tag, String msg, Throwable throwable) {
        LogRegistry.tag(tag).error(throwable, msg);
    }

    /**
     * Java prefers the fixed-arity overloads, so this one is chosen only for zero extra arguments,
     * or for two or more that don't end in a `Throwable`. For example, `log(tag, "a", "b")` lands
     * here and passes the whole array to `debugObject`.
     */
    public static void log(String tag, Object ... args) {
        LogRegistry.tag(tag).debugObject(args);
    }
}
