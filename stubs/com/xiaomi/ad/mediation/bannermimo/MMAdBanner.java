// Stand-in for the mediation SDK's banner loader: one banner ad for the config's banner container.
package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StubAdLoader;

import java.util.Collections;
import java.util.List;

public class MMAdBanner extends StubAdLoader {
    public MMAdBanner(Context context, String placementId) {
        super(context, placementId);
    }

    /**
     * Answers before returning and fetches nothing, unlike the SDK, which loads banners from its
     * servers.
     */
    public void load(MMAdConfig config, BannerAdListener listener) {
        MMAdError error = placementError();
        if (error != null) {
            listener.onBannerAdLoadError(error);
        } else {
            listener.onBannerAdLoaded(Collections.singletonList(new MMBannerAd(config.bannerContainer)));
        }
    }

    public interface BannerAdListener {
        void onBannerAdLoadError(MMAdError error);

        void onBannerAdLoaded(List<MMBannerAd> ads);
    }
}
