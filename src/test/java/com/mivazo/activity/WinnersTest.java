/*
 * Checks the winner screens for ended game 1 and for game 4, which has no winners yet, along with
 * the full-screen picture and the single-ticket screen. Every test stores user id "1", builds its
 * activity from an intent with the extras the game screen passes, and waits through StandIn.await
 * for a sign that the server answered: a filled slot, a dismissed progress dialog or an adapter
 * set on the list.
 */
package com.mivazo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivazo.StandIn;
import com.mivazo.sharedPreferance.SharedPref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Winners of the stand-in's ended game 1 (and empty game 4), and the single-ticket screen. */
@RunWith(RobolectricTestRunner.class)
public class WinnersTest {
    private Context ctx;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        ctx = RuntimeEnvironment.getApplication();
        SharedPref.putVal(ctx, SharedPref.id, "1");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** WinerListAcitivity as the game screen's prize icons open it, after WinnerList answered. */
    private WinerListAcitivity winners(String gameid) throws Exception {
        // winners() returns only once progressDialog has closed, after the WinnerList answer.
        Intent intent = new Intent(ctx, WinerListAcitivity.class).putExtra("gameid", gameid);
        WinerListAcitivity list = Robolectric.buildActivity(WinerListAcitivity.class, intent).setup().get();
        StandIn.await(() -> !list.progressDialog.isShowing());
        return list;
    }

