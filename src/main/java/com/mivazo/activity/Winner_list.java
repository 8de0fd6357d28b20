/*
 * Shows the winners of one game in seven fixed slots, each with a photo, name, location, mobile
 * number and prize amount. onCreate reads the game id and the prize amounts from the launching
 * Intent, binds every view and then calls Ticketlist. Ticketlist posts the user id and game id to
 * the server. Its response handler fills a slot for each prize whose flag is "1", pairing the
 * winner details from the server with the amount taken from the Intent. Separately, a looping
 * sound starts in onStart, stops in onPause, onStop and onDestroy, and its player is released on
 * destroy.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.mivazo.model.Functions;
import com.mivazo.sharedPreferance.SharedPref;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Winner_list extends AppCompatActivity {

    /**
     * Each view kind has seven slots, and the response handler assigns them out of prize order: 1
     * whole, 2 second whole, 3 first five, 4 first row, 5 box (corner), 6 second row, 7 third row.
     */
    ImageView img_buytickets,img_winner1,img_winner2,img_winner3,img_winner4,img_winner5,img_winner6,img_winner7;
    TextView txt_custmer_name1,txt_custmer_name2,txt_custmer_name3,txt_custmer_name4,txt_custmer_name5,txt_custmer_name6,txt_custmer_name7;
    TextView txt_location1,txt_location2,txt_location3,txt_location4,txt_location5,txt_location6,txt_location7;
    TextView txt_amount1,txt_amount2,txt_amount3,txt_amount4,txt_amount5,txt_amount6,txt_amount7;
    TextView txt_mobile_no1,txt_mobile_no2,txt_mobile_no3,txt_mobile_no4,txt_mobile_no5,txt_mobile_no6,txt_mobile_no7;
    /**
     * One player is shared by playSound and the lifecycle methods, and playSound replaces it on
     * every onStart.
     */
    MediaPlayer mp;


    /**
     * The amounts come from Intent extras and are shown verbatim after the rupee sign; they are
     * never parsed as numbers. gameid is sent as the game_id request parameter.
     */
    String gameid,first_five_amount,first_row_amount,middle_row_amount,bottom_row_amount,corner_amount,whole_winner_amount,whole_winner2_amount;

    /**
     * These are the prize flags from the most recently parsed WinnerData element, and "1" means
     * that prize has a winner whose slot gets filled. The matching *_id fields hold ticket ids
     * read with optString, so a missing key yields an empty string instead of an exception.
     */
    String first_five_winner,first_row_winner,second_row_winner,third_row_winner,whole_winner,second_whole_winner,box_winner,star_winner;
    String first_five_winner_id,first_row_winner_id,second_row_winner_id,third_row_winner_id,whole_winner_id,second_whole_winner_id,box_winner_id,star_winner_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to be called before setContentView, because the platform throws
        // if the content is already set. The fullscreen flag then hides the status bar for this
        // screen.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_new_winner_list);

        // The id must be in place before Ticketlist runs at the end of onCreate, because getParams
        // reads it when the request is sent.
        if (getIntent().hasExtra("game_id")) {
            gameid = getIntent().getStringExtra("game_id");
        }

        try {

            // The keys map to prizes: "five" to first five, "first", "second" and "third" to the
            // rows, "corner" to the box prize, and "whole" and "second_whole" to the two whole
            // prizes.
            first_five_amount = getIntent().getStringExtra("five");
            first_row_amount = getIntent().getStringExtra("first");
            middle_row_amount = getIntent().getStringExtra("second");
            bottom_row_amount = getIntent().getStringExtra("third");
            corner_amount = getIntent().getStringExtra("corner");
            whole_winner_amount = getIntent().getStringExtra("whole");
            whole_winner2_amount = getIntent().getStringExtra("second_whole");
        }catch (Exception e)
        {

        }


        // Every view must be looked up before Ticketlist is called, because the response handler
        // writes straight into these fields.
        img_winner1 = findViewById(R.id.img_winner1);
        img_winner2 = findViewById(R.id.img_winner2);
        img_winner3 = findViewById(R.id.img_winner3);
        img_winner4 = findViewById(R.id.img_winner4);
        img_winner5 = findViewById(R.id.img_winner5);
        img_winner6 = findViewById(R.id.img_winner6);
        img_winner7 = findViewById(R.id.img_winner7);
        img_buytickets = findViewById(R.id.img_buytickets);

        txt_custmer_name1 = findViewById(R.id.txt_custmer_name1);
        txt_custmer_name2 = findViewById(R.id.txt_custmer_name2);
        txt_custmer_name3 = findViewById(R.id.txt_custmer_name3);
        txt_custmer_name4 = findViewById(R.id.txt_custmer_name4);
        txt_custmer_name5 = findViewById(R.id.txt_custmer_name5);
        txt_custmer_name6 = findViewById(R.id.txt_custmer_name6);
        txt_custmer_name7 = findViewById(R.id.txt_custmer_name7);

        txt_location1 = findViewById(R.id.txt_location1);
        txt_location2 = findViewById(R.id.txt_location2);
        txt_location3 = findViewById(R.id.txt_location3);
        txt_location4 = findViewById(R.id.txt_location4);
        txt_location5 = findViewById(R.id.txt_location5);
        txt_location6 = findViewById(R.id.txt_location6);
        txt_location7 = findViewById(R.id.txt_location7);

        txt_amount1 = findViewById(R.id.txt_amount1);
        txt_amount2 = findViewById(R.id.txt_amount2);
        txt_amount3 = findViewById(R.id.txt_amount3);
        txt_amount4 = findViewById(R.id.txt_amount4);
        txt_amount5 = findViewById(R.id.txt_amount5);
        txt_amount6 = findViewById(R.id.txt_amount6);
        txt_amount7 = findViewById(R.id.txt_amount7);

        txt_mobile_no1 = findViewById(R.id.txt_mobile_no1);
        txt_mobile_no2 = findViewById(R.id.txt_mobile_no2);
        txt_mobile_no3 = findViewById(R.id.txt_mobile_no3);
        txt_mobile_no4 = findViewById(R.id.txt_mobile_no4);
        txt_mobile_no5 = findViewById(R.id.txt_mobile_no5);
        txt_mobile_no6 = findViewById(R.id.txt_mobile_no6);
        txt_mobile_no7 = findViewById(R.id.txt_mobile_no7);

        // Tapping the buy-tickets image opens MainActivity on top of this screen. This activity is
        // not finished here.
        img_buytickets.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Winner_list.this, MainActivity.class));
            }
        });

        // This call comes last so that gameid and every view field are already set when the
        // request and its reply use them.
        Ticketlist();


    }

    /**
     * Posts user_id and game_id to ConstantUrls.update_user with a token header, then fills the
     * winner slots from the JSON reply. The call only queues the request and returns at once; all
     * view updates happen later in the listener.
     */
    public void Ticketlist() {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, ConstantUrls.update_user,
                new com.android.volley.Response.Listener<java.lang.String>() {
                    @Override
                    public void onResponse(java.lang.String response) {
                        // The raw reply is logged together with the URL it came from.
                        Functions.Loge("listTicket","Ticket list : "+ConstantUrls.update_user +"\n"+response);
                        try {
                            // The top-level keys code, message, Status, No_of_Tickets and Wallet
                            // are all read with getString. If any one is missing, a JSONException
                            // jumps straight to the catch and no slot is filled. Of these values,
                            // only Status is logged.
                            JSONObject jsonObject = new JSONObject(response);
                            final String statusCode = jsonObject.getString("code");
                            final String message = jsonObject.getString("message");
                            final String statusValue = jsonObject.getString("Status");
                            final String active_amount = jsonObject.getString("No_of_Tickets");
                            Log.e("statusValue",statusValue);
                            final String points = jsonObject.getString("Wallet");
                            // Every element writes to the same fields and the same seven slots, so
                            // when there are several elements the last one's winners stay on
                            // screen. An empty array leaves every slot as the layout defines it.
                            JSONArray array = jsonObject.getJSONArray("WinnerData");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object = array.getJSONObject(i);

                                // The eight flags use getString, so a missing flag throws and ends
                                // parsing of this element and all later ones. The ticket ids use
                                // optString and never throw.
                                first_five_winner = object.getString("first_five_winner");
                                first_five_winner_id = object.optString("first_five_winner_ticket_id");
                                first_row_winner = object.getString("first_row_winner");
                                first_row_winner_id = object.optString("first_row_winner_ticket_id");
                                second_row_winner = object.getString("second_row_winner");
                                second_row_winner_id = object.optString("second_row_winner_ticket_id");
                                third_row_winner = object.getString("third_row_winner");
                                third_row_winner_id = object.optString("third_row_winner_ticket_id");
                                whole_winner = object.getString("whole_winner");
                                whole_winner_id = object.optString("whole_winner_ticket_id");
                                second_whole_winner = object.getString("second_whole_winner");
                                second_whole_winner_id = object.optString("second_whole_winner_ticket_id");
                                box_winner = object.getString("box_winner");
                                box_winner_id = object.optString("box_winner_ticket_id");
                                star_winner = object.getString("star_winner");
                                star_winner_id = object.optString("star_winner_ticket_id");

                                //Complete Housie Winner
                                if (whole_winner.equals("1")) {
                                    // Only the first user in the array is shown. An empty array
                                    // makes getJSONObject(0) throw, and because every block shares
                                    // one try, the remaining prize blocks are skipped.
                                    JSONArray jsonArray = object.getJSONArray("whole_winner_user");
                                    JSONObject json_winner = jsonArray.getJSONObject(0);

                                    String str_winner1 = json_winner.getString("name");
                                    String str_img_winner1 = json_winner.getString("profile_pic");
                                    String str_mobile1 = json_winner.getString("mobile");
                                    String str_loaction1 = json_winner.getString("location");

                                    txt_custmer_name1.setText(str_winner1);
                                    // The amount comes from the Intent, not from the server, so an
                                    // extra "whole" of "500" shows as "₹ 500".
                                    txt_amount1.setText("₹ "+whole_winner_amount);
                                    txt_mobile_no1.setText(str_mobile1);
                                    txt_location1.setText(str_loaction1);


                                    // Picasso loads Image_url followed directly by profile_pic in
                                    // the background and shows the logo until the image arrives.
                                    // Because nothing separates the two, profile_pic must hold
                                    // exactly the part that follows Image_url.
                                    Picasso.get().load(ConstantUrls.Image_url + str_img_winner1)
                                            .placeholder(R.drawable.logo).into(img_winner1);

                                }
                                //Complete Housie Winner 2
                                if (second_whole_winner.equals("1")) {

                                    JSONArray jsonArray = object.getJSONArray("second_whole_winner_user");
                                    JSONObject json_winner = jsonArray.getJSONObject(0);

                                    String str_winner2 = json_winner.getString("name");
                                    String str_img_winner2= json_winner.getString("profile_pic");
                                    String str_mobile2 = json_winner.getString("mobile");
                                    String str_loaction2 = json_winner.getString("location");

                                    txt_custmer_name2.setText(str_winner2);
                                    txt_amount2.setText("₹ "+whole_winner2_amount);
                                    txt_mobile_no2.setText(str_mobile2);
                                    txt_location2.setText(str_loaction2);


                                    Picasso.get().load(ConstantUrls.Image_url + str_img_winner2)
                                            .placeholder(R.drawable.logo).into(img_winner2);
                                }

                                //First Five Winner
                                if (first_five_winner.equals("1")) {
                                    JSONArray jsonArrayfive = object.getJSONArray("first_five_winner_user");
                                    JSONObject json_winnerfive = jsonArrayfive.getJSONObject(0);
                                    String str_winner3 = json_winnerfive.getString("name");
                                    String str_img_winner3 = json_winnerfive.getString("profile_pic");
                                    String str_mobile3 = json_winnerfive.getString("mobile");
                                    String str_loaction3 = json_winnerfive.getString("location");

                                    txt_custmer_name3.setText(str_winner3);
                                    txt_amount3.setText("₹ "+first_five_amount);
                                    txt_mobile_no3.setText(str_mobile3);
                                    txt_location3.setText(str_loaction3);

                                    Picasso.get().load(ConstantUrls.Image_url + str_img_winner3)
                                            .placeholder(R.drawable.logo).into(img_winner3);
                                }

                                //First Row Winner
                                if (first_row_winner.equals("1")) {
                                    JSONArray jsonArraysingleline = object.getJSONArray("first_row_winner_user");
                                    JSONObject json_winnersingleline = jsonArraysingleline.getJSONObject(0);

                                    String str_winner4 = json_winnersingleline.getString("name");
                                    String str_img_winner4 = json_winnersingleline.getString("profile_pic");
                                    String str_mobile4 = json_winnersingleline.getString("mobile");
                                    String str_loaction4 = json_winnersingleline.getString("location");

                                    txt_custmer_name4.setText(str_winner4);
                                    txt_amount4.setText("₹ "+first_row_amount);
                                    txt_mobile_no4.setText(str_mobile4);
                                    txt_location4.setText(str_loaction4);


                                    Picasso.get().load(ConstantUrls.Image_url + str_img_winner4)
                                            .placeholder(R.drawable.logo).into(img_winner4);
                                }



                                //Second Row Winner
                                if (second_row_winner.equals("1")) {
                                    JSONArray jsonArraysecondline = object.getJSONArray("second_row_winner_user");
                                    JSONObject json_winnersecondline = jsonArraysecondline.getJSONObject(0);

                                    String str_winner6 = json_winnersecondline.getString("name");
                                    String str_img_winner6 = json_winnersecondline.getString("profile_pic");
                                    String str_mobile6 = json_winnersecondline.getString("mobile");
                                    String str_loaction6 = json_winnersecondline.getString("location");

                                    txt_custmer_name6.setText(str_winner6);
                                    txt_amount6.setText("₹ "+middle_row_amount);
                                    txt_mobile_no6.setText(str_mobile6);
                                    txt_location6.setText(str_loaction6);


                                    Picasso.get().load(ConstantUrls.Image_url + str_img_winner6)
                                            .placeholder(R.drawable.logo).into(img_winner6);
                                }


                                //Third Row Winner
                                if (third_row_winner.equals("1")) {
                                    JSONArray jsonArraythirdline = object.getJSONArray("third_row_winner_user");
                                    JSONObject json_winnerthirdline = jsonArraythirdline.getJSONObject(0);

                                    String str_winner7 = json_winnerthirdline.getString("name");
                                    String str_img_winner7 = json_winnerthirdline.getString("profile_pic");
                                    String str_mobile7 = json_winnerthirdline.getString("mobile");
                                    String str_loaction7 = json_winnerthirdline.getString("location");

                                    txt_custmer_name7.setText(str_winner7);
                                    txt_amount7.setText("₹ "+bottom_row_amount);
                                    txt_mobile_no7.setText(str_mobile7);
                                    txt_location7.setText(str_loaction7);


                                    Picasso.get().load(ConstantUrls.Image_url + str_img_winner7)
                                            .placeholder(R.drawable.logo).into(img_winner7);

                                }

                                //Corner Winner
                                if (box_winner.equals("1")) {
                                    JSONArray jsonArraybox = object.getJSONArray("box_winner_user");
                                    JSONObject json_winnerbox = jsonArraybox.getJSONObject(0);

                                    String str_winner5 = json_winnerbox.getString("name");
                                    String str_img_winner5 = json_winnerbox.getString("profile_pic");
                                    String str_mobile5 = json_winnerbox.getString("mobile");
                                    String str_loaction5 = json_winnerbox.getString("location");

                                    txt_custmer_name5.setText(str_winner5);
                                    txt_amount5.setText("₹ "+corner_amount);
                                    txt_mobile_no5.setText(str_mobile5);
                                    txt_location5.setText(str_loaction5);

                                    Picasso.get().load(ConstantUrls.Image_url + str_img_winner5)
                                            .placeholder(R.drawable.logo).into(img_winner5);

                                }

                            }

                        } catch (Exception e) {

                            // Any parse failure lands here. Slots filled before the failure keep
                            // their values, the rest stay as they were, and nothing is shown to
                            // the user.
                            e.printStackTrace();
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network errors, timeouts and error statuses only print a stack trace,
                        // and every slot keeps its layout contents.
                        error.printStackTrace();
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Every request carries a "token" header whose value is ConstantUrls.token.
                final Map<String, String> header = new HashMap<>();
                header.put("token", ConstantUrls.token);
                return header;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {


                final Map<String, String> params = new HashMap<>();

                // The user id is read from SharedPref when Volley builds the request body, not
                // when Ticketlist is called.
                params.put("user_id", SharedPref.getVal(Winner_list.this, SharedPref.id));
                params.put("game_id",gameid);

                return params;
            }
        };
        // The app's one request queue, so each opening starts no new dispatcher threads.
        RequestQueue requestQueue = Singleton.getInstance(this).getRequestQueue();
        // The first attempt waits 50000 ms. Volley's default retry count is 1 and its backoff
        // multiplier is 1, so the timeout grows by 50000 × 1 and the single retry waits 100000 ms.
        // Each retry resends the same POST.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    public void playSound(int tune)
    {
        // A new player is created on every onStart, so each return to the foreground starts the
        // sound from the beginning. The one it replaces is freed first.
        if (mp != null)
            mp.release();
        // MediaPlayer.create returns a player that is already prepared, so start can follow
        // immediately. Looping keeps the tune repeating until stopPlaying is called.
        mp=MediaPlayer.create(this, tune);
        mp.setLooping(true);
        mp.start();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.e("lifecycle","start");
        // onStart runs on the first display and again on every return from the stopped state, so
        // each of those restarts the tune from its beginning.
        playSound(R.raw.correct_sound);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("lifecycle","destroy");
        stopPlaying();
        // release frees the player's native resources once the activity is gone. It comes after
        // stopPlaying, which stops playback first.
        mp.release();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e("lifecycle","stop");
        // onStop usually follows onPause, so stop is called twice in a row. Calling stop on a
        // player that is already stopped is a valid MediaPlayer transition and changes nothing.
        stopPlaying();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e("lifecycle","pause");
        // The sound is silenced whenever the activity is paused. It only restarts in onStart, not
        // in onResume, so after a pause with no stop it stays silent until the activity is stopped
        // and started again.
        stopPlaying();
    }

    private void stopPlaying()
    {
        // The player is stopped but not reset or prepared again, so it cannot simply be restarted.
        // playSound replaces it with a fresh player on the next onStart.
        mp.stop();
    }
}
