/*
 * Logs in through LoginForm's fields and button against the server that StandIn.start() brings up.
 * One test uses seeded credentials and the other a wrong password. login() fills both fields and
 * clicks the button. The answer arrives asynchronously, so each test passes StandIn.await a
 * visible outcome (the form finishing, or a toast appearing) before asserting on intents and
 * SharedPref.
 */
package com.mivazo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.mivazo.R;
import com.mivazo.StandIn;
import com.mivazo.sharedPreferance.SharedPref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Logging in through LoginForm against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private LoginForm form;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        form = Robolectric.buildActivity(LoginForm.class).setup().get();
    }

    private void login(String mobile, String password) {
        ((EditText) form.findViewById(R.id.edt_mobno)).setText(mobile);
        ((EditText) form.findViewById(R.id.edit_pwd)).setText(password);
        form.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void seededLoginOpensHomeAndStoresTheUser() throws Exception {
        login("9000000003", "amit1234");
        // Finishing is the success signal: the form starts MainActivity and closes itself, and
        // only after that do the stored preferences hold the user.
        StandIn.await(() -> form.isFinishing());

        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", SharedPref.getVal(form, SharedPref.id));
        assertEquals("Amit Patel", SharedPref.getOwnerName(form, SharedPref.owner_Name));
        assertEquals("9000000003", SharedPref.getMobile(form, SharedPref.mob));
        // The wallet amount is read through getShopName under the wallet key, the same pairing
        // MainActivityTest.open uses when it writes with putShopName.
        assertEquals("250", SharedPref.getShopName(form, SharedPref.wallet));
        assertEquals("AMIT1003", SharedPref.getVal(form, SharedPref.referral_code));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() throws Exception {
        login(StandIn.MOBILE, "wrong-password");
        // A failed login shows its message as a toast, so the test waits until some toast exists
        // before comparing its text.
        StandIn.await(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("Invalid mobile number or password", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertNull(shadowOf(form).getNextStartedActivity());
        // A refused login must store nothing: the id read back is still empty, so no later screen
        // would treat the user as logged in.
        assertTrue(SharedPref.getVal(form, SharedPref.id).isEmpty());
    }
}
