/*
 * Reacts to a refreshed Firebase token. It reads the new token, saves it in AppPreferences,
 * injects dependencies into this service through the application component, and then passes the
 * token and the stored API key to push-notification registration. The token is saved before
 * registration runs, so preferences hold it even if registration fails.
 */
package io.evrilor.smsapp.fcm;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.networking.NetworkApi;
import io.evrilor.smsapp.registration.RegistrationFacade;
import io.evrilor.smsapp.registration.SimRegistrationHelper;
import io.evrilor.smsapp.utils.AppPreferences;
import io.evrilor.smsapp.utils.Logger;

public class SMSFirebaseInstanceIdService extends FirebaseInstanceIdService {
    public NetworkApi mService;

    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        String recentToken = FirebaseInstanceId.getInstance().getToken();
        AppPreferences.getInstance(this).setFCMToken(recentToken);
        MainApplication.getInstance().getAppComponent().inject(this);
        Logger.d("auto", "calling on register from firebase token refresh..");
        RegistrationFacade registrationFacade = new RegistrationFacade();
        registrationFacade.pnRegistration(MainApplication.getContext(), SimRegistrationHelper.fetchApiKey(), recentToken);
    }
}
