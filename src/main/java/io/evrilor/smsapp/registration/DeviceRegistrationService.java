/*
 * Started service that runs device registration when preferences show it undone and a network is
 * available, then stops itself.
 */
package io.evrilor.smsapp.registration;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import io.evrilor.smsapp.utils.AppPreferences;
import io.evrilor.smsapp.utils.AppUtils;
import io.evrilor.smsapp.utils.Logger;

public class DeviceRegistrationService extends Service {

    /**
     * Binding throws, so the service can only be used through startService.
     */
    @Override
    public IBinder onBind(Intent intent) {
        // TODO: Return the communication channel to the service.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if(!AppPreferences.getInstance(this).getIsDeviceRegistrationDone()) {
            // Without a network the attempt is skipped here, not retried; a later start of the
            // service tries again.
            if(AppUtils.isNetworkAvailable(this)) {
	            Logger.debug("auto","executing device registration from service...");
                SimRegistrationHelper.executeDeviceRegistration(this);
            }

        }
        // The stop is requested after registration has already been called within this same call.
        stopSelf();
        return super.onStartCommand(intent, flags, startId);
    }
}
