/*
 * Shows the end-of-test summary for the last employee of a screening session and decides what
 * happens next. onCreate reads the depistage and the session from Realm using the injected ids. It
 * builds a header with the employee's name and alcohol result, and a details block with the date,
 * location, managers, screening types and custom field answers, then shows the employee photo. The
 * validate button routes to a signature screen, offers a new test in the same session, or marks
 * the session done and either uploads it through SaveSessionService or returns to the main choice
 * screen. The broadcast receiver, registered only between onResume and onPause, ends the flow once
 * the upload service reports back.
 */
package com.dalvovel.ui.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.f2prateek.dart.Dart;
import com.dalvovel.R;
import com.dalvovel.application.AppPreferenceManager;
import com.dalvovel.application.SessionHelper;
import com.dalvovel.data.database.factory.SalarieFactory;
import com.dalvovel.data.database.model.Champs;
import com.dalvovel.data.database.model.Depistage;
import com.dalvovel.data.database.model.Salarie;
import com.dalvovel.data.database.model.SessionChampReponse;
import com.dalvovel.data.database.model.SessionDepistage;
import com.dalvovel.ui.fragments.TextDialogListenerFragment;
import com.dalvovel.ui.fragments.TextDialogTwoListenerFragment;
import com.dalvovel.utils.ExifUtil;
import com.dalvovel.utils.FonctionClass;
import com.dalvovel.utils.SaveSessionService;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class RecapActivity extends BaseActivity {

    /**
     * These keys must stay identical to the strings hardcoded in RecapActivity$$ExtraInjector.
     * Renaming one here alone would make the injector miss that extra.
     */
    private static final String BUNDLE_IN_DEPISTAGE_ID = "RecapActivity_BUNDLE_IN_DEPISTAGE_ID";
    private static final String BUNDLE_IN_SESSION_DEPISTAGE_ID =
            "RecapActivity_BUNDLE_IN_SESSION_DEPISTAGE_ID";
    private static final String BUNDLE_IN_DEVICE_NAME = "RecapActivity_BUNDLE_IN_DEVICE_NAME";
    private static final String BUNDLE_IN_DEVICE_ADDRESS = "RecapActivity_BUNDLE_IN_DEVICE_ADDRESS";
    private static final String BUNDLE_IN_EMPLOYE_ID = "RecapActivity_BUNDLE_IN_EMPLOYE_ID";
    @BindView(R.id.employeIV)
    ImageView employeIV;
    @BindView(R.id.employeTV)
    TextView employeTV;
    /**
     * Package-private so the generated injector in the same package can assign them; Dart.inject
     * fills them in onCreate.
     */
    String mDepistageId;
    String mSessionDepistageId;
    String mDeviceName;
    String mDeviceAddress;
    String mEmployeId;
    Depistage depistage;
    SessionDepistage sessionDepistage;
    /**
     * Opened in onCreate only when both ids are present and closed in onDestroy. The click
     * handlers later read and write the live Realm objects that were loaded through it.
     */
    Realm realm;
    @BindView(R.id.recapTV)
    TextView recapTV;
    @BindView(R.id.validerB)
    Button validerB;
    @BindView(R.id.downloadpdfCB)
    CheckBox downloadpdfCB;
    /**
     * Reacts only to intents whose action equals the string registered in onResume. It hides the
     * progress overlay shown when the upload started, returns to MainChoiceActivity with
     * clear-top, and finishes this screen.
     */
    private BroadcastReceiver activityReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null) {
                if (intent.getAction()
                        .equals("SaveSessionServive")) {
                    findViewById(R.id.progressFL).setVisibility(View.INVISIBLE);
                    MainChoiceActivity.start(RecapActivity.this, mDeviceName, mDeviceAddress, true);
                    RecapActivity.this.finish();
                }
            }
        }
    };

    /**
     * depistageId and sessionId must be non-null, because the injector throws when either extra is
     * missing. clearTop adds FLAG_ACTIVITY_CLEAR_TOP, so an existing RecapActivity in the task
     * and the activities above it are cleared instead of a copy being stacked.
     */
    public static void start(AppCompatActivity activity, String depistageId, String sessionId,
                             String deviceName, String deviceAddress, boolean clearTop, String employeId) {
        Intent intent = new Intent(activity.getApplicationContext(), RecapActivity.class);
        intent.putExtra(BUNDLE_IN_DEPISTAGE_ID, depistageId);
        intent.putExtra(BUNDLE_IN_SESSION_DEPISTAGE_ID, sessionId);
        intent.putExtra(BUNDLE_IN_DEVICE_NAME, deviceName);
        intent.putExtra(BUNDLE_IN_DEVICE_ADDRESS, deviceAddress);
        intent.putExtra(BUNDLE_IN_EMPLOYE_ID, employeId);
        if (clearTop) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recap);
        // ButterKnife.bind must run after setContentView so the views exist, and Dart.inject must
        // run before the ids are read below.
        ButterKnife.bind(this);
        Dart.inject(this);
        Typeface font = Typeface.createFromAsset(getAssets(), "OpenSans-Bold.ttf");
        Typeface fontRegular = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
        Typeface.createFromAsset(getAssets(), "OpenSans-Light.ttf");
        Typeface.createFromAsset(getAssets(), "OpenSans-LightItalic.ttf");

        ((TextView) findViewById(R.id.employeTV)).setTypeface(font);
        ((TextView) findViewById(R.id.recapTV)).setTypeface(fontRegular);
        ((Button) findViewById(R.id.validerB)).setTypeface(font);

        if (mSessionDepistageId == null || mDepistageId == null) {
            //DO NOTHING
        } else {
            // Each query returns the first object whose id matches, or null.
            // FonctionClass.getBarreEtape picks the header image from the depistage.
            realm = Realm.getDefaultInstance();

            depistage = realm.where(Depistage.class)
                    .equalTo("id", mDepistageId)
                    .findFirst();

            sessionDepistage = realm.where(SessionDepistage.class)
                    .equalTo("id", mSessionDepistageId)
                    .findFirst();

            ((ImageView) findViewById(R.id.headerIV)).setImageResource(
                    FonctionClass.getBarreEtape(depistage, this));
        }

        // The last employee in the session list is the one just tested, because starting a new
        // test appends a fresh Salarie to the end (see onYesDialogDone).
        Salarie salarie = sessionDepistage.getSalaries()
                .last();
        StringBuilder mainText = new StringBuilder();
        // The name is shown only if it is non-empty and does not contain "null" in any letter
        // case, which filters out names built from missing parts such as "null null".
        if (salarie.getFullName() != null && salarie.getFullName()
                .length() > 0 && !salarie.getFullName()
                .toLowerCase()
                .contains("null")) {
            mainText.append(salarie.getFullName())
                    .append("\n\n");
        }

        if (salarie.getResultat() != null && salarie.getResultat()
                .getValeur_alcool() != null) {
            // Stored values may use a decimal comma; replacing it lets "0,25" parse as 0.25.
            float result = Float.valueOf(salarie.getResultat()
                    .getValeur_alcool()
                    .replace(",", "."));
            FonctionClass.logDebug("taux",
                    "result:" + result + " | ref:" + (depistage.getSeuil_alcool() / 2.0F));

            // The decision compares against the terminal minimum threshold from SessionHelper, not
            // the halved depistage threshold logged above. A reading at or below it is printed
            // with its value, so 0.25 against a threshold of 0.5 shows "0.25 MG/L"; a reading
            // above it shows only the positive label.
            if (result <= SessionHelper.getCurrentMinSeuilAlcoholTerminal(realm)) {
                mainText.append(getString(R.string.texte_recap_TAUX) + "\n")
                        .append(salarie.getResultat()
                                .getValeur_alcool()
                                .replace(",", "."))
                        .append(" MG/L\n\n")
                        .append(getString(R.string.texte_recap_autres_donnees).toUpperCase());
            } else {
                mainText.append(getString(R.string.texte_recap_TAUX) + "\n")
                        .append(getString(R.string.positif).toUpperCase())
                        .append("\n\n")
                        .append(getString(R.string.texte_recap_autres_donnees).toUpperCase());
            }
        } else {
            // With no recorded alcohol value only the other-data label is shown. Every branch
            // therefore ends the text with that label, which the size span below relies on.
            mainText.append(getString(R.string.texte_recap_autres_donnees).toUpperCase());
        }

        Spannable spannable = new SpannableStringBuilder(mainText.toString().toUpperCase());
        // Shrinks the trailing label to 80% size. The span starts at the total length minus the
        // label's length, so a 60-character text with a 15-character label gets the span from 45
        // to 60.
        spannable.setSpan(new RelativeSizeSpan(.8f),
                spannable.length() - getString(R.string.texte_recap_autres_donnees).length(),
                spannable.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        employeTV.setText(spannable);
        Calendar now = Calendar.getInstance();
        // The localized word is wrapped in single quotes so SimpleDateFormat treats it as literal
        // text. The result is hours:minutes, the word, the day, the full month name and the year.
        SimpleDateFormat sdfl = new SimpleDateFormat("HH:mm '" +
                getString(R.string.texte_recap_le) + "' dd MMMM yyyy.");
        StringBuilder builder = new StringBuilder(getString(R.string.texte_recap_testdate))
                .append(" ")
                .append(sdfl.format(now.getTime()))
                .append("\n ");
        // Each optional line below is added only when its value is present and, for strings,
        // non-empty.
        if (sessionDepistage.getLieu() != null) {
            builder.append(getString(R.string.texte_recap_lieu))
                    .append(" : ")
                    .append(sessionDepistage.getLieu()
                            .getLat())
                    .append(";")
                    .append(sessionDepistage.getLieu()
                            .getLng())
                    .append(".\n");
        }

        if (sessionDepistage.getResponsable_test() != null && sessionDepistage.getResponsable_test()
                .length() > 0) {
            builder.append(getString(R.string.texte_recap_responsabletest))
                    .append(" : ")
                    .append(sessionDepistage.getResponsable_test())
                    .append(".\n");
        }

        if (sessionDepistage.getResponsable_site() != null && sessionDepistage.getResponsable_site()
                .length() > 0) {
            builder.append(getString(R.string.texte_recap_responsablesite))
                    .append(" : ")
                    .append(sessionDepistage.getResponsable_site())
                    .append(".\n ");
        }

        if (sessionDepistage.getDespitage_alcool() != null && sessionDepistage.getDespitage_alcool()
                .length() > 0) {
            builder.append(getString(R.string.texte_recap_depistage_alcool))
                    .append(" : ")
                    .append(sessionDepistage.getDespitage_alcool())
                    .append(".\n ");
        }

        if (sessionDepistage.getDespitage_drogue() != null && sessionDepistage.getDespitage_drogue()
                .length() > 0) {
            builder.append(getString(R.string.drogue))
                    .append(" : ")
                    .append(sessionDepistage.getDespitage_drogue())
                    .append(".\n ");
        }

        // Each answer is matched to its Champs definition by id to get its label. Answers whose
        // Champs is not found in Realm are left out.
        for (int i = 0; i < salarie.getSessionChampReponses()
                .size(); i++) {
            Champs champs = realm.where(Champs.class)
                    .equalTo("id", salarie.getSessionChampReponses()
                            .get(i)
                            .getChampId())
                    .findFirst();

            if (champs != null) {
                builder.append(champs.getTexte())
                        .append(" : ")
                        .append(salarie.getSessionChampReponses()
                                .get(i)
                                .getValue())
                        .append("\n");
            }
        }
        // The breathalyser photo takes precedence. The other test's photo is used only when no
        // breathalyser photo exists, and with neither the image view keeps its layout default.
        if (salarie.getImageDepistageBactrack() != null) {
            employeIV.setImageBitmap(ExifUtil.decodeBitmapWithRotation(salarie.getImageDepistageBactrack()));
            FonctionClass.logDebug("image", "set Alcool");
        } else if (salarie.getImageDepistageAutre() != null) {
            employeIV.setImageBitmap(ExifUtil.decodeBitmapWithRotation(salarie.getImageDepistageAutre()));
            FonctionClass.logDebug("image", "set Drogue");
        } else {
            FonctionClass.logDebug("image", "ALL NULL");
        }
        recapTV.setText(builder.toString());
    }

    @OnCheckedChanged(R.id.downloadpdfCB)
    public void onClickCB() {
        // Checking the box stores the marker "TMP" as the must-download-PDF preference; unchecking
        // it clears the preference with null.
        if (downloadpdfCB.isChecked()) {
            AppPreferenceManager.getInstance()
                    .setMustDLPDF("TMP");
        } else {
            AppPreferenceManager.getInstance()
                    .setMustDLPDF(null);
        }
    }

    @OnClick(R.id.validerB)
    public void onClick() {
        // Branches are tried in this order: the employee signature; then the witness signature,
        // when a witness is enabled, named and not yet signed; then a new-test prompt for
        // non-unique screenings. Otherwise the session is closed directly.
        if (depistage.isAffiche_signature_salarie()) {
            SignActivity.start(this, depistage.getId(), sessionDepistage.getId(), mDeviceName, mDeviceAddress,
                    false, SignActivity.TYPE_SALARIE, mEmployeId);
        } else if (depistage.isAffiche_champ_temoin() &&
                sessionDepistage.getNom_temoin() != null &&
                sessionDepistage.getNom_temoin()
                        .length() > 0 &&
                sessionDepistage.getImageSignatureTemoin() == null) {
            SignActivity.start(this, depistage.getId(), sessionDepistage.getId(), mDeviceName, mDeviceAddress,
                    false, SignActivity.TYPE_TEMOIN, mEmployeId);
        } else if (!depistage.is_unique()) {
            // PROPOSER NOUVEAU TEST
            new TextDialogTwoListenerFragment(this, getString(R.string.new_test),
                    getString(R.string.start_new_test),
                    getString(R.string.yes), getString(R.string.no), new TextDialogTwoListenerFragment.OnTextDialogDoneListener() {

                @Override
                public void onYesDialogDone() {
                    // The guard avoids calling beginTransaction while a transaction is already
                    // open; the transaction is committed below after all writes.
                    if(!realm.isInTransaction()) {
                        realm.beginTransaction();
                    }


                    // The finished employee and session are marked done before the next employee
                    // is appended, so .last() afterwards refers to the new Salarie.
                    sessionDepistage.setTestDone(true);
                    sessionDepistage.getSalaries().last().setTestDone(true);

                    Salarie salarie = SalarieFactory.createNew(
                            realm, depistage.getEntrepriseId(), sessionDepistage.getId());

                    sessionDepistage.getSalaries().add(salarie);
                    realm.insertOrUpdate(sessionDepistage);
                    // Resets the screening to its first step for the new employee.
                    depistage.setCurrentStep(1);
                    realm.insertOrUpdate(depistage);
                    realm.commitTransaction();

                    // Both the identification flag and the information flag lead to
                    // IdentificationActivity. The device name is passed only for breathalyser
                    // screenings, otherwise null. If no branch matches, the activity still
                    // finishes without opening another screen.
                    if (depistage.isAffiche_ecran_identification()) {
                        IdentificationActivity.start(RecapActivity.this, depistage.getId(),
                                sessionDepistage.getId(),
                                depistage.isTest_bactrack() ? mDeviceName : null, mDeviceAddress, true, mEmployeId);
                    } else if (depistage.isAffiche_ecran_information()) {
                        IdentificationActivity.start(RecapActivity.this, depistage.getId(),
                                sessionDepistage.getId(),
                                depistage.isTest_bactrack() ? mDeviceName : null, mDeviceAddress, true, mEmployeId);
                    } else if (depistage.isTest_bactrack()) {
                        AlcoolActivity.start(RecapActivity.this, depistage.getId(),
                                sessionDepistage.getId(), mDeviceName, mDeviceAddress, true, mEmployeId);
                    } else if (depistage.isTest_autre() && depistage.getDepistageAutres() != null) {
                        DrogueActivity.start(RecapActivity.this, depistage.getId(),
                                sessionDepistage.getId(), mDeviceName, mDeviceAddress, true, mEmployeId);
                    }

                    RecapActivity.this.finish();
                }

                @Override
                public void onNoDialogDone() {
                    if(!realm.isInTransaction()) {
                        realm.beginTransaction();
                    }
                    sessionDepistage.setTestDone(true);
                    sessionDepistage.getSalaries().last().setTestDone(true);
                    realm.insertOrUpdate(sessionDepistage);
                    realm.commitTransaction();

                    String strMsg;
                    // One employee gives the singular message; otherwise the count is formatted
                    // into the plural string, for example 3 employees gives the plural text with
                    // 3.
                    if (sessionDepistage.getSalaries()
                            .size() == 1) {
                        strMsg = getString(R.string.une_personnesdepistee);
                    } else {
                        strMsg = getString(R.string.x_personnes_depistees,
                                sessionDepistage.getSalaries()
                                        .size());
                    }

                    new TextDialogListenerFragment(RecapActivity.this,
                            RecapActivity.this.getString(R.string.informations), strMsg,
                            RecapActivity.this.getString(R.string.ok), false,
                            new TextDialogListenerFragment.OnTextDialogDoneListener() {
                                @Override
                                public void onTextDialogDone() {
                                    // With a network, the single session id is sent to
                                    // SaveSessionService under "sessions" and the progress overlay
                                    // is shown. The activity then stays open until the receiver
                                    // gets the service's broadcast. Without a network, the session
                                    // stays stored locally as done and the user goes straight back
                                    // to the main choice screen.
                                    if (FonctionClass.isNetworkAvailable(RecapActivity.this)) {
                                        Intent saveService = new Intent(RecapActivity.this,
                                                SaveSessionService.class);
                                        ArrayList<String> listid = new ArrayList<>();
                                        listid.add(sessionDepistage.getId());
                                        saveService.putStringArrayListExtra("sessions", listid);
                                        RecapActivity.this.startService(saveService);
                                        RecapActivity.this.findViewById(R.id.progressFL).setVisibility(View.VISIBLE);
                                    } else {
                                        MainChoiceActivity.start(RecapActivity.this, mDeviceName, mDeviceAddress, true);

                                        RecapActivity.this.finish();
                                    }
                                }
                            }).show(getSupportFragmentManager(), "information");

                }
            }).show(getSupportFragmentManager(), "newTest");
        } else {
            // Same closing path as the "no" answer above, used when the screening allows only a
            // single test.
            if(!realm.isInTransaction()) {
                realm.beginTransaction();
            }
            sessionDepistage.setTestDone(true);
            sessionDepistage.getSalaries().last().setTestDone(true);
            realm.insertOrUpdate(sessionDepistage);
            realm.commitTransaction();

            String strMsg;
            if (sessionDepistage.getSalaries()
                    .size() == 1) {
                strMsg = getString(R.string.une_personnesdepistee);
            } else {
                strMsg = getString(R.string.x_personnes_depistees,
                        sessionDepistage.getSalaries()
                                .size());
            }

            new TextDialogListenerFragment(this, this.getString(R.string.informations), strMsg,
                    this.getString(R.string.ok), false, new TextDialogListenerFragment.OnTextDialogDoneListener() {
                @Override
                public void onTextDialogDone() {
                    if (FonctionClass.isNetworkAvailable(RecapActivity.this)) {
                        Intent saveService =
                                new Intent(RecapActivity.this, SaveSessionService.class);
                        ArrayList<String> listid = new ArrayList<>();
                        listid.add(sessionDepistage.getId());
                        saveService.putStringArrayListExtra("sessions", listid);
                        RecapActivity.this.startService(saveService);
                        RecapActivity.this.findViewById(R.id.progressFL).setVisibility(View.VISIBLE);
                    } else {
                        MainChoiceActivity.start(RecapActivity.this, mDeviceName, mDeviceAddress, true);

                        RecapActivity.this.finish();
                    }
                }
            }).show(getSupportFragmentManager(), "information");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered in onResume and unregistered in onPause, so a broadcast sent while this
        // screen is paused is not received.
        registerReceiver(activityReceiver, new IntentFilter("SaveSessionServive"));

    }

    @Override
    protected void onPause() {
        unregisterReceiver(activityReceiver);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Realm is still null when onCreate did not open it, hence the null check before closing.
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
        super.onDestroy();
    }
}
