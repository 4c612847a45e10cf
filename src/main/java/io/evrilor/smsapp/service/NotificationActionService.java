/*
 * Handles notification action taps on the IntentService worker thread: each intent carries an
 * "action" string plus extras such as the number, and the switch routes it to mark-read, copy,
 * block, add-contact, delete or quick-reply handling. Every handled action, and a missing action,
 * ends by cancelling notification id 0; an unrecognised action does nothing further. Read marking
 * is posted to the main looper, while blocking and deletion run on the worker thread through
 * ConversationManager and AppDatabase DAOs. The close-system-dialogs broadcast goes out first so
 * the notification shade closes before any result appears.
 */
package io.evrilor.smsapp.service;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Telephony;
import android.text.TextUtils;

import io.evrilor.smsapp.database.AppDatabase;
import io.evrilor.smsapp.database.entity.Conversation;
import io.evrilor.smsapp.enums.SmsCategory;
import io.evrilor.smsapp.helper.MessageUtils;
import io.evrilor.smsapp.conversation.ConversationManager;
import io.evrilor.smsapp.helper.repository.service.SmsService;
import io.evrilor.smsapp.ui.reply.view.QuickReplyActivity;
import io.evrilor.smsapp.utils.AppUtils;
import io.evrilor.smsapp.utils.TimeUtils;

import java.util.List;

public class NotificationActionService extends IntentService {

    public NotificationActionService() {
        super("NotificationActionService");
    }
    @Override
    protected void onHandleIntent(Intent intent) {
        handleIncomingIntents(intent);
    }

    private void handleIncomingIntents(final Intent intent) {
        Intent closeNotification = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        sendBroadcast(closeNotification);
        final String action = intent.getStringExtra("action");
        intent.getIntExtra("notification_id", 0);
        final String mobileNumber = intent.getStringExtra("mobile_number");
        final SmsCategory conversationtype = (SmsCategory) intent.getSerializableExtra("conversationtype");
        final boolean markAllAsRead = intent.getBooleanExtra("mark_all_as_read", false);
        final String messageId = intent.getStringExtra("message_id");
        final String contactName = intent.getStringExtra("contact_name");

        // With no action, only notification id 0 is cancelled and nothing else runs.
        if (action == null) {
            cancel(this, 0);
            return;
        }
        switch (action) {
            case "io.evrilor.smsapp.MARK_AS_READ":

                // The read work is posted to the main thread and runs later; the cancel below does
                // not wait for it.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        // Marks each conversation returned by getLastReceivedMessages as read,
                        // taking the current time afresh for each one.
                        if (markAllAsRead) {
                            List<Conversation> lastConversations = AppDatabase.getInstance(NotificationActionService
                                    .this).conversationDAO()
                                    .getLastReceivedMessages();
                            for (Conversation conversation : lastConversations)
                                ConversationManager.getInstance(SmsService.class).readConversation
                                        (conversation.getMask(), TimeUtils.currentTimestamp());
                        } else {
                            // Otherwise only the conversation whose mask is the mobile_number
                            // extra is marked, with that value passed on unchecked.
                            ConversationManager.getInstance(SmsService.class).readConversation(mobileNumber,
                                    TimeUtils.currentTimestamp());
                        }
                    }
                });

                cancel(this, 0);
                break;

            case "io.evrilor.smsapp.COPY":
                String otp = intent.getStringExtra("otp_number");
                // otp_number is read only in this branch and copied as given.
                MessageUtils.copyToClipBoard(this, otp);
                cancel(this, 0);
                break;
            case "io.evrilor.smsapp.MARK_AS_BLOCK":
                // Only the first conversation matching the mask becomes BLOCKED; an empty number
                // or no match skips straight to the cancel.
                if (!TextUtils.isEmpty(mobileNumber)) {
                    List<Conversation> conversationslist = ConversationManager.getInstance(SmsService.class).getConversationByMask(mobileNumber);
                    if (conversationslist.size() > 0) {
                        Conversation conversation = conversationslist.get(0);
                        conversation.setType(SmsCategory.BLOCKED);
                        ConversationManager.getInstance(SmsService.class).updateConversation(conversation);
                    }

                }
                cancel(this, 0);
                break;
            case "io.evrilor.smsapp.ADD_TO_CONTACT":
                MessageUtils.addNewContact(this, mobileNumber, null, false);
                cancel(this, 0);
                break;
            case "io.evrilor.smsapp.DELETE":
                if (!TextUtils.isEmpty(mobileNumber)) {
                    List<Conversation> conversationslist = ConversationManager.getInstance(SmsService.class).getConversationByMask(mobileNumber);
                    if (conversationslist.size() > 0) {
                        Conversation conversation = conversationslist.get(0);
                        // Message ids for the conversation's mask are read from the app database
                        // first, then removed from the system SMS store, and only then is the
                        // local conversation deleted.
                        List<String> messageIds = AppDatabase.getInstance(this).messageDAO().getMessageIdsForMask(conversation.getMask());
                        AppUtils.deleteSMSFromDefaultDB(this, Telephony.Sms.CONTENT_URI, messageIds.toArray(new String[0]));
                        ConversationManager.getInstance(SmsService.class).deleteConversation(conversation);
                    }
                }

                cancel(this, 0);
                break;
            case "io.evrilor.smsapp.REPLY":
                // Passes number, name, last message id and conversation type to
                // QuickReplyActivity; NEW_TASK is needed to start an activity from a service, and
                // CLEAR_TOP closes any activities above an existing instance of it.
                Intent i = new Intent(this, QuickReplyActivity.class);
                i.putExtra("mobile_number", mobileNumber);
                i.putExtra("contact_name", contactName);
                i.putExtra("last_message_id", messageId);
                i.putExtra("conversationtype", conversationtype);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                cancel(this, 0);
                break;
            // Unrecognised actions fall here and leave the notification in place.
            default:

        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }


    /**
     * Cancels the given id on the system NotificationManager; every caller in this class passes 0,
     * so only a notification posted with id 0 is removed.
     */
    public static void cancel(Context mContext, int notificationId) {
        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(
                Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(notificationId);
    }
}
