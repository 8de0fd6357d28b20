/*
 * Shows a player's housie tickets for one game and keeps the screen current by polling the server.
 * A Timer starts after 10 seconds and then runs Ticketlist, TicketNo and WinnerPrizeList every 5
 * seconds until the game is over. onResume runs the same three once through shuffle. Ticketlist's
 * answer feeds Status(), which switches the screen between the upcoming state (countdown and
 * looping music), the running state (number voice clips and winner banners) and the ended state
 * (game-over dialog). Tickets are bought from the wallet through GetTicket or paid for through
 * place_order with Razorpay Checkout or through call_PaymenGateway. Fields such as statusValue,
 * ticket_id, the winner flags and the one MediaPlayer mp are shared by all Volley callbacks, so
 * the order in which answers arrive decides what the screen shows.
 */
package com.mivazo.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.mivazo.model.Functions;
import com.mivazo.model.WInnerModel;
import com.mivazo.sharedPreferance.SharedPref;
import com.open.open_web_sdk.OpenPayment;
import com.open.open_web_sdk.listener.PaymentStatusListener;
import com.open.open_web_sdk.model.TransactionDetails;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

public class listTicket extends AppCompatActivity implements PaymentResultListener, TextToSpeech.OnInitListener, PaymentStatusListener {
    /**
     * Static, so the value is shared by every instance of this screen. onCreate replaces it only
     * when the intent carries a "gameid" extra, so an instance opened without that extra reuses
     * the game id of the previous one. Every request in this class sends it as "game_id".
     */
    static String gameid;
    static String setTicketid;
    /**
     * The app-wide Volley queue from Singleton. Every request built here is added to it, and
     * Volley calls the listeners back on the main thread, which is why the response code can touch
     * views directly.
     */
    RequestQueue mRequestQueue;
    LinearLayout lnr_content, lnr_addview;
    RecyclerView recycler_view, recycler_no;
    LinearLayout lnrNumber;
    TextView txt_comingNumber;
    TextView txt_allno;
    TextView txt_online;
    TextView txt_noTicket;
    TextView txt_gamestatus;
    ImageView imgSoundOff;
    ImageView imgSoundOn;
    ImageView imgExit;
    JSONArray jsonArray = new JSONArray();
    String str_img_winner1, str_img_winner2;
    TextView txt_jaldi5, txt_firstline, txt_middleline, txt_lastline, txt_corner;
    ImageView img_jaldi5, img_firstline, img_middleline, img_lastline, img_corner, img_winner1, img_winner2;
    String ownerName;
    TextView txt_winner_amount1, txt_winner_amount2;
    TextView txt_winner1, txt_winner2;
    LinearLayout lnr_winner1, lnr_winner2;
    ImageView imgfive, imgFist, imgSecond, imgThird, imgWhole;
    CardView cardview1, cardview2, cardview3, cardview4, cardview5;
    LinearLayout lnr_jaldi5, lnr_firstline, lnr_middleline, lnr_lastline, lnr_corner;
    AdapterTest adapterTest;
    AdapterNo adapterno;
    CustomTextView txtTittle;
    SharedPreferences sp;
    SharedPreferences.Editor editor;
    ImageView RltimgWhole, RltimgSecond, RltimgThird, Rltfive, RltFist;
    Button btn_increase, btn_decrease;
    RelativeLayout rl_winnerlist, rltnos;
    RelativeLayout rltGetTicket;
    RelativeLayout linear_no_ticket;
    TextView txtGetTicket;
    CardView cv_winner;
    ImageView Iv_winner;
    TextView Tv_winner_price, Tv_winner_name;
    /**
     * Ticket count sent as "no_of_tickets" by GetTicket and place_order. Only the buy dialog's
     * plus and minus buttons set it, each time as the decimal text of minteger.
     */
    String no_of_tickets;
    ImageView img_back;
    ImageView img_buytickets;
    GifImageView gif;
    /**
     * Rebuilt from the "List" array on each successful Ticketlist answer. selectedTicket indexes
     * into it, so positions are valid only for tickets from the latest answer.
     */
    ArrayList<ModelListTicket> Ticket_Arraylist = new ArrayList<>();
    TextView txt_walletamt;
    Adapterticket adapterMain;
    ModelListTicket modelMain;
    ModelListTicket modelListTicket;
    ArrayList<ModelListTicket> modelListTicketArrayList;
    /**
     * Starts true and is cleared only by tapping imgSoundOff. No code in this class sets it back,
     * so after one tap this screen plays no number clips and keeps the winner list hidden when the
     * running state is entered.
     */
    boolean isSpeak = true;
    /**
     * Written by Ticketlist (the id of the last listed ticket) and by place_order (the ticket
     * being paid for). Read by payNow, ShowAllNumberList and the ShowAllNumber intent, so each of
     * them sends whichever value was written most recently.
     */
    String ticket_id = "";
    String t_id;
    Button btnwinners;
    /**
     * Last "Wallet" value from Ticketlist or TicketNo. It is shown in the main label and is copied
     * into the buy dialog when that dialog opens.
     */
    String str_online_users, message, walletBal = "";
    /**
     * Server game state, handled by Status(): "0" upcoming, "1" running, "2" ended. Ticketlist and
     * TicketNo both overwrite it. WinneringDialogShow reads it, so the banner follows whichever
     * answer came last.
     */
    String statusValue;
    String Updatedno;
    String str_time;
    RecyclerView recyclerView;
    private TextToSpeech tts;

    String wallet;
    TextView txt_integer_number;
    TextView txtText;
    /**
     * Gate for the number clips in Ticketlist. It is true while the game runs and false while any
     * clip started by this class is still inside its hold time (5 seconds for a number, 4 for the
     * start clip).
     */
    boolean isVoiceOver;
    String isticketbuyed;
    TextView txt_cong;
    ArrayList<String> upcomingArraylist;
    /**
     * Polling timer started in onCreate. onDestroy cancels it and sets it to null.
     */
    Timer t;
    RadioGroup rg_tickets;
    RadioButton rb_ticket1, rb_ticket2;
    String UpcomingNumber;
    String ticket_Colour;

    /**
     * Prize tags. Ticketlist passes them to WinneringDialogShow, and getStringText maps them to
     * display strings. The values must match the branches in both methods.
     */
    String FIRST_FIVE = "first_five";
    String TOP_LINE = "top_line";
    String MIDDLE_LINE = "middle";
    String BOTTOM_LINE = "bottom";
    String BOX = "box";
    String STAR = "star";
    String FIRST_WIN = "first";
    String SECOND_WIN = "second";

    /**
     * Requests fresh data as soon as the screen comes to the front, without waiting for the
     * Timer's 10-second delay. On the first show this runs right after onCreate has scheduled the
     * Timer.
     */
    @Override
    protected void onResume() {
        super.onResume();
        shuffle();
    }

