/*
 * Displays one ticket as a 3×5 grid of numbers and keeps it in step with the numbers called so far
 * in its game by polling the server. The ticket arrives as a serialized ModelListTicket in the
 * starting intent, and onCreate fills the fifteen cells from it. Ticketlist then posts the user,
 * ticket and game ids; on a 200 reply it recolors each cell and rebuilds the horizontal strip of
 * called numbers. A Timer repeats that request, so t must be cancelled when the screen goes away,
 * which onDestroy and onBackPressed both do.
 */
package com.mivazo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.mivazo.sharedPreferance.SharedPref;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class ListTicketView extends AppCompatActivity {
    /**
     * Set when the activity object is constructed; it is the same object as this and serves as the
     * Context for the layout manager and the adapter.
     */
    Activity context = ListTicketView.this;
    CardView iteam_cardView;
    RecyclerView reclist;
    /**
     * Assigned only from the intent extra in onCreate. It is read later by the winners button and
     * by every request's getParams, so it must be non-null before the first request is made.
     */
    ModelListTicket modelListTicket;
    TextView txtR1_1, txtR1_2, txtR1_3, txtR1_4, txtR1_5, txtR2_1,
            txtR2_2, txtR2_3, txtR2_4, txtR2_5,txtR3_1, txtR3_2, txtR3_3, txtR3_4, txtR3_5;
    Button btnwinners;
    int count1;
    int postion;
    ArrayList<ModelListTicket> modelMains, tickets;
    AdapterNo adapterNo;
    AdapterTest adapterTest;
    Timer t;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_ticket_view);
        iteam_cardView = findViewById(R.id.iteam_cardView);
        reclist = findViewById(R.id.reclist);
        // A span count of 1 in HORIZONTAL orientation gives a single scrolling row, with one item
        // per called number.
        reclist.setLayoutManager(new GridLayoutManager(context, 1, GridLayoutManager.HORIZONTAL, false));
        txtR1_1 = findViewById(R.id.txtR1_1);
        txtR1_2 = findViewById(R.id.txtR1_2);
        txtR1_3 = findViewById(R.id.txtR1_3);
        txtR1_4 = findViewById(R.id.txtR1_4);
        txtR1_5 = findViewById(R.id.txtR1_5);
        txtR2_1 = findViewById(R.id.txtR2_1);
        txtR2_2 = findViewById(R.id.txtR2_2);
        txtR2_3 = findViewById(R.id.txtR2_3);
        txtR2_4 = findViewById(R.id.txtR2_4);
        txtR2_5 = findViewById(R.id.txtR2_5);
        txtR3_1 = findViewById(R.id.txtR3_1);
        txtR3_2 = findViewById(R.id.txtR3_2);
        txtR3_3 = findViewById(R.id.txtR3_3);
        txtR3_4 = findViewById(R.id.txtR3_4);
        txtR3_5 = findViewById(R.id.txtR3_5);

        btnwinners = findViewById(R.id.btnwinners);
        btnwinners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The game id comes from the ticket passed in, and the winners screen receives it
                // under the key gameid.
                String id=modelListTicket.getGameid();
                Intent intent = new Intent(getApplicationContext(), WinerListAcitivity.class);
                intent.putExtra("gameid",id);
                startActivity(intent);
            }
        });


        // The caller must put a ModelListTicket under the key modellist. Without it this returns
        // null, and the first setText below throws a NullPointerException.
        modelListTicket = (ModelListTicket) getIntent().getSerializableExtra("modellist");
        // String concatenation turns each getter's value into text, so a null would show as the
        // word null. These texts are later compared with the called numbers, so their format must
        // match the server's number field exactly.
        txtR1_1.setText("" + modelListTicket.getTxtR1_1());
        txtR1_2.setText("" + modelListTicket.getTxtR1_2());
        txtR1_3.setText("" + modelListTicket.getTxtR1_3());
        txtR1_4.setText("" + modelListTicket.getTxtR1_4());
        txtR1_5.setText("" + modelListTicket.getTxtR1_5());
        txtR2_1.setText("" + modelListTicket.getTxtR2_1());
        txtR2_2.setText("" + modelListTicket.getTxtR2_2());
        txtR2_3.setText("" + modelListTicket.getTxtR2_3());
        txtR2_4.setText("" + modelListTicket.getTxtR2_4());
        txtR2_5.setText("" + modelListTicket.getTxtR2_5());
        txtR3_1.setText("" + modelListTicket.getTxtR3_1());
        txtR3_2.setText("" + modelListTicket.getTxtR3_2());
        txtR3_3.setText("" + modelListTicket.getTxtR3_3());
        txtR3_4.setText("" + modelListTicket.getTxtR3_4());
        txtR3_5.setText("" + modelListTicket.getTxtR3_5());

        // One request right away fills the colors and the strip without waiting for the first
        // timer tick.
        Ticketlist();
        // refresh the called numbers every 10 seconds
        t = new Timer();
        // The task runs on the Timer's background thread. This works because Ticketlist only
        // builds a request and adds it to the Volley queue, and Volley delivers its callbacks on
        // the main thread, where the views are touched. Ticks do not wait for replies, so several
        // requests can be in flight at once, and each reply redraws the screen.
        t.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                Ticketlist();

            }
        }, 10000, 10000);

    }

    @Override
    protected void onDestroy() {
        // Timer.cancel may be called more than once, so this is harmless after onBackPressed has
        // already cancelled it.
        if (t != null) {
            t.cancel();
            t = null;
        }
        super.onDestroy();

    }

    /**
     * Each call builds a fresh POST carrying a token header and a 50-second timeout. Only the code
     * "200" counts as success; any other code shows the server's message in a toast. Any parse
     * failure, such as a missing key, is printed and otherwise ignored, which leaves the previous
     * colors and strip in place.
     */
    public void Ticketlist() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ConstantUrls.getSelectedList, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.getString("code");
                    String message = jsonObject.getString("message");
                    if (code.equals("200")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("GameData");
                        modelMains = new ArrayList<>();
                        ArrayList<String> arrystes = new ArrayList<>();
                        // Both lists are rebuilt from scratch on each reply. For example, entries
                        // with numbers 12 and 45 give arrystes [12, 45] and two ModelListTicket
                        // objects, each holding one number and its date.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            ModelListTicket modelMain = new ModelListTicket();
                            modelMain.setSelectednumber(jsonObject1.getString("number"));
                            modelMain.setTime(jsonObject1.getString("added_date"));
                            modelMains.add(modelMain);
                            arrystes.add(jsonObject1.getString("number"));
                        }
                        // highlight ticket numbers that have already been called
                        if (arrystes.contains(txtR1_1.getText())) {
                            // Every cell is set one way or the other on every reply, so its color
                            // reflects the latest list rather than keeping an old highlight. The
                            // same if/else repeats for the other fourteen cells.
                            txtR1_1.setTextColor(getResources().getColor(R.color.red));
                        } else {
                            txtR1_1.setTextColor(getResources().getColor(R.color.textColorHint));
                        }
                        if (arrystes.contains(txtR1_2.getText())) {
                            txtR1_2.setTextColor(getResources().getColor(R.color.red));
                        } else {
                            txtR1_2.setTextColor(getResources().getColor(R.color.textColorHint));
                        }
                        if (arrystes.contains(txtR1_3.getText())) {
                            txtR1_3.setTextColor(getResources().getColor(R.color.red));
                        } else {
                            txtR1_3.setTextColor(getResources().getColor(R.color.textColorHint));
                        }
                        if (arrystes.contains(txtR1_4.getText())) {
                            txtR1_4.setTextColor(getResources().getColor(R.color.red));
                        } else {
                            txtR1_4.setTextColor(getResources().getColor(R.color.textColorHint));
                        }
                        if (arrystes.contains(txtR1_5.getText())) {
                            txtR1_5.setTextColor(getResources().getColor(R.color.red));
                        } else {
                            txtR1_5.setTextColor(getResources().getColor(R.color.textColorHint));
                        }
                        if (arrystes.contains(txtR2_1.getText())) {
                            txtR2_1.setTextColor(getResources().getColor(R.color.red));
                        } else {
                            txtR2_1.setTextColor(getResources().getColor(R.color.textColorHint));
                        }
                        if (arrystes.contains(txtR2_2.getText())) {
                            txtR2_2.setTextColor(getResources().getColor(R.color.red));
                        } else {
                            txtR2_2.setTextColor(getResources().getColor(R.color.textColorHint));
                        }
                        if (arrystes.contains(txtR2_3.getText())) {
                            txtR2_3.setTextColor(getResources().getColor(R.color.red));
                        } else {
                            txtR2_3.setTextColor(getResources().getColor(R.color.textColorHint));
                        }
                        if (arrystes.contains(txtR2_4.getText())) {
                            txtR2_4.setTextColor(getResources().getColor(R.color.red));
                        } else {
                            txtR2_4.setTextColor(getResources().getColor(R.color.textColorHint));
                        }
                        if (arrystes.contains(txtR2_5.getText())) {
                            txtR2_5.setTextColor(getResources().getColor(R.color.red));
                        } else {
                            txtR2_5.setTextColor(getResources().getColor(R.color.textColorHint));
                        }
                        if (arrystes.contains(txtR3_1.getText())) {
                            txtR3_1.setTextColor(getResources().getColor(R.color.red));
                        } else {
                            txtR3_1.setTextColor(getResources().getColor(R.color.textColorHint));
                        }
                        if (arrystes.contains(txtR3_2.getText())) {
                            txtR3_2.setTextColor(getResources().getColor(R.color.red));
                        } else {
                            txtR3_2.setTextColor(getResources().getColor(R.color.textColorHint));
                        }
                        if (arrystes.contains(txtR3_3.getText())) {
                            txtR3_3.setTextColor(getResources().getColor(R.color.red));
                        } else {
                            txtR3_3.setTextColor(getResources().getColor(R.color.textColorHint));
                        }
                        if (arrystes.contains(txtR3_4.getText())) {
                            txtR3_4.setTextColor(getResources().getColor(R.color.red));
                        } else {
                            txtR3_4.setTextColor(getResources().getColor(R.color.textColorHint));
                        }
                        if (arrystes.contains(txtR3_5.getText())) {
                            txtR3_5.setTextColor(getResources().getColor(R.color.red));
                        } else {
                            txtR3_5.setTextColor(getResources().getColor(R.color.textColorHint));
                        }

                        // Reverses the server's order before the list is shown: newest first.
                        Collections.reverse(modelMains);
                        // In the example above, [12, 45] becomes [45, 12] before it is handed to
                        // the adapter.
                        Collections.reverse(arrystes);
                        // A new adapter is built and set on each successful reply, which replaces
                        // the whole strip.
                        adapterTest = new AdapterTest(context, null, arrystes);
                        reclist.setAdapter(adapterTest);

                    } else {

                        Toast.makeText(ListTicketView.this, "" + message, Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors and timeouts that remain after the retries end here. The error is
                // printed and ConstantUrls.NoInternet is called with this activity, once for each
                // failing tick.
                error.printStackTrace();
                ConstantUrls.NoInternet(ListTicketView.this);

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
                // Volley reads these form fields when it sends the request, and they come from the
                // ticket loaded in onCreate.
                params.put("user_id", SharedPref.getVal(ListTicketView.this, SharedPref.id));
                params.put("ticket_id", modelListTicket.getTicketid());
                params.put("game_id", modelListTicket.getGameid());
                return params;
            }
        };
        RequestQueue requestQueue = Singleton.getInstance(ListTicketView.this).getRequestQueue();
        // Each attempt may take up to 50000 ms, with Volley's default retry count and backoff
        // multiplier, while the timer fires every 10 seconds.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Stops polling as soon as back is pressed. onDestroy cancels again later, which Timer
        // allows.
        t.cancel();
    }
}
