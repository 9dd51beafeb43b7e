// Stand-in for the mediation SDK's template (feed) loader: one template ad for the config's template container.
package com.xiaomi.ad.mediation.template;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StubAdLoader;

import java.util.Collections;
import java.util.List;

public class MMAdTemplate extends StubAdLoader {
    public MMAdTemplate(Context context, String placementId) {
        super(context, placementId);
    }

    /**
     * Answers at once, fetching nothing, unlike the SDK, which loads template ads from its
     * servers.
     */
    public void load(MMAdConfig config, TemplateAdListener listener) {
        MMAdError error = placementError();
        if (error != null) {
            listener.onTemplateAdLoadError(error);
        } else {
            listener.onTemplateAdLoaded(Collections.singletonList(new MMTemplateAd(config.templateContainer)));
        }
    }

    public interface TemplateAdListener {
        void onTemplateAdLoadError(MMAdError error);

        void onTemplateAdLoaded(List<MMTemplateAd> ads);
    }
}
