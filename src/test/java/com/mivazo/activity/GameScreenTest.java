/*
 * Tests listTicket, the game screen, against the server StandIn starts, building it with the
 * extras AdapterMain.OpenActivity would set, which are first fetched over HTTP from client_list.
 * open waits until the called numbers, the online count and the first-five prize are shown, and
 * keeps the controller in a static field so tearDown can destroy whichever screen was built last.
 * Ticket cells are reached by id name, txtR1_1 to txtR3_9 and the matching img names for crosses,
 * found with getIdentifier. Every test plays as user 1, and tests that need the game to move on
 * wait through awaitCalls, since the server calls a number every 20 s.
 */
package com.mivazo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivazo.R;
import com.mivazo.StandIn;
import com.mivazo.sharedPreferance.SharedPref;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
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

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashSet;
import java.util.Scanner;
import java.util.Set;
import java.util.function.BooleanSupplier;

/** The game screen (listTicket) against the stand-in, opened as AdapterMain.OpenActivity opens it. */
@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {
    static ActivityController<listTicket> controller;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        // User 1 owns the two game-2 tickets the tests inspect, and the cross requests are sent
        // for this id.
        SharedPref.putVal(RuntimeEnvironment.getApplication(), SharedPref.id, "1");
    }

    @After
    public void tearDown() {
        // A test that destroyed a screen itself has opened another one since, so this always
        // destroys the live one.
        controller.destroy();
    }

    /** Opens listTicket with the extras of the game's client_list entry and waits for its answers. */
    static listTicket open(String id) throws Exception {
        // Waits for three separate answers, the called-number adapter, the online count and the
        // first-five prize, so a test can read any of them at once.
        controller = Robolectric.buildActivity(listTicket.class, intent(id)).setup();
        listTicket screen = controller.get();
        StandIn.await(() -> screen.adapterno != null && screen.txt_online.getText().length() > 0
                && screen.txt_jaldi5.getText().length() > 0);
        return screen;
    }

    /** The intent AdapterMain.OpenActivity builds from the game's client_list entry. */
    static Intent intent(String id) throws Exception {
        // Posts user_id=1 with an empty fcm field and reads the whole body through the \A
        // delimiter. The game is picked by position, so id 2 takes index 1 and the list's order
        // must follow the ids.
        HttpURLConnection c = (HttpURLConnection) new URL(ConstantUrls.client_list).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write("user_id=1&fcm=".getBytes(StandardCharsets.UTF_8));
        }
        JSONArray list = new JSONObject(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next()).getJSONArray("List");
        JSONObject g = list.getJSONObject(Integer.parseInt(id) - 1);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), listTicket.class);
        i.putExtra("gameid", id);
        i.putExtra("status", g.getString("status"));
        i.putExtra("time", g.getString("start_time_normal"));
        // Each pair maps an extra name to the client_list field whose value it carries.
        String[][] keys = {{"five", "first_five"}, {"first", "first_row"}, {"second", "second_row"}, {"third", "third_row"},
                {"corner", "box"}, {"whole", "whole"}, {"second_whole", "second_whole"}};
        for (String[] k : keys) i.putExtra(k[0], g.getString(k[1]));
        return i;
    }

    /** Waits through the stand-in's next calls (one every 20 s) until the condition holds, 60 s at most. */
    static void awaitCalls(BooleanSupplier condition) throws InterruptedException {
        // Each StandIn.await tries for 20 s, about one call, so three tries give 60 s. A timeout
        // is swallowed so the next try runs; if the third also times out, the caller's own
        // assertion reports the failure.
        for (int k = 0; k < 3 && !condition.getAsBoolean(); k++) {
            try {
                StandIn.await(condition);
            } catch (AssertionError stillWaiting) {
            }
        }
    }

    static <T extends View> T view(View parent, String id) {
        // Looks up a view by its id name in the app's package, for ids that are built from
        // strings.
        return parent.findViewById(parent.getResources().getIdentifier(id, "id", "com.mivazo"));
    }

    /**
     * Numbers cells row by row, nine per row: i = 13 gives R2_5 (13 / 9 = 1, 13 % 9 = 4).
     */
    static String cellName(int i) {
        return "R" + (i / 9 + 1) + "_" + (i % 9 + 1);
    }

    /** Index 0..26 of a number cell of the first ticket, called or not, whose cross is not shown. */
    static int cell(listTicket screen, boolean called) {
        // Gathers the called numbers from the screen's list, then scans from cell 0 for a filled
        // cell whose called state matches and whose cross is hidden. The loop has no bound, so the
        // first ticket must hold such a cell.
        Set<String> calledNumbers = new HashSet<>();
        for (ModelListTicket m : screen.modelMains) calledNumbers.add(m.getNumber());
        View ticket = screen.recycler_view.getChildAt(0);
        for (int i = 0; ; i++) {
            String n = ((TextView) view(ticket, "txt" + cellName(i))).getText().toString();
            if (!n.isEmpty() && calledNumbers.contains(n) == called && view(ticket, "img" + cellName(i)).getVisibility() != View.VISIBLE) return i;
        }
    }

    /** Taps a cell of the first ticket and waits until the cross answer closed the loading dialog. */
    static View tap(listTicket screen, int i) throws Exception {
        // Tapping a cell opens a loading dialog while the cross request runs. Waiting for that
        // dialog to close covers both a granted and a refused cross.
        View ticket = screen.recycler_view.getChildAt(0);
        view(ticket, "txt" + cellName(i)).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        StandIn.await(() -> !loading.isShowing());
        return view(ticket, "img" + cellName(i));
    }

    @Test
    public void ticketsShowWithTheirNumbersColourWalletAndPlayers() throws Exception {
        // Game 2 shows tickets 10 and 13 for this user. The first must hold 15 numbers among its
        // 27 cells on a pink background; the second is yellow.
        listTicket screen = open("2");
        StandIn.await(() -> screen.recycler_view.getChildCount() == 2);
        View ticket = screen.recycler_view.getChildAt(0);
        assertEquals("10", ((TextView) view(ticket, "txtTicketId")).getText().toString());
        assertEquals("13", ((TextView) view(screen.recycler_view.getChildAt(1), "txtTicketId")).getText().toString());
        int numbers = 0;
        for (int i = 0; i < 27; i++) {
            if (((TextView) view(ticket, "txt" + cellName(i))).getText().length() > 0) numbers++;
        }
        assertEquals(15, numbers);
        assertEquals(R.drawable.ticket_pink, shadowOf(view(ticket, "lnr_Ticket_Bg").getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.ticket_yellow, shadowOf(view(screen.recycler_view.getChildAt(1), "lnr_Ticket_Bg").getBackground()).getCreatedFromResId());
        assertTrue(screen.txt_walletamt.getText().toString().startsWith("Wallet Balance \n₹ "));
        // The online count comes from the server's answer for game 2.
        assertEquals("4 Player Online", screen.txt_online.getText().toString());
    }

    @Test
    public void crossingACalledNumberMarksItAndTheMarkComesBack() throws Exception {
        listTicket screen = open("2");
        StandIn.await(() -> screen.recycler_view.getChildCount() == 2);
        // Crosses a called number, then builds a new screen. The cross shows again, so it came
        // back from the server and not from the old screen's state.
        int i = cell(screen, true);
        assertEquals(View.VISIBLE, tap(screen, i).getVisibility());
        controller.destroy();

        listTicket again = open("2");
        StandIn.await(() -> again.recycler_view.getChildCount() == 2);
        assertEquals(View.VISIBLE, view(again.recycler_view.getChildAt(0), "img" + cellName(i)).getVisibility());
    }

    @Test
    public void aCrossTheServerRefusesWithAnotherCodeClosesTheDialogAndSaysWhy() throws Exception {
        listTicket screen = open("2");
        StandIn.await(() -> screen.recycler_view.getChildCount() == 2);
        // Switching to an unknown id after loading makes the server refuse the cross. The cross
        // stays hidden and the refusal's text is toasted.
        SharedPref.putVal(screen, SharedPref.id, "999");
        assertEquals(View.GONE, tap(screen, cell(screen, true)).getVisibility());
        assertEquals("User not found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aReboundRowShowsOnlyItsOwnTicketsNumbersAndCrosses() throws Exception {
        listTicket screen = open("2");
        StandIn.await(() -> screen.recycler_view.getChildCount() == 2);
        int i = cell(screen, true);
        tap(screen, i);
        Adapterticket adapter = (Adapterticket) screen.recycler_view.getAdapter();
        View first = screen.recycler_view.getChildAt(0), second = screen.recycler_view.getChildAt(1);
        // Binds the first row's holder to position 0 and then to 1, as recycling does. After the
        // second bind every cell and cross must equal the second ticket's, so nothing of ticket 10
        // is left behind.
        Adapterticket.ViewHolder holder = (Adapterticket.ViewHolder) screen.recycler_view.getChildViewHolder(first);
        adapter.onBindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, view(first, "img" + cellName(i)).getVisibility());

        adapter.onBindViewHolder(holder, 1);
        for (int k = 0; k < 27; k++) {
            assertEquals(((TextView) view(second, "txt" + cellName(k))).getText().toString(),
                    ((TextView) view(first, "txt" + cellName(k))).getText().toString());
            assertEquals(view(second, "img" + cellName(k)).getVisibility(), view(first, "img" + cellName(k)).getVisibility());
        }
    }

    @Test
    public void crossingANumberNotCalledYetLeavesItUnmarked() throws Exception {
        listTicket screen = open("2");
        StandIn.await(() -> screen.recycler_view.getChildCount() == 2);
        // A number not yet called is refused, so its cross stays hidden.
        assertEquals(View.GONE, tap(screen, cell(screen, false)).getVisibility());
    }

    @Test
    public void calledNumbersShowNewestFirstAndOpenTheBoard() throws Exception {
        listTicket screen = open("2");
        // The newest called number comes first in the list, matches the big number and has the
        // yellow circle. numberSaid and a playing clip show it was also announced.
        TextView newest = view(screen.recycler_no.getChildAt(0), "txtnumber");
        assertEquals(screen.txt_comingNumber.getText().toString(), newest.getText().toString());
        assertEquals(R.drawable.yellowcir, shadowOf(newest.getBackground()).getCreatedFromResId());
        assertEquals(Integer.parseInt(newest.getText().toString()), screen.numberSaid);
        assertTrue(screen.mp.isPlaying());

        // Both the newest number in the list and the big number open the board for game 2.
        newest.performClick();
        assertEquals("2", shadowOf(screen).getNextStartedActivity().getStringExtra("game_id"));
        screen.txt_comingNumber.performClick();
        Intent board = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShowAllNumber.class.getName(), board.getComponent().getClassName());
        assertEquals("2", board.getStringExtra("game_id"));
    }

    @Test
    public void eachNewNumberFreesThePlayerOfTheLastClip() throws Exception {
        listTicket screen = open("2");
        // Keeps the old player: once the number changes, that player must have been released
        // (state END) and a new one must be playing.
        MediaPlayer clip = screen.mp;
        int said = screen.numberSaid;
        // The stand-in calls a number every 20 s; the screen polls every 5 s after the first 10 s.
        awaitCalls(() -> screen.numberSaid != said);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(clip).getState());
        assertTrue(screen.mp.isPlaying());
    }

    @Test
    public void pollingAgainStartsNoNewRequestThreads() throws Exception {
        listTicket screen = open("2");
        // StandIn notes that each new Volley queue starts five threads, so an unchanged count
        // after two pause/resume cycles shows polling reuses its queue.
        long threads = StandIn.volleyThreads();
        controller.pause().resume();
        controller.pause().resume();
        assertEquals(threads, StandIn.volleyThreads());
    }

    @Test
    public void theAllNumbersDialogLetsGoWhenItsCallFails() throws Exception {
        listTicket screen = open("2");
        String url = ConstantUrls.getSelectedList;
        // Points the call at a port where nothing listens, so it fails. The finally puts the
        // shared static URL back even when an assertion fails.
        ConstantUrls.getSelectedList = StandIn.unreachable("getSelectedList");
        try {
            screen.txt_allno.performClick();
            assertTrue(screen.progressDialog.isShowing());
            StandIn.await(() -> !screen.progressDialog.isShowing());
        } finally {
            ConstantUrls.getSelectedList = url;
        }
    }

    @Test
    public void showAllNumberAndTheAllNumbersDialogMarkTheCalledNumbers() throws Exception {
        listTicket screen = open("2");
        String newest = screen.txt_comingNumber.getText().toString();
        screen.txt_comingNumber.performClick();
        // The board is built from the intent the big number started and fills its adapter from the
        // server. It and the in-screen dialog must both list 90 numbers and mark the newest one as
        // called.
        ShowAllNumber board = Robolectric.buildActivity(ShowAllNumber.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        StandIn.await(() -> board.reclist.getAdapter() != null);
        AdapterTest numbers = (AdapterTest) board.reclist.getAdapter();
        assertEquals(90, numbers.getItemCount());
        assertTrue(numbers.isCalled(newest));

        screen.txt_allno.performClick();
        StandIn.await(() -> screen.recyclerView.getAdapter() != null);
        assertEquals(90, screen.recyclerView.getAdapter().getItemCount());
        assertTrue(((AdapterTest) screen.recyclerView.getAdapter()).isCalled(newest));
    }

    @Test
    public void prizeAmountsShowAndAWonPrizeShowsItsMarkAndTheWinnerCard() throws Exception {
        listTicket screen = open("2");
        // The five prize labels are checked as soon as the screen has loaded, before any winner
        // appears.
        assertEquals("₹ 100", screen.txt_jaldi5.getText().toString());
        assertEquals("₹ 150", screen.txt_firstline.getText().toString());
        assertEquals("₹ 120", screen.txt_corner.getText().toString());
        assertEquals("₹ 1000", screen.txt_winner_amount1.getText().toString());
        assertEquals("₹ 500", screen.txt_winner_amount2.getText().toString());
        // The stand-in's game 2 gives the first five to Sneha with its 22nd number, 30 s after it started.
        awaitCalls(() -> screen.cv_winner.getVisibility() == View.VISIBLE);
        // The winner card shows the winner's name, and the first-five icon switches to the win
        // image.
        assertEquals("Sneha Iyer", screen.Tv_winner_name.getText().toString());
        assertEquals(R.drawable.win_win, shadowOf(screen.img_jaldi5.getBackground()).getCreatedFromResId());
        // Advancing the main looper's clock by 2 s runs the delayed hide of the winner card.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, screen.cv_winner.getVisibility());
    }

    @Test
    public void runningGameShowsItHasStartedWithTheSoundButton() throws Exception {
        listTicket screen = open("2");
        // Game 2 is running: the status text says so, the winner list shows and the buy-tickets
        // button is hidden. Tapping sound-off hides that button.
        assertEquals("Your housie game has started", screen.txt_gamestatus.getText().toString());
        assertEquals(View.VISIBLE, screen.rl_winnerlist.getVisibility());
        assertEquals(View.GONE, screen.img_buytickets.getVisibility());
        screen.imgSoundOff.performClick();
        assertEquals(View.GONE, screen.imgSoundOff.getVisibility());
    }

    @Test
    public void endedGameShowsTheGameOverDialogWhoseButtonOpensTheWinners() throws Exception {
        // Game 1 has ended, so opening it shows the game-over dialog at once, and the dialog's
        // button opens Winner_list for game 1.
        listTicket screen = open("1");
        assertEquals("Your housie game has ended", screen.txt_gamestatus.getText().toString());
        Dialog over = ShadowDialog.getLatestDialog();
        assertEquals("Your housie game has ended", ((TextView) over.findViewById(R.id.tv_msg)).getText().toString());
        over.findViewById(R.id.btn_1).performClick();
        Intent winners = shadowOf(screen).getNextStartedActivity();
        assertEquals(Winner_list.class.getName(), winners.getComponent().getClassName());
        assertEquals("1", winners.getStringExtra("game_id"));
    }

    @Test
    public void exitAndBackAskBeforeClosingTheGame() throws Exception {
        listTicket screen = open("2");
        // Exit and back both ask first: No closes only the dialog, while Yes finishes the screen.
        screen.imgExit.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to close the game?", ((TextView) ask.findViewById(R.id.tv_description)).getText().toString());
        ask.findViewById(R.id.btn_no).performClick();
        assertFalse(ask.isShowing());
        assertFalse(screen.isFinishing());

        screen.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertTrue(screen.isFinishing());
    }
}
