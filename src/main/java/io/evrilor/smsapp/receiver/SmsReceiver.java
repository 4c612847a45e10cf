/*
 * Handles three broadcasts: incoming SMS (SMS_RECEIVED_ACTION), delivery reports
 * ("io.evrilor.smsapp.SMS_DELIVER") and send results ("io.evrilor.smsapp.SENT_ACT"). For an
 * incoming SMS, the PDU bodies are joined first. As default SMS app, it then shows class 0
 * messages in a flash dialog, or else stores the message in the inbox provider, finds or creates
 * its Conversation, records it through ConversationManager.postReceiving and posts a notification.
 * Otherwise it shows a simple notification and imports earlier messages. Send and delivery results
 * read the broadcast result code and update the message keyed by the "message_id" extra through
 * postSending. The static helpers create SENDING records and format intents for logs.
 */
package io.evrilor.smsapp.receiver;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Telephony;
import android.support.v4.app.NotificationCompat;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;
import android.telephony.SubscriptionManager;
import android.text.TextUtils;
import android.widget.Toast;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.model.MessagePayload;
import io.evrilor.smsapp.database.AppDatabase;
import io.evrilor.smsapp.database.entity.Conversation;
import io.evrilor.smsapp.database.entity.MessageEntity;
import io.evrilor.smsapp.enums.MessageStatus;
import io.evrilor.smsapp.enums.NetworkType;
import io.evrilor.smsapp.enums.SmsCategory;
import io.evrilor.smsapp.event.EventBus;
import io.evrilor.smsapp.fcm.NotificationHelper;
import io.evrilor.smsapp.helper.MessageUtils;
import io.evrilor.smsapp.helper.pdu.PduParser;
import io.evrilor.smsapp.conversation.ConversationManager;
import io.evrilor.smsapp.helper.repository.service.SmsService;
import io.evrilor.smsapp.registration.GoogleSMSBroadcastReceiver;
import io.evrilor.smsapp.registration.RegistrationExecutionImpl;
import io.evrilor.smsapp.registration.SimRegistrationHelper;
import io.evrilor.smsapp.registration.SmsReceivedListener;
import io.evrilor.smsapp.ui.earlierSMS.FetchEarlierSMS;
import io.evrilor.smsapp.ui.home.view.MainActivity;
import io.evrilor.smsapp.ui.widget.FlashDialogActivity;
import io.evrilor.smsapp.utils.AppPreferences;
import io.evrilor.smsapp.utils.AppUtils;
import io.evrilor.smsapp.utils.Logger;
import io.evrilor.smsapp.utils.SmsHelper;
import io.evrilor.smsapp.utils.TimeUtils;
import io.evrilor.smsapp.utils.Triple;
import io.evrilor.soip.sdk.message.EvrilorTextMessage;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * Receives incoming SMS as well as the sent and delivery status broadcasts
 * of outgoing SMS.
 */
public class SmsReceiver extends BroadcastReceiver {
    /**
     * Filled by the inject call in onReceive.
     */
    @Inject
    public EventBus rxBus;

    /**
     * Set from GoogleSMSBroadcastReceiver.getInstance on each incoming SMS and told the slot when
     * it is not null.
     */
    private SmsReceivedListener googleSMSRetrieverCallback;

    public SmsReceiver() {

    }

    /**
     * Records an outgoing message addressed by mask, with no mobile number, in SENDING status. It
     * returns whatever ConversationManager.preSending returns.
     */
    public static String preSendMessage(String mask, String body, String subId, int slotId, String localMask,long scheduleTime) {
        return ConversationManager.getInstance(SmsService.class)
                .preSending(mask, null, new EvrilorTextMessage(body), subId, MessageStatus.SENDING, slotId, localMask, scheduleTime);
    }

    /**
     * isMobile decides which address slot preSending gets. When true, the number goes in the
     * mobile argument and the mask is null; when false, the mask is passed and the mobile is null.
     */
    public static String preSendCompose(boolean isMobile,String mask,String mobile, String body, String subId, int slotId, String localMask,long scheduleTime) {
        if(isMobile){
            return ConversationManager.getInstance(SmsService.class)
                    .preSending(null, mobile, new EvrilorTextMessage(body), subId, MessageStatus.SENDING, slotId, localMask, scheduleTime);
        }
        return ConversationManager.getInstance(SmsService.class)
                .preSending(mask, null, new EvrilorTextMessage(body), subId, MessageStatus.SENDING, slotId, localMask, scheduleTime);
    }


