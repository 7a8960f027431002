package com.dalvovel.ui.activities;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.AppHost;
import com.dalvovel.AppTestRunner;
import com.dalvovel.R;
import com.dalvovel.application.AppPreferenceManager;
import com.dalvovel.camera.JavaCameraView;
import com.dalvovel.data.database.model.Depistage;
import com.dalvovel.data.database.model.Resultat;
import com.dalvovel.data.database.model.Salarie;
import com.dalvovel.data.database.model.SessionDepistage;
import com.dalvovel.stub.Breathalyser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import io.realm.Realm;

import static com.dalvovel.ui.activities.SessionSteps.home;
import static com.dalvovel.ui.activities.SessionSteps.newSession;
import static com.dalvovel.ui.activities.SessionSteps.next;
import static com.dalvovel.ui.activities.SessionSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J13 (the breath test with the breathalyser) and J14 (the facial check of the tested employee). */
@RunWith(AppTestRunner.class)
public class AlcoolActivityTest {

    private Activity home;

    @Before
    public void setUp() throws Exception {
        AppHost.setUp();
        home = home();
        AppHost.settle();
    }

    @Test
    public void aBreathTestFromTheSessionShowsEachStepAndStoresTheResult() throws Exception {
        Breathalyser.get().setNextRate(0.12);
        // the quick breath test (dep-unique) opens the test screen straight from home
        RecyclerView list = home.findViewById(R.id.depistagesRV);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.colorRL).performClick();
        Activity screen = next(home, AlcoolActivity.class);

        assertTrue(seen(() -> text(screen, R.id.decompteTV).equals("3 s")));
        assertTrue(screen.findViewById(R.id.warmingTV).isShown());
        assertEquals("Préchauffage de l'éthylotest en cours, veuillez patienter...", text(screen, R.id.warmingTV));
        assertTrue(seen(() -> text(screen, R.id.indicationsTV).equals(screen.getString(R.string.alcool_soufflez))));
        assertFalse(screen.findViewById(R.id.warmingTV).isShown());
        assertTrue(seen(() -> text(screen, R.id.indicationsTV).equals(screen.getString(R.string.alcool_analyse))));
        assertFalse(screen.findViewById(R.id.validerB).isEnabled());
        assertTrue(seen(() -> text(screen, R.id.resultsTV).equals("0.12 mg/L")));
        assertEquals("Résultat négatif : bonne route !", text(screen, R.id.indicationsTV));

        Resultat resultat = lastSalarie().getResultat();
        assertEquals("0.12", resultat.getValeur_alcool());
        assertFalse(resultat.isResultat_alcool());
        assertEquals(4, AppPreferenceManager.getInstance().getBatteryLevel());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.batteryIV).getVisibility());

        screen.findViewById(R.id.validerB).performClick();
        next(screen, RecapActivity.class);
    }

    @Test
    public void aRateAboveTheThresholdIsPositive() throws Exception {
        Breathalyser.get().setNextRate(0.30);
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.where(Depistage.class).equalTo("id", "dep-unique").findFirst().setAffiche_procedure_alcool(true);
        realm.commitTransaction();
        Activity screen = open("dep-unique", null);
        assertTrue(seen(() -> text(screen, R.id.resultsTV).equals("0.30 mg/L")));
        assertEquals("Le taux mesuré dépasse le seuil autorisé : le salarié ne peut pas prendre son poste.", text(screen, R.id.indicationsTV));
        assertTrue(lastSalarie().getResultat().isResultat_alcool());
        // the app holds no alcohol procedure text: the person goes on to the recap
        screen.findViewById(R.id.validerB).performClick();
        next(screen, RecapActivity.class);
    }

    @Test
    public void aBoxErrorShowsItsTextAndStoresNothing() throws Exception {
        Breathalyser.get().setNextError(1);
        Activity screen = open("dep-unique", null);
        assertTrue(seen(() -> text(screen, R.id.indicationsTV).equals(screen.getString(R.string.error_1))));
        assertFalse(screen.findViewById(R.id.validerB).isEnabled());
        assertNull(lastSalarie().getResultat());
    }

    @Test
    public void theFacialCheckComparesTheFrameWithTheChosenEmployee() throws Exception {
        // dep-unique has facial recognition on; the employee is the one chosen before the test
        Activity same = open("dep-unique", "employe-1");
        showToCamera(same, "employe-1.jpg");
        assertTrue(seen(() -> same.findViewById(R.id.employeIV).isShown()));
        assertEquals(View.GONE, same.findViewById(R.id.crossIV).getVisibility());
        assertNotNull(lastSalarie().getImageDepistageBactrack());

        Activity other = open("dep-unique", "employe-1");
        showToCamera(other, "employe-2.jpg");
        assertTrue(seen(() -> other.findViewById(R.id.employeIV).isShown()));
        assertEquals(View.VISIBLE, other.findViewById(R.id.crossIV).getVisibility());
    }

    /** Opens the test screen of a new session of that depistage, as the screens before it do. */
    private Activity open(String depistageId, String employeId) throws Exception {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        SessionDepistage session = newSession(realm, depistageId, null);
        realm.commitTransaction();
        AlcoolActivity.start((AppCompatActivity) home, depistageId, session.getId(), Breathalyser.NAME, Breathalyser.ADDRESS, false, employeId);
        return next(home, AlcoolActivity.class);
    }

    /** The camera's preview frame: the photo stretched to 640x480, in NV21 as the camera gives it. */
    private static void showToCamera(Activity screen, String photo) throws Exception {
        BufferedImage image = ImageIO.read(new File(System.getProperty("stub.data", "stubs/data"), "photos/" + photo));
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
        ((JavaCameraView) screen.findViewById(R.id.activityAlcool_javaCameraView)).onPreviewFrame(nv21, null);
    }

    /** Runs the main looper one task at a time until the condition holds, so that each frame of the box is seen. */
    private static boolean seen(BooleanSupplier condition) throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            if (looper.isIdle()) {
                Thread.sleep(10);
            } else {
                looper.runOneTask();
            }
            if (condition.getAsBoolean()) return true;
        }
        return false;
    }

    private static Salarie lastSalarie() {
        return Realm.getDefaultInstance().where(SessionDepistage.class).findAll().last().getSalaries().last();
    }
}
