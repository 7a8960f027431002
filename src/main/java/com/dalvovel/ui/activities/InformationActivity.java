/*
 * Shows the information step of a screening session and sends the user onward on accept or refuse.
 * start packs the ids and device details into an Intent, and onCreate injects them and loads the
 * matching Depistage and SessionDepistage from Realm to fill the header and text. Accept opens the
 * alcohol test or the other-drug test, or saves the session through SaveSessionService. Refuse
 * shows a warning, records the refusal on the last employee and then either starts a new test or
 * saves. While the screen is resumed, the service's completion broadcast returns the user to
 * MainChoiceActivity.
 */
package com.dalvovel.ui.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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

import io.realm.Realm;

import java.util.ArrayList;

/**
 * Ecran "Informations" sur le dépistage.
 */
public class InformationActivity extends BaseActivity {
    /**
     * These keys must stay identical to the literals read in InformationActivity$$ExtraInjector,
     * or injection fails or leaves fields unset.
     */
    private static final String BUNDLE_IN_DEPISTAGE_ID = "InformationActivity_BUNDLE_IN_DEPISTAGE_ID";
    private static final String BUNDLE_IN_SESSION_DEPISTAGE_ID = "InformationActivity_BUNDLE_IN_SESSION_DEPISTAGE_ID";
    private static final String BUNDLE_IN_DEVICE_NAME = "InformationActivity_BUNDLE_IN_DEVICE_NAME";
    private static final String BUNDLE_IN_DEVICE_ADDRESS = "InformationActivity_BUNDLE_IN_DEVICE_ADDRESS";
    private static final String BUNDLE_IN_EMPLOYE_ID = "InformationActivity_BUNDLE_IN_EMPLOYE_ID";

    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.informationsTextTV)
    TextView informationsTextTV;
    @BindView(R.id.denyB)
    Button denyB;
    @BindView(R.id.acceptB)
    Button acceptB;

    @InjectExtra(BUNDLE_IN_DEPISTAGE_ID)
    String mDepistageId;
    @InjectExtra(BUNDLE_IN_SESSION_DEPISTAGE_ID)
    String mSessionDepistageId;
    @Nullable
    @InjectExtra(BUNDLE_IN_DEVICE_NAME)
    String mDeviceName;
    @Nullable
    @InjectExtra(BUNDLE_IN_DEVICE_ADDRESS)
    String mDeviceAddress;
    @Nullable
    @InjectExtra(BUNDLE_IN_EMPLOYE_ID)
    String mEmployeId;

    /**
     * Opened in onCreate only when both ids are present; otherwise it stays null, which onDestroy
     * checks.
     */
    Realm realm;
    /**
     * Loaded in onCreate and then read by the click handler and every dialog callback.
     */
    Depistage depistage;
    SessionDepistage sessionDepistage;

    /**
     * With pFromResults, FLAG_ACTIVITY_CLEAR_TOP closes
     * any activities above an existing instance of this screen in the task.
     */
    public static void start(AppCompatActivity pActivity, String pKeyDepistage, String pKeySessionDepistage, String pDeviceName, String pDeviceAddress, boolean pFromResults, String pEmployeId) {
        // The intent is built from the application context, but it is launched from the passed
        // activity.
        Intent intent = new Intent(pActivity.getApplicationContext(), InformationActivity.class);
        intent.putExtra(InformationActivity.BUNDLE_IN_DEPISTAGE_ID, pKeyDepistage);
        intent.putExtra(InformationActivity.BUNDLE_IN_SESSION_DEPISTAGE_ID, pKeySessionDepistage);
        // A null name, address or employee id is passed along as is; the injector then leaves the
        // optional field unset.
        intent.putExtra(InformationActivity.BUNDLE_IN_DEVICE_NAME, pDeviceName);
        intent.putExtra(InformationActivity.BUNDLE_IN_DEVICE_ADDRESS, pDeviceAddress);
        intent.putExtra(InformationActivity.BUNDLE_IN_EMPLOYE_ID, pEmployeId);

        // setFlags replaces any flags rather than adding to them.
        if (pFromResults)
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        pActivity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information);
        // Views are bound before extras are injected, and both happen after setContentView,
        // because binding searches the inflated layout.
        ButterKnife.bind(this);
        Dart.inject(this);

        Typeface typefaceBold = Typeface.createFromAsset(getAssets(), "OpenSans-Bold.ttf");
        Typeface typefaceRegular = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
        Typeface.createFromAsset(getAssets(), "OpenSans-Light.ttf");
        titleTV.setTypeface(typefaceBold);
        informationsTextTV.setTypeface(typefaceRegular);
        denyB.setTypeface(typefaceBold);
        acceptB.setTypeface(typefaceBold);

        // Both ids are needed to query Realm; without them the default text and header remain.
        if (mSessionDepistageId != null && mDepistageId != null) {
            realm = Realm.getDefaultInstance();

            // findFirst returns the first record whose id matches, or null if there is none.
            depistage = realm.where(Depistage.class).equalTo("id", mDepistageId).findFirst();
            sessionDepistage = realm.where(SessionDepistage.class).equalTo("id", mSessionDepistageId).findFirst();
            ImageView headerIV = (ImageView) findViewById(R.id.headerIV);
            // The header image is a drawable resource id chosen by FonctionClass from the
            // depistage.
            int drawableId = FonctionClass.getBarreEtape(depistage, this);
            headerIV.setImageResource(drawableId);

            // The information text is optional and is rendered as HTML.
            if (depistage.getTexte_ecran_information() != null) {
                informationsTextTV.setText(Html.fromHtml(depistage.getTexte_ecran_information()));
            }
        }
    }

    /**
     * One handler serves both buttons and dispatches on the clicked view's id.
     */
    @OnClick({R.id.denyB, R.id.acceptB})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.acceptB:
                // Order matters: the alcohol test wins, then the other-drug test only if its list
                // is non-null, else the session is saved. Example: test_bactrack false, test_autre
                // true, depistageAutres null leads to the save branch.
                if (depistage.isTest_bactrack()) {
                    AlcoolActivity.start(InformationActivity.this, depistage.getId(), sessionDepistage.getId(), mDeviceName, mDeviceAddress, false, mEmployeId);
                } else if (depistage.isTest_autre() && depistage.getDepistageAutres() != null) {
                    DrogueActivity.start(InformationActivity.this, depistage.getId(), sessionDepistage.getId(), mDeviceName, mDeviceAddress, false, mEmployeId);
                } else {
                    // The session id is sent as a one-element list under "sessions", and the
                    // progress overlay stays visible until the completion broadcast arrives.
                    Intent intent = new Intent(InformationActivity.this, SaveSessionService.class);
                    ArrayList<String> sessions = new ArrayList<>();
                    sessions.add(sessionDepistage.getId());
                    intent.putStringArrayListExtra("sessions", sessions);

                    startService(intent);
                    InformationActivity.this.findViewById(R.id.progressFL).setVisibility(View.VISIBLE);
                }
                break;

            case R.id.denyB:
                // The refusal path first shows a warning with the depistage's popup text; all the
                // recording happens only after the user confirms with OK.
                final TextDialogListenerFragment textDialogListenerFragment = new TextDialogListenerFragment(this, getString(R.string.attention), depistage.getTexte_popup_information(), getString(R.string.ok),
                        new TextDialogListenerFragment.OnTextDialogDoneListener() {
                            @Override
                            public void onTextDialogDone() {
                                // For a non-unique depistage, the user is asked whether to start a
                                // new test for another employee.
                                if (!depistage.is_unique()) {
                                    String libelle = getString(R.string.new_test);
                                    String start = getString(R.string.start_new_test);
                                    String yes = getString(R.string.yes);
                                    String no = getString(R.string.no);

                                    TextDialogTwoListenerFragment.OnTextDialogDoneListener listener = new TextDialogTwoListenerFragment.OnTextDialogDoneListener() {
                                        @Override
                                        public void onYesDialogDone() {
                                            // Joins an already open transaction or opens one; the
                                            // commit below ends it in either case.
                                            if (!realm.isInTransaction()) realm.beginTransaction();

                                            sessionDepistage.setTestDone(true);
                                            // last() is the employee currently being screened, so
                                            // the refusal is recorded on them.
                                            sessionDepistage.getSalaries().last().setTestDone(true);
                                            sessionDepistage.getSalaries().last().setRefuse_depistage(true);

                                            // A new employee for the same company and session is
                                            // appended, becoming last() for the next pass through
                                            // the screens.
                                            Salarie salarie = SalarieFactory.createNew(realm, depistage.getEntrepriseId(), sessionDepistage.getId());
                                            sessionDepistage.getSalaries().add(salarie);
                                            realm.insertOrUpdate(sessionDepistage);

                                            // Resets the step to 1 so the next run starts from the
                                            // first screen.
                                            depistage.setCurrentStep(1);
                                            realm.insertOrUpdate(depistage);

                                            realm.commitTransaction();

                                            // nom is always null, so the device name is only
                                            // forwarded when the test is a bactrack test.
                                            String nom = null;
                                            // The next screen is chosen in order: identification,
                                            // information, alcohol, then drug, each started with
                                            // fromResults true. If none applies, no screen starts,
                                            // but this activity still finishes.
                                            if (depistage.isAffiche_ecran_identification()) {
                                                IdentificationActivity.start(InformationActivity.this, depistage.getId(),
                                                        sessionDepistage.getId(), depistage.isTest_bactrack() ? mDeviceName : nom, mDeviceAddress, true, mEmployeId);

                                            } else if (depistage.isAffiche_ecran_information()) {
                                                InformationActivity.start(InformationActivity.this, depistage.getId(),
                                                        sessionDepistage.getId(), depistage.isTest_bactrack() ? mDeviceName : nom, mDeviceAddress, true, mEmployeId);

                                            } else if (depistage.isTest_bactrack()) {
                                                AlcoolActivity.start(InformationActivity.this, depistage.getId(), sessionDepistage.getId(), mDeviceName, mDeviceAddress, true, mEmployeId);
                                            } else if (depistage.isTest_autre() && depistage.getDepistageAutres() != null) {
                                                DrogueActivity.start(InformationActivity.this, depistage.getId(), sessionDepistage.getId(), mDeviceName, mDeviceAddress, true, mEmployeId);
                                            }
                                            finish();
                                        }

                                        @Override
                                        public void onNoDialogDone() {
                                            // Records the refusal without adding a new employee,
                                            // ending the session.
                                            if (!realm.isInTransaction()) realm.beginTransaction();
                                            sessionDepistage.setTestDone(true);
                                            sessionDepistage.getSalaries().last().setTestDone(true);
                                            sessionDepistage.getSalaries().last().setRefuse_depistage(true);
                                            realm.insertOrUpdate(sessionDepistage);
                                            realm.commitTransaction();

                                            String dialogText;
                                            // The count includes the refusing employee: 1 selects
                                            // the singular text, and 3 formats
                                            // x_personnes_depistees with 3.
                                            int nbTested = sessionDepistage.getSalaries().size();
                                            if (nbTested == 1) {
                                                dialogText = getString(R.string.une_personnesdepistee);
                                            } else {
                                                dialogText = getString(R.string.x_personnes_depistees, nbTested);
                                            }

                                            TextDialogListenerFragment textDialogListenerFragment1 = new TextDialogListenerFragment(InformationActivity.this, getString(R.string.informations), dialogText, getString(R.string.ok), false,
                                                    new TextDialogListenerFragment.OnTextDialogDoneListener() {
                                                        @Override
                                                        public void onTextDialogDone() {
                                                            // With no network, the service is skipped and the
                                                            // user returns to the main choice; the committed
                                                            // Realm changes remain.
                                                            if (FonctionClass.isNetworkAvailable(InformationActivity.this)) {
                                                                Intent intent = new Intent(InformationActivity.this, SaveSessionService.class);
                                                                ArrayList<String> sessions = new ArrayList<>();
                                                                sessions.add(sessionDepistage.getId());
                                                                intent.putStringArrayListExtra("sessions", sessions);

                                                                startService(intent);
                                                                InformationActivity.this.findViewById(R.id.progressFL).setVisibility(View.VISIBLE);
                                                            } else {
                                                                MainChoiceActivity.start(InformationActivity.this, mDeviceName, mDeviceAddress, true);
                                                                finish();
                                                            }
                                                        }
                                                    });
                                            textDialogListenerFragment1.show(getSupportFragmentManager(), "information");
                                        }
                                    };

                                    TextDialogTwoListenerFragment textDialogTwoListenerFragment = new TextDialogTwoListenerFragment(InformationActivity.this, libelle, start, yes, no, listener);
                                    textDialogTwoListenerFragment.show(getSupportFragmentManager(), "newTest");

                                } else {
                                    // Unique test: no new-test prompt. The session and the last
                                    // employee are marked done and the refusal is recorded.
                                    if (!realm.isInTransaction()) realm.beginTransaction();
                                    sessionDepistage.setTestDone(true);
                                    sessionDepistage.getSalaries().last().setTestDone(true);
                                    sessionDepistage.getSalaries().last().setRefuse_depistage(true);
                                    realm.insertOrUpdate(sessionDepistage);
                                    realm.commitTransaction();

                                    // With no network, the service is skipped and the user returns
                                    // to the main choice; the committed Realm changes remain.
                                    if (FonctionClass.isNetworkAvailable(InformationActivity.this)) {
                                        Intent intent = new Intent(InformationActivity.this, SaveSessionService.class);
                                        ArrayList<String> data = new ArrayList<>();
                                        data.add(sessionDepistage.getId());
                                        intent.putStringArrayListExtra("sessions", data);

                                        startService(intent);
                                        InformationActivity.this.findViewById(R.id.progressFL).setVisibility(View.VISIBLE);
                                    } else {
                                        MainChoiceActivity.start(InformationActivity.this, mDeviceName, mDeviceAddress, true);
                                        finish();
                                    }
                                }
                            }
                        });
                textDialogListenerFragment.show(getSupportFragmentManager(), "InfoRefus");
                break;
        }
    }

    /**
     * Listens for the save service's completion; the action literal must match both the service's
     * broadcast and the IntentFilter in onResume.
     */
    private BroadcastReceiver activityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null) {
                if (intent.getAction().equals("SaveSessionServive")) {
                    // Hides the progress overlay, returns to the main choice with fromResults
                    // true, and closes this screen.
                    findViewById(R.id.progressFL).setVisibility(View.INVISIBLE);

                    MainChoiceActivity.start(InformationActivity.this, mDeviceName, mDeviceAddress, true);
                    finish();
                }
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver is registered only while resumed, so a broadcast sent while paused is not
        // received here.
        registerReceiver(activityReceiver, new IntentFilter("SaveSessionServive"));
    }

    @Override
    protected void onPause() {
        // Pairs with the registration in onResume; unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        unregisterReceiver(activityReceiver);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // realm is null when onCreate did not load the records, and closing it twice is avoided by
        // the isClosed check.
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
        super.onDestroy();
    }
}
