/*
 * Drives the breath-test screen against the Breathalyser helper, whose next rate or error each
 * test sets before the screen opens. The screen counts down, shows a warming notice, asks the
 * person to blow, analyses the sample and then shows the rate with its verdict. Results land on
 * the last employee of the last SessionDepistage in Realm, which is where lastSalarie reads them.
 * Tests reach the screen either from the home list or through open, which creates a session and
 * starts the activity directly. seen steps the main looper one task at a time so that short-lived
 * states can be observed.
 */
package com.dalvovel.ui.activities;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.AppHost;
import com.dalvovel.AppTestRunner;
import com.dalvovel.R;
import com.dalvovel.application.AppPreferenceManager;
import com.dalvovel.data.database.model.Depistage;
import com.dalvovel.data.database.model.Resultat;
import com.dalvovel.data.database.model.Salarie;
import com.dalvovel.data.database.model.SessionDepistage;
import com.dalvovel.stub.Breathalyser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.function.BooleanSupplier;

import io.realm.Realm;

import static com.dalvovel.ui.activities.SessionSteps.home;
import static com.dalvovel.ui.activities.SessionSteps.newSession;
import static com.dalvovel.ui.activities.SessionSteps.next;
import static com.dalvovel.ui.activities.SessionSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The breath test with the breathalyser, and the facial check of the tested employee. */
@RunWith(AppTestRunner.class)
public class AlcoolActivityTest {

    /**
     * Home screen built in setUp; open starts the test screen from it.
     */
    private Activity home;

    @Before
    public void setUp() throws Exception {
        AppHost.setUp();
        home = home();
        // Settling after home lets its start-up work finish before a test drives it.
        AppHost.settle();
    }

