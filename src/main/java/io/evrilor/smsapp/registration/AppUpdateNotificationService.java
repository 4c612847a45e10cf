/*
 * Runs on the IntentService worker thread and reads two API keys, two phone numbers and an IMSI
 * list from the intent extras. A slot's block runs only when its key matches the key stored in
 * AppPreferences, ignoring case, and the preferences still say the server must be told. The block
 * fetches that slot's public key into preferences, then sends the upgrade notice with both slots'
 * data and the app version without its suffix.
 */
package io.evrilor.smsapp.registration;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import io.evrilor.smsapp.utils.AppPreferences;
import io.evrilor.smsapp.utils.AppUtils;
import io.evrilor.smsapp.utils.Logger;

import java.util.ArrayList;

public class AppUpdateNotificationService extends IntentService {


	public AppUpdateNotificationService() {
		super("AppUpdateNotificationService");
		
	}

	@Override
	protected void onHandleIntent(Intent intent) {

		String apiKey1 = "";
		String apiKey2 = "";
		String phoneNo1 = "";
		String phoneNo2 = "";
		// Stays null when no intent arrives; the list is passed to the server call as it is.
		ArrayList<String> imsiList = null;
		if(intent!=null) {
			Bundle extras = intent.getExtras();
			apiKey1 = extras.getString("apiKey1");
			apiKey2 = extras.getString("apiKey2");
			phoneNo1 = extras.getString("phoneNo1");
			phoneNo2 = extras.getString("phoneNo2");
			imsiList = extras.getStringArrayList(RegistrationConstants.IMSIS);
		}

		String appVersion = AppUtils.getAppVersionNameExcludingSuffix(this);
		
		// Parses the literal "true", so the flag sent to the server is always true.
		boolean google_play_build = Boolean.valueOf("true");

		// A null key skips this slot, and the stored key is read again for each check rather than
		// held in a local.
		if(apiKey1!=null && apiKey1.equalsIgnoreCase(AppPreferences.getInstance(getApplicationContext()).getApiKey())) {
			
			if(AppPreferences.getInstance(getApplicationContext()).getIsUpdateNotificationToServerRequired()) {
				// set the pub key from server.
				Logger.debug("auto", "Setting pub key for sim slot 0");
				SimRegistrationHelper.getPublicKeyFromServerAndSetInPrefs(getApplicationContext(), 0, phoneNo1);

				RegistrationExecutionImpl.getInstance().appUpgradeNotificationToServer(
						getApplicationContext(),
						apiKey1,
						apiKey2,
						phoneNo1, phoneNo2, imsiList, google_play_build, appVersion);

			}
		}

		// The required flag is read again here, after the slot 0 block has run. The notice sent is
		// the same as in that block, with both slots' data; only the public-key fetch uses slot 1
		// and phoneNo2.
		if(apiKey2!=null && apiKey2.equalsIgnoreCase(AppPreferences.getInstance(getApplicationContext()).getApiKey())) {
			if(AppPreferences.getInstance(getApplicationContext()).getIsUpdateNotificationToServerRequired()) {
				Logger.debug("auto", "Setting pub key for sim slot 1");

				// set the pub key from server.
				SimRegistrationHelper.getPublicKeyFromServerAndSetInPrefs(getApplicationContext(), 1, phoneNo2);

				RegistrationExecutionImpl.getInstance().appUpgradeNotificationToServer(
						getApplicationContext(),
						apiKey1,
						apiKey2,
						phoneNo1, phoneNo2, imsiList, google_play_build, appVersion);
			}
		}
	}



}
