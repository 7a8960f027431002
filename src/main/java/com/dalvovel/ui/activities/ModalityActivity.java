/*
 * Shows a form for one screening session and hides its fields according to flags on the Depistage
 * record loaded from Realm. On validation it writes the entered values into the SessionDepistage
 * record and starts the next activity chosen by the same flags. The ids and optional device
 * details arrive as intent extras written by start and injected in onCreate. A GoogleApiClient is
 * connected in onStart and onResume and disconnected in onPause and onDestroy. It drives a chain
 * through onConnected, onRequestPermissionsResult and askLocationActivation that ends in location
 * updates filling lat and lon, and validation needs these whenever the place field is shown.
 */
package com.dalvovel.ui.activities;

import android.Manifest;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.f2prateek.dart.Dart;
import com.f2prateek.dart.InjectExtra;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.dalvovel.R;
import com.dalvovel.application.AppPreferenceManager;
import com.dalvovel.data.database.factory.GeopointFactory;
import com.dalvovel.data.database.model.Depistage;
import com.dalvovel.data.database.model.Employe;
import com.dalvovel.data.database.model.Geopoint;
import com.dalvovel.data.database.model.SessionDepistage;
import com.dalvovel.data.database.model.Terminal;
import com.dalvovel.ui.adapters.SalarieSpinnerAdapter;
import com.dalvovel.ui.fragments.TextDialogListenerFragment;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * Form collecting the screening session details (responsible, date, place,
 * site responsible, witness, alcohol and drug fields) before the next step.
 */

public class ModalityActivity extends BaseActivity implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener{

    /**
     * Extra keys; they must stay equal to the literal strings the generated injector reads, since
     * start writes under these names and Dart reads them back.
     */
    private static final String BUNDLE_IN_DEPISTAGE_ID = "ModalityActivity_BUNDLE_IN_DEPISTAGE_ID";
    private static final String BUNDLE_IN_SESSION_DEPISTAGE_ID = "ModalityActivity_BUNDLE_IN_SESSION_DEPISTAGE_ID";
    private static final String BUNDLE_IN_DEVICE_NAME = "ModalityActivity_BUNDLE_IN_DEVICE_NAME";
    private static final String BUNDLE_IN_DEVICE_ADDRESS = "ModalityActivity_BUNDLE_IN_DEVICE_ADDRESS";

    /**
     * Latest coordinates as decimal strings, written by onLocationChanged and by the
     * last-known-location reads; while they are null, validation with a shown place field fails
     * with the geolocation message.
     */
    String lat,lon;

    @InjectExtra(BUNDLE_IN_DEPISTAGE_ID)
    String mDepistageId;
    @InjectExtra(BUNDLE_IN_SESSION_DEPISTAGE_ID)
    String mSessionDepistageId;
    /**
     * Optional extra: the injector skips it when absent, so it can be null, and it is forwarded as
     * is to the next activity.
     */
    @Nullable
    @InjectExtra(BUNDLE_IN_DEVICE_NAME)
    String mDeviceName;
    @Nullable
    @InjectExtra(BUNDLE_IN_DEVICE_ADDRESS)
    String mDeviceAddress;

    @BindView(R.id.validerB)
    Button validerB;
    @BindView(R.id.temoinET)
    EditText temoinET;
    @BindView(R.id.temoinTV)
    TextView temoinTV;
    @BindView(R.id.temoinLL)
    LinearLayout temoinLL;
    @BindView(R.id.placeET)
    EditText placeET;
    @BindView(R.id.placeTV)
    TextView placeTV;
    @BindView(R.id.placeLL)
    LinearLayout placeLL;
    @BindView(R.id.dateET)
    EditText dateET;
    @BindView(R.id.dateTV)
    TextView dateTV;
    @BindView(R.id.dateLL)
    LinearLayout dateLL;
    @BindView(R.id.responsableTextET)
    EditText responsableTextET;
    @BindView(R.id.responsableTextTV)
    TextView responsableTextTV;
    @BindView(R.id.responsableTextLL)
    LinearLayout responsableTextLL;
    @BindView(R.id.responsableSiteET)
    EditText responsableSiteET;
    @BindView(R.id.responsableSiteTV)
    TextView responsableSiteTV;
    @BindView(R.id.responsableSiteLL)
    LinearLayout responsableSiteLL;
    @BindView(R.id.depistageAlcoolET)
    EditText depistageAlcoolET;
    @BindView(R.id.depistageAlcoolTV)
    TextView depistageAlcoolTV;
    @BindView(R.id.depistageAlcoolLL)
    LinearLayout depistageAlcoolLL;
    @BindView(R.id.depistageDrogueET)
    EditText depistageDrogueET;
    @BindView(R.id.depistageDrogueTV)
    TextView depistageDrogueTV;
    @BindView(R.id.depistageDrogueLL)
    LinearLayout depistageDrogueLL;
    @BindView(R.id.titreDepistageTV)
    TextView titreDepistageTV;

