/*
 * Stand-in for com.google.firebase.messaging.FirebaseMessaging from Firebase Cloud Messaging. The
 * real client asks Google's token servers for a registration token, and these machines cannot
 * reach them. This one answers at once with a token made once per process, through a real
 * com.google.android.gms.tasks.Task from play-services-tasks, so callers run their usual
 * completion code.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

/**
 * Hands out the device's messaging token. No messages are ever delivered.
 */
public class FirebaseMessaging {

    private static final String TOKEN = "local-fcm-" + UUID.randomUUID().toString();
    private static FirebaseMessaging instance;

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /**
     * An already successful task holding the same token for the whole process.
     */
    public Task<String> getToken() {
        return Tasks.forResult(TOKEN);
    }
}
