/*
 * onCreate only runs the superclass setup and inflates activity_pop__up; no views are bound and no
 * requests are queued, so the declared fields keep their defaults.
 */
package com.mivazo.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.RequestQueue;

public class Pop_Up extends AppCompatActivity {
    TextView first_five,first_row,second_row,third_row,whole;
    RequestQueue mRequestQueue;
    String FirstFive,FirstRow,SecondRow,ThirdRow,Whole;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pop__up);
    }
}
