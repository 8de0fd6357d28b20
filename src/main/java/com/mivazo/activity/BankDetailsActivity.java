/*
 * Loads and saves the user's bank details through one method, bankDetails, which posts to
 * whichever URL it is given. onCreate sets up the Save button and then fetches the stored details
 * at once. Save runs the same method with the save URL once every field passes the checks. The
 * response handler and the form builder both use the url argument, so the URL passed decides both
 * the handling of the answer and the fields sent. Both calls share one ProgressDialog, shown when
 * a request is queued and dismissed on either answer.
 */
package com.mivazo.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
 * Bank details screen, opened from the navigation menu. On open it fills the four fields from
 * ConstantUrls.bank_details; Save posts them to ConstantUrls.save_bank_details and shows the
 * server's message.
 */
public class BankDetailsActivity extends AppCompatActivity {

    EditText et_holder, et_account, et_ifsc, et_bank_name;
    Button btn_save;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_details);
        et_holder = findViewById(R.id.et_holder);
        et_account = findViewById(R.id.et_account);
        et_ifsc = findViewById(R.id.et_ifsc);
        et_bank_name = findViewById(R.id.et_bank_name);
        btn_save = findViewById(R.id.btn_save);
        progressDialog = new ProgressDialog(this);

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks stop at the first empty field, so each tap marks one field.
                if (et_holder.getText().toString().trim().equals("")) {
                    et_holder.setError("Enter Account Holder Name");
                } else if (et_account.getText().toString().trim().equals("")) {
                    et_account.setError("Enter Account Number");
                } else if (et_ifsc.getText().toString().trim().equals("")) {
                    et_ifsc.setError("Enter IFSC Code");
                } else if (et_bank_name.getText().toString().trim().equals("")) {
                    et_bank_name.setError("Enter Bank Name");
                } else {
                    bankDetails(ConstantUrls.save_bank_details);
                }
            }
        });
        // Fetches the stored details as soon as the screen opens; this load and any later save use
        // the same dialog.
        bankDetails(ConstantUrls.bank_details);
    }

    /**
     * Loads (bank_details) or saves (save_bank_details) the details; the save also sends the four
     * fields. Both answers carry the stored fields, which are shown.
     */
    public void bankDetails(final String url) {
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                try {
                    JSONObject object = new JSONObject(response);
                    // Fields are overwritten only on code "200"; if one of the four keys is
                    // missing, getString throws, the fields set so far stay and the save message
                    // is skipped.
                    if (object.getString("code").equals("200")) {
                        et_holder.setText(object.getString("account_holder"));
                        et_account.setText(object.getString("account_number"));
                        et_ifsc.setText(object.getString("ifsc"));
                        et_bank_name.setText(object.getString("bank_name"));
                    }
                    // Only a save shows the server's message; the first load stays silent
                    // whichever code comes back.
                    if (url.equals(ConstantUrls.save_bank_details)) {
                        Toast.makeText(BankDetailsActivity.this, "" + object.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                // Any Volley failure, including the timeout set below, ends here with the same
                // toast; the fields keep what they held.
                ConstantUrls.NoInternet(BankDetailsActivity.this);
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
                params.put("user_id", SharedPref.getVal(BankDetailsActivity.this, SharedPref.id));
                // A load sends only user_id; a save adds the trimmed field values, which Volley
                // reads when it builds the POST body rather than at the tap.
                if (url.equals(ConstantUrls.save_bank_details)) {
                    params.put("account_holder", et_holder.getText().toString().trim());
                    params.put("account_number", et_account.getText().toString().trim());
                    params.put("ifsc", et_ifsc.getText().toString().trim());
                    params.put("bank_name", et_bank_name.getText().toString().trim());
                }
                return params;
            }
        };
        // Each attempt may wait 50000 ms (50 seconds) before Volley times out and retries with its
        // default retry count and backoff.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Singleton.getInstance(this).getRequestQueue().add(stringRequest);
    }
}
