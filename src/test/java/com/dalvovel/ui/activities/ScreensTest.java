/*
 * A smoke test that signs in and creates one dep-complet session with its first salarie. It then
 * opens each screen in turn from a calling activity, using the extras its start method or intent
 * passes. open() checks only that the screen has a content view and is not finishing. It uses the
 * class's simple name as the failure message, so a failing screen is named in the report.
 */
package com.dalvovel.ui.activities;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvovel.AppHost;
import com.dalvovel.AppTestRunner;
import com.dalvovel.data.database.model.Salarie;
import com.dalvovel.data.database.model.SessionDepistage;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.function.Consumer;

import io.realm.Realm;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/** Each screen of the app opens from its start, with the extras its callers pass. */
@RunWith(AppTestRunner.class)
public class ScreensTest {

    @Test
    public void everyScreenOpensFromItsStart() throws Exception {
        AppHost.setUp();
        AppHost.signIn("terminal1", "secret1");
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // The session and its first salarie are created in one transaction; the session id is read
        // after commit and reused for every screen.
        SessionDepistage session = SessionSteps.newSession(realm, "dep-complet", "0.10");
        Salarie salarie = session.getSalaries().get(0);
        realm.commitTransaction();
        String s = session.getId();

        open(a -> MainChoiceActivity.start(a, null, null, false));
        open(a -> ModalityActivity.start(a, "dep-complet", s, null, null, false));
        // The sign screen is opened once for each type from 1 to 3; the loop variable is copied
        // into signType so the lambda can capture it.
        for (int type = 1; type <= 3; type++) {
            int signType = type;
            open(a -> SignActivity.start(a, "dep-complet", s, null, null, false, signType, null));
        }
        open(a -> IdentificationActivity.start(a, "dep-complet", s, null, null, true, null));
        // DouleurActivity is started by a plain intent carrying the depistage, session and champ
        // ids as named extras.
        open(a -> a.startActivity(new Intent(a, DouleurActivity.class).putExtra("depistageId", "dep-complet")
                .putExtra("sessionDepistageId", s).putExtra("champId", "champ-douleurs")));
        open(a -> InformationActivity.start(a, "dep-complet", s, null, null, false, null));
        open(a -> AlcoolActivity.start(a, "dep-complet", s, null, null, false, null));
        open(a -> CourbeActivity.start(a, "dep-complet", s, null, null, false, null));
        open(a -> DrogueActivity.start(a, "dep-complet", s, null, null, false, null));
        open(a -> ProcedureActivity.start(a, "dep-complet", s, null, null, false, null));
        open(a -> RecapActivity.start(a, "dep-complet", s, null, null, false, null));
        open(a -> InformationProcedureActivity.start(a, "Procédure", "<p>Texte</p>"));
        open(a -> a.startActivity(new Intent(a, AdminCodeActivity.class)));
        open(a -> a.startActivity(new Intent(a, HistoryActivity.class)));
        // RecapHistoryActivity takes the id of the salarie created above.
        open(a -> a.startActivity(new Intent(a, RecapHistoryActivity.class).putExtra("salarieId", salarie.getId())));
        open(a -> a.startActivity(new Intent(a, BoitierActivity.class)));
        open(a -> a.startActivity(new Intent(a, ConducteurActivity.class)));
        open(a -> a.startActivity(new Intent(a, ConducteurAddActivity.class)));
    }

    private static void open(Consumer<AppCompatActivity> start) throws Exception {
        // launchFrom runs the start consumer from a calling activity and returns the screen it
        // opened.
        Activity screen = AppHost.launchFrom(start);
        String name = screen.getClass().getSimpleName();
        // A screen whose layout failed to build has no content view, and the failure message names
        // it.
        assertNotNull(name, screen.getWindow().getDecorView().findViewById(android.R.id.content));
        assertFalse(name, screen.isFinishing());
    }
}
