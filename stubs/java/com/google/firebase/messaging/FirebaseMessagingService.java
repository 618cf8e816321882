// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (com.google.firebase.messaging): the
// service the manifest declares for push messages; with no messaging server here none arrive, and the app's
// subclass overrides nothing, so it only refuses binding.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
