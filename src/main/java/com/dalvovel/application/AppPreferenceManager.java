/*
 * This is a process-wide store for device and session values, kept in one private
 * SharedPreferences file, with the language held apart in a second file. A single instance is
 * created lazily through a double-checked getter and captures the application context once, in its
 * constructor. Each getter reads its key with a null default, or 0 for the battery level. Each
 * setter writes with apply(). reset() clears only the default file, so the chosen language
 * survives it.
 */
package com.dalvovel.application;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferenceManager {

    private static final String LOG_TAG = AppPreferenceManager.class.getSimpleName();

    /**
     * Set once in the constructor; every preference read and write goes through this context.
     */
    private Context mContext;

    /**
     * There are two preference file names; keeping the language in its own file is what lets
     * reset() leave it intact.
     */
    private static final String DEFAULT_PREF = "dalvoVel";
    private static final String LANGUAGE_PREF = "dalvoVelLangues";
    private static final String CURRENT_TERMINAL = "currentTerminal";
    private static final String BOITIER_NB_TESTS = "boitier_nbtests";
    private static final String BOITIER_DATE_CALIBRATION = "boitier_datecalibration";
    private static final String BATTERY_LEVEL = "batteryLevel";
    private static final String CURRENT_SEARCH = "currentSearch";
    private static final String UDID = "UDID";
    private static final String MUST_DL_PDF = "mustDLPDF";
    private static final String LANGUE = "langue";



    /**
     * This is volatile so that a thread taking the unlocked path in getInstance() sees a fully
     * built instance published by getInstanceSync().
     */
    private static volatile AppPreferenceManager sInstance;


    public static AppPreferenceManager getInstance() {
        // This is the fast path without a lock; only when no instance has been seen yet does it
        // fall back to the synchronized method.
        if (sInstance == null) {
            sInstance = AppPreferenceManager.getInstanceSync();
        }
        return sInstance;
    }

    private static synchronized AppPreferenceManager getInstanceSync() {
        // Checked again under the lock so that two threads that both saw null do not each build an
        // instance.
        if (sInstance == null) {
            sInstance = new AppPreferenceManager();
        }
        return sInstance;
    }

    private AppPreferenceManager() {
        mContext = AppApplication.getAppContext();
    }

    /*
     * CURRENT TERMINAL
     */
    public String getCurrentTerminal() {
        return getAppSharedPreferencesDefault().getString(CURRENT_TERMINAL, null);
    }

    public void setCurrentTerminal(String id_terminal) {
        // apply() writes to disk in the background; a read right after still sees the new value
        // from memory, but the file write may be pending.
        getAppSharedPreferencesDefault().edit().putString(CURRENT_TERMINAL, id_terminal).apply();
    }

    /*
     * NOMBRE DE TESTS
     */
    public String getBoitierNbTests() {
        return getAppSharedPreferencesDefault().getString(BOITIER_NB_TESTS, null);
    }

    public void setBoitierNbTests(String boitierNbTests) {
        getAppSharedPreferencesDefault().edit().putString(BOITIER_NB_TESTS, boitierNbTests).apply();
    }

    /*
     * DATE DE CALIBRATION
     */
    public String getBoitierDateCalibration () {
        return getAppSharedPreferencesDefault().getString(BOITIER_DATE_CALIBRATION, null);
    }

    public void setBoitierDateCalibration(String boitierDateCalibration) {
        getAppSharedPreferencesDefault().edit().putString(BOITIER_DATE_CALIBRATION, boitierDateCalibration).apply();
    }

    /*
     * NIVEAU DE BATTERIE
     */
    public int getBatteryLevel() {
        // Returns 0 when nothing has been stored, so a stored level of 0 looks the same as no
        // value.
        return getAppSharedPreferencesDefault().getInt(BATTERY_LEVEL, 0);
    }

    public void setBatteryLevel(int batteryLevel) {
        getAppSharedPreferencesDefault().edit().putInt(BATTERY_LEVEL, batteryLevel).apply();
    }

    /*
     * RECHERCHE COURANTE
     */
    public String getCurrentSearch() {
        return getAppSharedPreferencesDefault().getString(CURRENT_SEARCH, null);
    }

    public void setCurrentSearch(String currentSearch) {
        getAppSharedPreferencesDefault().edit().putString(CURRENT_SEARCH, currentSearch).apply();
    }

    /*
     * END RECHERCHE COURANTE
     */

    /*
     * UDID
     */
    public String getUdid() {
        return getAppSharedPreferencesDefault().getString(UDID, null);
    }

    public void setUdid(String udid) {
        getAppSharedPreferencesDefault().edit().putString(UDID, udid).apply();
    }
    /*
     * END UDID
     */

    /*
     * MUST_DL_PDF
     */
    public String getMustDLPDF() {
        return getAppSharedPreferencesDefault().getString(MUST_DL_PDF, null);
    }

    public void setMustDLPDF(String mustdl) {
        getAppSharedPreferencesDefault().edit().putString(MUST_DL_PDF, mustdl).apply();
    }
    /*
     * END MUST_DL_PDF
     */

    /*
     * LANGUE
     */
    public String getLangue() {
        // Reads from the separate language file, not the default one.
        return getAppSharedPreferencesLanguage().getString(LANGUE, null);
    }

    public void setLangue(String langue) {
        getAppSharedPreferencesLanguage().edit().putString(LANGUE, langue).apply();
    }
    /*
     * END LANGUE
     */

    /*
     * RESET
     */
    public void reset() {
        // Clears every key in the default file, including the current terminal and device id; the
        // language file is not touched.
        getAppSharedPreferencesDefault().edit().clear().apply();
    }

    /*
     * SHARED PREF COMMON
     */
    private SharedPreferences getAppSharedPreferencesDefault() {
        // Looked up on each call rather than cached; the platform keeps one store per file name,
        // so repeated lookups reach the same data.
        return mContext.getSharedPreferences(DEFAULT_PREF, Context.MODE_PRIVATE);
    }

    private SharedPreferences getAppSharedPreferencesLanguage() {
        return mContext.getSharedPreferences(LANGUAGE_PREF, Context.MODE_PRIVATE);
    }
}
