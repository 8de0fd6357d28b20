/*
 * Lists the prizes the user has won. onCreate attaches historyAdapter to the RecyclerView and
 * calls history once. history posts user_id and, on code "200", turns each entry of the response's
 * "List" array into a HistoryModel appended to historyModelArrayList, then refreshes the adapter.
 * Any other code puts the server's message in txtnoDatafound and makes it visible. The dialog is
 * shown while the request runs and dismissed on either answer.
 */
package com.mivazo.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.mivazo.model.HistoryModel;
import com.mivazo.sharedPreferance.SharedPref;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Prize history screen, opened from the navigation menu. It posts the user id to
 * ConstantUrls.history and lists the prizes won with HistoryAdapter; with none it shows the
 * server's message in txtnoDatafound.
 */
public class HistoryActivity extends AppCompatActivity {

    RecyclerView recycler_history;
    TextView txtnoDatafound;
    /**
     * Filled only by history's response; rows are appended and never cleared, so a second call
     * would add them again.
     */
    ArrayList<HistoryModel> historyModelArrayList = new ArrayList<>();
    HistoryAdapter historyAdapter;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        recycler_history = findViewById(R.id.recycler_history);
        txtnoDatafound = findViewById(R.id.txtnoDatafound);
        progressDialog = new ProgressDialog(this);
        recycler_history.setLayoutManager(new LinearLayoutManager(this));
        // Attached before the request is sent, so the list starts empty and fills in when the
        // answer arrives.
        historyAdapter = new HistoryAdapter(this, historyModelArrayList);
        recycler_history.setAdapter(historyAdapter);
        history();
    }

    public void history() {
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ConstantUrls.history, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getString("code").equals("200")) {
                        JSONArray array = object.getJSONArray("List");
                        // Rows keep the server's order; an empty List leaves an empty screen with
                        // no message, since txtnoDatafound is shown only on a non-200 code.
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject o = array.getJSONObject(i);
                            // Every field must be present: a missing key throws, the rows added so
                            // far stay, and notifyDataSetChanged is skipped.
                            historyModelArrayList.add(new HistoryModel(o.getString("game_id"), o.getString("ticket_id"),
                                    o.getString("amount"), o.getString("added_date"), o.getString("winning_type")));
                        }
                        historyAdapter.notifyDataSetChanged();
                    } else {
                        txtnoDatafound.setText("" + object.getString("message"));
                        txtnoDatafound.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error or timeout neither the list nor txtnoDatafound changes; only
                // the toast tells the user.
                progressDialog.dismiss();
                ConstantUrls.NoInternet(HistoryActivity.this);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("token", ConstantUrls.token);
                return params;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("user_id", SharedPref.getVal(HistoryActivity.this, SharedPref.id));
                return params;
            }
        };
        // 50000 ms per attempt, with Volley's default retry count and backoff.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Singleton.getInstance(this).getRequestQueue().add(stringRequest);
    }
}
