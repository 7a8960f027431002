/*
 * Robolectric tests of the login screen against the stub back end. The launcher shows the form,
 * and good credentials store the terminal and its company and open home. A rejected or unreachable
 * login keeps the screen open with an error, and a stored terminal signs in again on relaunch. The
 * unreachable case stops the stub server and restarts it in finally, so later tests still find it
 * running.
 */
package com.dalvovel.ui.activities;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.dalvovel.AppHost;
import com.dalvovel.R;
import com.dalvovel.application.AppPreferenceManager;
import com.dalvovel.data.database.model.Employe;
import com.dalvovel.data.database.model.Logs;
import com.dalvovel.data.database.model.Terminal;
import com.dalvovel.stub.BackEndServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.dalvovel.AppTestRunner;

import java.util.List;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() throws Exception {
        AppHost.setUp();
    }

    @Test
    public void theLauncherShowsTheLoginForm() throws Exception {
        Activity screen = AppHost.launchApp();
        assertTrue(screen instanceof LoginActivity);
        assertTrue(screen.findViewById(R.id.emailET).isShown());
        assertTrue(screen.findViewById(R.id.passwordET).isShown());
        assertTrue(screen.findViewById(R.id.validB).isShown());
        // The splash image stays hidden on a first launch; on a relaunch with a stored terminal it
        // is shown instead.
        assertEquals(View.GONE, screen.findViewById(R.id.splashIV).getVisibility());
    }

    @Test
    public void rightCredentialsStoreTheTerminalAndOpenTheHomeScreen() throws Exception {
        Activity screen = AppHost.signIn("terminal1", "secret1");
        assertEquals(MainChoiceActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        Realm realm = Realm.getDefaultInstance();
        // The terminal is looked up by its id, which differs from the login name typed.
        Terminal terminal = realm.where(Terminal.class).equalTo("id", "terminal-1").findFirst();
        assertEquals("ent-1", terminal.getEntreprise().getId());
        assertEquals(3, terminal.getEntreprise().getDepistages().size());
        assertEquals("terminal-1", AppPreferenceManager.getInstance().getCurrentTerminal());
        // The first log entry records a manual login along with the name used.
        assertEquals("manual login terminal1", realm.where(Logs.class).findFirst().getLog());
        // each employee's photo is cached as a 480x640 grey face file
        List<Employe> employes = terminal.getEntreprise().getEmployes();
        // The face files can arrive after signIn returns, so the test waits until every employee
        // has a local path.
        assertTrue(AppHost.waitFor(() -> employes.stream().allMatch(e -> e.getFaceModelLocalFilePath() != null)));
        for (Employe employe : employes) {
            Bitmap face = BitmapFactory.decodeFile(employe.getFaceModelLocalFilePath());
            assertEquals(480, face.getWidth());
            assertEquals(640, face.getHeight());
            assertTrue(employe.getFaceModelLocalFilePath().contains("employe_faces"));
        }
    }

    @Test
    public void aRefusedLoginShowsTheServersError() throws Exception {
        Activity screen = AppHost.signIn("terminal1", "wrong");
        // A rejected login leaves the screen open and shows the server's message word for word.
        assertFalse(screen.isFinishing());
        assertEquals("Identifiant ou mot de passe incorrect.", AppHost.dialogText());
    }

    @Test
    public void anUnreachableServerShowsTheConnectionError() throws Exception {
        BackEndServer.stop();
        try {
            Activity screen = AppHost.signIn("terminal1", "secret1");
            // The connection error appears only after the failed call, hence the wait for a
            // dialog.
            AppHost.waitFor(() -> AppHost.dialogText() != null);
            assertFalse(screen.isFinishing());
            assertEquals(screen.getString(R.string.error_connection), AppHost.dialogText());
        } finally {
            // Restarted in finally, so the stub keeps running for the next test even if an
            // assertion failed.
            BackEndServer.start();
        }
    }

    @Test
    public void aStoredTerminalSignsInByItself() throws Exception {
        AppHost.signIn("terminal1", "secret1");
        Activity screen = AppHost.relaunch();
        // A stored terminal shows the splash instead of the form, then the screen finishes and
        // starts the next one by itself.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.splashIV).getVisibility());
        assertTrue(AppHost.waitFor(screen::isFinishing));
        assertNotNull(shadowOf(screen).getNextStartedActivity());
    }
}
