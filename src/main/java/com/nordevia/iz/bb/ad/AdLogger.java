package com.nordevia.iz.bb.ad;

import android.app.Application;

/**
 * The host's entry: init from the host's Application, then loadAd with an ad type and its callback.
 */
public interface AdLogger {
    void init(Application application, String sdkConfig);

    void loadAd(int adType, AdCallback adCallback);
}