    /**
     * Builds the full-screen ticket view, binds all views and click handlers, reads "status",
     * "gameid" and "time" from the intent, and starts the polling Timer. The network data arrives
     * through onResume and the Timer, not in this method.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // fullscreen
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_list_ticket);

        // Warms up Razorpay Checkout ahead of time, so startPayment can open it with less delay
        // later.
        Checkout.preload(getApplicationContext());

        lnr_addview = findViewById(R.id.lnr_addview);
        // Holder for the winner-type items that AddItemtoLayout inflates and ChangeWinColor
        // colours. It is kept invisible here.
        lnr_addview.setVisibility(View.INVISIBLE);
        sp = getSharedPreferences(SharedPref.SharedPref, MODE_PRIVATE);
        editor = sp.edit();
        // Passing this as the OnInitListener makes onInit run once the engine is ready, and onInit
        // then sets the language. Ticketlist and Status() shut this engine down on several paths.
        tts = new TextToSpeech(this, this);
        // Not cancelable by the user. call_PaymenGateway and ShowAllNumberList show it, and they
        // dismiss it on each of their response and error paths.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading..");
        imgSoundOff = findViewById(R.id.imgSoundOff);
        // The sound-off button only hides itself and clears isSpeak. Ticketlist and Status() check
        // that flag on later polls.
        imgSoundOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgSoundOff.setVisibility(View.GONE);
                isSpeak = false;
            }
        });
        ownerName = SharedPref.getOwnerName(this, SharedPref.owner_Name);
        tool = findViewById(R.id.tool);
        tool.setText("" + ownerName);
        txt_walletamt = findViewById(R.id.txt_walletamt);
        // Wallet from local preferences, shown until the first Ticketlist answer. That answer
        // rewrites the label with the server value, with the rupee sign in front instead of
        // behind.
        String walletAmont = sp.getString("wallet", "");
        txt_walletamt.setText("Wallet Balance \n" + walletAmont + " ₹");
        mRequestQueue = Singleton.getInstance(this).getRequestQueue();
        recycler_view = findViewById(R.id.recycler_view);
        recycler_no = findViewById(R.id.recycler_no);
        txt_noTicket = findViewById(R.id.txt_noTicket);
        linear_no_ticket = findViewById(R.id.linear_no_ticket);
        linear_no_ticket.setVisibility(View.GONE);
        lnrNumber = findViewById(R.id.lnrNumber);
        gif = findViewById(R.id.gif);
        txt_comingNumber = findViewById(R.id.txt_comingNumber);
        txt_allno = findViewById(R.id.txt_allno);
        txt_gamestatus = findViewById(R.id.txt_gamestatus);
        imgExit = findViewById(R.id.imgExit);
        cardview1 = findViewById(R.id.cardview1);
        cardview2 = findViewById(R.id.cardview2);
        cardview3 = findViewById(R.id.cardview3);
        cardview4 = findViewById(R.id.cardview4);
        cardview5 = findViewById(R.id.cardview5);
        cv_winner = findViewById(R.id.cv_winner);
        rg_tickets = findViewById(R.id.rg_tickets);
        rb_ticket1 = findViewById(R.id.rb_ticket1);
        rb_ticket2 = findViewById(R.id.rb_ticket2);
        lnr_content = findViewById(R.id.lnr_content);
        img_buytickets = findViewById(R.id.img_buytickets);
        Iv_winner = findViewById(R.id.Iv_winner);
        Tv_winner_price = findViewById(R.id.Tv_winner_price);
        Tv_winner_name = findViewById(R.id.Tv_winner_name);
        txt_jaldi5 = findViewById(R.id.txt_jaldi5);
        txt_firstline = findViewById(R.id.txt_firstline);
        txt_middleline = findViewById(R.id.txt_middleline);
        txt_lastline = findViewById(R.id.txt_lastline);
        txt_corner = findViewById(R.id.txt_corner);
        txt_online = findViewById(R.id.txt_online);
        img_jaldi5 = findViewById(R.id.img_jaldi5);
        img_firstline = findViewById(R.id.img_firstline);
        img_middleline = findViewById(R.id.img_middleline);
        img_lastline = findViewById(R.id.img_lastline);
        img_corner = findViewById(R.id.img_corner);
        rl_winnerlist = findViewById(R.id.rl_winnerlist);
        lnr_jaldi5 = findViewById(R.id.lnr_jaldi5);
        lnr_firstline = findViewById(R.id.lnr_firstline);
        lnr_middleline = findViewById(R.id.lnr_middleline);
        lnr_lastline = findViewById(R.id.lnr_lastline);
        lnr_corner = findViewById(R.id.lnr_corner);
        txt_winner_amount1 = findViewById(R.id.txt_winner_amount1);
        txt_winner_amount2 = findViewById(R.id.txt_winner_amount2);
        img_winner1 = findViewById(R.id.img_winner1);
        img_winner2 = findViewById(R.id.img_winner2);
        lnr_winner1 = findViewById(R.id.lnr_winner1);
        lnr_winner2 = findViewById(R.id.lnr_winner2);

        // Opens ShowAllNumber with the current game id and ticket_id. Before the first Ticketlist
        // answer, ticket_id is still its initial empty value.
        txt_comingNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(listTicket.this, ShowAllNumber.class);
                intent.putExtra("game_id", gameid);
                intent.putExtra("ticket_id", ticket_id);
                startActivity(intent);
            }
        });
        btnwinners = findViewById(R.id.btnwinners);
        txtText = findViewById(R.id.txtText);
        rltnos = findViewById(R.id.rltnos);
        // statusValue follows the server from now on, while checkStatus keeps the state the screen
        // was opened with. Status() compares the two to decide whether the game-over dialog
        // appears at once or after a delay.
        statusValue = getIntent().getStringExtra("status");
        checkStatus = getIntent().getStringExtra("status");
        // The five prize images below all open WinerListAcitivity with only the game id, so they
        // behave the same.
        imgfive = findViewById(R.id.imgfive);
        imgfive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(listTicket.this, WinerListAcitivity.class);
                intent.putExtra("gameid", gameid);
                startActivity(intent);
            }
        });

        imgFist = findViewById(R.id.imgFist);
        imgFist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(listTicket.this, WinerListAcitivity.class);
                intent.putExtra("gameid", gameid);
                startActivity(intent);
            }
        });

        imgSecond = findViewById(R.id.imgSecond);
        imgSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(listTicket.this, WinerListAcitivity.class);
                intent.putExtra("gameid", gameid);
                startActivity(intent);
            }
        });

        imgThird = findViewById(R.id.imgThird);
        imgThird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(listTicket.this, WinerListAcitivity.class);
                intent.putExtra("gameid", gameid);
                startActivity(intent);
            }
        });

        imgWhole = findViewById(R.id.imgWhole);
        imgWhole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(listTicket.this, WinerListAcitivity.class);
                intent.putExtra("gameid", gameid);
                startActivity(intent);
            }
        });

        // Back arrow closes the screen directly. The hardware back button goes through exitDialog
        // instead.
        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Opens the full-screen grid of all 90 numbers with the called ones marked.
        txt_allno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                allNumberDialog();
            }
        });
        // Asks for confirmation before closing; onBackPressed uses the same dialog.
        imgExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitDialog();
            }
        });

        // recycler view
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setReverseLayout(true);
        linearLayoutManager.setStackFromEnd(true);
        // Both lists use a one-span GridLayoutManager. It scrolls vertically for the ticket cards
        // and horizontally for the strip of called numbers filled by TicketNo.
        recycler_view.setLayoutManager(new GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false));
        recycler_no.setLayoutManager(new GridLayoutManager(context, 1, GridLayoutManager.HORIZONTAL, false));
        // Keeps the previous static value when the extra is missing; see gameid.
        if (getIntent().hasExtra("gameid")) {
            gameid = getIntent().getStringExtra("gameid");
        }

        img_buytickets.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_buy_ticket();
            }
        });
        // Starts the blinking animation on the current-number label.
        img_splashScreen();
        // poll ticket list, called numbers and prizes every 5 seconds after a 10 second delay
        t = new Timer();
        // run() executes on the Timer's own thread and only adds Volley requests, whose answers
        // come back on the main thread. Each request may wait up to 50 seconds, so answers from
        // several ticks can be in flight at once and are applied in arrival order. Once Status()
        // sets isgameover, the ticks do nothing, but the Timer keeps running until onDestroy.
        t.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (!isgameover) {
                    Ticketlist();
                    TicketNo();
                    WinnerPrizeList();
                }
            }
        }, 10000, 5000);
    }


    /**
     ****************************** PAYMENT GATEWAY *********************************************************************************
     * */
    OpenPayment openPayment;
    /**
     * Filled from the PLACE_ORDER answer in call_PaymenGateway. str_intentData is the URI handed
     * to the payment chooser.
     */
    String str_order_id, str_total_amount, str_txnid, str_clientRefId, str_intentData;

    private void InitilizationPaymentGetway() {
    }

    /**
     * Only request code 500 has a case here. Any other code, including the 1 that
     * call_PaymenGateway uses, falls through the switch with no action.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {

            case 500:
                if (resultCode == RESULT_OK) {

                    String paymentId = data.getStringExtra("payment_id");

                    String token = data.getStringExtra("token");

                    String Status = data.getStringExtra("status");

                    // All three branches show the same "Payment " text followed by the returned
                    // status. The alert dialog after them shows that status again whatever it was.
                    if (Status.equals("cancelled")) {

                        Toast.makeText(this, "Payment " + Status, Toast.LENGTH_SHORT).show();

                    } else if (Status.equals("captured")) {

                        Toast.makeText(this, "Payment " + Status, Toast.LENGTH_SHORT).show();

                    } else {

                        Toast.makeText(this, "Payment " + Status, Toast.LENGTH_SHORT).show();

                    }

                    Functions.AlertDialog(this, "Payment Status", "Payment " + Status, "Ok", null, true, null);

                } else {

                    Toast.makeText(this, "Payment Faild", Toast.LENGTH_SHORT).show();

                    Functions.AlertDialog(this, "Payment Status", "Payment Faild ", "Ok", null, true, null);

                }
                break;
        }
    }


    /**
     * PaymentStatusListener callback. It only writes a log line; no ticket or wallet refresh
     * follows from it.
     */
    @Override
    public void onTransactionCompleted(TransactionDetails transactionDetails) {
        Functions.Loge("listTickets", "");

    }

    /**
     * Error callback of PaymentStatusListener; the message is only logged.
     */
    @Override
    public void onError(String s) {
        Functions.Loge("listTickets_Error", "" + s);
    }

    TextView tool;
    /**
     * Prize flags copied from the server's WinnerData. Ticketlist and TicketNo treat "1" as "this
     * prize has a winner" and compare with nothing else.
     */
    private String first_five_winner;
    private String first_row_winner;
    private String second_row_winner;
    private String third_row_winner;
    private String corner_winner;
    private String whole_winner;
    private String second_whole_winner;
    private String whole_second_winner;
    private String corner_winner_isshow;
    private String first_five_winner_isshow;
    private String first_row_winner_isshow;
    private String second_row_winner_isshow;
    private String third_row_winner_isshow;
    private String whole_winner_isshow;
    private String second_whole_winner_isshow;
    private String whole_second_winner_isshow;
    private String box_winner_isshow;
    private String star_winner;
    private String star_winner_isshow;
    String str_winner1;

