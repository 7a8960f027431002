package com.telderen.application;

import android.app.Application;

/**
 * Suivi du passage de l'application au premier plan. Rien dans l'application ne demande si elle y
 * est : init n'a rien à enregistrer.
 */
public final class AppForegroundLifecycleCallbacks {

    private AppForegroundLifecycleCallbacks() {
    }

    /**
     * Called once, from AbstractApplication.onCreate.
     */
    public static void init(Application application) {
    }
}
