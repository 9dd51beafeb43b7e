// Stand-in for the mediation SDK's template (feed) ad: shows one plain View in its template container.
package com.xiaomi.ad.mediation.template;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StubAdView;

public class MMTemplateAd {
    public final ViewGroup container;
    public View view;

    public MMTemplateAd(ViewGroup container) {
        this.container = container;
    }

    /**
     * Shows a coloured View where the SDK renders the template; the other four callbacks never
     * fire.
     */
    public void showAd(final TemplateAdInteractionListener listener) {
        view = StubAdView.create(container.getContext(), Color.rgb(46, 125, 50), v -> listener.onAdClicked());
        container.addView(view);
        listener.onAdShow();
    }

    public void destroy() {
        StubAdView.remove(view);
    }

    public interface TemplateAdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onError(MMAdError error);

        void onAdDismissed();

        void onAdRenderFailed();

        void onAdLoaded();
    }
}
