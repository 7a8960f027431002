package com.dalvovel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvovel.stub.Breathalyser;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): the app in its host. Robolectric creates AppApplication from the manifest
 * and launches the manifest's LAUNCHER activity, with the stand-in back end and breathalyser
 * running (AppHost), then prints what each screen shows: its texts, the drawable resource of its
 * images, and Android's own screens the app opens (a chooser's title and what it carries).
 * Optional steps, as a user would do them, in -Dactions, separated by ';': "type:emailET=demo"
 * types into the view of that id, "done:searchBarHistoryET" presses the keyboard's action key
 * on it, "click:validB" taps it (in the dialog shown, or else on the screen;
 * "click:android:button1" for a system dialog's button; "click:colorRL#1" for the second view of
 * that id; a disabled view does nothing), "draw:signature_pad" draws a stroke on it, "wait:3"
 * lets three times two seconds pass, "blow:0.47" is the rate the person blows into the box at its
 * next test, "error:1" the box's error code for its next test instead, "press" presses the box's
 * button for a new test, "network:off" and "network:on" turn the device's network off and on,
 * "camera:stubs/data/photos/employe-4.jpg" what the camera sees from then on, and "relaunch"
 * closes the app and launches it again, its data kept. After each step, Android's part is played
 * (AppHost.follow): started screens open, finished ones close, started services run, downloads
 * are fetched. The device has a GPS fix and a tablet's screen. Asserts nothing.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w800dp-h1280dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        AppHost.setUp();
        AppHost.launchApp();
        Activity screen = launch(AppHost.follow());
        for (String action : System.getProperty("actions", "").split(";")) {
            if (action.isEmpty()) continue;
            String[] step = action.split(":", 2);
            System.out.println("> " + action);
            if (step[0].equals("blow")) {
                Breathalyser.get().setNextRate(Double.parseDouble(step[1]));
            } else if (step[0].equals("error")) {
                Breathalyser.get().setNextError(Integer.parseInt(step[1]));
            } else if (step[0].equals("press")) {
                Breathalyser.get().press();
            } else if (step[0].equals("network")) {
                AppHost.network(step[1].equals("on"));
            } else if (step[0].equals("camera")) {
                AppHost.camera(new File(step[1]));
            } else if (step[0].equals("relaunch")) {
                AppHost.relaunch();
            } else if (step[0].equals("wait")) {
                for (int i = Integer.parseInt(step[1]); i > 0; i--) AppHost.settle();
            } else {
                String[] target = step[1].split("=", 2);
                String[] name = target[0].split("#", 2);
                int id = screen.getResources().getIdentifier(name[0], "id", screen.getPackageName());
                List<View> views = new ArrayList<>();
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing() && ownedBy(dialog.getContext(), screen)) find(dialog.getWindow().getDecorView(), id, views);
                if (views.isEmpty()) find(screen.getWindow().getDecorView(), id, views);
                View view = views.get(name.length > 1 ? Integer.parseInt(name[1]) : 0);
                if (step[0].equals("type")) ((EditText) view).setText(target[1]);
                else if (step[0].equals("done")) ((TextView) view).onEditorAction(EditorInfo.IME_ACTION_DONE);
                else if (step[0].equals("draw")) AppHost.stroke(view);
                else tap(view);
            }
            Activity top = AppHost.follow();
            for (Intent shown : AppHost.androidScreens) print(shown);
            AppHost.androidScreens.clear();
            if (top != screen) screen = launch(top);
            else print(screen);
        }
    }

    /** The shown views of that id, in the order the screen shows them. */
    private static void find(View view, int id, List<View> found) {
        if (!view.isShown()) return;
        if (view.getId() == id) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) find(((ViewGroup) view).getChildAt(i), id, found);
        }
    }

    /**
     * A tap on the view: its own click, or else that of the view or list row that holds it; a
     * disabled view takes the tap and does nothing.
     */
    private static void tap(View view) {
        for (View child = view; child.getParent() instanceof View; child = (View) child.getParent()) {
            if (child.isClickable()) {
                if (child.isEnabled()) child.performClick();
                else System.out.println("(disabled)");
                return;
            }
            if (child.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) child.getParent();
                int position = list.getPositionForView(child);
                list.performItemClick(child, position, list.getItemIdAtPosition(position));
                return;
            }
        }
    }

    /** The screen once it has settled, with the device's GPS fix. */
    private static Activity launch(Activity activity) throws Exception {
        AppHost.locate(45.75, 4.85);
        AppHost.settle();
        print(activity);
        return activity;
    }


    private static void print(Activity activity) {
        System.out.println("=== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && ownedBy(dialog.getContext(), activity)) {
            System.out.println("--- dialog");
            print(dialog.getWindow().getDecorView());
        }
    }

    /** One of Android's screens (a chooser): its title, then what it carries. */
    private static void print(Intent shown) {
        Intent carried = Intent.ACTION_CHOOSER.equals(shown.getAction()) ? shown.getParcelableExtra(Intent.EXTRA_INTENT) : shown;
        System.out.println("=== Android: " + (shown.hasExtra(Intent.EXTRA_TITLE) ? shown.getCharSequenceExtra(Intent.EXTRA_TITLE) : shown.getAction()));
        System.out.println("type: " + carried.getType());
        if (carried.hasExtra(Intent.EXTRA_EMAIL)) System.out.println("to: " + String.join(", ", carried.getStringArrayExtra(Intent.EXTRA_EMAIL)));
        if (carried.hasExtra(Intent.EXTRA_SUBJECT)) System.out.println("subject: " + carried.getStringExtra(Intent.EXTRA_SUBJECT));
        Uri file = carried.getParcelableExtra(Intent.EXTRA_STREAM);
        if (file == null) return;
        try (Cursor about = RuntimeEnvironment.getApplication().getContentResolver().query(file, null, null, null, null)) {
            about.moveToFirst();
            System.out.println("file: " + about.getString(about.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                    + " (" + about.getLong(about.getColumnIndex(OpenableColumns.SIZE)) + " bytes)");
        }
    }

    private static boolean ownedBy(Context context, Activity activity) {
        while (context != activity && context instanceof ContextWrapper) context = ((ContextWrapper) context).getBaseContext();
        return context == activity;
    }

    private static void print(View view) {
        if (!view.isShown()) return;
        if (view instanceof EditText) {
            EditText field = (EditText) view;
            System.out.println("[" + field.getText() + "]" + (field.getHint() != null ? " (" + field.getHint() + ")" : ""));
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            int image = shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
            if (image > 0) System.out.println("(image " + view.getResources().getResourceEntryName(image) + ")");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
