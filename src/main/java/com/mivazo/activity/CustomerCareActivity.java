package com.mivazo.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Customer care screen, opened from the navigation menu. Not built yet: it shows nothing.
 */
public class CustomerCareActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
