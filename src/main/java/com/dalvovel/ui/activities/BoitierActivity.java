/*
 * Read-only screen showing stored box details: a version label, the number of tests, the last
 * calibration date and a battery icon. Everything except the fixed version number is read from
 * AppPreferenceManager in onCreate.
 */
package com.dalvovel.ui.activities;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvovel.R;
import com.dalvovel.application.AppPreferenceManager;
import com.dalvovel.data.common.BluetoothData;

import io.realm.Realm;

public class BoitierActivity extends BaseActivity {


    @BindView(R.id.batteryIV)
    ImageView batteryIV;

    @BindView(R.id.votreboitierTitleTV)
    TextView votreboitierTV;

    @BindView(R.id.VersionIDTV)
    TextView VersionIDTV;

    @BindView(R.id.derniercalibrageET)
    EditText derniercalibrageET;

    @BindView(R.id.testsrealisesET)
    EditText testsrealisesET;


    Realm realm;
    /**
     * Starts at -1 and is overwritten in onCreate with the stored level.
     */
    int batteryLevel = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boitier);
        ButterKnife.bind(this); //binding de la vue


        Typeface tfBold = Typeface.createFromAsset(getAssets(), "OpenSans-Bold.ttf");
        votreboitierTV.setTypeface(tfBold);
        // The version number is fixed text appended to the localized label; it is not read from
        // the box or from preferences.
        VersionIDTV.setText(getResources().getString(R.string.boitier_version)+" 2.3.5.235");
		testsrealisesET.setText(AppPreferenceManager.getInstance().getBoitierNbTests());
		derniercalibrageET.setText(AppPreferenceManager.getInstance().getBoitierDateCalibration());
		batteryLevel = AppPreferenceManager.getInstance().getBatteryLevel();
		// Only the three BluetoothData level constants show an icon. Any other stored value hides
		// it with INVISIBLE, so the layout still keeps the icon's space.
		if(batteryLevel == BluetoothData.BLUETOOTH_LEVEL_STATUS_HIGHT) {
			batteryIV.setImageResource(R.drawable.ico_batterie_pleine);
			batteryIV.setVisibility(View.VISIBLE);
		}else if(batteryLevel == BluetoothData.BLUETOOTH_LEVEL_STATUS_MEDIUM) {
			batteryIV.setImageResource(R.drawable.ico_batterie_moit);
			batteryIV.setVisibility(View.VISIBLE);
		}else if(batteryLevel == BluetoothData.BLUETOOTH_LEVEL_STATUS_LOW) {
			batteryIV.setImageResource(R.drawable.ico_batterie_vide);
			batteryIV.setVisibility(View.VISIBLE);
		}else {
			batteryIV.setVisibility(View.INVISIBLE);
		}
    }
}
