/*
 * Screen that captures a handwritten signature on a SignaturePad and stores it as JPEG bytes in
 * Realm, either on the SessionDepistage or on its last Salarie depending on the type extra. start
 * packs the extras, and onCreate binds the views, injects the extras and loads the Depistage and
 * SessionDepistage by id. The Valider click then writes the signature and chooses what comes next.
 * After a responsable signature it routes to the identification, alcool or drogue screens. After a
 * salarie or temoin signature it may chain to a temoin signature, offer a new test for another
 * Salarie, or close the session and report how many people were tested. Closing with network sends
 * the session id to SaveSessionService and waits for its broadcast before returning to
 * MainChoiceActivity.
 */
package com.dalvovel.ui.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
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
import com.github.gcacace.signaturepad.views.SignaturePad;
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

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class SignActivity extends BaseActivity {

    /**
     * These keys must match the literal strings read by SignActivity$$ExtraInjector; changing one
     * here without changing it there breaks injection or makes a required extra look missing.
     */
    private static final String BUNDLE_IN_DEPISTAGE_ID = "SignActivity_BUNDLE_IN_DEPISTAGE_ID";
    private static final String BUNDLE_IN_SESSION_DEPISTAGE_ID = "SignActivity_BUNDLE_IN_SESSION_DEPISTAGE_ID";
    private static final String BUNDLE_IN_DEVICE_NAME = "SignActivity_BUNDLE_IN_DEVICE_NAME";
    private static final String BUNDLE_IN_DEVICE_ADDRESS = "SignActivity_BUNDLE_IN_DEVICE_ADDRESS";
    private static final String BUNDLE_IN_EMPLOYE_ID = "SignActivity_BUNDLE_IN_EMPLOYE_ID";
    public static final String BUNDLE_IN_TYPE = "SignActivity_BUNDLE_IN_TYPE";

    /**
     * Values for the type extra, which choose the title in onCreate, the field that receives the
     * signature in onClick, and the next screen. Any other value gets the responsable title,
     * writes no signature and opens no next screen.
     */
    public static final int TYPE_RESPONSABLE = 1;
    public static final int TYPE_SALARIE= 2 ;
    public static final int TYPE_TEMOIN = 3;



    /**
     * These views are filled by ButterKnife.bind in onCreate and must not be read before it runs.
     */
    @BindView(R.id.signature_pad)
    SignaturePad signaturePad;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.signezCiDessousTV)
    TextView signezCiDessousTV;
    @BindView(R.id.echelleIV)
    ImageView echelleIV;
    @BindView(R.id.validerB)
    Button validerB;
    @BindView(R.id.eraseIV)
    ImageView eraseIV;


    /**
     * These fields are filled by Dart.inject. The depistage id, session depistage id and type are
     * required, while the device name, device address and employe id may stay null.
     */
    String mDepistageId;
    String mSessionDepistageId;
    String mDeviceName;
    String mDeviceAddress;
    String mEmployeId;
    /**
     * The type extra is required, so -1 only remains if injection never runs.
     */
    int mType = -1;

    /**
     * Opened in onCreate only when both ids are present, and closed in onDestroy. depistage and
     * sessionDepistage are objects read through it, and findFirst leaves them null when no row has
     * the given id.
     */
    Realm realm;
    Depistage depistage;
    SessionDepistage sessionDepistage;


    /**
     * Set by the pad listener and checked by Valider, so pressing Valider on an empty pad neither
     * saves nor navigates.
     */
    Boolean isSigned = false;


    /**
     * Builds the intent for a new signature screen. With clearTop it uses setFlags, which replaces
     * any other flags, to set FLAG_ACTIVITY_CLEAR_TOP; if a SignActivity is already in the back
     * stack, the activities above it are removed.
     */
    public static void start(AppCompatActivity activity, String depistageId, String sessionDepistageId,
                             String deviceName, String deviceAddress, boolean clearTop, int type,String employeId) {

        Intent startIntent = new Intent(activity.getApplicationContext(), SignActivity.class);
        startIntent.putExtra(BUNDLE_IN_DEPISTAGE_ID, depistageId);
        startIntent.putExtra(BUNDLE_IN_SESSION_DEPISTAGE_ID, sessionDepistageId);
        startIntent.putExtra(BUNDLE_IN_DEVICE_NAME, deviceName);
        startIntent.putExtra(BUNDLE_IN_DEVICE_ADDRESS, deviceAddress);
        // type is stored as an int extra, which the injector reads back as an Integer.
        startIntent.putExtra(BUNDLE_IN_TYPE, type);
        startIntent.putExtra(BUNDLE_IN_EMPLOYE_ID, employeId);


        if (clearTop)
            startIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        activity.startActivity(startIntent);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: the layout must exist before ButterKnife.bind finds the views, and
        // Dart.inject must fill mType and the ids before the code below reads them.
        setContentView(R.layout.activity_sign);
        ButterKnife.bind(this);
        Dart.inject(this);


        Typeface boldFont = Typeface.createFromAsset(getAssets(), "OpenSans-Bold.ttf");
        Typeface regularFont = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
        Typeface.createFromAsset(getAssets(), "OpenSans-Light.ttf");
        titleTV.setTypeface(boldFont);
        signezCiDessousTV.setTypeface(regularFont);
        validerB.setTypeface(boldFont);

        // This default title stays for TYPE_RESPONSABLE and for any unknown type, since only the
        // temoin and salarie branches below replace it.
        titleTV.setText(getString(R.string.sign_boss));

        // Starting or finishing a stroke marks the pad as signed, and onClear, which the erase
        // button triggers through signaturePad.clear, marks it unsigned again.
        signaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {
                isSigned=true;
            }

            @Override
            public void onSigned() {
                isSigned=true;
            }

            @Override
            public void onClear() {
                isSigned=false;
            }
        });


        // If either id is missing, realm, depistage and sessionDepistage all stay null.
        if (mSessionDepistageId != null && mDepistageId != null) {
            realm = Realm.getDefaultInstance();
            depistage = realm.where(Depistage.class).equalTo("id",mDepistageId).findFirst();

            sessionDepistage = realm.where(SessionDepistage.class).equalTo("id",mSessionDepistageId).findFirst();
        }

        // All three branches show the same step image from getBarreEtape for this depistage. They
        // differ only in title: the temoin and salarie titles are uppercased, and the responsable
        // title keeps the value set above.
        if (mType==TYPE_TEMOIN)
        {
            titleTV.setText(getString(R.string.sign_witness).toUpperCase());

            echelleIV.setImageResource(FonctionClass.getBarreEtape(depistage, this));
            echelleIV.setVisibility(View.VISIBLE);
        }
        else if (mType==TYPE_SALARIE)
        {
            titleTV.setText(getString(R.string.sign).toUpperCase());
            echelleIV.setImageResource(FonctionClass.getBarreEtape(depistage, this));
            echelleIV.setVisibility(View.VISIBLE);
        }
        else
        {
            echelleIV.setImageResource(FonctionClass.getBarreEtape(depistage, this));
            echelleIV.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A single handler serves both the erase and the Valider buttons, dispatching on the view id.
     */
    @OnClick({ R.id.validerB, R.id.eraseIV})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.eraseIV:
                // Clearing the pad fires the listener's onClear, which resets isSigned, so Valider
                // is ignored until the user signs again.
                signaturePad.clear();
                break;

            case R.id.validerB:
                if (isSigned == false)
                    return;

                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // The whole pad bitmap, blank area included, is compressed as JPEG at quality 100,
                // and the resulting bytes are what gets stored.
                signaturePad.getSignatureBitmap().compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                byte[] signature = bytes.toByteArray();

                // The transaction is opened only if none is active, because beginTransaction on a
                // Realm already in a transaction throws.
                if (!realm.isInTransaction())
                    realm.beginTransaction();

                if (mType == TYPE_RESPONSABLE)
                {
                    sessionDepistage.setImageSignatureResponsable(signature);
                }
                else if (mType == TYPE_SALARIE)
                {
                    // The signature goes to the most recently added Salarie. After a yes in the
                    // new-test dialog, that is the Salarie just created by SalarieFactory.
                    Salarie salarie = sessionDepistage.getSalaries().last();
                    salarie.setSignature(signature);
                }
                else if (mType == TYPE_TEMOIN)
                {
                    sessionDepistage.setImageSignatureTemoin(signature);
                }

                // The stored signature is written and committed for every type before any
                // navigation, so the next screen can read it.
                realm.insertOrUpdate(sessionDepistage);
                realm.commitTransaction();

                // After a responsable signature, the first matching depistage flag wins:
                // identification screen, then information screen, then alcool test, then drogue
                // test. If no flag matches, no screen opens and this one stays, since finish is
                // not called here.
                if (mType==TYPE_RESPONSABLE)
                {
                    if (depistage.isAffiche_ecran_identification())
                    {
                        // The device name is passed only when isTest_bactrack is true, otherwise
                        // null. This route clears the top of the back stack, while the information
                        // route below does not.
                        IdentificationActivity.start(this, depistage.getId(), sessionDepistage.getId(), depistage.isTest_bactrack() ?mDeviceName :null,mDeviceAddress, true,mEmployeId);
                    }
                    else if (depistage.isAffiche_ecran_information())
                    {
                        IdentificationActivity.start(this, depistage.getId(), sessionDepistage.getId(), depistage.isTest_bactrack() ?mDeviceName :null,mDeviceAddress, false,mEmployeId);
                    }
                    else if (depistage.isTest_bactrack())
                    {
                        // The alcool screen always receives the device name and address, because
                        // this branch is reached only when isTest_bactrack is true.
                        AlcoolActivity.start(this, depistage.getId(), sessionDepistage.getId(), mDeviceName,mDeviceAddress, false,mEmployeId);
                    }
                    else if (depistage.isTest_autre() && depistage.getDepistageAutres() != null)
                    {
                        // The drogue screen is reached only when getDepistageAutres is non-null as
                        // well as isTest_autre being true.
                        DrogueActivity.start(this, depistage.getId(), sessionDepistage.getId(), mDeviceName,mDeviceAddress, false,mEmployeId);
                    }
                }
                else if (mType==TYPE_SALARIE)
                {
                    // A temoin signature is requested next only when the temoin field is shown, a
                    // temoin name is non-empty and no temoin signature is stored yet. The new
                    // TYPE_TEMOIN screen then leads to the same new-test or closing steps.
                    if (depistage.isAffiche_champ_temoin() && (sessionDepistage.getNom_temoin() != null && sessionDepistage.getNom_temoin().length() > 0) && (sessionDepistage.getImageSignatureTemoin() == null))
                    {
                        SignActivity.start(this, depistage.getId(), sessionDepistage.getId(), mDeviceName, mDeviceAddress, false,TYPE_TEMOIN,mEmployeId);
                    }
                    else if (depistage.is_unique() == false)
                    {
                        new TextDialogTwoListenerFragment(this, getString(R.string.new_test), getString(R.string.start_new_test), getString(R.string.yes), getString(R.string.no), new TextDialogTwoListenerFragment.OnTextDialogDoneListener() {
                            @Override
                            public void onYesDialogDone() {
                                // Yes marks the session and its last Salarie as done, appends a
                                // new Salarie for the same entreprise and session, and resets the
                                // depistage to step 1, all in one commit. Example: with two
                                // Salaries the list grows to three, and the third receives the
                                // next salarie signature.
                                if (!realm.isInTransaction())
                                    realm.beginTransaction();

                                sessionDepistage.setTestDone(true);
                                Salarie oldSalarie = sessionDepistage.getSalaries().last();
                                oldSalarie.setTestDone(true);

                                Salarie salarie = SalarieFactory.createNew(realm,depistage.getEntrepriseId(),sessionDepistage.getId());
                                sessionDepistage.getSalaries().add(salarie);

                                realm.insertOrUpdate(sessionDepistage);

                                depistage.setCurrentStep(1);
                                realm.insertOrUpdate(depistage);

                                realm.commitTransaction();

                                // Unlike the responsable route, every branch here uses clear-top,
                                // and this screen finishes even when no flag matches.
                                if (depistage.isAffiche_ecran_identification())
                                {
                                    IdentificationActivity.start(SignActivity.this, depistage.getId(), sessionDepistage.getId(), depistage.isTest_bactrack() ?mDeviceName :null,mDeviceAddress, true,mEmployeId);
                                }
                                else if (depistage.isAffiche_ecran_information())
                                {
                                    IdentificationActivity.start(SignActivity.this, depistage.getId(), sessionDepistage.getId(), depistage.isTest_bactrack() ?mDeviceName :null,mDeviceAddress, true,mEmployeId);
                                }
                                else if (depistage.isTest_bactrack())
                                {
                                    AlcoolActivity.start(SignActivity.this, depistage.getId(), sessionDepistage.getId(), mDeviceName,mDeviceAddress, true,mEmployeId);
                                }
                                else if (depistage.isTest_autre() && depistage.getDepistageAutres() != null)
                                {
                                    DrogueActivity.start(SignActivity.this, depistage.getId(), sessionDepistage.getId(), mDeviceName,mDeviceAddress, true,mEmployeId);
                                }
                                finish();
                            }

                            @Override
                            public void onNoDialogDone() {
                                // No closes the session without adding anyone and then shows how
                                // many were tested.
                                if (!realm.isInTransaction())
                                    realm.beginTransaction();

                                sessionDepistage.setTestDone(true);
                                Salarie oldSalarie = sessionDepistage.getSalaries().last();
                                oldSalarie.setTestDone(true);
                                realm.insertOrUpdate(sessionDepistage);
                                realm.commitTransaction();

                                String nb_personne;
                                // Example: with one Salarie the singular string is shown; with
                                // three, x_personnes_depistees is formatted with 3.
                                if (sessionDepistage.getSalaries().size() == 1)
                                    nb_personne = getString(R.string.une_personnesdepistee);
                                else
                                    nb_personne = getString(R.string.x_personnes_depistees, sessionDepistage.getSalaries().size());

                                new TextDialogListenerFragment(SignActivity.this, getString(R.string.informations),
                                        nb_personne, getString(R.string.ok), false, new TextDialogListenerFragment.OnTextDialogDoneListener() {
                                    @Override
                                    public void onTextDialogDone() {
                                        // With network, the session id is sent to
                                        // SaveSessionService as a one-item "sessions" list and the
                                        // progress overlay is shown. The screen stays open until
                                        // activityReceiver gets the service broadcast.
                                        if (FonctionClass.isNetworkAvailable(SignActivity.this)) {
                                            Intent saveService = new Intent(SignActivity.this, SaveSessionService.class);

                                            //send the current session
                                            ArrayList<String> sessions = new ArrayList<>();
                                            sessions.add(sessionDepistage.getId());
                                            saveService.putStringArrayListExtra("sessions", sessions);
                                            startService(saveService);

                                            findViewById(R.id.progressFL).setVisibility(View.VISIBLE);
                                        } else {
                                            // Without network, the app goes straight back to
                                            // MainChoiceActivity with clear-top and this screen
                                            // finishes.
                                            MainChoiceActivity.start(SignActivity.this,mDeviceName,mDeviceAddress, true);
                                            finish();
                                        }
                                    }
                                }).show(getSupportFragmentManager(), "information");
                            }
                        }).show(getSupportFragmentManager(), "newTest");
                    }
                    else
                    {
                        // A unique depistage closes the session at once, without offering another
                        // test.
                        if (!realm.isInTransaction())
                            realm.beginTransaction();

                        sessionDepistage.setTestDone(true);
                        Salarie oldSalarie = sessionDepistage.getSalaries().last();
                        oldSalarie.setTestDone(true);
                        realm.insertOrUpdate(sessionDepistage);
                        realm.commitTransaction();

                        String nb_personne;
                        if (sessionDepistage.getSalaries().size() == 1)
                            nb_personne = getString(R.string.une_personnesdepistee);
                        else
                            nb_personne = getString(R.string.x_personnes_depistees, sessionDepistage.getSalaries().size());

                        new TextDialogListenerFragment(SignActivity.this, getString(R.string.informations),
                                nb_personne, getString(R.string.ok), false, new TextDialogListenerFragment.OnTextDialogDoneListener() {
                            @Override
                            public void onTextDialogDone() {
                                if (FonctionClass.isNetworkAvailable(SignActivity.this)) {
                                    Intent saveService = new Intent(SignActivity.this, SaveSessionService.class);

                                    //send the current session
                                    ArrayList<String> sessions = new ArrayList<>();
                                    sessions.add(sessionDepistage.getId());
                                    saveService.putStringArrayListExtra("sessions", sessions);
                                    startService(saveService);

                                    findViewById(R.id.progressFL).setVisibility(View.VISIBLE);
                                } else {
                                    MainChoiceActivity.start(SignActivity.this,mDeviceName,mDeviceAddress, true);
                                    finish();
                                }
                            }
                        }).show(getSupportFragmentManager(), "information");
                    }
                }
                else if (mType==TYPE_TEMOIN)
                {
                    // After a temoin signature the same choices follow as after a salarie
                    // signature. The temoin check is skipped because the temoin has now signed.
                    if (depistage.is_unique() == false)
                    {
                        new TextDialogTwoListenerFragment(this, getString(R.string.new_test), getString(R.string.start_new_test), getString(R.string.yes), getString(R.string.no), new TextDialogTwoListenerFragment.OnTextDialogDoneListener() {
                            @Override
                            public void onYesDialogDone() {
                                if (!realm.isInTransaction())
                                    realm.beginTransaction();

                                sessionDepistage.setTestDone(true);

                                Salarie oldSalarie = sessionDepistage.getSalaries().last();
                                oldSalarie.setTestDone(true);

                                // The new Salarie is attached to the same entreprise and session,
                                // and becomes the last one for the next salarie signature.
                                Salarie salarie = SalarieFactory.createNew(realm,depistage.getEntrepriseId(),sessionDepistage.getId());
                                sessionDepistage.getSalaries().add(salarie);

                                realm.insertOrUpdate(sessionDepistage);
                                // Step 1 restarts the flow for the new Salarie, and both objects
                                // are written before the single commit.
                                depistage.setCurrentStep(1);
                                realm.insertOrUpdate(depistage);
                                realm.commitTransaction();

                                if (depistage.isAffiche_ecran_identification())
                                {
                                    IdentificationActivity.start(SignActivity.this, depistage.getId(), sessionDepistage.getId(), depistage.isTest_bactrack() ?mDeviceName :null,mDeviceAddress, true,mEmployeId);
                                }
                                else if (depistage.isAffiche_ecran_information())
                                {
                                    IdentificationActivity.start(SignActivity.this, depistage.getId(), sessionDepistage.getId(), depistage.isTest_bactrack() ?mDeviceName :null,mDeviceAddress, true,mEmployeId);
                                }
                                else if (depistage.isTest_bactrack())
                                {
                                    AlcoolActivity.start(SignActivity.this, depistage.getId(), sessionDepistage.getId(), mDeviceName,mDeviceAddress, true,mEmployeId);
                                }
                                else if (depistage.isTest_autre() && depistage.getDepistageAutres() != null)
                                {
                                    DrogueActivity.start(SignActivity.this, depistage.getId(), sessionDepistage.getId(), mDeviceName,mDeviceAddress, true,mEmployeId);
                                }
                                // This screen finishes after the new flow starts, or even when no
                                // flag matches.
                                finish();
                            }

                            @Override
                            public void onNoDialogDone() {
                                if (!realm.isInTransaction())
                                    realm.beginTransaction();

                                sessionDepistage.setTestDone(true);

                                Salarie oldSalarie = sessionDepistage.getSalaries().last();
                                oldSalarie.setTestDone(true);

                                realm.insertOrUpdate(sessionDepistage);
                                realm.commitTransaction();

                                String nb_personne;
                                if (sessionDepistage.getSalaries().size() == 1)
                                    nb_personne = getString(R.string.une_personnesdepistee);
                                else
                                    nb_personne = getString(R.string.x_personnes_depistees, sessionDepistage.getSalaries().size());

                                new TextDialogListenerFragment(SignActivity.this, getString(R.string.informations),
                                        nb_personne, getString(R.string.ok), false, new TextDialogListenerFragment.OnTextDialogDoneListener() {
                                    @Override
                                    public void onTextDialogDone() {
                                        if (FonctionClass.isNetworkAvailable(SignActivity.this)) {
                                            Intent saveService = new Intent(SignActivity.this, SaveSessionService.class);

                                            //send the current session
                                            ArrayList<String> sessions = new ArrayList<>();
                                            sessions.add(sessionDepistage.getId());
                                            saveService.putStringArrayListExtra("sessions", sessions);
                                            startService(saveService);

                                            findViewById(R.id.progressFL).setVisibility(View.VISIBLE);
                                        } else {
                                            MainChoiceActivity.start(SignActivity.this,mDeviceName,mDeviceAddress, true);
                                            finish();
                                        }
                                    }
                                }).show(getSupportFragmentManager(), "information");
                            }
                        }).show(getSupportFragmentManager(), "newTest");
                    }
                    else
                    {
                        // For a unique depistage the session and its last Salarie are marked done
                        // and committed before the count dialog.
                        if (!realm.isInTransaction())
                            realm.beginTransaction();
                        sessionDepistage.setTestDone(true);

                        Salarie oldSalarie = sessionDepistage.getSalaries().last();
                        oldSalarie.setTestDone(true);

                        realm.insertOrUpdate(sessionDepistage);
                        realm.commitTransaction();

                        String nb_personne;
                        if (sessionDepistage.getSalaries().size() == 1)
                            nb_personne = getString(R.string.une_personnesdepistee);
                        else
                            nb_personne = getString(R.string.x_personnes_depistees, sessionDepistage.getSalaries().size());

                        new TextDialogListenerFragment(SignActivity.this, getString(R.string.informations),
                                nb_personne, getString(R.string.ok), false, new TextDialogListenerFragment.OnTextDialogDoneListener() {
                            @Override
                            public void onTextDialogDone() {
                                // The same save-or-return choice as in the other closing paths,
                                // made when the user confirms the count dialog.
                                if (FonctionClass.isNetworkAvailable(SignActivity.this)) {

                                  Intent saveService = new Intent(SignActivity.this, SaveSessionService.class);

                                  //send the current session
                                  ArrayList<String> sessions = new ArrayList<>();
                                  sessions.add(sessionDepistage.getId());
                                  saveService.putStringArrayListExtra("sessions", sessions);
                                  startService(saveService);

                                  findViewById(R.id.progressFL).setVisibility(View.VISIBLE);
                                } else {
                                    MainChoiceActivity.start(SignActivity.this,mDeviceName,mDeviceAddress, true);
                                    finish();
                                }
                            }
                        }).show(getSupportFragmentManager(), "information");
                    }
                }
                break;
        }
    }

    /**
     * Handles the completion broadcast from SaveSessionService, matching the exact action string
     * used in the filter. It hides the progress overlay, returns to MainChoiceActivity with
     * clear-top and finishes this screen.
     */
    private BroadcastReceiver activityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null && intent.getAction().equals("SaveSessionServive")) {
                findViewById(R.id.progressFL).setVisibility(View.INVISIBLE);
                MainChoiceActivity.start(SignActivity.this,mDeviceName,mDeviceAddress, true);
                finish();
            }
        }
    };
    @Override
    protected void onResume() {
        super.onResume();
        // The receiver is registered on every resume and unregistered in onPause, so broadcasts
        // arrive only while the screen is in the foreground.
        registerReceiver(activityReceiver, new IntentFilter("SaveSessionServive"));
    }

    @Override
    protected void onPause() {
        // The receiver is unregistered before super.onPause, pairing with the registration in
        // onResume.
        unregisterReceiver(activityReceiver);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // realm is null when either id was missing, hence the check. After close, depistage and
        // sessionDepistage can no longer be read.
        super.onDestroy();
        if (realm != null)
            realm.close();
    }
}
