/*
 * Checks the screens reachable from MainActivity's drawer and wallet area. Each test logs a user
 * in by writing SharedPref, fires a menu item or taps the wallet, and builds the activity from the
 * intent MainActivity started. Before fields are read, screens that call the server are awaited on
 * the main looper through a toast, a closing progress dialog, list contents or a visibility
 * change. The empty-field tests expect an error set on the field itself with no request sent. User
 * 1 has wins and a referral code; user 2 has no wins, a seeded ticket and a wallet to redeem from.
 */
package com.mivazo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import org.robolectric.shadows.ShadowToast;

/** The screens that MainActivity's drawer and wallet area open, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class DrawerScreensTest {
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Only starts the server; each test logs in the user it needs.
        StandIn.start();
    }

    /** Opens MainActivity logged in as the user (1 Ravi, 2 Priya) as LoginForm leaves it. */
    private void login(String id, String code) {
        // Writes the id and the referral code where a login stores them, so MainActivity opens as
        // if after a login.
        Context ctx = RuntimeEnvironment.getApplication();
        SharedPref.putVal(ctx, SharedPref.id, id);
        SharedPref.putVal(ctx, SharedPref.referral_code, code);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Opens the activity that MainActivity started last. */
    private <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Logs in with an empty referral code, fires item in the drawer menu and returns the activity
     * it opened.
     */
    private <T extends Activity> T drawer(String id, int item, Class<T> type) {
        login(id, "");
        main.navigationView.getMenu().performIdentifierAction(item, 0);
        return next(type);
    }

    /**
     * Any toast is the sign that the server's answer has been handled.
     */
    private void awaitToast() throws Exception {
        StandIn.await(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void walletAreaOpensRedeemWhichTakesTheAmountFromTheWallet() throws Exception {
        login("2", "");
        // The wallet value lands in SharedPref only when MainActivity's request returns, so the
        // starting balance is read after that.
        StandIn.await(() -> !SharedPref.getVal(main, SharedPref.wallet).isEmpty());
        int before = Integer.parseInt(SharedPref.getVal(main, SharedPref.wallet));
        main.lnrWallet.performClick();
        RedeemActivity redeem = next(RedeemActivity.class);
        assertEquals("₹ " + before, redeem.txt_wallet.getText().toString());

        redeem.et_amount.setText("10");
        // Redeeming 10 must leave the screen showing the balance less 10, for example 500 becomes
        // 490.
        redeem.btn_redeem.performClick();
        awaitToast();
        assertEquals("Redeem request placed", ShadowToast.getTextOfLatestToast());
        assertEquals("₹ " + (before - 10), redeem.txt_wallet.getText().toString());
    }

    @Test
    public void emptyAmountIsRefusedOnTheField() {
        RedeemActivity redeem = drawer("2", R.id.redeem, RedeemActivity.class);
        redeem.btn_redeem.performClick();
        // An empty amount is caught before any request, so the error is set at once and no wait is
        // needed.
        assertEquals("Enter Amount", redeem.et_amount.getError().toString());
    }

    @Test
    public void amountOverTheBalanceGetsTheRefusal() throws Exception {
        RedeemActivity redeem = drawer("2", R.id.redeem, RedeemActivity.class);
        // 1000000 is far above the seeded balance, so the refusal comes from the server rather
        // than the field check.
        redeem.et_amount.setText("1000000");
        redeem.btn_redeem.performClick();
        awaitToast();
        assertEquals("Insufficient wallet balance", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void historyListsTheWins() throws Exception {
        HistoryActivity history = drawer("1", R.id.history, HistoryActivity.class);
        // The progress dialog closes once the history answer has been handled.
        StandIn.await(() -> !history.progressDialog.isShowing());
        assertTrue(history.historyAdapter.getItemCount() > 0);
        // The list is measured and laid out by hand so its first row view exists and can be
        // searched.
        history.recycler_history.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        history.recycler_history.layout(0, 0, 1000, 2000);
        TextView type = history.recycler_history.getChildAt(0).findViewById(R.id.winning_type);
        assertTrue(type.getText().toString().startsWith("Winning Type : "));
        assertEquals(View.GONE, history.txtnoDatafound.getVisibility());
    }

    @Test
    public void historyWithoutWinsShowsTheMessage() throws Exception {
        HistoryActivity history = drawer("2", R.id.history, HistoryActivity.class);
        StandIn.await(() -> history.txtnoDatafound.getVisibility() == View.VISIBLE);
        assertEquals("No history found", history.txtnoDatafound.getText().toString());
    }

    @Test
    public void transactionsListTheWalletMovementsNewestFirst() throws Exception {
        TransactionHistoryActivity tx = drawer("2", R.id.transaction_history, TransactionHistoryActivity.class);
        // Waits for rows to arrive, then checks the last one.
        StandIn.await(() -> !tx.rows.isEmpty());
        // Priya's oldest movement is her seeded ticket of game 1 (price 10).
        assertTrue(tx.rows.get(tx.rows.size() - 1).startsWith("Ticket purchase: Rs.10\n"));
    }

    @Test
    public void bankDetailsAreSavedAndLoadedAgain() throws Exception {
        BankDetailsActivity bank = drawer("2", R.id.bank_details, BankDetailsActivity.class);
        StandIn.await(() -> !bank.progressDialog.isShowing());
        bank.et_holder.setText("Priya Sharma");
        bank.et_account.setText("123456789");
        // The IFSC code goes in lower case and must come back upper case when loaded again.
        bank.et_ifsc.setText("sbin0001234");
        bank.et_bank_name.setText("State Bank");
        bank.btn_save.performClick();
        awaitToast();
        assertEquals("Bank details saved", ShadowToast.getTextOfLatestToast());

        // A second instance loads the details from the server, which proves they were stored and
        // not just left in the fields.
        BankDetailsActivity again = Robolectric.buildActivity(BankDetailsActivity.class).setup().get();
        StandIn.await(() -> !again.progressDialog.isShowing());
        assertEquals("123456789", again.et_account.getText().toString());
        assertEquals("SBIN0001234", again.et_ifsc.getText().toString());
    }

    @Test
    public void emptyBankFieldIsRefusedOnTheField() throws Exception {
        BankDetailsActivity bank = drawer("2", R.id.bank_details, BankDetailsActivity.class);
        StandIn.await(() -> !bank.progressDialog.isShowing());
        bank.et_holder.setText("Priya Sharma");
        bank.et_account.setText("123456789");
        // With only the IFSC code blank, the save is refused on that field and the progress dialog
        // never opens.
        bank.et_ifsc.setText("");
        bank.btn_save.performClick();
        assertEquals("Enter IFSC Code", bank.et_ifsc.getError().toString());
        assertFalse(bank.progressDialog.isShowing());
    }

    @Test
    public void shareAndEarnHandsTheReferralCodeToTheChooser() {
        // Logs in with the referral code set, which the share screen must show and put into the
        // shared text.
        login("1", "RAVI1001");
        main.navigationView.getMenu().performIdentifierAction(R.id.share_earn, 0);
        ShareAndEarnActivity share = next(ShareAndEarnActivity.class);
        assertEquals("RAVI1001", share.txt_referral_code.getText().toString());

        share.findViewById(R.id.btn_share).performClick();
        // The share button starts a chooser that wraps an ACTION_SEND whose text carries the code.
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("RAVI1001"));
    }

    @Test
    public void customerCareDialsAndMailsSupport() {
        CustomerCareActivity care = drawer("1", R.id.ic_customercare, CustomerCareActivity.class);
        // Call opens the dialer and mail opens a mailto address, both taken from string resources;
        // neither places the call or sends the mail itself.
        care.findViewById(R.id.btn_call).performClick();
        Intent dial = shadowOf(care).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + care.getString(R.string.support_phone), dial.getData().toString());
        care.findViewById(R.id.btn_mail).performClick();
        Intent mail = shadowOf(care).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + care.getString(R.string.support_email), mail.getData().toString());
    }

    @Test
    public void howToPlayArrowsToggleTheirSectionsAndCloseFinishes() {
        HowToPlayActivity help = drawer("1", R.id.how_to_play, HowToPlayActivity.class);
        // Each pair is an arrow and the section it expands; the loop taps each arrow twice to see
        // its own section open and then close.
        int[][] pairs = {{R.id.iv_downarrow1, R.id.ll_jaldi5}, {R.id.iv_downarrow2, R.id.ll_corner},
                {R.id.iv_downarrow3, R.id.ll_topline}, {R.id.iv_downarrow4, R.id.ll_middleline},
                {R.id.iv_downarrow5, R.id.ll_bottomline}, {R.id.iv_downarrow6, R.id.ll_fullhouse1},
                {R.id.iv_downarrow7, R.id.ll_fullhouse2}};
        for (int[] p : pairs) {
            help.findViewById(p[0]).performClick();
            assertEquals(View.VISIBLE, help.findViewById(p[1]).getVisibility());
            help.findViewById(p[0]).performClick();
            assertEquals(View.GONE, help.findViewById(p[1]).getVisibility());
        }
        // The close icon must finish the screen.
        help.findViewById(R.id.imgclosetop).performClick();
        assertTrue(help.isFinishing());
    }
}
