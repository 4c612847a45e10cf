/*
 * Stand-in for Firebase's FirebaseInstanceIdService (firebase-iid, not served here). A plain
 * Service whose onTokenRefresh a run calls when the push token changes.
 */
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    /**
     * Called when the token of FirebaseInstanceId changes.
     */
    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
