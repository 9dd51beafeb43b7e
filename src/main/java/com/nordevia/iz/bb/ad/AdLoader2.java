/*
 * Queues ad-load requests onto a main-thread Handler. For each request, the handler reports it
 * through AdStats and then asks AdManager to load the matching ad format for the current activity.
 * loadAd turns an integer ad type into a message code by adding it to MSG_LOAD_BASE, and the
 * handler's switch picks the format from that code. A second path starts when an activity pauses:
 * it polls until sdkConfig is set, then polls until checkActivity accepts the current activity,
 * and finally passes the handler to resetHandler. One shared object is exposed through the static
 * instance field and getInstance.
 */
package com.nordevia.iz.bb.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.hn.union.ad.sdk.api.HNAdType;

public class AdLoader2 extends AppAgent{
    /**
     * These are the two polling intervals: 20 000 ms between sdkConfig checks and 10 000 ms
     * between activity checks.
     */
    public static final long DELAY_LONG_MS = 1000 * 20;
    public static final long DELAY_SHORT_MS = 1000 * 10;

    /**
     * Each type value added to MSG_LOAD_BASE gives its load message code, for example AD_TYPE_5
     * plus 2000 gives 2005, which is MSG_LOAD_INTERSTITIAL.
     */
    public static final int AD_TYPE_1 = 1;
    public static final int AD_TYPE_2 = 2;
    public static final int AD_TYPE_3 = 3;
    public static final int AD_TYPE_4 = 4;
    public static final int AD_TYPE_5 = 5;
    public static final int AD_TYPE_6 = 6;
    public static final int AD_TYPE_7 = 7;

    /**
     * The check-state and retry codes drive the polling chain, while the load codes are reached
     * through loadAd.
     */
    public static final int MSG_CHECK_STATE = 1000;
    public static final int MSG_RETRY = 1001;
    /**
     * MSG_LOAD_BASE itself, which is what type 0 produces, has no case in the handler, so it falls
     * to default and is ignored.
     */
    public static final int MSG_LOAD_BASE = 2000;
    public static final int MSG_LOAD_SPLASH = MSG_LOAD_BASE + 1;
    public static final int MSG_LOAD_BANNER = MSG_LOAD_BASE + 2;
    public static final int MSG_LOAD_FEED = MSG_LOAD_BASE + 3;
    public static final int MSG_LOAD_FEED_ALT = MSG_LOAD_BASE + 4;
    public static final int MSG_LOAD_INTERSTITIAL = MSG_LOAD_BASE + 5;
    public static final int MSG_LOAD_FULLSCREEN_VIDEO = MSG_LOAD_BASE + 6;
    public static final int MSG_LOAD_REWARD_VIDEO = MSG_LOAD_BASE + 7;

