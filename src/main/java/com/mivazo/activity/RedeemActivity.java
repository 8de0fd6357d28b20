/*
 * Shows the stored wallet balance and lets the user post an amount to ConstantUrls.redeem. The
 * click handler only checks that the amount is not blank. redeem() then sends user_id and the
 * trimmed amount, with the token header, through the shared Volley queue. A 200 reply carries the
 * new balance, which is written back under SharedPref.wallet and shown, so later screens that read
 * that key see it. Any reply that parses shows its message as a toast.
 */
package com.mivazo.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.mivazo.sharedPreferance.SharedPref;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Wallet screen, opened by tapping the wallet on MainActivity or from the navigation menu. It shows
 * the stored wallet balance and posts an amount to ConstantUrls.redeem, which takes it from the
 * wallet and answers the new balance.
 */
public class RedeemActivity extends AppCompatActivity {

    TextView txt_wallet;
    EditText et_amount;
    Button btn_redeem;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem);
        txt_wallet = findViewById(R.id.txt_wallet);
        et_amount = findViewById(R.id.et_amount);
        btn_redeem = findViewById(R.id.btn_redeem);
        progressDialog = new ProgressDialog(this);
        // The balance text is whatever was last stored under the wallet key; with nothing stored
        // it reads "₹ " and nothing after it.
        txt_wallet.setText("₹ " + SharedPref.getShopName(this, SharedPref.wallet));

        btn_redeem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so an amount made only of spaces counts as empty; no numeric or range
                // check is made before sending.
                if (et_amount.getText().toString().trim().equals("")) {
                    et_amount.setError("Enter Amount");
                } else {
                    redeem();
                }
            }
        });
    }

    public void redeem() {
        // Both listeners dismiss the dialog before anything else, so it closes whether the reply
        // parses or not.
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ConstantUrls.redeem, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                try {
                    JSONObject object = new JSONObject(response);
                    // code is compared as a string. Any other value leaves the balance and the
                    // field unchanged but still reaches the message toast below.
                    if (object.getString("code").equals("200")) {
                        String wallet = object.getString("Wallet");
                        SharedPref.putShopName(RedeemActivity.this, SharedPref.wallet, wallet);
                        txt_wallet.setText("₹ " + wallet);
                        et_amount.setText("");
                    }
                    Toast.makeText(RedeemActivity.this, "" + object.getString("message"), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    // A reply without code, Wallet or message ends here and is only printed. On
                    // the success path a missing message is found only after the balance is
                    // already saved.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                ConstantUrls.NoInternet(RedeemActivity.this);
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
                params.put("user_id", SharedPref.getVal(RedeemActivity.this, SharedPref.id));
                // Trimmed the same way as the blank check.
                params.put("amount", et_amount.getText().toString().trim());
                return params;
            }
        };
        // Allows 50 seconds per attempt, with Volley's default retry count and backoff.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Singleton.getInstance(this).getRequestQueue().add(stringRequest);
    }
}
