/*
 * Resets a password from a mobile number. The Submit listener checks the two fields in order and
 * calls ResetPassword only when both pass. ResetPassword posts mobile and password with the token
 * header. It toasts the server's message whatever the code and finishes the screen only on code
 * "200". The single ProgressDialog is shown while the request runs and dismissed on success or
 * error.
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

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Password reset screen, opened from LoginForm. It posts the mobile number and a new password to
 * ConstantUrls.forgot_password and closes on success.
 */
public class ForgotPasswordActivity extends AppCompatActivity {
    EditText edit_mobno, edit_pwd;
    Button btn_submit;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        edit_mobno = findViewById(R.id.edt_mobno);
        edit_pwd = findViewById(R.id.edit_pwd);
        btn_submit = findViewById(R.id.btn_submit);
        progressDialog = new ProgressDialog(this);

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks stop at the first failure: empty number, then wrong length, then empty
                // password.
                if (edit_mobno.getText().toString().equals("")) {
                    edit_mobno.setError("Enter Mobile No.");
                } else if (edit_mobno.getText().length() != 10) {
                    Toast.makeText(ForgotPasswordActivity.this, "Enter Valid 10-digits Mobile Number ", Toast.LENGTH_SHORT).show();
                    edit_mobno.requestFocus();
                } else if (edit_pwd.getText().toString().equals("")) {
                    edit_pwd.setError("Enter Password ");
                } else {
                    ResetPassword();
                }
            }
        });
    }

    public void ResetPassword() {
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ConstantUrls.forgot_password
                , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                try {
                    // The message is read before the code, so a failed reset also shows the
                    // server's text; a missing message key skips the toast and the finish.
                    JSONObject object = new JSONObject(response);
                    String message = object.getString("message");
                    Toast.makeText(ForgotPasswordActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                    if (object.getString("code").equals("200")) {
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // Every Volley error, a timeout included, ends here; the screen stays open with
                // both fields kept for another try.
                ConstantUrls.NoInternet(ForgotPasswordActivity.this);
                progressDialog.dismiss();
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
                // Both values are sent as typed, untrimmed; Volley reads them when it builds the
                // POST body.
                params.put("mobile", edit_mobno.getText().toString());
                params.put("password", edit_pwd.getText().toString());
                return params;
            }
        };
        // 50000 ms per attempt, with Volley's default retry count and backoff.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Singleton.getInstance(this).getRequestQueue().add(stringRequest);
    }
}
