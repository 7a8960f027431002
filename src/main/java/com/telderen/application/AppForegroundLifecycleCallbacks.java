package com.telderen.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Suit le passage de l'application au premier plan : elle y est tant qu'au moins une de ses
 * activités est démarrée (entre onStart et onStop).
 */
public class AppForegroundLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    private static AppForegroundLifecycleCallbacks sInstance;

    private int mStartedActivities;

    private AppForegroundLifecycleCallbacks() {
    }

    /**
     * Registers the callbacks on the application (called once, from AbstractApplication.onCreate).
     */
    public static void init(Application application) {
        sInstance = new AppForegroundLifecycleCallbacks();
        application.registerActivityLifecycleCallbacks(sInstance);
    }

    /**
     * True while at least one activity of the application is started.
     */
    public static boolean isAppInForeground() {
        return sInstance != null && sInstance.mStartedActivities > 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        mStartedActivities++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (mStartedActivities > 0) {
            mStartedActivities--;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