    @Test
    public void aBreathTestFromTheSessionShowsEachStepAndStoresTheResult() throws Exception {
        Breathalyser.get().setNextRate(0.12);
        // the quick breath test (dep-unique) opens the test screen straight from home
        RecyclerView list = home.findViewById(R.id.depistagesRV);
        // Position 1 of the home list is the quick test; tapping its coloured area starts the
        // breath test.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.colorRL).performClick();
        Activity screen = next(home, AlcoolActivity.class);

        // Each state is awaited in order with seen, because a plain idle would run straight
        // through to the final state and skip these.
        assertTrue(seen(() -> text(screen, R.id.decompteTV).equals("3 s")));
        assertTrue(screen.findViewById(R.id.warmingTV).isShown());
        assertEquals("Préchauffage de l'éthylotest en cours, veuillez patienter...", text(screen, R.id.warmingTV));
        assertTrue(seen(() -> text(screen, R.id.indicationsTV).equals(screen.getString(R.string.alcool_soufflez))));
        assertFalse(screen.findViewById(R.id.warmingTV).isShown());
        assertTrue(seen(() -> text(screen, R.id.indicationsTV).equals(screen.getString(R.string.alcool_analyse))));
        // The validate button stays disabled while the sample is analysed.
        assertFalse(screen.findViewById(R.id.validerB).isEnabled());
        assertTrue(seen(() -> text(screen, R.id.resultsTV).equals("0.12 mg/L")));
        assertEquals("Résultat négatif : bonne route !", text(screen, R.id.indicationsTV));

        Resultat resultat = lastSalarie().getResultat();
        // The rate is stored as the text "0.12", and a result of false marks it as negative.
        assertEquals("0.12", resultat.getValeur_alcool());
        assertFalse(resultat.isResultat_alcool());
        // The battery level of 4 arrives with the test data and also makes the battery icon
        // visible.
        assertEquals(4, AppPreferenceManager.getInstance().getBatteryLevel());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.batteryIV).getVisibility());

        screen.findViewById(R.id.validerB).performClick();
        next(screen, RecapActivity.class);
    }

    @Test
    public void aRateAboveTheThresholdIsPositive() throws Exception {
        Breathalyser.get().setNextRate(0.30);
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // The alcohol procedure is turned on for dep-unique before the screen opens, so a positive
        // result would take the procedure path.
        realm.where(Depistage.class).equalTo("id", "dep-unique").findFirst().setAffiche_procedure_alcool(true);
        realm.commitTransaction();
        Activity screen = open("dep-unique", null);
        assertTrue(seen(() -> text(screen, R.id.resultsTV).equals("0.30 mg/L")));
        assertEquals("Le taux mesuré dépasse le seuil autorisé : le salarié ne peut pas prendre son poste.", text(screen, R.id.indicationsTV));
        assertTrue(lastSalarie().getResultat().isResultat_alcool());
        // the app holds no alcohol procedure text: the person goes on to the recap
        screen.findViewById(R.id.validerB).performClick();
        next(screen, RecapActivity.class);
    }

    @Test
    public void aBoxErrorShowsItsTextAndStoresNothing() throws Exception {
        // Box error 1 maps to the error_1 text; the button stays disabled and no Resultat is
        // created for the employee.
        Breathalyser.get().setNextError(1);
        Activity screen = open("dep-unique", null);
        assertTrue(seen(() -> text(screen, R.id.indicationsTV).equals(screen.getString(R.string.error_1))));
        assertFalse(screen.findViewById(R.id.validerB).isEnabled());
        assertNull(lastSalarie().getResultat());
    }

    @Test
    public void theFacialCheckComparesTheFrameWithTheChosenEmployee() throws Exception {
        // dep-unique has facial recognition on; the employee is the one chosen before the test
        Activity same = open("dep-unique", "employe-1");
        AppHost.camera(photo("employe-1.jpg"));
        assertTrue(seen(() -> same.findViewById(R.id.employeIV).isShown()));
        assertEquals(View.GONE, same.findViewById(R.id.crossIV).getVisibility());
        // The camera frame is stored on the employee even when it matches.
        assertNotNull(lastSalarie().getImageDepistageBactrack());

        // The second open makes a new session, so lastSalarie now reads that session's employee.
        Activity other = open("dep-unique", "employe-1");
        AppHost.camera(photo("employe-2.jpg"));
        assertTrue(seen(() -> other.findViewById(R.id.employeIV).isShown()));
        assertEquals(View.VISIBLE, other.findViewById(R.id.crossIV).getVisibility());
    }

    /** Opens the test screen of a new session of that depistage, as the screens before it do. */
    private Activity open(String depistageId, String employeId) throws Exception {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        SessionDepistage session = newSession(realm, depistageId, null);
        realm.commitTransaction();
        // Started as the screens before it would start it: depistage, session, the device's name
        // and address, false for the boolean flag, and the chosen employee, which may be null.
        AlcoolActivity.start((AppCompatActivity) home, depistageId, session.getId(), Breathalyser.NAME, Breathalyser.ADDRESS, false, employeId);
        return next(home, AlcoolActivity.class);
    }

    /** Runs the main looper one task at a time until the condition holds, so that each frame of the box is seen. */
    private static boolean seen(BooleanSupplier condition) throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Gives up after 10 seconds of wall-clock time. When the looper is idle it sleeps 10 ms so
        // that tasks posted from elsewhere can arrive; otherwise it runs a single task, then
        // checks the condition again.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            if (looper.isIdle()) {
                Thread.sleep(10);
            } else {
                looper.runOneTask();
            }
            if (condition.getAsBoolean()) return true;
        }
        return false;
    }

    private static File photo(String name) {
        // The stub.data system property sets the data directory; without it the relative path
        // stubs/data is used.
        return new File(System.getProperty("stub.data", "stubs/data"), "photos/" + name);
    }

    private static Salarie lastSalarie() {
        // Takes the last session in query order and its last employee; the tests rely on this
        // being the one the latest screen wrote.
        return Realm.getDefaultInstance().where(SessionDepistage.class).findAll().last().getSalaries().last();
    }
}
