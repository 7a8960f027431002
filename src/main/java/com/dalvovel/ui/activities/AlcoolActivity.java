/*
 * Turns the status frames of a Bluetooth breathalyser into this test screen, stores the result on
 * the session's current person, then routes to the next screen. onCreate reads the extras, loads
 * the depistage and session from one Realm instance and binds BluetoothLeService;
 * mServiceConnection connects to the device address. mGattUpdateReceiver, registered in onResume,
 * switches notifications on once services are discovered and hands each data string to
 * onBluetoothData. A result frame reaches showResultat, which writes the Realm record, enables
 * validerB and may start the facial check. onClick chooses the next screen or ends the person, and
 * closeSession uploads the session, with activityReceiver waiting for the upload to end.
 */
package com.dalvovel.ui.activities;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dalvovel.R;
import com.dalvovel.application.AppPreferenceManager;
import com.dalvovel.camera.JavaCameraView;
import com.dalvovel.data.common.BluetoothData;
import com.dalvovel.data.database.factory.ResultatFactory;
import com.dalvovel.data.database.factory.SalarieFactory;
import com.dalvovel.data.database.model.Depistage;
import com.dalvovel.data.database.model.Employe;
import com.dalvovel.data.database.model.Resultat;
import com.dalvovel.data.database.model.Salarie;
import com.dalvovel.data.database.model.SessionDepistage;
import com.dalvovel.network.ServerAPIClient;
import com.dalvovel.network.api.request.anonymous.impl.GetRecoFacialePredictionRequest;
import com.dalvovel.ui.fragments.TextDialogListenerFragment;
import com.dalvovel.ui.fragments.TextDialogTwoListenerFragment;
import com.dalvovel.utils.BluetoothLeService;
import com.dalvovel.utils.FonctionClass;
import com.dalvovel.utils.SaveSessionService;
import com.dalvovel.widget.LoadingCircle;
import com.telderen.rx.subscriber.EmptyErrorLoggerConsumer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Breath-alcohol test with the Bluetooth breathalyser. The screen connects BluetoothLeService to
 * the box and turns the notifications of its characteristic on; the box then sends its status
 * frames (BluetoothData): heating with the warm-up time left, ready to blow, blowing, analysis,
 * and the result with the rate, or a breath error. The result, the camera frame and the battery
 * level are stored; with facial recognition on, the frame is compared with the chosen employee's
 * photo. validerB opens the next step of the depistage.
 */
public class AlcoolActivity extends BaseActivity {

    /**
     * The extra keys are private, so only start() writes them and only onCreate reads them back.
     */
    private static final String BUNDLE_IN_DEPISTAGE_ID = "AlcoolActivity_BUNDLE_IN_DEPISTAGE_ID";
    private static final String BUNDLE_IN_SESSION_DEPISTAGE_ID = "AlcoolActivity_BUNDLE_IN_SESSION_DEPISTAGE_ID";
    private static final String BUNDLE_IN_DEVICE_NAME = "AlcoolActivity_BUNDLE_IN_DEVICE_NAME";
    private static final String BUNDLE_IN_DEVICE_ADDRESS = "AlcoolActivity_BUNDLE_IN_DEVICE_ADDRESS";
    private static final String BUNDLE_IN_EMPLOYE_ID = "AlcoolActivity_BUNDLE_IN_EMPLOYE_ID";

