/*
 * Opens the drivers entry from the home menu after signing terminal1 in, and checks the resulting
 * grid. The grid holds one cell for each of the company's three employees, showing the name and a
 * photo that loads asynchronously, followed by a last cell used for adding an employee.
 */
package com.dalvovel.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.AppHost;
import com.dalvovel.AppTestRunner;
import com.dalvovel.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The drivers entry of the home menu shows the company's employees and their photos. */
@RunWith(AppTestRunner.class)
public class ConducteurActivityTest {

    @Before
    public void setUp() throws Exception {
        AppHost.setUp();
    }

    @Test
    public void theGridShowsTheEmployeesWithTheirPhotosThenTheAddCell() throws Exception {
        Activity login = AppHost.signIn("terminal1", "secret1");
        Activity home = AppHost.launch(shadowOf(login).getNextStartedActivity());
        home.findViewById(R.id.IVmenu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.menu_conducteurs).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ConducteurActivity.class.getName(), next.getComponent().getClassName());

        Activity screen = AppHost.launch(next);
        RecyclerView grid = screen.findViewById(R.id.conducteursRV);
        // Four items: the three employees, then the add cell.
        assertEquals(4, grid.getAdapter().getItemCount());
        // Each name is written as last name, a line break, then first name.
        String[] names = {"Dupont\nMartin", "Bernard\nSophie", "Haddad\nKarim"};
        for (int i = 0; i < names.length; i++) {
            View cell = grid.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(names[i], ((TextView) cell.findViewById(R.id.prenomNomTV)).getText().toString());
            ImageView photo = cell.findViewById(R.id.ppIV);
            // Photos load asynchronously, so each cell is waited on until its image is set.
            assertTrue("photo of " + names[i], AppHost.waitFor(() -> photo.getDrawable() != null));
        }
        View add = grid.findViewHolderForAdapterPosition(3).itemView;
        assertEquals(View.INVISIBLE, add.findViewById(R.id.deletePpIV).getVisibility());
        // The add cell shows the ico_ajouter drawable and hides the delete icon.
        assertEquals(R.drawable.ico_ajouter, shadowOf(((ImageView) add.findViewById(R.id.ppIV)).getDrawable()).getCreatedFromResId());
    }
}
