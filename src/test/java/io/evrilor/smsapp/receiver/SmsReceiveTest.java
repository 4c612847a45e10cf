/*
 * Delivers incoming SMS to the app and checks where each one lands: its conversation type and
 * subtype, its notification's buttons, the system SMS inbox, the flash dialog, the plain
 * notification and import used when the app is not the default SMS app, and the fallback when the
 * classifier's weights cannot load. Each test first sets the app's default-SMS state, because that
 * state decides which of these paths runs.
 */
package io.evrilor.smsapp.receiver;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.Telephony;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephony;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.evrilor.NetworkWeights;
import io.evrilor.smsapp.AppTestBase;
import io.evrilor.smsapp.TestProviders;
import io.evrilor.smsapp.database.AppDatabase;
import io.evrilor.smsapp.database.entity.Conversation;
import io.evrilor.smsapp.enums.SmsCategory;
import io.evrilor.smsapp.ui.widget.FlashDialogActivity;
import io.evrilor.smsapp.utils.AppConstants;
import io.evrilor.soip.sdk.message.EvrilorTextMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SmsReceiveTest extends AppTestBase {

    @Test
    public void smsFromPersonBankAndOneTimeCodeLandUnderTheirTypeAndAreNotified() {
        becomeDefaultSmsAppWithPermissions();
        // A matching contact makes the first sender PERSONAL and gives it the contact's name as
        // its display.
        TestProviders.addContact("Asha Rao", "+919845011111");

        deliverSms("+919845011111", "Hi, are we meeting tonight?", false);
        Conversation person = conversation("+91 98450 11111");
        assertEquals(SmsCategory.PERSONAL, person.getType());
        assertEquals("Asha Rao", person.getDisplay());
        assertEquals(1, person.getNoOfUnreadMessages());
        // Each type of message gets its own action buttons. A personal message has "Mark as read"
        // and "Reply", a bank message only "Mark as read", and a one-time code "Copy OTP" and
        // "Delete".
        assertEquals(Arrays.asList("Mark as read", "Reply"), buttons(notification()));

        deliverSms("VK-HDFCBK", "Rs 500 spent on your credit card ending 1234", false);
        Conversation bank = conversation("HDFCBK");
        assertEquals(SmsCategory.TRANSACTIONAL, bank.getType());
        assertNull(bank.getConversationSubType());
        assertEquals(Arrays.asList("Mark as read"), buttons(notification()));

        deliverSms("AD-ICICIB", "Your OTP for login is 482910. Valid for 5 minutes.", false);
        Conversation otp = conversation("ICICIB");
        assertEquals(SmsCategory.TRANSACTIONAL, otp.getType());
        assertEquals(SmsCategory.OTP, otp.getConversationSubType());
        assertEquals("Your OTP for login is 482910. Valid for 5 minutes.", ((EvrilorTextMessage)
                AppDatabase.getInstance().messageDAO().getMessagesForMask("ICICIB").get(0).getContent()).getText());
        assertEquals(Arrays.asList("Copy OTP", "Delete"), buttons(notification()));

        // All three delivered messages are expected in the system SMS inbox, and
        // try-with-resources closes the cursor.
        try (Cursor inbox = RuntimeEnvironment.getApplication().getContentResolver()
                .query(Telephony.Sms.Inbox.CONTENT_URI, null, null, null, null)) {
            assertEquals(3, inbox.getCount());
        }
    }

    @Test
    public void flashSmsOpensTheFlashDialog() {
        becomeDefaultSmsAppWithPermissions();

        // The last argument marks the SMS as a flash message, which must start FlashDialogActivity
        // with the message body in its "flash_message_body" extra.
        deliverSms("+919845011111", "Gate closes at 6", true);

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FlashDialogActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Gate closes at 6", started.getStringExtra("flash_message_body"));
    }

    @Test
    public void notDefaultSmsAppNotifiesPlainlyAndImportsEarlierSms() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(AppConstants.PermissionConstants.SMS_PERMISSION_REQUEST);
        // Another package is the default SMS app, so this app only holds the SMS permission.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage("com.android.messaging");
        ContentValues earlier = new ContentValues();
        earlier.put("address", "+919845033333");
        earlier.put("body", "Parcel left at the door");
        // The earlier SMS is dated one minute back and marked read. It must be imported into the
        // app's database without being delivered.
        earlier.put("date", System.currentTimeMillis() - 60000);
        earlier.put("read", 1);
        earlier.put("thread_id", 1);
        app.getContentResolver().insert(Telephony.Sms.Inbox.CONTENT_URI, earlier);

        deliverSms("+919845022222", "Are you home?", false);

        Notification plain = notification();
        // The plain notification's title is the raw number, not the grouped "+91 98450 22222" mask
        // used elsewhere.
        assertEquals("+919845022222", plain.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Are you home?", plain.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        idleUntil("the earlier SMS imported",
                () -> !AppDatabase.getInstance(app).conversationDAO().get("+91 98450 33333").isEmpty());
    }

    /** A classifier whose weights cannot be read still lets every SMS in, each as PERSONAL. */
    @Test
    public void classifierThatCannotLoadLetsEachSmsIn() throws Exception {
        becomeDefaultSmsAppWithPermissions();
        // The weights file is hidden by renaming it, so that the classifier fails to load.
        File dictionary = new File(NetworkWeights.class.getResource("dictionary.txt").toURI());
        File hidden = new File(dictionary.getPath() + ".hidden");
        assertTrue(dictionary.renameTo(hidden));
        // The finally block renames the file back and clears the loaded weights again, so later
        // tests load the full classifier.
        try {
            dropLoadedWeights();
            deliverSms("VK-HDFCBK", "Rs 500 spent on your credit card ending 1234", false);
            deliverSms("AD-ICICIB", "Your OTP for login is 482910. Valid for 5 minutes.", false);
        } finally {
            assertTrue(hidden.renameTo(dictionary));
            dropLoadedWeights();
        }
        assertEquals(SmsCategory.PERSONAL, conversation("HDFCBK").getType());
        assertEquals(SmsCategory.PERSONAL, conversation("ICICIB").getType());
    }

    /**
     * Reflection sets the static "instance" field to null, so the next use of NetworkWeights has
     * to load its files again.
     */
    private static void dropLoadedWeights() throws Exception {
        Field instance = NetworkWeights.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Fails unless exactly one conversation has the given mask.
     */
    private static Conversation conversation(String mask) {
        List<Conversation> found = AppDatabase.getInstance().conversationDAO().get(mask);
        assertEquals(1, found.size());
        return found.get(0);
    }

    /**
     * Reads the notification with id 0, so each call sees the one most recently posted under that
     * id.
     */
    private static Notification notification() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(0);
    }

    private static List<String> buttons(Notification notification) {
        List<String> titles = new ArrayList<>();
        for (Notification.Action action : notification.actions) {
            titles.add(action.title.toString());
        }
        return titles;
    }
}
