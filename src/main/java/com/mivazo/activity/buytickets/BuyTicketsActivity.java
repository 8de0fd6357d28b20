package com.mivazo.activity.buytickets;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Ticket purchase for an upcoming game, opened from MainActivity with the game's ModelMain as the
 * "model" extra. Not built yet: it shows nothing.
 */
public class BuyTicketsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
