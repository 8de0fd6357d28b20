/*
 * Fetches the numbers called so far in one game and shows them on a ten-column board of 1 to 90.
 * onCreate reads the game and ticket ids from the intent, sets up the grid and a non-cancelable
 * loading dialog, then calls getSelectedList(). That method posts user_id, game_id and ticket_id
 * with the token header. On a 200 reply it builds both lists and hands them to AdapterTest; any
 * other code shows the server's message and leaves the grid empty.
 */
package com.mivazo.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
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

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * All numbers called in a game, opened from listTicket with game_id and ticket_id extras: the
 * 1..90 board with the called numbers marked, as in listTicket's all-numbers dialog.
 */
public class ShowAllNumber extends AppCompatActivity {

    RecyclerView reclist;
    ProgressDialog progressDialog;
    /**
     * Set once from the intent in onCreate and read when the request body is built.
     */
    String game_id, ticket_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dailog_view_all_number);
        game_id = getIntent().getStringExtra("game_id");
        // The number strip sends no ticket id.
        ticket_id = getIntent().hasExtra("ticket_id") ? getIntent().getStringExtra("ticket_id") : "";
        reclist = findViewById(R.id.reclist);
        // Ten columns, so the 90 entries fill nine full rows.
        reclist.setLayoutManager(new GridLayoutManager(this, 10));
        findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        progressDialog = new ProgressDialog(this);
        // Not cancelable, so the user cannot close the dialog while the list loads; only the
        // listeners close it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading..");
        getSelectedList();
    }

    public void getSelectedList() {
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ConstantUrls.getSelectedList, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.getString("code");
                    String message = jsonObject.getString("message");
                    if (code.equals("200")) {
                        JSONArray GameData = jsonObject.getJSONArray("GameData");
                        ArrayList<String> AllNumbersList = new ArrayList<>();
                        ArrayList<String> CrossNumbersList = new ArrayList<>();
                        // Each entry's number is kept as text. For example, GameData
                        // [{"number":"5"},{"number":"42"}] gives ["5", "42"].
                        for (int i = 0; i < GameData.length(); i++) {
                            CrossNumbersList.add(GameData.getJSONObject(i).getString("number"));
                        }
                        // The board is "1" to "90" as strings, the same form as the called
                        // numbers, with no leading zeros.
                        for (int i = 1; i <= 90; i++) {
                            AllNumbersList.add(i + "");
                        }
                        // A new adapter for each reply replaces whatever the grid held.
                        reclist.setAdapter(new AdapterTest(ShowAllNumber.this, AllNumbersList, CrossNumbersList));
                    } else {
                        Toast.makeText(ShowAllNumber.this, "" + message, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // A reply missing code, message, GameData or a number field is only printed,
                    // and no adapter is set.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                ConstantUrls.NoInternet(ShowAllNumber.this);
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
                params.put("user_id", SharedPref.getVal(ShowAllNumber.this, SharedPref.id));
                params.put("game_id", game_id);
                params.put("ticket_id", ticket_id);
                return params;
            }
        };
        // The same process-wide queue, built on its first call.
        RequestQueue requestQueue = Singleton.getInstance(this).getRequestQueue();
        // 50 seconds per attempt, with Volley's default retries and backoff.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }
}
