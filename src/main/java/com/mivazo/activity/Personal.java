/*
 * Shows four stored strings from the SharedPreferences file named by SharedPref.SharedPref, read
 * under the keys edit_mobile_no, edit_ownername, edit_pwd and edit_referal_code. The button opens
 * LoginForm.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mivazo.sharedPreferance.SharedPref;

public class Personal extends AppCompatActivity {

    TextView txt_nameid, txt_mobid, txt_passid, txt_refid;
    Button btn_login;
    SharedPreferences sp;
    SharedPreferences.Editor editor;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personalinfo);

        txt_nameid = findViewById(R.id.txt_nameid);
        txt_mobid = findViewById(R.id.txt_mobid);
        txt_passid = findViewById(R.id.txt_passid);
        txt_refid = findViewById(R.id.txt_refid);
        btn_login = findViewById(R.id.btn_login);

        sp = getSharedPreferences(SharedPref.SharedPref, MODE_PRIVATE);
        editor = sp.edit();

        // A missing key reads as "", so the matching text view is left blank instead of failing.
        txt_mobid.setText(sp.getString("edit_mobile_no",""));
        Log.e("mobilenew",sp.getString("edit_mobile_no",""));
        txt_nameid.setText(sp.getString("edit_ownername","" ));
        txt_passid.setText(sp.getString("edit_pwd","" ));
        txt_refid.setText(sp.getString("edit_referal_code","" ));

        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This activity is not finished, so back from LoginForm returns here.
                Intent i = new Intent(Personal.this, LoginForm.class);
                startActivity(i);
            }
        });


    }


}
