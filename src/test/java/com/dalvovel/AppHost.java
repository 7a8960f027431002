package com.dalvovel;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvovel.stub.BackEndServer;
import com.dalvovel.stub.Breathalyser;
import com.dalvovel.utils.BluetoothLeService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the device and the user give the app, for the start and the tests: the back end, the
 * Bluetooth LE feature, the permissions granted, the app's BluetoothLeService bound for real, and
 * the breathalyser switched on.
 */
public final class AppHost {

    private AppHost() {
    }

    public static Application setUp() throws Exception {
        BackEndServer.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        Intent bind = new Intent(app, BluetoothLeService.class);
        BluetoothLeService service = Robolectric.buildService(BluetoothLeService.class, bind).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, BluetoothLeService.class), service.onBind(bind));
        Breathalyser.start();
        return app;
    }

    /** Lets the main looper run what background threads and the network post to it. */
    public static void settle() throws InterruptedException {
        waitFor(() -> false);
    }

    /** Runs the main looper until the condition holds, for two seconds at most. */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        return waitFor(condition, 2);
    }

    /** Runs the main looper until the condition holds, for that many seconds at most. */
    public static boolean waitFor(BooleanSupplier condition, int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            Thread.sleep(50);
        }
        return false;
    }

    /** Launches the manifest's LAUNCHER activity, as the device does. */
    public static Activity launchApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        return launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    public static Activity launch(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Launches the screen that start opens from another screen of the app. */
    public static Activity launchFrom(Consumer<AppCompatActivity> start) throws Exception {
        AppCompatActivity caller = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        start.accept(caller);
        return launch(shadowOf(caller).getNextStartedActivity());
    }

    /** Signs in from the login screen as a user does; returns the login screen. */
    public static Activity signIn(String login, String password) throws Exception {
        Activity screen = launchApp();
        ((EditText) screen.findViewById(R.id.emailET)).setText(login);
        ((EditText) screen.findViewById(R.id.passwordET)).setText(password);
        screen.findViewById(R.id.validB).performClick();
        waitFor(screen::isFinishing);
        return screen;
    }

    /** The text of the dialog on screen, or null. */
    public static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null
                : ((TextView) dialog.findViewById(R.id.text)).getText().toString();
    }
}
