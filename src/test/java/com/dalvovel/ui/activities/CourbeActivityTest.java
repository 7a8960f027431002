package com.dalvovel.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvovel.AppHost;
import com.dalvovel.AppTestRunner;
import com.dalvovel.R;
import com.dalvovel.data.database.factory.ResultatFactory;
import com.dalvovel.data.database.factory.SalarieFactory;
import com.dalvovel.data.database.factory.SessionDepistageFactory;
import com.dalvovel.data.database.model.Salarie;
import com.dalvovel.data.database.model.SessionDepistage;
import com.dalvovel.stub.Breathalyser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Calendar;
import java.util.function.BooleanSupplier;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J15: the time to sobriety, after the breath test of a depistage with the sobriety curve on. */
@RunWith(AppTestRunner.class)
public class CourbeActivityTest {

    private Activity home;

    @Before
    public void setUp() throws Exception {
        AppHost.setUp();
        Activity login = AppHost.signIn("terminal1", "secret1");
        home = AppHost.launch(shadowOf(login).getNextStartedActivity());
        AppHost.settle();
    }

    @Test
    public void afterTheBreathTestTheCurveGivesTheSoberTimeThenGoesOn() throws Exception {
        Breathalyser.get().setNextRate(0.14);
        // dep-complet: sobriety curve on, then the other (drug) test
        AlcoolActivity.start((AppCompatActivity) home, "dep-complet", session(null), Breathalyser.NAME, Breathalyser.ADDRESS, false, "employe-1");
        Activity alcool = next(home, AlcoolActivity.class);
        assertTrue(waitForTheBox(() -> alcool.findViewById(R.id.validerB).isEnabled()));
        alcool.findViewById(R.id.validerB).performClick();
        String before = soberTime(2);
        Activity curve = next(alcool, CourbeActivity.class);
        String after = soberTime(2);
        // 0.14 / 0.07 = 2 hours from now
        String shown = text(curve, R.id.courbeResultatTV);
        assertTrue(shown, shown.equals("Retour estimé à un taux nul vers " + before) || shown.equals("Retour estimé à un taux nul vers " + after));

        // the peak counts as reached with 7 glasses or more and a light meal
        refine(curve, 7, 1);
        assertEquals(curve.getString(R.string.courbe_texte_reessayer), text(curve, R.id.courbeReessayerTV));
        assertEquals(View.VISIBLE, curve.findViewById(R.id.histogram_view).getVisibility());
        refine(curve, 2, 0);
        assertEquals(curve.getString(R.string.courbe_pic_non_atteint), text(curve, R.id.courbeResultatTV));
        assertEquals(View.GONE, curve.findViewById(R.id.histogram_view).getVisibility());

        curve.findViewById(R.id.continuerB).performClick();
        next(curve, DrogueActivity.class);
    }

    @Test
    public void aboveHalfAMilligramNoSoberTimeIsGiven() throws Exception {
        CourbeActivity.start((AppCompatActivity) home, "dep-complet", session("0.60"), Breathalyser.NAME, Breathalyser.ADDRESS, false, null);
        Activity curve = next(home, CourbeActivity.class);
        assertEquals(curve.getString(R.string.courbe_texte_depassement), text(curve, R.id.courbeResultatTV));
        assertEquals(View.GONE, curve.findViewById(R.id.affinerCourbeLL).getVisibility());
        assertEquals(View.GONE, curve.findViewById(R.id.validerB).getVisibility());
    }

    /** A new session of dep-complet with its first person, with that measured rate if any. */
    private static String session(String valeurAlcool) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        SessionDepistage session = SessionDepistageFactory.createNew(realm, "dep-complet", "terminal-1", "ent-1");
        Salarie salarie = SalarieFactory.createNew(realm, "ent-1", session.getId());
        if (valeurAlcool != null) {
            salarie.setResultat(ResultatFactory.createNewResultat(realm, session.getId()));
            salarie.getResultat().setValeur_alcool(valeurAlcool);
        }
        session.getSalaries().add(salarie);
        realm.commitTransaction();
        return session.getId();
    }

    /** AppHost.waitFor, for as long as a whole test of the box. */
    private static boolean waitForTheBox(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            if (AppHost.waitFor(condition)) return true;
        }
        return false;
    }

    private static void refine(Activity curve, int verres, int repas) {
        ((Spinner) curve.findViewById(R.id.affinerVerreSpinner)).setSelection(verres);
        ((Spinner) curve.findViewById(R.id.affinerRepasSpinner)).setSelection(repas);
        curve.findViewById(R.id.validerB).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The time in that many hours, as the curve writes it ("21H05"). */
    private static String soberTime(int hours) {
        Calendar now = Calendar.getInstance();
        return (now.get(Calendar.HOUR_OF_DAY) + hours) % 24 + "H" + String.format("%02d", now.get(Calendar.MINUTE));
    }

    private static Activity next(Activity from, Class<? extends Activity> expected) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return AppHost.launch(intent);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
