package com.mivazo.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Bank details screen, opened from the navigation menu. Not built yet: it shows nothing.
 */
public class BankDetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
