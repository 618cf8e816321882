// Stand-in for Firebase Cloud Messaging's FirebaseMessaging (com.google.firebase.messaging; it needs Google's
// servers): the device's registration token, issued here once per run.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    /**
     * A new random UUID is made in each process, whereas an FCM token comes from its servers and
     * persists across app restarts.
     */
    private final String token = UUID.randomUUID().toString();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        return Tasks.forResult(token);
    }
}
