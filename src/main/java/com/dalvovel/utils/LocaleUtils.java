package com.dalvovel.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;

import java.util.Locale;

/**
 * Applies the app language (set by FonctionClass.setLocaleFromPrefOrDefault) to activities and to
 * the application resources.
 */
public class LocaleUtils {

    /**
     * The app language. Kept apart from Locale.getDefault(), which Android resets to the system
     * language on a configuration change.
     */
    private static Locale sLocale;

    private LocaleUtils() {
        // This is a utility class
    }

    static void setLocale(Locale locale) {
        sLocale = locale;
    }

    private static Locale getLocale() {
        return sLocale != null ? sLocale : Locale.getDefault();
    }

    /**
     * Called from an activity constructor: the language is set as an override configuration,
     * which the activity uses when it creates its resources. When the resources already exist
     * (call made after onCreate), they are updated in place instead.
     */
    public static void updateConfig(Context context) {
        if (context instanceof ContextThemeWrapper) {
            Configuration configuration = new Configuration();
            configuration.setLocale(getLocale());
            try {
                ((ContextThemeWrapper) context).applyOverrideConfiguration(configuration);
                return;
            } catch (IllegalStateException e) {
                // Resources or override already set: update them in place below.
            }
        }
        updateConfig(context, context.getResources().getConfiguration());
    }

    /**
     * Updates the context's resources with the given configuration and the app language, and
     * makes that language the default locale again.
     */
    public static void updateConfig(Context context, Configuration configuration) {
        Locale locale = getLocale();
        Locale.setDefault(locale);
        Configuration config = new Configuration(configuration);
        config.setLocale(locale);
        Resources resources = context.getResources();
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