    public static boolean initialized = false;
    /**
     * Both keys are passed unchanged to every AdStats report made in requestAd.
     */
    public static final String AD_APP_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String AD_SLOT_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * This is created eagerly when the class loads, so getInstance normally returns this object
     * without building a new one.
     */
    public static AdLogger instance = new AdLoader2();
    /**
     * The handler is bound to the main looper, so every case below runs on the UI thread whichever
     * thread posted the message.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String msgStr;
            switch (msg.what) {
                // This is polling step one: it re-posts itself every DELAY_LONG_MS while sdkConfig
                // is null, and once it is set it hands over to MSG_RETRY at once.
                case MSG_CHECK_STATE: {
                    // wait until the SDK configuration is available
                    if(sdkConfig != null){
                        handler.sendEmptyMessage(MSG_RETRY);
                    }else {
                        handler.sendEmptyMessageDelayed(MSG_CHECK_STATE, DELAY_LONG_MS);
                        msgStr = StringDecoder.decode(new byte[]{}, new byte[]{});
                        DebugLog.info(msgStr);
                    }
                    break;
                }
                // This is polling step two: it re-posts itself every DELAY_SHORT_MS until
                // checkActivity accepts the current activity, and then ends the chain with
                // resetHandler without posting again.
                case MSG_RETRY: {
                    if (checkActivity(getCurrentActivity())) {
                        resetHandler(handler);
                    }else{
                        handler.sendEmptyMessageDelayed(MSG_RETRY, DELAY_SHORT_MS);
                        msgStr = StringDecoder.decode(new byte[]{}, new byte[]{});
                        DebugLog.info(msgStr);
                    }
                    break;
                }
                // Each load case reads the callback from msg.obj and reports the request before
                // loading. When the callback is null it only logs, so a null callback never
                // reaches requestAd or AdManager.
                case MSG_LOAD_SPLASH: {
                    msgStr = StringDecoder.decode(new byte[]{}, new byte[]{});
                    DebugLog.info(msgStr);
                    AdCallback adCallback = (AdCallback) msg.obj;
                    if (adCallback != null) {
                        requestAd(HNAdType.SPLASH,adCallback);
                        AdManager.getInstance().loadSplash(getCurrentActivity(), adCallback, null);
                    } else {
                        msgStr = StringDecoder.decode(new byte[]{}, new byte[]{});
                        DebugLog.info(msgStr);
                    }
                    break;
                }
                case MSG_LOAD_FEED: {
                    msgStr = StringDecoder.decode(new byte[]{}, new byte[]{});
                    DebugLog.info(msgStr);
                    AdCallback adCallback = (AdCallback) msg.obj;
                    if (adCallback != null) {
                        requestAd(HNAdType.FEED,adCallback);
                        AdManager.getInstance().loadFeed(getCurrentActivity(), adCallback, null);
                    } else {
                        msgStr = StringDecoder.decode(new byte[]{}, new byte[]{});
                        DebugLog.info(msgStr);
                    }
                    break;
                }
                // This is reported under the FEED type like MSG_LOAD_FEED, but it loads through
                // loadNative rather than loadFeed.
                case MSG_LOAD_FEED_ALT: {
                    msgStr = StringDecoder.decode(new byte[]{}, new byte[]{});
                    DebugLog.info(msgStr);
                    AdCallback adCallback = (AdCallback) msg.obj;
                    if (adCallback != null) {
                        requestAd(HNAdType.FEED,adCallback);
                        AdManager.getInstance().loadNative(getCurrentActivity(), adCallback, null);
                    } else {
                        msgStr = StringDecoder.decode(new byte[]{}, new byte[]{});
                        DebugLog.info(msgStr);
                    }
                    break;
                }
                case MSG_LOAD_BANNER: {
                    msgStr = StringDecoder.decode(new byte[]{}, new byte[]{});
                    DebugLog.info(msgStr);
                    AdCallback adCallback = (AdCallback) msg.obj;
                    if (adCallback != null) {
                        requestAd(HNAdType.BANNER,adCallback);
                        AdManager.getInstance().loadBanner(getCurrentActivity(), adCallback, null);
                    } else {
                        msgStr = StringDecoder.decode(new byte[]{}, new byte[]{});
                        DebugLog.info(msgStr);
                    }
                    break;
                }
                case MSG_LOAD_INTERSTITIAL: {
                    msgStr = StringDecoder.decode(new byte[]{}, new byte[]{});
                    DebugLog.info(msgStr);
                    AdCallback adCallback = (AdCallback) msg.obj;
                    if (adCallback != null) {
                        requestAd(HNAdType.INTERSTITIAL,adCallback);
                        AdManager.getInstance().loadInterstitial(getCurrentActivity(), adCallback, null);
                    } else {
                        msgStr = StringDecoder.decode(new byte[]{}, new byte[]{});
                        DebugLog.info(msgStr);
                    }
                    break;
                }
                case MSG_LOAD_FULLSCREEN_VIDEO: {
                    msgStr = StringDecoder.decode(new byte[]{}, new byte[]{});
                    DebugLog.info(msgStr);
                    AdCallback adCallback = (AdCallback) msg.obj;
                    if (adCallback != null) {
                        requestAd(HNAdType.FULLVIDEO,adCallback);
                        AdManager.getInstance().loadFullVideo(getCurrentActivity(), adCallback, null);
                    } else {
                        msgStr = StringDecoder.decode(new byte[]{}, new byte[]{});
                        DebugLog.info(msgStr);
                    }
                    break;
                }
                case MSG_LOAD_REWARD_VIDEO: {
                    msgStr = StringDecoder.decode(new byte[]{}, new byte[]{});
                    DebugLog.info(msgStr);
                    AdCallback adCallback = (AdCallback) msg.obj;
                    if (adCallback != null) {
                        requestAd(HNAdType.REWARDVIDEO,adCallback);
                        AdManager.getInstance().loadReward(getCurrentActivity(), adCallback, null);
                    } else {
                        msgStr = StringDecoder.decode(new byte[]{}, new byte[]{});
                        DebugLog.info(msgStr);
                    }
                    break;
                }
                // Codes outside the handled set are dropped without a load or report, including
                // any produced by an adType outside 1 to 7.
                default:
                    break;
            }
        }
    };

    /**
     * The request is posted rather than loaded directly, so callers on any thread get the load run
     * on the main thread. For example, adType 7 yields 2007 and a reward-video load, with the
     * callback carried as msg.obj and cast back in the handler.
     */
    @Override
    public void loadAd(int adType, AdCallback adCallback) {
        handler.sendMessage(handler.obtainMessage(MSG_LOAD_BASE + adType, adCallback));
    }

    /**
     * Any exception from the report, including one from ResponseJson serialising the callback, is
     * caught and logged, so a failed report does not stop the AdManager load that follows it in
     * the handler.
     */
    public final void requestAd(HNAdType adType,AdCallback adCallback){
        try {
            AdStats.getInstance().report(getCurrentActivity(), AD_APP_KEY, AD_SLOT_KEY,
                    adType.getAdType(),adCallback.getSlotId(), ResponseJson.toJson(adCallback));
        }catch (Exception e){
            e.printStackTrace();
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            DebugLog.error(msg + e.toString());
        }
    }

    /**
     * Each pause posts one more MSG_CHECK_STATE right after the superclass handling, which starts
     * the polling chain again from step one.
     */
    @Override
    public void onActivityPaused(Activity activity) {
        String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
        DebugLog.debug(msg);
        super.onActivityPaused(activity);
        handler.sendEmptyMessage(MSG_CHECK_STATE);
    }

    /**
     * The method is synchronized so concurrent first calls cannot create two objects. Because
     * instance is public and non-final and set when the class loads, the null branch runs only if
     * something has set it to null.
     */
    public static synchronized AdLogger getInstance() {
        if (instance == null) {
            instance = new AdLoader2();
        }
        return instance;
    }
}
