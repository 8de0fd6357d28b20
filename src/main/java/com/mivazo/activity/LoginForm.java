/*
 * Login screen: the login button checks the mobile and password fields in order and only then
 * calls Login, which posts them as form parameters with a token header through the Volley queue
 * taken in onCreate. A "200" reply stores each user_data entry's fields through SharedPref and
 * opens MainActivity. Any other code shows the server message as a toast, and a failure prints its
 * stack trace. The progress dialog is dismissed on every path. The privacy and terms links swap a
 * Webview_F fragment into R.id.MainMenuFragment on the back stack, and onBackPressed pops that
 * fragment before it finishes the task.
 */
package com.mivazo.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.mivazo.Fragment.Webview_F;
import com.mivazo.sharedPreferance.SharedPref;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoginForm extends AppCompatActivity {
    Button btn_login;
    EditText edit_pwd, edit_mobno;
    TextView btn_for_signup;
    String mobile, owner, shop;
    TextView txt_forgot_password;
    RequestQueue mRequestQueue;
    /**
     * Referral code from the last user_data entry handled in Login; each later entry overwrites
     * the one before it.
     */
    String Referralcode;
    ImageView login_img;
    TextView txt_privacy, txt_term, text_loginAccount;
    ProgressDialog progressDialog;

    @Override
    public void onBackPressed() {
        // The web view fragments are pushed with addToBackStack, so back pops them first. With
        // nothing stacked, finishAffinity closes this activity and those below it in the task with
        // the same affinity, instead of returning to an earlier screen.
        int count = getSupportFragmentManager().getBackStackEntryCount();
        if (count == 0) {
            this.finishAffinity();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both window calls must come before setContentView, because Android refuses to request a
        // window feature once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_login_form);
        mRequestQueue = Singleton.getInstance(this).getRequestQueue();
        btn_login = findViewById(R.id.btn_login);
        edit_pwd = findViewById(R.id.edit_pwd);
        edit_mobno = findViewById(R.id.edt_mobno);
        btn_for_signup = findViewById(R.id.btn_for_signup);
        txt_forgot_password = findViewById(R.id.txt_forgot_password);
        text_loginAccount = findViewById(R.id.text_loginAccount);

        // One dialog for the whole activity: each Login call shows it, and each response branch
        // dismisses it.
        progressDialog = new ProgressDialog(this);

        txt_privacy = findViewById(R.id.txt_privacy);
        txt_term = findViewById(R.id.txt_term);
        // OR-ing keeps the view's existing paint flags and only adds underlining.
        txt_privacy.setPaintFlags(txt_privacy.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        txt_term.setPaintFlags(txt_term.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        txt_privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Open_Privacy_url();
            }
        });
        txt_term.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Open_terms_url();
            }
        });

        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks stop at the first failure: an empty mobile marks that field, a length
                // other than 10 shows a toast and refocuses the field, and an empty password marks
                // that field. Only after all three pass does Login run. Example: "98765" has
                // length 5, so a toast shows and no request is sent.
                if (edit_mobno.getText().toString().equals("")) {
                    edit_mobno.setError("Enter Mobile No.");
                } else if (edit_mobno.getText().length() != 10) {
                    Toast.makeText(LoginForm.this, "Enter Valid 10-digits Mobile Number ", Toast.LENGTH_SHORT).show();
                    edit_mobno.requestFocus();
                } else if (edit_pwd.getText().toString().equals("")) {
                    edit_pwd.setError("Enter Password ");
                } else {
                    Login();
                }
            }
        });

        btn_for_signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(LoginForm.this, RegistrationForm.class);
                startActivity(i);
            }
        });
        txt_forgot_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(LoginForm.this, ForgotPasswordActivity.class);
                startActivity(i);
            }
        });

    }

    public void blinkAnimation() {////  text animation
        final Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
        text_loginAccount.startAnimation(animation);
    }

    //Terms and Condition
    public void Open_terms_url(View view) {
        // Passes the page address and title as the fragment arguments "url" and "title" and
        // replaces whatever is in R.id.MainMenuFragment. The swap goes on the back stack, so back
        // restores the previous content through onBackPressed. The View argument is not read.
        Webview_F webviewF = new Webview_F();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("url", ConstantUrls.terms_condition);
        bundle.putString("title", "Terms and Conditions");
        webviewF.setArguments(bundle);
        transaction.addToBackStack(null);
        transaction.replace(R.id.MainMenuFragment, webviewF).commit();
    }

    public void Open_Privacy_url(View view) {
        // Same transaction as Open_terms_url(View), but with ConstantUrls.privacy_policy and the
        // title "Privacy Policy"; the View argument is not read.
        Webview_F webviewF = new Webview_F();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("url", ConstantUrls.privacy_policy);
        bundle.putString("title", "Privacy Policy");
        webviewF.setArguments(bundle);
        transaction.addToBackStack(null);
        transaction.replace(R.id.MainMenuFragment, webviewF).commit();
    }

    /**
     * Shows the progress dialog, then queues a POST to ConstantUrls.user_Login. The reply arrives
     * later in onResponse or onErrorResponse, so Login returns before any result is known.
     */
    public void Login() {
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ConstantUrls.user_Login
                , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // The body must be a JSON object with "code" and "message". A missing key or a
                    // non-JSON body throws and lands in the catch below.
                    JSONObject object = new JSONObject(response);
                    String code = object.getString("code");
                    String message = object.getString("message");
                    if (code.equals("200")) {
                        progressDialog.dismiss();
                        // Each entry writes the same SharedPref values and starts MainActivity
                        // before calling finish(). An empty user_data array leaves the user on
                        // this screen with the dialog gone and no message.
                        JSONArray jsonArray = object.getJSONArray("user_data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            SharedPref.putVal(LoginForm.this, SharedPref.id, jsonObject.getString("id"));
                            Referralcode = jsonObject.getString("referral_code");
                            SharedPref.putReferalCode(LoginForm.this, SharedPref.referral_code, jsonObject.getString("referral_code"));
                            SharedPref.putOwnerName(LoginForm.this, SharedPref.owner_Name, jsonObject.getString("name"));
                            SharedPref.putShopName(LoginForm.this, SharedPref.wallet, jsonObject.getString("wallet"));
                            SharedPref.putMobile(LoginForm.this, SharedPref.mob, jsonObject.getString("mobile"));
                            Intent intent = new Intent(LoginForm.this, MainActivity.class);
                            intent.putExtra("Login", "login");
                            startActivity(intent);
                            // finish removes this screen, so back from MainActivity does not
                            // return to the login form.
                            finish();
                        }
                    } else if (code.equals("408")) {
                        progressDialog.dismiss();
                        Toast.makeText(LoginForm.this, "" + message, Toast.LENGTH_SHORT).show();
                    } else {
                        progressDialog.dismiss();
                        Toast.makeText(LoginForm.this, "" + message, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // A parse failure dismisses the dialog without showing the user any message.
                    e.printStackTrace();
                    progressDialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley errors such as timeouts after the retry below, connection failures and
                // HTTP error statuses come here. The activity is handed to
                // ConstantUrls.NoInternet, and the dialog is dismissed.
                error.printStackTrace();
                ConstantUrls.NoInternet(LoginForm.this);
                progressDialog.dismiss();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Every login request carries one header, "token", taken from ConstantUrls.token.
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("token", ConstantUrls.token);
                return params;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls this when it builds the form-encoded body, so the fields' text is
                // read at send time, not when Login was called.
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("mobile", edit_mobno.getText().toString());
                params.put("password", edit_pwd.getText().toString());

                Log.e("TAG_selected_payment", "" + params.get("mobile"));
                return params;
            }
        };
        // Sets a 50000 ms timeout with Volley's default retry count (1) and backoff multiplier
        // (1). The single retry waits 50000 + 50000 × 1 = 100000 ms before onErrorResponse runs.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestQueue.add(stringRequest);
    }

    /**
     * No-argument form called by the terms link listener in onCreate; it builds the same fragment
     * transaction as Open_terms_url(View).
     */
    public void Open_terms_url() {
        Webview_F webviewF = new Webview_F();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("url", ConstantUrls.terms_condition);
        bundle.putString("title", "Terms and Conditions");
        webviewF.setArguments(bundle);
        transaction.addToBackStack(null);
        transaction.replace(R.id.MainMenuFragment, webviewF).commit();
    }

    /**
     * Called by the privacy link listener in onCreate; it builds the same transaction as
     * Open_Privacy_url(View).
     */
    public void Open_Privacy_url() {
        Webview_F webviewF = new Webview_F();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("url", ConstantUrls.privacy_policy);
        bundle.putString("title", "Privacy Policy");
        webviewF.setArguments(bundle);
        transaction.addToBackStack(null);
        transaction.replace(R.id.MainMenuFragment, webviewF).commit();
    }
}
