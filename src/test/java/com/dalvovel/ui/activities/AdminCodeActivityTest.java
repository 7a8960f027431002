/*
 * Drives the history entry of the home menu through its administrator-code screen. Each test signs
 * a terminal in, opens home, taps the menu and then its history entry, types a code and presses
 * the validate button. A matching code finishes the screen and starts HistoryActivity. Any other
 * input keeps the screen open, starts nothing and shows the unknown-code dialog, whose OK button
 * dismisses it.
 */
package com.dalvovel.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.dalvovel.AppHost;
import com.dalvovel.AppTestRunner;
import com.dalvovel.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import static com.dalvovel.ui.activities.SessionSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The history entry of the home menu asks for the terminal's administrator code. */
@RunWith(AppTestRunner.class)
public class AdminCodeActivityTest {

    @Before
    public void setUp() throws Exception {
        AppHost.setUp();
    }

    @Test
    public void theTerminalsCodeOpensTheHistory() throws Exception {
        // With terminal1 signed in, 1234 is the code that must open the history.
        Activity screen = adminCodeScreen("terminal1", "secret1");
        enter(screen, "1234");
        assertTrue(screen.isFinishing());
        assertEquals(HistoryActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theDoneKeyChecksTheCodeAsTheButtonDoes() throws Exception {
        Activity screen = adminCodeScreen("terminal1", "secret1");
        EditText code = screen.findViewById(R.id.adminET);
        code.setText("1234");
        code.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The looper is drained so that any work the editor action queued has run before the next
        // started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HistoryActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongEmptyOrTooLongCodeShowsUnknownCode() throws Exception {
        Activity screen = adminCodeScreen("terminal1", "secret1");
        // Three inputs that must all be refused the same way: a near miss, an empty field and an
        // eleven-digit string.
        for (String code : new String[]{"1235", "", "99999999999"}) {
            enter(screen, code);
            assertEquals(screen.getString(R.string.unknown_code), AppHost.dialogText());
            assertFalse(screen.isFinishing());
            assertNull(shadowOf(screen).getNextStartedActivity());
            // Dismissing the dialog means the next pass of the loop reads a dialog opened by its
            // own input, not one left over.
            ShadowDialog.getLatestDialog().findViewById(R.id.validerB).performClick();
        }
    }

    @Test
    public void theUnknownCodeDialogKeepsItsTextsWhenTheDeviceTurns() throws Exception {
        Activity screen = adminCodeScreen("terminal1", "secret1");
        enter(screen, "1235");
        // rotate returns the recreated activity, so the texts are checked against the rebuilt
        // dialog rather than the original one.
        screen = AppHost.rotate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.unknown_code), AppHost.dialogText());
        assertEquals(screen.getString(R.string.ok), text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.validerB));
    }

    @Test
    public void aTerminalWithoutCodeNeverOpensTheHistory() throws Exception {
        Activity screen = adminCodeScreen("terminal2", "secret2"); // code_administrateur -1
        // Typing the stored value itself must still be refused, so a stored -1 works as "no code"
        // rather than as a code anyone can enter.
        enter(screen, "-1");
        assertEquals(screen.getString(R.string.unknown_code), AppHost.dialogText());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /**
     * Follows the same taps a user makes, and asserts the menu's target before launching it so
     * that wrong menu wiring fails here rather than in a later assertion.
     */
    private static Activity adminCodeScreen(String login, String password) throws Exception {
        Activity loginScreen = AppHost.signIn(login, password);
        Activity home = AppHost.launch(shadowOf(loginScreen).getNextStartedActivity());
        home.findViewById(R.id.IVmenu).performClick();
        // Idling lets the menu open so that its history entry can be clicked.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.menu_hist).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(AdminCodeActivity.class.getName(), next.getComponent().getClassName());
        return AppHost.launch(next);
    }

    private static void enter(Activity screen, String code) {
        ((EditText) screen.findViewById(R.id.adminET)).setText(code);
        screen.findViewById(R.id.validB).performClick();
        // Draining the looper lets the dialog or the started activity appear before the caller
        // asserts on them.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
