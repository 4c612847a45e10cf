/*
 * Relays a notification action broadcast to NotificationActionService. The receiver copies the
 * action and the notification id, mobile number, read flag, message id, contact name, OTP and
 * category extras into an explicit service intent and starts the service. The mobile number is
 * turned into its mask form before it is forwarded, so the service gets the mask rather than the
 * raw number.
 */
package io.evrilor.smsapp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.evrilor.smsapp.enums.SmsCategory;
import io.evrilor.smsapp.helper.MessageUtils;
import io.evrilor.smsapp.service.NotificationActionService;

public class NotificationActionReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Defaults to 0 when the broadcast carries no notification id.
        int notificationId = intent.getIntExtra("notification_id", 0);
        String mobileNumber = intent.getStringExtra("mobile_number");
        // From here on the variable holds the mask, not the number as received.
        mobileNumber = MessageUtils.getMaskFromPhoneNumber(mobileNumber);
        boolean markAsRead = intent.getBooleanExtra("mark_all_as_read", false);
        String messageId = intent.getStringExtra("message_id");
        String display = intent.getStringExtra("contact_name");
        String otpText = intent.getStringExtra("otp_number");
        SmsCategory smsCategory = (SmsCategory)intent.getSerializableExtra("conversationtype");
        Intent serviceIntent = new Intent(context, NotificationActionService.class);
        // The service intent is explicit and has no action of its own, so the original action
        // travels as the "action" extra.
        serviceIntent.putExtra("action", action);
        serviceIntent.putExtra("mobile_number", mobileNumber);
        serviceIntent.putExtra("mark_all_as_read", markAsRead);
        serviceIntent.putExtra("message_id", messageId);
        serviceIntent.putExtra("notification_id", notificationId);
        serviceIntent.putExtra("contact_name", display);
        serviceIntent.putExtra("otp_number", otpText);
        // The category is sent as a Serializable extra, matching the getSerializableExtra read
        // above.
        serviceIntent.putExtra("conversationtype", smsCategory);
        context.startService(serviceIntent);

    }
}
