// Helper of the mediation SDK stand-ins, not a class of the SDK: the one plain View, a solid colour
// so that it shows, that a stand-in ad puts where the ad goes, and its removal.
package com.xiaomi.ad.mediation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class StubAdView {
    public static View create(Context context, int color, View.OnClickListener onClick) {
        View view = new View(context);
        view.setBackgroundColor(color);
        view.setOnClickListener(onClick);
        return view;
    }

    public static void remove(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