    @BindView(R.id.activityModality_salarieSpinner)
    Spinner mSalarieSpinner;
    @BindView(R.id.activityModality_salarieViewGroup)
    ViewGroup mSalarieViewGroup;

    private SalarieSpinnerAdapter mSalarieSpinnerAdapter;

    /**
     * Opened in onCreate only when both ids are non-null and closed in onDestroy; depistage and
     * sessionDepistage are queried from this instance and are used by the click handler.
     */
    Realm realm;
    Depistage depistage;
    SessionDepistage sessionDepistage;

    Location mLastLocation;
    private GoogleApiClient mGoogleApiClient;
    private LocationRequest mLocationRequest;

    /**
     * Cleared in onCreate when the place field is hidden; onConnected then skips the whole
     * permission and location settings chain.
     */
    boolean isLocNeeded=true;

    /**
     * Packs the ids and device details under the extra keys. With clearTop, setFlags replaces the
     * intent's flags with FLAG_ACTIVITY_CLEAR_TOP, so an existing instance in the task comes
     * forward and the activities above it are finished.
     */
    public static void start(AppCompatActivity activity, String depistageId, String sessionDepistageId,
                             String deviceName, String deviceAddress, boolean clearTop){
        Intent intent = new Intent(activity.getApplicationContext(), ModalityActivity.class);
        intent.putExtra(BUNDLE_IN_DEPISTAGE_ID, depistageId);
        intent.putExtra(BUNDLE_IN_SESSION_DEPISTAGE_ID, sessionDepistageId);
        intent.putExtra(BUNDLE_IN_DEVICE_NAME, deviceName);
        intent.putExtra(BUNDLE_IN_DEVICE_ADDRESS, deviceAddress);
        if (clearTop) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
       activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modality);
        // Views must be bound and extras injected before anything below reads them; injection
        // throws if either id extra is missing.
        ButterKnife.bind(this);
        Dart.inject(this);

        // The client is only built here; it is connected in onStart, after this method returns, so
        // isLocNeeded already has its final value when onConnected runs.
        buildGoogleApiClient();

        mSalarieSpinnerAdapter = new SalarieSpinnerAdapter(getApplicationContext());
        mSalarieSpinner.setAdapter(mSalarieSpinnerAdapter);

        // Bold goes to the title and the validate button, regular to every label and input.
        Typeface boldTypeface = Typeface.createFromAsset(getAssets(), "OpenSans-Bold.ttf");
        Typeface regularTypeface = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
        Typeface.createFromAsset(getAssets(), "OpenSans-Light.ttf");

        titreDepistageTV.setTypeface(boldTypeface);
        responsableTextTV.setTypeface(regularTypeface);
        responsableTextET.setTypeface(regularTypeface);
        dateTV.setTypeface(regularTypeface);
        dateET.setTypeface(regularTypeface);
        placeTV.setTypeface(regularTypeface);
        placeET.setTypeface(regularTypeface);
        responsableSiteTV.setTypeface(regularTypeface);
        responsableSiteET.setTypeface(regularTypeface);
        temoinTV.setTypeface(regularTypeface);
        temoinET.setTypeface(regularTypeface);
        depistageAlcoolTV.setTypeface(regularTypeface);
        depistageAlcoolET.setTypeface(regularTypeface);
        depistageDrogueTV.setTypeface(regularTypeface);
        depistageDrogueET.setTypeface(regularTypeface);
        validerB.setTypeface(boldTypeface);

