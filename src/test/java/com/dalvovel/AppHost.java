package com.dalvovel;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvovel.camera.JavaCameraView;
import com.dalvovel.stub.BackEndServer;
import com.dalvovel.stub.Breathalyser;
import com.dalvovel.utils.BluetoothLeService;
import com.wonderkiln.camerakit.CameraView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the device and the user give the app, for the start and the tests: the back end, the
 * Bluetooth LE feature, the permissions granted, the app's BluetoothLeService bound for real, the
 * breathalyser switched on, what the camera sees, the network, the GPS fix, a finger's stroke, and
 * Android's part: the screens' back stack and lifecycle, the services the app starts and the
 * downloads it asks for.
 */
public final class AppHost {

    /** The app's screens, the one on top last (Android's back stack). */
    private static final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    /** Android's own screens the app opened (choosers and the like), oldest first. */
    public static final List<Intent> androidScreens = new ArrayList<>();
    /** What the camera sees, as its preview frames give it (NV21, 640x480), or null. */
    private static byte[] sFrame;

    private AppHost() {
    }

    public static Application setUp() throws Exception {
        screens.clear();
        androidScreens.clear();
        sFrame = null;
        CameraView.sPicture = null;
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

    /**
     * Opens the screen of that intent on top, as Android does: the one below pauses, then stops;
     * finished screens, and those that CLEAR_TOP clears, are destroyed.
     */
    public static Activity launch(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        boolean clear = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
                && screens.stream().anyMatch(screen -> screen.get().getClass() == type);
        for (Iterator<ActivityController<? extends Activity>> i = screens.descendingIterator(); clear && i.hasNext(); ) {
            Activity above = i.next().get();
            above.finish();
            clear = above.getClass() != type;
        }
        ActivityController<? extends Activity> below = screens.peekLast();
        if (below != null) below.pause();
        ActivityController<? extends Activity> top = Robolectric.buildActivity(type, intent).setup();
        for (Iterator<ActivityController<? extends Activity>> i = screens.iterator(); i.hasNext(); ) {
            ActivityController<? extends Activity> screen = i.next();
            if (screen.get().isFinishing()) {
                screen.close();
                i.remove();
            } else if (screen == below) {
                below.stop();
            }
        }
        screens.addLast(top);
        showFrame();
        return top.get();
    }

    /** Turns the device: Android recreates the screen on top from its saved state. */
    public static Activity rotate() {
        return screens.getLast().recreate().get();
    }

    /** Closes the finished screen on top and shows the one below, with the result it asked for. */
    public static Activity back() {
        ActivityController<? extends Activity> top = screens.removeLast();
        ActivityController<? extends Activity> below = screens.peekLast();
        top.pause();
        if (below != null) {
            below.restart();
            Intent result = shadowOf(top.get()).getResultIntent();
            if (result != null) shadowOf(below.get()).receiveResult(top.get().getIntent(), shadowOf(top.get()).getResultCode(), result);
            below.resume();
        }
        top.close();
        return below != null ? below.get() : top.get();
    }

    /**
     * Android's part once the app has acted, until nothing more happens: opens the screens it
     * started (keeps Android's own screens, intents with no component, in androidScreens), goes
     * back from a finished one, then runs the services it started until they stop and fetches
     * the downloads it asked for. Returns the screen on top.
     */
    public static Activity follow() throws Exception {
        for (boolean acted = true; acted; ) {
            settle();
            acted = false;
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; acted = true) {
                if (next.getComponent() != null) launch(next);
                else androidScreens.add(next);
            }
            if (screens.size() > 1 && screens.getLast().get().isFinishing()) {
                back();
                acted = true;
            }
            List<ServiceController<? extends Service>> services = runServices();
            if (!services.isEmpty()) {
                waitFor(() -> services.stream().allMatch(service -> shadowOf(service.get()).isStoppedBySelf()), 30);
                for (ServiceController<? extends Service> service : services) {
                    if (shadowOf(service.get()).isStoppedBySelf()) service.destroy();
                }
                acted = true;
            }
            acted |= download();
        }
        return screens.getLast().get();
    }

    /**
     * Android's download manager: fetches each request the app enqueued into its destination,
     * then says it is complete. True if there was one.
     */
    private static boolean download() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        boolean any = false;
        try (Cursor enqueued = manager.query(new DownloadManager.Query())) {
            while (enqueued.moveToNext()) {
                long id = enqueued.getLong(enqueued.getColumnIndex(DownloadManager.COLUMN_ID));
                ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(manager).getRequest(id));
                if (request.getStatus() == DownloadManager.STATUS_SUCCESSFUL) continue;
                try (InputStream in = new URL(request.getUri().toString()).openStream()) {
                    Files.copy(in, Paths.get(request.getDestination().getPath()), StandardCopyOption.REPLACE_EXISTING);
                }
                request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
                app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
                any = true;
            }
        }
        return any;
    }

    /** Turns the device's network on or off. */
    public static void network(boolean on) {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Turns the device's GPS on, with a fix there. */
    public static void locate(double lat, double lng) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's stroke across the view (a signature pad). */
    public static void stroke(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 60, 40, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 120, 30, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 120, 30, 0));
    }

    /** Runs each service the app started (startService), as Android does. */
    public static List<ServiceController<? extends Service>> runServices() throws Exception {
        List<ServiceController<? extends Service>> started = new ArrayList<>();
        Application app = RuntimeEnvironment.getApplication();
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            // Robolectric lists bindService calls too: the app only binds BluetoothLeService (setUp)
            if (type != BluetoothLeService.class) started.add(Robolectric.buildService(type, intent).create().startCommand(0, started.size() + 1));
        }
        return started;
    }

    /** Closes the app, as its user does, and launches it again; its data stays, as on a device. */
    public static Activity relaunch() throws Exception {
        while (!screens.isEmpty()) {
            screens.getLast().get().finish();
            screens.removeLast().close();
        }
        return launchApp();
    }

    /**
     * What the camera sees from now on: that picture, as the preview frames of the breath test's
     * camera view and as the drug test's capture.
     */
    public static void camera(File picture) throws IOException {
        BufferedImage image = ImageIO.read(picture);
        int width = 640, height = 480;
        BufferedImage scaled = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        scaled.createGraphics().drawImage(image, 0, 0, width, height, null);
        byte[] nv21 = new byte[width * height * 3 / 2];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int rgb = scaled.getRGB(x, y);
                int r = rgb >> 16 & 0xFF, g = rgb >> 8 & 0xFF, b = rgb & 0xFF;
                nv21[y * width + x] = (byte) Math.round(0.299 * r + 0.587 * g + 0.114 * b);
                if (y % 2 == 0 && x % 2 == 0) {
                    int vu = width * height + (y / 2) * width + x;
                    nv21[vu] = (byte) Math.round(128 + 0.5 * r - 0.419 * g - 0.081 * b);
                    nv21[vu + 1] = (byte) Math.round(128 - 0.169 * r - 0.331 * g + 0.5 * b);
                }
            }
        }
        sFrame = nv21;
        CameraView.sPicture = Files.readAllBytes(picture.toPath());
        showFrame();
    }

    /** The camera's frame, to the preview on the screen on top. */
    private static void showFrame() {
        View preview = screens.isEmpty() ? null : screens.getLast().get().findViewById(R.id.activityAlcool_javaCameraView);
        if (sFrame != null && preview != null) ((JavaCameraView) preview).onPreviewFrame(sFrame, null);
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
