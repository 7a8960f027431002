/*
 * Robolectric tests of the screen reached from a validated identification form, where a person
 * accepts or refuses. Accepting hands the session id on to the breath test. Refusing goes through
 * a confirmation dialog and records the refusal on the session's last person. After that, a
 * regular depistage offers a new test that appends a person and reopens identification. A
 * depistage marked unique closes the session and starts the save service instead.
 */
package com.dalvovel.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.dalvovel.AppHost;
import com.dalvovel.AppTestRunner;
import com.dalvovel.R;
import com.dalvovel.data.database.model.Depistage;
import com.dalvovel.data.database.model.Salarie;
import com.dalvovel.data.database.model.SessionDepistage;
import com.dalvovel.utils.SaveSessionService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import io.realm.Realm;

import static com.dalvovel.ui.activities.SessionSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The information screen, where the person accepts or refuses the test. */
@RunWith(AppTestRunner.class)
public class InformationActivityTest {

    @Before
    public void setUp() throws Exception {
        AppHost.setUp();
    }

    @Test
    public void acceptingGoesOnToTheBreathTest() throws Exception {
        Activity information = information();
        assertTrue(((TextView) information.findViewById(R.id.informationsTextTV)).getText().toString().startsWith("Vous allez passer un dépistage"));
        click(information, R.id.acceptB);

        Intent next = shadowOf(information).getNextStartedActivity();
        assertEquals(AlcoolActivity.class.getName(), next.getComponent().getClassName());
        // The session id is passed under this exact extra key.
        assertEquals(session().getId(), next.getStringExtra("AlcoolActivity_BUNDLE_IN_SESSION_DEPISTAGE_ID"));
        assertFalse(session().getSalaries().last().isRefuse_depistage());
    }

    @Test
    public void aRefusalIsRecordedAndANewTestStartsTheNextPerson() throws Exception {
        Activity information = information();
        click(information, R.id.denyB);
        // The first dialog asks for confirmation; validating it records the refusal, then a second
        // dialog offers a new test.
        assertEquals("Acceptez-vous de vous soumettre au dépistage ? Un refus sera consigné.", AppHost.dialogText());
        clickDialog(R.id.validerB);
        assertEquals(information.getString(R.string.start_new_test), AppHost.dialogText());
        clickDialog(R.id.yesB);

        SessionDepistage session = session();
        // Yes appends a new person to the same session, so the refusing person stays at index 0
        // and is marked done.
        assertEquals(2, session.getSalaries().size());
        Salarie refused = session.getSalaries().get(0);
        assertTrue(refused.isRefuse_depistage());
        assertTrue(refused.isTestDone());
        assertFalse(session.getSalaries().last().isRefuse_depistage());
        // The depistage's step counter reads 1 afterwards, while identification is started again
        // with CLEAR_TOP.
        assertEquals(1, Realm.getDefaultInstance().where(Depistage.class).equalTo("id", "dep-complet").findFirst().getCurrentStep());
        Intent next = shadowOf(information).getNextStartedActivity();
        assertEquals(IdentificationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags());
        assertTrue(information.isFinishing());
    }

    @Test
    public void aRefusalOnAUniqueDepistageIsRecordedAndClosesTheSession() throws Exception {
        AppHost.signIn("terminal1", "secret1");
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // The depistage is switched to unique in the same transaction that creates the session, so
        // the screen sees both when it starts.
        realm.where(Depistage.class).equalTo("id", "dep-complet").findFirst().setIs_unique(true);
        SessionDepistage session = newSession(realm, "dep-complet", null);
        realm.commitTransaction();
        // Starts the screen directly with the depistage and session ids, leaving the other
        // arguments null or false.
        Activity information = AppHost.launchFrom(caller -> InformationActivity.start(caller, "dep-complet", session.getId(), null, null, false, null));
        click(information, R.id.denyB);
        clickDialog(R.id.validerB);

        // With a unique depistage there is no second dialog: validating the refusal closes the
        // session and queues SaveSessionService.
        assertTrue(session.isTestDone());
        assertTrue(session.getSalaries().last().isRefuse_depistage());
        assertEquals(SaveSessionService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    private static Activity information() throws Exception {
        // Reaches the screen the way the app does, through a filled and validated identification
        // form.
        Activity identification = identification();
        identify(identification);
        click(identification, R.id.validerB);
        return next(identification);
    }
}
