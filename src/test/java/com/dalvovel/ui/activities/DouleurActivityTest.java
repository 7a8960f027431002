/*
 * Covers the pain field of the identification screen, which opens DouleurActivity for a result. A
 * touch on the body map, a pain level from the seek bar and an evolution from the spinner together
 * make up one text. Validating stores that text as the employee's champ-douleurs answer and
 * returns it in the result intent. A stored answer is restored when the map opens again, and a
 * pain level without an evolution is refused.
 */
package com.dalvovel.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalvovel.AppHost;
import com.dalvovel.AppTestRunner;
import com.dalvovel.R;
import com.dalvovel.data.database.factory.SessionChampReponseFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;

import io.realm.Realm;

import static com.dalvovel.ui.activities.SessionSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The pain field of the identification, on the body map. */
@RunWith(AppTestRunner.class)
public class DouleurActivityTest {

    /**
     * The text built from a touch on the head and face area, level 6 and the evolution at spinner
     * index 2.
     */
    private static final String PAIN = "TETE --- FACE - 6 - En aggravation";

    @Before
    public void setUp() throws Exception {
        AppHost.setUp();
    }

    @Test
    public void aPainOnTheBodyMapIsStoredAndReturnedToTheIdentification() throws Exception {
        Activity identification = identification();
        // Row 5 of the identification list is the pain field.
        click(row(identification, 5).findViewById(R.id.fieldValueTV));
        ShadowActivity.IntentForResult request = shadowOf(identification).getNextStartedActivityForResult();
        // The map is started for a result with DOULEUR_REQUEST_CODE, so the identification screen
        // receives the pain back.
        assertEquals(DouleurActivity.DOULEUR_REQUEST_CODE, request.requestCode);
        Activity douleur = AppHost.launch(request.intent);
        idle();
        // Touching at (50, 7) selects the body area that appears at the start of PAIN.
        touchBody(douleur, 50, 7);
        ((SeekBar) douleur.findViewById(R.id.douleurSB)).setProgress(6);
        ((Spinner) douleur.findViewById(R.id.evolutionSP)).setSelection(2);
        idle();
        click(douleur, R.id.validB);
        // Validating first shows the info_pain dialog; the screen only finishes once its button is
        // pressed.
        assertEquals(douleur.getString(R.string.info_pain), AppHost.dialogText());
        clickDialog(R.id.validerB);

        assertTrue(douleur.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(douleur).getResultCode());
        Intent result = shadowOf(douleur).getResultIntent();
        assertEquals(PAIN, result.getStringExtra("pain"));
        // The answer is stored as soon as the map validates, before the identification itself is
        // confirmed.
        assertEquals(PAIN, answers(session().getSalaries().last()).get("champ-douleurs"));
        assertEquals(identification, AppHost.back());
        // Back on the identification screen, the pain row now reads yes in upper case.
        assertEquals(douleur.getString(R.string.yes).toUpperCase(), ((TextView) row(identification, 5).findViewById(R.id.fieldValueTV)).getText().toString());
        identify(identification);
        click(identification, R.id.validerB);
        assertEquals(PAIN, answers(session().getSalaries().last()).get("champ-douleurs"));
        // After identifying, the employee holds six answers, with the pain answer still among
        // them.
        assertEquals(6, session().getSalaries().last().getSessionChampReponses().size());
    }

    @Test
    public void aStoredPainOfOnePartIsRestoredWhenTheMapOpensAgain() throws Exception {
        Activity identification = identification();
        // An answer is stored first so that the map starts already filled in; validating without a
        // touch then returns that same text.
        Realm.getDefaultInstance().executeTransaction(r -> session().getSalaries().last().getSessionChampReponses()
                .add(SessionChampReponseFactory.createNew(r, PAIN, "champ-douleurs")));
        click(row(identification, 5).findViewById(R.id.fieldValueTV));
        Activity douleur = next(identification);
        click(douleur, R.id.validB);

        assertTrue(douleur.isFinishing());
        assertEquals(PAIN, shadowOf(douleur).getResultIntent().getStringExtra("pain"));
    }

    @Test
    public void aPainScaleWithoutItsEvolutionIsRefused() throws Exception {
        Activity identification = identification();
        click(row(identification, 5).findViewById(R.id.fieldValueTV));
        Activity douleur = next(identification);
        touchBody(douleur, 50, 7);
        ((SeekBar) douleur.findViewById(R.id.douleurSB)).setProgress(4);
        click(douleur, R.id.validB);

        assertEquals(douleur.getString(R.string.error_pain), AppHost.dialogText());
        assertFalse(douleur.isFinishing());
        assertTrue(session().getSalaries().last().getSessionChampReponses().isEmpty());
    }
}
