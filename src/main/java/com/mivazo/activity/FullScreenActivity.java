/*
 * Shows one picture, loaded by Picasso into img_full with the logo as a placeholder until it
 * arrives, and closes on the back icon.
 */
package com.mivazo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;

/**
 * Full-size winner picture, opened from WinerListAcitivity: the "coming_…" extra names the key
 * whose extra holds the picture path below Image_url.
 */
public class FullScreenActivity extends AppCompatActivity {

    ImageView img_full, img_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen);
        img_full = findViewById(R.id.img_full);
        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        String key = "";
        // Two-step lookup: a "coming_" extra holds the name of another extra whose value is the
        // path, e.g. coming_x="pic" and pic="a.jpg" load Image_url + "a.jpg"; with several, the
        // last one iterated wins.
        for (String extra : getIntent().getExtras().keySet()) {
            if (extra.startsWith("coming_")) {
                key = getIntent().getStringExtra(extra);
            }
        }
        Picasso.get().load(ConstantUrls.Image_url + getIntent().getStringExtra(key))
                .placeholder(R.drawable.logo).into(img_full);
    }
}
