// Stand-in for the mediation SDK's banner ad: shows one plain View in its banner container.
package com.xiaomi.ad.mediation.bannermimo;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.StubAdView;

public class MMBannerAd {
    public final ViewGroup container;
    public View view;

    public MMBannerAd(ViewGroup container) {
        this.container = container;
    }

    /**
     * Shows a coloured View where the SDK renders the ad; render-fail and dismiss never fire.
     */
    public void show(final AdBannerActionListener listener) {
        view = StubAdView.create(container.getContext(), Color.rgb(239, 108, 0), v -> listener.onAdClicked());
        container.addView(view);
        listener.onAdShow();
    }

    public void destroy() {
        StubAdView.remove(view);
    }

    public interface AdBannerActionListener {
        void onAdClicked();

        void onAdShow();

        void onAdRenderFail(int errorCode, String errorMessage);

        void onAdDismissed();
    }
}
