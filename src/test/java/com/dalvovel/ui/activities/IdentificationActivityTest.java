/*
 * Robolectric tests of the identification screen, whose rows are built from the depistage's
 * fields: text inputs, a position spinner, a value shown in a text view and a switch. The first
 * test fills the rows through SessionSteps.identify and its own clicks. It then checks what
 * validation wrote on the session's last person and on the session's location. The second test
 * leaves rows empty and checks that nothing is written and no screen opens. label reads a row's
 * caption by index.
 */
package com.dalvovel.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalvovel.AppHost;
import com.dalvovel.AppTestRunner;
import com.dalvovel.R;
import com.dalvovel.data.database.model.Salarie;
import com.dalvovel.data.database.model.SessionDepistage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Map;

import static com.dalvovel.ui.activities.SessionSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The identification form built from the depistage's fields. */
@RunWith(AppTestRunner.class)
public class IdentificationActivityTest {

    @Before
    public void setUp() throws Exception {
        AppHost.setUp();
    }

    @Test
    public void theFormIsBuiltFromTheFieldsAndItsAnswersAreStoredOnThePerson() throws Exception {
        Activity identification = identification();
        assertEquals("Identification du salarié", ((TextView) identification.findViewById(R.id.titleTV)).getText().toString());
        assertEquals("Nom", label(identification, 0));
        assertNotNull(row(identification, 1).findViewById(R.id.fieldET));
        Spinner postes = row(identification, 2).findViewById(R.id.fieldValueSP);
        // The spinner's first entry is empty, so a fresh form starts with no position chosen.
        assertEquals("", postes.getItemAtPosition(0));
        assertEquals("Agent de quai", postes.getItemAtPosition(1));
        assertEquals("Chauffeur poids lourd", postes.getItemAtPosition(3));
        assertNotNull(row(identification, 3).findViewById(R.id.fieldValueTV));
        assertNotNull(row(identification, 4).findViewById(R.id.switchB));
        assertEquals("Douleurs ressenties", label(identification, 5));
        identify(identification);
        // After identify the value row reads Transport; the spinner and switch are then set by
        // hand.
        assertEquals("Transport", ((TextView) row(identification, 3).findViewById(R.id.fieldValueTV)).getText().toString());
        postes.setSelection(3);
        click(row(identification, 4).findViewById(R.id.switchB));
        // The location is set before validating, because the check on the session's coordinates
        // comes after validation.
        AppHost.locate(46.2, 6.1);
        click(identification, R.id.validerB);

        SessionDepistage session = session();
        Salarie salarie = session.getSalaries().last();
        // The full name joins the family-name and first-name answers with a space.
        assertEquals("Dupont Martin", salarie.getFullName());
        Map<String, String> answers = answers(salarie);
        assertEquals("Dupont", answers.get("champ-nom"));
        assertEquals("Martin", answers.get("champ-prenom"));
        assertEquals("Chauffeur poids lourd", answers.get("champ-poste"));
        assertEquals("Transport", answers.get("champ-service"));
        // The switch's answer is stored as the text YES.
        assertEquals("YES", answers.get("champ-medicaments"));
        assertEquals(salarie.getId(), salarie.getSessionChampReponses().get(0).getSalarieId());
        // Latitude is read from the session and longitude from its place, and both are compared
        // exactly.
        assertEquals(46.2, session.getLat(), 0);
        assertEquals(6.1, session.getLieu().getLng(), 0);
        Intent next = shadowOf(identification).getNextStartedActivity();
        assertEquals(InformationActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void anEmptyFieldIsRefused() throws Exception {
        Activity identification = identification();
        // Only some rows get a value, so at least one field stays empty when validating.
        type(row(identification, 0), "Dupont");
        click(row(identification, 3).findViewById(R.id.fieldValueTV));
        ((Spinner) identification.findViewById(R.id.posteSP)).setSelection(1);
        click(identification, R.id.validerB);

        assertEquals(identification.getString(R.string.champs_non_remplis), AppHost.dialogText());
        // A refused form writes no answer on the person and opens no next screen.
        assertTrue(session().getSalaries().last().getSessionChampReponses().isEmpty());
        assertNull(shadowOf(identification).getNextStartedActivity());
    }

    private static String label(Activity identification, int index) {
        return ((TextView) row(identification, index).findViewById(R.id.fieldTV)).getText().toString();
    }
}
