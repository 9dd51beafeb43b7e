/*
 * Loads and shows mediation-SDK ads through one shared instance: splash, banner, full-screen
 * interstitial, full-screen video, reward video and template feed ads, with loadNative handing off
 * to loadFeed. Each other load method builds an MMAdConfig, creates a new SDK loader for the
 * callback's placement id, calls onCreate and then load. In the loaded callback it keeps the ad,
 * attaches an interaction listener and shows it at once. Show and click events go to AdStats, and
 * when the callback asks for timing they stamp AdTimer.shownAt. Splash, banner and feed ads render
 * into FrameLayouts that sit inside one RelativeLayout overlay, so ensureRootContainer must run
 * before any attach helper adds a container to rootContainer.
 */
package com.nordevia.iz.bb.ad;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.hn.union.ad.sdk.api.HNAdType;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.List;

public class AdManager implements AdLoader {
    /**
     * Static initialisers run in textual order, so these six values are decoded once, when the
     * class is first loaded and before instance on the next line is built.
     */
    public static final String DECODED_STRING_1 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String DECODED_STRING_2 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String DECODED_STRING_3 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String DECODED_STRING_4 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String DECODED_STRING_5 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String DECODED_STRING_6 = StringDecoder.decode(new byte[] {}, new byte[] {});
    /**
     * Created eagerly during class initialisation; getInstance only builds a new one if this
     * public field has been set to null, and the field is typed as the AdLoader interface.
     */
    public static AdLoader instance = new AdManager();
    /**
     * Holds the last banner delivered by the SDK; loadBanner destroys it before the next load, and
     * the banner click handler destroys it and sets it to null on the main thread.
     */
    public MMBannerAd bannerAd;
    public MMAdBanner bannerLoader;
    /**
     * Holds the last template ad, shared by loadFeed and loadNative, so a load through either
     * method destroys the ad held from the other.
     */
    public MMTemplateAd templateAd;
    public MMAdTemplate templateLoader;
    /**
     * The interstitial ad and the full-screen video ad below use the same SDK classes but separate
     * fields, so loading one never destroys the other.
     */
    public MMFullScreenInterstitialAd interstitialAd;
    public MMAdFullScreenInterstitial interstitialLoader;
    public MMRewardVideoAd rewardAd;
    public MMAdRewardVideo rewardLoader;
    public MMAdFullScreenInterstitial fullVideoLoader;
    public MMFullScreenInterstitialAd fullVideoAd;
    /**
     * Replaced by a new MMAdSplash on every loadSplash call; the splash ad itself is never stored,
     * only its loader.
     */
    public MMAdSplash splashLoader;

    /**
     * Bound to the main looper, so the teardown Runnables posted from the banner and feed click
     * listeners touch views on the UI thread whichever thread delivers the click.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Each of the three FrameLayouts is created lazily by its attach helper with the activity it
     * is first given, then reused and emptied on every later attach.
     */
    public FrameLayout splashContainer;
    public FrameLayout templateContainer;
    public FrameLayout anchorContainer;
    /**
     * Created once by ensureRootContainer and kept for the life of this instance; the attach
     * helpers call addView on it, so a null value makes them throw inside their try block and hand
     * back a container that is not attached.
     */
    public ViewGroup rootContainer;

