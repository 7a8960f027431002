/*
 * Tests that walk a screening session through its screens with the SessionSteps helpers: tapping a
 * home cell, then modalities, signatures, identification, information, drug test and recap. Each
 * step takes the next started activity with next(), so screens must be driven in the order the
 * flow starts them. Afterwards a test reads the stored session from Realm with session() and
 * checks its fields, salaries, upload intent and the next screen started. The Breathalyser stub
 * provides the box a breath-test depistage needs; stopping it makes the cell start nothing.
 */
package com.dalvovel.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvovel.AppHost;
import com.dalvovel.AppTestRunner;
import com.dalvovel.R;
import com.dalvovel.data.database.model.Depistage;
import com.dalvovel.data.database.model.Logs;
import com.dalvovel.data.database.model.Salarie;
import com.dalvovel.data.database.model.SessionDepistage;
import com.dalvovel.stub.Breathalyser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Collections;
import java.util.Map;

import io.realm.Realm;

import static com.dalvovel.ui.activities.SessionSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A screening session from the home screen to the end of a person, and the screens between. */
@RunWith(AppTestRunner.class)
public class SessionFlowTest {

    @Before
    public void setUp() throws Exception {
        AppHost.setUp();
    }

    @Test
    public void aDepistageCellStartsASessionOnTheFirstScreenItsFlagsAskFor() throws Exception {
        Activity home = home();
        // The box is found before the cell is tapped, so its name and address go into the
        // modalities intent.
        findBox();
        tap(home, COMPLET);

        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ModalityActivity.class.getName(), next.getComponent().getClassName());
        SessionDepistage session = session();
        assertEquals(session.getId(), next.getStringExtra("ModalityActivity_BUNDLE_IN_SESSION_DEPISTAGE_ID"));
        assertEquals("dep-complet", next.getStringExtra("ModalityActivity_BUNDLE_IN_DEPISTAGE_ID"));
        assertEquals(Breathalyser.NAME, next.getStringExtra("ModalityActivity_BUNDLE_IN_DEVICE_NAME"));
        assertEquals(Breathalyser.ADDRESS, next.getStringExtra("ModalityActivity_BUNDLE_IN_DEVICE_ADDRESS"));
        assertEquals("dep-complet", session.getDepistageId());
        assertEquals("terminal-1", session.getTerminalId());
        assertEquals("ent-1", session.getEntrepriseId());
        // A new session holds one salarie linked to it and to the company, and a box with a
        // temporary "TMP_" id that is also copied into boitierId.
        assertEquals(1, session.getSalaries().size());
        assertEquals(session.getId(), session.getSalaries().get(0).getSessionDepistageId());
        assertEquals("ent-1", session.getSalaries().get(0).getEntrepriseId());
        assertTrue(session.getBoitier().getId().startsWith("TMP_"));
        assertEquals(session.getBoitier().getId(), session.getBoitierId());
        Realm realm = Realm.getDefaultInstance();
        // Starting the session sets the depistage's current step to 1 and writes a log row naming
        // the depistage.
        assertEquals(1, realm.where(Depistage.class).equalTo("id", "dep-complet").findFirst().getCurrentStep());
        assertNotNull(realm.where(Logs.class).equalTo("log", "Accueil demarrage session, id depistage: dep-complet").findFirst());
    }

    @Test
    public void aBreathTestDepistageWithNoBoxShowsNoDevicesAndStartsNothing() throws Exception {
        // With the stub stopped before home, tapping the breath-test depistage shows no_devices,
        // starts no screen and creates no session.
        Breathalyser.stop();
        Activity home = home();
        tap(home, COMPLET);

        assertEquals(home.getString(R.string.no_devices), AppHost.dialogText());
        assertNull(shadowOf(home).getNextStartedActivity());
        assertNull(session());
    }

    /** dep-complet: modalities, manager's signature, identification, information refused, end of the person. */
    @Test
    public void aSessionIsRunToTheEndOfAPersonAndStoresWhatWasEntered() throws Exception {
        Activity sign = modalities();
        sign(sign);
        click(sign, R.id.validerB);
        Activity identification = next(sign);
        identify(identification);
        // The only switch toggled in identification; of the answers checked below, only
        // champ-medicaments holds "YES".
        click(row(identification, 4).findViewById(R.id.switchB));
        click(identification, R.id.validerB);
        Activity information = next(identification);
        // Refusing the information opens a chain of dialogs: validate, then no, then a message
        // that one person was screened, closed by validate.
        click(information, R.id.denyB);
        clickDialog(R.id.validerB);
        clickDialog(R.id.noB);
        assertEquals(information.getString(R.string.une_personnesdepistee), AppHost.dialogText());
        clickDialog(R.id.validerB);

        SessionDepistage session = session();
        // The upload intent's sessions list holds exactly this one session id.
        assertEquals(Collections.singletonList(session.getId()), upload().getStringArrayListExtra("sessions"));
        assertEquals("Jean Morel", session.getResponsable_test());
        assertEquals("Luc Bernard", session.getNom_temoin());
        assertEquals(LAT, session.getLieu().getLat(), 0);
        assertNotNull(session.getImageSignatureResponsable());
        assertTrue(session.isTestDone());
        Salarie salarie = session.getSalaries().get(0);
        // The full name is the nom answer followed by the prenom answer.
        assertEquals("Dupont Martin", salarie.getFullName());
        Map<String, String> answers = answers(salarie);
        assertEquals("Dupont", answers.get("champ-nom"));
        assertEquals("Martin", answers.get("champ-prenom"));
        assertEquals("Transport", answers.get("champ-service"));
        assertEquals("YES", answers.get("champ-medicaments"));
        // The refusal is stored on the salarie, who still counts as done.
        assertTrue(salarie.isRefuse_depistage());
        assertTrue(salarie.isTestDone());
    }

    /**
     * dep-complet after its tests: the drug test, the recap, then the employee's and the witness's
     * signatures end the person, and a new test starts the next one on identification.
     */
    @Test
    public void theEmployeeAndTheWitnessSignAtTheEndThenANewPersonStarts() throws Exception {
        Activity identification = identification();
        identify(identification);
        click(identification, R.id.validerB);
        Activity information = next(identification);
        click(information, R.id.acceptB);
        // Accepting the information starts the breath test, which is not run here.
        Intent breathTest = shadowOf(information).getNextStartedActivity();
        assertEquals(AlcoolActivity.class.getName(), breathTest.getComponent().getClassName());
        // the breath test (another screen) goes on to the drug test of this depistage
        DrogueActivity.start((AppCompatActivity) information, "dep-complet", session().getId(), null, null, false, null);
        Activity drogue = next(information);
        photo(drogue);
        click(drogue, R.id.testNegativeB);
        Activity recap = next(drogue);
        click(recap, R.id.validerB);
        Activity employee = next(recap);
        // The employee's sign screen shows the sign string in upper case as its title.
        assertEquals(recap.getString(R.string.sign).toUpperCase(), ((TextView) employee.findViewById(R.id.titleTV)).getText().toString());
        sign(employee);
        click(employee, R.id.validerB);
        Activity witness = next(employee);
        assertEquals(recap.getString(R.string.sign_witness).toUpperCase(), ((TextView) witness.findViewById(R.id.titleTV)).getText().toString());
        sign(witness);
        click(witness, R.id.validerB);
        // Answering yes starts the next person.
        clickDialog(R.id.yesB);

        SessionDepistage session = session();
        assertNotNull(session.getSalaries().get(0).getSignature());
        assertNotNull(session.getImageSignatureTemoin());
        assertTrue(session.getSalaries().get(0).isTestDone());
        // A second salarie has been added, the current step is back to 1, and identification is
        // started with FLAG_ACTIVITY_CLEAR_TOP as its only flag while the witness screen finishes.
        assertEquals(2, session.getSalaries().size());
        assertEquals(1, Realm.getDefaultInstance().where(Depistage.class).equalTo("id", "dep-complet").findFirst().getCurrentStep());
        Intent again = shadowOf(witness).getNextStartedActivity();
        assertEquals(IdentificationActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, again.getFlags());
        assertTrue(witness.isFinishing());
    }

    @Test
    public void offlineThePersonEndsStraightBackHome() throws Exception {
        // start(DROGUE) opens the session directly on the drug test.
        Activity drogue = start(DROGUE);
        photo(drogue);
        click(drogue, R.id.testNegativeB);
        Activity recap = next(drogue);
        // The network goes off after the recap opens and before validate, so nothing is uploaded
        // and the recap starts home with FLAG_ACTIVITY_CLEAR_TOP as its only flag, then finishes.
        AppHost.network(false);
        click(recap, R.id.validerB);
        clickDialog(R.id.noB);
        clickDialog(R.id.validerB);

        assertTrue(session().isTestDone());
        assertNull(upload());
        Intent home = shadowOf(recap).getNextStartedActivity();
        assertEquals(MainChoiceActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
        assertTrue(recap.isFinishing());
    }
}
