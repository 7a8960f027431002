// A stand-in for the Bluetooth LE breathalyser device, on Robolectric's Bluetooth shadows
// (ShadowBluetoothAdapter, ShadowBluetoothDevice, ShadowBluetoothGatt, ShadowBluetoothManager).
// Started, it switches the host's Bluetooth on and is a box named dalvoVel15 that:
// - advertises to every running LE scan (BluetoothAdapter.startLeScan) every STEP_MS;
// - accepts GATT connections (connectGatt) and serves the service da00 with one characteristic,
//   da01 (read, notify): a read gives the box frame in BluetoothData's format (status 2, battery,
//   test count, calibration date);
// - once the app turns the notifications of da01 on (its configuration descriptor, 0x2902), plays
//   one test on that connection, a frame every STEP_MS: heating with the warm-up time left (3, 2,
//   1 s), ready to blow, blowing, analysis, then the result with the rate of setNextRate (0 at
//   start), or the breath error of setNextError, which that test uses up;
// - plays a new test on each open connection when its button is pressed (press).
// Real time paces it, on its own thread; everything it does to the Android objects is posted to
// the main looper, which the host runs (AppHost.waitFor).
package com.dalvovel.stub;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

public final class Breathalyser {

    public static final String NAME = "dalvoVel15";
    public static final String ADDRESS = "00:1A:7D:DA:71:00";
    /** The box's test count before any test, and its last calibration (BluetoothData.getTestDate()). */
    public static final int TESTS = 1234;
    public static final String CALIBRATION_DATE = "2024/3/12 9:30";

    private static final UUID SERVICE = UUID.fromString("0000da00-0000-1000-8000-00805f9b34fb");
    private static final UUID DATA = UUID.fromString("0000da01-0000-1000-8000-00805f9b34fb");
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final long STEP_MS = 200;
    // BluetoothData's statuses, battery level and test date
    private static final int STATUS_TEST_NUMBER = 2, STATUS_HEAT = 5, STATUS_READY = 6, STATUS_BLOWING = 7,
            STATUS_ANALYSIS = 8, STATUS_RESULT = 9, STATUS_BREATH_ERROR = 129;
    private static final int BATTERY_HIGH = 4;
    private static final int YEAR = 2024, MONTH = 3, DAY = 12, HOUR = 9, MINUTE = 30;

    private static Breathalyser sInstance;

