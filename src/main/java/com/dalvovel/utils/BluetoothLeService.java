package com.dalvovel.utils;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.util.UUID;

/**
 * Bound service holding the GATT connection to the breathalyser. It broadcasts, to this app only,
 * the connection state (ACTION_GATT_CONNECTED / ACTION_GATT_DISCONNECTED), the end of service
 * discovery (ACTION_GATT_SERVICES_DISCOVERED) and each characteristic read (ACTION_DATA_AVAILABLE,
 * with the value as hex text such as "08 01 00 2C" in EXTRA_DATA, the form BluetoothData parses).
 * With notifications turned on for a characteristic, each value the device notifies is broadcast
 * the same way.
 */
public class BluetoothLeService extends Service {

    private static final String TAG = BluetoothLeService.class.getSimpleName();

    public static final String ACTION_GATT_CONNECTED = "com.dalvovel.ACTION_GATT_CONNECTED";
    public static final String ACTION_GATT_DISCONNECTED = "com.dalvovel.ACTION_GATT_DISCONNECTED";
    public static final String ACTION_GATT_SERVICES_DISCOVERED = "com.dalvovel.ACTION_GATT_SERVICES_DISCOVERED";
    public static final String ACTION_DATA_AVAILABLE = "com.dalvovel.ACTION_DATA_AVAILABLE";
    public static final String EXTRA_DATA = "com.dalvovel.EXTRA_DATA";

    /** The standard Client Characteristic Configuration descriptor, which turns notifications on. */
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final IBinder mBinder = new LocalBinder();

    private BluetoothManager mBluetoothManager;
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothGatt mBluetoothGatt;
    private volatile boolean mServicesDiscovered;
    /**
     * Key of a characteristic asked for before the services were discovered; it is read as soon
     * as they are.
     */
    private volatile String mPendingCharacteristicKey;

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                FonctionClass.logDebug(TAG, "Connected to GATT server");
                broadcastUpdate(ACTION_GATT_CONNECTED);
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                FonctionClass.logDebug(TAG, "Disconnected from GATT server");
                mServicesDiscovered = false;
                broadcastUpdate(ACTION_GATT_DISCONNECTED);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                FonctionClass.logError(TAG, "onServicesDiscovered status: " + status);
                return;
            }
            mServicesDiscovered = true;
            broadcastUpdate(ACTION_GATT_SERVICES_DISCOVERED);
            String key = mPendingCharacteristicKey;
            if (key != null) {
                mPendingCharacteristicKey = null;
                readCharacteristic(key);
            }
        }

        // Before Android 13.
        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                broadcastData(characteristic.getValue());
            }
        }

        // Android 13 and later.
        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                broadcastData(value);
            }
        }

        // Before Android 13.
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            broadcastData(characteristic.getValue());
        }

        // Android 13 and later.
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            broadcastData(value);
        }
    };

    public class LocalBinder extends Binder {
        public BluetoothLeService getService() {
            return BluetoothLeService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // The last client is gone: release the connection.
        close();
        return super.onUnbind(intent);
    }

    /**
     * False when the device has no Bluetooth adapter.
     */
    public boolean initialize() {
        if (mBluetoothManager == null) {
            mBluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            if (mBluetoothManager == null) {
                FonctionClass.logError(TAG, "Unable to initialize BluetoothManager");
                return false;
            }
        }
        mBluetoothAdapter = mBluetoothManager.getAdapter();
        if (mBluetoothAdapter == null) {
            FonctionClass.logError(TAG, "Unable to obtain a BluetoothAdapter");
            return false;
        }
        return true;
    }

    /**
     * Starts a direct connection to the device at address. The result arrives as
     * ACTION_GATT_CONNECTED, followed by ACTION_GATT_SERVICES_DISCOVERED. False when the service
     * is not initialized or address is null.
     */
    public boolean connect(String address) {
        if (mBluetoothAdapter == null || address == null) {
            FonctionClass.logError(TAG, "BluetoothAdapter not initialized or unspecified address");
            return false;
        }
        close();
        mBluetoothGatt = mBluetoothAdapter.getRemoteDevice(address).connectGatt(this, false, mGattCallback);
        return true;
    }

    /**
     * Reads the first discovered characteristic whose UUID contains key (for example "da01",
     * BluetoothData.BLUETOOTH_CHARACTERISTIC_PARAM_KEY). The value arrives as
     * ACTION_DATA_AVAILABLE. Asked before service discovery, the read waits for it.
     */
    public void readCharacteristic(String key) {
        BluetoothGatt gatt = mBluetoothGatt;
        if (gatt == null || !mServicesDiscovered) {
            mPendingCharacteristicKey = key;
            return;
        }
        BluetoothGattCharacteristic characteristic = findCharacteristic(gatt, key);
        if (characteristic != null) {
            gatt.readCharacteristic(characteristic);
        }
    }

    /**
     * Turns the notifications of the first discovered characteristic whose UUID contains key on or
     * off, on the phone and on the device (its configuration descriptor). Each notified value
     * arrives as ACTION_DATA_AVAILABLE. Needs the services discovered
     * (ACTION_GATT_SERVICES_DISCOVERED).
     */
    public void setCharacteristicNotification(String key, boolean enabled) {
        BluetoothGatt gatt = mBluetoothGatt;
        BluetoothGattCharacteristic characteristic = gatt == null ? null : findCharacteristic(gatt, key);
        if (characteristic == null) {
            return;
        }
        gatt.setCharacteristicNotification(characteristic, enabled);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
        if (descriptor != null) {
            descriptor.setValue(enabled ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            gatt.writeDescriptor(descriptor);
        }
    }

    private BluetoothGattCharacteristic findCharacteristic(BluetoothGatt gatt, String key) {
        for (BluetoothGattService service : gatt.getServices()) {
            for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                if (characteristic.getUuid().toString().contains(key)) {
                    return characteristic;
                }
            }
        }
        FonctionClass.logError(TAG, "No characteristic for " + key);
        return null;
    }

    private void close() {
        mServicesDiscovered = false;
        if (mBluetoothGatt != null) {
            mBluetoothGatt.close();
            mBluetoothGatt = null;
        }
    }

    private void broadcastUpdate(String action) {
        Intent intent = new Intent(action);
        // The receiver is registered as not exported, so the broadcast must name this package.
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    private void broadcastData(byte[] data) {
        StringBuilder hex = new StringBuilder();
        if (data != null) {
            for (byte b : data) {
                if (hex.length() > 0) {
                    hex.append(' ');
                }
                hex.append(String.format("%02X", b));
            }
        }
        Intent intent = new Intent(ACTION_DATA_AVAILABLE);
        intent.setPackage(getPackageName());
        intent.putExtra(EXTRA_DATA, hex.toString());
        sendBroadcast(intent);
    }
}
