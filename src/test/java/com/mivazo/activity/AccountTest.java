/*
 * Runs the account screens in Robolectric against the server StandIn starts, moving from one
 * activity to the next by reading the intent each one started. setUp builds a fresh LoginForm,
 * which register, forgot and login use as their way in, and next checks the started intent's
 * target before building that activity from the same intent. submit taps a button, then runs the
 * main looper, where network answers arrive, until the screen finishes or a toast shows. home
 * seeds user 4 in SharedPref and opens MainActivity, and the profile test renames that user and
 * then restores the seeded name for the other tests.
 */
package com.mivazo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.mivazo.R;
import com.mivazo.StandIn;
import com.mivazo.sharedPreferance.SharedPref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Account screens (register, forgot password, profile, pages, logout) against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private LoginForm form;

    @Before
    public void setUp() throws Exception {
        // The server launches only once per JVM, but the host set-up inside start runs on every
        // call, so each test gets it.
        StandIn.start();
        form = Robolectric.buildActivity(LoginForm.class).setup().get();
    }

    /**
     * Fails unless the activity most recently started by `from` is of type, then builds it from
     * that very intent so its extras reach onCreate. getNextStartedActivity consumes the intent,
     * so a second call for the same start does not see it again.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void fill(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * closes chooses what ends the wait: true waits for the activity to finish, which is the
     * success path, and false waits for any toast, which is the refusal path where the screen
     * stays open. StandIn.await gives up after 20 s.
     */
    private static void submit(Activity a, int button, boolean closes) throws Exception {
        a.findViewById(button).performClick();
        StandIn.await(() -> closes ? a.isFinishing() : ShadowToast.getTextOfLatestToast() != null);
    }

    /**
     * Opens registration from the sign-up link and fills every field without submitting, so each
     * test chooses whether it expects success or refusal.
     */
    private RegistrationForm register(String mobile) throws Exception {
        form.findViewById(R.id.btn_for_signup).performClick();
        RegistrationForm reg = next(form, RegistrationForm.class);
        fill(reg, R.id.edit_ownername, "Test Player");
        fill(reg, R.id.edt_mobno, mobile);
        fill(reg, R.id.edit_pwd, "play1234");
        fill(reg, R.id.edit_referal_code, "RAVI1001");
        return reg;
    }

    /**
     * Opens the reset screen from the forgot-password link and fills the mobile and the new
     * password, leaving the submit to the caller.
     */
    private ForgotPasswordActivity forgot(String mobile) {
        form.findViewById(R.id.txt_forgot_password).performClick();
        ForgotPasswordActivity reset = next(form, ForgotPasswordActivity.class);
        fill(reset, R.id.edt_mobno, mobile);
        fill(reset, R.id.edit_pwd, "arjun5678");
        return reset;
    }

    /**
     * Expects the login screen to finish and start MainActivity. Building MainActivity proves the
     * hand-off; the instance itself is not kept.
     */
    private static void login(LoginForm login, String mobile, String password) throws Exception {
        fill(login, R.id.edt_mobno, mobile);
        fill(login, R.id.edit_pwd, password);
        submit(login, R.id.btn_login, true);
        next(login, MainActivity.class);
    }

    @Test
    public void registerShowsPersonalDetailsAndTheNewUserLogsIn() throws Exception {
        RegistrationForm reg = register("9555500001");
        submit(reg, R.id.btn_register, true);
        assertEquals("Registration successful", ShadowToast.getTextOfLatestToast());

        // The details screen must echo every field exactly as typed, including the password, and
        // its login button leads back to a login form that accepts the new account.
        Personal personal = next(reg, Personal.class);
        assertEquals("Test Player", text(personal, R.id.txt_nameid));
        assertEquals("9555500001", text(personal, R.id.txt_mobid));
        assertEquals("play1234", text(personal, R.id.txt_passid));
        assertEquals("RAVI1001", text(personal, R.id.txt_refid));
        personal.findViewById(R.id.btn_login).performClick();
        login(next(personal, LoginForm.class), "9555500001", "play1234");
        // form serves only as the Context for reading the owner name that the second login stored.
        assertEquals("Test Player", SharedPref.getOwnerName(form, SharedPref.owner_Name));
    }

    @Test
    public void registeredMobileIsRefused() throws Exception {
        // StandIn.MOBILE is already registered on the server, so the form must stay open and start
        // no activity.
        RegistrationForm reg = register(StandIn.MOBILE);
        submit(reg, R.id.btn_register, false);
        assertEquals("Mobile number already registered", ShadowToast.getTextOfLatestToast());
        assertFalse(reg.isFinishing());
        assertNull(shadowOf(reg).getNextStartedActivity());
    }

    @Test
    public void forgotPasswordSetsANewPasswordThatLogsIn() throws Exception {
        // The reset is checked by logging in with the new password; the stored id 5 shows which
        // account answered.
        submit(forgot("9000000005"), R.id.btn_submit, true);
        assertEquals("Password updated", ShadowToast.getTextOfLatestToast());
        login(form, "9000000005", "arjun5678");
        assertEquals("5", SharedPref.getVal(form, SharedPref.id));
    }

    @Test
    public void forgotPasswordRefusesAnUnknownMobile() throws Exception {
        ForgotPasswordActivity reset = forgot("9555500099");
        submit(reset, R.id.btn_submit, false);
        assertEquals("Mobile number not registered", ShadowToast.getTextOfLatestToast());
        assertFalse(reset.isFinishing());
    }

    /**
     * Idling first commits the fragment transaction the tap queued. The WebView must have loaded
     * url, and back must pop only that fragment, leaving the activity open.
     */
    private static void assertPage(AppCompatActivity a, String url) {
        ShadowLooper.idleMainLooper();
        Fragment page = a.getSupportFragmentManager().findFragmentById(R.id.MainMenuFragment);
        assertEquals(url, shadowOf((WebView) page.getView().findViewById(R.id.webview)).getLastLoadedUrl());
        a.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertNull(a.getSupportFragmentManager().findFragmentById(R.id.MainMenuFragment));
        assertFalse(a.isFinishing());
    }

    /**
     * Stores id, name and mobile as a login would, then returns the controller so tests can pause
     * and resume MainActivity.
     */
    private ActivityController<MainActivity> home() {
        SharedPref.putVal(form, SharedPref.id, "4");
        SharedPref.putOwnerName(form, SharedPref.owner_Name, "Sneha Iyer");
        SharedPref.putMobile(form, SharedPref.mob, "9000000004");
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /**
     * Fires a drawer item as if it were tapped, without opening the drawer.
     */
    private static void menu(MainActivity main, int item) {
        ((NavigationView) main.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(item, 0);
    }

    @Test
    public void termsAndPrivacyPagesOpenAndBackCloses() {
        form.findViewById(R.id.txt_term).performClick();
        assertPage(form, ConstantUrls.terms_condition);
        MainActivity main = home().get();
        menu(main, R.id.privacy_policy);
        assertPage(main, ConstantUrls.privacy_policy);
    }

    /**
     * Renames user 4 through the profile screen, which must show the stored mobile. The pause and
     * resume stand for returning from that screen, after which both the home label and the drawer
     * header must show the new name.
     */
    private void saveName(ActivityController<MainActivity> main, String name) throws Exception {
        menu(main.get(), R.id.profile);
        EditProfil profile = next(main.get(), EditProfil.class);
        assertEquals("9000000004", text(profile, R.id.txt_mobid));
        fill(profile, R.id.edit_ownername, name);
        submit(profile, R.id.btn_save, true);
        main.pause().resume();
        assertEquals(name, text(main.get(), R.id.text_ownerName));
        assertEquals(name, ((TextView) ((NavigationView) main.get().findViewById(R.id.navigationView))
                .getHeaderView(0).findViewById(R.id.nav_name)).getText().toString());
    }

    @Test
    public void editProfileRenamesTheUserOnTheHomeScreen() throws Exception {
        ActivityController<MainActivity> main = home();
        saveName(main, "Sneha Rao");
        assertEquals("Profile updated", ShadowToast.getTextOfLatestToast());
        saveName(main, "Sneha Iyer"); // restores the seeded name for other tests
    }

    /**
     * No must close only the dialog and keep the stored id; Yes must empty the id and finish
     * MainActivity.
     */
    @Test
    public void logoutAsksAndYesClearsTheUserAndCloses() {
        MainActivity main = home().get();
        menu(main, R.id.logout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_no).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("4", SharedPref.getVal(main, SharedPref.id));
        assertFalse(main.isFinishing());

        menu(main, R.id.logout);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertTrue(SharedPref.getVal(main, SharedPref.id).isEmpty());
        assertTrue(main.isFinishing());
    }
}
