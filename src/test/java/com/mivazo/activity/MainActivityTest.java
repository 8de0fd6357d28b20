/*
 * Exercises MainActivity, the home screen, after seeding SharedPref the way a completed login
 * leaves it. open() writes the id, name, mobile and wallet, builds the activity and waits for the
 * progress view to go GONE, which marks the game list as answered. tab() repeats that wait after
 * switching tabs, and row() scrolls the RecyclerView so a game's row is bound before it is read.
 * The tests then check row texts, dialogs and started intents, the MediaPlayer's states across the
 * lifecycle, and that reloads leave neither extra request threads nor running row countdowns.
 */
package com.mivazo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.StandIn;
import com.mivazo.sharedPreferance.SharedPref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The home screen against the stand-in: tabs, rows, drawer header, adding money, music. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Kept so the lifecycle tests can pause, stop, restart and destroy the same activity instance
     * that start() built.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    /** Logs in as LoginForm leaves it and opens the home screen, waiting for the game list. */
    static ActivityController<MainActivity> open(String userId) throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // The user id decides what the list request returns: the tests below use "1" for a user
        // with a running ticket, "2" for one without, and "999" for a refused user.
        SharedPref.putVal(ctx, SharedPref.id, userId);
        SharedPref.putOwnerName(ctx, SharedPref.owner_Name, "Ravi Kumar");
        SharedPref.putMobile(ctx, SharedPref.mob, StandIn.MOBILE);
        SharedPref.putShopName(ctx, SharedPref.wallet, "500");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Without this wait, modelMains can still be empty or stale when the assertions read it.
        StandIn.await(() -> main.progress.getVisibility() == View.GONE);
        return controller;
    }

    private void start(String userId) throws Exception {
        controller = open(userId);
        main = controller.get();
    }

    private void tab(int id) throws Exception {
        main.findViewById(id).performClick();
        StandIn.await(() -> main.progress.getVisibility() == View.GONE);
    }

    /**
     * Checks that every loaded game has the tab's status code and that the expected game is among
     * them. On an empty list the loop never sets found, so the assertion fails instead of passing
     * vacuously.
     */
    private void assertOnly(String status, String gameId) {
        boolean found = false;
        for (ModelMain m : main.modelMains) {
            assertEquals(status, m.getStatusAmt());
            // The |= keeps found true once any game matches, so later non-matching games cannot
            // reset it.
            found |= m.getId().equals(gameId);
        }
        assertTrue(found);
    }

    /** Scrolls the list to the game's row, as a user does, and returns the row. */
    static View row(MainActivity main, String gameId) {
        for (int i = 0; i < main.modelMains.size(); i++) {
            if (main.modelMains.get(i).getId().equals(gameId)) {
                // An off-screen position has no view holder. Scrolling and then idling the main
                // looper lets RecyclerView lay out and bind the row, so the lookup below returns
                // it instead of null.
                main.recycler_view.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                return main.recycler_view.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        // Reached only when no loaded game has the given id.
        throw new AssertionError("no row of game " + gameId);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void upcomingTabShowsRowsWithCountdownPricesAndMore() throws Exception {
        start("1");
        assertOnly("0", "4");
        // Only the format is checked (the rupee sign, a space and digits), so the test holds
        // whatever amount the wallet shows.
        assertTrue(main.txt_walletamt.getText().toString().matches("₹ \\d+"));

        View row = row(main, "4");
        assertEquals("Reward\nRs 2220", text(row, R.id.txtPrice));
        assertEquals(" 25", text(row, R.id.txtTicketPricenew));
        assertTrue(text(row, R.id.txt_online).endsWith(" Player Online"));
        // The main looper's clock is paused; advancing it one second lets the row's countdown tick
        // at least once before its text is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The prefix is optional, the hours must be 00 and the minutes 00 to 39, so game 4 must
        // start within the next 40 minutes.
        assertTrue(text(row, R.id.start_time1).matches("(Started in )?00:[0-3]\\d:\\d\\d"));

        row.findViewById(R.id.rltGamePrice).performClick();
        String prizes = ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
        // The price dialog lists the prize lines, and the whole-house prize comes last.
        assertTrue(prizes.endsWith("Third Row Price :- ₹ 200\nWhole Price :- ₹ 1500"));

        row.findViewById(R.id.tv_more).performClick();
        Dialog more = ShadowDialog.getLatestDialog();
        // The More dialog reveals lnr_moreview, which holds extra prizes such as the second whole
        // prize.
        assertEquals(View.VISIBLE, more.findViewById(R.id.lnr_moreview).getVisibility());
        assertEquals("Rs. 750", text(more.getWindow().getDecorView(), R.id.tv_secondwholeprice));
    }

    @Test
    public void activeTabShowsRunningGameAndPlayOpensIt() throws Exception {
        start("1");
        tab(R.id.lnr_active);
        // Active games carry status "1". lnr_activegame becomes visible because user 1 holds a
        // ticket in running game 2.
        assertOnly("1", "2");
        assertEquals(View.VISIBLE, main.lnr_activegame.getVisibility());

        main.tv_play.performClick();
        Intent game = shadowOf(main).getNextStartedActivity();
        assertEquals(listTicket.class.getName(), game.getComponent().getClassName());
        // Play hands only the game id to listTicket, through the "gameid" extra.
        assertEquals("2", game.getStringExtra("gameid"));
    }

    @Test
    public void completedTabShowsEndedGameAndItsRowOpensTheTickets() throws Exception {
        start("1");
        tab(R.id.lnr_completed);
        assertOnly("2", "1");

        row(main, "1").performClick();
        Intent game = shadowOf(main).getNextStartedActivity();
        assertEquals(listTicket.class.getName(), game.getComponent().getClassName());
        assertEquals("1", game.getStringExtra("gameid"));
        // A completed row also passes its status and whole-house prize as string extras, so
        // listTicket can show the ended game's prizes.
        assertEquals("2", game.getStringExtra("status"));
        assertEquals("500", game.getStringExtra("whole"));
    }

    @Test
    public void runningGameWithoutTicketsTellsTheUser() throws Exception {
        start("2");
        // User 2 holds no ticket in the running game, so the active-game bar stays hidden. Tapping
        // the row then shows a message dialog instead of opening listTicket.
        assertEquals(View.GONE, main.lnr_activegame.getVisibility());
        tab(R.id.lnr_active);

        row(main, "2").performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("You Have Not Purchased Ticket For These Game .", text(dialog.getWindow().getDecorView(), R.id.tv_msg));
        assertTrue(shadowOf(main).getNextStartedActivity() == null);
    }

    @Test
    public void refusedListShowsTheServersMessage() throws Exception {
        start("999");
        assertEquals(View.VISIBLE, main.txtnoDatafound.getVisibility());
        // When the server refuses the list, its message replaces the rows in txtnoDatafound.
        assertEquals("User not found", main.txtnoDatafound.getText().toString());
    }

    @Test
    public void drawerHeaderShowsTheUserAndLoadsThePicture() throws Exception {
        start("1");
        assertEquals("Ravi Kumar", main.header_txt_ownerName.getText().toString());
        assertEquals(StandIn.MOBILE, main.header_txt_mobileNo.getText().toString());
        assertEquals("500", main.header_txt_wallet.getText().toString());
        // The picture arrives asynchronously, so the test waits until the ImageView's drawable
        // class name is PicassoDrawable, the sign that Picasso has set the image.
        StandIn.await(() -> main.nav_image.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"));
    }

    @Test
    public void addMoneyHandsTheOrdersUpiIntentToAChooser() throws Exception {
        start("1");
        main.tv_wallet.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_amount)).setText("150");
        dialog.findViewById(R.id.btn_pay).performClick();
        // The order request is asynchronous. peek leaves the started intent queued so the get
        // below can still take it.
        StandIn.await(() -> shadowOf(main).peekNextStartedActivityForResult() != null);

        Intent chooser = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The UPI view intent sits inside the chooser as EXTRA_INTENT, and its am query parameter
        // carries the typed amount unchanged: "150" in, "150" out.
        Intent upi = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, upi.getAction());
        assertEquals("upi", upi.getData().getScheme());
        assertEquals("150", upi.getData().getQueryParameter("am"));
    }

    @Test
    public void emptyOrZeroAmountIsRefused() throws Exception {
        start("1");
        main.tv_wallet.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Empty and "0" meet the same refusal, so the same dialog is reused for both and must
        // still be showing afterwards, with nothing started for result.
        for (String amount : new String[]{"", "0"}) {
            ((EditText) dialog.findViewById(R.id.et_amount)).setText(amount);
            dialog.findViewById(R.id.btn_pay).performClick();
            assertEquals("Enter Some Amount", ShadowToast.getTextOfLatestToast());
        }
        assertTrue(dialog.isShowing());
        assertTrue(shadowOf(main).peekNextStartedActivityForResult() == null);
    }

    @Test
    public void musicPlaysWhileShownAndStopsOnPause() throws Exception {
        start("1");
        // Keeps the first player because restart replaces main.mp with a new one, and the first
        // must be released (END) rather than left behind.
        MediaPlayer first = main.mp;
        assertTrue(first.isPlaying());
        controller.pause();
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(first).getState());
        // Stopping after the pause ends the first player. Resuming starts a new player, which must
        // play, and destroying later ends that one too.
        controller.stop().restart().resume();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertTrue(main.mp.isPlaying());
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(main.mp).getState());
    }

    @Test
    public void reloadingTheListStartsNoNewRequestThreads() throws Exception {
        start("1");
        // Baseline count before two list reloads. An equal count afterwards shows the reloads
        // reuse the existing request threads instead of adding more.
        long threads = StandIn.volleyThreads();
        tab(R.id.lnr_active);
        tab(R.id.lnr_upcoming);
        assertEquals(threads, StandIn.volleyThreads());
    }

    @Test
    public void rowCountdownsStopWhenTheListReloadsOrTheScreenCloses() throws Exception {
        start("1");
        // Holds the TextView bound on the first load. Once tab() reloads the list, that view must
        // stop ticking, so its text stays fixed over three seconds of looper time.
        TextView time = row(main, "4").findViewById(R.id.start_time1);
        tab(R.id.lnr_upcoming);
        String shown = time.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(shown, time.getText().toString());

        // Same check for closing the screen: a row bound after the reload must also freeze once
        // the activity is destroyed.
        TextView again = row(main, "4").findViewById(R.id.start_time1);
        controller.pause().stop().destroy();
        shown = again.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(shown, again.getText().toString());
    }
}
