/*
 * Shows an identification form built at runtime from the fields of a Depistage record, stores the
 * answers for the last Salarie of a SessionDepistage in Realm, and then opens the next screen.
 * onCreate inflates one row per displayed Champs into containerLL and tags each input view with
 * the field id. onClick, bound to validerB, reads those tags back to validate the form, upsert
 * SessionChampReponse records and set the full name, all inside one Realm transaction. Pain
 * answers come back from DouleurActivity through onActivityResult and wait in the douleurs map
 * until submission. Alongside this, a GoogleApiClient connected in onStart and onResume asks for
 * location permission and settings and keeps lat and lon current for the session's position.
 */
package com.dalvovel.ui.activities;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.telderen.utils.DialogUtils;
import com.f2prateek.dart.Dart;
import com.f2prateek.dart.InjectExtra;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.dalvovel.R;
import com.dalvovel.data.database.factory.GeopointFactory;
import com.dalvovel.data.database.factory.SalarieFactory;
import com.dalvovel.data.database.factory.SessionChampReponseFactory;
import com.dalvovel.data.database.model.Champs;
import com.dalvovel.data.database.model.Depistage;
import com.dalvovel.data.database.model.Geopoint;
import com.dalvovel.data.database.model.Poste;
import com.dalvovel.data.database.model.Salarie;
import com.dalvovel.data.database.model.SessionChampReponse;
import com.dalvovel.data.database.model.SessionDepistage;
import com.dalvovel.ui.adapters.SpinnerAdapter;
import com.dalvovel.ui.fragments.TextDialogListenerFragment;
import com.dalvovel.ui.fragments.TextDialogTwoListenerFragment;
import com.dalvovel.utils.FonctionClass;
import com.dalvovel.utils.SaveSessionService;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as its own location client: it receives the GoogleApiClient connection callbacks and the
 * fused location updates, and those only write the lat and lon fields that onClick reads.
 */
public class IdentificationActivity extends BaseActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener {
    /**
     * Holds one inflated row per displayed field, in the order of depistage.getChamps();
     * onActivityResult and onClick walk its children by index and tell row kinds apart by which
     * child view id each row contains.
     */
    @BindView(R.id.containerLL)
    LinearLayout containerLL;


    @BindView(R.id.validerB)
    Button validerB;


    private static final String BUNDLE_IN_DEPISTAGE_ID = "IdentificationActivity_BUNDLE_IN_DEPISTAGE_ID";
    private static final String BUNDLE_IN_SESSION_DEPISTAGE_ID = "IdentificationActivity_BUNDLE_IN_SESSION_DEPISTAGE_ID";
    private static final String BUNDLE_IN_DEVICE_NAME = "IdentificationActivity_BUNDLE_IN_DEVICE_NAME";
    private static final String BUNDLE_IN_DEVICE_ADDRESS = "IdentificationActivity_BUNDLE_IN_DEVICE_ADDRESS";
    private static final String BUNDLE_IN_EMPLOYE_ID = "IdentificationActivity_BUNDLE_IN_EMPLOYE_ID";


    @BindView(R.id.titleTV)
    TextView titleTV;


    @InjectExtra(BUNDLE_IN_DEPISTAGE_ID)
    String mDepistageId;
    @InjectExtra(BUNDLE_IN_SESSION_DEPISTAGE_ID)
    String mSessionDepistageId;
    /**
     * The three nullable extras are never used here except to be forwarded when another activity
     * is started.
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
    /**
     * Opened in onCreate only when both id extras are present, and closed in onDestroy; depistage,
     * sessionDepistage and every record written in onClick belong to this instance.
     */
    Realm realm;
    /**
     * Shown at the start of onClick and dismissed at its end, so it only covers the synchronous
     * part of a submission.
     */
    MaterialDialog mProgressDialog;

    /**
     * Builds the intent from the application context and launches it from startingActivity. With
     * showNewTest true, FLAG_ACTIVITY_CLEAR_TOP is set so that activities above an existing
     * IdentificationActivity in the task are cleared; the new-test path in onClick passes true
     * when it reopens this screen for the next employee.
     */
    public static void start(AppCompatActivity startingActivity, String depistageId, String sessionDepistageId, String deviceName, String deviceAddress, boolean showNewTest, String employeId) {
        Intent intent = new Intent(startingActivity.getApplicationContext(), IdentificationActivity.class);
        intent.putExtra(BUNDLE_IN_DEPISTAGE_ID, depistageId);
        intent.putExtra(BUNDLE_IN_SESSION_DEPISTAGE_ID, sessionDepistageId);
        intent.putExtra(BUNDLE_IN_DEVICE_NAME, deviceName);
        intent.putExtra(BUNDLE_IN_DEVICE_ADDRESS, deviceAddress);
        intent.putExtra(BUNDLE_IN_EMPLOYE_ID, employeId);
        if (showNewTest) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        startingActivity.startActivity(intent);
    }

