/*
 * Base for the host entry point. init keeps the config string and registers this object for the
 * application's activity lifecycle. From then on, the static currentActivity follows the activity
 * last created or resumed. getCurrentActivity hands it to code that holds no activity reference,
 * such as AdStats. Subclasses still supply loadAd.
 */
package com.nordevia.iz.bb.ad;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

public abstract class AppAgent implements AdLogger, Application.ActivityLifecycleCallbacks {
    public static Activity currentActivity;
    public String sdkConfig;

    @Override
    public void init(Application application, String sdkConfig) {
        this.sdkConfig = sdkConfig;
        application.registerActivityLifecycleCallbacks(this);
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    public final boolean checkActivity(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public final void resetHandler(Handler handler) {
        // A null token makes Android remove every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only when the destroyed activity is the tracked one, so destroying an older
        // activity keeps a newer resumed one.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