    /**
     * Compares the given mask and the stored MT mask after dropping the first three characters of
     * each, ignoring case. For example, "AB-XYZ" and "CD-xyz" both reduce to "XYZ" and match. A
     * null value or one of three characters or fewer gives false.
     */
    private boolean checkMaskMatch(Context context, String mask) {
        if (mask != null && mask.length() > 3) {
            String formattedMask = mask.substring(3);
            String mtMaskPreference = AppPreferences.getInstance(context).getMTMask();
             if (null != mtMaskPreference && mtMaskPreference.length() > 3) {
                String formattedMtMaskPreference = mtMaskPreference.substring(3);
                Logger.d("auto", "Formatted phone no : " + formattedMask + "  formatted mask :" + formattedMtMaskPreference);
                if(formattedMtMaskPreference.equalsIgnoreCase(formattedMask)){
                    return true;
                }
             }
        }
        return false;
    }
    /**
     * Handles a received SMS as well as the sent and delivery status of outgoing SMS.
     *
     * @param context the receiver context
     * @param intent the intent with data
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // The extras are read before injection; this does not depend on it.
        Bundle bundle = intent.getExtras();
        // Injection runs before any branch, so rxBus is set for every action handled here.
        MainApplication.getInstance().getAppComponent().inject(this);
        // Any exception in the handling below is caught and only its message is logged, so
        // onReceive never throws.
        try {
            if (intent.getAction() != null) {
                if(intent.getAction().equals(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)){
                    Logger.d("auto", "onReceive");
                    // Runs for every received SMS, before the extras are checked.
                    SimRegistrationHelper.checkAndExecuteVersionUpdate(context);
                    if (bundle != null) {
                        final Object[] pduArray = (Object[]) bundle.get("pdus");
                        // SubscriptionManager.INVALID_SUBSCRIPTION_ID is -1, so a negative value
                        // means the "subscription" key was missing and the "subscription_id" key
                        // is tried next.
                        int subId = SubscriptionManager.INVALID_SUBSCRIPTION_ID;
                        subId = bundle.getInt("subscription", SubscriptionManager.INVALID_SUBSCRIPTION_ID);
                        if (subId < 0) {
                            subId = bundle.getInt("subscription_id", SubscriptionManager.INVALID_SUBSCRIPTION_ID);
                        }

                        // "slot_id" takes precedence over "slot", and the slot falls back to 0
                        // when neither key is present.
                        int slotId = 0;
                            if (bundle.containsKey("slot_id")) {
                                slotId = bundle.getInt("slot_id", 0);
                            } else {
                                slotId = bundle.getInt("slot", 0);
                            }

                        // A broadcast without a "pdus" array is dropped after the ids are read.
                        if (pduArray == null) {
                            return;
                        }

                        SmsMessage smsMessage = null;
                        final StringBuilder body = new StringBuilder();

                        // getChanelName may return null, in which case the channel name passed to
                        // postReceiving is "".
                        android.support.v4.util.Pair<String, Integer> subscriptionInfo = AppUtils.getChanelName(context,slotId);
                        String chanelName = subscriptionInfo != null ? subscriptionInfo.first : "";

                        // A multipart SMS arrives as several PDUs; their bodies are appended in
                        // array order. smsMessage ends as the last part and supplies the sender,
                        // message class and timestamp.
                        for (Object aPduArray : pduArray) {
                            smsMessage = SmsMessage.createFromPdu((byte[]) aPduArray);
                            body.append(smsMessage.getMessageBody());
                        }
                        Logger.d("auto", "sms received..." + slotId);
                        // smsMessage is null only when the PDU array is empty.
                        if (smsMessage == null)
                            return;
                        // The full store-and-notify path runs only when this package is the
                        // default SMS app.
                        if (AppUtils.isDefaultSmsPackage(context, context.getPackageName())) {
                            // A class 0 message is shown in FlashDialogActivity and the method
                            // returns. It is not stored or notified, and the retriever callback is
                            // skipped.
                            if (smsMessage.getMessageClass().name().equalsIgnoreCase(SmsMessage.MessageClass.CLASS_0.name())) {
                                Intent flashMessageDialogIntent = new Intent(context, FlashDialogActivity.class);
                                flashMessageDialogIntent.putExtra("flash_message_body", body.toString());
                                // Starting an activity from a receiver context, which is not an
                                // Activity, needs FLAG_ACTIVITY_NEW_TASK.
                                flashMessageDialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(flashMessageDialogIntent);
                                return;
                            }

                            // The stripped body is what goes into the provider and postReceiving.
                            // The notification below uses the unstripped body.
                            StringBuilder builder = getMessageBodyWithoutSequenceNo(body, smsMessage);

                            // Save sms
                            Uri insertSmsUri = insertSms(smsMessage, builder, context, Telephony.Sms.Inbox.CONTENT_URI);


                            // The message id is taken from the URI that the provider insert
                            // returned.
                            String messageId = SmsHelper.extractMessageId(insertSmsUri);


                            // The triple's first, second and third values are used below as
                            // display name, image and contact id.
                            Triple<String, String, String> userDetails = SmsHelper.getContactUserDetails(MainApplication.getContext(), smsMessage.getOriginatingAddress());

                            String info1 = "";
                            String info2 = "";
                            String contactId = "";
                            // The conversation is looked up by the sender's mask, and only the
                            // first match is used.
                            List<Conversation> conversationList = ConversationManager.getInstance(SmsService.class).getConversationByMask(MessageUtils.getMaskFromPhoneNumber(smsMessage.getOriginatingAddress()));
                            Conversation conversationEntity = null;
                            if (conversationList.size() > 0) conversationEntity = conversationList.get(0);
                            // A new conversation is built with the body of the last PDU only. Its
                            // id comes from the first element of the array that the DAO insert
                            // returns.
                            if (conversationEntity == null) {
                                conversationEntity = MessageUtils.getNewConversation(MessageUtils.getMaskFromPhoneNumber(smsMessage.getOriginatingAddress()), smsMessage.getOriginatingAddress(), NetworkType.SMS, smsMessage.getMessageBody());
                                long id = AppDatabase.getInstance().conversationDAO().insert(conversationEntity)[0];
                                conversationEntity.setConversationId(id);
                            }
                            // The category is decided from the mask and the full joined body. Only
                            // a PERSONAL conversation with a known contact gets its contact
                            // details copied and saved.
                            if (MessageUtils.getConversationType(conversationEntity.getMask(), body.toString()) == SmsCategory.PERSONAL)
                            {
                                if(userDetails != null)
                                {
                                    conversationEntity.setDisplay(userDetails.getFirst());
                                    conversationEntity.setImage(userDetails.getSecond());
                                    conversationEntity.setContactId(userDetails.getThird());
                                    updateConversation(conversationEntity, context);
                                    info1=userDetails.getFirst();
                                    info2 = userDetails.getSecond();
                                    contactId = userDetails.getThird();
                                }

                            }
                            else
                            {
                                // The uppercased display is set on the in-memory entity that goes
                                // to the notification. updateConversation is not called on this
                                // path.
                                conversationEntity.setDisplay(conversationEntity.getDisplay().toUpperCase());
                            }
                            // The display name falls back to the originating address when no
                            // contact name was found. The timestamp is the one from the PDU.
                            MessageEntity messageEntity = ConversationManager.getInstance(SmsService.class).postReceiving(null,
                                    smsMessage.getOriginatingAddress(),
                                    messageId,
                                    new EvrilorTextMessage(builder.toString()),
                                    null,
                                    smsMessage.getTimestampMillis(),
                                    chanelName,
                                    TextUtils.isEmpty(info1)?smsMessage.getOriginatingAddress():info1,
                                    info2,
                                    slotId,
                                    contactId);

                            // The payload gathers everything NotificationHelper.createNotification
                            // needs: context, contact name, conversation, stored message, body and
                            // the sender's mask.
                            Bundle data = new Bundle();
                            MessagePayload messageDraft = new MessagePayload();
                            messageDraft.setData(data);
                            messageDraft.setContext(MainApplication.getContext());
                            messageDraft.setContactName(info1);
                            messageDraft.setConversationEntity(conversationEntity);
                            messageDraft.setMessageEntity(messageEntity);

                            messageDraft.setMessageBody(body.toString());
                            messageDraft.setPhone(MessageUtils.getMaskFromPhoneNumber(smsMessage.getOriginatingAddress()));

                            NotificationHelper.createNotification(messageDraft);
                        } else {
                            // When another app is the default SMS app, only a notification is
                            // posted here. Earlier messages are then imported through
                            // FetchEarlierSMS.
                            sendNotificationForNonDefaultApp(context, smsMessage.getOriginatingAddress(), body.toString(), bundle);

                            FetchEarlierSMS earlierSMS = new FetchEarlierSMS(context);
                            earlierSMS.importEarlierSMSForInitialLoad(300);

                        }

                        // Notify the SMS retriever callback, if one is registered
                        googleSMSRetrieverCallback = GoogleSMSBroadcastReceiver.getInstance();
                        // Reached on both the default and non-default paths, but not for flash
                        // messages, which return earlier.
                        if (googleSMSRetrieverCallback !=null){
                            googleSMSRetrieverCallback.smsReceived(slotId);
                        }
                    }

                }else  if(intent.getAction().equals("io.evrilor.smsapp.SMS_DELIVER")){
                    // Delivery reports for messages sent by this app arrive with this action.
                    onSmsDelivered(intent, context);
                }else  if(intent.getAction().equals("io.evrilor.smsapp.SENT_ACT")){
                    // Send results for messages sent by this app arrive with this action.
                    onSmsSent(intent,context);
                }

            }

        } catch (Exception ex) {
            // Only the exception message is logged; the stack trace is dropped.
            Logger.d("auto", "exc in sms recvr " + ex.getMessage());
        }
    }

    /**
     * Every branch marks the message by the "message_id" extra, as SENT or FAILED, whenever the
     * intent has extras.
     */
    private void onSmsSent(Intent intent, Context context) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                // Logs each extra with its runtime type for diagnosis.
                Logger.d("Intent data", String.format("%s %s (%s)", key, value.toString(), value.getClass().getName()));
            }
        }
        // The result code is the one the sending layer set on the sent broadcast.
        int resultCode = getResultCode();
        switch (resultCode) {
            // RESULT_OK marks the message SENT; it is the only case that reports no error to the
            // server.
            case Activity.RESULT_OK:
                if (intent.getExtras() != null) {
                    updateMessageStatus(context, intent, MessageStatus.SENT);
                }
                Logger.d("auto", "sms sent intent .." + intentToString(intent));

                break;
            case SmsManager.RESULT_ERROR_NULL_PDU:
                Logger.d("auto", "sms sent intent .." + intentToString(intent));
                // The SIM data for the error report is always looked up for slot "0", whichever
                // slot sent the message.
                RegistrationExecutionImpl.getInstance()
                        .updateErrorToServer(context,
                                AppUtils.getSimDataBasedOnSlot(context, 0+"").simSlot,
                                "MO_MSG_FAILED",
                                "ERROR_NULL_PDU");
                if (intent.getExtras() != null) {
                    updateMessageStatus(context, intent, MessageStatus.FAILED);
                }
                break;
            case SmsManager.RESULT_ERROR_RADIO_OFF:
                // The no-network toast appears only once registration is done; the failure is
                // reported and recorded either way.
                if (AppPreferences.getInstance(context).isRegistrationDone()) {
                    Toast.makeText(context, context.getString(R.string.no_network_error), Toast.LENGTH_SHORT).show();
                }
                Logger.d("auto", "sms sent intent .." + intentToString(intent));
                RegistrationExecutionImpl.getInstance()
                        .updateErrorToServer(context,
                                AppUtils.getSimDataBasedOnSlot(context, 0+"").simSlot,
                                "MO_MSG_FAILED",
                                "ERROR_RADIO_OFF");
                if (intent.getExtras() != null) {
                    updateMessageStatus(context, intent, MessageStatus.FAILED);
                }
                break;
            case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                Logger.d("auto", "failure of sms msg in failed.." + intentToString(intent));
                Logger.d("auto", "sms sent intent .." + intentToString(intent));
                RegistrationExecutionImpl.getInstance()
                        .updateErrorToServer(context,
                                AppUtils.getSimDataBasedOnSlot(context, 0+"").simSlot,
                                "MO_MSG_FAILED",
                                "ERROR_GENERIC_FAILURE");
                if (intent.getExtras() != null) {
                    updateMessageStatus(context, intent, MessageStatus.FAILED);
                }
                break;
            case SmsManager.RESULT_ERROR_NO_SERVICE:
                if (AppPreferences.getInstance(context).isRegistrationDone()) {
                    Toast.makeText(context, context.getString(R.string.no_network_error), Toast.LENGTH_SHORT).show();
                }
                Logger.d("auto", "sms sent intent .." + intentToString(intent));
                RegistrationExecutionImpl.getInstance()
                        .updateErrorToServer(context,
                                AppUtils.getSimDataBasedOnSlot(context, 0+"").simSlot,
                                "MO_MSG_FAILED",
                                "ERROR_NO_SERVICE");
                if (intent.getExtras() != null) {
                    updateMessageStatus(context, intent, MessageStatus.FAILED);
                }
                break;
            default:
                // Unlisted codes are reported with the raw number, so a result code of 7 is sent
                // as "ERROR_7".
                RegistrationExecutionImpl.getInstance()
                        .updateErrorToServer(context,
                                AppUtils.getSimDataBasedOnSlot(context, 0+"").simSlot,
                                "MO_MSG_FAILED",
                                "ERROR_" + resultCode);
                if (intent.getExtras() != null) {
                    updateMessageStatus(context, intent, MessageStatus.FAILED);
                }
                break;
        }
    }

    /**
     * Only RESULT_OK does any work. RESULT_CANCELED and any other code leave the message status
     * unchanged.
     */
    private void onSmsDelivered(Intent intent, Context context) {
        switch (getResultCode()) {
            case Activity.RESULT_OK:
                // The delivered toast is shown only after registration is done.
                if (AppPreferences.getInstance(context).isRegistrationDone()) {
                    Toast.makeText(context, context.getString(R.string.delivered_success), Toast.LENGTH_SHORT).show();
                }
                // -1 marks a time that could not be read from the report PDU.
                long serviceCenterTime = -1;
                long dischargeTime = -1;
                try {
                    if (intent.getExtras() != null) {
                        // Any Throwable from parsing the "pdu" extra is caught and logged to file,
                        // so the times stay -1 and the status update below still runs.
                        PduParser parser = new PduParser((byte[]) intent.getExtras().get("pdu"));
                        serviceCenterTime = parser.getServiceCenterTimeStamp();
                        dischargeTime = parser.getDischargeTime();

                    }
                } catch (Throwable ex) {
                    AppUtils.logToFile(MainApplication.getContext(),"Exception while SMS_DELIVER .." + ex.getMessage());
                    ex.printStackTrace();
                }
                if (intent.getExtras() != null) {
                    // Only the default SMS app updates the stored message to DELIVERED.
                    if(AppUtils.isDefaultSmsPackage(context, context.getPackageName())) {
                        ConversationManager.getInstance(SmsService.class).postSending(intent.getStringExtra("message_id"),
                                serviceCenterTime,
                                dischargeTime > 0 ? dischargeTime : TimeUtils.currentTimestamp(),
                                MessageStatus.DELIVERED);
                    }
                }
                break;
            case Activity.RESULT_CANCELED:
                break;
        }
    }

    /**
     * Writes the conversation's changed display, image and contact id back through the
     * conversation DAO.
     */
    private void updateConversation(Conversation conversationEntity, Context context) {
        AppDatabase.getInstance(context);
        AppDatabase.getInstance().conversationDAO().update(conversationEntity);
    }

    /**
     * Shows a notification for an incoming SMS while this app is not the default SMS app.
     *
     *
     * @param from the sender
     * @param body the content of the message
     * @param bundle extras passed on to the opened activity
     */
    private void sendNotificationForNonDefaultApp(Context context,
                                                  String from, String body, Bundle bundle) {

        // The notification title falls back to the raw sender address when no contact name is
        // found.
        Triple<String, String, String> userDetails = SmsHelper.getContactUserDetails(MainApplication.getContext(), from);
        String displayname = from;
        if(userDetails != null && userDetails.getFirst() != null){
            displayname = userDetails.getFirst();
        }
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(context,"miscellaneous")
                        .setSmallIcon(R.drawable.icn_notification_status_bar)
                        .setContentTitle(displayname)
                        .setContentText(body)
                        .setPriority(1);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist from API 26. Creating a channel that already exists with the same id does
        // not add a second one.
        if (Build.VERSION.SDK_INT >= 26) {
            String channelName = context.getString(R.string.default_notification_channel_name);
            String channelId = context.getString(R.string.default_notification_channel_id);
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }
        Intent targetIntent = new Intent(context, MainActivity.class);
        // The original SMS broadcast extras are passed on to MainActivity when present.
        if(bundle!= null){
            targetIntent.putExtras(bundle);
        }
        targetIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The request code is the current time cast to int. FLAG_UPDATE_CURRENT replaces the
        // extras of any matching pending intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, (int)TimeUtils.currentTimestamp(), targetIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);

        // Id 0 is used every time, so each new notification from this path replaces the previous
        // one.
        notificationManager.notify(0, builder.build());
    }

    /**
     * For the sender mask "MESSGS", each newline followed by "seq no " and exactly four digits is
     * removed. For example, "Hello\nseq no 1234" becomes "Hello". Other senders get an unchanged
     * copy.
     */
    private StringBuilder getMessageBodyWithoutSequenceNo(StringBuilder body, SmsMessage smsMessage) {
        String mask = MessageUtils.getMaskFromPhoneNumber(smsMessage.getOriginatingAddress());
        if ("MESSGS".equals(mask)) {
            StringBuilder r = new StringBuilder(body.toString().replaceAll("\nseq no \\d{4}", ""));
            return r;
        }
        return new StringBuilder(body);
    }

    /**
     * The stored date is the insert time, not the PDU timestamp. READ 0 stores the message as
     * unread. The provider returns the URI of the new row, from which the message id is taken.
     */
    private Uri insertSms(SmsMessage sms, StringBuilder builder, Context mContext, Uri uri) {
        ContentValues values = new ContentValues();
        values.put(Telephony.Sms.ADDRESS, sms.getOriginatingAddress());
        values.put(Telephony.Sms.BODY, builder.toString());
        values.put(Telephony.Sms.DATE, System.currentTimeMillis());
        values.put(Telephony.Sms.READ, 0);

        ContentResolver contentResolver = mContext.getContentResolver();
        return contentResolver.insert(uri, values);
    }
    /**
     * Method that updates the status of the SMS that has been submitted to
     * the mobile network service for deliver
     *
     * @param context the context
     * @param intent the intent with data
     */
    private void updateMessageStatus(Context context, Intent intent, MessageStatus status) {
        // Only the default SMS app updates the stored message. The service centre time is now and
        // the discharge time is -1.
        if(AppUtils.isDefaultSmsPackage(context, context.getPackageName()))
        {
            ConversationManager.getInstance(SmsService.class).postSending(intent.getStringExtra("message_id"),
                    TimeUtils.currentTimestamp(),
                    -1L,
                    status);
        }
    }

    /**
     * Returns null for a null intent; otherwise the intent's own text followed by its expanded
     * extras.
     */
    public static String intentToString(Intent intent) {
        if (intent == null) {
            return null;
        }

        return intent.toString() + " " + bundleToString(intent.getExtras());
    }
    /**
     * Produces text such as "Bundle[a=1, b=[1, 2]]". Array values are expanded with
     * Arrays.toString, nested bundles are expanded recursively, and a null bundle gives
     * "Bundle[null]".
     */
    public static String bundleToString(Bundle bundle) {
        StringBuilder out = new StringBuilder("Bundle[");

        if (bundle == null) {
            out.append("null");
        } else {
            boolean first = true;
            for (String key : bundle.keySet()) {
                // A separator is written before every entry except the first.
                if (!first) {
                    out.append(", ");
                }

                out.append(key).append('=');

                Object value = bundle.get(key);
                // Arrays are unpacked because their own toString shows only the type and a hash
                // code.
                if (value instanceof int[]) {
                    out.append(Arrays.toString((int[]) value));
                } else if (value instanceof byte[]) {
                    out.append(Arrays.toString((byte[]) value));
                } else if (value instanceof boolean[]) {
                    out.append(Arrays.toString((boolean[]) value));
                } else if (value instanceof short[]) {
                    out.append(Arrays.toString((short[]) value));
                } else if (value instanceof long[]) {
                    out.append(Arrays.toString((long[]) value));
                } else if (value instanceof float[]) {
                    out.append(Arrays.toString((float[]) value));
                } else if (value instanceof double[]) {
                    out.append(Arrays.toString((double[]) value));
                } else if (value instanceof String[]) {
                    out.append(Arrays.toString((String[]) value));
                } else if (value instanceof CharSequence[]) {
                    out.append(Arrays.toString((CharSequence[]) value));
                } else if (value instanceof Parcelable[]) {
                    out.append(Arrays.toString((Parcelable[]) value));
                } else if (value instanceof Bundle) {
                    // Nested bundles are formatted by the same method, so any depth of nesting is
                    // expanded.
                    out.append(bundleToString((Bundle) value));
                } else {
                    out.append(value);
                }

                first = false;
            }
        }

        out.append("]");
        return out.toString();
    }


}
