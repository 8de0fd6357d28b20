/*
 * Shows a full-screen rules page made of seven collapsible sections, each opened and closed by
 * tapping its own arrow icon. Every arrow has a matching int field that is both its expanded flag
 * and its target rotation: 0 means collapsed with the arrow upright, and 180 means expanded with
 * the arrow flipped. A tap flips the field, shows or hides the paired LinearLayout at once, and
 * then animates the arrow to the new angle over 500 ms. The close image ends the activity.
 */
package com.mivazo.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

public class HowToPlayActivity extends AppCompatActivity {

    ImageView iv_downarrow1, iv_downarrow2, iv_downarrow3, iv_downarrow4, iv_downarrow5, iv_downarrow6, iv_downarrow7;
    /**
     * Each angle starts at 0, so the first tap on any arrow expands its section. The handlers only
     * ever set these to 0 or 180.
     */
    int rotationAngle1 = 0, rotationAngle2 = 0, rotationAngle3 = 0, rotationAngle4 = 0, rotationAngle5 = 0,
            rotationAngle6 = 0, rotationAngle7 = 0;
    LinearLayout ll_jaldi5, ll_corner, ll_topline, ll_middleline, ll_bottomline, ll_fullhouse1, ll_fullhouse2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both window requests come before setContentView, because requesting a window feature
        // after the content is set throws at runtime.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_how_to_play);

        ll_jaldi5 = findViewById(R.id.ll_jaldi5);
        ll_corner = findViewById(R.id.ll_corner);
        ll_topline = findViewById(R.id.ll_topline);
        ll_middleline = findViewById(R.id.ll_middleline);
        ll_bottomline = findViewById(R.id.ll_bottomline);
        ll_fullhouse1 = findViewById(R.id.ll_fullhouse1);
        ll_fullhouse2 = findViewById(R.id.ll_fullhouse2);

        iv_downarrow1 = findViewById(R.id.iv_downarrow1);
        // rotation() animates to an absolute angle rather than adding to the current one, so
        // repeated taps alternate between 0 and 180 instead of turning the arrow further each
        // time. The same pattern repeats for the six arrows below, each bound to a different
        // section.
        iv_downarrow1.setOnClickListener(view -> {
            if (rotationAngle1 == 0) {
                rotationAngle1 = 180;
                ll_jaldi5.setVisibility(View.VISIBLE);
            } else {
                rotationAngle1 = 0;
                ll_jaldi5.setVisibility(View.GONE);
            }
            // Visibility changes before the animation starts, so the section appears or disappears
            // at once while the arrow is still turning. A tap during the animation starts a new
            // one toward the other angle from wherever the arrow currently is.
            iv_downarrow1.animate().rotation(rotationAngle1).setDuration(500).start();
        });

        iv_downarrow2 = findViewById(R.id.iv_downarrow2);
        iv_downarrow2.setOnClickListener(view -> {
            if (rotationAngle2 == 0) {
                rotationAngle2 = 180;
                ll_corner.setVisibility(View.VISIBLE);
            } else {
                rotationAngle2 = 0;
                ll_corner.setVisibility(View.GONE);
            }
            iv_downarrow2.animate().rotation(rotationAngle2).setDuration(500).start();
        });

        iv_downarrow3 = findViewById(R.id.iv_downarrow3);
        iv_downarrow3.setOnClickListener(view -> {
            if (rotationAngle3 == 0) {
                rotationAngle3 = 180;
                ll_topline.setVisibility(View.VISIBLE);
            } else {
                rotationAngle3 = 0;
                ll_topline.setVisibility(View.GONE);
            }
            iv_downarrow3.animate().rotation(rotationAngle3).setDuration(500).start();
        });

        iv_downarrow4 = findViewById(R.id.iv_downarrow4);
        iv_downarrow4.setOnClickListener(view -> {
            if (rotationAngle4 == 0) {
                rotationAngle4 = 180;
                ll_middleline.setVisibility(View.VISIBLE);
            } else {
                rotationAngle4 = 0;
                ll_middleline.setVisibility(View.GONE);
            }
            iv_downarrow4.animate().rotation(rotationAngle4).setDuration(500).start();
        });

        iv_downarrow5 = findViewById(R.id.iv_downarrow5);
        iv_downarrow5.setOnClickListener(view -> {
            if (rotationAngle5 == 0) {
                rotationAngle5 = 180;
                ll_bottomline.setVisibility(View.VISIBLE);
            } else {
                rotationAngle5 = 0;
                ll_bottomline.setVisibility(View.GONE);
            }
            iv_downarrow5.animate().rotation(rotationAngle5).setDuration(500).start();
        });

        iv_downarrow6 = findViewById(R.id.iv_downarrow6);
        iv_downarrow6.setOnClickListener(view -> {
            if (rotationAngle6 == 0) {
                rotationAngle6 = 180;
                ll_fullhouse1.setVisibility(View.VISIBLE);
            } else {
                rotationAngle6 = 0;
                ll_fullhouse1.setVisibility(View.GONE);
            }
            iv_downarrow6.animate().rotation(rotationAngle6).setDuration(500).start();
        });

        iv_downarrow7 = findViewById(R.id.iv_downarrow7);
        iv_downarrow7.setOnClickListener(view -> {
            if (rotationAngle7 == 0) {
                rotationAngle7 = 180;
                ll_fullhouse2.setVisibility(View.VISIBLE);
            } else {
                rotationAngle7 = 0;
                ll_fullhouse2.setVisibility(View.GONE);
            }
            iv_downarrow7.animate().rotation(rotationAngle7).setDuration(500).start();
        });

        // Closing removes this screen, the same as pressing back.
        findViewById(R.id.imgclosetop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
