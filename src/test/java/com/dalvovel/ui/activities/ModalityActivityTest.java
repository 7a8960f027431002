/*
 * Tests of the modalities screen, opened either by SessionSteps.start with the complete depistage
 * or from home after a box is found and a depistage flag is changed in Realm. Each test fills
 * fields with type, sets a location fix with locate and presses validate. It then reads the stored
 * SessionDepistage through session(), the shown dialog text through AppHost, and the next started
 * intent. A refused validation starts nothing. An accepted one starts SignActivity for the
 * manager's signature.
 */
package com.dalvovel.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import com.dalvovel.AppHost;
import com.dalvovel.AppTestRunner;
import com.dalvovel.R;
import com.dalvovel.data.database.model.Depistage;
import com.dalvovel.data.database.model.SessionDepistage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.text.SimpleDateFormat;
import java.util.Date;

import io.realm.Realm;

import static com.dalvovel.ui.activities.SessionSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The session's modalities (who, when, where, witness). */
@RunWith(AppTestRunner.class)
public class ModalityActivityTest {

    @Before
    public void setUp() throws Exception {
        AppHost.setUp();
    }

    @Test
    public void theModalitiesAndThePlaceAreStoredThenTheManagerSigns() throws Exception {
        Activity modality = start(COMPLET);
        // The date field starts as today's date in "dd MMM yyyy" for the default locale, and the
        // drug field as "oui".
        assertEquals(new SimpleDateFormat("dd MMM yyyy").format(new Date()), text(modality, R.id.dateET));
        assertEquals("oui", text(modality, R.id.depistageDrogueET));
        type(modality, R.id.responsableTextET, "Jean Morel");
        type(modality, R.id.responsableSiteET, "Paul Girard");
        type(modality, R.id.temoinET, "Luc Bernard");
        type(modality, R.id.depistageAlcoolET, "oui");
        // locate() gives a fix, which the place field shows as LAT and LNG joined by a comma.
        locate();
        assertEquals(LAT + "," + LNG, text(modality, R.id.placeET));
        click(modality, R.id.validerB);

        SessionDepistage session = session();
        assertEquals("Jean Morel", session.getResponsable_test());
        // The date is stored as the field's text, not as a timestamp.
        assertEquals(text(modality, R.id.dateET), session.getDate());
        assertEquals(LAT, session.getLat(), 0);
        assertEquals(LNG, session.getLng(), 0);
        // The coordinates are kept both on the session and in its lieu.
        assertEquals(LAT, session.getLieu().getLat(), 0);
        assertEquals("Paul Girard", session.getResponsable_site());
        assertEquals("Luc Bernard", session.getNom_temoin());
        assertEquals("oui", session.getDespitage_alcool());
        assertEquals("oui", session.getDespitage_drogue());
        Intent next = shadowOf(modality).getNextStartedActivity();
        assertEquals(SignActivity.class.getName(), next.getComponent().getClassName());
        // The sign screen gets TYPE_RESPONSABLE in BUNDLE_IN_TYPE; 0 is only the fallback if the
        // extra is absent.
        assertEquals(SignActivity.TYPE_RESPONSABLE, next.getIntExtra(SignActivity.BUNDLE_IN_TYPE, 0));
    }

    @Test
    public void aDateTypedByTheManagerIsKept() throws Exception {
        Activity modality = start(COMPLET);
        // A date typed over the prefilled one is stored exactly as typed.
        type(modality, R.id.dateET, "02 janv. 2026");
        fillAndValidate(modality);

        assertEquals("02 janv. 2026", session().getDate());
    }

    /** No depistage of the data file has both; the back end sets the flag on dep-complet here. */
    @Test
    public void withFacialRecognitionTheChosenEmployeeGoesOnToTheNextScreens() throws Exception {
        Activity home = home();
        findBox();
        Realm realm = Realm.getDefaultInstance();
        // The flag is set in a Realm transaction before the cell is tapped, so the modalities
        // screen opens with it.
        realm.executeTransaction(r -> r.where(Depistage.class).equalTo("id", "dep-complet").findFirst().setReconnaissance_faciale(true));
        tap(home, COMPLET);
        Activity modality = next(home);
        Spinner employees = modality.findViewById(R.id.activityModality_salarieSpinner);
        // With the flag on, the employee group is visible and the spinner has three entries;
        // selecting index 1 should pass "employe-2" on to the sign screen.
        assertEquals(View.VISIBLE, modality.findViewById(R.id.activityModality_salarieViewGroup).getVisibility());
        assertEquals(3, employees.getCount());
        employees.setSelection(1);
        type(modality, R.id.responsableTextET, "Jean Morel");
        type(modality, R.id.responsableSiteET, "Paul Girard");
        type(modality, R.id.depistageAlcoolET, "oui");
        locate();
        click(modality, R.id.validerB);

        Intent next = shadowOf(modality).getNextStartedActivity();
        // The chosen employee travels to the sign screen in this extra; no witness was typed in
        // this test.
        assertEquals("employe-2", next.getStringExtra("SignActivity_BUNDLE_IN_EMPLOYE_ID"));
    }

    @Test
    public void anEmptyRequiredFieldIsRefused() throws Exception {
        Activity modality = start(COMPLET);
        type(modality, R.id.responsableTextET, "Jean Morel");
        // The site manager field is left empty, so validating shows champs_non_remplis and starts
        // no screen.
        type(modality, R.id.depistageAlcoolET, "oui");
        locate();
        click(modality, R.id.validerB);

        assertEquals(modality.getString(R.string.champs_non_remplis), AppHost.dialogText());
        assertNull(shadowOf(modality).getNextStartedActivity());
    }

    @Test
    public void withoutALocationFixThePlaceIsAskedFor() throws Exception {
        Activity modality = start(COMPLET);
        type(modality, R.id.responsableTextET, "Jean Morel");
        type(modality, R.id.responsableSiteET, "Paul Girard");
        type(modality, R.id.depistageAlcoolET, "oui");
        // Every required text field is filled but locate() is not called, so the geolocation
        // message is shown, nothing starts and the session has no lieu.
        click(modality, R.id.validerB);

        assertEquals(modality.getString(R.string.champs_geoloc_remplis), AppHost.dialogText());
        assertNull(shadowOf(modality).getNextStartedActivity());
        assertNull(session().getLieu());
    }
}
