/*
 * Process-wide recorder of ad events, reached through getInstance. report runs UsageCounter's
 * daily reset against the given activity. recordShow and recordClick count per placement against
 * AppAgent's current activity, so both depend on the lifecycle tracking having seen an activity.
 */
package com.nordevia.iz.bb.ad;

import android.app.Activity;

/**
 * Counts the ads' requests, shows and clicks through UsageCounter.
 */
public class AdStats {
    public static AdStats instance = new AdStats();

    /**
     * instance is public and not final, so this lazy check recreates it if something cleared it.
     */
    public static synchronized AdStats getInstance() {
        if (instance == null) {
            instance = new AdStats();
        }
        return instance;
    }

    public void report(Activity activity, String appKey, String slotKey, int adType, String slotId, String json) {
        UsageCounter.checkDailyReset(activity);
    }

    public void recordShow(int adType, String placementId, String json) {
        UsageCounter.recordTotal(AppAgent.getCurrentActivity(), placementId);
    }

    public void recordClick(int adType, String placementId, String json) {
        UsageCounter.recordHit(AppAgent.getCurrentActivity(), placementId);
    }
}
