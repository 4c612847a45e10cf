/*
 * Seeds the SMS and MMS providers, then checks what the home screen imports into Room and how
 * saved MMS parts reach a viewer. The first test fills the providers through sms and mms and opens
 * the home screen as a returning default SMS app. It checks the first pass of SMS for category,
 * contact name, read state and last sync time. It then deletes one thread in the provider and
 * checks that the delayed second pass brings in the MMS and drops the conversation whose SMS are
 * gone. The second test runs each part type through openedPart, which registers the bytes on the
 * resolver and reads back what the started viewer was handed.
 */
package io.evrilor.smsapp.ui.earlierSMS;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.Telephony;

import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import io.evrilor.smsapp.AppTestBase;
import io.evrilor.smsapp.TestProviders;
import io.evrilor.smsapp.database.AppDatabase;
import io.evrilor.smsapp.database.entity.Conversation;
import io.evrilor.smsapp.database.entity.MessageEntity;
import io.evrilor.smsapp.enums.MessageDirection;
import io.evrilor.smsapp.enums.MessageStatus;
import io.evrilor.smsapp.enums.SmsCategory;
import io.evrilor.smsapp.ui.home.view.MainActivity;
import io.evrilor.smsapp.utils.AppPreferences;
import io.evrilor.soip.sdk.message.EvrilorTextMessage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EarlierSmsImportTest extends AppTestBase {

    @Test
    public void homeImportsProviderSmsAndMmsIntoClassifiedConversationsAndDropsThoseWhoseSmsAreGone() throws Exception {
        TestProviders.addContact("Asha Rao", "+919845012345");
        // Dates 1000, 2000 and 3000 order the three SMS; this one is read (1), and the sender-id
        // one below is unread (0).
        sms("+919845012345", "Are we meeting at the lake today?", 1000, 1);
        sms("VM-SECURE", "Thank you for visiting us today", 2000, 0);
        sms("+919845067890", "Call me when you land", 3000, 1);
        // MMS 101 has no text part, only an image part, and later shows up with the metadata
        // "image".
        mms(101, "+919845054321", Telephony.Mms.MESSAGE_BOX_INBOX, 4, null, "image/jpeg");
        // MMS dates are given in seconds and checked in milliseconds, so the 5 here becomes the
        // 5000 that assertMms expects.
        mms(102, "+919845011111", Telephony.Mms.MESSAGE_BOX_INBOX, 5, "Photos from the trip");
        mms(103, "+919845022222", Telephony.Mms.MESSAGE_BOX_INBOX, 6, "Here is the ticket", "image/jpeg");
        // A sent MMS with a text part and a SMIL part must import as OUTGOING, carrying only its
        // text.
        mms(104, "+919845033333", Telephony.Mms.MESSAGE_BOX_SENT, 7, "On my way", "application/smil");
        becomeDefaultSmsAppWithPermissions();
        asReturningUser();

        Robolectric.buildActivity(MainActivity.class).setup();
        // The condition waits for the conversation of the newest SMS, whose mask is the number
        // formatted as +91 98450 67890.
        idleUntil("the first 300 SMS", () -> conversation("+91 98450 67890") != null);
        Conversation personal = conversation("+91 98450 12345");
        assertEquals(SmsCategory.PERSONAL, personal.getType());
        assertEquals("Asha Rao", personal.getDisplay());
        assertEquals("Are we meeting at the lake today?", ((EvrilorTextMessage) AppDatabase.getInstance().messageDAO()
                .getMessagesForMask("+91 98450 12345").get(0).getContent()).getText());
        // The sender-id address is stored under the mask SECURE, without its prefix, and is
        // classed as transactional.
        assertEquals(SmsCategory.TRANSACTIONAL, conversation("SECURE").getType());
        // Status follows the provider's read column: READ for the read SMS and RECEIVED for the
        // unread one.
        assertEquals(MessageStatus.READ, AppDatabase.getInstance().messageDAO().getMessagesForMask("+91 98450 12345").get(0).getMessageStatus());
        assertEquals(MessageStatus.RECEIVED, AppDatabase.getInstance().messageDAO().getMessagesForMask("SECURE").get(0).getMessageStatus());
        // The last sync time is the date of the newest SMS seen in the first pass, 3000.
        assertEquals("3000", AppPreferences.getInstance(RuntimeEnvironment.getApplication()).getLastSyncTime());

        // The user deletes a thread in another app; the rest is imported 3 s after home opened.
        RuntimeEnvironment.getApplication().getContentResolver().delete(Telephony.Sms.CONTENT_URI,
                "address = ?", new String[]{"+919845067890"});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // MMS conversations are masked as the raw number with a trailing space, unlike the
        // formatted SMS masks.
        idleUntil("the MMS conversation", () -> conversation("+919845054321 ") != null);
        assertEquals("image", AppDatabase.getInstance().messageDAO().getMessagesForMask("+919845054321 ").get(0).getMetadata());
        assertMms("+919845011111 ", "Photos from the trip", MessageDirection.INCOMING, 5000);
        assertMms("+919845022222 ", "Here is the ticket", MessageDirection.INCOMING, 6000);
        assertMms("+919845033333 ", "On my way", MessageDirection.OUTGOING, 7000);
        // After the second pass, the conversation of the deleted thread is gone, while the other
        // personal conversation remains.
        assertNull(conversation("+91 98450 67890"));
        assertNotNull(conversation("+91 98450 12345"));
    }

    @Test
    public void mmsPartsOpenInAViewerThatCanReadTheirBytes() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // For the image only a non-empty result is required, while the other types must come back
        // byte for byte.
        assertTrue(openedPart(activity, "6", "image", new byte[]{1, 2, 3}, "image/*").length > 0);
        byte[] audio = {'I', 'D', '3', 4, 0, (byte) 0xFF, '\n', (byte) 0xFB, '\r', '\n', (byte) 0x90};
        assertArrayEquals(audio, openedPart(activity, "7", "audio", audio, "audio/*"));
        byte[] video = {0, 0, 0, 0x18, 'f', 't', 'y', 'p', '\n', (byte) 0xE0};
        assertArrayEquals(video, openedPart(activity, "8", "video", video, "video/*"));
        // A text part comes back with a newline appended after its text.
        assertEquals("Gate 4\nSeat 12A\n", new String(openedPart(activity, "9", "text",
                "Gate 4\nSeat 12A".getBytes(StandardCharsets.UTF_8), "text/*"), StandardCharsets.UTF_8));
    }

    /** The provider serves the part; MmsPartSaver saves it and starts a viewer, which reads what it was handed. */
    private static byte[] openedPart(Activity activity, String partId, String fileType, byte[] part, String mimeType) throws Exception {
        ContentResolver resolver = activity.getContentResolver();
        shadowOf(resolver).registerInputStream(Uri.parse("content://mms/part/" + partId), new ByteArrayInputStream(part));
        // Constructing the saver is enough to save the part and start the viewer; the object
        // itself is not kept.
        new MmsPartSaver(activity, partId, fileType);
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(mimeType, viewer.getType());
        assertEquals(ContentResolver.SCHEME_CONTENT, viewer.getData().getScheme());
        assertTrue((viewer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Reading through the same resolver checks that the URI handed out serves the saved bytes.
        try (InputStream shared = resolver.openInputStream(viewer.getData())) {
            return shared.readAllBytes();
        }
    }

    /**
     * Checks the first stored message under a mask for its text, its direction and its time in
     * milliseconds.
     */
    private static void assertMms(String mask, String text, MessageDirection direction, long time) {
        MessageEntity message = AppDatabase.getInstance().messageDAO().getMessagesForMask(mask).get(0);
        assertEquals(text, ((EvrilorTextMessage) message.getContent()).getText());
        assertEquals(direction, message.getDirection());
        assertEquals(time, message.getMessageTimestamp());
    }

    private static Conversation conversation(String mask) {
        return AppDatabase.getInstance().conversationDAO().getConversationFromMask(mask);
    }

    /** A received SMS as the provider holds it, read (1) or not (0). */
    private static void sms(String address, String body, long date, int read) {
        ContentValues values = new ContentValues();
        values.put(Telephony.Sms.ADDRESS, address);
        values.put(Telephony.Sms.BODY, body);
        values.put(Telephony.Sms.DATE, date);
        values.put(Telephony.Sms.DATE_SENT, date);
        values.put(Telephony.Sms.TYPE, Telephony.Sms.MESSAGE_TYPE_INBOX);
        values.put(Telephony.Sms.READ, read);
        // Every SMS from one address gets the same thread id, derived from the address's hash.
        values.put(Telephony.Sms.THREAD_ID, Math.abs(address.hashCode()));
        RuntimeEnvironment.getApplication().getContentResolver().insert(Telephony.Sms.CONTENT_URI, values);
    }

    /**
     * An MMS as the provider holds it: the pdu row (date in seconds, its box), its other party's
     * addr row, a text part when text is given, then parts of the other types. Its id is one no SMS
     * has: the import keeps the provider's ids as Room's message ids.
     */
    private static void mms(long id, String address, int box, long dateSeconds, String text, String... otherPartTypes) {
        ContentValues pdu = new ContentValues();
        pdu.put(Telephony.Mms._ID, id);
        pdu.put(Telephony.Mms.DATE, dateSeconds);
        pdu.put(Telephony.Mms.MESSAGE_BOX, box);
        pdu.put(Telephony.Mms.READ, 1);
        pdu.put(Telephony.Mms.THREAD_ID, Math.abs(address.hashCode()));
        RuntimeEnvironment.getApplication().getContentResolver().insert(Telephony.Mms.CONTENT_URI, pdu);
        ContentValues addr = new ContentValues();
        addr.put(Telephony.Mms.Addr.MSG_ID, id);
        addr.put(Telephony.Mms.Addr.ADDRESS, address);
        // The addr type differs between inbox and sent messages.
        addr.put(Telephony.Mms.Addr.TYPE, box == Telephony.Mms.MESSAGE_BOX_INBOX ? 137 : 151);
        RuntimeEnvironment.getApplication().getContentResolver().insert(Uri.parse("content://mms/" + id + "/addr"), addr);
        if (text != null) {
            ContentValues part = new ContentValues();
            part.put(Telephony.Mms.Part.MSG_ID, id);
            part.put(Telephony.Mms.Part.CONTENT_TYPE, "text/plain");
            part.put(Telephony.Mms.Part.TEXT, text);
            RuntimeEnvironment.getApplication().getContentResolver().insert(Uri.parse("content://mms/part"), part);
        }
        for (String type : otherPartTypes) {
            ContentValues part = new ContentValues();
            part.put(Telephony.Mms.Part.MSG_ID, id);
            part.put(Telephony.Mms.Part.CONTENT_TYPE, type);
            // Non-text parts carry only a _DATA path named after the message id; no bytes are
            // written for them.
            part.put(Telephony.Mms.Part._DATA, "/data/user_de/0/com.android.providers.telephony/app_parts/PART_" + id);
            RuntimeEnvironment.getApplication().getContentResolver().insert(Uri.parse("content://mms/part"), part);
        }
    }
}
