package com.telderen.application;

import android.app.Application;
import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.telderen.R;
import com.telderen.realm.AbstractDatabaseManager;
import com.telderen.ui.activity.AbstractActivity;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;

/**
 * Description : Application de base.
 * Cette classe doit être étendue pour chaque projet.
 */
public abstract class AbstractApplication extends Application {

    /**
     * Set in onCreate only. It stays null until the framework creates the application, so the
     * static getters below fail if they are called earlier.
     */
    private static AbstractApplication sInstance;

    /**
     * @return Instance de l'application.
     */
    public static AbstractApplication get() { return sInstance; }

    /**
     * @return Contexte de l'application.
     */
    public static Context getAppContext() {
        // Throws NullPointerException if called before onCreate has run.
        return sInstance.getApplicationContext();
    }

    /**
     * @return AbstractDatabaseManager.
     */
    public static AbstractDatabaseManager getAbstractDatabaseManager() {
        // Delegates to the subclass on every call; this class does not cache the result.
        return sInstance.getDatabaseManager();
    }

    /**
     * Cette methode doit etre implementée.
     *
     * @return DatabaseManager
     */
    public abstract AbstractDatabaseManager getDatabaseManager();

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned first so that anything run by the following steps can already use get() and
        // getAppContext().
        sInstance = this;
        initStrictMode();
        // This runs before the default EventBus is installed, so it must not call
        // EventBus.getDefault(). installDefaultEventBus throws if a default instance already
        // exists.
        AppForegroundLifecycleCallbacks.init(this);

        // Enregistrement de l'EventBus avec des options par défaut pour la prod.
        EventBus.builder()
                .sendNoSubscriberEvent(false)
                .throwSubscriberException(true)
                .installDefaultEventBus();

        // Subclasses overriding initRealm should call super, so that Realm.init still runs here
        // during onCreate.
        initRealm();
    }

    /**
     * Cette methode doit etre implementée.
     *
     * @return Nom de l'application
     */
    protected abstract String getAppName();

    /**
     * Cette methode doit etre implementée.
     *
     * @return Nom de la version
     */
    protected abstract String getVersionName();

    /**
     * Cette methode doit etre implementée.
     *
     * @return Code de la version
     */
    protected abstract int getVersionCode();

    /**
     * Cette methode doit etre implementée.
     *
     * @return Nom du flavor
     */
    protected abstract String getFlavor();

    /**
     * Cette methode peut etre overridée.
     * Permet de definir des fonctionnalités de strictMode.
     * Desactivé par defaut.
     */
    protected void initStrictMode() {
    }

    /**
     * Renvoie le libellé de la version.
     *
     * @param context Contexte nécessaire pour récupérer string de la version
     * @param withAppName Activer le nom de l'application dans le label
     * @return Libellé (string) de la version
     */
    public String getVersionLabel(Context context, boolean withAppName) {

        // With withAppName true and app name "Foo", the result is "Foo - " followed by
        // common_versionLabel, formatted with the version name and then the version code.
        return (withAppName ? getAppName() + " - " : "")
                .concat(context.getString(R.string.common_versionLabel,
                        getVersionName(),
                        getVersionCode()));
    }

    /**
     * Affiche la roue de chargement.
     *
     * @param parentActivity AbstractActivity qui reçoit la roue
     * @param message Message optionnel (null pour aucun)
     * @param cancelable Annulable par l'utilisateur ou non
     * @return La boite de dialogue.
     */
    public abstract MaterialDialog showProgressDailog(
            AbstractActivity parentActivity,
            String message,
            boolean cancelable);

    /*==============================================================================================
    = REALM                                                                                        =
    ==============================================================================================*/

    /**
     * Permet de définir des options de base sur la configuration REALM, s'il y a lieu.
     */
    protected void initRealm() {
        // Realm.init must run before any Realm configuration or instance is created.
        Realm.init(this.getApplicationContext());
    }
}
