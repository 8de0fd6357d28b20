/*
 * Follows one purchase from MainActivity's game list into BuyTicketsActivity and back, checking
 * the wallet on both screens. Game 4 costs 25 a ticket and caps each user at two, so buying two
 * must take 50 from the balance, and a second buy on the same intent must be refused by the
 * server. MainActivityTest.open and row log in as user 1 and find the game's row.
 */
package com.mivazo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.StandIn;
import com.mivazo.activity.buytickets.BuyTicketsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Buying tickets of an upcoming game from the home screen (game 4, where only this test buys for user 1). */
@RunWith(RobolectricTestRunner.class)
public class BuyTicketsTest {

    /**
     * Parses the home wallet label, which is "₹ " followed by a whole number; for example "₹ 475"
     * gives 475.
     */
    private static int wallet(MainActivity main) {
        return Integer.parseInt(main.txt_walletamt.getText().toString().replace("₹ ", ""));
    }

    private static String text(BuyTicketsActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** One test: the purchase uses up game 4's two tickets, so the refusal comes right after it. */
    @Test
    public void upcomingRowOpensPurchaseThatBuysTwoThenRefusesAThird() throws Exception {
        StandIn.start();
        ActivityController<MainActivity> home = MainActivityTest.open("1");
        MainActivity main = home.get();
        // The balance before buying is the reference for the drop checked later.
        int before = wallet(main);

        MainActivityTest.row(main, "4").performClick();
        Intent buy = shadowOf(main).getNextStartedActivity();
        assertEquals(BuyTicketsActivity.class.getName(), buy.getComponent().getClassName());
        BuyTicketsActivity screen = Robolectric.buildActivity(BuyTicketsActivity.class, buy).setup().get();
        assertEquals("Night Housie", text(screen, R.id.txt_game_name));
        assertEquals("Ticket Price ₹ 25", text(screen, R.id.txt_ticket_price));
        assertEquals("Wallet Balance ₹ " + before, text(screen, R.id.txt_walletamt));

        // After two taps the count stays at 2 and the cap's toast is showing, so the plus button
        // cannot push past the limit.
        screen.findViewById(R.id.btn_increase).performClick();
        screen.findViewById(R.id.btn_increase).performClick();
        assertEquals("Max 2 Tickets Allowed", ShadowToast.getTextOfLatestToast());
        assertEquals("2", text(screen, R.id.txt_integer_number));
        // A successful buy finishes the screen and opens the game screen for game 4 with status 0.
        screen.findViewById(R.id.btn_buy).performClick();
        StandIn.await(screen::isFinishing);
        Intent game = shadowOf(screen).getNextStartedActivity();
        assertEquals(listTicket.class.getName(), game.getComponent().getClassName());
        assertEquals("4", game.getStringExtra("gameid"));
        assertEquals("0", game.getStringExtra("status"));

        // Pausing and resuming makes MainActivity load again. Once its progress view is gone, the
        // label holds the new balance: 2 tickets × 25 = 50 less.
        home.pause().resume();
        StandIn.await(() -> main.progress.getVisibility() == View.GONE);
        assertEquals(before - 50, wallet(main));

        // The same screen opened again (as left on the back stack) asks for one more.
        BuyTicketsActivity again = Robolectric.buildActivity(BuyTicketsActivity.class, buy).setup().get();
        // The server refuses because user 1 already holds game 4's two tickets, and the screen
        // stays open.
        again.findViewById(R.id.btn_buy).performClick();
        StandIn.await(() -> "Maximum 2 tickets per game".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }
}
