/*
 * Shows the alcohol result of the session's last Salarie as a curve screen, then routes the user
 * onward. onCreate opens Realm, loads the Salarie, Depistage and SessionDepistage for the injected
 * ids, and parses the result value. Above 0.50 it shows the over-limit text and hides the refine
 * controls. Otherwise it adds round(value / 0.07) hours to the current hour and displays that
 * projected time. The validate button re-checks two spinner choices to show either that time or a
 * peak-not-reached message. The continue button saves the session and picks the next screen from
 * the Depistage flags, or closes the session through dialogs; Realm stays open until onDestroy.
 */
package com.dalvovel.ui.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.f2prateek.dart.Dart;
import com.f2prateek.dart.InjectExtra;
import com.dalvovel.R;
import com.dalvovel.data.database.factory.SalarieFactory;
import com.dalvovel.data.database.model.Depistage;
import com.dalvovel.data.database.model.Salarie;
import com.dalvovel.data.database.model.SessionDepistage;
import com.dalvovel.ui.fragments.TextDialogListenerFragment;
import com.dalvovel.ui.fragments.TextDialogTwoListenerFragment;
import com.dalvovel.utils.FonctionClass;
import com.dalvovel.utils.SaveSessionService;
import com.dalvovel.widget.GraphView;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Calendar;

public class CourbeActivity extends BaseActivity {

    /**
     * Read once in onCreate, so both the shown start time and the projected time are relative to
     * when the screen opened, not to when a button is pressed.
     */
    Calendar rightnow;
    /**
     * Holds the layout's original text of courbeResultatTV, which contains the "%i" placeholder.
     * It is captured before any setText so onClickAffiner can substitute the placeholder again
     * after the view's text has been replaced.
     */
    String replaceValue;

    Depistage depistage;
    SessionDepistage sessionDepistage;
    /**
     * Starts as the current hour of day. On the under-limit path it becomes the projected hour,
     * which onClickAffiner reuses. For values from 0 to 0.50 it stays within 0..23.
     */
    double hour;
    /**
     * The five keys are written by start and read back by the extra injector, so each string must
     * stay identical on both sides.
     */
    private static final String BUNDLE_IN_DEPISTAGE_ID = "CourbeActivity_BUNDLE_IN_DEPISTAGE_ID";
    private static final String BUNDLE_IN_SESSION_DEPISTAGE_ID = "CourbeActivity_BUNDLE_IN_SESSION_DEPISTAGE_ID";
    private static final String BUNDLE_IN_DEVICE_NAME = "CourbeActivity_BUNDLE_IN_DEVICE_NAME";
    private static final String BUNDLE_IN_DEVICE_ADDRESS = "CourbeActivity_BUNDLE_IN_DEVICE_ADDRESS";

    private static final String BUNDLE_IN_EMPLOYE_ID = "CourbeActivity_BUNDLE_IN_EMPLOYE_ID";
    /**
     * A two-digit minute string built in onCreate: for minute 5 a leading "0" is added first,
     * giving "05".
     */
    String minutes = "";
    /**
     * Required extra: injection throws if it is absent, so start must always receive it.
     */
    @InjectExtra(BUNDLE_IN_DEPISTAGE_ID)
    String mDepistageId;
    @InjectExtra(BUNDLE_IN_SESSION_DEPISTAGE_ID)
    String mSessionDepistageId;
    /**
     * Optional extras keep null when the intent does not carry them; they are only forwarded to
     * the next activities.
     */
    @Nullable
    @InjectExtra(BUNDLE_IN_DEVICE_NAME)
    String mDeviceName;
    @Nullable
    @InjectExtra(BUNDLE_IN_DEVICE_ADDRESS)
    String mDeviceAddress;

