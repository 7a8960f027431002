/*
 * Drives a dep-complet session through the filled modality form to the manager's signature screen
 * with the SessionSteps helpers, then checks what validating the pad does. One test signs and
 * validates, and expects the stored bytes to begin with the JPEG start-of-image marker and the
 * identification screen to open with FLAG_ACTIVITY_CLEAR_TOP as its only flag. The other validates
 * an empty pad and then an erased one, and expects nothing stored and no screen started.
 */
package com.dalvovel.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.dalvovel.AppHost;
import com.dalvovel.AppTestRunner;
import com.dalvovel.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import static com.dalvovel.ui.activities.SessionSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A signature on the pad (here the test manager's; the employee's and witness's in SessionFlowTest). */
@RunWith(AppTestRunner.class)
public class SignActivityTest {

    @Before
    public void setUp() throws Exception {
        AppHost.setUp();
    }

    @Test
    public void theManagersSignatureIsStoredAsAJpegThenIdentificationOpens() throws Exception {
        Activity sign = modalities();
        assertEquals(sign.getString(R.string.sign_boss), ((TextView) sign.findViewById(R.id.titleTV)).getText().toString());
        sign(sign);
        click(sign, R.id.validerB);

        byte[] signature = session().getImageSignatureResponsable();
        assertEquals((byte) 0xFF, signature[0]);
        assertEquals((byte) 0xD8, signature[1]);
        Intent next = shadowOf(sign).getNextStartedActivity();
        assertEquals(IdentificationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags());
    }

    @Test
    public void nothingIsStoredUntilThePadIsSignedAndAfterItIsErased() throws Exception {
        Activity sign = modalities();
        // Validating before any stroke must neither store a signature nor start a screen. Erasing
        // then puts the pad back to that empty state, so the second validate must do nothing
        // either.
        click(sign, R.id.validerB);
        sign(sign);
        click(sign, R.id.eraseIV);
        click(sign, R.id.validerB);

        assertNull(session().getImageSignatureResponsable());
        assertNull(shadowOf(sign).getNextStartedActivity());
    }
}
