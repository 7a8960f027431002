/*
 * Robolectric tests that drive the drug-test screen through the helpers imported from
 * SessionSteps, then read back what the screens wrote into the current session's last Salarie.
 * Each test takes a photo before choosing a result. It then follows the screens in order: the
 * result, the procedure screen after a positive result, the recap and the end-of-session dialogs.
 * The positive helper wraps that whole positive path, so a test can run it once per person and
 * compare each person's stored answers.
 */
package com.dalvovel.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvovel.AppHost;
import com.dalvovel.AppTestRunner;
import com.dalvovel.R;
import com.dalvovel.application.AppPreferenceManager;
import com.dalvovel.data.database.model.Salarie;
import com.dalvovel.data.database.model.SessionDepistage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Collections;

import static com.dalvovel.ui.activities.SessionSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The drug test, on dep-drogue, then the procedure, the recap and the end of the person. */
@RunWith(AppTestRunner.class)
public class DrogueActivityTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test starts from the state AppHost.setUp builds and not
        // from the previous test's session.
        AppHost.setUp();
    }

    @Test
    public void aNegativeTestStoresTheResultWithThePhotoThenTheRecapShowsIt() throws Exception {
        Activity drogue = start(DROGUE);
        assertEquals("Test salivaire", text(drogue, R.id.resultsTV));
        assertEquals("Négatif", text(drogue, R.id.testNegativeB));
        // The negative button is disabled before the photo, and the click after photo() only has
        // an effect once it becomes enabled.
        assertFalse(drogue.findViewById(R.id.testNegativeB).isEnabled());
        photo(drogue);
        assertEquals(View.VISIBLE, drogue.findViewById(R.id.photoIV).getVisibility());
        assertNotNull(((BitmapDrawable) ((ImageView) drogue.findViewById(R.id.photoIV)).getDrawable()).getBitmap());
        click(drogue, R.id.testNegativeB);

        // last() is the person under test: the third test shows that a later person of the same
        // session comes after get(0).
        Salarie salarie = session().getSalaries().last();
        assertFalse(salarie.getResultat().isResultat_autre());
        // Only the two leading bytes are compared, which is enough to show the photo was kept as
        // encoded image data and not left empty.
        assertEquals((byte) 0x89, salarie.getImageDepistageAutre()[0]);
        assertEquals('P', salarie.getImageDepistageAutre()[1]);
        // A negative result skips the procedure screen, so the next started screen is the recap
        // itself.
        Activity recap = next(drogue);
        assertTrue(recap instanceof RecapActivity);
        assertNotNull(((BitmapDrawable) ((ImageView) recap.findViewById(R.id.employeIV)).getDrawable()).getBitmap());
    }

    @Test
    public void aPositiveTestStoresItsFormThenGoesThroughTheProcedureAndTheRecapToTheEnd() throws Exception {
        Activity drogue = start(DROGUE);
        photo(drogue);
        click(drogue, R.id.testPositiveB);
        assertEquals(drogue.getString(R.string.test_positive), text(drogue, R.id.resultsTV));
        LinearLayout form = drogue.findViewById(R.id.autreChampsLL);
        // After the positive click, the extra-field form is built from the depistage's fields,
        // here a single lot-number row.
        assertEquals(1, form.getChildCount());
        assertEquals("Numéro de lot du test", ((TextView) form.getChildAt(0).findViewById(R.id.fieldTV)).getText().toString());
        type(form.getChildAt(0), "LOT-42");
        click(drogue, R.id.validB);

        Salarie salarie = session().getSalaries().last();
        assertTrue(salarie.getResultat().isResultat_autre());
        assertNotNull(salarie.getImageDepistageAutre());
        // Answers are keyed by field id, and the first answer is tied back to this person's id so
        // that answers of different people in one session stay apart.
        assertEquals("LOT-42", answers(salarie).get("champ-lot-drogue"));
        assertEquals(salarie.getId(), salarie.getSessionChampReponses().get(0).getSalarieId());
        Activity procedure = next(drogue);
        assertTrue(text(procedure, R.id.procedureTextTV).contains("le salarié est retiré de son poste"));
        click(procedure, R.id.acceptB);
        Activity recap = next(procedure);
        assertTrue(text(recap, R.id.recapTV).contains("Numéro de lot du test : LOT-42"));
        click(recap, R.id.downloadpdfCB);
        // Ticking the download box is only recorded in the preferences, and the test checks the
        // stored value.
        assertEquals("TMP", AppPreferenceManager.getInstance().getMustDLPDF());
        click(recap, R.id.validerB);
        // Answering no to another person leads to a confirmation counting one tested person;
        // validating it closes the session.
        clickDialog(R.id.noB);
        assertEquals(recap.getString(R.string.une_personnesdepistee), AppHost.dialogText());
        clickDialog(R.id.validerB);

        SessionDepistage session = session();
        assertTrue(session.isTestDone());
        assertTrue(salarie.isTestDone());
        // Closing the session starts an upload that carries exactly this session's id, while the
        // progress overlay stays shown.
        assertEquals(Collections.singletonList(session.getId()), upload().getStringArrayListExtra("sessions"));
        assertEquals(View.VISIBLE, recap.findViewById(R.id.progressFL).getVisibility());
        // Stands in for the save service's end-of-run broadcast; the action string is used exactly
        // as it stands, and only after it does the recap move on.
        recap.sendBroadcast(new Intent("SaveSessionServive"));
        idle();
        Intent home = shadowOf(recap).getNextStartedActivity();
        assertEquals(MainChoiceActivity.class.getName(), home.getComponent().getClassName());
        // Home is opened with the CLEAR_TOP flag alone and no other bits, and the recap finishes
        // behind it.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
        assertTrue(recap.isFinishing());
    }

    @Test
    public void eachPersonOfASessionKeepsTheAnswersOfTheirOwnTest() throws Exception {
        // After the first person's recap, yes reopens the drug screen with CLEAR_TOP for the next
        // person of the same session.
        Activity recap = positive(start(DROGUE), "LOT-1");
        click(recap, R.id.validerB);
        clickDialog(R.id.yesB);
        Intent again = shadowOf(recap).getNextStartedActivity();
        assertEquals(DrogueActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, again.getFlags());
        recap = positive(AppHost.launch(again), "LOT-2");
        click(recap, R.id.validerB);
        clickDialog(R.id.noB);
        // The closing dialog now formats the plural string with 2 for the two persons of the
        // session.
        assertEquals(recap.getString(R.string.x_personnes_depistees, 2), AppHost.dialogText());

        SessionDepistage session = session();
        // get(0) and last() are different people here, so each lot number has to stay on its own
        // person.
        assertEquals("LOT-1", answers(session.getSalaries().get(0)).get("champ-lot-drogue"));
        assertEquals("LOT-2", answers(session.getSalaries().last()).get("champ-lot-drogue"));
    }

    /** A positive test with that lot number, through the procedure; returns the recap. */
    private static Activity positive(Activity drogue, String lot) throws Exception {
        // The photo comes first because the result buttons start disabled, then the lot is typed
        // into the single form row before the procedure is accepted.
        photo(drogue);
        click(drogue, R.id.testPositiveB);
        type(((LinearLayout) drogue.findViewById(R.id.autreChampsLL)).getChildAt(0), lot);
        click(drogue, R.id.validB);
        Activity procedure = next(drogue);
        click(procedure, R.id.acceptB);
        return next(procedure);
    }
}
