/*
 * Robolectric test of the host flow. Each test initializes AdLoader2 with a config, builds an
 * activity and then loads ads by type. It checks where AdManager puts their views. Further tests
 * cover removal on click, null or empty input, handler messages on pause, and layout params chosen
 * per container class.
 */
package com.nordevia.iz.bb.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.xiaomi.ad.mediation.template.MMTemplateAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AdFlowTest {
    /**
     * needsTiming is true, which the first test relies on when it expects the splash to set
     * AdTimer.shownAt.
     */
    private final AdCallback callback = new AdCallback("slot", "placement", true);
    private AdLoader2 loader;
    private AdManager manager;
    private ActivityController<Activity> controller;
    private Activity activity;
    private ViewGroup content;

    @Before
    public void startHost() {
        loader = (AdLoader2) AdLoader2.getInstance();
        // init must come before buildActivity; otherwise the activity's create and resume would
        // not reach AppAgent, and getCurrentActivity would not see this activity.
        loader.init(RuntimeEnvironment.getApplication(), "sdk-config");
        controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
        content = activity.findViewById(android.R.id.content);
        manager = (AdManager) AdManager.getInstance();
    }

    private void load(int adType, AdCallback adCallback) {
        loader.loadAd(adType, adCallback);
        // Runs everything queued on the main looper, so ads posted to the handler are attached
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int childrenOf(ViewGroup container) {
        // A container never created counts as empty, so counts can be taken before any ad of that
        // type has loaded.
        return container == null ? 0 : container.getChildCount();
    }

    @Test
    public void hostLoadsEachAdTypeWhereItBelongs() {
        assertSame(activity, AppAgent.getCurrentActivity());

        // Zeroed first, so the later check proves this splash load set the time rather than an
        // earlier test.
        AdTimer.shownAt = 0;
        load(AdLoader2.AD_TYPE_1, callback);
        // The splash lands in splashContainer inside rootContainer, and the root must be attached
        // to the window.
        assertTrue(manager.isViewInWindow(activity, manager.rootContainer));
        assertSame(manager.rootContainer, manager.splashContainer.getParent());
        assertEquals(1, manager.splashContainer.getChildCount());
        assertTrue(AdTimer.shownAt > 0);

        load(AdLoader2.AD_TYPE_2, callback);
        assertSame(manager.rootContainer, manager.anchorContainer.getParent());
        assertEquals(1, manager.anchorContainer.getChildCount());

        load(AdLoader2.AD_TYPE_3, callback);
        assertSame(manager.rootContainer, manager.templateContainer.getParent());
        assertEquals(1, manager.templateContainer.getChildCount());
        MMTemplateAd feed = manager.templateAd;

        load(AdLoader2.AD_TYPE_4, callback);
        // AD_TYPE_4 replaces the feed's template ad with a new one in the same container, so the
        // child count stays at one.
        assertNotSame(feed, manager.templateAd);
        assertEquals(1, manager.templateContainer.getChildCount());

        // Interstitial, full video and reward are each appended to the content view, so they land
        // at before, before + 1 and before + 2 in call order.
        int before = content.getChildCount();
        load(AdLoader2.AD_TYPE_5, callback);
        assertSame(manager.interstitialAd.view, content.getChildAt(before));

        load(AdLoader2.AD_TYPE_6, callback);
        assertSame(manager.fullVideoAd.view, content.getChildAt(before + 1));

        load(AdLoader2.AD_TYPE_7, callback);
        assertSame(manager.rewardAd.view, content.getChildAt(before + 2));
    }

    @Test
    public void clickOnBannerOrFeedRemovesIt() {
        load(AdLoader2.AD_TYPE_2, callback);
        load(AdLoader2.AD_TYPE_3, callback);

        // Clicking the banner's and the feed's views, then idling, should null each field and
        // empty its container.
        manager.anchorContainer.getChildAt(0).performClick();
        manager.templateContainer.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(manager.bannerAd);
        assertEquals(0, manager.anchorContainer.getChildCount());
        assertNull(manager.templateAd);
        assertEquals(0, manager.templateContainer.getChildCount());
    }

    @Test
    public void missingCallbackOrPlacementShowsNothing() {
        int before = content.getChildCount();
        // A null callback adds nothing, to the content view or to the banner container.
        load(AdLoader2.AD_TYPE_5, null);
        assertEquals(before, content.getChildCount());

        int banners = childrenOf(manager.anchorContainer);
        load(AdLoader2.AD_TYPE_2, null);
        assertEquals(banners, childrenOf(manager.anchorContainer));

        // An empty placement id counts as missing: no banner object is created at all.
        load(AdLoader2.AD_TYPE_2, new AdCallback("slot", "", false));
        assertNull(manager.bannerAd);
        assertEquals(0, manager.anchorContainer.getChildCount());
    }

    @Test
    public void pausedActivityChecksStateThenResetsHandler() {
        // A retry is queued; pause is expected to run the state check and then clear the handler,
        // dropping this retry too.
        loader.handler.sendEmptyMessageDelayed(AdLoader2.MSG_RETRY, AdLoader2.DELAY_SHORT_MS);
        controller.pause();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(loader.handler.hasMessages(AdLoader2.MSG_CHECK_STATE));
        assertFalse(loader.handler.hasMessages(AdLoader2.MSG_RETRY));
    }

    @Test
    public void stateCheckWaitsForSdkConfig() {
        // With sdkConfig null, the state check is expected to reschedule itself rather than
        // finish.
        loader.sdkConfig = null;
        controller.pause();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(loader.handler.hasMessages(AdLoader2.MSG_CHECK_STATE));

        loader.sdkConfig = "sdk-config";
        // Worked timing: after the config is restored, the check is still pending at DELAY_LONG_MS
        // - 1 and gone 1 ms later. So it was delayed by exactly DELAY_LONG_MS, and it does not
        // post again once the config is present.
        shadowOf(Looper.getMainLooper()).idleFor(AdLoader2.DELAY_LONG_MS - 1, TimeUnit.MILLISECONDS);
        assertTrue(loader.handler.hasMessages(AdLoader2.MSG_CHECK_STATE));
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.MILLISECONDS);
        assertFalse(loader.handler.hasMessages(AdLoader2.MSG_CHECK_STATE));
    }

    @Test
    public void layoutParamsFollowTheHostContainer() {
        // A LinearLayout host with true expects TOP | RIGHT, and a FrameLayout host with false
        // expects TOP | LEFT, so the flag picks the side.
        LinearLayout.LayoutParams linear =
                (LinearLayout.LayoutParams) manager.buildLayoutParams(new LinearLayout(activity), true);
        assertEquals(Gravity.TOP | Gravity.RIGHT, linear.gravity);

        FrameLayout.LayoutParams frame =
                (FrameLayout.LayoutParams) manager.buildLayoutParams(new FrameLayout(activity), false);
        assertEquals(Gravity.TOP | Gravity.LEFT, frame.gravity);

        RelativeLayout host = new RelativeLayout(activity);
        // The RelativeLayout host needs params of its own first, because buildLayoutParams is
        // expected to add CENTER_HORIZONTAL to them as well as pin the child top and right.
        host.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        RelativeLayout.LayoutParams relative = (RelativeLayout.LayoutParams) manager.buildLayoutParams(host, true);
        assertEquals(RelativeLayout.TRUE, relative.getRules()[RelativeLayout.ALIGN_PARENT_TOP]);
        assertEquals(RelativeLayout.TRUE, relative.getRules()[RelativeLayout.ALIGN_PARENT_RIGHT]);
        assertEquals(0, relative.getRules()[RelativeLayout.ALIGN_PARENT_LEFT]);
        int[] hostRules = ((RelativeLayout.LayoutParams) host.getLayoutParams()).getRules();
        assertEquals(RelativeLayout.TRUE, hostRules[RelativeLayout.CENTER_HORIZONTAL]);

        // A null host yields null instead of params.
        assertNull(manager.buildLayoutParams(null, true));
    }
}