    /**
     * Maps a prize tag to its display string resource. A tag that matches no branch returns an
     * empty string. ChangeWinColor compares view tags against this text, so the strings must equal
     * the winner types stored by AddItemtoLayout.
     */
    private String getStringText(String tag) {
        String Tropy_tag = "";
        if (tag.equals(FIRST_FIVE)) {
            Tropy_tag = getString(R.string.firstAward);
        } else if (tag.equals(TOP_LINE)) {
            Tropy_tag = getString(R.string.firstRow);
        } else if (tag.equals(MIDDLE_LINE)) {
            Tropy_tag = getString(R.string.SecondAward);
        } else if (tag.equals(BOTTOM_LINE)) {
            Tropy_tag = getString(R.string.thirdAward);
        } else if (tag.equals(BOX)) {
            Tropy_tag = getString(R.string.box);
        } else if (tag.equals(STAR)) {
            Tropy_tag = getString(R.string.Star);
        } else if (tag.equals(FIRST_WIN)) {
            Tropy_tag = getString(R.string.winner);
        } else if (tag.equals(SECOND_WIN)) {
            Tropy_tag = getString(R.string.winner2);
        }
        return Tropy_tag;
    }

    /**
     * Inflates one winner-type item into lnr_addview. It stores the type as the view tag so
     * ChangeWinColor can find the item later, and a tap on it opens the winner list.
     */
    private void AddItemtoLayout(WInnerModel model) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.item_tropywinner, null);
        view.setTag(model.getWinnertype());
        TextView tv_winner_type = view.findViewById(R.id.tv_winnertype);
        ImageView imgfive = view.findViewById(R.id.imgfive);
        tv_winner_type.setText("" + model.getWinnertype());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartWinnerActivity();
            }
        });
        lnr_addview.addView(view);

    }

    /**
     * Walks every child of lnr_addview and gives the white circle background to each one whose tag
     * equals the given text. Each child needs a tag, as AddItemtoLayout sets; a child without one
     * would throw on equals.
     */
    private void ChangeWinColor(String tag) {
        for (int i = 0; i < lnr_addview.getChildCount(); i++) {
            View view = lnr_addview.getChildAt(i);
            RelativeLayout rlt_winnertype = view.findViewById(R.id.rlt_winnertype);
            if (view.getTag().equals(tag)) {
                rlt_winnertype.setBackground(getDrawable(R.drawable.white_circle_btn));
            }
        }
    }

    /**
     * Same navigation as the five prize images: the winner list for this game.
     */
    private void StartWinnerActivity() {
        Intent intent = new Intent(listTicket.this, WinerListAcitivity.class);
        intent.putExtra("gameid", gameid);
        startActivity(intent);

    }


    /**
     * The one player used for background music, number clips and win sounds. Each new sound first
     * calls releasePlayer on the old instance and then assigns a new one here.
     */
    MediaPlayer mp;
    /**
     * Status given by the intent when the screen opened. Only onCreate assigns it, so it never
     * follows the server.
     */
    String checkStatus;
    String curr_date_new;
    String curr_date = "";

    /**
     * Applies statusValue to the screen; Ticketlist calls it on every answer. A value other than
     * "0", "1" or "2" changes nothing.
     */
    public void Status() {
        Log.e("Status_Val", statusValue);
        if (statusValue.equals("0")) {
            isVoiceOver = false;
            // Counts upcoming answers so that music and countdown start only on the first one. For
            // example, polls at 10 s, 15 s and 20 s that all return "0" raise the count to 1, 2
            // and 3, and only the first starts playSound and showtimer.
            upcomingStatusCount++;
            isgameover = false;
            txtText.setVisibility(View.GONE);
            txt_comingNumber.setVisibility(View.GONE);
            img_buytickets.setVisibility(View.VISIBLE);
            txt_allno.setVisibility(View.GONE);
            rl_winnerlist.setVisibility(View.INVISIBLE);
            if (upcomingStatusCount == 1) {
                playSound(R.raw.bg_music);
                showtimer(getIntent().getStringExtra("time"));
            }

        } else if (statusValue.equals("1")) {
            // Running state. It allows number clips, hides the buy button, shows the all-numbers
            // link, and stops the upcoming music through stopPlaying.
            isVoiceOver = true;
            isgameover = false;
            rltnos.setBackgroundColor(Color.parseColor("#ffffff"));
            img_buytickets.setVisibility(View.GONE);
            txt_allno.setVisibility(View.VISIBLE);
            // The sound-off button and the winner list appear only while isSpeak is still true, so
            // muting also keeps the winner list hidden.
            if (isSpeak) {
                imgSoundOff.setVisibility(View.VISIBLE);
                rl_winnerlist.setVisibility(View.VISIBLE);
            }
            txt_gamestatus.setTextColor(getResources().getColorStateList(R.color.yellow));
            txt_gamestatus.setText("Your housie game has started");
            stopPlaying();

        } else if (statusValue.equals("2")) {
            isVoiceOver = false;
            // Setting isgameover stops the Timer's polling. The TextToSpeech engine is shut down
            // here for good.
            isgameover = true;
            img_buytickets.setVisibility(View.GONE);
            txt_allno.setVisibility(View.VISIBLE);
            tts.stop();
            tts.shutdown();
            rl_winnerlist.setVisibility(View.VISIBLE);
            imgSoundOff.setVisibility(View.GONE);
            lnrNumber.setVisibility(View.GONE);
            txt_gamestatus.setText("Your housie game has ended");
            txt_gamestatus.setTextColor(getResources().getColorStateList(R.color.yellow));
            // If the screen was opened for a game that had already ended, the dialog appears at
            // once; otherwise it appears 10 seconds later. Since onResume calls shuffle, returning
            // to this screen after the end runs this branch again and shows the dialog again.
            // Exceptions from the dialog are swallowed.
            if (statusValue.equals(checkStatus)) {
                try {
                    show_gameover_dailog();
                } catch (Exception e) {

                }
            } else {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            show_gameover_dailog();
                        } catch (Exception e) {

                        }
                    }
                }, 10000);
            }

        }

    }


    /**
     * One round of the three polling requests. Their answers may arrive in any order.
     */
    public void shuffle() {
        Ticketlist();
        TicketNo();

        WinnerPrizeList();
    }


    /**
     * Loads the blink animation and starts it on the current-number label.
     */
    public void img_splashScreen() {
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
        txt_comingNumber.startAnimation(animation);
    }

    // ticket list
    public void Ticketlist() {
        // Posts user_id and game_id to update_user. Before checking "code", it applies the game
        // state, wallet, online count and prize flags, so Status() runs even when the answer is
        // not 200. On 200 it rebuilds every ticket, collects the crossed numbers of the first two
        // tickets, takes the last GameData entry as the current number and voices it once. Any
        // exception, such as a missing key or a short ticket, aborts the rest of the update and
        // shuts down the TextToSpeech engine.
        Log.d("Ticket_List", "Ticketlist: " + ConstantUrls.update_user);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ConstantUrls.update_user, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Functions.Loge("listTicket", "Ticket list : " + ConstantUrls.update_user + "\n" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.getString("code");
                    message = jsonObject.getString("message");
                    statusValue = jsonObject.getString("Status");
                    str_online_users = jsonObject.getString("No_of_Tickets");
                    Log.e("RES_Status", checkStatus + " " + statusValue);
                    Status();

                    walletBal = jsonObject.getString("Wallet");
                    txt_walletamt.setText("Wallet Balance \n₹ " + walletBal);
                    txt_online.setText(str_online_users + " Player Online");
                    // Each WinnerData element overwrites the same fields, so only the last element
                    // counts. The prize checks below read the winner names from that last element.
                    JSONObject UserData = null;
                    JSONArray WinnerData = jsonObject.getJSONArray("WinnerData");
                    for (int k = 0; k < WinnerData.length(); k++) {
                        UserData = WinnerData.getJSONObject(k);
                        first_five_winner = UserData.getString("first_five_winner");
                        first_five_winner_id = UserData.optString("first_five_winner_ticket_id");
                        first_row_winner = UserData.getString("first_row_winner");
                        first_row_winner_id = UserData.optString("first_row_winner_ticket_id");
                        second_row_winner = UserData.getString("second_row_winner");
                        second_row_winner_id = UserData.optString("second_row_winner_ticket_id");
                        third_row_winner = UserData.getString("third_row_winner");
                        third_row_winner_id = UserData.optString("third_row_winner_ticket_id");
                        whole_winner = UserData.getString("whole_winner");
                        whole_winner_id = UserData.optString("whole_winner_ticket_id");
                        second_whole_winner = UserData.getString("second_whole_winner");
                        second_whole_winner_id = UserData.optString("second_whole_winner_ticket_id");
                        box_winner = UserData.getString("box_winner");
                        box_winner_id = UserData.optString("box_winner_ticket_id");
                        star_winner = UserData.getString("star_winner");
                        star_winner_id = UserData.optString("star_winner_ticket_id");

                    }

                    // Each prize shows its banner once: WinneringDialogShow clears isShown1 to
                    // isShown5 for the five prizes. For example, a poll where first_five_winner is
                    // "1" shows the banner and clears isShown1, and later polls with "1" skip it.
                    // The name arrays are still read on each poll, and an empty array throws.
                    if (first_five_winner.equals("1")) {
                        JSONArray first_five = UserData.getJSONArray("first_five_winner_user");
                        JSONObject firstfive_winner = first_five.getJSONObject(0);
                        String str_winner = firstfive_winner.getString("name");
                        if (first_five_winner.equals("1") && isShown1)
                            WinneringDialogShow(FIRST_FIVE, str_winner);

                    }
                    if (first_row_winner.equals("1")) {
                        JSONArray first_row_winnerData = UserData.getJSONArray("first_row_winner_user");
                        JSONObject first_row_winner_user = first_row_winnerData.getJSONObject(0);
                        String str_winner = first_row_winner_user.getString("name");
                        if (first_row_winner.equals("1") && isShown2)
                            WinneringDialogShow(TOP_LINE, str_winner);
                    }
                    if (second_row_winner.equals("1")) {
                        JSONArray second_row_winnerData = UserData.getJSONArray("second_row_winner_user");
                        JSONObject second_row_winner_user = second_row_winnerData.getJSONObject(0);
                        String str_winner = second_row_winner_user.getString("name");
                        if (second_row_winner.equals("1") && isShown3)
                            WinneringDialogShow(MIDDLE_LINE, str_winner);
                    }
                    if (third_row_winner.equals("1")) {
                        JSONArray third_row_winnerData = UserData.getJSONArray("third_row_winner_user");
                        JSONObject third_row_winner_user = third_row_winnerData.getJSONObject(0);
                        String str_winner = third_row_winner_user.getString("name");
                        if (third_row_winner.equals("1") && isShown4)
                            WinneringDialogShow(BOTTOM_LINE, str_winner);
                    }

                    if (whole_winner.equals("1")) {
                        JSONArray whole_winner_userData = UserData.getJSONArray("whole_winner_user");
                        JSONObject whole_winner_user = whole_winner_userData.getJSONObject(0);
                        String str_winner = whole_winner_user.getString("name");
                        if (whole_winner.equals("1") && isShown5) {
                            WinneringDialogShow(FIRST_WIN, str_winner);
                        }
                    }
                    // Unlike the flags above, isSecondshow starts false and becomes true after the
                    // first banner, so the name is read only while the banner has not been shown
                    // yet.
                    if (second_whole_winner.equals("1")) {
                        if (second_whole_winner.equals("1") && !isSecondshow) {
                            JSONArray second_whole_winnerData = UserData.getJSONArray("second_whole_winner_user");
                            JSONObject whole_second_winner_user = second_whole_winnerData.getJSONObject(0);
                            String str_winner = whole_second_winner_user.getString("name");
                            WinneringDialogShow(SECOND_WIN, str_winner);
                        }

                    }

                    // Recolours the box winner item on every poll. The box banner itself appears
                    // only once, through isBoxshow, and with an empty winner name.
                    if (box_winner.equals("1")) {
                        ChangeWinColor(getStringText(BOX));
                    }

                    if (box_winner.equals("1") && !isBoxshow) {
                        WinneringDialogShow(BOX,"");
                    }

                    if (code.equals("200")) {
                        Ticket_Arraylist.clear();
                        JSONArray List = jsonObject.getJSONArray("List");
                        // New lists on each answer, so crossed numbers do not pile up from poll to
                        // poll. The adapter below receives these new instances.
                        arrystes = new ArrayList<>();
                        arrystes2 = new ArrayList<>();

                        for (int i = 0; i < List.length(); i++) {
                            JSONObject jsonObject1 = List.getJSONObject(i);
                            // The ticket grid comes as a bracketed, comma-separated string.
                            // Removing the brackets and splitting gives one cell per entry: for
                            // example "[4,0,21]" becomes "4", "0", "21". Spaces after commas stay
                            // in the cells.
                            String jsonData = jsonObject1.getString("json").replace("[", "").replace("]", "");
                            ArrayList<String> jsonDatalist = new ArrayList<>(Arrays.asList(jsonData.split(",")));
                            Functions.Loge("JSONData", "" + jsonDatalist.get(i));
                            // Both fields end with the values of the last ticket in the list. The
                            // adapter gets that one colour for all tickets.
                            ticket_id = jsonObject1.getString("id");
                            ticket_Colour = jsonObject1.getString("ticket_color");
                            modelMain = new ModelListTicket();
                            modelMain.setTicketid(jsonObject1.getString("id"));
                            modelMain.setGameid(jsonObject1.getString("game_id"));
                            modelMain.setTicket_Colour(jsonObject1.getString("ticket_color"));
                            // Cells 0 to 8 fill row 1, cells 9 to 17 fill row 2 and cells 18 to 26
                            // fill row 3, so each ticket needs at least 27 entries. Fewer entries
                            // throw IndexOutOfBoundsException, which ends the whole update in the
                            // outer catch.
                            modelMain.setTxtR1_1(jsonDatalist.get(0));
                            modelMain.setTxtR1_2(jsonDatalist.get(1));
                            modelMain.setTxtR1_3(jsonDatalist.get(2));
                            modelMain.setTxtR1_4(jsonDatalist.get(3));
                            modelMain.setTxtR1_5(jsonDatalist.get(4));
                            modelMain.setTxtR1_6(jsonDatalist.get(5));
                            modelMain.setTxtR1_7(jsonDatalist.get(6));
                            modelMain.setTxtR1_8(jsonDatalist.get(7));
                            modelMain.setTxtR1_9(jsonDatalist.get(8));

                            modelMain.setTxtR2_1(jsonDatalist.get(9));
                            modelMain.setTxtR2_2(jsonDatalist.get(10));
                            modelMain.setTxtR2_3(jsonDatalist.get(11));
                            modelMain.setTxtR2_4(jsonDatalist.get(12));
                            modelMain.setTxtR2_5(jsonDatalist.get(13));
                            modelMain.setTxtR2_6(jsonDatalist.get(14));
                            modelMain.setTxtR2_7(jsonDatalist.get(15));
                            modelMain.setTxtR2_8(jsonDatalist.get(16));
                            modelMain.setTxtR2_9(jsonDatalist.get(17));

                            modelMain.setTxtR3_1(jsonDatalist.get(18));
                            modelMain.setTxtR3_2(jsonDatalist.get(19));
                            modelMain.setTxtR3_3(jsonDatalist.get(20));
                            modelMain.setTxtR3_4(jsonDatalist.get(21));
                            modelMain.setTxtR3_5(jsonDatalist.get(22));
                            modelMain.setTxtR3_6(jsonDatalist.get(23));
                            modelMain.setTxtR3_7(jsonDatalist.get(24));
                            modelMain.setTxtR3_8(jsonDatalist.get(25));
                            modelMain.setTxtR3_9(jsonDatalist.get(26));
                            Ticket_Arraylist.add(modelMain);
                            // crossed numbers of the first and second ticket
                            try {
                                // A ticket without a "cross" array throws here but stays in the
                                // list, because only this inner try is abandoned. Crosses of
                                // tickets after the second are read and dropped.
                                JSONArray cross = jsonObject1.getJSONArray("cross");
                                Log.e("Cross_Data", cross.toString());
                                for (int j = 0; j < cross.length(); j++) {
                                    if (i == 0) {
                                        JSONObject jsonObject2 = cross.getJSONObject(j);
                                        arrystes.add(jsonObject2.getString("number"));
                                    } else if (i == 1) {
                                        JSONObject jsonObject22 = cross.getJSONObject(j);
                                        arrystes2.add(jsonObject22.getString("number"));
                                    }
                                }
                                Log.e("arrystes", arrystes.toString());
                                Log.e("arrystes2", arrystes2.toString());
                            } catch (Exception e) {
                            }

                        }
                        // Each GameData entry overwrites UpcomingNumber and speak_number, so the
                        // last entry is taken as the current number. A value that is not an
                        // integer throws NumberFormatException and ends the update.
                        JSONArray GameData1 = jsonObject.getJSONArray("GameData");
                        for (int i = 0; i < GameData1.length(); i++) {
                            JSONObject js = GameData1.getJSONObject(i);
                            UpcomingNumber = js.getString("number");
                            speak_number = Integer.parseInt(UpcomingNumber);
                            Log.e("speak_number", "" + speak_number);
                            txt_comingNumber.setText(UpcomingNumber);
                        }
                        // A clip plays only when sound is on, voice is allowed and the number
                        // differs from the last one voiced. audioID[n] holds the clip for number
                        // n. For example, 17 on the first answer plays because numberSaid is still
                        // 0; a second 17 is skipped; then 18 plays. isVoiceOver stays false for 5
                        // seconds, then the clip is stopped.
                        if (isSpeak && isVoiceOver)
                            if (numberSaid != speak_number) {
                                numberSaid = speak_number;
                                releasePlayer();
                                mp = MediaPlayer.create(listTicket.this, audioID[speak_number]);
                                mp.start();
                                isVoiceOver = false;
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        isVoiceOver = true;
                                        mp.stop();
                                    }
                                }, 5000);
                            }
                        // With two tickets the buy button is hidden, matching the two-ticket cap
                        // in the buy dialog.
                        if (List.length() >= 2) {
                            img_buytickets.setVisibility(View.GONE);
                            txt_allno.setVisibility(View.VISIBLE);

                        }

                        //ticket id setting to adapter
                        if (List.length() > 0) {
                            // A new adapter is made on each successful answer, carrying the
                            // current number and both cross lists. count only feeds the log line
                            // below.
                            adapterMain = new Adapterticket(listTicket.this, Ticket_Arraylist, UpcomingNumber, arrystes, arrystes2, ticket_Colour);
                            recycler_view.setAdapter(adapterMain);
                            count += 1;
                        } else {
                            // An empty ticket list shuts down the TextToSpeech engine.
                            tts.shutdown();
                            tts.stop();
                        }
                        Log.e("All_count", "" + count);
                    } else {
                        Toast.makeText(listTicket.this, "" + message, Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    tts.shutdown();
                    tts.stop();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                tts.shutdown();
                tts.stop();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Each request in this class sends the shared token from ConstantUrls as a header.
                HashMap<String, String> header = new HashMap<>();
                header.put("token", ConstantUrls.token);
                return header;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                params.put("user_id", SharedPref.getVal(listTicket.this, SharedPref.id));
                params.put("game_id", gameid);
                return params;
            }
        };
        // 50-second timeout with Volley's default retry count and backoff multiplier. Because this
        // exceeds the 5-second polling interval, answers from earlier ticks can overlap later
        // ones.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestQueue.add(stringRequest);


    }

    String str_winner2;
    private String first_five_winner_id;
    private String first_row_winner_id;
    private String second_row_winner_id;
    private String third_row_winner_id;
    private String whole_winner_id;
    private String box_winner;

    private String second_whole_winner_id;
    private String star_winner_id;
    private String box_winner_id;
    /**
     * Set only by the STAR branch of WinneringDialogShow.
     */
    boolean isStar = false;

    /**
     * Marks a prize as won and, while the game is running ("1"), shows the winner card with the
     * prize picture, the amount from WinnerPrizeList and the winner's name. It also clears the
     * prize's once-only flag. If statusValue is not "1", only the prize image is marked and no
     * card or sound follows, yet the flag is still cleared, so that prize's card is not shown
     * later. STAR only sets isStar.
     */
    private void WinneringDialogShow(String type, String str_winner) {
        // Every call tints the full-house image, whatever prize type was passed.
        imgWhole.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
        if (type.equals(FIRST_FIVE)) {
            img_jaldi5.setBackground(ContextCompat.getDrawable(context, R.drawable.win_win));
            if (statusValue.equals("1")) {
                Iv_winner.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.winner_jaldi5));
                Tv_winner_price.setText("₹ "+first_five_amount);
                Tv_winner_name.setText(""+str_winner);
            }
            isShown1 = false;
        } else if (type.equals(TOP_LINE)) {
            img_firstline.setBackground(ContextCompat.getDrawable(context, R.drawable.win_win));
            if (statusValue.equals("1")) {
                Iv_winner.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.winner_firstline));
                Tv_winner_price.setText("₹ "+first_row_amount);
                Tv_winner_name.setText(""+str_winner);
            }
            isShown2 = false;
        } else if (type.equals(MIDDLE_LINE)) {
            img_middleline.setBackground(ContextCompat.getDrawable(context, R.drawable.win_win));
            if (statusValue.equals("1")) {
                Iv_winner.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.winner_middleline));
                Tv_winner_price.setText("₹ "+second_row_amount);
                Tv_winner_name.setText(""+str_winner);
            }
            isShown3 = false;
        } else if (type.equals(BOTTOM_LINE)) {
            img_lastline.setBackground(ContextCompat.getDrawable(context, R.drawable.win_win));
            if (statusValue.equals("1")) {
                Iv_winner.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.winner_bottomline));
                Tv_winner_price.setText("₹ "+third_row_amount);
                Tv_winner_name.setText(""+str_winner);
            }
            isShown4 = false;
        } else if (type.equals(FIRST_WIN)) {
            img_winner1.setBackground(ContextCompat.getDrawable(context, R.drawable.win_win));
            if (statusValue.equals("1")) {
                Iv_winner.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.winner_fullhouse));
                Tv_winner_price.setText("₹ "+whole_amount);
                Tv_winner_name.setText(""+str_winner);
            }
            isShown5 = false;
        } else if (type.equals(SECOND_WIN)) {
            img_winner2.setBackground(ContextCompat.getDrawable(context, R.drawable.win_win));
            if (statusValue.equals("1")) {
                Iv_winner.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.winner_fullhouse2));
                Tv_winner_price.setText("₹ "+whole_second_amount);
                Tv_winner_name.setText(""+str_winner);
            }
            isSecondshow = true;
        }else if (type.equals(BOX)) {
            img_corner.setBackground(ContextCompat.getDrawable(context, R.drawable.win_win));
            if (statusValue.equals("1")) {
                Iv_winner.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.winner_corner));
                Tv_winner_price.setText("₹ "+corner_amount);
                Tv_winner_name.setText(""+str_winner);
            }
            isBoxshow = true;
        }
        else if (type.equals(STAR)) {
            isStar = true;
        }

        // The winner card stays visible for 2 seconds together with the correct sound. Then the
        // card is hidden and whatever player mp refers to at that moment is stopped.
        if (statusValue.equals("1"))
        {
            cv_winner.setVisibility(View.VISIBLE);
            releasePlayer();
            mp = MediaPlayer.create(listTicket.this, R.raw.correct_sound);
            mp.start();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    cv_winner.setVisibility(View.GONE);
                    mp.stop();
                }
            }, 2000);
        }
    }

    /**
     * Prize amounts read from keys ending in "_percent" and shown with a rupee sign as received.
     * They stay null until the first WinnerPrizeList answer.
     */
    private String first_five_amount;
    private String first_row_amount;
    private String second_row_amount;
    private String third_row_amount;
    private String corner_amount;
    private String whole_amount;
    private String whole_second_amount;

    /**
     * Posts user_id and game_id to TICKET_PERCENT_LIST. On 200 it stores the seven prize amounts
     * and writes them to the prize labels; other codes show the server message.
     * WinneringDialogShow and show_gameover_dailog read these fields later.
     */
    public void WinnerPrizeList() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ConstantUrls.TICKET_PERCENT_LIST, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Functions.Loge("RES_Ticketpercentlist", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.getString("code");
                    message = jsonObject.getString("message");
                    if (code.equals("200")) {
                        first_five_amount = jsonObject.getString("first_five_percent");
                        first_row_amount = jsonObject.getString("first_row_percent");
                        second_row_amount = jsonObject.getString("second_row_percent");
                        third_row_amount = jsonObject.getString("third_row_percent");
                        corner_amount = jsonObject.getString("box_percent");
                        whole_amount = jsonObject.getString("whole_percent");
                        whole_second_amount = jsonObject.getString("second_whole_percent");
                        txt_jaldi5.setText("₹ " + first_five_amount);
                        txt_firstline.setText("₹ " + first_row_amount);
                        txt_middleline.setText("₹ " + second_row_amount);
                        txt_lastline.setText("₹ " + third_row_amount);
                        txt_corner.setText("₹ " + corner_amount);
                        txt_winner_amount1.setText("₹ " + whole_amount);
                        txt_winner_amount2.setText("₹ " + whole_second_amount);
                    } else {
                        Toast.makeText(listTicket.this, "" + message, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> header = new HashMap<>();
                header.put("token", ConstantUrls.token);
                return header;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                params.put("user_id", SharedPref.getVal(listTicket.this, SharedPref.id));
                params.put("game_id", gameid);
                Functions.Loge("listTicketNo", ConstantUrls.update_user + "\n" + params);
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestQueue.add(stringRequest);
    }


    ArrayList<ModelListTicket> modelMains, modelMains_reverse;

    /**
     * Posts to the same update_user endpoint as Ticketlist but uses other parts of the answer. It
     * stores Status and Wallet, logs the prize flags, keeps the raw ticket "List" in jsonArray,
     * and fills the horizontal strip of called numbers. It updates statusValue without calling
     * Status(), so the screen state changes only on Ticketlist answers.
     */
    public void TicketNo() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ConstantUrls.update_user, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Functions.Loge("listTicketNo", "Count No : " + ConstantUrls.update_user + "\n" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.getString("code");
                    message = jsonObject.getString("message");
                    statusValue = jsonObject.getString("Status");
                    Log.e("statusValue", statusValue);
                    walletBal = jsonObject.getString("Wallet");
                    JSONArray WinnerData = jsonObject.getJSONArray("WinnerData");
                    for (int k = 0; k < WinnerData.length(); k++) {
                        JSONObject UserData = WinnerData.getJSONObject(k);
                        first_five_winner = UserData.getString("first_five_winner");
                        first_row_winner = UserData.getString("first_row_winner");
                        second_row_winner = UserData.getString("second_row_winner");
                        third_row_winner = UserData.getString("third_row_winner");
                        // Box and second full-house flags land in corner_winner and
                        // whole_second_winner here, not in the box_winner and second_whole_winner
                        // fields that Ticketlist checks.
                        corner_winner = UserData.getString("box_winner");
                        whole_winner = UserData.getString("whole_winner");
                        whole_second_winner = UserData.getString("second_whole_winner");

                        Log.e("first_five_winner_log", first_five_winner);
                        Log.e("first_row_winner_log", first_row_winner);
                        Log.e("second_row_winner_log", second_row_winner);
                        Log.e("third_row_winner_log", third_row_winner);
                        Log.e("corner_winner_log", corner_winner);
                        Log.e("whole_winner_log", whole_winner);
                        Log.e("whole_second_winner_log", whole_second_winner);


                    }

                    if (code.equals("200")) {
                        // jsonArray keeps the user's ticket list, empty until this first answer.
                        // The buy dialog reads its length to cap the purchase.
                        jsonArray = jsonObject.getJSONArray("List");
                        JSONArray power_img = jsonObject.optJSONArray("power_img");
                        modelMains = new ArrayList<>();
                        modelMains_reverse = new ArrayList<>();
                        JSONArray GameData = jsonObject.getJSONArray("GameData");

                        for (int l = 0; l < GameData.length(); l++) {
                            JSONObject js = GameData.getJSONObject(l);
                            ModelListTicket modelMain1 = new ModelListTicket();
                            modelMain1.setNumber(js.getString("number"));
                            modelMains.add(modelMain1);
                        }
                        // After the reverse the strip lists GameData in the opposite order from
                        // the server. modelMains_reverse is copied from the already reversed list,
                        // so AdapterNo gets two lists in the same order.
                        Collections.reverse(modelMains);
                        modelMains_reverse.addAll(modelMains);
                        adapterno = new AdapterNo(listTicket.this, modelMains, modelMains_reverse);
                        recycler_no.setAdapter(adapterno);
                    } else {
                        Toast.makeText(listTicket.this, "" + message, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> header = new HashMap<>();
                header.put("token", ConstantUrls.token);
                return header;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                params.put("user_id", SharedPref.getVal(listTicket.this, SharedPref.id));
                params.put("game_id", gameid);
                Functions.Loge("listTicketNo", ConstantUrls.update_user + "\n" + params);
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestQueue.add(stringRequest);
    }

    /**
     * Shared by call_PaymenGateway and ShowAllNumberList.
     */
    ProgressDialog progressDialog;

    /**
     * Buys the selected number of tickets from the wallet.
     */
    public void GetTicket() {
        // Posts user_id, game_id and no_of_tickets to get_ticket. On 200 it calls Ticketlist at
        // once so the new tickets appear without waiting for the next poll. Any other code is
        // dropped without a message.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ConstantUrls.get_ticket, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Functions.Loge("GetlistTicket", ConstantUrls.get_ticket + "\n" + response);
                try {

                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.getString("code");
                    String message = jsonObject.getString("message");
                    if (code.equals("200")) {
                        isticketbuyed = "1";
                        Ticketlist();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();

            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> header = new HashMap<>();
                header.put("token", ConstantUrls.token);
                return header;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                params.put("user_id", SharedPref.getVal(listTicket.this, SharedPref.id));
                params.put("game_id", gameid);
                params.put("no_of_tickets", no_of_tickets);
                Functions.Loge("GetTicketParams", "" + params);
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestQueue.add(stringRequest);
    }

    /* CreateOrder() rozar pay*/

    public void place_order() {
        // Step one of the Razorpay purchase: posts the ticket count to place_order. On 200 it
        // keeps the returned ticket_id for payNow and opens checkout with the returned amount and
        // order id; a 404 shows the server message, and other codes do nothing.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ConstantUrls.place_order, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Functions.Loge("listTicket", ConstantUrls.place_order + "\n" + response);
                try {

                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.getString("code");
                    String message = jsonObject.getString("message");

                    if (code.equals("200")) {
                        ticket_id = jsonObject.getString("ticket_id");
                        String Total_Amount = jsonObject.getString("Total_Amount");
                        String RazorPay_ID = jsonObject.getString("RazorPay_ID");
                        startPayment(ticket_id, Total_Amount, RazorPay_ID);
                    } else if (code.equals("404")) {
                        Toast.makeText(listTicket.this, "" + message, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> header = new HashMap<>();
                header.put("token", ConstantUrls.token);
                return header;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                params.put("user_id", SharedPref.getVal(listTicket.this, SharedPref.id));
                params.put("game_id", gameid);
                params.put("no_of_tickets", no_of_tickets);
                Functions.Loge("listTicket", "" + params);
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestQueue.add(stringRequest);
    }

    /**
     * Opens Razorpay Checkout on this activity. The key ID from preferences is set only when it is
     * present and non-empty. The amount and order id are passed exactly as the server returned
     * them. The outcome arrives at onPaymentSuccess or onPaymentError, because this class
     * implements PaymentResultListener. A failure while building or opening checkout is shown as a
     * toast.
     */
    public void startPayment(String ticket_id, String total_Amount, String razorPay_ID) {
        /*  You need to pass current activity in order to let Razorpay create CheckoutActivity */
        final Activity activity = this;
        final Checkout co = new Checkout();
        String key = SharedPref.getVal(this, SharedPref.razor_pay_key);
        Functions.Loge("listTicket", "API_KEY : " + key);
        if (key != null && !key.equals(""))
            co.setKeyID(key);

        try {
            JSONObject options = new JSONObject();
            options.put("name", SharedPref.getOwnerName(this, SharedPref.owner_Name));
            options.put("description", "ticket ptice pay");
            options.put("image", getDrawable(R.drawable.appicon));
            options.put("currency", "INR");
            options.put("amount", total_Amount);
            options.put("order_id", razorPay_ID);
            JSONObject preFill = new JSONObject();
            preFill.put("email", "support@mail.example");
            preFill.put("contact", SharedPref.getMobile(this, SharedPref.mob));
            options.put("prefill", preFill);
            co.open(activity, options);
        } catch (Exception e) {
            Toast.makeText(activity, "Error in payment: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            Functions.Loge("ListTicket", "Error in payment: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Hands the payment id from checkout to payNow, which records it on the server against
     * ticket_id.
     */
    @Override
    public void onPaymentSuccess(String s) {
        try {
            payNow(s);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Shows the checkout error code and description as a toast and logs them; nothing is retried.
     */
    @Override
    public void onPaymentError(int i, String s) {
        try {
            Toast.makeText(this, "Payment failed: " + i + " " + s, Toast.LENGTH_SHORT).show();
            Functions.Loge("ListTicket", "Payment failed: " + i + " " + s);
        } catch (Exception e) {
            // Do nothing
        }
    }

    /**
     * Step three of the Razorpay purchase: posts ticket_id and the payment id to pay_now. On 200
     * it shows the success dialog; a 404 shows the server message.
     */
    public void payNow(final String payment_id) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ConstantUrls.pay_now, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {

                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.getString("code");
                    String message = jsonObject.getString("message");
                    if (code.equals("200")) {
                        dialog_payment_success();
                    } else if (code.equals("404")) {
                        Toast.makeText(listTicket.this, "" + message, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> header = new HashMap<>();
                header.put("token", ConstantUrls.token);
                return header;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                params.put("user_id", SharedPref.getVal(listTicket.this, SharedPref.id));
                params.put("ticket_id", ticket_id);
                params.put("payment_id", payment_id);

                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestQueue.add(stringRequest);
    }

    /**
     * The later setCancelable(false) overrides the earlier true, so only the button closes this
     * dialog, and that button also reloads the tickets.
     */
    private void dialog_payment_success() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setTitle("");
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_payment_successful);
        Button btn_payNow = dialog.findViewById(R.id.btn_payNow);
        btn_payNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Ticketlist();
            }
        });
        dialog.setCancelable(false);
        dialog.show();

    }

    /**
     * Ticket-count dialog. minteger is a field, so the count chosen last time is shown again when
     * the dialog reopens. The wallet button buys through GetTicket; the gateway button opens the
     * amount dialog and leaves this one open. Because the dialog is not cancelable, only the close
     * icon and the wallet button dismiss it.
     */
    private void dialog_buy_ticket() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setTitle("");
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_buy_ticket);
        Button btnBuyFromGateway = dialog.findViewById(R.id.btnBuyFromGateway);
        ImageView imgClose = dialog.findViewById(R.id.imgClose);
        CardView cardView = dialog.findViewById(R.id.cardView);
        Button btn_increase = dialog.findViewById(R.id.btn_increase);
        Button btn_decrease = dialog.findViewById(R.id.btn_decrease);

        cardView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), android.R.color.transparent));
        txt_integer_number = dialog.findViewById(R.id.txt_integer_number);
        txt_integer_number.setText(String.valueOf(minteger));
        btn_increase.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Log.e("checkjsonarray", String.valueOf(jsonArray.length()));
                // The cap depends on jsonArray from the latest TicketNo answer. With no tickets
                // the count may reach 2 (0, 1, 2, then a toast); once a ticket exists it may reach
                // 1. Before TicketNo has answered, jsonArray is empty, so the cap of 2 applies.
                if (jsonArray.length() == 0) {
                    if (minteger < 2) {
                        minteger++;
                        no_of_tickets = String.valueOf(minteger);
                        txt_integer_number.setText(no_of_tickets);
                    } else {
                        Toast.makeText(listTicket.this, "Max 2 Tickets Allowed", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (minteger < 1) {
                        minteger++;
                        no_of_tickets = String.valueOf(minteger);
                        txt_integer_number.setText(no_of_tickets);
                    } else {
                        Toast.makeText(listTicket.this, "You have already purchased 1 ticket", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });

        btn_decrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The count never goes below 0.
                if (minteger > 0) {
                    minteger--;
                    no_of_tickets = Integer.toString(minteger);
                    txt_integer_number.setText(no_of_tickets);
                }
            }
        });

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // This local label belongs to the dialog; the field with the same name stays the screen's
        // own label.
        TextView txt_walletamt = dialog.findViewById(R.id.txt_walletamt);
        txt_walletamt.setText("Wallet Balance \n₹ " + walletBal);
        Button btnFromWallet = dialog.findViewById(R.id.btnFromWallet);
        btnFromWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                GetTicket();
            }
        });
        btnBuyFromGateway.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                show_dailog();
            }
        });
        dialog.setCancelable(false);
        dialog.show();

    }

    /**
     * Ticket count chosen in the buy dialog. It is kept across openings and never reset by this
     * class.
     */
    int minteger = 0;
    /**
     * Number of ticket-list answers that built an adapter; it is only logged.
     */
    int count = 0;

    /**
     * Cancels the polling Timer first so that no new requests start, then stops the countdown and
     * the TextToSpeech engine, and stops the current player after super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        if (t != null) {
            t.cancel();
            t = null;
        }
        if (startCountDown != null)
            startCountDown.cancel();
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();
        stopPlaying();
    }

    /**
     * Amount dialog for the gateway purchase. Only an empty entry or exactly "0" after trimming is
     * rejected: " 0 " is refused, while "00" passes. The untrimmed text is what goes to
     * call_PaymenGateway.
     */
    public void show_dailog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.common_editext, null);
        alertDialogBuilder.setView(view);
        AlertDialog alertDialog1 = alertDialogBuilder.create();
        alertDialog1.show();
        Button btn_pay = alertDialog1.findViewById(R.id.btn_pay);
        EditText et_amount = alertDialog1.findViewById(R.id.et_amount);
        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (et_amount.getText().toString().trim().equals("")) {
                    Toast.makeText(listTicket.this, "Enter Some Amount", Toast.LENGTH_SHORT).show();
                } else if (et_amount.getText().toString().trim().equals("0")) {
                    Toast.makeText(listTicket.this, "Enter Some Amount", Toast.LENGTH_SHORT).show();
                } else {
                    alertDialog1.dismiss();
                    call_PaymenGateway(et_amount.getText().toString());
                }

            }
        });
    }

    /**
     * Posts user_id and the typed amount to PLACE_ORDER and shows the progress dialog until the
     * answer arrives. On 200 it keeps the order details and opens a chooser for the returned
     * intent URI with ACTION_VIEW under request code 1. The header key here is written "Token",
     * while the other requests use "token".
     */
    public void call_PaymenGateway(final String amount) {
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ConstantUrls.PLACE_ORDER, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("TAG_response", "onResponse: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.getString("code");
                    String message = jsonObject.getString("message");
                    if (code.equals("200")) {
                        progressDialog.dismiss();

                        str_order_id = jsonObject.getString("order_id");
                        str_total_amount = jsonObject.getString("Total_Amount");
                        str_txnid = jsonObject.getString("txnId");
                        str_clientRefId = jsonObject.getString("clientRefId");
                        str_intentData = jsonObject.getString("intentData");


                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(str_intentData));
                        Intent chooser = Intent.createChooser(intent, "Pay with...");
                        // The startActivityForResult overload that takes an options Bundle exists
                        // from API 16, the version this check guards.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            startActivityForResult(chooser, 1, null);
                        }
                    } else {
                        progressDialog.dismiss();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                progressDialog.dismiss();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> header = new HashMap<>();
                header.put("Token", ConstantUrls.token);
                return header;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                params.put("user_id", SharedPref.getVal(listTicket.this, SharedPref.id));
                params.put("amount", amount);
                Functions.LOGE("Order_Parmas", "" + params);
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestQueue.add(stringRequest);
    }

    /**
     * TextToSpeech callback requested in onCreate. On success it asks for US English and shows a
     * toast when that language is missing or unsupported; any other status shows an init-failure
     * toast.
     */
    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            int result = tts.setLanguage(Locale.US);
            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Toast.makeText(getApplicationContext(), "Language not supported", Toast.LENGTH_SHORT).show();
            }
        } else
            Toast.makeText(getApplicationContext(), "Init failed", Toast.LENGTH_SHORT).show();
    }

    /**
     * Speaks the text, flushing anything still queued. The progress callbacks run off the main
     * thread, which is why the error toast is posted through runOnUiThread.
     */
    private void speakOut(String textValue) {

        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {

            @Override
            public void onStart(String utteranceId) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });

            }

            @Override
            public void onDone(String utteranceId) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void onError(String utteranceId) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), "Error ", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        Bundle params = new Bundle();
        params.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "");
        tts.speak(textValue, TextToSpeech.QUEUE_FLUSH, params, "");
    }

    /**
     * Non-cancelable end-of-game dialog that also starts the looping background music. Its button
     * opens Winner_list with the game id, the status the screen was opened with, and all seven
     * prize amounts, which are null if WinnerPrizeList never answered.
     */
    public void show_gameover_dailog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.common_dialog, null);
        alertDialogBuilder.setView(view);
        alertDialogBuilder.setCancelable(false);

        AlertDialog alertDialog1 = alertDialogBuilder.create();
        alertDialog1.show();

        Button btn_1 = alertDialog1.findViewById(R.id.btn_1);
        TextView tv_msg = alertDialog1.findViewById(R.id.tv_msg);
        tv_msg.setText("Your housie game has ended");
        playSound(R.raw.bg_music);
        btn_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog1.dismiss();
                Intent intent = new Intent(listTicket.this, Winner_list.class);
                intent.putExtra("game_id", gameid);
                intent.putExtra("status", getIntent().getStringExtra("status"));
                intent.putExtra("five", first_five_amount);
                intent.putExtra("first", first_row_amount);
                intent.putExtra("second", second_row_amount);
                intent.putExtra("third", third_row_amount);
                intent.putExtra("corner", corner_amount);
                intent.putExtra("whole", whole_amount);
                intent.putExtra("second_whole", whole_second_amount);
                startActivity(intent);
            }
        });

    }

    /**
     * Makes the start clip in the countdown's onFinish play at most once.
     */
    boolean isNumberSaid = false;

    /**
     * The start countdown, cancelled when the screen is destroyed.
     */
    CountDownTimer startCountDown;
    Date date1 = null;
    Date date1_new = null;
    Date date2 = null;
    Date date2_new = null;

    /**
     * Counts down from now to the start time in the intent, which must use the format yyyy-MM-dd
     * HH:mm:ss. The current time is formatted and parsed again, which cuts it to whole seconds. A
     * start time already in the past gives zero or negative millis, so the timer finishes straight
     * away.
     */
    public void showtimer(String start_time) {
        Date c = Calendar.getInstance().getTime();
        System.out.println("Current time => " + c);
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        SimpleDateFormat df_new = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        curr_date = df.format(c);
        curr_date_new = df_new.format(c);
        Log.d("curr_date", curr_date);

        String db_date = start_time;
        String db_date_new = start_time;
        Log.d("db_date_", db_date);
        Log.d("db_date_new", db_date_new);

        SimpleDateFormat dates = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat dates_new = new SimpleDateFormat("yyyy-MM-dd");
        try {
            date1 = dates.parse(curr_date);
            date1_new = dates_new.parse(curr_date_new);
            Log.d("date1_new", String.valueOf(date1_new));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        try {
            date2 = dates.parse(db_date);
            date2_new = dates_new.parse(db_date_new);
            Log.d("date2_new", String.valueOf(date2_new));

        } catch (ParseException e) {
            e.printStackTrace();
        }
        timeInMillis = date2.getTime() - date1.getTime();
        Log.e("difference_", String.valueOf(timeInMillis));
        // Each tick splits the remaining millis into hours, minutes and seconds. For example,
        // 3,725,000 ms gives 1 hour, 125,000 / 60,000 = 2 minutes and 5,000 / 1,000 = 5 seconds,
        // shown as "01:02:05". Only when the start falls on today's date is the text prefixed with
        // "starts in"; otherwise the bare time is shown.
        startCountDown = new CountDownTimer(timeInMillis, 1000) {
            public void onTick(long millisUntilFinished) {
                long seconds = 1000;
                long minutes = seconds * 60;
                long hours = minutes * 60;
                long hour = (millisUntilFinished / hours);
                long minute = (millisUntilFinished % hours) / minutes;
                long second = (millisUntilFinished % minutes) / seconds;
                String timeLeft = String.format("%02d:%02d:%02d", hour, minute, second);
                txt_gamestatus.setText(timeLeft);
                if (date1_new.equals(date2_new)) {
                    txt_gamestatus.setText("Your housie game starts in " + timeLeft);
                }
            }

            // On the first finish it stops the upcoming music, plays the start clip, blocks number
            // clips for 4 seconds and turns the status text red. Later finishes only reset the
            // text.
            public void onFinish() {
                txt_gamestatus.setText("Your housie game has started");
                if (!isNumberSaid) {
                    stopPlaying();
                    isNumberSaid = true;
                    releasePlayer();
                    mp = MediaPlayer.create(listTicket.this, R.raw.starting_number);
                    mp.start();
                    isVoiceOver = false;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isVoiceOver = true;
                            mp.stop();
                        }
                    }, 4000);
                    txt_gamestatus.setTextColor(Color.parseColor("#D50000"));
                }

            }
        }.start();
    }


    /**
     * numberSaid is the last number voiced and speak_number the latest called number. Both start
     * at 0, so a 0 from the server is never voiced.
     */
    int numberSaid = 0;
    int speak_number = 0;
    // index 0 is the correct sound, index n is the voice for number n
    int[] audioID = {R.raw.correct_sound, R.raw.number_1, R.raw.number_2, R.raw.number_3, R.raw.number_4,
            R.raw.number_5, R.raw.number_6, R.raw.number_7, R.raw.number_8, R.raw.number_9, R.raw.number_10,
            R.raw.number_11, R.raw.number_12, R.raw.number_13, R.raw.number_14, R.raw.number_15, R.raw.number_16,
            R.raw.number_17, R.raw.number_18, R.raw.number_19, R.raw.number_20, R.raw.number_21, R.raw.number_22,
            R.raw.number_23, R.raw.number_24, R.raw.number_25, R.raw.number_26, R.raw.number_27, R.raw.number_28,
            R.raw.number_29, R.raw.number_30, R.raw.number_31, R.raw.number_32, R.raw.number_33, R.raw.number_34,
            R.raw.number_35, R.raw.number_36, R.raw.number_37, R.raw.number_38, R.raw.number_39, R.raw.number_40,
            R.raw.number_41, R.raw.number_42, R.raw.number_43, R.raw.number_44, R.raw.number_45, R.raw.number_46,
            R.raw.number_47, R.raw.number_48, R.raw.number_49, R.raw.number_50, R.raw.number_51, R.raw.number_52,
            R.raw.number_53, R.raw.number_54, R.raw.number_55, R.raw.number_56, R.raw.number_57, R.raw.number_58,
            R.raw.number_59, R.raw.number_60, R.raw.number_61, R.raw.number_62, R.raw.number_63, R.raw.number_64,
            R.raw.number_65, R.raw.number_66, R.raw.number_67, R.raw.number_68, R.raw.number_69, R.raw.number_70,
            R.raw.number_71, R.raw.number_72, R.raw.number_73, R.raw.number_74, R.raw.number_75, R.raw.number_76,
            R.raw.number_77, R.raw.number_78, R.raw.number_79, R.raw.number_80, R.raw.number_81, R.raw.number_82,
            R.raw.number_83, R.raw.number_84, R.raw.number_85, R.raw.number_86, R.raw.number_87, R.raw.number_88,
            R.raw.number_89, R.raw.number_90};

    /**
     * Once true, the Timer ticks skip all polling. Only the "0" and "1" branches of Status() reset
     * it.
     */
    boolean isgameover = false;
    boolean isSecondshow = false;
    boolean isBoxshow = false;
    long timeInMillis;
    /**
     * Crossed numbers of the first and second ticket, rebuilt on each Ticketlist answer and handed
     * to the ticket adapter.
     */
    ArrayList<String> arrystes, arrystes2;
    /**
     * One flag per prize (first five, top, middle and bottom line, full house). Each is true until
     * WinneringDialogShow handles its prize once.
     */
    boolean isShown1 = true;
    boolean isShown2 = true;
    boolean isShown3 = true;
    boolean isShown4 = true;
    boolean isShown5 = true;
    /**
     * Raised on each upcoming-state answer; see Status().
     */
    int upcomingStatusCount = 0;
    /**
     * Set when the object is built, so it is ready before onCreate runs.
     */
    Activity context = this;

    /**
     * Confirmation used by both the exit icon and the back button. "Yes" stops the current player
     * and finishes; "No" only dismisses.
     */
    public void exitDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.exit_dialog, null);
        alertDialogBuilder.setView(view);
        alertDialogBuilder.setCancelable(false);

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

        Button btnCancel = alertDialog.findViewById(R.id.btn_no);
        TextView tv_msg = alertDialog.findViewById(R.id.tv_description);

        tv_msg.setText("Are you sure you want to close the game?");

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        Button btnOk = alertDialog.findViewById(R.id.btn_yes);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mp != null)
                    mp.stop();
                finish();

            }
        });
    }


    /**
     * Dialog to show all number
     */
    public void allNumberDialog() {
        // Full-screen light dialog that can be closed by back or by an outside touch. It points
        // the recyclerView field at its own list before ShowAllNumberList runs, so the answer
        // fills this dialog's grid.
        Dialog alertDialog1 = new Dialog(context, android.R.style.Theme_Light);
        alertDialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog1.setContentView(R.layout.dailog_view_all_number);
        alertDialog1.setCanceledOnTouchOutside(true);
        alertDialog1.setCancelable(true);
        alertDialog1.show();
        ImageView img_close = alertDialog1.findViewById(R.id.img_close);
        recyclerView = alertDialog1.findViewById(R.id.reclist);
        ShowAllNumberList();

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog1.dismiss();
            }
        });
    }

    /**
     * Posts user_id, ticket_id and game_id to getSelectedList. It builds the numbers 1 to 90 and
     * marks each number from GameData as crossed. The grid uses 10 columns, so the 90 numbers take
     * 9 rows. The progress dialog is dismissed on each path.
     */
    public void ShowAllNumberList() {
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ConstantUrls.getSelectedList, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {

                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.getString("code");
                    String message = jsonObject.getString("message");
                    Log.e("Ticket_List_Response", response);
                    if (code.equals("200")) {
                        JSONArray GameData = jsonObject.getJSONArray("GameData");

                        ArrayList<String> AllNumbersList = new ArrayList<>();
                        ArrayList<String> CrossNumbersList = new ArrayList<>();

                        for (int i = 0; i < GameData.length(); i++) {
                            JSONObject jsonObject1 = GameData.getJSONObject(i);
                            CrossNumbersList.add(jsonObject1.getString("number"));
                        }
                        for (int i = 1; i <= 90; i++) {
                            AllNumbersList.add(i + "");
                        }
                        Log.e("CrossNumbersList", CrossNumbersList.toString());

                        recyclerView.setLayoutManager(new GridLayoutManager(listTicket.this, 10));
                        adapterTest = new AdapterTest(listTicket.this, AllNumbersList, CrossNumbersList);
                        recyclerView.setAdapter(adapterTest);
                        progressDialog.dismiss();
                    } else {
                        progressDialog.dismiss();
                        Toast.makeText(listTicket.this, "" + message, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                progressDialog.dismiss();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> header = new HashMap<>();
                header.put("token", ConstantUrls.token);
                return header;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                params.put("user_id", SharedPref.getVal(listTicket.this, SharedPref.id));
                params.put("ticket_id", ticket_id);
                params.put("game_id", gameid);

                Log.e("AllNumbersParam", params.toString());
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestQueue.add(stringRequest);
    }

    private HashMap<String, String> myValues = new HashMap<String, String>();

    /**
     * Posts a claim of winner_type for the given ticket to Check_Winner. On 200 it reloads the
     * tickets through Ticketlist; other codes show the server message.
     */
    public void CheckWinner(final String winner_type, final String str_ticket_id) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ConstantUrls.Check_Winner, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {

                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.getString("code");
                    String message = jsonObject.getString("message");
                    Log.e("Check_Winner_Response", response);
                    if (code.equals("200")) {
                        Ticketlist();
                    } else {
                        Toast.makeText(listTicket.this, "" + message, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();

            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> header = new HashMap<>();
                header.put("token", ConstantUrls.token);
                return header;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                params.put("user_id", SharedPref.getVal(listTicket.this, SharedPref.id));
                params.put("ticket_id", str_ticket_id);
                params.put("winner_type", winner_type);
                Log.e("CheckWinnerParam", params.toString());
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestQueue.add(stringRequest);
    }

    /**
     * Back goes through the same confirmation as the exit icon instead of closing at once.
     */
    @Override
    public void onBackPressed() {
        exitDialog();
    }

    /**
     * Plays the correct sound and, after 2 seconds, hides the winner image and stops the player.
     */
    public void play_congoSound() {
        releasePlayer();
        mp = MediaPlayer.create(this, R.raw.correct_sound);
        mp.start();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Iv_winner.setVisibility(View.GONE);
                mp.stop();
            }
        }, 2000);
    }

    /**
     * Looping sound that replaces whatever mp held. It plays until stopPlaying, releasePlayer or
     * another sound takes over.
     */
    public void playSound(int sound) {
        releasePlayer();
        mp = MediaPlayer.create(this, sound);
        mp.setLooping(true);
        mp.start();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.e("lifecycle", "start");
    }

    /**
     * Stopping here also ends the upcoming music. Nothing restarts it on return, because Status()
     * starts music only on the first upcoming answer.
     */
    @Override
    protected void onStop() {
        super.onStop();
        Log.e("lifecycle", "stop");
        stopPlaying();
    }

    /**
     * The player stops as soon as the screen loses focus, for example when the checkout or a
     * dialog activity opens.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Log.e("lifecycle", "pause");
        stopPlaying();
    }

    /**
     * Stops without releasing, so mp still refers to the old player until releasePlayer frees it
     * before the next sound.
     */
    private void stopPlaying() {
        if (mp != null)
            mp.stop();
    }

    /**
     * Frees the player that a new one is about to replace.
     */
    private void releasePlayer() {
        if (mp != null)
            mp.release();
    }

    /**
     * Checks the radio button for position 0 or 1 and stores that ticket's id. Other positions
     * leave the radio buttons unchanged but still read the id. The position must be a valid index
     * into Ticket_Arraylist, or get throws.
     */
    public void selectedTicket(int postion) {
        if (postion == 0) {
            rb_ticket1.setChecked(true);
            rb_ticket2.setChecked(false);
        } else if (postion == 1) {
            rb_ticket1.setChecked(false);
            rb_ticket2.setChecked(true);

        }
        multi_ticket_id = Ticket_Arraylist.get(postion).getTicketid();

    }

    /**
     * Id of the ticket last picked through selectedTicket.
     */
    String multi_ticket_id;


}
