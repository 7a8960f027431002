/*
 * Runs one test step for the last Salarie of a SessionDepistage, using the Depistage and session
 * looked up in Realm from the launch ids. The save button captures a camera photo, and onImage
 * turns it into PNG bytes in imageDepistageAutre and then enables the result buttons. The negative
 * button records a false resultat_autre at once. The positive button first builds input rows from
 * the Champs, so that the valid button can record true along with the answers. Both paths commit
 * through the Realm held from initData to onDestroy, then choose the next screen from the
 * Depistage flags or end the session, starting SaveSessionService when online.
 */
package com.dalvovel.ui.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.telderen.rx.subscriber.EmptyErrorLoggerConsumer;
import com.telderen.rx.subscriber.ProgressDialogDisposableConsumer;
import com.telderen.ui.activity.AbstractActivity;
import com.telderen.ui.listener.common.IConfigurationContext;
import com.google.android.material.appbar.AppBarLayout;
import com.dalvovel.R;
import com.dalvovel.data.database.factory.ResultatFactory;
import com.dalvovel.data.database.factory.SalarieFactory;
import com.dalvovel.data.database.factory.SessionChampReponseFactory;
import com.dalvovel.data.database.model.Champs;
import com.dalvovel.data.database.model.Depistage;
import com.dalvovel.data.database.model.Resultat;
import com.dalvovel.data.database.model.Salarie;
import com.dalvovel.data.database.model.SessionDepistage;
import com.dalvovel.ui.fragments.TextDialogListenerFragment;
import com.dalvovel.ui.fragments.TextDialogTwoListenerFragment;
import com.dalvovel.utils.AppLog;
import com.dalvovel.utils.ExifUtil;
import com.dalvovel.utils.FonctionClass;
import com.dalvovel.utils.SaveSessionService;
import com.wonderkiln.camerakit.CameraKitError;
import com.wonderkiln.camerakit.CameraKitEvent;
import com.wonderkiln.camerakit.CameraKitEventListener;
import com.wonderkiln.camerakit.CameraKitImage;
import com.wonderkiln.camerakit.CameraKitVideo;
import com.wonderkiln.camerakit.CameraView;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * The m-prefixed String fields are set by DrogueActivity$$ExtraInjector from the launch extras;
 * the annotated fields are views looked up in the activity_drogue layout.
 */
public class DrogueActivity extends AbstractAppActivity {

    @BindView(R.id.headerIV)
    ImageView headerIV;

    @BindView(R.id.resultsTV)
    TextView resultsTV;

    @BindView(R.id.testPositiveB)
    Button testPositiveB;

    @BindView(R.id.testNegativeB)
    Button testNegativeB;

    @BindView(R.id.cameraFL)
    FrameLayout cameraFL;

    @BindView(R.id.cameraGlobalFL)
    FrameLayout cameraGlobalFL;

    @BindView(R.id.avancementLL)
    LinearLayout avancementLL;

    @BindView(R.id.textLL)
    LinearLayout textLL;

    @BindView(R.id.camera)
    CameraView cameraView;

    @BindView(R.id.photoIV)
    ImageView photoIV;

    @BindView(R.id.substancesTV)
    TextView substancesTV;

    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @BindView(R.id.containerScrollviewLL)
    LinearLayout containerScrollviewLL;

    @BindView(R.id.testPositiveNegativeLL)
    LinearLayout testPositiveNegativeLL;

    @BindView(R.id.saveB)
    Button saveB;

    @BindView(R.id.validB)
    Button validB;

    @BindView(R.id.substancesLL)
    LinearLayout substancesLL;

    @BindView(R.id.autreChampsLL)
    LinearLayout autreChampsLL;

    /**
     * Opened in initData only when both ids are present, and closed in onDestroy; every
     * transaction in this class goes through it, and depistage and sessionDepistage are query
     * results read from it.
     */
    Realm realm;

    Depistage depistage;

    SessionDepistage sessionDepistage;

    @BindView(R.id.nameTV)
    TextView nameTV;

    @BindView(R.id.switchCameraIV)
    ImageView switchCameraIV;

    /**
     * PNG bytes of the latest capture, written on the main thread at the end of the onImage
     * pipeline; it is null until a pipeline completes, and whatever it holds is stored on the last
     * Salarie by both result handlers.
     */
    byte[] imageDepistageAutre;

