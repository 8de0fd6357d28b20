/*
 * Collects name, mobile, password and an optional referral code and registers them with
 * ConstantUrls.register. The click handler checks the fields in a fixed order and stops at the
 * first failure, so only one error shows at a time. Register() then posts the field texts as
 * typed, with the token header. A 200 reply copies the same texts into preferences under literal
 * keys, opens Personal and finishes this screen; any reply that parses first shows its message.
 */
package com.mivazo.activity;

import android.app.ProgressDialog;
import android.content.Intent;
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

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Sign-up screen, opened from LoginForm. It posts name, mobile, password and the optional
 * referral code to ConstantUrls.register; on success it stores what was entered under the keys
 * Personal reads, opens Personal and finishes.
 */
public class RegistrationForm extends AppCompatActivity {
    EditText edit_ownername, edit_mobno, edit_pwd, edit_referal_code;
    Button btn_register;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_form);
        edit_ownername = findViewById(R.id.edit_ownername);
        edit_mobno = findViewById(R.id.edt_mobno);
        edit_pwd = findViewById(R.id.edit_pwd);
        edit_referal_code = findViewById(R.id.edit_referal_code);
        btn_register = findViewById(R.id.btn_register);
        progressDialog = new ProgressDialog(this);

        btn_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are not trimmed: a name made only of spaces passes this check and is sent
                // as typed.
                if (edit_ownername.getText().toString().equals("")) {
                    edit_ownername.setError("Enter Name");
                } else if (edit_mobno.getText().toString().equals("")) {
                    edit_mobno.setError("Enter Mobile No.");
                } else if (edit_mobno.getText().length() != 10) {
                    Toast.makeText(RegistrationForm.this, "Enter Valid 10-digits Mobile Number ", Toast.LENGTH_SHORT).show();
                    edit_mobno.requestFocus();
                } else if (edit_pwd.getText().toString().equals("")) {
                    edit_pwd.setError("Enter Password ");
                } else {
                    // The referral code has no check and is sent as "" when left empty.
                    Register();
                }
            }
        });
    }

    public void Register() {
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ConstantUrls.register
                , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                try {
                    JSONObject object = new JSONObject(response);
                    String message = object.getString("message");
                    // Shown before the code check, so failures and successes alike show the
                    // server's text.
                    Toast.makeText(RegistrationForm.this, "" + message, Toast.LENGTH_SHORT).show();
                    if (object.getString("code").equals("200")) {
                        // These literal keys are not the SharedPref constants such as
                        // SharedPref.mob, so values saved here do not show up under those keys.
                        SharedPref.putVal(RegistrationForm.this, "edit_ownername", edit_ownername.getText().toString());
                        SharedPref.putVal(RegistrationForm.this, "edit_mobile_no", edit_mobno.getText().toString());
                        SharedPref.putVal(RegistrationForm.this, "edit_pwd", edit_pwd.getText().toString());
                        SharedPref.putVal(RegistrationForm.this, "edit_referal_code", edit_referal_code.getText().toString());
                        startActivity(new Intent(RegistrationForm.this, Personal.class));
                        // Finishing removes the form from the back stack, so pressing back from
                        // Personal does not return here.
                        finish();
                    }
                } catch (Exception e) {
                    // A malformed reply is only printed; the dialog is already closed and the form
                    // stays as typed.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every Volley failure, whether a timeout or an HTTP error status, goes to
                // ConstantUrls.NoInternet.
                error.printStackTrace();
                ConstantUrls.NoInternet(RegistrationForm.this);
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
                params.put("name", edit_ownername.getText().toString());
                params.put("mobile", edit_mobno.getText().toString());
                params.put("password", edit_pwd.getText().toString());
                // Sent even when empty, so the parameter is always present.
                params.put("referral_code", edit_referal_code.getText().toString());
                return params;
            }
        };
        // 50 seconds per attempt, with Volley's default retry count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Singleton.getInstance(this).getRequestQueue().add(stringRequest);
    }
}
