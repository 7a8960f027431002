/*
 * Tests of the recap's PDF option. Each test creates a one-person dep-unique session in Realm,
 * opens its recap, ticks the PDF checkbox, which stores "TMP" as the pending PDF marker, and ends
 * the session. Online, following the flow reaches the home screen, and the marker is then cleared.
 * The PDF lands in the app's external files directory under the server id, and a share chooser is
 * started. Offline, nothing is uploaded, the home clears the marker, and no download request or
 * chooser follows.
 */
package com.dalvovel.ui.activities;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.dalvovel.AppHost;
import com.dalvovel.AppTestRunner;
import com.dalvovel.R;
import com.dalvovel.application.AppPreferenceManager;
import com.dalvovel.data.database.model.SessionDepistage;
import com.dalvovel.stub.BackEndServer;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The recap's checkbox, the upload, then the home screen gets the session's PDF and shares it. */
@RunWith(AppTestRunner.class)
public class PdfReportTest {

    private Application app;
    /**
     * Kept so the offline test can count the download requests made.
     */
    private DownloadManager downloads;

    @Before
    public void setUp() throws Exception {
        app = AppHost.setUp();
        // The stub back end is cleared before the home screen, so the first posted
        // SessionDepistages record belongs to this test.
        BackEndServer.get().clear();
        SessionSteps.home();
        AppHost.settle();
        // The home screen is reached and settled once before each test makes its session.
        downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    @Test
    public void theRecapsCheckboxGetsTheSessionsPdfAndSharesIt() throws Exception {
        closeSessionWithThePdfAsked();
        // the upload, the home screen, then the device's DownloadManager fetches the server's url
        Activity home = AppHost.follow();
        assertEquals(MainChoiceActivity.class, home.getClass());
        // The server's id for the session is the id field of the first SessionDepistages record
        // posted to the stub.
        String serverId = BackEndServer.get().posted("SessionDepistages").get(0).get("id").getAsString();
        // The pending marker is cleared once the home has handled it.
        assertNull(AppPreferenceManager.getInstance().getMustDLPDF());
        File file = new File(app.getExternalFilesDir(null), serverId + ".pdf");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // PDFBox extracts the file's text, which must contain the manager name and alcohol value
        // set in closeSessionWithThePdfAsked; the text is the assertion message, so a failure
        // prints it.
        try (PDDocument document = PDDocument.load(file)) {
            String text = new PDFTextStripper().getText(document);
            assertTrue(text, text.contains("responsable_test : Martin") && text.contains("valeur_alcool : 0.10"));
        }

        // The first Android screen AppHost recorded is the chooser, wrapping an ACTION_SEND whose
        // stream is under the app's file provider authority.
        Intent chooser = AppHost.androidScreens.get(0);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.dalvovel.file_provider_authority", stream.getAuthority());
        // the app picked in the chooser reads the PDF through GenericFileProvider
        try (Cursor shared = app.getContentResolver().query(stream, null, null, null, null)) {
            assertTrue(shared.moveToFirst());
            // The provider reports the same file name and byte length as the downloaded file.
            assertEquals(serverId + ".pdf", shared.getString(shared.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(file.length(), shared.getLong(shared.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    @Test
    public void aSessionClosedOfflineGetsNoPdfAndTheRequestIsNotRepeated() throws Exception {
        AppHost.network(false);
        Activity recap = closeSessionWithThePdfAsked();
        // Offline, no upload is started and the marker stays "TMP".
        assertNull(SessionSteps.upload());
        assertEquals("TMP", AppPreferenceManager.getInstance().getMustDLPDF());

        // back home, the server knows no session "TMP": the error is only logged
        Activity home = AppHost.launch(shadowOf(recap).getNextStartedActivity());
        // The home clears the marker even though no download follows.
        assertNull(AppPreferenceManager.getInstance().getMustDLPDF());
        AppHost.settle();
        assertEquals(0, shadowOf(downloads).getRequestCount());
        // Drains every intent the home started; none of them may be a chooser.
        for (Intent started = shadowOf(home).getNextStartedActivity(); started != null; started = shadowOf(home).getNextStartedActivity()) {
            assertFalse(Intent.ACTION_CHOOSER.equals(started.getAction()));
        }
    }

    /** The last person of a unique session, on the recap with the PDF asked for, closes the session. */
    private Activity closeSessionWithThePdfAsked() throws Exception {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // A dep-unique session with an alcohol value of 0.10, given a manager name inside the same
        // transaction.
        SessionDepistage session = SessionSteps.newSession(realm, "dep-unique", "0.10");
        session.setResponsable_test("Martin");
        realm.commitTransaction();

        Activity recap = AppHost.launchFrom(caller -> RecapActivity.start(caller, "dep-unique", session.getId(), null, null, false, null));
        recap.findViewById(R.id.downloadpdfCB).performClick();
        // Ticking the box stores "TMP" before any server id exists.
        assertEquals("TMP", AppPreferenceManager.getInstance().getMustDLPDF());
        SessionSteps.endSession(recap);
        return recap;
    }
}