        // If either id is null, no realm is opened and no record is loaded.
        if(mSessionDepistageId!=null && mDepistageId!=null) {
            realm = Realm.getDefaultInstance();

            depistage = realm.where(Depistage.class)
                    .equalTo("id", mDepistageId)
                    .findFirst();
            sessionDepistage = realm.where(SessionDepistage.class)
                    .equalTo("id", mSessionDepistageId)
                    .findFirst();
            // be sure the model exists
            if(depistage != null) {
                // With this flag on, the employee spinner is filled from the company of the
                // terminal saved in preferences. If that terminal or its company is not found, the
                // spinner group keeps its layout visibility.
                if(depistage.isReconnaissance_faciale()) {
                    String terminalId = AppPreferenceManager.getInstance().getCurrentTerminal();
                    Terminal terminal = realm.where(Terminal.class)
                            .equalTo("id",terminalId)
                            .findFirst();
                    if ((terminal != null) && (terminal.getEntreprise() != null)){
                        List<Employe> employes = terminal.getEntreprise().getEmployes();
                        // copyFromRealm gives the adapter detached copies, so the list it holds
                        // does not depend on the realm staying open.
                        List<Employe> unmanagedEmployees = realm.copyFromRealm(employes);
                        mSalarieSpinnerAdapter.updateDataAndNotify(unmanagedEmployees);
                        mSalarieViewGroup.setVisibility(View.VISIBLE);
                    }
                }else{
                    mSalarieViewGroup.setVisibility(View.GONE);
                }
                if(!depistage.isAffiche_champ_responsable_test()) {
                    responsableTextLL.setVisibility(View.GONE);
                }
                if(!depistage.isAffiche_champ_date()) {
                    dateLL.setVisibility(View.GONE);
                }else{
                    // prefill with the date of the day
                    Calendar mcurrentTime = Calendar.getInstance();
                    // Day, abbreviated month and year in the default locale; this exact text is
                    // what validation stores as the session date.
                    SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
                    String currentDateTime = sdf.format(mcurrentTime.getTime());
                    dateET.setText(currentDateTime);
                }
                // Hiding the place field also turns off the location request, since no coordinates
                // will be needed.
                if(!depistage.isAffiche_champ_lieu()) {
                    placeLL.setVisibility(View.GONE);
                    // do not ask GPS then
                    isLocNeeded= false;
                }
                if(!depistage.isAffiche_champ_responsable_site()) {
                    responsableSiteLL.setVisibility(View.GONE);
                }
                if(!depistage.isAffiche_champ_temoin()) {
                    temoinLL.setVisibility(View.GONE);
                }
                if(!depistage.isAffiche_champ_alcool()) {
                    depistageAlcoolLL.setVisibility(View.GONE);
                }else{
                    // For a non-bactrack session the shown alcohol field starts empty, so
                    // validation refuses it until the user types a value.
                    if(!depistage.isTest_bactrack()) {
                        depistageAlcoolET.setText("");
                    }
                }
                // A hidden drug field still gets the text none, but validation reads it only when
                // the field is shown. A shown field starts at oui and so passes the empty check
                // unless the user clears it.
                if(!depistage.isAffiche_champ_drogue()) {
                    depistageDrogueET.setText("none");
                    depistageDrogueLL.setVisibility(View.GONE);
                }else{
                    depistageDrogueET.setText("oui");
                }
            }
        }
    }

    /**
     * Both views are routed here, but only the validerB case has a body, so a tap on dateET has no
     * effect in this method.
     */
    @OnClick({R.id.validerB, R.id.dateET})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.validerB:
                // Re-applies the hide rules from onCreate; an empty shown date is refilled with
                // today's date, so the date stored below is never an empty string.
                if(!depistage.isAffiche_champ_responsable_test()) {
                    responsableTextLL.setVisibility(View.GONE);
                }
                if(!depistage.isAffiche_champ_date()) {
                    dateLL.setVisibility(View.GONE);
                }else if(dateET.getText().toString().equals("")) {
                    // prefill with the date of the day
                    Calendar mcurrentTime = Calendar.getInstance();
                    SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
                    String currentDateTime = sdf.format(mcurrentTime.getTime());
                    dateET.setText(currentDateTime);
                }
                if(!depistage.isAffiche_champ_lieu()) {
                    placeLL.setVisibility(View.GONE);
                }
                if(!depistage.isAffiche_champ_responsable_site()) {
                    responsableSiteLL.setVisibility(View.GONE);
                }
                if(!depistage.isAffiche_champ_temoin()) {
                    temoinLL.setVisibility(View.GONE);
                }
                if(!depistage.isAffiche_champ_alcool()) {
                    depistageAlcoolLL.setVisibility(View.GONE);
                }
                if(!depistage.isAffiche_champ_drogue()) {
                    depistageDrogueLL.setVisibility(View.GONE);
                }
                // champsNonRemplis becomes true when any required shown field is empty.
                // champsGeolocContrRemplis becomes true when coordinates are available or the
                // place is not needed. The write is kept only when they end as false and true.
                Boolean champsNonRemplis = false;
                Boolean champsGeolocContrRemplis = false;
                // Every setter below must run inside a write transaction; the commit or cancel at
                // the end closes it on each path.
                if(!realm.isInTransaction()) {
                    realm.beginTransaction();
                }

                // Responsible, site responsible, alcohol and drug fields are required when shown.
                // The date and witness are stored as they are, so an empty witness name is
                // accepted.
                if(depistage.isAffiche_champ_responsable_test()){
                    if (!responsableTextET.getText().toString().equals("")) {
                        sessionDepistage.setResponsable_test(responsableTextET.getText().toString());
                    }else{
                        champsNonRemplis=true;
                    }
                }
                if(depistage.isAffiche_champ_date()){
                    sessionDepistage.setDate(dateET.getText().toString());
                }
                if(depistage.isAffiche_champ_lieu()){
                    // lat and lon were produced by String.valueOf on doubles, so parseDouble reads
                    // them back exactly. For example, lat "48.5" becomes 48.5 and is stored both
                    // in the Geopoint and in the session's own lat field.
                    if ((lat!=null)&&(lon!=null)) {
                        double dLat = Double.parseDouble(lat);
                        double dLng = Double.parseDouble(lon);
                        // The Geopoint comes from GeopointFactory with this realm, inside the open
                        // transaction, so a later cancel drops it along with the other changes.
                        Geopoint geopoint = GeopointFactory.createNew(realm, dLat, dLng);
                        sessionDepistage.setLieu(geopoint);
                        sessionDepistage.setLat(dLat);
                        sessionDepistage.setLng(dLng);
                        champsGeolocContrRemplis=true;
                    }
                }else{
                    // no place required, nothing to geolocate
                    champsGeolocContrRemplis = true;
                }
                if(depistage.isAffiche_champ_responsable_site()){
                    if (!responsableSiteET.getText().toString().equals("")) {
                        sessionDepistage.setResponsable_site(responsableSiteET.getText().toString());
                    }else{
                        champsNonRemplis=true;
                    }
                }
                if(depistage.isAffiche_champ_temoin()){
                    sessionDepistage.setNom_temoin(temoinET.getText().toString());
                }
                if(depistage.isAffiche_champ_alcool()){
                    if (!depistageAlcoolET.getText().toString().equals("")) {
                        sessionDepistage.setDespitage_alcool(depistageAlcoolET.getText().toString());
                    }else{
                        champsNonRemplis=true;
                    }
                }
                if(depistage.isAffiche_champ_drogue()){
                    if (!depistageDrogueET.getText().toString().equals("")) {
                        sessionDepistage.setDespitage_drogue(depistageDrogueET.getText().toString());
                    }else{
                        champsNonRemplis=true;
                    }
                }

                // On success the session is committed before navigation. On any failure the
                // transaction is cancelled, which discards every value set above, including those
                // from fields that were filled.
                if(!champsNonRemplis && champsGeolocContrRemplis) {
                    realm.insertOrUpdate(sessionDepistage);
                    realm.commitTransaction();
                    // employeId stays null unless the face-recognition flag is on and the adapter
                    // returns an item for the spinner's selected position.
                    String employeId = null;
                    if(depistage.isReconnaissance_faciale()) {
                        int position = mSalarieSpinner.getSelectedItemPosition();
                        Employe item = mSalarieSpinnerAdapter.getDataItem(position);
                        if(item != null) {
                            employeId = item.getId();
                        }
                    }
                    // The next screen is chosen in priority order: signature, identification with
                    // true, information (the same activity with false), the alcohol test for
                    // bactrack sessions, then the drug test. The first three pass the device name
                    // only for bactrack sessions. If no case applies, nothing is started and the
                    // form stays open after the commit.
                    if(depistage.isAffiche_signature_responsable()) {
                        SignActivity.start(this, depistage.getId(), sessionDepistage.getId(),
                                depistage.isTest_bactrack() ? mDeviceName : null, mDeviceAddress, false, SignActivity.TYPE_RESPONSABLE, employeId);
                    } else if(depistage.isAffiche_ecran_identification()) {
                        IdentificationActivity.start(this, depistage.getId(), sessionDepistage.getId(),
                                depistage.isTest_bactrack() ? mDeviceName : null, mDeviceAddress, true, employeId);
                    } else if(depistage.isAffiche_ecran_information()) {
                        IdentificationActivity.start(this, depistage.getId(), sessionDepistage.getId(),
                                depistage.isTest_bactrack() ? mDeviceName : null, mDeviceAddress, false, employeId);
                    } else {
                        if (depistage.isTest_bactrack()){
                            AlcoolActivity.start(this, depistage.getId(), sessionDepistage.getId(),
                                    mDeviceName, mDeviceAddress, false,employeId);
                        } else {
                            // The drug screen needs both the test_autre flag and a non-null list
                            // from getDepistageAutres.
                            if(depistage.isTest_autre() && (depistage.getDepistageAutres() != null)) {
                                DrogueActivity.start(this, depistage.getId(),
                                        sessionDepistage.getId(), mDeviceName, mDeviceAddress, false,employeId);
                            }
                        }
                    }
                }else{
                    // When both checks fail, the empty-fields message is the one shown.
                    realm.cancelTransaction();
                    if(champsNonRemplis){
                        TextDialogListenerFragment attention = new TextDialogListenerFragment(ModalityActivity.this,
                                getString(R.string.attention), getString(R.string.champs_non_remplis) ,
                                getString(R.string.ok),null);
                        attention.show(getSupportFragmentManager(), "attention");
                    }
                    else{
                        TextDialogListenerFragment attention = new TextDialogListenerFragment(ModalityActivity.this,
                                getString(R.string.attention), getString(R.string.champs_geoloc_remplis) ,
                                getString(R.string.ok),null);
                        attention.show(getSupportFragmentManager(), "attention");
                    }
                }
                break;
        }
    }
    @Override
    public void onConnected(Bundle connectionHint) {
        // Builds a high-accuracy request with a 100 ms interval. On Android M and above it asks
        // for fine location first (code 100), then coarse (code 101), one per call. Only when both
        // are granted, or below M where permissions are granted at install, does it go on to the
        // settings check.
        if(isLocNeeded) {
            mLocationRequest = LocationRequest.create();
            mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            mLocationRequest.setInterval(100);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (this.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) !=
                        PackageManager.PERMISSION_GRANTED) {
                    // The user's answer arrives in onRequestPermissionsResult under the code
                    // passed here.
                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 100);
                } else if (this.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) !=
                        PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 101);
                }
                else
                {
                    askLocationActivation();
                }
            } else {
                askLocationActivation();
            }
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            switch (requestCode) {
                case 100:
                case 101:
                    if (this.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) !=
                            PackageManager.PERMISSION_GRANTED)
                       {
                        return;
                    } else if (this.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) !=
                            PackageManager.PERMISSION_GRANTED)
                    {
                        return;
                    }
                    if((this.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) ==
                            PackageManager.PERMISSION_GRANTED) && (this.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) ==
                            PackageManager.PERMISSION_GRANTED)) {
                        askLocationActivation();
                    }

                    break;

            }
        }

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent requestData) {
        super.onActivityResult(requestCode, resultCode, requestData);
        LocationSettingsStates.fromIntent(requestData);
        // Code 1000 is the one askLocationActivation passes to startResolutionForResult, so this
        // branch runs after the user answers the location settings dialog.
        switch (requestCode) {
            // Check for the integer request code originally supplied to startResolutionForResult().
            case 1000:
                switch (resultCode) {
                    case RESULT_OK:
                        // Application can now request location updates.
                        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        // With a connected client, updates start and the last known location fills
                        // lat and lon at once. Otherwise a new client is built and connected, and
                        // its onConnected runs the chain again.
                        if(mGoogleApiClient!=null && mGoogleApiClient.isConnected()) {
                            LocationServices.FusedLocationApi
                                    .requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
                            mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
                            if(mLastLocation != null) {
                                lat = String.valueOf(mLastLocation.getLatitude());
                                lon = String.valueOf(mLastLocation.getLongitude());
                            }
                        }else{
                            // This client registers the same callbacks as the one from
                            // buildGoogleApiClient.
                            mGoogleApiClient = new GoogleApiClient.Builder(this)
                                    .addApi(LocationServices.API)
                                    .addConnectionCallbacks(this)
                                    .addOnConnectionFailedListener(this).build();
                            mGoogleApiClient.connect();
                        }
                        // lat and lon can still be null here if no location was cached or the
                        // client was just rebuilt.
                        Log.d("GEOLOC DATA","lat is " + lat + " and long "+ lon);
                        break;
                    case RESULT_CANCELED:
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    void askLocationActivation() {
        // With no client, one is built and connected and onConnected calls back later. With a
        // client, the device settings are checked against mLocationRequest, which onConnected sets
        // before calling this.
        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this).build();
            mGoogleApiClient.connect();
        }
        else
        {
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                    .addLocationRequest(mLocationRequest)
                    .setAlwaysShow(true);
            PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient,
                    builder.build());
            // call this for the location loading, if already activated
            result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
                @Override
                public void onResult(LocationSettingsResult locationSettingsResult)
                {
                    final Status status = locationSettingsResult.getStatus();
                    locationSettingsResult.getLocationSettingsStates();
                    // SUCCESS starts updates and reads the last known location.
                    // RESOLUTION_REQUIRED shows the system dialog, whose answer comes back to
                    // onActivityResult with code 1000. Any other status ends the switch with no
                    // action.
                    switch (status.getStatusCode()) {
                        case CommonStatusCodes.SUCCESS:
                            // As in onActivityResult, this returns only when both permissions are
                            // denied.
                            if (ActivityCompat.checkSelfPermission(ModalityActivity.this,
                                    Manifest.permission.ACCESS_FINE_LOCATION) !=
                                    PackageManager.PERMISSION_GRANTED
                                    && ActivityCompat.checkSelfPermission(ModalityActivity.this,
                                    Manifest.permission.ACCESS_COARSE_LOCATION) !=
                                    PackageManager.PERMISSION_GRANTED) {
                                return;
                            }
                            LocationServices.FusedLocationApi
                                    .requestLocationUpdates(mGoogleApiClient, mLocationRequest,
                                            ModalityActivity.this);
                            mLastLocation = LocationServices.FusedLocationApi
                                    .getLastLocation(mGoogleApiClient);
                            // getLastLocation can return null when no fix is cached; lat and lon
                            // then wait for onLocationChanged.
                            if(mLastLocation != null) {
                                lat = String.valueOf(mLastLocation.getLatitude());
                                lon = String.valueOf(mLastLocation.getLongitude());
                            }
                            break;
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            // If the dialog cannot be launched, lat and lon stay unset, and
                            // validation with a shown place field keeps reporting missing
                            // coordinates.
                            try {
                                // Show the dialog by calling startResolutionForResult(), and check the result in onActivityResult().
                                status.startResolutionForResult(ModalityActivity.this, 1000);
                            } catch (IntentSender.SendIntentException e) {
                                // Ignore the error.
                            }
                            break;
                    }
                }
            });
        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onLocationChanged(Location location) {
        // Each update overwrites both coordinates and shows them as lat,lon, for example
        // "48.5,2.25". Validation reads lat and lon, not this text.
        lat = String.valueOf(location.getLatitude());
        lon = String.valueOf(location.getLongitude());
        placeET.setText(lat + "," + lon);

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Replaces the client with a fresh, unconnected one; it is connected by the next onStart
        // or onResume.
        buildGoogleApiClient();
    }
    synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }
    @Override
    protected void onStart() {
        super.onStart();
        // onStart and onResume both connect, and onPause and onDestroy both disconnect, so the
        // client is connected only while the activity is in the foreground.
        mGoogleApiClient.connect();

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mGoogleApiClient.disconnect();
        // realm is null when onCreate skipped opening it, so it is closed only if it was opened;
        // depistage and sessionDepistage were queried from it.
        if (realm != null) {
            realm.close();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        mGoogleApiClient.connect();
    }
    @Override
    protected void onPause() {
        super.onPause();
        mGoogleApiClient.disconnect();

    }
}
