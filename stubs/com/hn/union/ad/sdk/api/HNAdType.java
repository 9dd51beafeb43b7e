// Stand-in for the union ad SDK's ad type enum: the types that AdLoader2 and AdManager name.
package com.hn.union.ad.sdk.api;

public enum HNAdType {
    SPLASH(1), BANNER(2), FEED(3), INTERSTITIAL(4), FULLVIDEO(5), REWARDVIDEO(6);

    private final int adType;

    HNAdType(int adType) {
        this.adType = adType;
    }

    public int getAdType() {
        return adType;
    }
}
