package com.mivazo.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * All numbers called in a game, opened from listTicket with game_id and ticket_id extras.
 * Not built yet: it shows nothing.
 */
public class ShowAllNumber extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