    @BindView(R.id.headerIV)
    ImageView headerIV;
    @BindView(R.id.progressFL)
    ViewGroup progressFL;
    @BindView(R.id.activityAlcool_javaCameraView)
    JavaCameraView mOpenCvCameraView;
    @BindView(R.id.indicationsTV)
    TextView indicationsTV;
    @BindView(R.id.warmingTV)
    TextView warmingTV;
    @BindView(R.id.warmingIV)
    ImageView warmingIV;
    @BindView(R.id.resultsTV)
    TextView resultsTV;
    @BindView(R.id.decompteTV)
    TextView decompteTV;
    @BindView(R.id.validerB)
    Button validerB;
    @BindView(R.id.activityAlcool_loadingHeatingCircle)
    LoadingCircle loadingHeatingCircle;
    @BindView(R.id.activityAlcool_loadingBreathCircle)
    LoadingCircle loadingBreathCircle;
    @BindView(R.id.activityAlcool_loadingAnalysisCircle)
    LoadingCircle loadingAnalysisCircle;
    @BindView(R.id.batteryIV)
    ImageView batteryIV;
    @BindView(R.id.crossIV)
    ImageView crossIV;
    @BindView(R.id.employeIV)
    ImageView employeIV;

    /**
     * Copied from the intent in onCreate and passed on unchanged to whichever screen onClick or
     * the dialogs open next.
     */
    String mDepistageId;
    String mSessionDepistageId;
    String mDeviceName;
    String mDeviceAddress;
    String mEmployeId;

    /**
     * One Realm instance serves the whole screen; it is opened in onCreate, closed in onDestroy,
     * and depistage and sessionDepistage are live objects read through it.
     */
    Realm realm;
    Depistage depistage;
    SessionDepistage sessionDepistage;

    /**
     * Null until onServiceConnected runs and again after a disconnect, so the receiver checks it
     * before use.
     */
    private BluetoothLeService mBluetoothLeService;
    // The warm-up time of the first heating frame, against which the heating ring advances.
    private int mWarmingUpTime;
    /**
     * Set by showResultat: true only when the rate is strictly above the depistage's threshold.
     */
    private boolean mResultatAlcool;
    /**
     * Kept so that onDestroy can cancel a facial-recognition call still in flight.
     */
    private Disposable mRecoFaciale;

    /**
     * Device name, device address and employee id may be null. With clearTop,
     * FLAG_ACTIVITY_CLEAR_TOP is set.
     */
    public static void start(AppCompatActivity activity, String depistageId, String sessionDepistageId,
                             String deviceName, String deviceAddress, boolean clearTop, String employeId) {
        // The extras are written as given, nulls included; onCreate reads them back with
        // getStringExtra.
        Intent intent = new Intent(activity.getApplicationContext(), AlcoolActivity.class);
        intent.putExtra(BUNDLE_IN_DEPISTAGE_ID, depistageId);
        intent.putExtra(BUNDLE_IN_SESSION_DEPISTAGE_ID, sessionDepistageId);
        intent.putExtra(BUNDLE_IN_DEVICE_NAME, deviceName);
        intent.putExtra(BUNDLE_IN_DEVICE_ADDRESS, deviceAddress);
        intent.putExtra(BUNDLE_IN_EMPLOYE_ID, employeId);
        if (clearTop) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        activity.startActivity(intent);
    }

