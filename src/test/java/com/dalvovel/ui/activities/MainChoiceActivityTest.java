/*
 * Robolectric tests drive the home screen through the AppHost and SessionSteps helpers, then check
 * its list cells, dialogs, permission requests, shared preferences and Realm records. Every test
 * starts from AppHost.setUp in the @Before method, which also supplies the Application used for
 * preferences, permission shadows and relaunch intents. The helpers at the bottom read a cell at
 * any adapter position by forcing the list to scroll and lay out again. They also recognise the
 * consent dialog by the opening words of its message. Where a dialog button is clicked, the main
 * looper is idled before the click's effect is checked.
 */
package com.dalvovel.ui.activities;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.AppHost;
import com.dalvovel.AppTestRunner;
import com.dalvovel.R;
import com.dalvovel.application.AppPreferenceManager;
import com.dalvovel.data.database.factory.SessionDepistageFactory;
import com.dalvovel.data.database.model.Logs;
import com.dalvovel.data.database.model.Terminal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.TimeZone;

import io.realm.Realm;

import static com.dalvovel.ui.activities.SessionSteps.click;
import static com.dalvovel.ui.activities.SessionSteps.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen, its side menu, the language and the logout. */
@RunWith(AppTestRunner.class)
public class MainChoiceActivityTest {

