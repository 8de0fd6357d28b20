/*
 * Lets the user choose how many tickets to buy for one game and buys them through
 * ConstantUrls.get_ticket. The game arrives as a serialized ModelMain extra, which fills the
 * header texts and supplies the game id for the request and the extras for the next screen.
 * minteger is the shared count: the plus and minus buttons keep it between 1 and 2, and
 * GetTicket() sends it as no_of_tickets. On a 200 reply the screen opens listTicket with the
 * game's prize fields and finishes.
 */
package com.mivazo.activity.buytickets;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.mivazo.activity.Singleton;
import com.mivazo.R;
import com.mivazo.activity.ConstantUrls;
import com.mivazo.activity.ModelMain;
import com.mivazo.activity.listTicket;
import com.mivazo.sharedPreferance.SharedPref;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Ticket purchase for an upcoming game, opened from MainActivity with the game's ModelMain as the
 * "model" extra. The user picks 1 or 2 tickets and buys them from the wallet; on success the
 * game's screen opens.
 */
public class BuyTicketsActivity extends AppCompatActivity {
    /**
     * Read once in onCreate and used again in both the request and the success reply.
     */
    ModelMain model;
    TextView txt_integer_number;
    ProgressDialog progressDialog;
    /**
     * Ticket count, always 1 or 2: it starts at 1 and the two buttons are its only writers.
     */
    int minteger = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_tickets);
        // The opener must pass the "model" extra, because the texts set just below call methods on
        // it.
        model = (ModelMain) getIntent().getSerializableExtra("model");
        progressDialog = new ProgressDialog(this);
        ((TextView) findViewById(R.id.txt_game_name)).setText(model.getName());
        ((TextView) findViewById(R.id.txt_start_time)).setText(model.getStart_time());
        ((TextView) findViewById(R.id.txt_ticket_price)).setText("Ticket Price ₹ " + model.getTicket_price());
        ((TextView) findViewById(R.id.txt_walletamt)).setText("Wallet Balance ₹ " + SharedPref.getShopName(this, SharedPref.wallet));
        // Shows the starting count before any button is pressed.
        txt_integer_number = findViewById(R.id.txt_integer_number);
        txt_integer_number.setText(String.valueOf(minteger));
        Button btn_increase = findViewById(R.id.btn_increase);
        Button btn_decrease = findViewById(R.id.btn_decrease);
        Button btn_buy = findViewById(R.id.btn_buy);

        btn_increase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At 2, a further press shows a toast and leaves the count as it is.
                if (minteger < 2) {
                    minteger++;
                    txt_integer_number.setText(String.valueOf(minteger));
                } else {
                    Toast.makeText(BuyTicketsActivity.this, "Max 2 Tickets Allowed", Toast.LENGTH_SHORT).show();
                }
            }
        });
        btn_decrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At 1, a press does nothing and shows no message.
                if (minteger > 1) {
                    minteger--;
                    txt_integer_number.setText(String.valueOf(minteger));
                }
            }
        });
        btn_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No check is made here; the count and game id are sent as they stand.
                GetTicket();
            }
        });
    }

    public void GetTicket() {
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ConstantUrls.get_ticket, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.getString("code");
                    String message = jsonObject.getString("message");
                    // The message is shown for every reply that parses, before the code is
                    // checked.
                    Toast.makeText(BuyTicketsActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                    if (code.equals("200")) {
                        // The extras copy the game's id, status, start time and prize fields from
                        // the model, under short keys such as "gameid" and "five".
                        Intent intent = new Intent(BuyTicketsActivity.this, listTicket.class);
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
                        // Finishing drops this screen from the back stack, so pressing back from
                        // the game screen does not return to the purchase form.
                        finish();
                    }
                } catch (Exception e) {
                    // A reply without code or message is only printed, and the user stays on this
                    // screen.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                progressDialog.dismiss();
                ConstantUrls.NoInternet(BuyTicketsActivity.this);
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
                params.put("user_id", SharedPref.getVal(BuyTicketsActivity.this, SharedPref.id));
                params.put("game_id", model.getId());
                // For example, after one press of plus this is "2".
                params.put("no_of_tickets", String.valueOf(minteger));
                return params;
            }
        };

        // The process-wide queue from Singleton, built on first use.
        RequestQueue requestQueue = Singleton.getInstance(this).getRequestQueue();
        // 50 seconds per attempt, with Volley's default retries and backoff.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }
}
