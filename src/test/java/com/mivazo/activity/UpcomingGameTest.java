/*
 * Tests listTicket, the game screen, for upcoming games: its countdown, music and the buy dialog's
 * ticket stepper. Screens are opened through GameScreenTest.open and kept in the shared
 * GameScreenTest.controller, with user id "1" stored before each test. buyDialog taps the buy icon
 * and then the stepper's plus button as many times as asked. The tests compare the stepper's count
 * and toasts with the tickets already held, then follow the wallet and gateway paths. tearDown
 * destroys the shared controller unless a test has already done so.
 */
package com.mivazo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.StandIn;
import com.mivazo.sharedPreferance.SharedPref;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The game screen of upcoming games: the countdown and buying more tickets. */
@RunWith(RobolectricTestRunner.class)
public class UpcomingGameTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        // The stored id is what the screen sends. For this user, game "3" holds one ticket and
        // game "4" none, as the stepper tests show.
        SharedPref.putVal(RuntimeEnvironment.getApplication(), SharedPref.id, "1");
    }

    @After
    public void tearDown() {
        // The controller is a static field of GameScreenTest. The isDestroyed check skips a second
        // destroy after a test that already destroyed the screen itself.
        if (!GameScreenTest.controller.get().isDestroyed()) GameScreenTest.controller.destroy();
    }

    /** Opens the buy dialog and taps the stepper's plus the given times; returns the dialog. */
    static Dialog buyDialog(listTicket screen, int plus) {
        screen.img_buytickets.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Each plus tap goes through the screen's limit check. Taps past the limit leave the count
        // unchanged and only show a toast.
        for (int i = 0; i < plus; i++) dialog.findViewById(R.id.btn_increase).performClick();
        return dialog;
    }

    @Test
    public void upcomingGameCountsDownWithMusicAndTheBuyButton() throws Exception {
        listTicket screen = GameScreenTest.open("3");
        // The prefix is optional and the hours must be 00, so game 3 must start within the hour.
        assertTrue(screen.txt_gamestatus.getText().toString().matches("(Your housie game starts in )?00:\\d\\d:\\d\\d"));
        assertTrue(screen.mp.isPlaying());
        assertEquals(View.VISIBLE, screen.img_buytickets.getVisibility());
        assertEquals(View.GONE, screen.txt_comingNumber.getVisibility());
    }

    @Test
    public void leavingDuringTheCountdownStopsIt() throws Exception {
        listTicket screen = GameScreenTest.open("3");
        GameScreenTest.controller.pause().stop().destroy();
        String shown = screen.txt_gamestatus.getText().toString();
        // Past the game's start, 10 minutes after the stand-in's.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(11));
        // After destroy, the countdown must no longer update the text it left behind.
        assertEquals(shown, screen.txt_gamestatus.getText().toString());
    }

    @Test
    public void theStepperCountsBeforeTheFirstAnswer() throws Exception {
        Intent intent = GameScreenTest.intent("4");
        String url = ConstantUrls.update_user;
        // Pointing update_user at an unreachable address keeps its answer from arriving, so the
        // stepper is tested before any answer. The finally block restores the URL because the
        // field is static and later tests need the real one.
        ConstantUrls.update_user = StandIn.unreachable("update_user");
        try {
            GameScreenTest.controller = Robolectric.buildActivity(listTicket.class, intent).setup();
            Dialog dialog = buyDialog(GameScreenTest.controller.get(), 1);
            // Even with no answer yet, one plus tap counts from 0 to 1.
            assertEquals("1", ((TextView) dialog.findViewById(R.id.txt_integer_number)).getText().toString());
        } finally {
            ConstantUrls.update_user = url;
        }
    }

    @Test
    public void withNoTicketTheStepperStopsAtTwo() throws Exception {
        Dialog dialog = buyDialog(GameScreenTest.open("4"), 3);
        // With no ticket held, three taps stop at the limit of 2, and the toast names that
        // maximum.
        assertEquals("2", ((TextView) dialog.findViewById(R.id.txt_integer_number)).getText().toString());
        assertEquals("Max 2 Tickets Allowed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withOneTicketTheStepperStopsAtOneAndTheWalletBuysIt() throws Exception {
        listTicket screen = GameScreenTest.open("3");
        // Waits for the held ticket's row so the stepper's limit already counts it.
        StandIn.await(() -> screen.recycler_view.getChildCount() == 1);
        int wallet = Integer.parseInt(screen.walletBal);
        Dialog dialog = buyDialog(screen, 2);
        // With one ticket held, a maximum of 2 leaves room for 1 more, so two taps stop at 1.
        assertEquals("1", ((TextView) dialog.findViewById(R.id.txt_integer_number)).getText().toString());
        assertEquals("You have already purchased 1 ticket", ShadowToast.getTextOfLatestToast());

        dialog.findViewById(R.id.btnFromWallet).performClick();
        StandIn.await(() -> screen.recycler_view.getChildCount() == 2);
        // Buying from the wallet charges 10 here and adds a second row. For example, a balance of
        // 250 is shown afterwards as "Wallet Balance \n₹ 240".
        assertEquals("Wallet Balance \n₹ " + (wallet - 10), screen.txt_walletamt.getText().toString());
    }

    @Test
    public void theGatewayAsksAnAmountAndOpensTheUpiOrder() throws Exception {
        listTicket screen = GameScreenTest.open("4");
        buyDialog(screen, 1).findViewById(R.id.btnBuyFromGateway).performClick();
        Dialog amount = ShadowDialog.getLatestDialog();
        ((EditText) amount.findViewById(R.id.et_amount)).setText("50");
        amount.findViewById(R.id.btn_pay).performClick();
        // The game screen starts the payment chooser with a plain start rather than for result, so
        // this test peeks at started activities instead of activities started for result.
        StandIn.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent upi = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The UPI data must be a pay URI that carries the amount typed into the amount dialog.
        assertTrue(upi.getDataString().startsWith("upi://pay?") && upi.getDataString().contains("am=50"));
    }
}
