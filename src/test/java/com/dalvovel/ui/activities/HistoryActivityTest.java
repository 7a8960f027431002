/*
 * Robolectric tests of the history screen, which lists a company's tested persons, filters them by
 * a search, opens a read-only recap, uploads unsaved sessions and exports the list by email. setUp
 * signs in, empties the stub back end and writes five persons through the person helper, each
 * alone in its own session. The tests read these persons back through the screen's RecyclerView.
 * The fields saved and pending keep two of them so that later checks can compare ids and sync
 * state. row idles the main looper before each view-holder lookup so that pending layout work has
 * run.
 */
package com.dalvovel.ui.activities;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.AppHost;
import com.dalvovel.AppTestRunner;
import com.dalvovel.R;
import com.dalvovel.application.AppPreferenceManager;
import com.dalvovel.data.database.factory.ResultatFactory;
import com.dalvovel.data.database.factory.SalarieFactory;
import com.dalvovel.data.database.factory.SessionChampReponseFactory;
import com.dalvovel.data.database.factory.SessionDepistageFactory;
import com.dalvovel.data.database.model.Salarie;
import com.dalvovel.data.database.model.SessionDepistage;
import com.dalvovel.stub.BackEndServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import io.realm.Realm;

import static com.dalvovel.ui.activities.SessionSteps.click;
import static com.dalvovel.ui.activities.SessionSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class HistoryActivityTest {

    /**
     * Application returned by AppHost.setUp, used to build intents, to read the started-service
     * queue and to locate the export directory.
     */
    private Application app;
    /**
     * saved has a synced session plus one extra answer; pending has an unsynced session whose id
     * the sync test expects in the upload.
     */
    private Salarie saved, pending;

    @Before
    public void setUp() throws Exception {
        app = AppHost.setUp();
        // Empties the stub back end first, so the count of posted sessions checked later covers
        // only this test's upload.
        BackEndServer.get().clear();
        // Signing in binds the terminal to company ent-1, whose persons the screen lists.
        AppHost.signIn("terminal1", "secret1");
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Arguments run company, name, alcohol value, saved, done, days ago: this person is
        // synced, done and dated two days back.
        saved = person(realm, "ent-1", "Paul Lefebvre", "0.10", true, true, 2);
        saved.getSessionChampReponses().add(SessionChampReponseFactory.createNew(realm, "Lefebvre", "champ-nom"));
        // Unsynced and written with a comma decimal, which the sync test expects the back end to
        // receive unchanged.
        pending = person(realm, "ent-1", "Marie Roux", "0,40", false, true, 1);
        // Dated 400 days back, so it falls outside the retention window.
        person(realm, "ent-1", "Jean Ancien", "0.00", true, true, 400);
        // Not done, so this person does not count as tested and gets no row.
        person(realm, "ent-1", "Test En Cours", "0.00", false, false, 0);
        // Belongs to another company, so this person is missing both from the list and from the
        // export.
        person(realm, "ent-2", "Autre Entreprise", "0.00", false, true, 0);
        realm.commitTransaction();
    }

    @Test
    public void theHistoryListsTheCompanysTestedPersonsWithResultAndSyncStateWithinTheRetention() throws Exception {
        Activity history = openHistory();
        RecyclerView list = history.findViewById(R.id.recyclerView);
        // the company's tested persons by test date: the one past its 365 days of retention is hidden
        assertEquals(3, list.getAdapter().getItemCount());
        // Rows run oldest first: the out-of-retention person is a hidden row at 0, row 1 is the
        // two-day-old synced person and row 2 is the one-day-old pending person.
        assertEquals(View.GONE, row(list, 0).getVisibility());
        assertEquals("0.10 MG/L", text(row(list, 1), R.id.tauxTV));
        assertTrue(text(row(list, 1), R.id.dateHeureTV).startsWith("LE "));
        // Icons are compared by the drawable resource they were created from: a check for a synced
        // session and a cross for an unsynced one.
        assertEquals(R.drawable.ico_line_check, icon(row(list, 1)));
        // Row 2 shows the upper-cased positive label instead of a MG/L reading like row 1.
        assertEquals(history.getString(R.string.positif).toUpperCase(), text(row(list, 2), R.id.tauxTV));
        assertEquals(R.drawable.ico_line_cross, icon(row(list, 2)));
    }

    @Test
    public void theSearchShowsOnlyThePersonsMatchingItsText() throws Exception {
        // a protocol without the identification screen leaves the person nameless
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Dated today, this nameless person becomes row 3, and the search has to hide it instead
        // of failing on the null name.
        person(realm, "ent-1", null, "0.00", true, true, 0);
        realm.commitTransaction();
        Activity history = openHistory();
        EditText search = history.findViewById(R.id.searchBarHistoryET);
        // The search bar is shown by clicking the search icon.
        click(history.findViewById(R.id.searchIV));
        assertEquals(View.VISIBLE, search.getVisibility());
        search.setText("Marie");
        // Confirming the search restarts the screen: this instance finishes, and the filtered list
        // lives in the next started activity.
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(history.isFinishing());

        Activity filtered = AppHost.launch(shadowOf(history).getNextStartedActivity());
        RecyclerView list = filtered.findViewById(R.id.recyclerView);
        // Rows keep their positions under a filter, because rows that don't match are hidden
        // instead of removed.
        assertEquals(View.GONE, row(list, 1).getVisibility());
        assertEquals(View.VISIBLE, row(list, 2).getVisibility());
        assertEquals(filtered.getString(R.string.positif).toUpperCase(), text(row(list, 2), R.id.tauxTV));
        assertEquals(View.GONE, row(list, 3).getVisibility());
        // the search is used once
        assertNull(AppPreferenceManager.getInstance().getCurrentSearch());
    }

    @Test
    public void aRowOpensThatPersonsRecapReadOnly() throws Exception {
        Activity history = openHistory();
        // Row 1 is the synced person, and the click passes that person's id in the salarieId
        // extra.
        click(row(history.findViewById(R.id.recyclerView), 1));
        Intent intent = shadowOf(history).getNextStartedActivity();
        assertEquals(saved.getId(), intent.getStringExtra("salarieId"));

        Activity recap = AppHost.launch(intent);
        assertTrue(recap instanceof RecapHistoryActivity);
        String employe = text(recap.getWindow().getDecorView(), R.id.employeTV);
        // The employee text starts with the upper-cased name and a blank line and contains the
        // MG/L reading; the failure message prints the whole text.
        assertTrue(employe, employe.startsWith("PAUL LEFEBVRE\n\n") && employe.contains("0.10 MG/L"));
        // The recap shows the session's test manager set in person() and the extra name answer
        // added in setUp.
        assertTrue(text(recap.getWindow().getDecorView(), R.id.recapTV).contains("Martin"));
        assertTrue(text(recap.getWindow().getDecorView(), R.id.recapTV).contains("Nom : Lefebvre"));
        // On the read-only recap the validate button and the PDF box are absent from the layout,
        // not just hidden.
        assertNull(recap.findViewById(R.id.validerB));
        assertNull(recap.findViewById(R.id.downloadpdfCB));
    }

    @Test
    public void theSyncButtonUploadsThePendingSessions() throws Exception {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Adds a second pending session. Together with pending's, the upload holds two, leaving
        // out the unfinished session and the other company's.
        person(realm, "ent-1", "Luc Petit", "0.00", false, true, 1);
        realm.commitTransaction();
        Activity history = openHistory();
        click(history.findViewById(R.id.syncIV));
        assertEquals(View.VISIBLE, history.findViewById(R.id.progressFL).getVisibility());
        assertEquals(history.getString(R.string.save_depistage_history), text(history.getWindow().getDecorView(), R.id.saveDepistageTV));

        // The service is only queued here; runServices runs it against the stub back end.
        Intent started = shadowOf(app).peekNextStartedService();
        ArrayList<String> sessions = started.getStringArrayListExtra("sessions");
        assertEquals(2, sessions.size());
        assertTrue(sessions.contains(pending.getSessionDepistageId()));
        AppHost.runServices();
        // the service's one broadcast, at the end of its run, hides the overlay
        assertTrue(AppHost.waitFor(() -> history.findViewById(R.id.progressFL).getVisibility() != View.VISIBLE, 30));

        // Both sessions reach the back end, and the comma-decimal value arrives exactly as stored.
        assertEquals(2, BackEndServer.get().posted("SessionDepistages").size());
        assertTrue(BackEndServer.get().posted("Resultats").stream().anyMatch(r -> r.get("valeur_alcool").getAsString().equals("0,40")));
        RecyclerView list = history.findViewById(R.id.recyclerView);
        // Once uploaded, the pending row switches from the cross to the check icon.
        assertEquals(R.drawable.ico_line_check, icon(row(list, 2)));
    }

    @Test
    public void theSyncButtonSaysWhenNothingIsPendingOrTheNetworkIsOff() throws Exception {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Marks ent-1's only finished unsaved session as saved, so nothing is left to upload.
        realm.where(SessionDepistage.class).equalTo("id", pending.getSessionDepistageId()).findFirst().setSaved(true);
        realm.commitTransaction();
        Activity history = openHistory();
        click(history.findViewById(R.id.syncIV));
        // The answer is read after a wait, since the dialog does not have to exist as soon as the
        // click returns.
        AppHost.waitFor(() -> AppHost.dialogText() != null);
        assertEquals(history.getString(R.string.already_sync), AppHost.dialogText());

        // With the network off, the second screen has to report the error without starting any
        // service and without showing the overlay.
        AppHost.network(false);
        Activity offline = openHistory();
        click(offline.findViewById(R.id.syncIV));
        // Waits for this exact text, since the earlier already-synced dialog would already satisfy
        // a plain non-null check.
        AppHost.waitFor(() -> history.getString(R.string.error_internet).equals(AppHost.dialogText()));
        assertEquals(history.getString(R.string.error_internet), AppHost.dialogText());

        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(View.GONE, offline.findViewById(R.id.progressFL).getVisibility());
    }

    @Test
    public void theExportWritesThePersonsToAFileSharedByEmail() throws Exception {
        Activity history = openHistory();
        click(history.findViewById(R.id.shareIV));

        // The export is written as export.json under the app's external files directory.
        File export = new File(app.getExternalFilesDir(null), "export.json");
        String json = new String(Files.readAllBytes(export.toPath()), StandardCharsets.UTF_8);
        assertTrue(json.contains("\"fullName\":\"Paul Lefebvre\"") && json.contains("\"fullName\":\"Marie Roux\""));
        // Only ent-1's persons are exported.
        assertFalse(json.contains("Autre Entreprise"));

        Intent chooser = shadowOf(history).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        // The email MIME type, so the chooser offers mail apps.
        assertEquals("message/rfc822", email.getType());
        assertEquals("data@exportdesk.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        Uri attachment = email.getParcelableExtra(Intent.EXTRA_STREAM);
        // The attachment goes through the app's file provider authority instead of a raw file
        // path.
        assertEquals("com.dalvovel.file_provider_authority", attachment.getAuthority());
        // the receiving app reads the file through GenericFileProvider
        try (Cursor file = app.getContentResolver().query(attachment, null, null, null, null)) {
            assertTrue(file.moveToFirst());
            assertEquals("export.json", file.getString(file.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            // The provider reports the real file name and byte size, so the receiving app can read
            // the whole export.
            assertEquals(export.length(), file.getLong(file.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    /** A person tested daysAgo days ago, alone in a session of the company, as the test screens leave it. */
    private static Salarie person(Realm realm, String entrepriseId, String name, String valeur, boolean saved, boolean done, int daysAgo) {
        // Every person gets a session of their own, and every session uses the same depistage and
        // terminal.
        SessionDepistage session = SessionDepistageFactory.createNew(realm, "dep-unique", "terminal-1", entrepriseId);
        session.setResponsable_test("Martin");
        session.setTestDone(done);
        session.setSaved(saved);
        Salarie salarie = SalarieFactory.createNew(realm, entrepriseId, session.getId());
        // The extra minute keeps the date strictly before now, so even daysAgo 0 is in the past,
        // and 400 lands past the retention.
        salarie.setSessionDate(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(daysAgo) - 60000);
        salarie.setFullName(name);
        salarie.setResultat(ResultatFactory.createNewResultat(realm, session.getId()));
        // The value is stored as text exactly as given, with either a dot or a comma.
        salarie.getResultat().setValeur_alcool(valeur);
        // done and saved are set on both the session and the person so that the two agree.
        salarie.setTestDone(done);
        salarie.setSaved(saved);
        session.getSalaries().add(salarie);
        return salarie;
    }

    private Activity openHistory() throws Exception {
        return AppHost.launch(new Intent(app, HistoryActivity.class));
    }

    private static View row(RecyclerView list, int position) {
        // Runs pending main-looper work first, because findViewHolderForAdapterPosition returns
        // null for a position that has not been laid out yet.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int icon(View row) {
        // Robolectric's drawable shadow gives the resource id the drawable was loaded from, which
        // the tests compare with R.drawable ids.
        return shadowOf(((ImageView) row.findViewById(R.id.syncIV)).getDrawable()).getCreatedFromResId();
    }
}
