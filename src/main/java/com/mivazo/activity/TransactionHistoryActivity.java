/*
 * Loads the user's wallet movements from ConstantUrls.transactions once, when the screen opens,
 * and shows them as plain text rows. onCreate binds an ArrayAdapter to the rows list before the
 * request is sent. transactions() then only has to append to rows and notify the adapter when the
 * reply arrives. A non-200 reply puts the server's message into txtnoDatafound and makes it
 * visible instead.
 */
package com.mivazo.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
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
 * Wallet transactions screen, opened from the navigation menu. It posts the user id to
 * ConstantUrls.transactions and lists each movement (kind, amount, date) in the server's order,
 * newest first; with none it shows the server's message in txtnoDatafound.
 */
public class TransactionHistoryActivity extends AppCompatActivity {

    ListView list_transactions;
    TextView txtnoDatafound;
    /**
     * This is the adapter's backing list; changes to it appear only after notifyDataSetChanged.
     */
    ArrayList<String> rows = new ArrayList<>();
    ArrayAdapter<String> adapter;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_history);
        list_transactions = findViewById(R.id.list_transactions);
        txtnoDatafound = findViewById(R.id.txtnoDatafound);
        progressDialog = new ProgressDialog(this);
        // simple_list_item_1 shows each string in one TextView, so the line break in a row splits
        // it over two lines.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        list_transactions.setAdapter(adapter);
        transactions();
    }

    public void transactions() {
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ConstantUrls.transactions, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getString("code").equals("200")) {
                        JSONArray array = object.getJSONArray("List");
                        // Rows are appended, never cleared; onCreate makes the only call, so each
                        // row appears once.
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject o = array.getJSONObject(i);
                            // For example, type "credit" and amount "100" give "credit: Rs.100",
                            // with the entry's added_date on the next line.
                            rows.add(o.getString("type") + ": Rs." + o.getString("amount") + "\n" + o.getString("added_date"));
                        }
                        // Called once after the loop for all new rows. An empty List leaves the
                        // screen blank, without the no-data text.
                        adapter.notifyDataSetChanged();
                    } else {
                        txtnoDatafound.setText("" + object.getString("message"));
                        txtnoDatafound.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // A missing field stops the loop at that entry. Rows added before it stay in
                    // the list, and notifyDataSetChanged is skipped.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                ConstantUrls.NoInternet(TransactionHistoryActivity.this);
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
                // Only the stored user id is sent; it reads as "" if none is stored.
                params.put("user_id", SharedPref.getVal(TransactionHistoryActivity.this, SharedPref.id));
                return params;
            }
        };
        // 50 seconds per attempt, with Volley's default retries and backoff.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Singleton.getInstance(this).getRequestQueue().add(stringRequest);
    }
}