    /**
     * Once bound, the service connects to the box; the rest follows from its broadcasts.
     */
    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            // The cast requires the binder to be the service's in-process LocalBinder.
            mBluetoothLeService = ((BluetoothLeService.LocalBinder) service).getService();
            // When the service cannot initialise, the screen closes instead of waiting for frames
            // that will not come.
            if (!mBluetoothLeService.initialize()) {
                finish();
                return;
            }
            mBluetoothLeService.connect(mDeviceAddress);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            mBluetoothLeService = null;
        }
    };

    /**
     * Registered in onResume and unregistered in onPause, so frames are only shown while the
     * screen is in front.
     */
    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothLeService.ACTION_GATT_SERVICES_DISCOVERED.equals(intent.getAction())) {
                // The box streams its test while the notifications of its characteristic are on.
                if (mBluetoothLeService != null) {
                    // Done only after service discovery, and only while the service is bound.
                    mBluetoothLeService.setCharacteristicNotification(BluetoothData.BLUETOOTH_CHARACTERISTIC_PARAM_KEY, true);
                }
            } else if (BluetoothLeService.ACTION_DATA_AVAILABLE.equals(intent.getAction())) {
                String res = intent.getStringExtra(BluetoothLeService.EXTRA_DATA);
                // TextUtils.isEmpty covers both a missing extra and an empty string, so neither is
                // parsed.
                if (!TextUtils.isEmpty(res)) {
                    onBluetoothData(new BluetoothData(res));
                }
            }
        }
    };

    /**
     * Listens for the end of the upload started from the done dialogs: back to the home screen.
     */
    private BroadcastReceiver activityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action must match exactly the string this receiver is registered for in
            // onResume.
            if (intent.getAction() != null && intent.getAction().equals("SaveSessionServive")) {
                // Hides the overlay that closeSession showed when it started the upload, then
                // opens the home screen with clearTop.
                findViewById(R.id.progressFL).setVisibility(View.INVISIBLE);
                MainChoiceActivity.start(AlcoolActivity.this, mDeviceName, mDeviceAddress, true);
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alcool);
        ButterKnife.bind(this);

        mDepistageId = getIntent().getStringExtra(BUNDLE_IN_DEPISTAGE_ID);
        mSessionDepistageId = getIntent().getStringExtra(BUNDLE_IN_SESSION_DEPISTAGE_ID);
        mDeviceName = getIntent().getStringExtra(BUNDLE_IN_DEVICE_NAME);
        mDeviceAddress = getIntent().getStringExtra(BUNDLE_IN_DEVICE_ADDRESS);
        mEmployeId = getIntent().getStringExtra(BUNDLE_IN_EMPLOYE_ID);

        // findFirst returns null when no record has the id, and depistage is used right below
        // without a check, so start must be given ids that exist.
        realm = Realm.getDefaultInstance();
        depistage = realm.where(Depistage.class).equalTo("id", mDepistageId).findFirst();
        sessionDepistage = realm.where(SessionDepistage.class).equalTo("id", mSessionDepistageId).findFirst();
        headerIV.setImageResource(FonctionClass.getBarreEtape(depistage, this));

        // The depistage's pre-heat message (and its image, if it is to be shown) during the heating.
        warmingTV.setText(depistage.getTexte_message_prechauffe());
        // The image is loaded only when the depistage asks for it and gives a non-empty path; the
        // heat branch of onBluetoothData shows warmingIV only when it has a drawable.
        if (depistage.isAfficher_image_message_prechauffe() && !TextUtils.isEmpty(depistage.getImage_message_prechauffe())) {
            Glide.with(this).load(depistage.getImage_message_prechauffe()).into(warmingIV);
        }
        // The warm-up message, battery, employee photo and cross all stay hidden until a frame or
        // the facial check shows them.
        warmingTV.setVisibility(View.GONE);
        warmingIV.setVisibility(View.GONE);
        batteryIV.setVisibility(View.INVISIBLE);
        employeIV.setVisibility(View.GONE);
        crossIV.setVisibility(View.GONE);
        // Enabled once the box has given a result.
        validerB.setEnabled(false);

        // BIND_AUTO_CREATE creates the service if needed; connection and everything after it
        // follow from mServiceConnection.
        bindService(new Intent(this, BluetoothLeService.class), mServiceConnection, BIND_AUTO_CREATE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera opens on every resume and is released on every pause, so the frame kept for
        // the photo comes from the current session in front.
        mOpenCvCameraView.enableView();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothLeService.ACTION_GATT_SERVICES_DISCOVERED);
        filter.addAction(BluetoothLeService.ACTION_DATA_AVAILABLE);
        // RECEIVER_NOT_EXPORTED limits the GATT receiver to broadcasts sent from within this app.
        ContextCompat.registerReceiver(this, mGattUpdateReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        registerReceiver(activityReceiver, new IntentFilter("SaveSessionServive"));
    }

    @Override
    protected void onPause() {
        // Each step undoes one in onResume; an unregister without its matching register would
        // throw, so the two methods must stay paired.
        mOpenCvCameraView.disableView();
        unregisterReceiver(mGattUpdateReceiver);
        unregisterReceiver(activityReceiver);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the subscribe callback from touching views and the Realm after the
        // screen is gone.
        if (mRecoFaciale != null) {
            mRecoFaciale.dispose();
        }
        // Pairs with bindService in onCreate; the Realm is closed last, after which depistage and
        // sessionDepistage can no longer be read.
        unbindService(mServiceConnection);
        mBluetoothLeService = null;
        if (realm != null) {
            realm.close();
        }
    }

    /**
     * Shows one frame of the box: its battery, then the step of the test.
     */
    void onBluetoothData(BluetoothData data) {
        // The battery icon and stored level follow every frame, whatever its status.
        showBatteryLevel(data.getBatteryLevel());
        switch (data.getStatus()) {
            case BluetoothData.BLUETOOTH_STATUS_HEAT_TIME:
                // Zero means no heat frame has set the reference yet, so the first frame's time
                // becomes the full length of the ring.
                if (mWarmingUpTime == 0) {
                    mWarmingUpTime = data.getWarmingUpTime();
                }
                warmingTV.setVisibility(View.VISIBLE);
                if (warmingIV.getDrawable() != null) {
                    warmingIV.setVisibility(View.VISIBLE);
                }
                indicationsTV.setText(R.string.alcool_chauffe);
                // Whole seconds left, rounded up: 2500 ms shows "3 s".
                decompteTV.setText(getString(R.string.alcool_decompte, (data.getWarmingUpTime() + 999) / 1000));
                if (mWarmingUpTime > 0) {
                    // Multiplying before dividing keeps integer precision: with a first value of
                    // 10000 ms and 2500 ms left, 100 - 250000 / 10000 gives 75; the guard avoids
                    // dividing by zero when the first value was 0.
                    loadingHeatingCircle.setProgress(100 - 100 * data.getWarmingUpTime() / mWarmingUpTime);
                }
                break;
            case BluetoothData.BLUETOOTH_STATUS_READY_FOR_BLOWING:
                // The heating ring is forced full even if the last heat frame left it short, and
                // the warm-up text and countdown are cleared.
                loadingHeatingCircle.setProgress(100);
                warmingTV.setVisibility(View.GONE);
                warmingIV.setVisibility(View.GONE);
                decompteTV.setText("");
                indicationsTV.setText(R.string.alcool_soufflez);
                break;
            case BluetoothData.BLUETOOTH_STATUS_BLOWING:
                // The box gives no progress while blowing or analysing, so the rings jump to fixed
                // values: 50 during the step, 100 once the next one starts.
                loadingBreathCircle.setProgress(50);
                indicationsTV.setText(R.string.alcool_souffle_en_cours);
                break;
            case BluetoothData.BLUETOOTH_STATUS_ANALYSIS_IN_PROGRESS:
                loadingBreathCircle.setProgress(100);
                loadingAnalysisCircle.setProgress(50);
                indicationsTV.setText(R.string.alcool_analyse);
                break;
            case BluetoothData.BLUETOOTH_STATUS_SHOW_TEST_RESULT:
                loadingAnalysisCircle.setProgress(100);
                // Each result frame calls showResultat again, which overwrites the same stored
                // Resultat and may start another facial check.
                showResultat(data.getTaux());
                break;
            case BluetoothData.BLUETOOTH_STATUS_BREATH_ERROR:
                // A breath error shows the box's message but leaves validerB as it was.
                decompteTV.setText("");
                indicationsTV.setText(data.getTextError(this));
                break;
        }
    }

    /**
     * Levels 4, 3 and 2 show the full, half and empty icons, as on the box screen, which reads the
     * level stored here.
     */
    private void showBatteryLevel(int batteryLevel) {
        // Stored before the icon is chosen, so a level outside the three known ones is saved too
        // while the icon is hidden.
        AppPreferenceManager.getInstance().setBatteryLevel(batteryLevel);
        if (batteryLevel == BluetoothData.BLUETOOTH_LEVEL_STATUS_HIGHT) {
            batteryIV.setImageResource(R.drawable.ico_batterie_pleine);
            batteryIV.setVisibility(View.VISIBLE);
        } else if (batteryLevel == BluetoothData.BLUETOOTH_LEVEL_STATUS_MEDIUM) {
            batteryIV.setImageResource(R.drawable.ico_batterie_moit);
            batteryIV.setVisibility(View.VISIBLE);
        } else if (batteryLevel == BluetoothData.BLUETOOTH_LEVEL_STATUS_LOW) {
            batteryIV.setImageResource(R.drawable.ico_batterie_vide);
            batteryIV.setVisibility(View.VISIBLE);
        } else {
            batteryIV.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows and stores the rate: positive above the depistage's threshold. The camera frame is
     * stored as the photo of the test and, with facial recognition on, compared with the chosen
     * employee's photo.
     */
    private void showResultat(float taux) {
        // Locale.US keeps a dot as the decimal separator whatever the device's language: 0.3
        // becomes "0.30", and that string is what is stored.
        String valeur = String.format(Locale.US, "%.2f", taux);
        // Strictly greater: a rate equal to the threshold counts as negative.
        mResultatAlcool = taux > depistage.getSeuil_alcool();
        resultsTV.setText(getString(R.string.alcool_resultat, valeur));
        if (mResultatAlcool) {
            indicationsTV.setText(depistage.getTexte_alerte_seuil_alcool());
        } else if (depistage.isActiver_seuil_alerte_intermediaire() && taux >= depistage.getValeur_seuil_alerte_intermediaire()) {
            indicationsTV.setText(depistage.getTexte_seuil_alerte_intermediaire());
        } else if (depistage.isActiver_msg_utilisateur_negatif_dalvovel()) {
            indicationsTV.setText(depistage.getMsg_utilisateur_negatif_dalvovel());
        } else {
            indicationsTV.setText("");
        }

        byte[] photo = null;
        // getFrame returns null before the first preview frame; then no photo is stored and no
        // facial check is made.
        Bitmap frame = mOpenCvCameraView.getFrame();
        if (frame != null) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            frame.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            photo = stream.toByteArray();
        }

        // A transaction already open is joined rather than begun again, since beginning one inside
        // another would throw; the commit below closes it either way.
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        // The result always goes to the last Salarie of the session, which onYesDialogDone
        // replaces with a fresh one for each new person.
        Salarie salarie = sessionDepistage.getSalaries().last();
        Resultat resultat = salarie.getResultat();
        // An existing Resultat is reused, so a repeated result frame updates this person's values
        // instead of adding a record.
        if (resultat == null) {
            resultat = ResultatFactory.createNewResultat(realm, null);
            salarie.setResultat(resultat);
        }
        resultat.setValeur_alcool(valeur);
        resultat.setResultat_alcool(mResultatAlcool);
        // Without a frame, any photo already stored for this person is kept.
        if (photo != null) {
            salarie.setImageDepistageBactrack(photo);
        }
        realm.insertOrUpdate(sessionDepistage);
        realm.commitTransaction();

        // Enabled only after the commit, so the next screen always finds the result stored.
        validerB.setEnabled(true);

        // The check needs all three: the depistage option, an employee chosen before the test, and
        // a photo.
        if (depistage.isReconnaissance_faciale() && mEmployeId != null && photo != null) {
            checkRecoFaciale(photo);
        }
    }

    /**
     * Uploads the frame to the server's temporary container, then asks whether it shows the
     * chosen employee. The employee's photo is shown, crossed out when it is another person.
     */
    private void checkRecoFaciale(byte[] photo) {
        // Session id plus milliseconds keeps names apart between tests; the same name is passed to
        // the prediction request so it refers to the uploaded file.
        String fileName = "reco_" + mSessionDepistageId + "_" + System.currentTimeMillis() + ".jpg";
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), photo);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", fileName, requestFile);
        // andThen asks for the prediction only after the upload completes; a failure in either
        // step skips the callback and goes to EmptyErrorLoggerConsumer.
        mRecoFaciale = ServerAPIClient.getInstance().getPublicApi().postTempImage(body)
                .subscribeOn(Schedulers.io())
                .andThen(new GetRecoFacialePredictionRequest(this, mEmployeId, fileName).getSingle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // This query uses the screen's Realm, which belongs to the main thread, so it
                    // has to run after observeOn(AndroidSchedulers.mainThread()).
                    Employe employe = realm.where(Employe.class).equalTo("id", mEmployeId).findFirst();
                    if (employe != null && employe.getFaceModelLocalFilePath() != null) {
                        employeIV.setImageBitmap(BitmapFactory.decodeFile(employe.getFaceModelLocalFilePath()));
                    }
                    employeIV.setVisibility(View.VISIBLE);
                    // A missing prediction counts as a mismatch: the cross is hidden only when a
                    // prediction exists and says it is the same person.
                    crossIV.setVisibility(response.prediction != null && response.prediction.isSame ? View.GONE : View.VISIBLE);
                }, new EmptyErrorLoggerConsumer());
    }

    /**
     * Opens the first applicable next step: the sobriety curve, the other test, the recap, the
     * employee signature (mode 2), the witness signature (mode 3), or the end of this person.
     */
    @OnClick(R.id.validerB)
    public void onClick() {
        // The branches are tried in order and only the first true one opens; every screen gets
        // clearTop false so this one stays on the stack.
        if (depistage.isActiver_courbe_sobriete()) {
            CourbeActivity.start(this, depistage.getId(), sessionDepistage.getId(), mDeviceName, mDeviceAddress, false, mEmployeId);
        } else if (depistage.isTest_autre() && depistage.getDepistageAutres() != null) {
            DrogueActivity.start(this, depistage.getId(), sessionDepistage.getId(), mDeviceName, mDeviceAddress, false, mEmployeId);
        } else if (depistage.isAffiche_ecran_recap()) {
            RecapActivity.start(this, depistage.getId(), sessionDepistage.getId(), mDeviceName, mDeviceAddress, false, mEmployeId);
        } else if (depistage.isAffiche_signature_salarie()) {
            SignActivity.start(this, depistage.getId(), sessionDepistage.getId(), mDeviceName, mDeviceAddress, false, SignActivity.TYPE_SALARIE, mEmployeId);
        } else if (depistage.isAffiche_champ_temoin() && sessionDepistage.getNom_temoin() != null && sessionDepistage.getNom_temoin().length() > 0
                && sessionDepistage.getImageSignatureTemoin() == null) {
            SignActivity.start(this, depistage.getId(), sessionDepistage.getId(), mDeviceName, mDeviceAddress, false, SignActivity.TYPE_TEMOIN, mEmployeId);
        } else {
            // When the depistage is not unique, more persons can be tested in this session, so the
            // user chooses between a new person and closing the session.
            if (!depistage.is_unique()) {
                TextDialogTwoListenerFragment fragment = new TextDialogTwoListenerFragment(AlcoolActivity.this,
                        getString(R.string.new_test),
                        getString(R.string.start_new_test),
                        getString(R.string.yes),
                        getString(R.string.no),
                        new TextDialogTwoListenerFragment.OnTextDialogDoneListener() {
                            @Override
                            public void onYesDialogDone() {
                                if (!realm.isInTransaction()) {
                                    realm.beginTransaction();
                                }
                                sessionDepistage.setTestDone(true);
                                // Marks the current person done before a new Salarie is appended,
                                // so the next result written through last() goes to the new
                                // person.
                                sessionDepistage.getSalaries().last().setTestDone(true);
                                Salarie salarie = SalarieFactory.createNew(realm, depistage.getEntrepriseId(), sessionDepistage.getId());
                                sessionDepistage.getSalaries().add(salarie);
                                realm.insertOrUpdate(sessionDepistage);

                                // The depistage's current step goes back to 1 before the first
                                // screen of the next person opens.
                                depistage.setCurrentStep(1);
                                realm.insertOrUpdate(depistage);

                                realm.commitTransaction();
                                if (depistage.isAffiche_ecran_identification()) {
                                    // The device name is passed on only when the depistage uses
                                    // the breathalyser; the address is passed in every case.
                                    IdentificationActivity.start(AlcoolActivity.this, depistage.getId(), sessionDepistage.getId(), depistage.isTest_bactrack() ? mDeviceName : null, mDeviceAddress, true, mEmployeId);
                                } else if (depistage.isAffiche_ecran_information()) {
                                    InformationActivity.start(AlcoolActivity.this, depistage.getId(), sessionDepistage.getId(), depistage.isTest_bactrack() ? mDeviceName : null, mDeviceAddress, true, mEmployeId);
                                } else {
                                    if (depistage.isTest_bactrack()) {
                                        // Opens a new instance of this screen with clearTop for
                                        // the next person's test.
                                        AlcoolActivity.start(AlcoolActivity.this, depistage.getId(), sessionDepistage.getId(), mDeviceName, mDeviceAddress, true, mEmployeId);
                                    } else if (depistage.isTest_autre() && depistage.getDepistageAutres() != null) {
                                        DrogueActivity.start(AlcoolActivity.this, depistage.getId(), sessionDepistage.getId(), mDeviceName, mDeviceAddress, true, mEmployeId);
                                    }
                                }
                                AlcoolActivity.this.finish();
                            }

                            @Override
                            public void onNoDialogDone() {
                                // Choosing no ends the session exactly as a unique depistage does.
                                closeSession();
                            }
                        });
                fragment.show(getSupportFragmentManager(), "newTest");
            } else {
                closeSession();
            }
        }
    }

    /**
     * The end of the session: this person is done, the count of persons tested is shown, then the
     * session is uploaded (online) or the home screen opens.
     */
    private void closeSession() {
        // Same join-or-begin pattern as showResultat, committed before the dialog shows.
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        sessionDepistage.setTestDone(true);
        sessionDepistage.getSalaries().last().setTestDone(true);
        realm.insertOrUpdate(sessionDepistage);
        realm.commitTransaction();

        String message;

        // The count includes every person of the session, this one too: 1 gives the singular text,
        // 3 gives the plural text with 3.
        if (sessionDepistage.getSalaries().size() == 1) {
            message = getString(R.string.une_personnesdepistee);
        } else {
            message = getString(R.string.x_personnes_depistees, sessionDepistage.getSalaries().size());
        }

        TextDialogListenerFragment fragment = new TextDialogListenerFragment
                (AlcoolActivity.this,
                        getString(R.string.informations),
                        message,
                        getString(R.string.ok),
                        false,
                        new TextDialogListenerFragment.OnTextDialogDoneListener() {
                            @Override
                            public void onTextDialogDone() {
                                // Online, the service gets a list holding only this session's id
                                // and the overlay stays until activityReceiver hears the upload
                                // end; offline, the home screen opens at once.
                                if (FonctionClass.isNetworkAvailable(AlcoolActivity.this)) {
                                    Intent savingIntent = new Intent(AlcoolActivity.this, SaveSessionService.class);
                                    ArrayList<String> sessions = new ArrayList<>();
                                    sessions.add(sessionDepistage.getId());
                                    savingIntent.putStringArrayListExtra("sessions", sessions);
                                    startService(savingIntent);
                                    findViewById(R.id.progressFL).setVisibility(View.VISIBLE);
                                } else {
                                    MainChoiceActivity.start(AlcoolActivity.this, mDeviceName, mDeviceAddress, true);
                                    AlcoolActivity.this.finish();
                                }
                            }
                        });
        fragment.show(getSupportFragmentManager(), "information");
    }
}
