package com.dalvovel.ui.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.AppHost;
import com.dalvovel.R;
import com.dalvovel.data.database.factory.ResultatFactory;
import com.dalvovel.data.database.factory.SalarieFactory;
import com.dalvovel.data.database.factory.SessionDepistageFactory;
import com.dalvovel.data.database.model.Logs;
import com.dalvovel.data.database.model.Salarie;
import com.dalvovel.data.database.model.SessionChampReponse;
import com.dalvovel.data.database.model.SessionDepistage;
import com.dalvovel.utils.SaveSessionService;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The steps of a screening session as a user takes them, from the home screen on, and the small
 * helpers the tests of the screens share. Home cells: 0 dep-complet (every screen, breath test), 1 dep-unique,
 * 2 dep-drogue (the other test only).
 */
public final class SessionSteps {

    static final int COMPLET = 0, DROGUE = 2;
    /** Where the device is when a test gives it a location fix. */
    static final double LAT = 45.75, LNG = 4.85;

    private SessionSteps() {
    }

    /** Signs terminal1 in and returns the home screen. */
    static Activity home() throws Exception {
        Activity login = AppHost.signIn("terminal1", "secret1");
        return next(login);
    }

    /** Waits until the home screen's scan has found the breathalyser. */
    static void findBox() throws InterruptedException {
        await(() -> Realm.getDefaultInstance().where(Logs.class).findAll().stream()
                .anyMatch(log -> log.getLog().startsWith("Accueil BLE connect")));
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        AppHost.waitFor(condition, 10);
    }

    /** Taps the home cell at that position. */
    static void tap(Activity home, int position) {
        RecyclerView list = home.findViewById(R.id.depistagesRV);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.colorRL).performClick();
        idle();
    }

    /** From the home screen, starts a session of that cell (with the box found) and returns the screen it opens. */
    static Activity start(int position) throws Exception {
        Activity home = home();
        findBox();
        tap(home, position);
        return next(home);
    }

    /** The modality form of dep-complet, filled, with a location fix; returns the manager's signature screen. */
    static Activity modalities() throws Exception {
        Activity modality = start(COMPLET);
        fillAndValidate(modality);
        return next(modality);
    }

    /** Fills the modality form's required fields and the witness, gets a location fix and validates. */
    static void fillAndValidate(Activity modality) {
        type(modality, R.id.responsableTextET, "Jean Morel");
        type(modality, R.id.responsableSiteET, "Paul Girard");
        type(modality, R.id.temoinET, "Luc Bernard");
        type(modality, R.id.depistageAlcoolET, "oui");
        locate();
        click(modality, R.id.validerB);
    }

    /** Through the modalities and the manager's signature to dep-complet's identification form. */
    static Activity identification() throws Exception {
        Activity sign = modalities();
        sign(sign);
        click(sign, R.id.validerB);
        return next(sign);
    }

    /** Fills the identification fields the form requires: name, first name, service. */
    static void identify(Activity identification) {
        type(row(identification, 0), "Dupont");
        type(row(identification, 1), "Martin");
        click(row(identification, 3).findViewById(R.id.fieldValueTV));
        ((Spinner) identification.findViewById(R.id.posteSP)).setSelection(3);
        idle();
    }

    /** The row of that field in the identification form (dep-complet: nom, prenom, poste, service, medicaments, douleurs). */
    static View row(Activity identification, int index) {
        return ((LinearLayout) identification.findViewById(R.id.containerLL)).getChildAt(index);
    }

    /** Takes the photo of the drug test and waits for the result buttons. */
    static void photo(Activity drogue) throws InterruptedException {
        click(drogue, R.id.saveB);
        await(() -> drogue.findViewById(R.id.testNegativeB).isEnabled());
    }

    /** The screen the given one started last, launched. */
    static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Activity screen = AppHost.launch(intent);
        idle();
        return screen;
    }

    /** The screen the given one started last, which must be one of that class, launched. */
    static Activity next(Activity from, Class<? extends Activity> expected) throws Exception {
        assertEquals(expected.getName(), shadowOf(from).peekNextStartedActivity().getComponent().getClassName());
        return next(from);
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void type(View row, String text) {
        ((EditText) row.findViewById(R.id.fieldET)).setText(text);
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    /** Clicks the button of that id in the dialog on screen. */
    static void clickDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(id));
    }

    /** Runs what the screens posted to the main looper (layout, dialogs, location). */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Turns the GPS on with a fix at LAT, LNG. */
    static void locate() {
        AppHost.locate(LAT, LNG);
    }

    /** Draws a stroke on the pad of a signature screen. */
    static void sign(Activity screen) {
        AppHost.stroke(screen.findViewById(R.id.signature_pad));
        idle();
    }

    /** Taps the body map of the pain screen at that place, in percent of its width and height. */
    static void touchBody(Activity douleur, float xPercent, float yPercent) {
        View body = douleur.findViewById(R.id.touchBodyV);
        float x = body.getWidth() * xPercent / 100, y = body.getHeight() * yPercent / 100;
        long t = SystemClock.uptimeMillis();
        body.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        body.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /**
     * A new session of that depistage on terminal1, with its first person and, when valeurAlcool
     * is not null, that person's measured rate. In a transaction.
     */
    public static SessionDepistage newSession(Realm realm, String depistageId, String valeurAlcool) {
        SessionDepistage session = SessionDepistageFactory.createNew(realm, depistageId, "terminal-1", "ent-1");
        Salarie salarie = SalarieFactory.createNew(realm, "ent-1", session.getId());
        if (valeurAlcool != null) {
            salarie.setResultat(ResultatFactory.createNewResultat(realm, session.getId()));
            salarie.getResultat().setValeur_alcool(valeurAlcool);
        }
        session.getSalaries().add(salarie);
        return session;
    }

    /** On the recap of a unique session's last person: validate, then the count dialog's OK. */
    public static void endSession(Activity recap) throws InterruptedException {
        click(recap, R.id.validerB);
        AppHost.waitFor(() -> AppHost.dialogText() != null);
        clickDialog(R.id.validerB);
    }

    /** The session started from the home screen (the only one of a run). */
    static SessionDepistage session() {
        return Realm.getDefaultInstance().where(SessionDepistage.class).findFirst();
    }

    /** The answers of a tested person, by champ id. */
    static Map<String, String> answers(Salarie salarie) {
        Map<String, String> answers = new HashMap<>();
        for (SessionChampReponse answer : salarie.getSessionChampReponses()) {
            answers.put(answer.getChampId(), answer.getValue());
        }
        return answers;
    }

    /** The last upload started (SaveSessionService), or null. */
    static Intent upload() {
        List<Intent> started = shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices();
        ComponentName save = new ComponentName(RuntimeEnvironment.getApplication(), SaveSessionService.class);
        Intent last = null;
        for (Intent intent : started) {
            if (save.equals(intent.getComponent())) last = intent;
        }
        return last;
    }
}