    @Nullable
    @InjectExtra(BUNDLE_IN_EMPLOYE_ID)
    String mEmployeId;
    Salarie salarie;
    //Déclaration des vues
    @BindView(R.id.titreCourbeTV)
    TextView titreCourbeTV;
    @BindView(R.id.titreAffinerCourbeTV)
    TextView titreAffinerCourbeTV;
    @BindView(R.id.courbeResultatTV)
    TextView courbeResultatTV;
    @BindView(R.id.courbeReessayerTV)
    TextView courbeReessayerTV;
    @BindView(R.id.histogram_ligne6_start)
    TextView histogram_ligne6_start;
    @BindView(R.id.histogram_ligne6_end)
    TextView histogram_ligne6_end;
    //Déclaration des Linear Layout
    @BindView(R.id.affinerCourbeLL)
    LinearLayout affinerCourbeLL;

    //Déclaration des Boutons
    @BindView(R.id.validerB)
    Button validerB;
    //Déclaration des spinners
    @BindView(R.id.affinerVerreSpinner)
    Spinner affinerVerreSpinner;
    @BindView(R.id.affinerRepasSpinner)
    Spinner affinerRepasSpinner;
    //frame layout
    @BindView(R.id.histogram_ligne_texte_sobriete)
    FrameLayout histogram_ligne_texte_sobriete;
    /**
     * Opened in onCreate only when both ids are present, and closed in onDestroy. nextActivity and
     * the dialog callbacks write through it.
     */
    Realm realm;
    /**
     * Puts all five extras on the intent, and null is accepted for the optional ones. When
     * removePreviousActivities is true, FLAG_ACTIVITY_CLEAR_TOP makes an existing CourbeActivity
     * instance in the task close the activities above it instead of stacking a new copy.
     */
    public static void start(AppCompatActivity activity, String depistageId, String sesionDepistageId, String mDeviceName, String mDeviceAddress, boolean removePreviousActivities, String employeId) {
        Intent intent = new Intent(activity.getApplicationContext(), CourbeActivity.class);
        intent.putExtra(BUNDLE_IN_DEPISTAGE_ID, depistageId);
        intent.putExtra(BUNDLE_IN_SESSION_DEPISTAGE_ID, sesionDepistageId);
        intent.putExtra(BUNDLE_IN_DEVICE_NAME, mDeviceName);
        intent.putExtra(BUNDLE_IN_DEVICE_ADDRESS, mDeviceAddress);
        intent.putExtra(BUNDLE_IN_EMPLOYE_ID, employeId);

        if (removePreviousActivities) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        activity.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_courbe);
        // Views must be bound after setContentView and before the fields are used below;
        // Dart.inject fills the extras just as early.
        ButterKnife.bind(this);
        Dart.inject(this);
        // Only the bold typeface is applied; the regular and light results are discarded.
        Typeface OpenSans_Bold = Typeface.createFromAsset(getAssets(), "OpenSans-Bold.ttf");
        Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
        Typeface.createFromAsset(getAssets(), "OpenSans-Light.ttf");
        titreCourbeTV.setTypeface(OpenSans_Bold);
        titreAffinerCourbeTV.setTypeface(OpenSans_Bold);
        // Must run before any setText on courbeResultatTV, or the placeholder template would be
        // lost.
        replaceValue = courbeResultatTV.getText().toString();
        rightnow = Calendar.getInstance();
        hour = rightnow.get(Calendar.HOUR_OF_DAY);
        if (mSessionDepistageId != null && mDepistageId != null) {
            realm = Realm.getDefaultInstance();
            // Takes the session's last Salarie, the person being tested.
            salarie = realm.where(Salarie.class).equalTo("sessionDepistageId", mSessionDepistageId).findAll().last();
            depistage = realm.where(Depistage.class).equalTo("id", mDepistageId).findFirst();
            sessionDepistage = realm.where(SessionDepistage.class).equalTo("id", mSessionDepistageId).findFirst();

        }
        // The stored value may use a comma as decimal separator, so "0,35" becomes "0.35" for
        // Float.parseFloat. A non-numeric string makes parseFloat throw NumberFormatException.
        String synthese_depistage = salarie.getResultat().getValeur_alcool().replace(",", ".").toString();
        // Pads single-digit minutes: at minute 7, minutes becomes "0" and then "07".
        if (rightnow.get(Calendar.MINUTE)<10) {
            minutes = "0";
        }
        minutes = minutes + rightnow.get(Calendar.MINUTE);
        // The test is strictly greater than 0.50, so exactly 0.50 takes the projection branch.
        if (Float.parseFloat(synthese_depistage) > 0.50) {
            courbeReessayerTV.setText(R.string.courbe_texte_depassement_reessayer);
            courbeResultatTV.setText(R.string.courbe_texte_depassement);
            // Hiding the refine block and validerB means onClickAffiner cannot be reached on this
            // path.
            affinerCourbeLL.setVisibility(View.GONE);
            validerB.setVisibility(View.GONE);
            histogram_ligne6_start.setVisibility(View.GONE);
            histogram_ligne6_end.setVisibility(View.GONE);
            histogram_ligne_texte_sobriete.setVisibility(View.GONE);
        }else
            {
                Log.d("taux_sobriete_heure1", Math.round(Float.parseFloat(synthese_depistage)/(0.07))+ " et "+hour);
                // Worked example: a value of 0.35 gives 0.35 / 0.07 = 5.0, which rounds to 5;
                // opened at 22h, hour becomes 27.
                hour = hour+Math.round(Float.parseFloat(synthese_depistage)/(0.07));
                // A single wrap is enough because 0.50 / 0.07 ≈ 7.14 rounds to 7, so hour is at
                // most 23 + 7 = 30, which wraps to 6. In the example above, 27 becomes 3.
                if(hour>23) hour = hour - 24;
                Log.d("taux_sobriete_heure2", Float.parseFloat(synthese_depistage)/(0.07)+ " et "+hour);
                // The projected hour keeps the current minute: the example yields "3H07" in place
                // of "%i".
                courbeResultatTV.setText(replaceValue.replace("%i", Math.round(hour)+"H"+minutes));
                histogram_ligne_texte_sobriete.setVisibility(View.VISIBLE);
                // The start label reads the hour from rightnow again, because the hour field now
                // holds the projected value.
                histogram_ligne6_start.setText(rightnow.get(Calendar.HOUR_OF_DAY)+"H"+minutes);
                histogram_ligne6_end.setText(Math.round(hour)+"H"+minutes);
            GraphView graph = (GraphView) findViewById(R.id.histogram_view);
            // The loop fills the array with {0, 1}, the values handed to the graph.
            int[] valArray = new int[2];
            for (int i = 0; i < valArray.length; ++i) {
                valArray[i] = i%50;
            }
            graph.setGraphArray(valArray);
        }
    }

    /**
     * Sets isPicAtteint to true when the verre spinner is at index 7 and the repas spinner at
     * index 1, or when verre is above index 3 and repas is at index 2. For example, verre 7 with
     * repas 2 also qualifies through the second test. The projected hour is not recomputed here;
     * the value stored by onCreate is shown again.
     */
    @OnClick(R.id.validerB)
    public void onClickAffiner(){
        //Détermine si l'utilisateur a atteint son pic ou pas
        Log.d("affiner", affinerRepasSpinner.getSelectedItemPosition()+" et "+affinerVerreSpinner.getSelectedItemPosition());
        Boolean isPicAtteint = false;
        if ((affinerVerreSpinner.getSelectedItemPosition() == 7) && (affinerRepasSpinner.getSelectedItemPosition() == 1))
        {
            isPicAtteint = true;
        }else
        {
            if ((affinerVerreSpinner.getSelectedItemPosition() > 3) && (affinerRepasSpinner.getSelectedItemPosition() == 2))
            {
                isPicAtteint = true;
            }
        }
        // When the peak is not reached, it clears the retry text, shows the peak-not-reached
        // string, and hides the graph, end label and sobriety text. The else branch restores all
        // of them.
        if (isPicAtteint== false) {
            courbeReessayerTV.setText("");
            courbeResultatTV.setText(R.string.courbe_pic_non_atteint);
            GraphView histogram_view = (GraphView)findViewById(R.id.histogram_view);
            histogram_view.setVisibility(View.GONE);
            histogram_ligne6_end.setVisibility(View.GONE);
            histogram_ligne_texte_sobriete.setVisibility(View.GONE);
        }
        else {
            ((GraphView)findViewById(R.id.histogram_view)).setVisibility(View.VISIBLE);
            courbeResultatTV.setText(replaceValue.replace("%i", Math.round(hour) + "H" + minutes));
            courbeReessayerTV.setText(R.string.courbe_texte_reessayer);
            histogram_ligne6_end.setVisibility(View.VISIBLE);
            histogram_ligne_texte_sobriete.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.continuerB)
    public void onClick(){
        nextActivity();
    }

    /**
     * Closes Realm only if onCreate opened it and it is still open, and does so before
     * super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
        super.onDestroy();
    }
    /**
     * Saves sessionDepistage, then takes the first matching route. Other tests go to
     * DrogueActivity; the recap screen goes to RecapActivity; employee signature goes to
     * SignActivity TYPE_SALARIE. A shown witness field with a non-empty witness name and no
     * witness signature image goes to SignActivity TYPE_TEMOIN. A unique test closes the session;
     * otherwise a dialog asks whether to test another person. The first four routes leave this
     * activity on the back stack.
     */
    void nextActivity()
    {
        // Realm rejects beginTransaction while a write transaction is already open, so one is
        // started only when needed before the commit.
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        realm.insertOrUpdate(sessionDepistage);
        realm.commitTransaction();
        if (depistage != null && depistage.isTest_autre() && depistage.getDepistageAutres() != null) {
            DrogueActivity.start(this, depistage.getId(), sessionDepistage.getId(), mDeviceName, mDeviceAddress, false, mEmployeId);
        }else
        if (depistage.isAffiche_ecran_recap()) {
            RecapActivity.start(this, depistage.getId(), sessionDepistage.getId(), mDeviceName, mDeviceAddress, false, mEmployeId);

        }else if (depistage.isAffiche_signature_salarie())
        {
            SignActivity.start(this, depistage.getId(), sessionDepistage.getId(), mDeviceName, mDeviceAddress, false, SignActivity.TYPE_SALARIE, mEmployeId);
        }else if (depistage.isAffiche_champ_temoin() && this.sessionDepistage.getNom_temoin() !=null && this.sessionDepistage.getNom_temoin().length()>0 && this.sessionDepistage.getImageSignatureTemoin()==null)
        {
            SignActivity.start(this, depistage.getId(), sessionDepistage.getId(), mDeviceName, mDeviceAddress, false, SignActivity.TYPE_TEMOIN, mEmployeId);
        } else if (depistage.is_unique()) {
            if (!realm.isInTransaction()) {
                realm.beginTransaction();
            }

            // Marks the session and the last entry of its salarie list as done in one transaction.
            sessionDepistage.setTestDone(true);
            sessionDepistage.getSalaries().last().setTestDone(true);
            realm.insertOrUpdate(sessionDepistage);
            realm.commitTransaction();
            String message;

            // Picks the message from the list size: 1 gives the single-person string, and for
            // example 3 formats x_personnes_depistees with 3.
            if (sessionDepistage.getSalaries().size() == 1) {
                message = getString(R.string.une_personnesdepistee);
            } else {
                message = getString(R.string.x_personnes_depistees, sessionDepistage.getSalaries().size());
            }
            // With a network, the callback starts SaveSessionService with a one-element "sessions"
            // list holding this session id, shows progressFL if the layout has it, and finishes.
            // Without a network, it returns to MainChoiceActivity with clear-top and finishes.
            new TextDialogListenerFragment(this, getString(R.string.informations), message, getString(R.string.ok), false, new TextDialogListenerFragment.OnTextDialogDoneListener() {
                @Override
                public void onTextDialogDone() {
                    if (FonctionClass.isNetworkAvailable(CourbeActivity.this)) {
                        Intent intent = new Intent(CourbeActivity.this, SaveSessionService.class);
                        ArrayList<String> sessions = new ArrayList<>();
                        sessions.add(sessionDepistage.getId());
                        intent.putStringArrayListExtra("sessions", sessions);
                        startService(intent);
                        if (findViewById(R.id.progressFL) != null) {
                            findViewById(R.id.progressFL).setVisibility(View.VISIBLE);
                        }
                        finish();
                    } else {
                        MainChoiceActivity.start(CourbeActivity.this, mDeviceName, mDeviceAddress, true);
                        finish();
                    }
                }
            }).show(getSupportFragmentManager(), "information");
        } else {
            new TextDialogTwoListenerFragment(this, getString(R.string.new_test), getString(R.string.start_new_test), getString(R.string.yes), getString(R.string.no), new TextDialogTwoListenerFragment.OnTextDialogDoneListener() {
                @Override
                public void onYesDialogDone() {
                    // Yes: one transaction closes the current person, creates a new Salarie
                    // through SalarieFactory for the same entreprise and session, appends it, and
                    // resets the depistage step to 1.
                    if (!realm.isInTransaction()) {
                        realm.beginTransaction();
                    }
                    sessionDepistage.setTestDone(true);
                    sessionDepistage.getSalaries().last().setTestDone(true);

                    Salarie salarie = SalarieFactory.createNew(realm, depistage.getEntrepriseId(), sessionDepistage.getId());
                    sessionDepistage.getSalaries().add(salarie);
                    realm.insertOrUpdate(sessionDepistage);
                    depistage.setCurrentStep(1);
                    realm.insertOrUpdate(depistage);
                    realm.commitTransaction();

                    // After the commit, goes to the first enabled screen: identification,
                    // information, alcohol test, then other tests. The device name is passed to
                    // the first two only when the bactrack test is on. If none of them applies,
                    // the activity just finishes.
                    if (depistage.isAffiche_ecran_identification()) {
                        IdentificationActivity.start(CourbeActivity.this, depistage.getId(), sessionDepistage.getId(), depistage.isTest_bactrack()?mDeviceName:null, mDeviceAddress, true, mEmployeId);
                    } else if (depistage.isAffiche_ecran_information()) {
                        InformationActivity.start(CourbeActivity.this, depistage.getId(), sessionDepistage.getId(), depistage.isTest_bactrack()?mDeviceName:null, mDeviceAddress, true, mEmployeId);
                    } else if (depistage.isTest_bactrack()) {
                        AlcoolActivity.start(CourbeActivity.this, depistage.getId(), sessionDepistage.getId(), mDeviceName, mDeviceAddress, true, mEmployeId);
                    } else if (depistage.isTest_autre() && depistage.getDepistageAutres() != null) {
                        DrogueActivity.start(CourbeActivity.this, depistage.getId(), sessionDepistage.getId(), mDeviceName, mDeviceAddress, true, mEmployeId);
                    }

                    finish();
                }

                @Override
                public void onNoDialogDone() {
                    // No: same closing flow as the unique-test branch. It marks the session and
                    // last person done, shows the count message, then either starts
                    // SaveSessionService or returns to MainChoiceActivity.
                    if (!realm.isInTransaction()) {
                        realm.beginTransaction();
                    }

                    sessionDepistage.setTestDone(true);
                    sessionDepistage.getSalaries().last().setTestDone(true);
                    realm.insertOrUpdate(sessionDepistage);
                    realm.commitTransaction();

                    String message;
                    if (sessionDepistage.getSalaries().size() == 1) {
                        message = getString(R.string.une_personnesdepistee);
                    } else {
                        message = getString(R.string.x_personnes_depistees, sessionDepistage.getSalaries().size());
                    }
                    new TextDialogListenerFragment(CourbeActivity.this, getString(R.string.informations), message, getString(R.string.ok), false, new TextDialogListenerFragment.OnTextDialogDoneListener() {
                        @Override
                        public void onTextDialogDone() {
                            if (FonctionClass.isNetworkAvailable(CourbeActivity.this)) {
                                Intent intent = new Intent(CourbeActivity.this, SaveSessionService.class);
                                ArrayList<String> sessions = new ArrayList<>();
                                sessions.add(sessionDepistage.getId());
                                intent.putStringArrayListExtra("sessions", sessions);
                                startService(intent);
                                findViewById(R.id.progressFL).setVisibility(View.VISIBLE);
                                finish();
                            } else {
                                MainChoiceActivity.start(CourbeActivity.this, mDeviceName, mDeviceAddress, true);
                                finish();
                            }
                        }
                    }).show(getSupportFragmentManager(), "information");
                }
            }).show(getSupportFragmentManager(), "newTest");
        }

    }

}
