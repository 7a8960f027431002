/*
 * Shows a screening's procedure text and, when the user accepts, decides where the flow goes next.
 * onCreate binds the views, injects the launch extras with Dart, and loads the Depistage and
 * SessionDepistage rows by id from the default Realm. onClick checks the Depistage flags in a
 * fixed order: recap screen, employee signature, witness signature, then either asks whether to
 * test another person or closes the session. Closing marks the session and its last Salarie as
 * done in a Realm transaction and shows how many people were tested. When online it then starts
 * SaveSessionService and waits for the "SaveSessionServive" broadcast; when offline it returns to
 * MainChoiceActivity. The one Realm instance opened in onCreate is shared by every callback and
 * closed in onDestroy.
 */
package com.dalvovel.ui.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.f2prateek.dart.Dart;
import com.dalvovel.R;
import com.dalvovel.data.database.factory.SalarieFactory;
import com.dalvovel.data.database.model.Depistage;
import com.dalvovel.data.database.model.Salarie;
import com.dalvovel.data.database.model.SessionDepistage;
import com.dalvovel.ui.fragments.TextDialogListenerFragment;
import com.dalvovel.ui.fragments.TextDialogTwoListenerFragment;
import com.dalvovel.utils.FonctionClass;
import com.dalvovel.utils.SaveSessionService;

import io.realm.Realm;

import java.util.ArrayList;

public class ProcedureActivity extends BaseActivity {

