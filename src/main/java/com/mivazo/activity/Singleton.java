package com.mivazo.activity;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Holds one Volley RequestQueue for the whole process. The queue is built on the application
 * context, so it does not keep the first caller's activity alive.
 */
public class Singleton {

    private static Singleton instance;
    private RequestQueue requestQueue;
    private final Context context;

    private Singleton(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized Singleton getInstance(Context context) {
        if (instance == null) {
            instance = new Singleton(context);
        }
        return instance;
    }

    /**
     * Built on first use and reused after that.
     */
    public synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        return requestQueue;
    }
}