    HashMap<String, String> mapIds;
    /**
     * Both are looked up once in onCreate and reused by onClick and the dialog callbacks, so their
     * getters read the stored state at the time of each call.
     */
    Depistage depistage;
    SessionDepistage sessionDepistage;
    /**
     * Set true by the first tap on a multiple-choice row; the shared picker listener only copies a
     * selection into its row once this is set.
     */
    boolean isActive = false;
    /**
     * Latitude and longitude kept as strings; written by onLocationChanged and the
     * last-known-location reads, parsed back to double in onClick, and left null until some
     * location arrives, in which case no position is saved.
     */
    String lat;
    String lon;
    private GoogleApiClient mGoogleApiClient;
    Location mLastLocation;
    /**
     * Maps a pain field id to the answer returned by DouleurActivity; it is created on the first
     * non-empty answer, so it stays null if none was given.
     */
    Map<String, String> douleurs;

    /**
     * ButterKnife must bind the views and Dart must inject the extras before anything reads
     * titleTV, validerB or the id fields. If either id extra is missing, only the static layout
     * shows and realm stays null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identification);
        ButterKnife.bind(this);
        Dart.inject(this);
        mapIds = new HashMap<>();
        // Bold goes to the title and the button, regular to every field label and text input
        // created below.
        Typeface bold = Typeface.createFromAsset(getAssets(), "OpenSans-Bold.ttf");
        Typeface regular = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
        Typeface.createFromAsset(getAssets(), "OpenSans-Light.ttf");
        titleTV.setTypeface(bold);
        validerB.setTypeface(bold);

        // Both ids are needed: the form comes from the Depistage, and the answers go to the
        // SessionDepistage.
        if (mSessionDepistageId != null && mDepistageId != null) {
            realm = Realm.getDefaultInstance();
            depistage = realm.where(Depistage.class).equalTo("id", mDepistageId).findFirst();
            sessionDepistage = realm.where(SessionDepistage.class).equalTo("id", mSessionDepistageId).findFirst();
            ((ImageView) findViewById(R.id.headerIV)).setImageResource(FonctionClass.getBarreEtape(depistage, this));
            // Without a Depistage or its field list, only the header image is set and no rows are
            // added.
            if (depistage != null && depistage.getChamps() != null) {
                titleTV.setText(depistage.getTitre_ecran_identification());
                final LayoutInflater layoutInflater = LayoutInflater.from(this);

                View chamView;

                // Rows are added in the list order of getChamps(); each input view's tag is set to
                // the Champs id, which is the only link onClick and onActivityResult have back to
                // the field definition.
                for (final Champs champs : depistage.getChamps()
                ) {
                    FonctionClass.logDebug("champ", "champType:" + champs.getType());
                    // Fields flagged as not displayed get no row, so they are neither validated
                    // nor answered on submit.
                    if (champs.isAffiche()) {
                        // Text fields take one of three forms: a spinner of all Poste names when
                        // is_poste is set, a tap-to-pick row when is_multiple has at least one
                        // value, and a plain EditText otherwise.
                        if (champs.getType().equalsIgnoreCase(Champs.TYPE_TEXT)) {
                            if (champs.isIs_poste()) {
                                FonctionClass.logDebug("poste", "IS POSTE:");
                                chamView = layoutInflater.inflate(R.layout.identification_field_spinner, null);
                                ((TextView) chamView.findViewById(R.id.fieldTV)).setTypeface(regular);
                                ((TextView) chamView.findViewById(R.id.fieldTV)).setText(champs.getTexte());
                                // Every Poste stored in Realm is offered, sorted by nom; the query
                                // is not narrowed to this Depistage.
                                RealmResults<Poste> postesResult = realm.where(Poste.class).findAll().sort("nom");
                                FonctionClass.logDebug("poste", "NBPOSTE:" + postesResult.size());
                                // With no Poste at all, the spinner row is still added further
                                // down, but it gets no adapter and no tag.
                                if (postesResult != null && postesResult.size() > 0) {
                                    // Slot 0 is a blank entry and the names fill slots 1 to n, so
                                    // a spinner position i maps to postesTab[i]; for example, two
                                    // postes sorted as Agent and Chef give {"", "Agent", "Chef"}.
                                    final String[] postesTab = new String[postesResult.size() + 1];
                                    postesTab[0] = "";
                                    for (int i = 0; i < postesResult.size(); i++
                                            ) {
                                        postesTab[i + 1] = postesResult.get(i).getNom();
                                    }
                                    // This tag on fieldValueSP is what the save loop in onClick
                                    // uses to find the field for this row.
                                    chamView.findViewById(R.id.fieldValueSP).setTag(champs.getId());
                                    Spinner spinner = (Spinner) chamView.findViewById(R.id.fieldValueSP);
                                    SpinnerAdapter spinnerAdapter = new SpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item,
                                            postesTab);
                                    spinner.setAdapter(spinnerAdapter);
                                    // The listener only logs; the chosen name is read later
                                    // through getSelectedItem in onClick.
                                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                        @Override
                                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                            FonctionClass.logDebug("poste", "onItemSelected:" + postesTab[i]);
                                        }

                                        @Override
                                        public void onNothingSelected(AdapterView<?> adapterView) {
                                            FonctionClass.logDebug("poste", "NOTHING:");

                                        }
                                    });
                                }
                            } else {
                                // A multiple field with no values falls through to a plain text
                                // input.
                                if (champs.isIs_multiple() && champs.getChampMultipleValues() != null
                                        && champs.getChampMultipleValues().size() > 0) {
                                    chamView = layoutInflater.inflate(R.layout.identification_field_tv, null);
                                    ((TextView) chamView.findViewById(R.id.fieldTV)).setTypeface(regular);
                                    ((TextView) chamView.findViewById(R.id.fieldTV)).setText(champs.getTexte());
                                    // The tag on the value TextView ties the row to its field, and
                                    // the text shown in it is the answer that gets stored.
                                    chamView.findViewById(R.id.fieldValueTV).setTag(champs.getId());
                                    // Same layout as the poste list, with a blank at index 0 and
                                    // then the values sorted by nom; values Oui and Non give {"",
                                    // "Non", "Oui"}. The sort runs again on each pass of the loop,
                                    // each time over the full set.
                                    final String[] champTab = new String[champs.getChampMultipleValues().size() + 1];
                                    champTab[0] = "";
                                    for (int i = 0; i < champs.getChampMultipleValues().size(); i++
                                            ) {
                                        champTab[i + 1] = champs.getChampMultipleValues().sort("nom").get(i).getNom();
                                    }

                                    // Final copy of the row, so the click listener can write into
                                    // its value view after chamView has moved on to later rows.
                                    final View viewChamp = chamView;
                                    // A tap reuses one spinner from the activity layout, posteSP,
                                    // for every multiple-choice row. Each tap swaps in this row's
                                    // values and a listener that writes into this row, then opens
                                    // the dropdown with performClick.
                                    chamView.findViewById(R.id.fieldValueTV).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Spinner selSp = (Spinner) findViewById(R.id.posteSP);
                                            selSp.setAdapter(new ArrayAdapter<String>(IdentificationActivity.this, android.R.layout.simple_spinner_dropdown_item,
                                                    champTab));
                                            selSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                @Override
                                                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                                    FonctionClass.logDebug("poste", "onItemSelected:" + champTab[i]);
                                                    // Choosing the blank entry at index 0 writes an
                                                    // empty text, which onClick then treats as unfilled.
                                                    if (isActive) {
                                                        ((TextView) viewChamp.findViewById(R.id.fieldValueTV)).setText(champTab[i]);
                                                    }
                                                }

                                                @Override
                                                public void onNothingSelected(AdapterView<?> adapterView) {
                                                    FonctionClass.logDebug("poste", "NOTHING:");

                                                }
                                            });
                                            // Set before performClick so that the selection made
                                            // from the dropdown is written back to the row.
                                            isActive = true;
                                            selSp.performClick();
                                        }
                                    });
                                } else {
                                    FonctionClass.logDebug("poste", "NOT POSTE:");
                                    // Plain input: the tag sits on the EditText itself, and
                                    // onClick recognises these rows by fieldET.
                                    chamView = layoutInflater.inflate(R.layout.identification_field_text, null);
                                    ((TextView) chamView.findViewById(R.id.fieldTV)).setTypeface(regular);
                                    ((TextView) chamView.findViewById(R.id.fieldTV)).setText(champs.getTexte());
                                    ((EditText) chamView.findViewById(R.id.fieldET)).setTypeface(regular);
                                    ((EditText) chamView.findViewById(R.id.fieldET)).setTag(champs.getId());
                                }
                            }

                            // Each text-type branch above assigns chamView before this single add.
                            containerLL.addView(chamView);
                        } else if (champs.getType().equalsIgnoreCase(Champs.TYPE_ON_OFF)) {
                            // The tag goes on the switch, whose checked state is saved as YES or
                            // NO.
                            chamView = layoutInflater.inflate(R.layout.identification_field_onoff, null);
                            ((TextView) chamView.findViewById(R.id.fieldTV)).setTypeface(regular);
                            ((TextView) chamView.findViewById(R.id.fieldTV)).setText(champs.getTexte());
                            chamView.findViewById(R.id.switchB).setTag(champs.getId());
                            containerLL.addView(chamView);
                        } else if (champs.getType().equalsIgnoreCase(Champs.TYPE_PAIN)) {
                            // Pain fields reuse the tap-to-pick layout, but a tap opens
                            // DouleurActivity instead of the spinner; the row text only changes
                            // when a non-empty answer comes back.
                            chamView = layoutInflater.inflate(R.layout.identification_field_tv, null);
                            ((TextView) chamView.findViewById(R.id.fieldTV)).setTypeface(regular);
                            ((TextView) chamView.findViewById(R.id.fieldTV)).setText(champs.getTexte());
                            chamView.findViewById(R.id.fieldValueTV).setTag(champs.getId());
                            // Copied to a final local so the click listener can use the field id.
                            final String champId = champs.getId();
                            chamView.findViewById(R.id.fieldValueTV).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // DouleurActivity gets the ids of the screening, the session
                                    // and the field, and must return the field id as champId so
                                    // that onActivityResult can find the matching row.
                                    Intent douleurIntent = new Intent(IdentificationActivity.this, DouleurActivity.class);
                                    douleurIntent.putExtra("depistageId", depistage.getId());
                                    douleurIntent.putExtra("sessionDepistageId", sessionDepistage.getId());
                                    douleurIntent.putExtra("champId", champId);
                                    // The request code is matched in onActivityResult to read the
                                    // pain answer.
                                    startActivityForResult(douleurIntent, DouleurActivity.DOULEUR_REQUEST_CODE);
                                }
                            });
                            containerLL.addView(chamView);
                        }
                    }
                }

            }
        }
    }


    /**
     * Runs each time the client connects, including the reconnects from onStart and onResume. It
     * rebuilds mLocationRequest with high accuracy and a 100 ms interval, which the settings check
     * and the code 1000 path use. On API 23 and up, a missing fine permission is requested first
     * with code 100 and a missing coarse one with code 101; only when both are granted, or on
     * older versions, does it go on to askLocationActivation.
     */
    @Override
    public void onConnected(@Nullable Bundle connectionHint) {
        mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(100);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {

                requestPermissions(new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION}, 100);
            } else if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {

                requestPermissions(new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION}, 101);
            } else {


                askLocationActivation();


            }

        } else {
            askLocationActivation();
        }
    }


    /**
     * Code 100 has no statements of its own and falls through to 101, so both requests end in the
     * same check. grantResults is not read; the current permission state is queried again, and the
     * settings check starts only when fine and coarse are both granted. After a denial nothing
     * more happens until the next connection runs onConnected again.
     */
    @Override
    public void
    onRequestPermissionsResult(int requestCode, String[] permissions,
                               int[] grantResults) {


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            switch (requestCode) {
                case 100:


                case 101:
                    if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED &&
                            checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                                    == PackageManager.PERMISSION_GRANTED) {


                        askLocationActivation();


                    }

                    break;
            }
        }
    }

    /**
     * Handles two request codes: DOULEUR_REQUEST_CODE carries a pain answer back, and 1000 is the
     * result of the location settings dialog started in askLocationActivation. Any other code, or
     * a result other than RESULT_OK, is ignored apart from the super call.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == DouleurActivity.DOULEUR_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // data, pain and champId are used without null checks, so DouleurActivity has to
                // return an intent with both extras whenever it sets RESULT_OK.
                String pain = data.getStringExtra("pain");
                String champId = data.getStringExtra("champId");
                View nextChild;
                // Scans the rows for the first value TextView whose tag equals the returned field
                // id; rows without fieldValueTV, such as text, switch and poste rows, are skipped,
                // and the loop stops at the match.
                for (int i = 0; i < containerLL.getChildCount(); i++) {
                    nextChild = containerLL.getChildAt(i);
                    if (nextChild.findViewById(R.id.fieldValueTV) != null && nextChild.findViewById(R.id.fieldValueTV).getTag().equals(champId)) {
                        // An empty answer leaves both the row text and douleurs unchanged, so an
                        // earlier answer for this field is kept; a non-empty one shows the
                        // upper-cased yes string and replaces any earlier answer.
                        if (pain.length() > 0) {
                            ((TextView) nextChild.findViewById(R.id.fieldValueTV)).setText(getString(R.string.yes).toUpperCase());
                            if (douleurs == null) {
                                douleurs = new HashMap<>();
                            }
                            douleurs.put(champId, pain);
                        }
                        break;
                    }
                }
            }
        } else if (requestCode == 1000) {
            // RESULT_OK means the user turned location on. With a connected client, updates start
            // at once and the last known fix, if any, seeds lat and lon; otherwise a new client is
            // built and connected, and onConnected runs the whole permission and settings sequence
            // again.
            if (resultCode == RESULT_OK) {
                // Returns when neither fine nor coarse permission is granted, because the location
                // calls below need one of them.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                    return;
                }
                if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
                    LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);

                    mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
                    if (mLastLocation != null) {
                        lat = String.valueOf(mLastLocation.getLatitude());
                        lon = String.valueOf(mLastLocation.getLongitude());
                    }
                } else {

                    mGoogleApiClient = new GoogleApiClient.Builder(this)
                            .addApi(LocationServices.API)
                            .addConnectionCallbacks(this)
                            .addOnConnectionFailedListener(this).build();
                    //Connect your client
                    mGoogleApiClient.connect();
                }


            }
        }
    }

    /**
     * Created in onConnected and null until the first connection; askLocationActivation is only
     * called from onConnected or from the permission callback that onConnected triggers, so this
     * is set whenever it is used there.
     */
    private LocationRequest mLocationRequest;


    /**
     * With no client yet, it only builds and connects one, and the later onConnected call comes
     * back here through the permission checks. With a client, it asks the Settings API whether
     * mLocationRequest can be met, and the answer arrives asynchronously in the callback below.
     */
    void askLocationActivation() {
        if (mGoogleApiClient == null) {

            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this).build();
            mGoogleApiClient.connect();
        } else {

            LocationSettingsRequest.Builder builder =
                    new LocationSettingsRequest.Builder()
                            .addLocationRequest(mLocationRequest);

            builder.setAlwaysShow(true);
            PendingResult<LocationSettingsResult> result =
                    LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());

            // SUCCESS starts updates and reads the last fix; RESOLUTION_REQUIRED shows the system
            // dialog, whose answer reaches onActivityResult with code 1000;
            // SETTINGS_CHANGE_UNAVAILABLE and any other status leave lat and lon untouched.
            result.setResultCallback(new ResultCallback<LocationSettingsResult>() {

                @Override
                public void onResult(LocationSettingsResult result) {
                    final Status status = result.getStatus();
                    result.getLocationSettingsStates();
                    switch (status.getStatusCode()) {
                        case LocationSettingsStatusCodes.SUCCESS:
                            // All location settings are satisfied. The client can initialize location
                            // requests here.


                            if (ActivityCompat.checkSelfPermission(IdentificationActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(IdentificationActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {


                                return;
                            }
                            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, IdentificationActivity.this);

                            // getLastLocation can return null when no fix is cached; lat and lon
                            // then wait for the first onLocationChanged.
                            mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
                            if (mLastLocation != null) {
                                lat = String.valueOf(mLastLocation.getLatitude());
                                lon = String.valueOf(mLastLocation.getLongitude());
                            }
                            break;
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            // Location settings are not satisfied. But could be fixed by showing the user
                            // a dialog.
                            try {
                                // Show the dialog by calling startResolutionForResult(),
                                // and check the result in onActivityResult().
                                status.startResolutionForResult(IdentificationActivity.this, 1000);
                            } catch (IntentSender.SendIntentException e) {
                                // Ignore the error.
                            }
                            break;
                        case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                            // Location settings are not satisfied. However, we have no way to fix the
                            // settings so we won't show the dialog.
                            break;
                    }
                }
            });
        }
    }

    /**
     * Each update overwrites both strings, so onClick saves whatever position is latest when the
     * user submits; String.valueOf on a double such as 48.8566 gives text that Double.parseDouble
     * reads back to the same value.
     */
    @Override
    public void onLocationChanged(Location location) {
        lat = String.valueOf(location.getLatitude());
        lon = String.valueOf(location.getLongitude());
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * Replaces the client with a fresh one but does not connect it; the next onStart or onResume
     * connects it.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {


        buildGoogleApiClient();

    }

    /**
     * Builds the same kind of client as the other call sites, with the location API and this
     * activity as both listeners.
     */
    synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }

    /**
     * Connects the existing client or builds and connects the first one; a successful connection
     * leads to onConnected and the location sequence, and onResume right after calls connect on
     * the same client.
     */
    @Override
    protected void onStart() {

        super.onStart();
        if (mGoogleApiClient != null) {
            mGoogleApiClient.connect();
        } else {
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this).build();
            mGoogleApiClient.connect();

        }
    }

    /**
     * Closes the Realm opened in onCreate, after which depistage and sessionDepistage can no
     * longer be read.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mGoogleApiClient != null)
            mGoogleApiClient.disconnect();
        if (realm != null) {
            realm.close();
        }
    }

    /**
     * Makes two passes over the rows. The first pass only validates. The second writes
     * SessionChampReponse records for the session's last Salarie, sets its full name and the
     * session's position, and commits, all in the transaction opened here. If validation fails,
     * the transaction is cancelled and a warning dialog is shown instead; after a commit, the
     * Depistage flags choose the next screen.
     */
    @OnClick(R.id.validerB)
    public void onClick() {
        mProgressDialog = DialogUtils.showProgress(this, null, false);

        Boolean erreur = false;
        // Realm throws if beginTransaction is called while a transaction is already open, so one
        // is only begun when none is.
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        View view;
        EditText nameET;
        Champs currentChamps;
        // Collects the name and first-name fields in row order, joined by one space; rows holding
        // Martin then Paul give "Martin Paul".
        String contenuNom = "";
        for (int i = 0; i < containerLL.getChildCount(); i++
                ) {
            view = containerLL.getChildAt(i);
            // Rows are recognised by the view ids they contain, tested in this order: value
            // TextView, then switch, then EditText. Poste spinner rows contain none of these, so
            // this pass does not check them.
            if (view.findViewById(R.id.fieldValueTV) != null) {
                currentChamps = depistage.getChamps().where().equalTo("id", (String) view.findViewById(R.id.fieldValueTV).getTag()).findFirst();
                if (currentChamps != null) {
                    // Poste and multiple fields need a non-empty value text; a pain field lands in
                    // the empty last branch, so it may stay unanswered.
                    if (currentChamps.isIs_poste()) {
                        if (((TextView) view.findViewById(R.id.fieldValueTV)).getText().length() <= 0) {
                            erreur = true;
                        }
                    } else if (currentChamps.isIs_multiple()) {
                        if (((TextView) view.findViewById(R.id.fieldValueTV)).getText().length() <= 0) {
                            erreur = true;
                        }
                    } else if (currentChamps.getType().equalsIgnoreCase(Champs.TYPE_PAIN)) {
                    }
                }
            } else if (view.findViewById(R.id.switchB) != null) {

            } else if (view.findViewById(R.id.fieldET) != null) {
                nameET = (EditText) view.findViewById(R.id.fieldET);
                // Every displayed plain text field is required; an empty one sets erreur, but the
                // loop goes on, so all rows are scanned either way.
                if (nameET.getText().length() <= 0) {
                    erreur = true;
                } else {
                    currentChamps = depistage.getChamps().where().equalTo("id", (String) nameET.getTag()).findFirst();
                    // Only non-empty fields flagged as name or first name feed contenuNom; other
                    // text fields are only logged here and are saved in the second pass.
                    if (currentChamps.isIs_nom_salarie() || currentChamps.isIs_prenom_salarie()) {
                        if (contenuNom.length() > 0) {
                            contenuNom = contenuNom + " " + nameET.getText().toString();
                        } else {
                            contenuNom = nameET.getText().toString();
                        }
                    } else {
                        FonctionClass.logDebug("fullname", "champs:" + currentChamps.getTexte() + " NOT NAME");
                    }

                }
            }
        }
        FonctionClass.logDebug("fullname", "fullname:" + contenuNom);
        // Everything up to commitTransaction runs inside the transaction opened before validation.
        if (!erreur) {
            if (!realm.isInTransaction()) {
                realm.beginTransaction();
            }
            // All answers and the name go to the last Salarie of the session, so a Salarie for the
            // current employee has to be appended before this screen opens; the new-test path
            // below does that with SalarieFactory.
            sessionDepistage.getSalaries().last().setFullName(contenuNom);
            // Each row is upserted: an existing response with the same champId under that Salarie
            // is updated in place, otherwise a new one is created and only then added to the
            // Salarie's list, so submitting twice does not duplicate answers.
            for (int i = 0; i < containerLL.getChildCount(); i++
                    ) {
                View view2 = containerLL.getChildAt(i);
                if (view2.findViewById(R.id.fieldValueSP) != null) {
                    Champs currentChamps2 = depistage.getChamps().where().equalTo("id", (String) view2.findViewById(R.id.fieldValueSP).getTag()).findFirst();
                    if (currentChamps2 != null) {
                        SessionChampReponse sessionChampReponse = sessionDepistage.getSalaries().last().getSessionChampReponses().where().equalTo("champId", currentChamps2.getId()).findFirst();
                        boolean newReponse = false;
                        if (sessionChampReponse == null) {
                            sessionChampReponse = SessionChampReponseFactory.createNew(realm);
                            newReponse = true;

                        }
                        sessionChampReponse.setChampId(currentChamps2.getId());
                        sessionChampReponse.setSalarieId(sessionDepistage.getSalaries().last().getId());
                        if (currentChamps2.isIs_poste()) {
                            // A poste spinner stores the text of its selected item, which is the
                            // blank first entry if the user picked nothing.
                            sessionChampReponse.setValue(((Spinner) view2.findViewById(R.id.fieldValueSP)).getSelectedItem().toString());
                            if (newReponse)
                                sessionDepistage.getSalaries().last().getSessionChampReponses().add(sessionChampReponse);
                        } else if (currentChamps2.isIs_multiple()) {
                            sessionChampReponse.setValue(((TextView) view2.findViewById(R.id.fieldValueTV)).getText().toString());
                            if (newReponse)
                                sessionDepistage.getSalaries().last().getSessionChampReponses().add(sessionChampReponse);

                        }
                    }

                } else if (view2.findViewById(R.id.fieldValueTV) != null) {
                    // Value TextView rows cover multiple-choice and pain fields: for the first the
                    // displayed text is saved, for the second the answer held in douleurs.
                    Champs currentChamps2 = depistage.getChamps().where().equalTo("id", (String) view2.findViewById(R.id.fieldValueTV).getTag()).findFirst();
                    if (currentChamps2 != null) {
                        SessionChampReponse sessionChampReponse = sessionDepistage.getSalaries().last().getSessionChampReponses().where().equalTo("champId", currentChamps2.getId()).findFirst();
                        boolean newReponse = false;
                        if (sessionChampReponse == null) {
                            // The body runs once and sets newReponse; the update clause then runs
                            // once and creates the new response, after which the condition fails,
                            // so exactly one record is created and newReponse is true.
                            for (int i2 = 0; !newReponse;
                                 sessionChampReponse = SessionChampReponseFactory.createNew(realm)
                                    ) {
                                newReponse = true;

                            }
                        }
                        sessionChampReponse.setChampId(currentChamps2.getId());
                        sessionChampReponse.setSalarieId(sessionDepistage.getSalaries().last().getId());
                        if (currentChamps2.isIs_poste()) {
                            sessionChampReponse.setValue(((TextView) view2.findViewById(R.id.fieldValueTV)).getText().toString());
                            if (newReponse)
                                sessionDepistage.getSalaries().last().getSessionChampReponses().add(sessionChampReponse);
                        } else if (currentChamps2.isIs_multiple()) {
                            sessionChampReponse.setValue(((TextView) view2.findViewById(R.id.fieldValueTV)).getText().toString());
                            if (newReponse)
                                sessionDepistage.getSalaries().last().getSessionChampReponses().add(sessionChampReponse);

                        } else if (currentChamps2.getType().equalsIgnoreCase(Champs.TYPE_PAIN)) {
                            // A pain field with no answer in douleurs gets no value and is not
                            // added to the Salarie's list.
                            if (douleurs != null && douleurs.containsKey(currentChamps2.getId())) {
                                sessionChampReponse.setValue(douleurs.get(currentChamps2.getId()));
                                if (newReponse)
                                    sessionDepistage.getSalaries().last().getSessionChampReponses().add(sessionChampReponse);

                            }
                        }
                    }

                } else if (view2.findViewById(R.id.switchB) != null) {
                    // The switch state becomes "YES" or "NO", so a switch left untouched is saved
                    // as NO.
                    Champs currentChamps2 = depistage.getChamps().where().equalTo("id", (String) view2.findViewById(R.id.switchB).getTag()).findFirst();
                    SessionChampReponse sessionChampReponse = sessionDepistage.getSalaries().last().getSessionChampReponses().where().equalTo("champId", currentChamps2.getId()).findFirst();
                    boolean newReponse = false;
                    if (sessionChampReponse == null) {
                        sessionChampReponse = SessionChampReponseFactory.createNew(realm);
                        newReponse = true;

                    }
                    sessionChampReponse.setChampId(currentChamps2.getId());
                    sessionChampReponse.setValue(((Switch) view2.findViewById(R.id.switchB)).isChecked() ? "YES" : "NO");
                    // Index size() - 1 is the same Salarie that last() returns elsewhere.
                    sessionChampReponse.setSalarieId(sessionDepistage.getSalaries().get(sessionDepistage.getSalaries().size() - 1).getId());
                    if (newReponse)
                        sessionDepistage.getSalaries().last().getSessionChampReponses().add(sessionChampReponse);

                } else if (view2.findViewById(R.id.fieldET) != null) {
                    // Plain text answers are saved as typed, including the name fields that were
                    // already joined into the full name.
                    EditText et = ((EditText) view2.findViewById(R.id.fieldET));
                    Champs currentChamps2 = depistage.getChamps().where().equalTo("id", (String) et.getTag()).findFirst();
                    SessionChampReponse sessionChampReponse = sessionDepistage.getSalaries().last().getSessionChampReponses().where().equalTo("champId", currentChamps2.getId()).findFirst();
                    boolean newReponse = false;
                    if (sessionChampReponse == null) {
                        sessionChampReponse = SessionChampReponseFactory.createNew(realm);
                        newReponse = true;

                    }
                    sessionChampReponse.setChampId(currentChamps2.getId());
                    sessionChampReponse.setSalarieId(sessionDepistage.getSalaries().get(sessionDepistage.getSalaries().size() - 1).getId());
                    sessionChampReponse.setValue(et.getText().toString());
                    if (newReponse)
                        sessionDepistage.getSalaries().last().getSessionChampReponses().add(sessionChampReponse);

                }
            }

            Log.d("LOCATION", lat + " et " + lon);
            // The position is saved only when both strings are set; with no fix yet, the session
            // keeps whatever position it already had.
            if (lat != null && lon != null) {
                double lati = Double.parseDouble(lat);
                double longi = Double.parseDouble(lon);
                sessionDepistage.setLat(lati);
                sessionDepistage.setLng(longi);
                // The same coordinates are stored both as plain lat and lng on the session and as
                // a Geopoint set as its lieu.
                Geopoint geopoint = GeopointFactory.createNew(realm, lati, longi);
                sessionDepistage.setLieu(geopoint);
            }

            // Upserts the session inside the open transaction; commitTransaction then persists
            // every change made since the begin.
            realm.insertOrUpdate(sessionDepistage);

            realm.commitTransaction();
            // The first matching case opens the next screen: the information screen when enabled,
            // then the alcohol test, then the other-drug test when it has entries. The device name
            // is only forwarded to the information screen when a bactrack test follows. If none
            // applies, this screen ends the test for this employee.
            if (depistage.isAffiche_ecran_information()) {
                InformationActivity.start(this, depistage.getId(), sessionDepistage.getId(), depistage.isTest_bactrack() ? mDeviceName : null, mDeviceAddress, false, mEmployeId);
            } else if (depistage.isTest_bactrack()) {
                AlcoolActivity.start(this, depistage.getId(), sessionDepistage.getId(), mDeviceName, mDeviceAddress, false, mEmployeId);
            } else if (depistage.isTest_autre() && depistage.getDepistageAutres() != null) {
                DrogueActivity.start(this, depistage.getId(), sessionDepistage.getId(), mDeviceName, mDeviceAddress, false, mEmployeId);
            } else {
                // A non-unique screening offers to test another employee in the same session,
                // while a unique one goes straight to closing the session.
                if (!depistage.is_unique()) {
                    new TextDialogTwoListenerFragment(this, getString(R.string.new_test), getString(R.string.start_new_test), getString(R.string.yes), getString(R.string.no),
                            new TextDialogTwoListenerFragment.OnTextDialogDoneListener() {
                                @Override
                                public void onYesDialogDone() {
                                    // The dialog callback runs after the commit above, so a new
                                    // transaction is needed.
                                    if (!realm.isInTransaction()) {
                                        realm.beginTransaction();
                                    }
                                    sessionDepistage.setTestDone(true);
                                    sessionDepistage.getSalaries().last().setTestDone(true);
                                    // The new Salarie is appended, which makes it last() for the
                                    // next identification screen, and currentStep goes back to 1.
                                    Salarie salarie = SalarieFactory.createNew(realm, depistage.getEntrepriseId(),
                                            sessionDepistage.getId());
                                    sessionDepistage.getSalaries().add(salarie);
                                    realm.insertOrUpdate(sessionDepistage);
                                    depistage.setCurrentStep(1);
                                    realm.insertOrUpdate(depistage);
                                    realm.commitTransaction();
                                    // When the identification screen is disabled, no new screen is
                                    // started and finish() only closes this one.
                                    if (depistage.isAffiche_ecran_identification()) {
                                        // showNewTest true sets FLAG_ACTIVITY_CLEAR_TOP on the new
                                        // instance before this one finishes.
                                        IdentificationActivity.start(IdentificationActivity.this, depistage.getId(), sessionDepistage.getId(), depistage.isTest_bactrack() ? mDeviceName : null, mDeviceAddress, true, mEmployeId);
                                    }
                                    finish();
                                }

                                @Override
                                public void onNoDialogDone() {
                                    if (!realm.isInTransaction()) {
                                        realm.beginTransaction();
                                    }
                                    sessionDepistage.setTestDone(true);
                                    sessionDepistage.getSalaries().last().setTestDone(true);
                                    realm.insertOrUpdate(sessionDepistage);
                                    realm.commitTransaction();
                                    String textNbPersonnesDepitsees;
                                    // Counts every Salarie in the session; with three, the plural
                                    // string is formatted with 3.
                                    if (sessionDepistage.getSalaries().size() == 1) {
                                        textNbPersonnesDepitsees = getString(R.string.une_personnesdepistee);
                                    } else {
                                        textNbPersonnesDepitsees = getString(R.string.x_personnes_depistees, sessionDepistage.getSalaries().size());
                                    }
                                    new TextDialogListenerFragment(IdentificationActivity.this, getString(R.string.informations),
                                            textNbPersonnesDepitsees,
                                            getString(R.string.ok), false, new TextDialogListenerFragment.OnTextDialogDoneListener() {
                                        @Override
                                        public void onTextDialogDone() {
                                            // With a network, the session id goes to
                                            // SaveSessionService and the progressFL overlay stays
                                            // until activityReceiver gets the service's broadcast.
                                            // Without one, the user goes straight back to
                                            // MainChoiceActivity and the session stays only in
                                            // Realm.
                                            if (FonctionClass.isNetworkAvailable(IdentificationActivity.this)) {
                                                Intent intent = new Intent(IdentificationActivity.this, SaveSessionService.class);
                                                ArrayList<String> sessions = new ArrayList<>();
                                                sessions.add(sessionDepistage.getId());
                                                intent.putStringArrayListExtra("sessions", sessions);
                                                startService(intent);
                                                findViewById(R.id.progressFL).setVisibility(View.VISIBLE);
                                            } else {
                                                MainChoiceActivity.start(IdentificationActivity.this, mDeviceName, mDeviceAddress, true);
                                                finish();
                                            }

                                        }
                                    }).show(getSupportFragmentManager(), "information");

                                }
                            }).show(getSupportFragmentManager(), "newTest");

                } else {
                    // Same closing sequence as the No answer above, without asking about another
                    // test.
                    if (!realm.isInTransaction()) {
                        realm.beginTransaction();
                    }
                    sessionDepistage.setTestDone(true);
                    sessionDepistage.getSalaries().last().setTestDone(true);
                    realm.insertOrUpdate(sessionDepistage);
                    realm.commitTransaction();
                    String textNbPersonnesDepitsees;
                    if (sessionDepistage.getSalaries().size() == 1) {
                        textNbPersonnesDepitsees = getString(R.string.une_personnesdepistee);
                    } else {
                        textNbPersonnesDepitsees = getString(R.string.x_personnes_depistees, sessionDepistage.getSalaries().size());
                    }
                    new TextDialogListenerFragment(IdentificationActivity.this, getString(R.string.informations),
                            textNbPersonnesDepitsees,
                            getString(R.string.ok), false, new TextDialogListenerFragment.OnTextDialogDoneListener() {
                        @Override
                        public void onTextDialogDone() {
                            // Same upload-or-return choice as in the No callback.
                            if (FonctionClass.isNetworkAvailable(IdentificationActivity.this)) {
                                Intent intent = new Intent(IdentificationActivity.this, SaveSessionService.class);
                                ArrayList<String> sessions = new ArrayList<>();
                                sessions.add(sessionDepistage.getId());
                                intent.putStringArrayListExtra("sessions", sessions);
                                startService(intent);
                                findViewById(R.id.progressFL).setVisibility(View.VISIBLE);
                            } else {
                                MainChoiceActivity.start(IdentificationActivity.this, mDeviceName, mDeviceAddress, true);
                                finish();
                            }

                        }
                    }).show(getSupportFragmentManager(), "information");
                }
            }
        } else {
            // Cancelling discards the open transaction, so nothing from this attempt reaches
            // Realm, and the form keeps its inputs for correction.
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            new TextDialogListenerFragment(this, getString(R.string.attention),
                    getString(R.string.champs_non_remplis),
                    getString(R.string.ok), null).show(getSupportFragmentManager(), "attention");
        }
        // Reached on both paths, after the dialogs or the next screen have been requested.
        mProgressDialog.dismiss();

    }

    /**
     * Broadcast received when the session save service has finished
     */
    private BroadcastReceiver activityReceiver = new BroadcastReceiver() {
        // Acts only on the SaveSessionServive action: it hides the overlay shown before the
        // service started and returns to MainChoiceActivity. It is registered only between
        // onResume and onPause.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null && intent.getAction()
                    .equals("SaveSessionServive")) {
                findViewById(R.id.progressFL).setVisibility(View.INVISIBLE);
                MainChoiceActivity.start(IdentificationActivity.this, mDeviceName, mDeviceAddress, true);
                finish();
            }
        }
    };

    @Override
    protected void onResume() {
        // registerReceiver here and unregisterReceiver in onPause have to stay paired, because
        // unregistering a receiver that is not registered throws.
        super.onResume();

        // registering activityReceiver to listen for the end of the session save
        registerReceiver(activityReceiver, new IntentFilter("SaveSessionServive"));
        // onPause disconnects the client, so it is connected again here as well.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.connect();
        }
    }

    @Override
    protected void onPause() {
        // unregistering activityReceiver
        unregisterReceiver(activityReceiver);
        // The client is disconnected while paused; onResume connects it again, and onConnected
        // reruns the permission and settings sequence.
        if (mGoogleApiClient != null)
            mGoogleApiClient.disconnect();
        super.onPause();
    }

}