    /**
     * Opened in onCreate only when both ids are present; used by all dialog callbacks and closed
     * in onDestroy.
     */
    Realm realm;
    Depistage depistage;
    SessionDepistage sessionDepistage;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.procedureTextTV)
    TextView procedureTextTV;
    @BindView(R.id.acceptB)
    Button acceptB;
    /**
     * Filled by Dart from the extra under BUNDLE_IN_DEPISTAGE_ID, so the key strings here must
     * stay equal to those in the injector.
     */
    String mDepistageId;
    private static final String BUNDLE_IN_DEPISTAGE_ID = "ProcedureActivity_BUNDLE_IN_DEPISTAGE_ID";
    String mSessionDepistageId;
    private static final String BUNDLE_IN_SESSION_DEPISTAGE_ID = "ProcedureActivity_BUNDLE_IN_SESSION_DEPISTAGE_ID";

    String mDeviceName;
    private static final String BUNDLE_IN_DEVICE_NAME = "ProcedureActivity_BUNDLE_IN_DEVICE_NAME";
    String mDeviceAddress;
    private static final String BUNDLE_IN_DEVICE_ADDRESS = "ProcedureActivity_BUNDLE_IN_DEVICE_ADDRESS";
    String mEmployeId;
    private static final String BUNDLE_IN_EMPLOYE_ID = "ProcedureActivity_BUNDLE_IN_EMPLOYE_ID";

    /**
     * Puts all five extras, nulls included, so the optional fields on the receiving side stay null
     * when nothing is given; clearTask adds FLAG_ACTIVITY_CLEAR_TOP.
     */
    public static void start(AppCompatActivity activity, String depistageId, String sessionDepistageId, String deviceName, String deviceAddress, boolean clearTask, String employeId) {
        Intent intent = new Intent(activity.getApplicationContext(), ProcedureActivity.class);
        intent.putExtra(BUNDLE_IN_DEPISTAGE_ID, depistageId);
        intent.putExtra(BUNDLE_IN_SESSION_DEPISTAGE_ID, sessionDepistageId);
        intent.putExtra(BUNDLE_IN_DEVICE_NAME, deviceName);
        intent.putExtra(BUNDLE_IN_DEVICE_ADDRESS, deviceAddress);
        intent.putExtra(BUNDLE_IN_EMPLOYE_ID, employeId);
        if (clearTask) intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_procedure);
        // setContentView must come first so binding finds the views, and Dart.inject must run
        // before the ids are read below.
        ButterKnife.bind(this);
        Dart.inject(this);

        Typeface openSans_Bold = Typeface.createFromAsset(getAssets(), "OpenSans-Bold.ttf");
        Typeface openSans_Regular = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
        Typeface openSans_Light = Typeface.createFromAsset(getAssets(), "OpenSans-Light.ttf");
        Typeface openSans_LightItalic = Typeface.createFromAsset(getAssets(), "OpenSans-LightItalic.ttf");

        // Bold is used for the title and the button, regular for the procedure text.
        titleTV.setTypeface(openSans_Bold);
        procedureTextTV.setTypeface(openSans_Regular);
        acceptB.setTypeface(openSans_Bold);

        // Both ids must be present to query Realm; findFirst yields null when no row has the given
        // id.
        if (mSessionDepistageId != null && mDepistageId != null) {
            realm = Realm.getDefaultInstance();
            depistage = realm.where(Depistage.class).equalTo("id", mDepistageId).findFirst();
            sessionDepistage = realm.where(SessionDepistage.class).equalTo("id", mSessionDepistageId).findFirst();
            //l'image du Header
            ImageView headerIV = (ImageView) findViewById(R.id.headerIV);
            headerIV.setImageResource(FonctionClass.getBarreEtape(depistage, this));
        }
        //le texte de la procedure
        if (depistage.getDepistageAutres() != null)
            procedureTextTV.setText(depistage.getDepistageAutres().getTexte_ecran_procedure());

    }

    /**
     * The first matching branch wins. For example, with recap off, employee signature off, the
     * witness field on, a non-empty witness name and no witness signature image yet, the flow goes
     * to the witness SignActivity.
     */
    @OnClick(R.id.acceptB)
    public void onClick() {
        if(depistage.isAffiche_ecran_recap()) {
            RecapActivity.start(this, depistage.getId(), sessionDepistage.getId(), mDeviceName, mDeviceAddress, false, mEmployeId);
        } else if(depistage.isAffiche_signature_salarie()) {
            SignActivity.start(this, depistage.getId(), sessionDepistage.getId(), mDeviceName, mDeviceAddress, false, SignActivity.TYPE_SALARIE, mEmployeId);
        } else if(depistage.isAffiche_champ_temoin() && sessionDepistage.getNom_temoin() != null && sessionDepistage.getNom_temoin().length() > 0 && sessionDepistage.getImageSignatureTemoin() == null) {
            SignActivity.start(this, depistage.getId(), sessionDepistage.getId(), mDeviceName, mDeviceAddress, false, SignActivity.TYPE_TEMOIN, mEmployeId);
        } else if(!depistage.is_unique()) {
            //pose la question si nouveau test
            TextDialogTwoListenerFragment textDialogTwoListenerFragment = new TextDialogTwoListenerFragment(
                    this, getString(R.string.new_test), getString(R.string.start_new_test),
                    getString(R.string.yes), getString(R.string.no), new TextDialogTwoListenerFragment.OnTextDialogDoneListener() {
                @Override
                public void onYesDialogDone() {
                    //finaliser cette session + preparer une nouvelle
                    if (!realm.isInTransaction()) realm.beginTransaction();
                    sessionDepistage.setTestDone(true);
                    // The last Salarie in the session is taken as the person just tested, which
                    // assumes the list is not empty.
                    sessionDepistage.getSalaries().last().setTestDone(true);
                    // Appends a fresh Salarie for the next person in the same session before the
                    // session is saved.
                    Salarie salarie = SalarieFactory.createNew(realm, depistage.getEntrepriseId(), sessionDepistage.getId());
                    sessionDepistage.getSalaries().add(salarie);
                    realm.insertOrUpdate(sessionDepistage);
                    // Resets the step counter to 1 so the step header starts again for the next
                    // person.
                    depistage.setCurrentStep(1);
                    realm.insertOrUpdate(depistage);
                    realm.commitTransaction();

                    // Both identification and information lead to IdentificationActivity; the
                    // device name is passed only for bactrack tests, and with clearTask true the
                    // activity stack is cleared down to the target.
                    if (depistage.isAffiche_ecran_identification()) {
                        IdentificationActivity.start(ProcedureActivity.this, depistage.getId(), sessionDepistage.getId(), depistage.isTest_bactrack() ? mDeviceName : null, mDeviceAddress, true, mEmployeId);
                    } else if (depistage.isAffiche_ecran_information()) {
                        IdentificationActivity.start(ProcedureActivity.this, depistage.getId(), sessionDepistage.getId(), depistage.isTest_bactrack() ? mDeviceName : null, mDeviceAddress, true, mEmployeId);
                    } else if (depistage.isTest_bactrack()) {
                        AlcoolActivity.start(ProcedureActivity.this, depistage.getId(), sessionDepistage.getId(), mDeviceName, mDeviceAddress, true, mEmployeId);
                    } else if (depistage.isTest_autre() && depistage.getDepistageAutres() != null) {
                        DrogueActivity.start(ProcedureActivity.this, depistage.getId(), sessionDepistage.getId(), mDeviceName, mDeviceAddress, true, mEmployeId);
                    }
                    finish();
                }

                @Override
                public void onNoDialogDone() {
                    //fin du protocol et la synchronisation.
                    if (!realm.isInTransaction()) realm.beginTransaction();
                    sessionDepistage.setTestDone(true);
                    sessionDepistage.getSalaries().last().setTestDone(true);
                    realm.insertOrUpdate(sessionDepistage);
                    realm.commitTransaction();
                    String message;
                    // With one Salarie the singular text is used; with, say, 3 the plural text
                    // gets 3 as its format argument.
                    if (sessionDepistage.getSalaries().size() == 1) message = getString(R.string.une_personnesdepistee);
                    else
                        message = getString(R.string.x_personnes_depistees, sessionDepistage.getSalaries().size());

                    TextDialogListenerFragment textDialogListenerFragment = new TextDialogListenerFragment(ProcedureActivity.this, getString(R.string.informations), message, getString(R.string.ok), false, new TextDialogListenerFragment.OnTextDialogDoneListener() {
                        @Override
                        public void onTextDialogDone() {
                            // Sync is attempted only with a network; the progress overlay then
                            // stays visible until the receiver gets the service's broadcast.
                            if (FonctionClass.isNetworkAvailable(ProcedureActivity.this)) {
                                //demarrer le service de synchronisation
                                Intent saveSessionIntent = new Intent(ProcedureActivity.this, SaveSessionService.class);
                                ArrayList<String> sessions = new ArrayList<>();
                                sessions.add(sessionDepistage.getId());
                                saveSessionIntent.putStringArrayListExtra("sessions", sessions);
                                startService(saveSessionIntent);
                                findViewById(R.id.progressFL).setVisibility(View.VISIBLE);
                            } else {
                                // Without a network the session stays saved locally as done and
                                // the user goes back to the main choice screen.
                                MainChoiceActivity.start(ProcedureActivity.this, mDeviceName, mDeviceAddress, true);
                                finish();
                            }
                        }
                    });
                    textDialogListenerFragment.show(getSupportFragmentManager(), "information");
                }
            });
            textDialogTwoListenerFragment.show(getSupportFragmentManager(), "newTest");
        } else {
            //fin du protocol ,enregistrer les donnes et prevoir la synchronisation
            if (!realm.isInTransaction()) realm.beginTransaction();
            sessionDepistage.setTestDone(true);
            sessionDepistage.getSalaries().last().setTestDone(true);
            realm.insertOrUpdate(sessionDepistage);
            realm.commitTransaction();
            String message;
            if (sessionDepistage.getSalaries().size() == 1) message = getString(R.string.une_personnesdepistee);
            else
                message = getString(R.string.x_personnes_depistees, sessionDepistage.getSalaries().size());

            TextDialogListenerFragment textDialogListenerFragment = new TextDialogListenerFragment(ProcedureActivity.this, getString(R.string.informations), message, getString(R.string.ok), false, new TextDialogListenerFragment.OnTextDialogDoneListener() {
                @Override
                public void onTextDialogDone() {
                    if (FonctionClass.isNetworkAvailable(ProcedureActivity.this)) {
                        //demarrer le service de synchronisation
                        Intent saveSessionIntent = new Intent(ProcedureActivity.this, SaveSessionService.class);
                        ArrayList<String> sessions = new ArrayList<>();
                        sessions.add(sessionDepistage.getId());
                        saveSessionIntent.putStringArrayListExtra("sessions", sessions);
                        startService(saveSessionIntent);
                        findViewById(R.id.progressFL).setVisibility(View.VISIBLE);
                    } else {
                        MainChoiceActivity.start(ProcedureActivity.this, mDeviceName, mDeviceAddress, true);
                        finish();
                    }
                }
            });
            textDialogListenerFragment.show(getSupportFragmentManager(), "information");
        }
    }

    /**
     * Reacts only to the "SaveSessionServive" action: it hides the progress overlay and returns to
     * the main choice screen.
     */
    private BroadcastReceiver activityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null && intent.getAction().equals("SaveSessionServive")) {
                findViewById(R.id.progressFL).setVisibility(View.INVISIBLE);
                MainChoiceActivity.start(ProcedureActivity.this, mDeviceName, mDeviceAddress, true);
                finish();
            }
        }
    };


    @Override
    protected void onResume() {
        super.onResume();
        // The receiver is live only between onResume and onPause, so a broadcast sent while the
        // activity is paused is not received here.
        registerReceiver(activityReceiver, new IntentFilter("SaveSessionServive"));
    }

    @Override
    protected void onPause() {
        unregisterReceiver(activityReceiver);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // realm stays null when onCreate skipped the queries, hence the check before closing.
        if (realm != null) realm.close();
        super.onDestroy();
    }
}
