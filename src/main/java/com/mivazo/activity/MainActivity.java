/*
 * Runs the home screen of a ticket game app: it loads the user's games from the server, shows
 * those matching the chosen upcoming, active or completed tab, and sends taps to the buy,
 * ticket-list or message screens. clientlist posts the user id and FCM token, stores the wallet
 * and key values in shared preferences, refills modelMains in place for AdapterMain, and fills the
 * activegame_* fields behind the active-game banner. onResume reloads the list on the upcoming tab
 * each time the screen returns, then fetches the FCM token, whose success callback calls myProfile
 * to load the drawer avatar. A drawer opens other screens and web-view fragments, and the wallet
 * dialog starts a top-up through call_PaymenGateway, whose reply is a payment URI opened with a
 * chooser; onActivityResult restarts the screen on success. Background music uses the single mp
 * field, started in onStart and stopped on pause, stop and destroy.
 */
package com.mivazo.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.mivazo.Fragment.Webview_F;
import com.mivazo.activity.buytickets.BuyTicketsActivity;
import com.mivazo.model.Functions;
import com.mivazo.sharedPreferance.SharedPref;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements AdapterMain.OnItemCLick so the adapter can hand a tapped row back through
 * onBuyItemClick; onCreate registers this activity as that listener.
 */
public class MainActivity extends AppCompatActivity implements AdapterMain.OnItemCLick {
    DrawerLayout drawerLayout;
    NavigationView navigationView;
    ActionBarDrawerToggle actionBarDrawerToggle;
    Toolbar toolbar;
    TextView text_ownerName;
    TextView txt_walletamt;
    TextView text_shopName;
    TextView text_mobNo;
    TextView txtAppName;
    String ownerName;
    String shopName;
    String mobNo;
    LinearLayout lnrWallet;
    LinearLayout line1;
    TextView tv_wallet;
    TextView header_txt_ownerName;
    TextView header_txt_mobileNo;
    TextView header_txt_wallet;
    String headermobNo;
    /**
     * Passed by reference to AdapterMain in onCreate; clientlist clears and refills this same list
     * rather than replacing it, then calls notifyDataSetChanged, so the adapter keeps seeing
     * current rows.
     */
    ArrayList<ModelMain> modelMains;
    AdapterMain adapterMain;
    RecyclerView recycler_view;
    ProgressDialog progressDialog;
    ProgressBar progress;
    ImageView img_add_client;
    ImageView img_serachBut;
    String FCM = "";
    RequestQueue mRequestQueue;
    ImageView nav_image;
    SwipeRefreshLayout mSwipeRefreshLayout;


    LinearLayout lnr_upcoming, lnr_active, lnr_completed;
    TextView tv_upcoming, tv_active, tv_completed;
    /**
     * game_status holds the tab code last picked, "0", "1" or "2"; status_value is overwritten for
     * each row in clientlist with that row's raw "status" value.
     */
    String game_status, status_value;
    Date date;
    String dates;
    String outputDateStr;


    Activity context = this;
    /**
     * Set by the Firebase token callback in onResume and sent as the "fcm" form field by both
     * clientlist and myProfile; it stays "" until the first successful fetch.
     */
    public String
            fcmtoken = "";

    /**
     * The one MediaPlayer for background music; playSound replaces it, and stopPlaying and
     * onDestroy act on whatever instance it holds at that moment.
     */
    MediaPlayer mp;
    TextView txtnoDatafound;

    SharedPreferences sp;
    SharedPreferences.Editor editor;


    LinearLayout lnr_activegame;
    TextView tv_play;

    /**
     * Extras for the active-game banner, copied in clientlist from the last row whose status is
     * "1" and whose ticket count is not "0", and read by tv_play's click handler. They are not
     * reset between loads; the banner's visibility decides whether the user can reach them.
     */
    String activegame_id;
    String activegame_status;
    String activegame_time;
    String activegame_five;
    String activegame_first;
    String activegame_second;
    String activegame_third;
    String activegame_corner;
    String activegame_whole;
    String activegame_second_whole;
    /**
     * Raw prize strings of the row being parsed, kept only long enough to build its total.
     */
    String ff,fr,sr,tr,w;

