package com.mivazo.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Profile screen, opened from the navigation menu. Not built yet: it shows nothing.
 */
public class EditProfil extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
