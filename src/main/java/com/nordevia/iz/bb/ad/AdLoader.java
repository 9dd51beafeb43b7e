/*
 * One load method per ad kind: splash, banner, interstitial, full video, reward, feed and native.
 * Each takes the host activity, the AdCallback with its slot and placement ids, and a listener.
 */
package com.nordevia.iz.bb.ad;

import android.app.Activity;

public interface AdLoader {
    void loadSplash(Activity activity, AdCallback adCallback, AdListener2 adListener);

    void loadBanner(Activity activity, AdCallback adCallback, AdListener2 adListener);

    void loadInterstitial(Activity activity, AdCallback adCallback, AdListener2 adListener);

    void loadFullVideo(Activity activity, AdCallback adCallback, AdListener2 adListener);

    void loadReward(Activity activity, AdCallback adCallback, AdListener2 adListener);

    void loadFeed(Activity activity, AdCallback adCallback, AdListener2 adListener);

    void loadNative(Activity activity, AdCallback adCallback, AdListener2 adListener);
}
