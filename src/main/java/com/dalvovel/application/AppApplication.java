/*
 * At startup, this points Realm's default configuration at the database manager's configuration
 * and applies the stored or default locale, then passes each later configuration change on to the
 * locale helper. It gives the base application class its database manager, progress dialog, app
 * name and build values. It also builds a REST adapter on first request, aimed at the build's API
 * base URL, and shares it across the process.
 */
package com.dalvovel.application;

import android.content.Context;
import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import com.afollestad.materialdialogs.MaterialDialog;
import com.telderen.application.AbstractApplication;
import com.telderen.realm.AbstractDatabaseManager;
import com.telderen.ui.activity.AbstractActivity;
import com.telderen.utils.DialogUtils;
import com.dalvovel.BuildConfig;
import com.dalvovel.R;
import com.dalvovel.realm.DatabaseManager;
import com.dalvovel.utils.CustomRestAdapter;
import com.dalvovel.utils.FonctionClass;
import com.dalvovel.utils.LocaleUtils;

import io.realm.Realm;

public class AppApplication extends AbstractApplication {

    // instance singleton de CustomRestAdapter
    private static CustomRestAdapter mRestAdapter;

    public AppApplication() {
    }

    public static AppApplication get() {
        return (AppApplication) AbstractApplication.get();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        //initialisation de la database
        Realm.setDefaultConfiguration(DatabaseManager.getInstance().getDatabaseInstanceConfiguration().getRealmConfiguration());
        // Runs after the Realm setup: it picks the locale from preferences and then pushes it into
        // the base context's configuration.
        initLanguage();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes each new configuration to LocaleUtils after the framework has handled it.
        LocaleUtils.updateConfig(this, newConfig);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // This is the earliest hook, so classes in secondary dex files can be loaded before
        // onCreate runs.
        MultiDex.install(this);
    }

    @Override
    public AbstractDatabaseManager getDatabaseManager() {
        return DatabaseManager.getInstance();
    }

    @Override
    public MaterialDialog showProgressDailog(AbstractActivity activity, String msg, boolean showCancel) {
        return DialogUtils.showProgress(activity, msg, showCancel);
    }

    @Override
    protected String getAppName() {
        return getString(R.string.appName);
    }

    public CustomRestAdapter getmRestAdapter() {
        // The adapter is built on the first call with the application context and reused
        // afterwards. The field is static, so every caller gets the same adapter.
        if (mRestAdapter == null) {
            mRestAdapter = new CustomRestAdapter(getApplicationContext(), BuildConfig.API_BASE_URL);
        }
        return mRestAdapter;
    }

    private void initLanguage() {
        // The order matters: the locale is chosen first and only then copied into the resources'
        // configuration.
        FonctionClass.setLocaleFromPrefOrDefault();
        LocaleUtils.updateConfig(this, getBaseContext().getResources().getConfiguration());
    }

    @Override
    protected String getFlavor() {
        return BuildConfig.FLAVOR;
    }

    @Override
    protected int getVersionCode() {
        return BuildConfig.VERSION_CODE;
    }

    @Override
    protected String getVersionName() {
        return BuildConfig.VERSION_NAME;
    }
}