    /**
     * Synchronized so that two threads finding instance null cannot both assign a new AdManager;
     * in the normal case it returns the instance built at class load.
     */
    public static synchronized AdLoader getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }


    /**
     * Runs ensureRootContainer first because attachSplashContainer adds the splash container to
     * rootContainer; the ad reports its events only to the listener below and sends nothing to
     * adCallback except the placement id it reads.
     */
    @Override
    public void loadSplash(Activity activity, AdCallback adCallback, AdListener2 adListener) {
        // 检查并初始化根容器
        ensureRootContainer(activity);

        // Display metrics come from the activity argument, while the SDK objects below are bound
        // to AppAgent.getCurrentActivity(), so both activities are used in one call.
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        MMAdConfig adConfig_splash = new MMAdConfig();
        adConfig_splash.supportDeeplink = true;
        // 宽高均取屏幕高度
        adConfig_splash.imageWidth = dm.heightPixels;
        // Both sizes use heightPixels, so a 1080 by 2340 portrait screen requests a 2340 by 2340
        // image.
        adConfig_splash.imageHeight = dm.heightPixels;
        // The timeout is handed to the SDK in milliseconds, so a splash that has not loaded within
        // 6000 ms is left to the SDK to fail.
        adConfig_splash.splashAdTimeOut = 6000;
        adConfig_splash.setSplashActivity(AppAgent.getCurrentActivity());
        // attachSplashContainer empties and reuses the same FrameLayout, which fills the root
        // overlay with MATCH_PARENT in both directions.
        adConfig_splash.setSplashContainer(attachSplashContainer(AppAgent.getCurrentActivity()));
        splashLoader = new MMAdSplash(AppAgent.getCurrentActivity(),
                adCallback.getPlacementId());
        // Every loader in this class calls onCreate right after construction and before load.
        splashLoader.onCreate();

        // Only show and click feed AdStats; errors, skips and dismissal are logged only, and the
        // splash views stay in splashContainer until the next attachSplashContainer call clears
        // them.
        splashLoader.load(adConfig_splash, new MMAdSplash.SplashAdInteractionListener() {
            @Override
            public void onAdShow() {
                // The formatted log message takes the placement id and a second decoded string as
                // its two arguments.
                DebugLog.debug(String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), adCallback.getPlacementId(), StringDecoder.decode(new byte[] {}, new byte[] {})));
                // 记录展示统计
                AdStats.getInstance().recordShow(HNAdType.SPLASH.getAdType(), adCallback.getPlacementId(), ResponseJson.toJson(adCallback));
                // The stamp is wall-clock milliseconds, taken when the SDK reports the splash as
                // shown.
                if (adCallback.needsTiming()) {
                    AdTimer.shownAt = System.currentTimeMillis();
                }
            }

            @Override
            public void onError(MMAdError mmAdError) {
                // Here the SDK error is appended after String.format, so it does not take part in
                // the format arguments.
                DebugLog.debug(String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), adCallback.getPlacementId(), StringDecoder.decode(new byte[] {}, new byte[] {})) + mmAdError);
            }

            @Override
            public void onAdClicked() {
                DebugLog.debug(String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), adCallback.getPlacementId(), StringDecoder.decode(new byte[] {}, new byte[] {})));
                // 记录点击统计
                AdStats.getInstance().recordClick(HNAdType.SPLASH.getAdType(), adCallback.getPlacementId(), ResponseJson.toJson(adCallback));
            }

            @Override
            public void onAdSkip() {
                DebugLog.debug(String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), adCallback.getPlacementId(), StringDecoder.decode(new byte[] {}, new byte[] {})));
            }

            @Override
            public void onAdDismissed() {
                DebugLog.debug(String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), adCallback.getPlacementId(), StringDecoder.decode(new byte[] {}, new byte[] {})));
            }
        });
    }

    /**
     * Banner flow: ensure the root overlay, destroy any previous banner, configure sizes, attach
     * the anchor container, then load and show the first banner delivered.
     */
    @Override
    public void loadBanner(Activity activity, AdCallback adCallback, AdListener2 adListener) {
        // 检查并初始化根容器
        ensureRootContainer(activity);

        // Destroying before the new load means only one banner is live; it also lets the check in
        // onBannerAdLoaded see null when the SDK returns no ads.
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
        MMAdConfig adConfig_banner = new MMAdConfig();
        adConfig_banner.supportDeeplink = true;
        // The requested image is 640 by 320 while the view size passed to the SDK is 600 by 90.
        adConfig_banner.imageWidth = 640;
        adConfig_banner.imageHeight = 320;
        adConfig_banner.viewWidth = 600;
        adConfig_banner.viewHeight = 90;
        // anchorContainer为banner的容器，供SDK展示banner
        adConfig_banner.setBannerContainer(attachAnchorContainer(AppAgent.getCurrentActivity()));
        adConfig_banner.setBannerActivity(AppAgent.getCurrentActivity());
        // The loader is bound to the current activity from AppAgent, not to the activity
        // parameter.
        bannerLoader = new MMAdBanner(AppAgent.getCurrentActivity(), adCallback.getPlacementId());
        bannerLoader.onCreate();
        bannerLoader.load(adConfig_banner, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoadError(MMAdError error) {
                DebugLog.debug(String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), adCallback.getPlacementId(), StringDecoder.decode(new byte[] {}, new byte[] {})) + error);
            }

            @Override
            public void onBannerAdLoaded(List<MMBannerAd> ads) {
                // Only the first banner in the list is kept; on a null or empty list bannerAd
                // keeps its value, which is null after the reset at the top unless another load
                // has set it since.
                if (ads != null && ads.size() > 0) {
                    bannerAd = ads.get(0);
                } else {
                    DebugLog.debug(StringDecoder.decode(new byte[] {}, new byte[] {}) + adCallback.getPlacementId() + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                if (bannerAd != null) {
                    // Unlike the other ad kinds, the banner stamps AdTimer.shownAt when show is
                    // requested rather than in onAdShow.
                    if (adCallback.needsTiming()) {
                        AdTimer.shownAt = System.currentTimeMillis();
                    }
                    bannerAd.show(new MMBannerAd.AdBannerActionListener() {


                        @Override
                        public void onAdClicked() {
                            DebugLog.debug(String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), adCallback.getPlacementId(), StringDecoder.decode(new byte[] {}, new byte[] {})));
                            // 记录点击统计
                            AdStats.getInstance().recordClick(HNAdType.BANNER.getAdType(), adCallback.getPlacementId(), ResponseJson.toJson(adCallback));
                            // A click tears the banner down: the posted Runnable destroys the ad
                            // and empties anchorContainer, which stays attached to rootContainer
                            // and is reused by the next loadBanner.
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Re-checked inside the Runnable because a later load or an
                                    // earlier click may already have cleared the field before this
                                    // runs.
                                    if (bannerAd != null) {
                                        bannerAd.destroy();
                                        bannerAd = null;
                                    }
                                    if (anchorContainer != null) {
                                        anchorContainer.removeAllViews();
                                    }
                                }
                            });
                        }

                        @Override
                        public void onAdShow() {
                            DebugLog.debug(String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), adCallback.getPlacementId(), StringDecoder.decode(new byte[] {}, new byte[] {})));
                            // 记录展示统计
                            AdStats.getInstance().recordShow(HNAdType.BANNER.getAdType(), adCallback.getPlacementId(), ResponseJson.toJson(adCallback));
                        }

                        @Override
                        public void onAdRenderFail(int errorCode, String errorMessage) {
                            // The render-fail log appends the error code and message to the
                            // formatted text, separated by another decoded string.
                            DebugLog.debug(String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), adCallback.getPlacementId(), StringDecoder.decode(new byte[] {}, new byte[] {})) + errorCode + StringDecoder.decode(new byte[] {}, new byte[] {}) + errorMessage);

                        }

                        @Override
                        public void onAdDismissed() {
                            DebugLog.debug(String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), adCallback.getPlacementId(), StringDecoder.decode(new byte[] {}, new byte[] {})));
                        }
                    });
                }
            }
        });
    }

    /**
     * Unlike splash, banner and feed, this flow never touches rootContainer; showAd displays the
     * interstitial over the current activity.
     */
    @Override
    public void loadInterstitial(Activity activity, AdCallback adCallback, AdListener2 adListener) {
        // The previous interstitial is released with onDestroy before a new one is requested, so
        // at most one is held.
        if (interstitialAd != null) {
            interstitialAd.onDestroy();
            interstitialAd = null;
        }
        MMAdConfig adConfig_insert = new MMAdConfig();
        adConfig_insert.supportDeeplink = true;
        // Image and view sizes are both fixed at 1080 by 1920, whatever the screen size.
        adConfig_insert.imageWidth = 1080;
        adConfig_insert.imageHeight = 1920;
        adConfig_insert.viewWidth = 1080;
        adConfig_insert.viewHeight = 1920;
        boolean isLandscape = PackageUtils.isLandscape(activity);
        // Orientation comes from PackageUtils.isLandscape on the activity argument: landscape asks
        // for ORIENTATION_HORIZONTAL, anything else ORIENTATION_VERTICAL.
        adConfig_insert.interstitialOrientation = isLandscape ? MMAdConfig.Orientation.ORIENTATION_HORIZONTAL : MMAdConfig.Orientation.ORIENTATION_VERTICAL;
        adConfig_insert.setInsertActivity(AppAgent.getCurrentActivity());

        // The loader uses AppAgent.getCurrentActivity(), so the orientation above and the activity
        // that shows the ad may come from different activities.
        interstitialLoader = new MMAdFullScreenInterstitial(AppAgent.getCurrentActivity(), adCallback.getPlacementId());
        interstitialLoader.onCreate();
        //加载全屏插屏
        interstitialLoader.load(adConfig_insert, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError error) {
                DebugLog.debug(String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), adCallback.getPlacementId(), StringDecoder.decode(new byte[] {}, new byte[] {})) + error);
            }

            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
                // A null ad is logged and interstitialAd stays as it was, null after the reset at
                // the top unless another load has filled it since.
                if (ad != null) {
                    interstitialAd = ad;
                } else {
                    DebugLog.debug(String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), adCallback.getPlacementId(), StringDecoder.decode(new byte[] {}, new byte[] {})));
                }

                if (interstitialAd != null) {
                    // The listener is set before showAd on the line after this block, so the first
                    // shown or clicked event already reaches AdStats.
                    interstitialAd.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                        @Override
                        public void onAdClicked(MMFullScreenInterstitialAd ad) {
                            DebugLog.debug(String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), adCallback.getPlacementId(), StringDecoder.decode(new byte[] {}, new byte[] {})));
                            // 记录点击统计
                            AdStats.getInstance().recordClick(HNAdType.INTERSTITIAL.getAdType(), adCallback.getPlacementId(), ResponseJson.toJson(adCallback));
                        }

                        @Override
                        public void onAdClosed(MMFullScreenInterstitialAd ad) {
                            DebugLog.debug(String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), adCallback.getPlacementId(), StringDecoder.decode(new byte[] {}, new byte[] {})));
                        }

                        @Override
                        public void onAdShown(MMFullScreenInterstitialAd ad) {
                            DebugLog.debug(String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), adCallback.getPlacementId(), StringDecoder.decode(new byte[] {}, new byte[] {})));
                            // 记录展示统计
                            AdStats.getInstance().recordShow(HNAdType.INTERSTITIAL.getAdType(), adCallback.getPlacementId(), ResponseJson.toJson(adCallback));
                            // For interstitials the timing stamp is taken in onAdShown, after the
                            // SDK reports the ad as visible.
                            if (adCallback.needsTiming()) {
                                AdTimer.shownAt = System.currentTimeMillis();
                            }
                        }

                        @Override
                        public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
                            DebugLog.debug(String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), adCallback.getPlacementId(), StringDecoder.decode(new byte[] {}, new byte[] {})));
                        }

                        @Override
                        public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
                            DebugLog.debug(String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), adCallback.getPlacementId(), StringDecoder.decode(new byte[] {}, new byte[] {})));
                        }

                        @Override
                        public void onAdRenderFail(MMFullScreenInterstitialAd fullScreenInterstitialAd, int errorCode, String errorMessage) {
                            DebugLog.debug(String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), adCallback.getPlacementId(), StringDecoder.decode(new byte[] {}, new byte[] {})) + StringDecoder.decode(new byte[] {}, new byte[] {}) + errorCode + StringDecoder.decode(new byte[] {}, new byte[] {}) + errorMessage);
                        }
                    });
                    // The ad is shown as soon as it loads; nothing here keeps a loaded
                    // interstitial for showing later.
                    interstitialAd.showAd(AppAgent.getCurrentActivity());
                }

            }
        });
    }

    /**
     * Same flow as loadInterstitial, with identical sizes and orientation, but it uses its own
     * loader and ad fields and records statistics under HNAdType.FULLVIDEO.
     */
    @Override
    public void loadFullVideo(Activity activity, AdCallback adCallback, AdListener2 adListener) {
        // Releases only the previous full-screen video; a held interstitial in interstitialAd is
        // left alone.
        if (fullVideoAd != null) {
            fullVideoAd.onDestroy();
            fullVideoAd = null;
        }
        MMAdConfig adConfig_insert = new MMAdConfig();
        adConfig_insert.supportDeeplink = true;
        adConfig_insert.imageWidth = 1080;
        adConfig_insert.imageHeight = 1920;
        adConfig_insert.viewWidth = 1080;
        adConfig_insert.viewHeight = 1920;
        boolean isLandscape = PackageUtils.isLandscape(activity);
        adConfig_insert.interstitialOrientation = isLandscape ? MMAdConfig.Orientation.ORIENTATION_HORIZONTAL : MMAdConfig.Orientation.ORIENTATION_VERTICAL;
        adConfig_insert.setInsertActivity(AppAgent.getCurrentActivity());

        fullVideoLoader = new MMAdFullScreenInterstitial(AppAgent.getCurrentActivity(), adCallback.getPlacementId());
        fullVideoLoader.onCreate();
        //加载全屏插屏
        fullVideoLoader.load(adConfig_insert, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError error) {
                DebugLog.debug(String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), adCallback.getPlacementId(), StringDecoder.decode(new byte[] {}, new byte[] {})) + error);
            }

            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
                // A null ad is logged only, and fullVideoAd stays null after the reset at the top
                // unless another load has set it.
                if (ad != null) {
                    fullVideoAd = ad;
                } else {
                    DebugLog.debug(String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), adCallback.getPlacementId(), StringDecoder.decode(new byte[] {}, new byte[] {})));
                }

                if (fullVideoAd != null) {
                    fullVideoAd.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                        @Override
                        public void onAdClicked(MMFullScreenInterstitialAd ad) {
                            DebugLog.debug(String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), adCallback.getPlacementId(), StringDecoder.decode(new byte[] {}, new byte[] {})));
                            // 记录点击统计
                            AdStats.getInstance().recordClick(HNAdType.FULLVIDEO.getAdType(), adCallback.getPlacementId(), ResponseJson.toJson(adCallback));
                        }

                        @Override
                        public void onAdClosed(MMFullScreenInterstitialAd ad) {
                            DebugLog.debug(String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), adCallback.getPlacementId(), StringDecoder.decode(new byte[] {}, new byte[] {})));
                        }

                        @Override
                        public void onAdShown(MMFullScreenInterstitialAd ad) {
                            DebugLog.debug(String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), adCallback.getPlacementId(), StringDecoder.decode(new byte[] {}, new byte[] {})));
                            // 记录展示统计
                            AdStats.getInstance().recordShow(HNAdType.FULLVIDEO.getAdType(), adCallback.getPlacementId(), ResponseJson.toJson(adCallback));
                            if (adCallback.needsTiming()) {
                                AdTimer.shownAt = System.currentTimeMillis();
                            }
                        }

                        @Override
                        public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
                            DebugLog.debug(String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), adCallback.getPlacementId(), StringDecoder.decode(new byte[] {}, new byte[] {})));
                        }

                        @Override
                        public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
                            DebugLog.debug(String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), adCallback.getPlacementId(), StringDecoder.decode(new byte[] {}, new byte[] {})));
                        }

                        @Override
                        public void onAdRenderFail(MMFullScreenInterstitialAd fullScreenInterstitialAd, int errorCode, String errorMessage) {
                            DebugLog.debug(String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), adCallback.getPlacementId(), StringDecoder.decode(new byte[] {}, new byte[] {})) + StringDecoder.decode(new byte[] {}, new byte[] {}) + errorCode + StringDecoder.decode(new byte[] {}, new byte[] {}) + errorMessage);
                        }
                    });
                    // Shown on the activity returned by AppAgent at the moment the ad loads, not
                    // the activity passed to loadFullVideo.
                    fullVideoAd.showAd(AppAgent.getCurrentActivity());
                }

            }
        });
    }

    /**
     * Reward flow: release the previous reward ad, configure and load, then show the loaded ad on
     * the activity argument, which here is used for the config, the loader and showAd alike.
     */
    @Override
    public void loadReward(Activity activity, AdCallback adCallback, AdListener2 adListener) {
        // The reward ad is released with destroy, where the full-screen ads above use onDestroy.
        if (rewardAd != null) {
            rewardAd.destroy();
            rewardAd = null;
        }
        MMAdConfig adConfig_reward = new MMAdConfig();
        adConfig_reward.supportDeeplink = true;
        adConfig_reward.imageWidth = 1080;
        adConfig_reward.imageHeight = 1920;
        adConfig_reward.viewWidth = 1080;
        adConfig_reward.viewHeight = 1920;
        // rewardCount is set to 5 in the config handed to the SDK; nothing in this method reads it
        // back.
        adConfig_reward.rewardCount = 5;
        adConfig_reward.setRewardVideoActivity(activity);
        rewardLoader = new MMAdRewardVideo(activity, adCallback.getPlacementId());
        rewardLoader.onCreate();
        rewardLoader.load(adConfig_reward, new MMAdRewardVideo.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoadError(MMAdError error) {
                DebugLog.debug(String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), adCallback.getPlacementId(), StringDecoder.decode(new byte[] {}, new byte[] {})) + error);
            }

            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd ad) {
                // Only a non-null ad replaces rewardAd; a null one is logged and nothing is shown
                // unless another load has set rewardAd.
                if (ad != null) {
                    rewardAd = ad;
                } else {
                    DebugLog.debug(String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), adCallback.getPlacementId(), StringDecoder.decode(new byte[] {}, new byte[] {})));
                }

                if (rewardAd != null) {
                    rewardAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                        @Override
                        public void onAdShown(MMRewardVideoAd ad) {
                            DebugLog.debug(String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), adCallback.getPlacementId(), StringDecoder.decode(new byte[] {}, new byte[] {})));
                            // 记录展示统计
                            AdStats.getInstance().recordShow(HNAdType.REWARDVIDEO.getAdType(), adCallback.getPlacementId(), ResponseJson.toJson(adCallback));
                            // The timing stamp for reward video is taken when the SDK reports the
                            // ad shown.
                            if (adCallback.needsTiming()) {
                                AdTimer.shownAt = System.currentTimeMillis();
                            }
                        }

                        @Override
                        public void onAdVideoComplete(MMRewardVideoAd ad) {
                            DebugLog.debug(String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), adCallback.getPlacementId(), StringDecoder.decode(new byte[] {}, new byte[] {})));

                        }

                        @Override
                        public void onAdReward(MMRewardVideoAd ad, MMAdReward mmAdReward) {
                            DebugLog.debug(String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), adCallback.getPlacementId(), StringDecoder.decode(new byte[] {}, new byte[] {})));
                        }

                        @Override
                        public void onAdVideoSkipped(MMRewardVideoAd ad) {
                            DebugLog.debug(String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), adCallback.getPlacementId(), StringDecoder.decode(new byte[] {}, new byte[] {})));
                        }

                        @Override
                        public void onAdClicked(MMRewardVideoAd ad) {
                            DebugLog.debug(String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), adCallback.getPlacementId(), StringDecoder.decode(new byte[] {}, new byte[] {})));
                            // 记录点击统计
                            AdStats.getInstance().recordClick(HNAdType.REWARDVIDEO.getAdType(), adCallback.getPlacementId(), ResponseJson.toJson(adCallback));
                        }

                        @Override
                        public void onAdClosed(MMRewardVideoAd ad) {
                            DebugLog.debug(String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), adCallback.getPlacementId(), StringDecoder.decode(new byte[] {}, new byte[] {})));
                        }

                        // onAdError only logs; rewardAd keeps the failed ad until the next
                        // loadReward destroys it.
                        @Override
                        public void onAdError(MMRewardVideoAd ad, MMAdError error) {
                            DebugLog.debug(String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), adCallback.getPlacementId(), StringDecoder.decode(new byte[] {}, new byte[] {})) + error);
                        }
                    });
                    rewardAd.showAd(activity);
                }
            }
        });
    }

    /**
     * Feed flow: ensure the root overlay, destroy any previous template ad, attach the template
     * container, then load and show the first template ad.
     */
    @Override
    public void loadFeed(Activity activity, AdCallback adCallback, AdListener2 adListener) {
        // 检查并初始化根容器
        ensureRootContainer(activity);

        // Cleared before the load so the null check in onTemplateAdLoaded sees no stale ad when
        // the SDK returns an empty list.
        if (templateAd != null) {
            templateAd.destroy();
            templateAd = null;
        }
        // Unlike the other configs, this one leaves supportDeeplink unset and gives only image
        // sizes, 1080 by 1920.
        MMAdConfig adConfig_native = new MMAdConfig();
        adConfig_native.imageWidth = 1080;
        adConfig_native.imageHeight = 1920;
        // attachTemplateContainer empties the container and places it at the top right of
        // rootContainer, so it must run after ensureRootContainer above.
        adConfig_native.setTemplateContainer(attachTemplateContainer(activity));
        templateLoader = new MMAdTemplate(activity, adCallback.getPlacementId());
        templateLoader.onCreate();
        templateLoader.load(adConfig_native, new MMAdTemplate.TemplateAdListener() {
            @Override
            public void onTemplateAdLoadError(MMAdError error) {
                // Here the SDK error is concatenated into the second format argument, not appended
                // after the formatted string.
                DebugLog.debug(String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), adCallback.getPlacementId(), StringDecoder.decode(new byte[] {}, new byte[] {}) + error));
            }

            @Override
            public void onTemplateAdLoaded(List<MMTemplateAd> ads) {
                if (ads != null && ads.size() > 0) {
                    // Only the first template ad is kept; a null or empty list is logged and
                    // nothing is shown.
                    templateAd = ads.get(0);
                } else {
                    DebugLog.debug(StringDecoder.decode(new byte[] {}, new byte[] {}));
                }

                if (templateAd != null) {
                    // showAd receives the listener directly, and the ad renders into the container
                    // given in the config.
                    templateAd.showAd(new MMTemplateAd.TemplateAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            DebugLog.debug(String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), adCallback.getPlacementId(), StringDecoder.decode(new byte[] {}, new byte[] {})));
                            // 记录展示统计
                            AdStats.getInstance().recordShow(HNAdType.FEED.getAdType(), adCallback.getPlacementId(), ResponseJson.toJson(adCallback));
                            // The timing stamp is taken in onAdShow, once the SDK reports the
                            // template ad visible.
                            if (adCallback.needsTiming()) {
                                AdTimer.shownAt = System.currentTimeMillis();
                            }
                        }

                        @Override
                        public void onAdClicked() {
                            DebugLog.debug(String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), adCallback.getPlacementId(), StringDecoder.decode(new byte[] {}, new byte[] {})));
                            // 记录点击统计
                            AdStats.getInstance().recordClick(HNAdType.FEED.getAdType(), adCallback.getPlacementId(), ResponseJson.toJson(adCallback));
                            // A click destroys the template ad and empties templateContainer on
                            // the main thread; the container stays in rootContainer for the next
                            // loadFeed.
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Re-checked because a later loadFeed or loadNative may
                                    // already have destroyed and cleared the field before this
                                    // Runnable runs.
                                    if (templateAd != null) {
                                        templateAd.destroy();
                                        templateAd = null;
                                    }
                                    if (templateContainer != null) {
                                        templateContainer.removeAllViews();
                                    }

                                }
                            });

                        }

                        @Override
                        public void onError(MMAdError error) {
                            DebugLog.debug(String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), adCallback.getPlacementId(), StringDecoder.decode(new byte[] {}, new byte[] {})) + error);

                        }

                        @Override
                        public void onAdDismissed() {
                            DebugLog.debug(String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), adCallback.getPlacementId(), StringDecoder.decode(new byte[] {}, new byte[] {})));
                        }

                        @Override
                        public void onAdRenderFailed() {
                            DebugLog.debug(String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), adCallback.getPlacementId(), StringDecoder.decode(new byte[] {}, new byte[] {})));
                        }

                        @Override
                        public void onAdLoaded() {
                            DebugLog.debug(String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), adCallback.getPlacementId(), StringDecoder.decode(new byte[] {}, new byte[] {})));


                        }
                    });
                }
            }
        });

    }

    /**
     * Native requests reuse the feed flow in full, so they share templateAd, templateContainer and
     * the FEED statistics type.
     */
    @Override
    public void loadNative(Activity activity, AdCallback adCallback, AdListener2 adListener) {
        loadFeed(activity, adCallback, adListener);
    }

    /**
     * 检查根容器是否已初始化并添加到界面，如果没有则初始化并添加
     * @param activity 宿主Activity
     */
    public final void ensureRootContainer(Activity activity) {
        // Any exception, including a failed color parse or a failed addContentView, is caught and
        // logged, leaving rootContainer in whatever state it reached.
        try {
            // 初始化根容器
            if (rootContainer == null) {
                // Built only once, with the first activity seen, and then reused for every later
                // activity.
                rootContainer = new RelativeLayout(activity);
                RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                );
                // MATCH_PARENT in both directions lets the overlay cover the whole content area so
                // its children can be aligned to its top edges.
                rootContainer.setLayoutParams(rootParams);

                // 按StorageMarker的开关设置背景色
                if (StorageMarker.isDefaultChannel) {
                    // The color string comes from StringDecoder; Color.parseColor throws
                    // IllegalArgumentException on a string it cannot parse, which the catch below
                    // absorbs.
                    rootContainer.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[] {}, new byte[] {})));
                }

                DebugLog.debug(StringDecoder.decode(new byte[] {}, new byte[] {}));
            }

            // 检查根容器是否已添加到界面，如果没有则添加
            if (!isViewInWindow(activity, rootContainer)) {
                DebugLog.debug(StringDecoder.decode(new byte[] {}, new byte[] {}));
                // 如果根容器有父容器，先从父容器移除
                if (rootContainer.getParent() != null) {
                    DebugLog.debug(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    ((ViewGroup) rootContainer.getParent()).removeView(rootContainer);
                }

                // 添加到Activity的窗口
                RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                );
                DebugLog.debug(StringDecoder.decode(new byte[] {}, new byte[] {}));
                // addContentView adds the overlay on top of the activity's existing content rather
                // than replacing it.
                activity.addContentView(rootContainer, rootParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.error(e.getMessage());
        }
    }


    /**
     * @param targetView 需要被检查的视图
     * @return 如果targetView位于Activity窗口的视图层级中，返回true
     *
     * 从窗口根视图开始递归遍历子视图，查找targetView
     */
    public boolean isViewInWindow(Activity activity, View targetView) {
        // Starts at the root of the decor view so the search covers every view in the window,
        // including views added through addContentView.
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView().getRootView();
        return containsView(decorView, targetView);
    }

    /**
     * Depth-first search comparing by reference; parent itself is never compared, so it returns
     * true only for a strict descendant, and it walks the whole tree when the target is absent.
     */
    public final boolean containsView(ViewGroup parent, View targetView) {
        // 遍历其子节点
        for (int i = 0; i < parent.getChildCount(); i++) {
            View childView = parent.getChildAt(i);
            // 如果当前子节点是目标视图，则返回true
            if (childView == targetView) {
                return true;
            }
            // 递归搜索定位目标在子视图为 ViewGroup 时
            if (childView instanceof ViewGroup) {
                // Returns as soon as any subtree reports a match; otherwise the loop continues
                // with the next sibling.
                if (containsView((ViewGroup) childView, targetView)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * @param parent 宿主容器
     * @param alignRight 是否靠右
     * @desc 按宿主容器类型构造顶部、靠左或靠右对齐的布局参数
     */
    public ViewGroup.LayoutParams buildLayoutParams(ViewGroup parent, boolean alignRight) {
        // Returns null for a null parent and also for any parent that is not a LinearLayout,
        // RelativeLayout or FrameLayout.
        if (parent == null) {
            return null;
        }
        ViewGroup.LayoutParams layoutParams = null;
        if (parent instanceof LinearLayout) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Gravity combines TOP with RIGHT or LEFT, so alignRight true gives top right and
            // false gives top left.
            params.gravity = Gravity.TOP | (alignRight ? Gravity.RIGHT : Gravity.LEFT);
            layoutParams = params;
        } else if (parent instanceof RelativeLayout) {
            // This branch also changes the parent's own layout params, which must be
            // RelativeLayout.LayoutParams; otherwise the cast throws ClassCastException, and null
            // params make addRule throw NullPointerException.
            RelativeLayout.LayoutParams parentParams = (RelativeLayout.LayoutParams) parent.getLayoutParams();
            parentParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The parent is centred horizontally and pinned to the top and one side of its own
            // container, while the new params pin the child to the top and the same side.
            parentParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            parentParams.addRule(alignRight ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.ALIGN_PARENT_LEFT);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.addRule(alignRight ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams = params;
        } else if (parent instanceof FrameLayout) {
            // FrameLayout takes the same gravity as the LinearLayout branch, full width and
            // wrap-content height.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.TOP | (alignRight ? Gravity.RIGHT : Gravity.LEFT);
            layoutParams = params;
        }
        return layoutParams;
    }



    /**
     * Returns the single banner container, reused across calls; each call clears any previous
     * banner views, and the container is placed in rootContainer unless it is already there.
     */
    public final ViewGroup attachAnchorContainer(Activity context) {
        try {
            if (anchorContainer == null) {
                anchorContainer = new FrameLayout(context);
            } else {
                // 已初始化,移除所有子View
                anchorContainer.removeAllViews();
                DebugLog.debug(StringDecoder.decode(new byte[] {}, new byte[] {}));
            }

            // 设置背景色
            if (StorageMarker.isDefaultChannel) {
                anchorContainer.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[] {}, new byte[] {})));
            }

            // 如果容器已有父容器且父容器是根容器，直接返回
            if (anchorContainer.getParent() != null && rootContainer == anchorContainer.getParent()) {
                return anchorContainer;
            }

            // 如果容器有父容器但不是根容器，先从父容器移除
            if (anchorContainer.getParent() != null) {
                ((ViewGroup) anchorContainer.getParent()).removeView(anchorContainer);
            }

            // 将容器添加到根容器中，并设置位置为顶部左
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            // 横屏时宽取屏幕一半，高取屏幕六分之一
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            boolean isLandscape = PackageUtils.isLandscape(context);
            // On a 2340 by 1080 landscape screen the container becomes 1170 by 180 pixels; in
            // portrait it keeps full width and wrap-content height.
            if (isLandscape) {
                params.width = dm.widthPixels / 2;
                params.height = dm.heightPixels / 6;
            }
            // If rootContainer is null this throws NullPointerException, which the catch logs, and
            // the container is returned without a parent.
            rootContainer.addView(anchorContainer, params);
        }catch (Exception err){
            err.printStackTrace();
            DebugLog.error(err.toString());
        }

        // Returned even after a failure, so the SDK always gets the container, attached or not.
        return anchorContainer;
    }

    /**
     * Same reuse and attach steps as attachAnchorContainer, but the template container is pinned
     * to the top right and its size rules differ by orientation.
     */
    public final ViewGroup attachTemplateContainer(Activity context) {
        try {
            if (templateContainer == null) {
                templateContainer = new FrameLayout(context);
            } else {
                // 已初始化,移除所有子View
                templateContainer.removeAllViews();
                DebugLog.debug(StringDecoder.decode(new byte[] {}, new byte[] {}));
            }

            // 设置背景色
            if (StorageMarker.isDefaultChannel) {
                templateContainer.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[] {}, new byte[] {})));
            }

            // 如果容器已有父容器且父容器是根容器，直接返回
            if (templateContainer.getParent() != null && rootContainer == templateContainer.getParent()) {
                return templateContainer;
            }

            // 如果容器有父容器但不是根容器，先从父容器移除
            if (templateContainer.getParent() != null) {
                ((ViewGroup) templateContainer.getParent()).removeView(templateContainer);
            }

            // 将容器添加到根容器中，并设置位置为顶部右
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // In landscape the anchor container takes the top left and this one the top right,
            // each half the screen width.
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            boolean isLandscape = PackageUtils.isLandscape(context);
            // Landscape 2340 by 1080 gives 1170 by 180; portrait 1080 by 2340 gives a top margin
            // of 195 and a height of 195, one twelfth each, at full width.
            if (isLandscape) {
                params.width = dm.widthPixels / 2;
                params.height = dm.heightPixels / 6;
            } else {
                params.topMargin = dm.heightPixels / 12;
                params.height = dm.heightPixels / 12;
            }

            // Fails the same way as the banner helper when rootContainer is null: the exception is
            // logged and the container is returned detached.
            rootContainer.addView(templateContainer, params);
        } catch (Exception err) {
            err.printStackTrace();
            DebugLog.error(err.toString());

        }
        return templateContainer;
    }

    /**
     * Same reuse and attach steps as the other helpers, but the splash container fills
     * rootContainer in both directions, with no orientation rules.
     */
    public final ViewGroup attachSplashContainer(Activity context) {
        try {
            if (splashContainer == null) {
                splashContainer = new FrameLayout(context);
            } else {
                // 已初始化,移除所有子View
                splashContainer.removeAllViews();
                DebugLog.debug(StringDecoder.decode(new byte[] {}, new byte[] {}));
            }

            // 设置背景色
            if (StorageMarker.isDefaultChannel) {
                splashContainer.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[] {}, new byte[] {})));
            }

            // 如果容器已有父容器且父容器是根容器，直接返回
            if (splashContainer.getParent() != null && rootContainer == splashContainer.getParent()) {
                return splashContainer;
            }

            // 如果容器有父容器但不是根容器，先从父容器移除
            if (splashContainer.getParent() != null) {
                ((ViewGroup) splashContainer.getParent()).removeView(splashContainer);
            }

            // 将容器添加到根容器中
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            // Added last, so it is drawn above any banner or template container that is already in
            // rootContainer.
            rootContainer.addView(splashContainer, params);
        } catch (Exception err) {
            err.printStackTrace();
            DebugLog.error(err.toString());
        }
        return splashContainer;
    }

}
