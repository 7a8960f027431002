package com.dalvovel.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.dalvovel.application.AppPreferenceManager;
import com.dalvovel.data.database.model.Depistage;
import com.dalvovel.ui.activities.AlcoolActivity;
import com.dalvovel.ui.activities.DrogueActivity;
import com.dalvovel.ui.activities.IdentificationActivity;
import com.dalvovel.ui.activities.InformationActivity;
import com.dalvovel.ui.activities.ProcedureActivity;
import com.dalvovel.ui.activities.RecapActivity;
import com.dalvovel.ui.activities.SignActivity;
import com.strongloop.android.remoting.adapters.Adapter;
import com.strongloop.android.remoting.adapters.RestContractItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Static helpers shared by the screens: logging, network state, dp conversion, colours and
 * drawables, the step bar of a depistage, the app language and the LoopBack calls.
 */
public class FonctionClass {

    /**
     * Language used when none has been chosen in the language menu.
     */
    private static final String LANGUE_PAR_DEFAUT = "fr";

    // Screens of one employee's test, in the order the flow opens them.
    private static final int ETAPE_SIGNATURE_RESPONSABLE = 1;
    private static final int ETAPE_IDENTIFICATION = 2;
    private static final int ETAPE_INFORMATION = 3;
    private static final int ETAPE_ALCOOL = 4;
    private static final int ETAPE_DROGUE = 5;
    private static final int ETAPE_RECAP = 6;
    private static final int ETAPE_SIGNATURE_SALARIE = 7;
    private static final int ETAPE_SIGNATURE_TEMOIN = 8;

    private FonctionClass() {
        // This is a utility class
    }

    public static void logDebug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Pixels per dp of the screen, for example 1.5 on an hdpi screen.
     */
    public static float getPixelScaleFactor(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT;
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * getPixelScaleFactor(context));
    }

    public static int mGetColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static Drawable mGetDrawable(Context context, int drawableRes) {
        return ContextCompat.getDrawable(context, drawableRes);
    }

    /**
     * Step bar shown at the top of the screen given as context. The bar lists the screens this
     * depistage shows to each employee (manager signature, identification, information, alcohol
     * test, other test, recap, employee signature, witness signature), and the context's screen
     * is its current step. ProcedureActivity shares the step of the test it follows: the other
     * test when the depistage has one, else the alcohol test.
     * The drawable is named barre_etape_[step]_[number of steps], for example barre_etape_2_5.
     * Returns 0 (no image) when the screen is not one of the depistage's steps or when no such
     * drawable exists.
     */
    public static int getBarreEtape(Depistage depistage, Context context) {
        List<Integer> etapes = new ArrayList<>();
        if (depistage.isAffiche_signature_responsable()) {
            etapes.add(ETAPE_SIGNATURE_RESPONSABLE);
        }
        if (depistage.isAffiche_ecran_identification()) {
            etapes.add(ETAPE_IDENTIFICATION);
        }
        if (depistage.isAffiche_ecran_information()) {
            etapes.add(ETAPE_INFORMATION);
        }
        if (depistage.isTest_bactrack()) {
            etapes.add(ETAPE_ALCOOL);
        }
        if (depistage.isTest_autre()) {
            etapes.add(ETAPE_DROGUE);
        }
        if (depistage.isAffiche_ecran_recap()) {
            etapes.add(ETAPE_RECAP);
        }
        if (depistage.isAffiche_signature_salarie()) {
            etapes.add(ETAPE_SIGNATURE_SALARIE);
        }
        if (depistage.isAffiche_champ_temoin()) {
            etapes.add(ETAPE_SIGNATURE_TEMOIN);
        }

        int etapeCourante = etapes.indexOf(getEtapeEcran(depistage, context)) + 1;
        if (etapeCourante == 0) {
            return 0;
        }
        String nom = "barre_etape_" + etapeCourante + "_" + etapes.size();
        return context.getResources().getIdentifier(nom, "drawable", context.getPackageName());
    }

    private static int getEtapeEcran(Depistage depistage, Context context) {
        if (context instanceof SignActivity) {
            // Same rule as SignActivity: any type other than employee or witness is the manager's.
            int type = ((Activity) context).getIntent().getIntExtra(SignActivity.BUNDLE_IN_TYPE, SignActivity.TYPE_RESPONSABLE);
            if (type == SignActivity.TYPE_SALARIE) {
                return ETAPE_SIGNATURE_SALARIE;
            } else if (type == SignActivity.TYPE_TEMOIN) {
                return ETAPE_SIGNATURE_TEMOIN;
            }
            return ETAPE_SIGNATURE_RESPONSABLE;
        } else if (context instanceof IdentificationActivity) {
            return ETAPE_IDENTIFICATION;
        } else if (context instanceof InformationActivity) {
            return ETAPE_INFORMATION;
        } else if (context instanceof AlcoolActivity) {
            return ETAPE_ALCOOL;
        } else if (context instanceof DrogueActivity) {
            return ETAPE_DROGUE;
        } else if (context instanceof ProcedureActivity) {
            return depistage.isTest_autre() ? ETAPE_DROGUE : ETAPE_ALCOOL;
        } else if (context instanceof RecapActivity) {
            return ETAPE_RECAP;
        }
        return 0;
    }

    /**
     * Makes the language stored by the language menu (a two-letter code such as "en") the default
     * locale, or French when none is stored. LocaleUtils.updateConfig then applies it to the
     * resources.
     */
    public static void setLocaleFromPrefOrDefault() {
        String langue = AppPreferenceManager.getInstance().getLangue();
        if (langue == null || langue.isEmpty()) {
            langue = LANGUE_PAR_DEFAUT;
        }
        Locale locale = new Locale(langue);
        Locale.setDefault(locale);
        LocaleUtils.setLocale(locale);
    }

    /**
     * Registers path and verb under methodName in the adapter's contract, then calls it with
     * params. The callback gets the response body or the error.
     */
    public static void loopbackRequest(CustomRestAdapter adapter, String path, String methodName, String verb,
                                       Map<String, Object> params, Adapter.Callback callback) {
        adapter.getContract().addItem(new RestContractItem(path, verb), methodName);
        adapter.invokeStaticMethod(methodName, params, callback);
    }
}