    @Test
    public void gameOverWinnerListFillsTheSlotsAndPlays() throws Exception {
        // The prize extras set the amounts shown per slot. For example, whole "500" appears as "₹
        // 500" in slot 1, second_whole "250" as "₹ 250" in slot 2, and corner "75" as "₹ 75" in
        // slot 5.
        Intent intent = new Intent(ctx, Winner_list.class).putExtra("game_id", "1").putExtra("status", "2")
                .putExtra("five", "50").putExtra("first", "100").putExtra("second", "100").putExtra("third", "100")
                .putExtra("corner", "75").putExtra("whole", "500").putExtra("second_whole", "250");
        Winner_list screen = Robolectric.buildActivity(Winner_list.class, intent).setup().get();
        // Slot 5 reads "No winner" until the answer arrives, so a name there means the slots have
        // been filled.
        StandIn.await(() -> !screen.txt_custmer_name5.getText().toString().equals("No winner"));

        assertEquals("Amit Patel", screen.txt_custmer_name1.getText().toString());
        assertEquals("₹ 500", screen.txt_amount1.getText().toString());
        assertEquals("Ahmedabad", screen.txt_location1.getText().toString());
        assertEquals("9876543210", screen.txt_mobile_no3.getText().toString());
        assertEquals("₹ 250", screen.txt_amount2.getText().toString());
        assertEquals("Sneha Iyer", screen.txt_custmer_name5.getText().toString());
        assertEquals("₹ 75", screen.txt_amount5.getText().toString());
        assertEquals("Ravi Kumar", screen.txt_custmer_name6.getText().toString());
        assertEquals("Arjun Singh", screen.txt_custmer_name7.getText().toString());
        assertTrue(screen.mp.isPlaying());

        // On the game-over screen, the buy icon leads back to MainActivity.
        screen.img_buytickets.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void prizeWinnersShowInRowsAndAppendedItems() throws Exception {
        WinerListAcitivity list = winners("1");

        assertEquals(View.VISIBLE, list.lnrWhole.getVisibility());
        assertEquals("Ravi Kumar", list.txtnameff.getText().toString());
        // In this screen txtmobileff and txtmobilew hold prize amounts, not mobile numbers.
        assertEquals("₹ 50", list.txtmobileff.getText().toString());
        assertEquals("Ticket id - 1", list.txt_ticket_idff.getText().toString());
        assertEquals("Sneha Iyer", list.txtnamefr.getText().toString());
        assertEquals("Arjun Singh", list.txtnametr.getText().toString());
        assertEquals("Rs 500", list.txtmobilew.getText().toString());
        LinearLayout items = list.lnr_addwineritem;
        // Game 1 adds eight winner items in a fixed order. Item 0 is the quick-five winner, item 4
        // the box winner, and item 7 the second whole winner at Rs 250.
        assertEquals(8, items.getChildCount());
        assertEquals(list.getString(R.string.quick_five_winner), text(items.getChildAt(0), R.id.txtwinnerw));
        assertEquals(list.getString(R.string.box_winner), text(items.getChildAt(4), R.id.txtwinnerw));
        assertEquals("Sneha Iyer", text(items.getChildAt(7), R.id.txtnamew));
        assertEquals("Rs 250", text(items.getChildAt(7), R.id.txtmobilew));
    }

    @Test
    public void noWinnerYetShowsTheEmptyTexts() throws Exception {
        WinerListAcitivity list = winners("4");

        assertEquals(View.GONE, list.lnrWhole.getVisibility());
        assertEquals(View.VISIBLE, list.txtNoWinner.getVisibility());
        assertEquals(View.VISIBLE, list.txtnoDatafound.getVisibility());
        assertEquals(0, list.lnr_addwineritem.getChildCount());
    }

    @Test
    public void tappingAWinnersPictureShowsItFullScreen() throws Exception {
        WinerListAcitivity list = winners("1");
        list.img_whole_winner.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        // The intent carries only the picture's file name; the full-screen activity loads it
        // itself.
        assertEquals("user3.png", next.getStringExtra("whole_winner"));

        FullScreenActivity full = Robolectric.buildActivity(FullScreenActivity.class, next).setup().get();
        ImageView img = full.findViewById(R.id.img_full);
        // Picasso's dispatcher hands finished images over after a 200 ms delay on the paused clock.
        StandIn.await(() -> {
            // Each poll advances the paused clock 100 ms, so the drawable appears by the second or
            // third poll.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return img.getDrawable().getClass().getSimpleName().equals("PicassoDrawable");
        });

        full.findViewById(R.id.img_back).performClick();
        // The back button only finishes the activity; nothing new is started.
        assertTrue(full.isFinishing());
    }

    @Test
    public void singleTicketMarksCalledNumbersAndStripsThemNewestFirst() throws Exception {
        // Ravi's ticket 1 of game 1; of its numbers only 59 was never called.
        String[] cells = {"27", "38", "55", "65", "80", "43", "58", "67", "73", "81", "5", "13", "47", "59", "86"};
        ModelListTicket ticket = new ModelListTicket();
        ticket.setGameid("1");
        ticket.setTicketid("1");
        ticket.setTxtR1_1(cells[0]); ticket.setTxtR1_2(cells[1]); ticket.setTxtR1_3(cells[2]); ticket.setTxtR1_4(cells[3]); ticket.setTxtR1_5(cells[4]);
        ticket.setTxtR2_1(cells[5]); ticket.setTxtR2_2(cells[6]); ticket.setTxtR2_3(cells[7]); ticket.setTxtR2_4(cells[8]); ticket.setTxtR2_5(cells[9]);
        ticket.setTxtR3_1(cells[10]); ticket.setTxtR3_2(cells[11]); ticket.setTxtR3_3(cells[12]); ticket.setTxtR3_4(cells[13]); ticket.setTxtR3_5(cells[14]);
        // The ticket reaches ListTicketView as the "modellist" extra; the screen fetches the
        // called numbers itself.
        ActivityController<ListTicketView> controller = Robolectric.buildActivity(ListTicketView.class,
                new Intent(ctx, ListTicketView.class).putExtra("modellist", ticket)).setup();
        ListTicketView view = controller.get();
        StandIn.await(() -> view.reclist.getAdapter() != null);

        AdapterTest strip = (AdapterTest) view.reclist.getAdapter();
        // 79 numbers have been called, listed newest first: index 0 holds "26", the latest, and
        // index 78 holds "17", the first.
        assertEquals(79, strip.getItemCount());
        assertEquals("26", strip.allNumbers.get(0));
        assertEquals("17", strip.allNumbers.get(78));
        // Calling Ticketlist twice more refetches, and the thread count must not grow.
        long threads = StandIn.volleyThreads();
        view.Ticketlist();
        view.Ticketlist();
        assertEquals(threads, StandIn.volleyThreads());
        // Called cells turn red. txtR3_4 holds 59, the only number never called, so it alone keeps
        // the hint colour.
        int red = view.getResources().getColor(R.color.red);
        assertEquals(red, view.txtR1_1.getCurrentTextColor());
        assertEquals(red, view.txtR3_5.getCurrentTextColor());
        assertEquals(view.getResources().getColor(R.color.textColorHint), view.txtR3_4.getCurrentTextColor());

        view.btnwinners.performClick();
        assertEquals("1", shadowOf(view).getNextStartedActivity().getStringExtra("gameid"));
        // This controller is local to the test, so it is destroyed here; no tearDown covers it.
        controller.destroy();
    }
}
