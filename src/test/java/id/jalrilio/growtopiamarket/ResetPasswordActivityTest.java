/*
 * Checks the reset-password screen's three outcomes: an empty field sets an error on the field and
 * keeps the screen, an accepted address toasts the confirmation and finishes, and an auth failure
 * toasts the error's message and stays open.
 */
package id.jalrilio.growtopiamarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResetPasswordActivityTest extends AppTestSupport {
    /**
     * Builds a fresh activity, types the address, taps reset and idles, so the auth callback has
     * run before the caller's asserts.
     */
    private ResetPasswordActivity open(String email) {
        ResetPasswordActivity activity = Robolectric.setupActivity(ResetPasswordActivity.class);
        ((EditText) activity.findViewById(R.id.reset_etemail)).setText(email);
        activity.findViewById(R.id.reset_resetbtn).performClick();
        idle();
        return activity;
    }

    @Test
    public void emptyFieldSetsTheError() {
        ResetPasswordActivity activity = open("");
        assertEquals("Email Masih Kosong", ((EditText) activity.findViewById(R.id.reset_etemail)).getError().toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void addressSendsTheMailAndFinishes() {
        ResetPasswordActivity activity = open("seller@example.com");
        assertEquals("Link Reset Passoword Berhasil Dikirim Ke seller@example.com", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failureToastsItsMessageAndStays() {
        ResetPasswordActivity activity = open("not-an-address");
        // The toast repeats the auth error's own message text unchanged.
        assertEquals("The email address is badly formatted.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
