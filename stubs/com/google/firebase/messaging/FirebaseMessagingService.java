/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (firebase-messaging, not served
 * here). A plain Service: a run hands a RemoteMessage to onMessageReceived as the push service
 * would.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    /**
     * Called with each message pushed to this app.
     */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
