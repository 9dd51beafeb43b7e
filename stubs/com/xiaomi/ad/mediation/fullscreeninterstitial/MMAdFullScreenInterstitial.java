// Stand-in for the mediation SDK's full-screen interstitial loader: loads one interstitial ad.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StubAdLoader;

public class MMAdFullScreenInterstitial extends StubAdLoader {
    public MMAdFullScreenInterstitial(Context context, String placementId) {
        super(context, placementId);
    }

    /**
     * Answers before returning and fetches nothing, unlike the SDK, which loads interstitials from
     * its servers.
     */
    public void load(MMAdConfig config, FullScreenInterstitialAdListener listener) {
        MMAdError error = placementError();
        if (error != null) {
            listener.onFullScreenInterstitialAdLoadError(error);
        } else {
            listener.onFullScreenInterstitialAdLoaded(new MMFullScreenInterstitialAd());
        }
    }

    public interface FullScreenInterstitialAdListener {
        void onFullScreenInterstitialAdLoadError(MMAdError error);

        void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);
    }
}
