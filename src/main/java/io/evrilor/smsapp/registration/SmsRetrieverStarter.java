/*
 * Asks Google Play services to start the SMS Retriever, which later delivers an incoming SMS or a
 * timeout status as the SMS_RETRIEVED_ACTION broadcast handled by GoogleSMSBroadcastReceiver. The
 * call returns at once. Success or failure arrives later on the task listeners, which only log it,
 * so callers never learn the outcome.
 */
package io.evrilor.smsapp.registration;

import android.content.Context;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import io.evrilor.smsapp.utils.Logger;

public class SmsRetrieverStarter {

	 public static void startSMSRetriever(Context context) {
		SmsRetrieverClient client = SmsRetriever.getClient(context);

		Task<Void> result = client.startSmsRetriever();
		result.addOnSuccessListener(new OnSuccessListener<Void>() {
			@Override
			public void onSuccess(Void v) {
				Logger.debug("auto", "started retriever......");
			}
		});
		result.addOnFailureListener(new OnFailureListener() {
			@Override
			public void onFailure(Exception e) {
				Logger.debug("auto", "failed starting retriever......");
			}
		});
	}

}
