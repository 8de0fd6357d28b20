package com.mivazo.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Full-size winner picture, opened from WinerListAcitivity. Not built yet: it shows nothing.
 */
public class FullScreenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
