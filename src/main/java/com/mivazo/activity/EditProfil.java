/*
 * Edits the user's display name. onCreate fills the name field and the mobile label from
 * SharedPref and sets up Save, which checks the name and calls SaveProfile. SaveProfile posts
 * user_id and the name with the token header and toasts whatever message comes back. Only on code
 * "200" does it write the new name to SharedPref and finish. The single ProgressDialog is shown
 * when the request is queued and dismissed on success or error.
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

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Profile screen, opened from the navigation menu. It shows the stored name (editable) and mobile
 * number; Save posts the name to ConstantUrls.edit_profile, stores it and closes.
 */
public class EditProfil extends AppCompatActivity {
    EditText edit_ownername;
    TextView txt_mobid;
    Button btn_save;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profil);
        edit_ownername = findViewById(R.id.edit_ownername);
        txt_mobid = findViewById(R.id.txt_mobid);
        btn_save = findViewById(R.id.btn_save);
        progressDialog = new ProgressDialog(this);

        // Both values come from SharedPref; only the name can be changed on this screen.
        edit_ownername.setText(SharedPref.getOwnerName(this, SharedPref.owner_Name));
        txt_mobid.setText(SharedPref.getMobile(this, SharedPref.mob));

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text sets the field's error and sends no request.
                if (edit_ownername.getText().toString().equals("")) {
                    edit_ownername.setError("Enter Name");
                } else {
                    SaveProfile();
                }
            }
        });
    }

    public void SaveProfile() {
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ConstantUrls.edit_profile
                , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                try {
                    JSONObject object = new JSONObject(response);
                    // The message is read and shown before the code is checked, so failures also
                    // show the server's text; a missing message key skips everything below.
                    String message = object.getString("message");
                    Toast.makeText(EditProfil.this, "" + message, Toast.LENGTH_SHORT).show();
                    if (object.getString("code").equals("200")) {
                        // The name is stored from the field as it reads after the reply, and
                        // finish returns to the previous screen.
                        SharedPref.putOwnerName(EditProfil.this, SharedPref.owner_Name, edit_ownername.getText().toString());
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The field keeps what was typed, so Save can be tapped again after the toast.
                error.printStackTrace();
                ConstantUrls.NoInternet(EditProfil.this);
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
                params.put("user_id", SharedPref.getVal(EditProfil.this, SharedPref.id));
                // The name is sent untrimmed, exactly as typed, and read when Volley builds the
                // body.
                params.put("name", edit_ownername.getText().toString());
                return params;
            }
        };
        // 50000 ms per attempt, with Volley's default retry count and backoff.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Singleton.getInstance(this).getRequestQueue().add(stringRequest);
    }
}
