package com.mivazo.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Password reset screen, opened from LoginForm. Not built yet: it shows nothing.
 */
public class ForgotPasswordActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
