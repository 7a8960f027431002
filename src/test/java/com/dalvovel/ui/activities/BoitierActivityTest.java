/*
 * Checks how the home screen finds the breathalyser and what it stores, and the box screen reached
 * from the home menu. Once home has settled, the device's test count and calibration date appear
 * in AppPreferenceManager along with a device id, and a connection log row is written. The box
 * screen reads those stored values back. When the device has been stopped, the menu shows the
 * no-devices dialog and opens nothing.
 */
package com.dalvovel.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalvovel.AppHost;
import com.dalvovel.AppTestRunner;
import com.dalvovel.R;
import com.dalvovel.application.AppPreferenceManager;
import com.dalvovel.data.database.model.Logs;
import com.dalvovel.stub.Breathalyser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import io.realm.Realm;

import static com.dalvovel.ui.activities.SessionSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen finds and reads the breathalyser, and the box screen. */
@RunWith(AppTestRunner.class)
public class BoitierActivityTest {

    @Before
    public void setUp() throws Exception {
        AppHost.setUp();
    }

    @Test
    public void theHomeScreenFindsTheBoxAndStoresItsData() throws Exception {
        home();
        // The box data arrives asynchronously, so the test waits until the test count has been
        // stored before comparing it.
        assertTrue(AppHost.waitFor(() -> AppPreferenceManager.getInstance().getBoitierNbTests() != null));
        assertEquals(String.valueOf(Breathalyser.TESTS), AppPreferenceManager.getInstance().getBoitierNbTests());
        assertEquals(Breathalyser.CALIBRATION_DATE, AppPreferenceManager.getInstance().getBoitierDateCalibration());
        assertNotNull(AppPreferenceManager.getInstance().getUdid());
        // Connecting writes a log row that names the device.
        assertNotNull(Realm.getDefaultInstance().where(Logs.class).equalTo("log", "Accueil BLE connect: " + Breathalyser.NAME).findFirst());
    }

    @Test
    public void theBoxMenuShowsTheBoxData() throws Exception {
        Activity home = home();
        // Waiting for the calibration date makes sure the box screen has stored data to show.
        AppHost.waitFor(() -> AppPreferenceManager.getInstance().getBoitierDateCalibration() != null);
        home.findViewById(R.id.menu_boitier).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(BoitierActivity.class.getName(), next.getComponent().getClassName());
        Activity box = AppHost.launch(next);
        assertEquals("Version du boîtier : 2.3.5.235", text(box, R.id.VersionIDTV));
        assertEquals(String.valueOf(Breathalyser.TESTS), text(box, R.id.testsrealisesET));
        assertEquals(Breathalyser.CALIBRATION_DATE, text(box, R.id.derniercalibrageET));
        // the battery level comes with a breath test (AlcoolActivity): none yet
        assertEquals(View.INVISIBLE, box.findViewById(R.id.batteryIV).getVisibility());
    }

    @Test
    public void withNoBoxTheBoxMenuSaysSo() throws Exception {
        // Stopped before home opens, so the search finds no device at all.
        Breathalyser.stop();
        Activity home = home();
        home.findViewById(R.id.menu_boitier).performClick();
        AppHost.settle();
        assertEquals(home.getString(R.string.no_devices), AppHost.dialogText());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /**
     * Settling after home gives the device search time to run before any assertion.
     */
    private static Activity home() throws Exception {
        Activity home = SessionSteps.home();
        AppHost.settle();
        return home;
    }
}
