package com.dalvovel.ui.activities;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvovel.AppHost;
import com.dalvovel.AppTestRunner;
import com.dalvovel.R;
import com.dalvovel.data.database.factory.ResultatFactory;
import com.dalvovel.data.database.factory.SalarieFactory;
import com.dalvovel.data.database.model.Depistage;
import com.dalvovel.data.database.model.Salarie;
import com.dalvovel.data.database.model.SessionDepistage;
import com.dalvovel.stub.BackEndServer;
import com.dalvovel.stub.Breathalyser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Calendar;

import io.realm.Realm;

import static com.dalvovel.ui.activities.SessionSteps.click;
import static com.dalvovel.ui.activities.SessionSteps.clickDialog;
import static com.dalvovel.ui.activities.SessionSteps.home;
import static com.dalvovel.ui.activities.SessionSteps.newSession;
import static com.dalvovel.ui.activities.SessionSteps.next;
import static com.dalvovel.ui.activities.SessionSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The time to sobriety, after the breath test of a depistage with the sobriety curve on. */
@RunWith(AppTestRunner.class)
public class CourbeActivityTest {

    private Activity home;

    @Before
    public void setUp() throws Exception {
        AppHost.setUp();
        home = home();
        AppHost.settle();
    }

    @Test
    public void afterTheBreathTestTheCurveGivesTheSoberTimeThenGoesOn() throws Exception {
        // dep-complet: sobriety curve on, then the other (drug) test
        String before = soberTime(2);
        Activity curve = curve(0.14);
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
    public void aSessionClosedWithoutANewTestIsUploadedThenTheHomeScreenShows() throws Exception {
        // dep-complet with no other test, recap nor employee's signature: the curve asks for a new test
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        Depistage depistage = realm.where(Depistage.class).equalTo("id", "dep-complet").findFirst();
        depistage.setTest_autre(false);
        depistage.setAffiche_ecran_recap(false);
        depistage.setAffiche_signature_salarie(false);
        realm.insertOrUpdate(depistage);
        realm.commitTransaction();
        BackEndServer.get().clear();
        Activity curve = curve(0.14);
        click(curve, R.id.continuerB);
        clickDialog(R.id.noB);
        clickDialog(R.id.validerB);
        // the upload ends on the breath screen below, which goes home
        assertEquals(MainChoiceActivity.class, AppHost.follow().getClass());
        assertEquals(1, BackEndServer.get().posted("SessionDepistages").size());
    }

    @Test
    public void aboveHalfAMilligramNoSoberTimeIsGiven() throws Exception {
        // the second person of the session blew 0.56 after the first blew 0.35: the curve is the second's
        String sessionId = session("0.35");
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        Salarie second = SalarieFactory.createNew(realm, "ent-1", sessionId);
        second.setResultat(ResultatFactory.createNewResultat(realm, sessionId));
        second.getResultat().setValeur_alcool("0.56");
        realm.where(SessionDepistage.class).equalTo("id", sessionId).findFirst().getSalaries().add(second);
        realm.commitTransaction();
        CourbeActivity.start((AppCompatActivity) home, "dep-complet", sessionId, Breathalyser.NAME, Breathalyser.ADDRESS, false, null);
        Activity curve = next(home, CourbeActivity.class);
        assertEquals(curve.getString(R.string.courbe_texte_depassement), text(curve, R.id.courbeResultatTV));
        assertEquals(View.GONE, curve.findViewById(R.id.affinerCourbeLL).getVisibility());
        assertEquals(View.GONE, curve.findViewById(R.id.validerB).getVisibility());
    }

    /** The breath test of a new session of dep-complet at that rate, on from the home screen; returns the curve. */
    private Activity curve(double rate) throws Exception {
        Breathalyser.get().setNextRate(rate);
        AlcoolActivity.start((AppCompatActivity) home, "dep-complet", session(null), Breathalyser.NAME, Breathalyser.ADDRESS, false, "employe-1");
        Activity alcool = next(home, AlcoolActivity.class);
        assertTrue(AppHost.waitFor(() -> alcool.findViewById(R.id.validerB).isEnabled(), 10));
        alcool.findViewById(R.id.validerB).performClick();
        return next(alcool, CourbeActivity.class);
    }

    /** A new session of dep-complet with its first person, with that measured rate if any. */
    private static String session(String valeurAlcool) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        SessionDepistage session = newSession(realm, "dep-complet", valeurAlcool);
        realm.commitTransaction();
        return session.getId();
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
}
