// Stand-in for the mediation SDK's splash ad: shown in the config's splash container right after load.
package com.xiaomi.ad.mediation.splashad;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StubAdLoader;
import com.xiaomi.ad.mediation.StubAdView;

public class MMAdSplash extends StubAdLoader {
    public View view;

    public MMAdSplash(Context context, String placementId) {
        super(context, placementId);
    }

    /**
     * Shows inside load, fetching nothing, unlike the SDK's server load; onAdSkip and
     * onAdDismissed never fire.
     */
    public void load(MMAdConfig config, final SplashAdInteractionListener listener) {
        MMAdError error = placementError();
        if (error != null) {
            listener.onError(error);
            return;
        }
        view = StubAdView.create(config.splashContainer.getContext(), Color.rgb(21, 101, 192), v -> listener.onAdClicked());
        config.splashContainer.addView(view);
        listener.onAdShow();
    }

    public interface SplashAdInteractionListener {
        void onAdShow();

        void onError(MMAdError error);

        void onAdClicked();

        void onAdSkip();

        void onAdDismissed();
    }
}