    private final ScheduledExecutorService clock = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "Breathalyser");
        thread.setDaemon(true);
        return thread;
    });
    private final Handler main = new Handler(Looper.getMainLooper());
    private final BluetoothManager manager;
    private final BluetoothAdapter adapter;
    private final BluetoothDevice device;
    private final byte[] scanRecord;
    // main thread only
    private final Set<BluetoothGatt> tested = new HashSet<>();
    private boolean known;
    private int tests = TESTS;
    private volatile boolean on = true;
    private volatile double nextRate;
    private volatile int nextError;

    /** Switches the box on (a running one is switched off first). */
    public static synchronized Breathalyser start() {
        stop();
        sInstance = new Breathalyser();
        return sInstance;
    }

    /** Switches the box off: it no longer advertises nor answers. */
    public static synchronized void stop() {
        if (sInstance != null) {
            sInstance.on = false;
            sInstance.clock.shutdownNow();
            sInstance = null;
        }
    }

    public static synchronized Breathalyser get() {
        return sInstance;
    }

    /** The rate (mg/L) the next test gives. */
    public void setNextRate(double rate) {
        nextRate = rate;
    }

    /** The next test ends in a breath error of this code (BluetoothData.getTextError), 0 for none. */
    public void setNextError(int code) {
        nextError = code;
    }

    /** The box's button: a new test on each open connection whose notifications are on. */
    public void press() {
        onMain(() -> {
            for (BluetoothGatt gatt : shadowOf(device).getBluetoothGatts()) {
                if (open(gatt) && notificationsOn(gatt)) playTest(gatt);
            }
        });
    }

    private Breathalyser() {
        manager = (BluetoothManager) RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE);
        adapter = manager.getAdapter();
        shadowOf(adapter).setEnabled(true);
        device = adapter.getRemoteDevice(ADDRESS);
        shadowOf(device).setName(NAME);
        shadowOf(device).setGattConnectionInterceptor(this::onConnectGatt);
        // advertising data: flags, then the complete local name
        byte[] name = NAME.getBytes(StandardCharsets.US_ASCII);
        scanRecord = new byte[5 + name.length];
        scanRecord[0] = 2;
        scanRecord[1] = 0x01;
        scanRecord[2] = 0x06;
        scanRecord[3] = (byte) (name.length + 1);
        scanRecord[4] = 0x09;
        System.arraycopy(name, 0, scanRecord, 5, name.length);
        clock.scheduleWithFixedDelay(() -> onMain(this::advertise), 0, STEP_MS, TimeUnit.MILLISECONDS);
    }

    /** Each advertisement reaches the running scans; a connection whose notifications are on gets its test. */
    private void advertise() {
        for (BluetoothAdapter.LeScanCallback callback : new ArrayList<>(shadowOf(adapter).getLeScanCallbacks())) {
            callback.onLeScan(device, -60, scanRecord);
        }
        for (BluetoothGatt gatt : new ArrayList<>(shadowOf(device).getBluetoothGatts())) {
            if (open(gatt) && !tested.contains(gatt) && notificationsOn(gatt)) {
                tested.add(gatt);
                playTest(gatt);
            }
        }
    }

    /** A new connection gets its own copy of the box's services; it connects one step later. */
    private void onConnectGatt(BluetoothGatt gatt) {
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic data = new BluetoothGattCharacteristic(DATA,
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ);
        data.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        data.setValue(frame(STATUS_TEST_NUMBER, 0, 0, 0));
        service.addCharacteristic(data);
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).allowCharacteristicNotification(data);
        later(STEP_MS, () -> {
            if (!shadowOf(gatt).isClosed()) {
                if (!known) {
                    known = true;
                    shadowOf(manager).addDevice(BluetoothProfile.GATT, BluetoothProfile.STATE_CONNECTED, device);
                }
                shadowOf(gatt).notifyConnection(ADDRESS);
            }
        });
    }

    private void playTest(BluetoothGatt gatt) {
        int error = nextError;
        double rate = nextRate;
        int[] warmUps = {30, 20, 10};
        int step = 0;
        for (int warmUp : warmUps) {
            notifyLater(++step, gatt, STATUS_HEAT, warmUp, 0, 0);
        }
        notifyLater(++step, gatt, STATUS_READY, 0, 0, 0);
        notifyLater(++step, gatt, STATUS_BLOWING, 0, 0, 0);
        notifyLater(++step, gatt, STATUS_ANALYSIS, 0, 0, 0);
        if (error != 0) {
            later(++step * STEP_MS, () -> nextError = 0);
            notifyLater(step, gatt, STATUS_BREATH_ERROR, 0, 0, error);
        } else {
            later(++step * STEP_MS, () -> tests++);
            notifyLater(step, gatt, STATUS_RESULT, 0, rate, 0);
        }
    }

    private void notifyLater(int step, BluetoothGatt gatt, int status, int warmUpTenths, double rate, int error) {
        later(step * STEP_MS, () -> {
            if (!open(gatt)) return;
            byte[] value = frame(status, warmUpTenths, rate, error);
            BluetoothGattCharacteristic data = gatt.getService(SERVICE).getCharacteristic(DATA);
            data.setValue(value);
            shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, data, value);
        });
    }

    /** 16 bytes: status, battery, test count (2), year (2), month, day, hour, minute, warm-up in 100 ms (2), 0, rate x 2000 (2), error. */
    private byte[] frame(int status, int warmUpTenths, double rate, int error) {
        int raw = (int) Math.round(rate * 2000);
        return new byte[]{(byte) status, (byte) BATTERY_HIGH, (byte) (tests >> 8), (byte) tests,
                (byte) (YEAR >> 8), (byte) YEAR, (byte) MONTH, (byte) DAY, (byte) HOUR, (byte) MINUTE,
                (byte) (warmUpTenths >> 8), (byte) warmUpTenths, 0, (byte) (raw >> 8), (byte) raw, (byte) error};
    }

    private static boolean open(BluetoothGatt gatt) {
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        return shadow.isConnected() && !shadow.isClosed();
    }

    private static boolean notificationsOn(BluetoothGatt gatt) {
        BluetoothGattService service = gatt.getService(SERVICE);
        if (service == null) return false;
        BluetoothGattDescriptor config = service.getCharacteristic(DATA).getDescriptor(CLIENT_CONFIG);
        return Arrays.equals(config.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
    }

    private void later(long delayMs, Runnable action) {
        clock.schedule(() -> onMain(action), delayMs, TimeUnit.MILLISECONDS);
    }

    private void onMain(Runnable action) {
        main.post(() -> {
            if (on) action.run();
        });
    }
}
