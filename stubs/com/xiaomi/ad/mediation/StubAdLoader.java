// Helper of the mediation SDK stand-ins, not a class of the SDK: what every stand-in loader shares.
// A load with no placement id fails; any other loads one ad at once, with no network.
package com.xiaomi.ad.mediation;

import android.content.Context;

public abstract class StubAdLoader {
    public final Context context;
    public final String placementId;

    public StubAdLoader(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void onCreate() {
    }

    // The error that a load gives for a missing placement id, else null.
    public MMAdError placementError() {
        if (placementId == null || placementId.isEmpty()) {
            return new MMAdError(MMAdError.ERROR_NO_PLACEMENT, "no placement id");
        }
        return null;
    }
}