    /**
     * Digits-only integer forms of ff, fr, sr, tr and w; totalAmt is their sum for the current
     * row.
     */
    int amtff,amtfr,amtsr,amttr,amtw,totalAmt;


    @Override
    public void onBackPressed() {
        // With no fragment on the back stack, back closes every activity in this task through
        // finishAffinity; once a web-view page has been pushed, back pops that fragment instead.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            finishAffinity();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or Android throws; the fullscreen
        // flag then hides the status bar for this window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        Log.e("lifecycle", "create");

        txtnoDatafound = findViewById(R.id.txtnoDatafound);
        text_ownerName = findViewById(R.id.text_ownerName);
        txt_walletamt = findViewById(R.id.txt_walletamt);
        text_shopName = findViewById(R.id.text_shopName);
        text_mobNo = findViewById(R.id.text_mobNo);
        lnrWallet = findViewById(R.id.lnrWallet);
        txtAppName = findViewById(R.id.txtAppName);
        lnr_upcoming = findViewById(R.id.lnr_upcoming);
        lnr_active = findViewById(R.id.lnr_active);
        lnr_completed = findViewById(R.id.lnr_completed);
        tv_upcoming = findViewById(R.id.tv_upcoming);
        tv_active = findViewById(R.id.tv_active);
        tv_completed = findViewById(R.id.tv_completed);


        lnr_activegame = findViewById(R.id.lnr_activegame);
        tv_play = findViewById(R.id.tv_play);

        // Tapping the wallet strip on the main screen opens the redeem screen, the same target as
        // the drawer's redeem entry.
        lnrWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentredeem  = new Intent(MainActivity.this, RedeemActivity.class);
                startActivity(intentredeem);
            }
        });

        progressDialog = new ProgressDialog(this);
        progress = findViewById(R.id.progress);
        // All four requests this activity makes (list, profile, order and payment callback) go
        // through this one shared queue.
        mRequestQueue = Singleton.getInstance(MainActivity.this).getRequestQueue();
        img_add_client = findViewById(R.id.img_add_client);
        line1 = findViewById(R.id.line1);


        navigationView = findViewById(R.id.navigationView);
        // These views sit in the drawer's first header view, so they are found through
        // getHeaderView(0) and not through the activity's own findViewById.
        header_txt_ownerName = navigationView.getHeaderView(0).findViewById(R.id.nav_name);
        header_txt_mobileNo = navigationView.getHeaderView(0).findViewById(R.id.nav_mobile);
        header_txt_wallet = navigationView.getHeaderView(0).findViewById(R.id.nav_wallet);
        nav_image = navigationView.getHeaderView(0).findViewById(R.id.nav_image);


        tv_wallet = navigationView.getHeaderView(0).findViewById(R.id.tv_wallet);
        // The wallet label in the drawer header opens the amount dialog, which leads to
        // call_PaymenGateway.
        tv_wallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show_dailog();
            }
        });


        recycler_view = findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Reverse layout draws item 0 at the bottom and stack-from-end starts scrolled there;
        // clientlist also reverses modelMains, so the two cancel out. Example: server rows A, B, C
        // become the list C, B, A, and the screen shows A at the top and C at the bottom.
        linearLayoutManager.setReverseLayout(true);
        linearLayoutManager.setStackFromEnd(true);
        recycler_view.setLayoutManager(linearLayoutManager);

        modelMains = new ArrayList<>();
        // The adapter receives this activity twice, once as its context and once as the
        // OnItemCLick listener.
        adapterMain = new AdapterMain(MainActivity.this, modelMains, status_value,this);
        recycler_view.setAdapter(adapterMain);


        // The editor from this private preferences file is used by clientlist to save the latest
        // wallet value under "wallet".
        sp = getSharedPreferences(SharedPref.SharedPref, MODE_PRIVATE);
        editor = sp.edit();
        // OnNavigationClick needs navigationView, which is found above; the drawerLayout it closes
        // after each pick is set by setUpToolbar, which runs before any click can happen.
        OnNavigationClick();

        setUpToolbar();

        // The three tab handlers differ only in which tab is painted blue with white text and
        // which code is sent: upcoming "0", active "1", completed "2". clientlist keeps only rows
        // whose "status" equals that code.
        lnr_upcoming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lnr_upcoming.setBackgroundColor(getResources().getColor(R.color.blue));
                tv_upcoming.setTextColor(getResources().getColor(R.color.white));

                lnr_active.setBackgroundColor(getResources().getColor(R.color.white));
                tv_active.setTextColor(getResources().getColor(R.color.blue));

                lnr_completed.setBackgroundColor(getResources().getColor(R.color.white));
                tv_completed.setTextColor(getResources().getColor(R.color.blue));
                game_status = "0";
                clientlist(game_status);

            }
        });
        lnr_active.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lnr_upcoming.setBackgroundColor(getResources().getColor(R.color.white));
                tv_upcoming.setTextColor(getResources().getColor(R.color.blue));

                lnr_active.setBackgroundColor(getResources().getColor(R.color.blue));
                tv_active.setTextColor(getResources().getColor(R.color.white));

                lnr_completed.setBackgroundColor(getResources().getColor(R.color.white));
                tv_completed.setTextColor(getResources().getColor(R.color.blue));
                game_status = "1";
                clientlist(game_status);

            }
        });

        lnr_completed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lnr_upcoming.setBackgroundColor(getResources().getColor(R.color.white));
                tv_upcoming.setTextColor(getResources().getColor(R.color.blue));

                lnr_active.setBackgroundColor(getResources().getColor(R.color.white));
                tv_active.setTextColor(getResources().getColor(R.color.blue));

                lnr_completed.setBackgroundColor(getResources().getColor(R.color.blue));
                tv_completed.setTextColor(getResources().getColor(R.color.white));
                game_status = "2";
                clientlist(game_status);
            }
        });


        tv_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the ticket list for the active game with the same extras as the last
                // branch of onBuyItemClick, taken from the activegame_* fields.
                Intent intent = new Intent(MainActivity.this, listTicket.class);
                intent.putExtra("gameid", activegame_id);
                intent.putExtra("status", activegame_status);
                intent.putExtra("time", activegame_time);
                intent.putExtra("five", activegame_five);
                intent.putExtra("first", activegame_first);
                intent.putExtra("second", activegame_second);
                intent.putExtra("third", activegame_third);
                intent.putExtra("corner", activegame_corner);
                intent.putExtra("whole", activegame_whole);
                intent.putExtra("second_whole", activegame_second_whole);
                startActivity(intent);


            }
        });




    }

    public void Open_terms_url() {
        // Shows the terms URL in Webview_F inside MainMenuFragment; addToBackStack makes back pop
        // the page instead of reaching onBackPressed's finishAffinity branch.
        Webview_F fragobj = new Webview_F();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("url", ConstantUrls.terms_condition);
        bundle.putString("title", "Terms and Conditions");
        fragobj.setArguments(bundle);
        transaction.addToBackStack(null);
        transaction.replace(R.id.MainMenuFragment, fragobj).commit();
    }

    public void Open_Privacy_url() {
        // Same flow as Open_terms_url, with the privacy URL and its title.
        Webview_F fragobj = new Webview_F();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("url", ConstantUrls.privacy_policy);
        bundle.putString("title", "Privacy Policy");
        fragobj.setArguments(bundle);
        transaction.addToBackStack(null);
        transaction.replace(R.id.MainMenuFragment, fragobj).commit();
    }

    public void Open_Contact_us_url() {
        // Loads ConstantUrls.about_us with the title "About us" into the same container and back
        // stack.
        Webview_F fragobj = new Webview_F();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("url", ConstantUrls.about_us);
        bundle.putString("title", "About us");
        fragobj.setArguments(bundle);
        transaction.addToBackStack(null);
        transaction.replace(R.id.MainMenuFragment, fragobj).commit();
    }

    /**
     * A public alias that reloads the list filtered by the given status code.
     */
    public void shuffle(String status) {
        clientlist(status);
    }

    public void setUpToolbar() {
        drawerLayout = findViewById(R.id.drawerLayout);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Both accessibility strings for the toggle are app_name; the toggle links the toolbar's
        // menu icon to the drawer.
        actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.app_name, R.string.app_name);
        actionBarDrawerToggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.colorPrimaryDark));
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        // syncState matches the icon to the drawer's current open or closed state; without it the
        // icon may not reflect the drawer at first display.
        actionBarDrawerToggle.syncState();
    }

    public void OnNavigationClick() {
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Screen entries start activities over this one; terms and privacy instead push
                // fragments, so they go on the back stack that onBackPressed checks.
                switch (item.getItemId()) {

                    case R.id.profile: {
                        Intent intent = new Intent(MainActivity.this, EditProfil.class);
                        startActivity(intent);
                        break;
                    }
                    case R.id.redeem: {

                        Intent intentredeem = new Intent(MainActivity.this, RedeemActivity.class);
                        startActivity(intentredeem);
                        break;
                    }

                    case R.id.history: {
                        Intent intenthistory = new Intent(MainActivity.this, HistoryActivity.class);
                        startActivity(intenthistory);
                        break;
                    }


                    case R.id.transaction_history: {

                        startActivity(new Intent(MainActivity.this, TransactionHistoryActivity.class));
                        break;
                    }

                    case R.id.bank_details: {

                        startActivity(new Intent(MainActivity.this, BankDetailsActivity.class));
                        break;
                    }

                    case R.id.how_to_play: {

                        startActivity(new Intent(MainActivity.this, HowToPlayActivity.class));
                        break;

                    }

                    case R.id.share_earn: {

                        Intent intentshare = new Intent(MainActivity.this, ShareAndEarnActivity.class);
                        startActivity(intentshare);
                        break;
                    }
                    case R.id.ic_customercare: {

                        Intent intent1 = new Intent(MainActivity.this, CustomerCareActivity.class);
                        startActivity(intent1);
                        break;

                    }


                    case R.id.terms_conditio:
                        Open_terms_url();

                        break;


                    case R.id.privacy_policy:


                        Open_Privacy_url();

                        break;

                    // Logout does not log out at once; it opens a confirmation dialog first.
                    case R.id.logout:


                        exitFromApp();

                        break;
                }




                // Every pick closes the drawer and returns false, so NavigationView does not show
                // the tapped item as selected.
                drawerLayout.closeDrawer(GravityCompat.START);
                return false;
            }
        });
    }

    public void exitFromApp() {
        // The exit dialog is not cancelable, so only its two buttons can close it.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.exit_dialog, null);
        alertDialogBuilder.setView(dialogView);
        alertDialogBuilder.setCancelable(false);
        final AlertDialog dialog = alertDialogBuilder.create();
        dialog.show();

        // Buttons are looked up after dialog.show(), when the inflated view is attached to the
        // dialog window.
        Button btnCancel = dialog.findViewById(R.id.btn_no);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Button btnOk = dialog.findViewById(R.id.btn_yes);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clears the stored SharedPref data, then finishAffinity closes every activity in
                // the task.
                SharedPref.clearData(MainActivity.this);
                finishAffinity();
                dialog.dismiss();
            }
        });

    }

    /**
     * Loads every game for the user but keeps only rows whose "status" equals status. Example:
     * with status "1", a row with status "1" is listed and a row with status "0" is skipped, yet
     * both still overwrite the stored game id and are checked for the active banner.
     */
    public void clientlist(String status) {
        // This load shows only the inline progress bar; the dialog calls here just dismiss a
        // dialog that myProfile or the payment call may have shown.
        progressDialog.setCancelable(false);
        progress.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ConstantUrls.client_list, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Cleared by the answer, not the call, so overlapping loads do not add up.
                modelMains.clear();
                try {
                    Functions.Loge("MainActivity", ConstantUrls.client_list + "\n" + response);
                    // getString throws JSONException when code, message or Wallet is missing,
                    // which lands in the catch below; Api_key uses optString, so a missing key
                    // stores "".
                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.getString("code");
                    String message = jsonObject.getString("message");
                    String wallet = jsonObject.getString("Wallet");
                    String Api_key = jsonObject.optString("Api_key");
                    // commit writes the wallet value synchronously before the screen shows it.
                    editor.putString("wallet", wallet);
                    editor.commit();
                    SharedPref.putVal(MainActivity.this, SharedPref.razor_pay_key, Api_key);
                    // Example: a Wallet of "150" is shown as "₹ 150".
                    txt_walletamt.setText("₹ " + wallet);
                    if (code.equals("200")) {
                        txtnoDatafound.setVisibility(View.GONE);
                        // The banner is hidden first; the loop shows it again only if a qualifying
                        // active row appears.
                        lnr_activegame.setVisibility(View.GONE);
                        JSONArray array = jsonObject.getJSONArray("List");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject o = array.getJSONObject(i);
                            // The stored game id is overwritten on every row, so after the loop it
                            // holds the last row's id.
                            SharedPref.putGameId(MainActivity.this, SharedPref.Game, o.getString("id"));
                            ModelMain modelMain = new ModelMain();
                            modelMain.setId(o.getString("id"));
                            modelMain.setName(o.getString("name"));
                            modelMain.setFirst_five(o.getString("first_five"));
                            modelMain.setFirst_row(o.getString("first_row"));
                            modelMain.setSecond_row(o.getString("second_row"));
                            modelMain.setThird_row(o.getString("third_row"));
                            modelMain.setCorner(o.getString("box"));
                            modelMain.setStatus(o.getString("status_value"));
                            modelMain.setStatusAmt(o.getString("status"));
                            // The JSON "status" field, not "status_value", is the tab code used
                            // for filtering below and read later through getStatusAmt in
                            // onBuyItemClick.
                            status_value = o.getString("status");


                            modelMain.setNo_of_Tickets(o.getString("ticket_count"));
                            modelMain.setWhole(o.getString("whole"));
                            modelMain.setSecond_whole(o.getString("second_whole"));
                            modelMain.setTicket_price(o.getString("ticket_price"));

                            modelMain.second_whole = o.optString("second_whole");
                            // optInt falls back to 0 when box or star is absent or not a number.
                            modelMain.box = o.optInt("box", 0);
                            modelMain.star = o.optInt("star", 0);



                            ff = o.getString("first_five");
                            fr = o.getString("first_row");
                            sr = o.getString("second_row");
                            tr = o.getString("third_row");
                            w = o.getString("whole");



                            // Removes every non-digit before parsing. Example: "Rs 500" becomes
                            // "500", which gives 500. A value with no digits throws
                            // NumberFormatException, which the catch (Exception) handles and the
                            // loop ends.
                            amtff = Integer.parseInt(ff.replaceAll("[\\D]", ""));
                            amtfr = Integer.parseInt(fr.replaceAll("[\\D]", ""));
                            amtsr = Integer.parseInt(sr.replaceAll("[\\D]", ""));
                            amttr = Integer.parseInt(tr.replaceAll("[\\D]", ""));
                            amtw = Integer.parseInt(w.replaceAll("[\\D]", ""));


                            // Example: 100 + 200 + 200 + 200 + 500 gives 1200; second_whole and
                            // box are not part of this sum.
                            totalAmt = amtff+amtfr+amtsr+amttr+amtw ;

                            modelMain.setText_totalAmt(totalAmt);


                            dates = o.getString("start_time");
                            modelMain.setStart_time(dates);
                            modelMain.setStart_time_normal(o.getString("start_time_normal"));

                            // Only rows matching the requested tab reach the list; all other work
                            // in this loop runs for every row.
                            if (status_value.equals(status)) {
                                modelMains.add(modelMain);

                            }
                            // The active-banner check does not depend on the tab filter, so it
                            // also runs while the upcoming or completed tab is selected; a later
                            // qualifying row overwrites an earlier one.
                            if (status_value.equals("1")) {
                                if (!modelMain.no_of_Tickets.equals("0")) {
                                    lnr_activegame.setVisibility(View.VISIBLE);
                                    activegame_id = modelMain.id;
                                    activegame_status = modelMain.getStatusAmt();
                                    activegame_time = modelMain.getStart_time_normal();
                                    activegame_five = modelMain.getFirst_five();
                                    activegame_first = modelMain.getFirst_row();
                                    activegame_second = modelMain.getSecond_row();
                                    activegame_third = modelMain.getThird_row();
                                    activegame_corner = modelMain.getCorner();
                                    activegame_whole = modelMain.getWhole();
                                    activegame_second_whole = modelMain.getSecond_whole();
                                }

                            }

                        }
                        // Reversal combined with the reverse layout keeps the server's order from
                        // top to bottom on screen.
                        Collections.reverse(modelMains);
                        adapterMain.notifyDataSetChanged();

                    } else {
                        // On any code other than "200", the server's message replaces the no-data
                        // text.
                        progressDialog.dismiss();
                        txtnoDatafound.setVisibility(View.VISIBLE);
                        txtnoDatafound.setText(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                    txtnoDatafound.setVisibility(View.VISIBLE);
                }
                // This cleanup runs after success, a non-200 code and a parse failure alike.
                progressDialog.dismiss();
                findViewById(R.id.rlt_loader).setVisibility(View.GONE);
                progress.setVisibility(View.GONE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On network or timeout errors the no-internet notice appears; modelMains is left
                // unchanged because only the success listener clears it.
                error.printStackTrace();
                progressDialog.dismiss();
                ConstantUrls.NoInternet(MainActivity.this);
                findViewById(R.id.rlt_loader).setVisibility(View.GONE);
                progress.setVisibility(View.GONE);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The list call sends only the "token" header; myProfile adds Authorization as
                // well.
                Map<String, String> header = new HashMap<>();
                header.put("token", ConstantUrls.token);
                return header;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley sends these pairs as a form-encoded POST body.
                Map<String, String> params = new HashMap<>();
                params.put("user_id", SharedPref.getVal(MainActivity.this, SharedPref.id));
                params.put("fcm", fcmtoken);
                Functions.Loge("MainActivity", "" + params);
                return params;
            }
        };

        // Starts with a 50000 ms timeout. Volley's defaults give one retry with a backoff
        // multiplier of 1, so the retry waits 100000 ms and a stalled call can take about 150
        // seconds before the error listener runs.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestQueue.add(stringRequest);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("lifecycle", "resume");

        // Runs on first display and on every return, so the list always reloads on the upcoming
        // tab and the highlight below is reset to match. This call goes out before the token
        // callback, so its fcm field carries whatever fcmtoken held at that moment.
        clientlist("0");

        lnr_upcoming.setBackgroundColor(getResources().getColor(R.color.blue));
        tv_upcoming.setTextColor(getResources().getColor(R.color.white));

        lnr_active.setBackgroundColor(getResources().getColor(R.color.white));
        tv_active.setTextColor(getResources().getColor(R.color.blue));

        lnr_completed.setBackgroundColor(getResources().getColor(R.color.white));
        tv_completed.setTextColor(getResources().getColor(R.color.blue));

        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        // On failure it returns before myProfile, so the drawer avatar is not
                        // reloaded on this resume.
                        if (!task.isSuccessful()) {
                            Log.w("TAG", "Fetching FCM registration token failed", task.getException());
                            return;
                        }
                        // Get new FCM registration token
                        fcmtoken = task.getResult();
                        // myProfile runs only after fcmtoken holds the new token, so its request
                        // carries it.
                        myProfile();
                        String msg = getString(R.string.msg_token_fmt, fcmtoken);
                        Log.d("RES_token", msg);

                    }
                });


        // Header and main-screen labels come from cached SharedPref values, not the network; the
        // shop name is read with the wallet key.
        ownerName = SharedPref.getOwnerName(this, SharedPref.owner_Name);
        text_ownerName.setText(ownerName);
        shopName = SharedPref.getShopName(this, SharedPref.wallet);
        text_shopName.setText(shopName);
        mobNo = SharedPref.getMobile(this, SharedPref.mob);
        text_mobNo.setText(mobNo);
        txtAppName.setText("" + ownerName);
        header_txt_ownerName.setText("" + ownerName);
        header_txt_mobileNo.setText("" + mobNo);
        header_txt_wallet.setText("" + shopName);

    }

    @Override
    public void onBuyItemClick(ModelMain model) {
        // Decision table: no tickets and status "0" opens the buy screen; no tickets and status
        // "1" or "2" shows a message; anything else, such as 3 tickets with status "0", opens the
        // ticket list.
        if (model.getNo_of_Tickets().equals("0") && model.getStatusAmt().equals("0")) {
            // The whole ModelMain goes into the Intent, which compiles only because it is
            // Serializable or Parcelable.
            startActivity(new Intent(MainActivity.this, BuyTicketsActivity.class).putExtra("model", model));
        } else if (model.getNo_of_Tickets().equals("0") && model.getStatusAmt().equals("1")) {
            show_gamestatus_dailog("You Have Not Purchased Ticket For These Game .");

        } else if (model.getNo_of_Tickets().equals("0") && model.getStatusAmt().equals("2")) {
            show_gamestatus_dailog("You Have Not Purchased Ticket For These Game .");
        } else {
            Intent intent = new Intent(MainActivity.this, listTicket.class);
            intent.putExtra("gameid", model.getId());
            intent.putExtra("status", model.getStatusAmt());
            intent.putExtra("time", model.getStart_time_normal());
            intent.putExtra("five", model.getFirst_five());
            intent.putExtra("first", model.getFirst_row());
            intent.putExtra("second", model.getSecond_row());
            intent.putExtra("third", model.getThird_row());
            intent.putExtra("corner", model.getCorner());
            intent.putExtra("whole", model.getWhole());
            intent.putExtra("second_whole", model.getSecond_whole());
            startActivity(intent);
        }

    }


    public void playSound(int sound) {
        // The player of the last start is freed before a new one replaces it.
        if (mp != null)
            mp.release();
        mp = MediaPlayer.create(MainActivity.this, sound);
        // Looping keeps the track repeating until stopPlaying or release.
        mp.setLooping(true);
        mp.start();
    }

    protected void onStart() {
        super.onStart();
        Log.e("lifecycle", "start");
        // Music starts each time the activity becomes visible, paired with the stop in onStop.
        playSound(R.raw.bg_music);
    }


    protected void onDestroy() {
        super.onDestroy();
        Log.e("lifecycle", "destroy");
        stopPlaying();
        mp.release();
    }

    protected void onStop() {
        super.onStop();
        Log.e("lifecycle", "stop");
        stopPlaying();
    }

    protected void onPause() {
        super.onPause();
        Log.e("lifecycle", "pause");
        stopPlaying();
    }

    private void stopPlaying() {
        // After stop() a MediaPlayer needs prepare() before it can start again; playSound
        // sidesteps this by creating a fresh player.
        mp.stop();
    }

    public void show_gamestatus_dailog(String message) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.common_dialog, null);
        alertDialogBuilder.setView(dialogView);
        alertDialogBuilder.setCancelable(false);
        final AlertDialog dialog = alertDialogBuilder.create();
        dialog.show();

        Button btn_1 = dialog.findViewById(R.id.btn_1);
        TextView tv_msg = dialog.findViewById(R.id.tv_msg);
        tv_msg.setText(message);

        btn_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    public void myProfile() {
        // Called from the FCM token callback; the dialog stays up until the response, an error or
        // a parse failure dismisses it.
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ConstantUrls.user_Profile, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {

                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.getString("code");
                    String message = jsonObject.getString("message");
                    if (code.equals("200")) {
                        progressDialog.dismiss();
                        JSONArray array = jsonObject.getJSONArray("user_data");
                        // Each user_data entry loads into the same nav_image, so with several
                        // entries the last one wins.
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject o = array.getJSONObject(i);
                            String profile = o.getString("profile_pic");

                            // The image URL is Image_url followed by profile_pic; the logo stays
                            // as a placeholder while the image loads or if loading fails.
                            Picasso.get().load(ConstantUrls.Image_url + profile).placeholder(R.drawable.logo).into(nav_image);
                        }
                    } else {
                        Toast.makeText(MainActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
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
                Map<String, String> header = new HashMap<>();
                header.put("token", ConstantUrls.token);
                // Unlike the other calls here, the profile call also sends an Authorization
                // header.
                header.put("Authorization", ConstantUrls.auth_Token);
                return header;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("id", SharedPref.getVal(MainActivity.this, SharedPref.id));
                params.put("fcm", fcmtoken);
                Functions.Loge("RES_ProfileParams", "" + params);
                return params;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestQueue.add(stringRequest);
    }

    private void SuccessBox() {
        new android.app.AlertDialog.Builder(this)
                .setTitle("Thank You")
                .setMessage("Your Payment has been done Successfully!")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        finish();
                        startActivity(getIntent());

                    }

                }).create().show();


    }

    public void show_dailog() {
        // Unlike the exit and message dialogs, this one stays cancelable, so tapping outside
        // closes it without paying.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.common_editext, null);
        alertDialogBuilder.setView(dialogView);

        final AlertDialog dialog = alertDialogBuilder.create();
        dialog.show();
        Button btn_pay = dialog.findViewById(R.id.btn_pay);
        EditText et_amount = dialog.findViewById(R.id.et_amount);

        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only blank input and the exact text "0" after trimming are refused; any other
                // text goes on, untrimmed, as the amount.
                if (et_amount.getText().toString().trim().equals("")) {
                    Toast.makeText(MainActivity.this, "Enter Some Amount", Toast.LENGTH_SHORT).show();
                } else if (et_amount.getText().toString().trim().equals("0")) {
                    Toast.makeText(MainActivity.this, "Enter Some Amount", Toast.LENGTH_SHORT).show();
                } else {
                    dialog.dismiss();
                    call_PaymenGateway(et_amount.getText().toString());
                }


            }
        });

    }

    public void call_PaymenGateway(final String amount) {
        // Creates a payment order for the amount; the reply fields are kept in the str_* fields
        // for call_PaymentCallback, and intentData is opened as a URI.
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ConstantUrls.PLACE_ORDER, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("TAG_response", "onResponse: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.getString("code");
                    // message is read only for its presence; a missing key throws and the catch
                    // dismisses the dialog.
                    jsonObject.getString("message");
                    if (code.equals("200")) {
                        progressDialog.dismiss();
                        str_order_id = jsonObject.getString("order_id");
                        str_total_amount = jsonObject.getString("Total_Amount");
                        str_txnid = jsonObject.getString("txnId");
                        str_clientRefId = jsonObject.getString("clientRefId");
                        str_intentData = jsonObject.getString("intentData");

                        Intent upiPaymentIntent = new Intent();
                        upiPaymentIntent.setAction(Intent.ACTION_VIEW);

                        upiPaymentIntent.setData(Uri.parse(str_intentData));
                        // The chooser lets the user pick any installed app that can view the
                        // payment URI; its result comes back to onActivityResult with request code
                        // 1.
                        Intent chooser = Intent.createChooser(upiPaymentIntent, "Pay with...");


                        // startActivityForResult with an options Bundle exists only from API 16,
                        // which is why the call is guarded.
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
                Map<String, String> header = new HashMap<>();
                // This call spells the header "Token"; HTTP header names are case-insensitive, so
                // it matches the "token" used elsewhere.
                header.put("Token", ConstantUrls.token);
                return header;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", SharedPref.getVal(MainActivity.this, SharedPref.id));
                params.put("amount", amount);
                Functions.LOGE("Order_Parmas", "" + params);
                return params;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestQueue.add(stringRequest);
    }

    /**
     * Reports payment status "1" with the order fields saved by call_PaymenGateway, so it depends
     * on a prior successful order reply; the response is only logged.
     */
    public void call_PaymentCallback() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ConstantUrls.CHECK_UPI_STATUS, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("RES_Callback", "onResponse: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.getString("code");
                    jsonObject.getString("message");
                    code.equals("200");
                } catch (JSONException e) {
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
                Map<String, String> header = new HashMap<>();
                header.put("token", ConstantUrls.token);
                return header;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", SharedPref.getVal(MainActivity.this, SharedPref.id));
                params.put("param1", str_order_id);
                params.put("amount", str_total_amount);
                params.put("clientRefId", str_clientRefId);
                params.put("txnId", str_txnid);
                params.put("status", "1");
                Functions.LOGE("Callback_Parmas", "" + params);
                return params;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestQueue.add(stringRequest);
    }

    /**
     * Written by call_PaymenGateway's success branch and read by call_PaymentCallback's getParams
     * when that request is sent.
     */
    String str_order_id;
    String str_total_amount;
    String str_txnid;
    String str_clientRefId;
    String str_intentData;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {


            Log.e("UPI REQUEST CODE-->", "" + requestCode);
            Log.e("UPI RESULT CODE-->", "" + resultCode);
            Log.e("UPI DATA-->", "" + data);

            // Any request code with RESULT_OK restarts the activity with its own intent, so
            // onCreate and onResume reload the wallet and list; other results are only logged.
            if (resultCode == RESULT_OK) {
                finish();
                startActivity(getIntent());

            }

        } catch (Exception e) {
            Log.e("Error in UPI", "" + e.getMessage());

        }


    }
}
