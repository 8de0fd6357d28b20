package com.mivazo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mivazo.sharedPreferance.SharedPref;

/**
 * Referral screen, opened from the navigation menu. It shows the user's referral code, stored at
 * login, and Share hands a text with the code to the system's share chooser.
 */
public class ShareAndEarnActivity extends AppCompatActivity {

    TextView txt_referral_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_and_earn);
        txt_referral_code = findViewById(R.id.txt_referral_code);
        final String code = SharedPref.getVal(this, SharedPref.referral_code);
        txt_referral_code.setText(code);

        findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text, code));
                startActivity(Intent.createChooser(intent, "Share via"));
            }
        });
    }
}