    /**
     * Application returned by AppHost.setUp, reassigned before every test; used for shared
     * preferences, permission shadows and the explicit intent in launchHome.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AppHost.setUp();
    }

    @Test
    public void theHomeListsTheDepistagesThenTheProcedures() throws Exception {
        Activity home = home();
        // Five cells, the three depistages first and then the two procedures; a cell's second line
        // lists its test types joined by a newline, as "Alcool\nTest salivaire" for the complete
        // one.
        assertEquals(5, ((RecyclerView) home.findViewById(R.id.depistagesRV)).getAdapter().getItemCount());
        assertCell(home, 0, "Dépistage complet", "Alcool\nTest salivaire");
        assertCell(home, 1, "Contrôle rapide éthylotest", "Alcool");
        assertCell(home, 2, "Test salivaire", "Test salivaire");
        assertCell(home, 3, "Procédure", "Procédure alcool");
        assertCell(home, 4, "Procédure", "Procédure stupéfiants");
    }

    @Test
    public void theLastTestLineShowsTheMostRecentSessionOfThatDepistage() throws Exception {
        // With the default zone fixed to UTC, the hour and minute printed from the millisecond
        // timestamps are the same on any machine running the test.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        Activity login = AppHost.signIn("terminal1", "secret1");
        Realm realm = Realm.getDefaultInstance();
        // Two dep-complet sessions are inserted, the later one first, so the assertion shows the
        // newest timestamp is the one displayed rather than the last inserted; both exist before
        // the home screen is launched from the login's next intent.
        realm.beginTransaction();
        SessionDepistageFactory.createNew(realm, "dep-complet", "terminal-1", "ent-1").setDateTs(1709647620000L); // 05/03/2024 14:07
        SessionDepistageFactory.createNew(realm, "dep-complet", "terminal-1", "ent-1").setDateTs(1704110400000L); // 01/01/2024 12:00
        realm.commitTransaction();
        Activity home = AppHost.launch(shadowOf(login).getNextStartedActivity());
        assertEquals("Dernier test : 05/03/2024 à 14H07.", text(cell(home, 0), R.id.lastTextTV));
        // The second cell's depistage has no session, so its line ends with a dash and has no
        // space after the colon.
        assertEquals("Dernier test :-", text(cell(home, 1), R.id.lastTextTV));
    }

    @Test
    public void theConsentDialogComesBackUntilAccepted() throws Exception {
        home();
        assertTrue(consentShown());
        // Refusing closes the dialog without recording consent; idling runs the click's posted
        // work before the home is launched again, and the dialog then reappears.
        consent().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        launchHome();
        assertTrue(consentShown());
        consent().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Accepting stores "done" under the permShown key, and the next launch shows no consent
        // dialog.
        assertEquals("done", PreferenceManager.getDefaultSharedPreferences(app).getString("permShown", null));
        launchHome();
        assertFalse(consentShown());
    }

    @Test
    public void missingCameraAudioOrLocationPermissionsAreRequestedAndLogged() throws Exception {
        Activity login = AppHost.signIn("terminal1", "secret1");
        // Only RECORD_AUDIO is denied, yet the request below, with code 102, asks for camera,
        // audio and fine location together.
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        Activity home = AppHost.launch(shadowOf(login).getNextStartedActivity());
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(102, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION}, request.requestedPermissions);
        // The request is also recorded as a Logs row with exactly this text.
        assertNotNull(Realm.getDefaultInstance().where(Logs.class).equalTo("log", "Main screen: demande de permission").findFirst());
    }

    @Test
    public void missingBluetoothPermissionsAreRequestedBeforeTheConsent() throws Exception {
        Activity login = AppHost.signIn("terminal1", "secret1");
        // With BLUETOOTH_SCAN denied the home requests code 2 instead, and no consent dialog is
        // showing at that point.
        shadowOf(app).denyPermissions(Manifest.permission.BLUETOOTH_SCAN);
        Activity home = AppHost.launch(shadowOf(login).getNextStartedActivity());
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(2, request.requestCode);
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.BLUETOOTH_SCAN));
        assertFalse(consentShown());
    }

    @Test
    public void theMenuButtonShowsAndHidesTheMenu() throws Exception {
        Activity home = home();
        // The five menu entries, all hidden when the home first shows.
        int[] entries = {R.id.menu_boitier, R.id.menu_conducteurs, R.id.menu_hist, R.id.menu_langue, R.id.menu_logout};
        for (int id : entries) assertFalse(home.findViewById(id).isShown());
        // IVmenu toggles: the first click shows all five entries, the second hides them again.
        click(home, R.id.IVmenu);
        for (int id : entries) assertTrue(home.findViewById(id).isShown());
        click(home, R.id.IVmenu);
        for (int id : entries) assertFalse(home.findViewById(id).isShown());
    }

    @Test
    public void aChosenLanguageIsStoredAndTheHomeRestartsInIt() throws Exception {
        Activity home = home();
        click(home, R.id.IVmenu);
        click(home, R.id.menu_langue);
        // The language chooser is the latest dialog; its list has seven rows whose names, read
        // from countryTV, are in French, row 1 being English and row 6 Dutch.
        ListView languages = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(7, languages.getAdapter().getCount());
        assertEquals("Anglais", text(languages.getAdapter().getView(1, null, languages), R.id.countryTV));
        assertEquals("Néerlandais", text(languages.getAdapter().getView(6, null, languages), R.id.countryTV));
        // Choosing row 1 stores "en", finishes the home and starts a new MainChoiceActivity.
        languages.performItemClick(null, 1, 1);

        assertEquals("en", AppPreferenceManager.getInstance().getLangue());
        assertTrue(home.isFinishing());
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MainChoiceActivity.class.getName(), next.getComponent().getClassName());
        // The restarted home is in English: the configuration locale, the British flag as the menu
        // button background, and translated cell texts.
        Activity restarted = AppHost.launch(next);
        assertEquals("en", restarted.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(R.drawable.flag_gb, shadowOf(restarted.findViewById(R.id.menu_langue).getBackground()).getCreatedFromResId());
        assertEquals("Alcohol", text(cell(restarted, 1), R.id.testTypeTV));
        assertEquals("Procedure", text(cell(restarted, 3), R.id.titreDepistageTV));
    }

    @Test
    public void logoutAfterConfirmationResetsTheTerminalAndShowsTheLogin() throws Exception {
        Activity home = home();
        // German is set before logging out so the last checks can show that logout keeps the
        // language preference.
        AppPreferenceManager.getInstance().setLangue("de");
        click(home, R.id.IVmenu);
        click(home, R.id.menu_logout);
        assertEquals(home.getString(R.string.logout_confirm), AppHost.dialogText());
        // Answering no leaves the home open and the current terminal id unchanged.
        ShadowDialog.getLatestDialog().findViewById(R.id.noB).performClick();
        assertFalse(home.isFinishing());
        assertEquals("terminal-1", AppPreferenceManager.getInstance().getCurrentTerminal());

        click(home, R.id.menu_logout);
        // Answering yes finishes the home, starts LoginActivity, clears the current terminal and
        // leaves no Terminal row in Realm, while the language stays "de".
        ShadowDialog.getLatestDialog().findViewById(R.id.yesB).performClick();
        assertTrue(home.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertNull(AppPreferenceManager.getInstance().getCurrentTerminal());
        assertEquals("de", AppPreferenceManager.getInstance().getLangue());
        assertNull(Realm.getDefaultInstance().where(Terminal.class).findFirst());
    }

    @Test
    public void theLogoutQuestionKeepsItsTextsWhenTheDeviceTurns() throws Exception {
        Activity home = home();
        click(home, R.id.IVmenu);
        click(home, R.id.menu_logout);
        // Rotation yields a new activity, assigned back to home so the string lookups use it;
        // idling lets the dialog be shown again before its texts are read.
        home = AppHost.rotate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(home.getString(R.string.logout_confirm), AppHost.dialogText());
        // The button texts are read from the latest dialog's decor view, after the rotation.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(home.getString(R.string.yes), text(dialog, R.id.yesB));
        assertEquals(home.getString(R.string.no), text(dialog, R.id.noB));
    }

    // ---- helpers

    private Activity home() throws Exception {
        return SessionSteps.home();
    }

    private Activity launchHome() throws Exception {
        // Launches the home again by explicit intent without a new sign-in, so the consent test
        // can open it a second and third time.
        return AppHost.launch(new Intent(app, MainChoiceActivity.class));
    }

    private static AlertDialog consent() {
        // The latest dialog of any kind, cast to AlertDialog; consentShown checks whether it is
        // the consent one.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static boolean consentShown() {
        AlertDialog dialog = consent();
        // True only when a latest dialog exists, is showing and its message starts with the
        // consent text; no dialog, or any other dialog, gives false.
        return dialog != null && dialog.isShowing() && ((TextView) dialog.findViewById(android.R.id.message)).getText().toString()
                .startsWith("Pour le bon fonctionnement de l'application, Dalvovel");
    }

    /** The cell at that position, scrolled into the list (the screen shows only the first ones). */
    static View cell(Activity home, int position) {
        RecyclerView list = home.findViewById(R.id.depistagesRV);
        // scrollToPosition alone only records the target; the measure and layout that follow run a
        // layout pass at the list's current size, so a view holder is bound for a position beyond
        // the first screen instead of findViewHolderForAdapterPosition returning null.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Checks a cell's title and its test-type line against the expected French labels.
     */
    private static void assertCell(Activity home, int position, String title, String type) {
        View cell = cell(home, position);
        assertEquals(title, text(cell, R.id.titreDepistageTV));
        assertEquals(type, text(cell, R.id.testTypeTV));
    }
}
