/*
 * Bare Service whose onBind rejects binding by throwing; it defines no other behaviour.
 */
package io.evrilor.smsapp.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HeadlessSmsSendService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }
}
