/*
 * Builds a finished dep-unique session straight in Realm, ends it from the recap screen and checks
 * the upload that follows against BackEndServer. The recap's validate and the count dialog's OK
 * start SaveSessionService with the session id, and AppHost.runServices runs it. The recap then
 * finishes and opens MainChoiceActivity, whether the upload succeeds or the server is down. On
 * success each posted record carries the server id of its parent, and those ids and the saved
 * flags are written back onto the local objects. On failure the session keeps no loopback id and
 * nothing is marked saved.
 */
package com.dalvovel.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.dalvovel.AppHost;
import com.dalvovel.AppTestRunner;
import com.dalvovel.data.database.factory.SessionChampReponseFactory;
import com.dalvovel.data.database.model.Salarie;
import com.dalvovel.data.database.model.SessionDepistage;
import com.dalvovel.stub.BackEndServer;
import com.dalvovel.ui.activities.MainChoiceActivity;
import com.dalvovel.ui.activities.RecapActivity;
import com.dalvovel.ui.activities.SessionSteps;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.ByteArrayOutputStream;
import java.util.List;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class SaveSessionServiceTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AppHost.setUp();
        // Clearing the server's records lets counts such as the single SessionDepistages post hold
        // for each test on its own.
        BackEndServer.get().clear();
        AppHost.signIn("terminal1", "secret1");
    }

    @Test
    public void theEndOfAPersonUploadsTheSessionAndGoesHome() throws Exception {
        String sessionId = finishedSession();
        Activity recap = endOfPerson(sessionId);
        // Peeking leaves the service started but not yet run, so its extras can be checked before
        // AppHost.runServices runs it.
        Intent started = shadowOf(app).peekNextStartedService();
        assertEquals(SaveSessionService.class.getName(), started.getComponent().getClassName());
        assertEquals(sessionId, started.getStringArrayListExtra("sessions").get(0));
        AppHost.runServices();
        // the recap waits behind its overlay for the service's broadcast, then goes home
        assertTrue(AppHost.waitFor(recap::isFinishing, 30));
        assertEquals(MainChoiceActivity.class.getName(), shadowOf(recap).getNextStartedActivity().getComponent().getClassName());

        BackEndServer server = BackEndServer.get();
        List<JsonObject> sessions = server.posted("SessionDepistages");
        assertEquals(1, sessions.size());
        assertEquals("Martin", sessions.get(0).get("responsable_test").getAsString());
        // This is the server's id for the session. The Salarie post must carry it as
        // sessionDepistageId, so the session is posted before its person.
        String sessionLoopbackId = sessions.get(0).get("id").getAsString();
        JsonObject salarie = server.posted("Salaries").get(0);
        assertEquals(sessionLoopbackId, salarie.get("sessionDepistageId").getAsString());
        String salarieLoopbackId = salarie.get("id").getAsString();
        // 0.10 is the rate finishedSession passes to newSession. The Resultat links to its person
        // by the person's server id.
        assertEquals("0.10", server.posted("Resultats").get(0).get("valeur_alcool").getAsString());
        assertEquals(salarieLoopbackId, server.posted("Resultats").get(0).get("salarieId").getAsString());
        // These are the nom and prenom answers added in finishedSession.
        assertEquals(2, server.posted("SessionChampReponses").size());
        // There is one file per image: the two session signatures, the person's signature and the
        // two test photos, each named after its owner's server id.
        assertEquals(5, server.posted("Fichiers").size());
        assertNotNull(server.file("fichiers", "signature_responsable_" + sessionLoopbackId + ".jpg"));
        assertNotNull(server.file("fichiers", "signature_temoin_" + sessionLoopbackId + ".jpg"));
        assertNotNull(server.file("fichiers", "signature_salarie_" + salarieLoopbackId + ".jpg"));
        assertNotNull(server.file("fichiers", "depistage_bactrack_salarie_" + salarieLoopbackId + ".jpg"));
        assertNotNull(server.file("fichiers", "depistage_autre_salarie_" + salarieLoopbackId + ".jpg"));

        Realm realm = Realm.getDefaultInstance();
        SessionDepistage session = realm.where(SessionDepistage.class).equalTo("id", sessionId).findFirst();
        // These server ids and saved flags show that the service wrote each upload's outcome onto
        // the local objects.
        assertEquals(sessionLoopbackId, session.getLoopbackId());
        assertTrue(session.isSaved() && session.isSavedImageSignatureResponsable() && session.isSavedImageSignatureTemoin());
        Salarie local = session.getSalaries().get(0);
        assertEquals(salarieLoopbackId, local.getLoopbackId());
        assertTrue(local.isSaved());
        assertNotNull(local.getResultat().getLoopbackId());
        assertNotNull(local.getSessionChampReponses().get(0).getLoopbackId());
    }

    @Test
    public void aFailedUploadStillReleasesTheScreenAndLeavesTheSessionToSync() throws Exception {
        String sessionId = finishedSession();
        Activity recap = endOfPerson(sessionId);
        // With the server stopped every post fails. The finally block restarts it even when the
        // wait fails, so later tests find it running.
        BackEndServer.stop();
        try {
            AppHost.runServices();
            assertTrue(AppHost.waitFor(recap::isFinishing, 30));
        } finally {
            BackEndServer.start();
        }
        assertEquals(MainChoiceActivity.class.getName(), shadowOf(recap).getNextStartedActivity().getComponent().getClassName());
        SessionDepistage session = Realm.getDefaultInstance().where(SessionDepistage.class).equalTo("id", sessionId).findFirst();
        // With no loopback id and no saved flag, the whole session still counts as not uploaded.
        assertNull(session.getLoopbackId());
        assertFalse(session.isSaved() || session.getSalaries().get(0).isSaved());
    }

    /** The recap of the last person of a unique session: validate, then the count dialog's OK. */
    private static Activity endOfPerson(String sessionId) throws Exception {
        Activity recap = AppHost.launchFrom(caller -> RecapActivity.start(caller, "dep-unique", sessionId, null, null, false, null));
        SessionSteps.endSession(recap);
        return recap;
    }

    /** A session closed with the last person of the test, as the test screens leave it. */
    private String finishedSession() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // The measured rate of 0.10 is the value the first test expects in the posted Resultat.
        SessionDepistage session = SessionSteps.newSession(realm, "dep-unique", "0.10");
        session.setResponsable_test("Martin");
        session.setNom_temoin("Durand");
        session.setImageSignatureResponsable(png(Color.BLUE));
        session.setImageSignatureTemoin(png(Color.GREEN));
        Salarie salarie = session.getSalaries().get(0);
        salarie.setFullName("Paul Lefebvre");
        salarie.getSessionChampReponses().add(SessionChampReponseFactory.createNew(realm, "Lefebvre", "champ-nom"));
        salarie.getSessionChampReponses().add(SessionChampReponseFactory.createNew(realm, "Paul", "champ-prenom"));
        salarie.setSignature(png(Color.BLACK));
        salarie.setImageDepistageBactrack(png(Color.RED));
        salarie.setImageDepistageAutre(png(Color.YELLOW));
        // The commit comes before the recap opens, so the screen and the service read the finished
        // session.
        realm.commitTransaction();
        return session.getId();
    }

    private static byte[] png(int color) {
        // The bitmap is 40 by 30 and filled with one colour. PNG is lossless, so the quality of
        // 100 has no effect.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
