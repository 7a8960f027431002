package com.dalvovel.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvovel.R;
import com.dalvovel.camera.JavaCameraView;
import com.dalvovel.widget.LoadingCircle;

/**
 * Breath-alcohol test with the Bluetooth breathalyser. For now only the views and the start
 * extras are set up.
 */
public class AlcoolActivity extends BaseActivity {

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

    String mDepistageId;
    String mSessionDepistageId;
    String mDeviceName;
    String mDeviceAddress;
    String mEmployeId;

    /**
     * Device name, device address and employee id may be null. With clearTop,
     * FLAG_ACTIVITY_CLEAR_TOP is set.
     */
    public static void start(AppCompatActivity activity, String depistageId, String sessionDepistageId,
                             String deviceName, String deviceAddress, boolean clearTop, String employeId) {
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
    }

    @OnClick(R.id.validerB)
    public void onClick() {
    }
}
