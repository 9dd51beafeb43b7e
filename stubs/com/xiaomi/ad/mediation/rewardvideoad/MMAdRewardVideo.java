// Stand-in for the mediation SDK's reward video loader: loads one reward video ad.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StubAdLoader;

public class MMAdRewardVideo extends StubAdLoader {
    public MMAdRewardVideo(Context context, String placementId) {
        super(context, placementId);
    }

    /**
     * Answers at once, fetching nothing, unlike the SDK, which downloads reward videos from its
     * servers.
     */
    public void load(MMAdConfig config, RewardVideoAdListener listener) {
        MMAdError error = placementError();
        if (error != null) {
            listener.onRewardVideoAdLoadError(error);
        } else {
            listener.onRewardVideoAdLoaded(new MMRewardVideoAd());
        }
    }

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoadError(MMAdError error);

        void onRewardVideoAdLoaded(MMRewardVideoAd ad);
    }
}