    /**
     * Required by the injector, so it is non-null once injection has run; initData and initUI
     * still check it before use.
     */
    String mDepistageId;
    String mSessionDepistageId;
    /**
     * These three may remain null; they are only passed on to the next screens and never read here
     * otherwise.
     */
    String mDeviceName;
    String mDeviceAddress;
    String mEmployeId;

    /**
     * Each key must equal the literal the injector reads, or the matching field is never filled
     * (or injection throws for the two required ids).
     */
    private static final String BUNDLE_IN_DEPISTAGE_ID = "DrogueActivity_BUNDLE_IN_DEPISTAGE_ID";
    private static final String BUNDLE_IN_SESSION_DEPISTAGE_ID = "DrogueActivity_BUNDLE_IN_SESSION_DEPISTAGE_ID";
    private static final String BUNDLE_IN_DEVICE_NAME = "DrogueActivity_BUNDLE_IN_DEVICE_NAME";
    private static final String BUNDLE_IN_DEVICE_ADDRESS = "DrogueActivity_BUNDLE_IN_DEVICE_ADDRESS";
    private static final String BUNDLE_IN_EMPLOYE_ID = "DrogueActivity_BUNDLE_IN_EMPLOYE_ID";

    /**
     * IntentBuilder
     *
     * @param depistageId        The depistage id
     * @param sessionDepistageId The session id
     * @param deviceName         The name of the device connected
     * @param deviceAddress      The address of the device connected
     * @param clearTop           If set to true clear the activity back stack
     */
    @SuppressWarnings("all")
    public static void start(AppCompatActivity activity, String depistageId, String sessionDepistageId, String deviceName, String deviceAddress, boolean clearTop, String employeId) {
        // The Intent targets the application context, and all five values are put even when null;
        // a null depistage or session id is then rejected by the injector when the screen opens.
        Intent intent = new Intent(activity.getApplicationContext(), DrogueActivity.class);
        intent.putExtra(DrogueActivity.BUNDLE_IN_DEPISTAGE_ID, depistageId);
        intent.putExtra(DrogueActivity.BUNDLE_IN_SESSION_DEPISTAGE_ID, sessionDepistageId);
        intent.putExtra(DrogueActivity.BUNDLE_IN_DEVICE_NAME, deviceName);
        intent.putExtra(DrogueActivity.BUNDLE_IN_DEVICE_ADDRESS, deviceAddress);
        intent.putExtra(DrogueActivity.BUNDLE_IN_EMPLOYE_ID, employeId);
        if (clearTop) {
            // setFlags replaces any flags already on the intent, so with clearTop the intent
            // carries FLAG_ACTIVITY_CLEAR_TOP alone.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        activity.startActivity(intent);
    }

    /**
     * Registered only between onResume and onPause, so a broadcast sent while this screen is
     * paused is not seen here.
     */
    private BroadcastReceiver activityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Matches the same action literal as the IntentFilter in onResume; other actions are
            // ignored.
            if (intent.getAction() != null && intent.getAction().equals("SaveSessionServive")) {
                // Hides the overlay made visible when SaveSessionService was started, then returns
                // to the main choice screen with clear-top and closes this one.
                findViewById(R.id.progressFL).setVisibility(View.INVISIBLE);
                MainChoiceActivity.start(DrogueActivity.this, mDeviceName, mDeviceAddress, true);
                finish();
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The camera runs only while the screen is in the foreground; onPause stops it again.
        cameraView.start();
        registerReceiver(activityReceiver, new IntentFilter("SaveSessionServive"));
    }

    @Override
    protected void onPause() {
        cameraView.stop();
        // Must mirror registerReceiver in onResume: Android throws IllegalArgumentException when
        // unregistering a receiver that is not registered.
        unregisterReceiver(activityReceiver);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The realm opened in initData lives as long as this screen.
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
    }

    @Override
    public boolean needsInjectData() {
        return true;
    }

    @Override
    public boolean needsBindUI() {
        return true;
    }

    @Override
    public String getTitleString() {
        return null;
    }

    @Override
    public View getViewToDisplaySnackbar() {
        return null;
    }

    @Override
    protected void initData() {
        super.initData();

        if (mSessionDepistageId != null && mDepistageId != null) {
            // Without both ids realm, depistage and sessionDepistage stay null; findFirst also
            // yields null when no row has the given id, and later handlers dereference both
            // objects without a check.
            realm = Realm.getDefaultInstance();
            depistage = realm.where(Depistage.class).equalTo("id", mDepistageId).findFirst();
            sessionDepistage = realm.where(SessionDepistage.class).equalTo("id", mSessionDepistageId).findFirst();
        }
    }

    @Override
    protected void initUI() {
        super.initUI();

        if (mSessionDepistageId != null && mDepistageId != null) {
            // The header image depends on the depistage's step, resolved by
            // FonctionClass.getBarreEtape.
            headerIV.setImageResource(FonctionClass.getBarreEtape(depistage, this));
        }

        // Button captions and the title come from the Depistage record rather than string
        // resources; onTestPositiveClicked later replaces the title.
        testPositiveB.setText(depistage.getTexte_btn_positif_depistage_autre());
        testNegativeB.setText(depistage.getTexte_btn_negatif_depistage_autre());
        resultsTV.setText(depistage.getTitre_depistage_autre());


        // Only onImage does work; the event switch, onError and onVideo take no action.
        cameraView.addCameraKitListener(new CameraKitEventListener() {
            @Override
            public void onEvent(CameraKitEvent cameraKitEvent) {
                switch (cameraKitEvent.getType()) {
                    case "CKCameraOpenedEvent":
                        break;
                    case "CKCameraStoppedEvent":
                        break;
                }
            }

            @Override
            public void onError(CameraKitError cameraKitError) {
            }

            @Override
            public void onImage(CameraKitImage cameraKitImage) {
                // The JPEG arrives here asynchronously after onSaveClicked calls captureImage.
                byte[] jpeg = cameraKitImage.getJpeg();
                // Steps alternate threads: the progress dialog is shown on the main thread,
                // EXIF-aware decoding runs on computation, the preview swap on main, PNG encoding
                // on computation, and the final store on main. addToDisposables ties the
                // subscription to the activity, and errors go to EmptyErrorLoggerConsumer, which
                // skips the subscribe step, so the buttons stay as they were.
                addToDisposables(Single.just(jpeg)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(new ProgressDialogDisposableConsumer(DrogueActivity.this))
                        .observeOn(Schedulers.computation())
                        .map((byte[] bytes) -> ExifUtil.decodeBitmapWithRotation(jpeg))
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSuccess((Bitmap bitmap) -> {
                            // The live preview is hidden and the still is shown in its place, so
                            // the user sees the exact frame that will be saved.
                            cameraFL.setVisibility(View.INVISIBLE);
                            photoIV.setVisibility(View.VISIBLE);
                            photoIV.setImageBitmap(bitmap);
                        })
                        .observeOn(Schedulers.computation())
                        .map((Bitmap bitmap) -> {
                            // The encoded bytes, not the Bitmap, are what get stored on the
                            // Salarie.
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            bitmap.compress(Bitmap.CompressFormat.PNG, 70, stream);
                            byte[] bytes = stream.toByteArray();
                            stream.close();
                            return bytes;
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((byte[] imageDepistageAutreByteArra) -> {
                            // The result buttons are enabled only after imageDepistageAutre holds
                            // the encoded photo.
                            imageDepistageAutre = imageDepistageAutreByteArra;
                            dismissProgressDialogIfExist();
                            testPositiveB.setEnabled(true);
                            testNegativeB.setEnabled(true);
                        }, new EmptyErrorLoggerConsumer()));
            }

            @Override
            public void onVideo(CameraKitVideo cameraKitVideo) {

            }
        });

        // Sizes the camera frame to the space left in the scroll view after the progress row, text
        // block, save button and 48dp. For example, with a 1600px scroll view, rows of 200, 300
        // and 150px, and a density of 2 (48dp = 96px), height is 746 and the frame gets 854px with
        // a 32px top margin.
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        FonctionClass.logDebug("Drogue", "saveY:" + saveB.getY() + " saveH:" + saveB.getHeight());
                        int height = avancementLL.getHeight() + textLL.getHeight() + saveB.getHeight() + FonctionClass.dpToPx(DrogueActivity.this, 48);
                        FonctionClass.logDebug("Drogue", "height:" + height + " cameraGlobalFL.getHeight:" + cameraGlobalFL.getHeight());
                        // A scroll view shorter than the summed height gives a negative value
                        // here, which LinearLayout reads as a special size constant rather than a
                        // pixel height.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, scrollView.getHeight() - height);
                        params.topMargin = FonctionClass.dpToPx(DrogueActivity.this, 16);
                        cameraGlobalFL.setLayoutParams(params);
                        containerScrollviewLL.setOrientation(LinearLayout.VERTICAL);

                        // The listener removes itself after the first pass; otherwise
                        // setLayoutParams would trigger another layout and call it again on every
                        // pass. The new method name exists from API 16, and the old one is kept
                        // for earlier versions.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                    }

                });
    }

    @OnClick(R.id.switchCameraIV)
    public void onClick() {
        // Switches the preview between the front and back cameras.
        cameraView.toggleFacing();
    }

    @OnClick(R.id.testPositiveB)
    public void onTestPositiveClicked(View v) {

        // Both fonts are loaded from assets on each click and used only for the rows built below.
        Typeface fontBold = Typeface.createFromAsset(getAssets(), "OpenSans-Bold.ttf");
        Typeface fontRegular = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");

        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View view;
        // Builds one row per Champs of the depistage's DepistageAutres, in list order, appended to
        // autreChampsLL. Rows are built again on each call, but this handler hides its own button
        // container at the end.
        for (Champs champ : depistage.getDepistageAutres().getChamps()) {
            if (champ.getType().equalsIgnoreCase(Champs.TYPE_TEXT)) {
                // A text champ gets an EditText tagged with the champ id; onValidClicked reads the
                // tag back to know which champ each answer belongs to.
                view = layoutInflater.inflate(R.layout.identification_field_text, null);
                ((TextView) view.findViewById(R.id.fieldTV)).setTypeface(fontRegular);
                ((TextView) view.findViewById(R.id.fieldTV)).setText(champ.getTexte());
                ((EditText) view.findViewById(R.id.fieldET)).setTypeface(fontBold);
                ((EditText) view.findViewById(R.id.fieldET)).setTag(champ.getId());
                autreChampsLL.addView(view);
            } else if (champ.getType().equalsIgnoreCase(Champs.TYPE_ON_OFF)) {
                view = layoutInflater.inflate(R.layout.drogue_field_onoff, null);
                ((TextView) view.findViewById(R.id.fieldTV)).setTypeface(fontRegular);
                ((TextView) view.findViewById(R.id.fieldTV)).setText(champ.getTexte());
                // The switch is likewise tagged with the champ id; only these two types produce a
                // row.
                view.findViewById(R.id.switchB).setTag(champ.getId());
                autreChampsLL.addView(view);
            }
            // A 1dp divider follows every champ, whatever its type, so a champ of an unknown type
            // adds a divider only. For example, a text champ then an on/off champ give the
            // children text, divider, switch, divider.
            view = new View(DrogueActivity.this);
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, FonctionClass.dpToPx(DrogueActivity.this, 1)));
            view.setBackgroundColor(FonctionClass.mGetColor(DrogueActivity.this, R.color.bg_procedure));
            autreChampsLL.addView(view);
        }
        try {
            // Removes the final child, which is the divider after the last champ, so the example
            // above ends as text, divider, switch. A NullPointerException from this step is logged
            // rather than propagated.
            autreChampsLL.removeViewAt(autreChampsLL.getChildCount() - 1);
        } catch (NullPointerException e) {
            AppLog.e(DrogueActivity.this, e.getMessage(), e);
        }

