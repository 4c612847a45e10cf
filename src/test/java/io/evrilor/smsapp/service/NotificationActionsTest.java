/*
 * One test goes through the action buttons on the notifications for four incoming SMS: one from an
 * unknown number, one from a bank's sender mask, one from a saved contact and one carrying an OTP.
 * tap() repeats what the system does when a button is pressed: the button's PendingIntent is sent,
 * the service the receiver starts is run with that intent, and any activity the action started is
 * returned. notification() reads the notification with id 0 right after each delivery, so each
 * check works on the notification for the SMS just delivered. Results are read from the app's
 * database, the clipboard, the system SMS provider and the SmsManager shadow.
 */
package io.evrilor.smsapp.service;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.Telephony;
import android.telephony.SmsManager;
import android.telephony.SubscriptionManager;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSmsManager;

import io.evrilor.smsapp.AppTestBase;
import io.evrilor.smsapp.R;
import io.evrilor.smsapp.TestProviders;
import io.evrilor.smsapp.database.AppDatabase;
import io.evrilor.smsapp.database.entity.Conversation;
import io.evrilor.smsapp.database.entity.MessageEntity;
import io.evrilor.smsapp.enums.MessageDirection;
import io.evrilor.smsapp.enums.SmsCategory;
import io.evrilor.smsapp.ui.reply.view.QuickReplyActivity;
import io.evrilor.soip.sdk.message.EvrilorTextMessage;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NotificationActionsTest extends AppTestBase {

    @Test
    public void eachNotificationButtonDoesWhatItSays() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        becomeDefaultSmsAppWithPermissions();
        setSims("8991000000000000001");
        TestProviders.addContact("Asha Rao", "+919845011111");

        deliverSms("+919845022222", "Are you coming today?", false);
        Notification stranger = notification();
        Intent addContact = tap(stranger, 1);
        assertEquals(Intent.ACTION_INSERT, addContact.getAction());
        // The number reaches the contact form formatted as "+91 98450 22222", the same form the
        // conversation is stored under.
        assertEquals("+91 98450 22222", addContact.getStringExtra(ContactsContract.Intents.Insert.PHONE));
        tap(stranger, 0);
        // Button 0 marks the stranger's conversation as read.
        assertEquals(0, conversation("+91 98450 22222").getNoOfUnreadMessages());

        deliverSms("VK-HDFCBK", "Rs 500 spent on your credit card ending 1234", false);
        Notification bank = notification();
        tap(bank, 1);
        // The conversation is stored under "HDFCBK", with the "VK-" prefix of the sender dropped,
        // and button 1 blocks it.
        assertEquals(SmsCategory.BLOCKED, conversation("HDFCBK").getType());
        tap(bank, 0);

        deliverSms("+919845011111", "Call me when you land", false);
        Intent reply = tap(notification(), 1);
        // A quick reply to the stranger is still open when Asha's reply intent reaches it.
        Intent strangerReply = new Intent(reply).putExtra("mobile_number", "+919845022222").putExtra("contact_name", "+91 98450 22222");
        // The activity starts with the stranger's intent and then gets Asha's through newIntent;
        // the send below must go to Asha, which shows the newer intent replaces the recipient.
        ActivityController<QuickReplyActivity> quickReply =
                Robolectric.buildActivity(QuickReplyActivity.class, strangerReply).setup().newIntent(reply);
        ((EditText) quickReply.get().findViewById(R.id.reply_edit_bar)).setText("Will do");
        quickReply.get().findViewById(R.id.send_view).performClick();
        // Sending finishes the quick reply, and the activity is then taken through the rest of its
        // lifecycle before the SMS is checked.
        assertTrue(quickReply.get().isFinishing());
        quickReply.pause().stop().destroy();
        ShadowSmsManager sim = shadowOf(SmsManager.getSmsManagerForSubscriptionId(1));
        idleUntil("the reply texted", () -> sim.getLastSentMultipartTextMessageParams() != null);
        assertEquals("+91 98450 11111", sim.getLastSentMultipartTextMessageParams().getDestinationAddress());
        assertEquals(Arrays.asList("Will do"), sim.getLastSentMultipartTextMessageParams().getParts());
        // Index 1 is taken as the sent reply, after the message just delivered under that mask.
        MessageEntity sent = AppDatabase.getInstance().messageDAO().getMessagesForMask("+91 98450 11111").get(1);
        assertEquals(MessageDirection.OUTGOING, sent.getDirection());
        assertEquals("Will do", ((EvrilorTextMessage) sent.getContent()).getText());

        deliverSms("AD-ICICIB", "Your OTP for login is 482910. Valid for 5 minutes.", false);
        Notification otp = notification();
        tap(otp, 0);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Button 0 of the OTP notification copies just the six-digit code, not the whole message.
        assertEquals("482910", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        tap(otp, 1);
        // Button 1 deletes the conversation from the app's database.
        assertTrue(AppDatabase.getInstance().conversationDAO().get("ICICIB").isEmpty());
        try (Cursor stored = app.getContentResolver().query(Telephony.Sms.CONTENT_URI, null,
                Telephony.Sms.ADDRESS + " = ?", new String[]{"AD-ICICIB"}, null)) {
            assertEquals(0, stored.getCount()); // else the next earlier-SMS import brings it back
        }
    }

    private static Conversation conversation(String mask) {
        return AppDatabase.getInstance().conversationDAO().get(mask).get(0);
    }

    private static Notification notification() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(0);
    }

    /**
     * The user taps a button: its broadcast reaches NotificationActionReceiver, which starts
     * NotificationActionService; the system runs the service with that intent. Returns the
     * activity the action started, if any.
     */
    private static Intent tap(Notification notification, int button) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The action's PendingIntent is sent as the system would on a press; idling delivers it to
        // the receiver.
        notification.actions[button].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        // Pops the intent the receiver started the service with.
        Intent service = shadowOf(app).getNextStartedService();
        // handleIntent runs the service's work at once on the test thread.
        Robolectric.buildIntentService(NotificationActionService.class, service).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null when the action started no activity.
        return shadowOf(app).getNextStartedActivity();
    }
}
