/*
 * Robolectric test that signs in, opens the home screen's cell at index 3 and checks the procedure
 * screen it leads to. It checks the screen's title and text, the text size changed by the two font
 * buttons, and the return home on accept. The xhdpi qualifier fixes the density at which the pixel
 * sizes are asserted.
 */
package com.dalvovel.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dalvovel.AppHost;
import com.dalvovel.AppTestRunner;
import com.dalvovel.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A procedure cell of the home screen opens the procedure's text. */
@RunWith(AppTestRunner.class)
public class InformationProcedureActivityTest {

    @Before
    public void setUp() throws Exception {
        AppHost.setUp();
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void aProcedureCellShowsItsTitleAndTextWhoseSizeTheButtonsChange() throws Exception {
        Activity login = AppHost.signIn("terminal1", "secret1");
        Activity home = AppHost.launch(shadowOf(login).getNextStartedActivity());
        MainChoiceActivityTest.cell(home, 3).findViewById(R.id.colorRL).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(InformationProcedureActivity.class.getName(), next.getComponent().getClassName());

        Activity screen = AppHost.launch(next);
        TextView text = screen.findViewById(R.id.informationsTextTV);
        assertEquals("Procédure alcool", ((TextView) screen.findViewById(R.id.titleTV)).getText().toString());
        assertTrue(text.getText().toString().startsWith("Procédure alcool\n\nLe salarié souffle dans l'éthylotest"));
        assertEquals(32f, text.getTextSize(), 0f); // 16sp at 2 px per dp
        screen.findViewById(R.id.icoFontBig).performClick();
        // Each font click changes the size by 2 px, which is 1 sp at xhdpi: one big click takes 32
        // to 34, then two small clicks take it to 30.
        assertEquals(34f, text.getTextSize(), 0f);
        screen.findViewById(R.id.icoFontMini).performClick();
        screen.findViewById(R.id.icoFontMini).performClick();
        assertEquals(30f, text.getTextSize(), 0f);

        screen.findViewById(R.id.acceptB).performClick();
        // Pending main-looper work is run before checking that the screen finished.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        assertEquals(MainChoiceActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