        // Shows the answer rows and hides the result buttons, so the user continues with the valid
        // button.
        substancesLL.setVisibility(View.VISIBLE);
        testPositiveNegativeLL.setVisibility(View.GONE);
        resultsTV.setText(getString(R.string.test_positive));
        // Posted so that the scroll runs after the newly added rows are laid out; an immediate
        // fullScroll would use the old content height.
        scrollView.post(() -> scrollView.fullScroll(View.FOCUS_DOWN));
    }

    @OnClick(R.id.testNegativeB)
    public void onTestNegativeClicked(View v) {

        // beginTransaction throws if a transaction is already open on this Realm, so it is called
        // only when none is.
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        // The result is written on the last Salarie of the session, which is the person tested on
        // this screen; an existing Resultat is updated, and otherwise one is created and attached.
        // false marks the negative outcome.
        if (sessionDepistage.getSalaries().last().getResultat() != null) {
            sessionDepistage.getSalaries().last().getResultat().setResultat_autre(false);
        } else {
            Resultat resultat = ResultatFactory.createNewResultat(realm, null);
            resultat.setResultat_autre(false);
            sessionDepistage.getSalaries().last().setResultat(resultat);
        }

        // Stores whatever photo bytes exist now; a null is stored as is, and the log line records
        // which case happened.
        sessionDepistage.getSalaries().last().setImageDepistageAutre(imageDepistageAutre);
        FonctionClass.logDebug("image", imageDepistageAutre == null ? "IMAGE NULL" : "IMAGE NOT NULL");

        // The session and the objects edited above are persisted in the same commit.
        realm.insertOrUpdate(sessionDepistage);
        realm.commitTransaction();

        // The next screen is the first match among recap, employee signature, and witness
        // signature. The witness case applies only when a non-empty witness name is set and no
        // witness signature image exists yet. These screens open without clear-top, and this
        // activity is not finished.
        if (depistage.isAffiche_ecran_recap()) {
            RecapActivity.start(this, depistage.getId(), sessionDepistage.getId(), mDeviceName, mDeviceAddress, false, mEmployeId);
        } else if (depistage.isAffiche_signature_salarie()) {
            SignActivity.start(this, depistage.getId(), sessionDepistage.getId(), mDeviceName, mDeviceAddress, false, SignActivity.TYPE_SALARIE, mEmployeId);
        } else if (depistage.isAffiche_champ_temoin() && sessionDepistage.getNom_temoin() != null && sessionDepistage.getNom_temoin().length() > 0
                && sessionDepistage.getImageSignatureTemoin() == null) {
            SignActivity.start(this, depistage.getId(), sessionDepistage.getId(), mDeviceName, mDeviceAddress, false, SignActivity.TYPE_TEMOIN, mEmployeId);
        } else {
            // When none of those screens apply, a non-unique depistage asks whether to test
            // another person, and a unique one closes the session straight away.
            if (!depistage.is_unique()) {
                TextDialogTwoListenerFragment fragment = new TextDialogTwoListenerFragment(DrogueActivity.this,
                        getString(R.string.new_test),
                        getString(R.string.start_new_test),
                        getString(R.string.yes),
                        getString(R.string.no),
                        new TextDialogTwoListenerFragment.OnTextDialogDoneListener() {
                            @Override
                            public void onYesDialogDone() {
                                // Yes: marks the session and the current Salarie as done, appends
                                // a new Salarie for the depistage's entreprise, resets the step
                                // counter to 1, and commits everything in one transaction before
                                // navigating.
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
                                if (depistage.isAffiche_ecran_identification()) {
                                    // The device name is forwarded only for bactrack tests; the
                                    // address is always forwarded. Each branch opens with
                                    // clear-top.
                                    IdentificationActivity.start(DrogueActivity.this, depistage.getId(), sessionDepistage.getId(), depistage.isTest_bactrack() ? mDeviceName : null, mDeviceAddress, true, mEmployeId);
                                } else if (depistage.isAffiche_ecran_information()) {
                                    InformationActivity.start(DrogueActivity.this, depistage.getId(), sessionDepistage.getId(), depistage.isTest_bactrack() ? mDeviceName : null, mDeviceAddress, true, mEmployeId);
                                } else {
                                    if (depistage.isTest_bactrack()) {
                                        AlcoolActivity.start(DrogueActivity.this, depistage.getId(), sessionDepistage.getId(), mDeviceName, mDeviceAddress, true, mEmployeId);
                                    } else if (depistage.isTest_autre() && depistage.getDepistageAutres() != null) {
                                        // With neither screen flag set, the new person goes to the
                                        // alcohol screen for bactrack tests or back to this screen
                                        // for autre tests; if neither test applies, no screen is
                                        // started, yet this one still finishes.
                                        DrogueActivity.start(DrogueActivity.this, depistage.getId(), sessionDepistage.getId(), mDeviceName, mDeviceAddress, true, mEmployeId);
                                    }
                                }
                                DrogueActivity.this.finish();
                            }

                            @Override
                            public void onNoDialogDone() {
                                // No: marks the session and the current Salarie as done without
                                // adding anyone.
                                if (!realm.isInTransaction()) {
                                    realm.beginTransaction();
                                }
                                sessionDepistage.setTestDone(true);
                                sessionDepistage.getSalaries().last().setTestDone(true);
                                realm.insertOrUpdate(sessionDepistage);
                                realm.commitTransaction();

                                String message;
                                // The count includes every Salarie in the session, the one just
                                // finished included: 1 selects the singular string, and 3 formats
                                // x_personnes_depistees with 3.
                                if (sessionDepistage.getSalaries().size() == 1) {
                                    message = getString(R.string.une_personnesdepistee);
                                } else {
                                    message = getString(R.string.x_personnes_depistees, sessionDepistage.getSalaries().size());
                                }

                                TextDialogListenerFragment fragment = new TextDialogListenerFragment
                                        (DrogueActivity.this,
                                                getString(R.string.informations),
                                                message,
                                                getString(R.string.ok),
                                                false,
                                                new TextDialogListenerFragment.OnTextDialogDoneListener() {
                                                    @Override
                                                    public void onTextDialogDone() {
                                                        // With a network, SaveSessionService gets a
                                                        // one-element list holding this session's id under
                                                        // "sessions", and the progress overlay stays up
                                                        // until activityReceiver gets the broadcast. Without
                                                        // one, the app returns to the main choice screen at
                                                        // once.
                                                        if (FonctionClass.isNetworkAvailable(DrogueActivity.this)) {
                                                            Intent savingIntent = new Intent(DrogueActivity.this, SaveSessionService.class);
                                                            ArrayList<String> sessions = new ArrayList<>();
                                                            sessions.add(sessionDepistage.getId());
                                                            savingIntent.putStringArrayListExtra("sessions", sessions);
                                                            startService(savingIntent);
                                                            findViewById(R.id.progressFL).setVisibility(View.VISIBLE);
                                                        } else {
                                                            MainChoiceActivity.start(DrogueActivity.this, mDeviceName, mDeviceAddress, true);
                                                            DrogueActivity.this.finish();
                                                        }
                                                    }
                                                });
                                // The dialog is created with false as its fourth argument, and it
                                // leads on only through onTextDialogDone.
                                fragment.show(getSupportFragmentManager(), "information");
                            }
                        });
                fragment.show(getSupportFragmentManager(), "newTest");
            } else {
                // Unique depistage: the same close-out as the No answer, without asking first.
                if (!realm.isInTransaction()) {
                    realm.beginTransaction();
                }
                sessionDepistage.setTestDone(true);
                sessionDepistage.getSalaries().last().setTestDone(true);
                realm.insertOrUpdate(sessionDepistage);
                realm.commitTransaction();

                String message;

                // Same count rule as in the No callback: one Salarie gives the singular string,
                // and any other size is formatted into the plural one.
                if (sessionDepistage.getSalaries().size() == 1) {
                    message = getString(R.string.une_personnesdepistee);
                } else {
                    message = getString(R.string.x_personnes_depistees, sessionDepistage.getSalaries().size());
                }

                TextDialogListenerFragment fragment = new TextDialogListenerFragment
                        (DrogueActivity.this,
                                getString(R.string.informations),
                                message,
                                getString(R.string.ok),
                                false,
                                new TextDialogListenerFragment.OnTextDialogDoneListener() {
                                    @Override
                                    public void onTextDialogDone() {
                                        // Same choice as above: sync in the background and wait
                                        // for the broadcast, or go straight back when offline.
                                        if (FonctionClass.isNetworkAvailable(DrogueActivity.this)) {
                                            Intent savingIntent = new Intent(DrogueActivity.this, SaveSessionService.class);
                                            ArrayList<String> sessions = new ArrayList<>();
                                            sessions.add(sessionDepistage.getId());
                                            savingIntent.putStringArrayListExtra("sessions", sessions);
                                            startService(savingIntent);
                                            findViewById(R.id.progressFL).setVisibility(View.VISIBLE);
                                        } else {
                                            MainChoiceActivity.start(DrogueActivity.this, mDeviceName, mDeviceAddress, true);
                                            DrogueActivity.this.finish();
                                        }
                                    }
                                });
                fragment.show(getSupportFragmentManager(), "information");
            }
        }
    }

    @OnClick(R.id.saveB)
    public void onSaveClicked(View v) {
        // The capture result arrives later in onImage; its pipeline shows and then dismisses its
        // own progress dialog.
        showProgressDialog(false);
        cameraView.captureImage();

        // Swaps the save button for the result buttons right away, but the onImage pipeline
        // enables those buttons only once the photo is encoded.
        testPositiveNegativeLL.setVisibility(View.VISIBLE);
        textLL.setVisibility(View.VISIBLE);
        saveB.setVisibility(View.GONE);
        // The name is shown only when it is non-empty and does not contain "null" in any letter
        // case; otherwise nameTV keeps its current text.
        if (sessionDepistage.getSalaries().last().getFullName() != null
                && sessionDepistage.getSalaries().last().getFullName().length() > 0
                && !sessionDepistage.getSalaries().last().getFullName().toLowerCase().contains("null")) {
            nameTV.setText(sessionDepistage.getSalaries().last().getFullName());
        }
    }

    @OnClick(R.id.validB)
    public void onValidClicked(View v) {

        // Dismissed at the end of this method, after the next screen has been started or the
        // dialog shown.
        showProgressDialog(false);

        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        // Same update-or-create as in the negative handler, with true for the positive outcome.
        if (sessionDepistage.getSalaries().last().getResultat() != null) {
            sessionDepistage.getSalaries().last().getResultat().setResultat_autre(true);
        } else {
            Resultat resultat = ResultatFactory.createNewResultat(realm, null);
            resultat.setResultat_autre(true);
            sessionDepistage.getSalaries().last().setResultat(resultat);
        }

        sessionDepistage.getSalaries().last().setImageDepistageAutre(imageDepistageAutre);
        FonctionClass.logDebug("image", imageDepistageAutre == null ? "IMAGE NULL" : "IMAGE NOT NULL");

        // Walks the rows built by onTestPositiveClicked. A child holding fieldET saves its text,
        // and one holding switchB saves "true" or "false", each under the champ id stored in the
        // view tag. Dividers match neither and are skipped. For example, text "12", a divider,
        // then a switch that is on give two saves: "12" and "true".
        for (int i = 0; i < autreChampsLL.getChildCount(); i++) {
            if (autreChampsLL.getChildAt(i).findViewById(R.id.fieldET) != null) {
                SessionChampReponseFactory.createNewOrUpdate(realm, ((EditText) autreChampsLL.getChildAt(i).findViewById(R.id.fieldET)).getText().toString(), (String) autreChampsLL.getChildAt(i).findViewById(R.id.fieldET).getTag(), sessionDepistage);
            } else if (autreChampsLL.getChildAt(i).findViewById(R.id.switchB) != null) {
                boolean switchOn = ((Switch) autreChampsLL.getChildAt(i).findViewById(R.id.switchB)).isChecked();
                SessionChampReponseFactory.createNewOrUpdate(realm, String.valueOf(switchOn), (String) autreChampsLL.getChildAt(i).findViewById(R.id.switchB).getTag(), sessionDepistage);
            }
        }

        // The answers, the result and the photo are committed in this one transaction.
        realm.insertOrUpdate(sessionDepistage);
        realm.commitTransaction();

        // Same routing as the negative handler, except that the drug procedure screen, when
        // enabled, comes before all the others.
        if (depistage.isAffiche_procedure_drogue()) {
            ProcedureActivity.start(this, depistage.getId(), sessionDepistage.getId(), mDeviceName, mDeviceAddress, false, mEmployeId);
        } else if (depistage.isAffiche_ecran_recap()) {
            RecapActivity.start(this, depistage.getId(), sessionDepistage.getId(), mDeviceName, mDeviceAddress, false, mEmployeId);
        } else if (depistage.isAffiche_signature_salarie()) {
            SignActivity.start(this, depistage.getId(), sessionDepistage.getId(), mDeviceName, mDeviceAddress, false, SignActivity.TYPE_SALARIE, mEmployeId);
        } else if (depistage.isAffiche_champ_temoin() && sessionDepistage.getNom_temoin() != null && sessionDepistage.getNom_temoin().length() > 0
                && sessionDepistage.getImageSignatureTemoin() == null) {
            SignActivity.start(this, depistage.getId(), sessionDepistage.getId(), mDeviceName, mDeviceAddress, false, SignActivity.TYPE_TEMOIN, mEmployeId);
        } else {
            if (!depistage.is_unique()) {
                TextDialogTwoListenerFragment fragment = new TextDialogTwoListenerFragment(DrogueActivity.this,
                        getString(R.string.new_test),
                        getString(R.string.start_new_test),
                        getString(R.string.yes),
                        getString(R.string.no),
                        new TextDialogTwoListenerFragment.OnTextDialogDoneListener() {
                            @Override
                            public void onYesDialogDone() {
                                // Same new-person sequence as in the negative handler: close the
                                // current Salarie, add a new one, reset the step to 1, and commit
                                // before navigating.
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
                                if (depistage.isAffiche_ecran_identification()) {
                                    IdentificationActivity.start(DrogueActivity.this, depistage.getId(), sessionDepistage.getId(), depistage.isTest_bactrack() ? mDeviceName : null, mDeviceAddress, true, mEmployeId);
                                } else if (depistage.isAffiche_ecran_information()) {
                                    InformationActivity.start(DrogueActivity.this, depistage.getId(), sessionDepistage.getId(), depistage.isTest_bactrack() ? mDeviceName : null, mDeviceAddress, true, mEmployeId);
                                } else {
                                    if (depistage.isTest_bactrack()) {
                                        AlcoolActivity.start(DrogueActivity.this, depistage.getId(), sessionDepistage.getId(), mDeviceName, mDeviceAddress, true, mEmployeId);
                                    } else if (depistage.isTest_autre() && depistage.getDepistageAutres() != null) {
                                        // Restarts this screen with clear-top for the next person
                                        // when the autre test is configured and the first screens
                                        // are off.
                                        DrogueActivity.start(DrogueActivity.this, depistage.getId(), sessionDepistage.getId(), mDeviceName, mDeviceAddress, true, mEmployeId);
                                    }
                                }
                                // This screen finishes in every case, even when no branch above
                                // started a screen.
                                DrogueActivity.this.finish();
                            }

                            @Override
                            public void onNoDialogDone() {
                                if (!realm.isInTransaction()) {
                                    // Closes the session without adding anyone, then reports how
                                    // many people were tested.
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

                                TextDialogListenerFragment fragment = new TextDialogListenerFragment
                                        (DrogueActivity.this,
                                                getString(R.string.informations),
                                                message,
                                                getString(R.string.ok),
                                                false,
                                                new TextDialogListenerFragment.OnTextDialogDoneListener() {
                                                    @Override
                                                    public void onTextDialogDone() {
                                                        // Starts the background save for this single
                                                        // session, or returns home at once when offline.
                                                        if (FonctionClass.isNetworkAvailable(DrogueActivity.this)) {
                                                            Intent savingIntent = new Intent(DrogueActivity.this, SaveSessionService.class);
                                                            ArrayList<String> sessions = new ArrayList<>();
                                                            sessions.add(sessionDepistage.getId());
                                                            savingIntent.putStringArrayListExtra("sessions", sessions);
                                                            startService(savingIntent);
                                                            findViewById(R.id.progressFL).setVisibility(View.VISIBLE);
                                                        } else {
                                                            MainChoiceActivity.start(DrogueActivity.this, mDeviceName, mDeviceAddress, true);
                                                            DrogueActivity.this.finish();
                                                        }
                                                    }
                                                });
                                fragment.show(getSupportFragmentManager(), "information");
                            }
                        });
                fragment.show(getSupportFragmentManager(), "newTest");
            } else {
                // Unique depistage: closes out immediately, as in the negative handler.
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

                TextDialogListenerFragment fragment = new TextDialogListenerFragment
                        (DrogueActivity.this,
                                getString(R.string.informations),
                                message,
                                getString(R.string.ok),
                                false,
                                new TextDialogListenerFragment.OnTextDialogDoneListener() {
                                    @Override
                                    public void onTextDialogDone() {
                                        // The overlay shown here is hidden again by
                                        // activityReceiver when the save broadcast arrives.
                                        if (FonctionClass.isNetworkAvailable(DrogueActivity.this)) {
                                            Intent savingIntent = new Intent(DrogueActivity.this, SaveSessionService.class);
                                            ArrayList<String> sessions = new ArrayList<>();
                                            sessions.add(sessionDepistage.getId());
                                            savingIntent.putStringArrayListExtra("sessions", sessions);
                                            startService(savingIntent);
                                            findViewById(R.id.progressFL).setVisibility(View.VISIBLE);
                                        } else {
                                            MainChoiceActivity.start(DrogueActivity.this, mDeviceName, mDeviceAddress, true);
                                            DrogueActivity.this.finish();
                                        }
                                    }
                                });
                fragment.show(getSupportFragmentManager(), "information");
            }
        }
        // Runs synchronously right after the next screen is started or a dialog is shown; the
        // dialog callbacks run later, after this dismissal.
        dismissProgressDialogIfExist();
    }

    @Override
    protected AbstractActivity.NavigationMode getNavigationMode() {
        // This screen supplies no navigation mode, toolbar or app bar, so these three overrides
        // return null.
        return null;
    }

    @Override
    protected Toolbar getToolbar() {
        return null;
    }

    @Override
    protected AppBarLayout getAppBarLayout() {
        return null;
    }

    @Override
    public int getContentViewLayoutResId() {
        // Content layout that holds the views bound by the annotated fields, progressFL included.
        return R.layout.activity_drogue;
    }

    @Override
    public IConfigurationContext.RegistrationEventMode getRegisterEventMode() {
        return IConfigurationContext.RegistrationEventMode.NONE;
    }
}
