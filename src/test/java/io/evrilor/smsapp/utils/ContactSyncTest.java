/*
 * Checks that a phone contact inserted through the content resolver while MainActivity is running
 * ends up on the stored conversation for that number. The conversation is inserted first and the
 * activity is set up. Then the contact row is added, and the test idles until the conversation's
 * display equals the contact name before checking its image and contact id.
 */
package io.evrilor.smsapp.utils;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import io.evrilor.smsapp.AppTestBase;
import io.evrilor.smsapp.database.AppDatabase;
import io.evrilor.smsapp.database.entity.Conversation;
import io.evrilor.smsapp.enums.NetworkType;
import io.evrilor.smsapp.helper.MessageUtils;
import io.evrilor.smsapp.ui.home.view.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ContactSyncTest extends AppTestBase {

    @Test
    public void contactSavedWhileTheAppIsOpenNamesItsConversation() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the activity is built, so that code the activity starts is allowed to
        // read contacts.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        // The conversation must already exist when the contact arrives, and conversation() later
        // finds it by the spaced number given first here.
        AppDatabase.getInstance(app).conversationDAO().insert(MessageUtils.getNewConversation("+91 98450 12345",
                "+919845012345", NetworkType.SMS, "Are we meeting at the lake today?"));
        Robolectric.buildActivity(MainActivity.class).setup();

        ContentValues contact = new ContentValues();
        contact.put(Phone.DISPLAY_NAME, "Asha Rao");
        contact.put(Phone.NUMBER, "+91 98450 12345");
        contact.put(Phone.PHOTO_THUMBNAIL_URI, "content://com.android.contacts/contacts/7/photo");
        contact.put(Phone.CONTACT_ID, "7");
        app.getContentResolver().insert(Phone.CONTENT_URI, contact);

        // The name lands asynchronously, so the test waits on it before reading the image and id,
        // which are expected to be set in the same update.
        idleUntil("the contact's name", () -> "Asha Rao".equals(conversation().getDisplay()));
        assertEquals("content://com.android.contacts/contacts/7/photo", conversation().getImage());
        assertEquals("7", conversation().getContactId());
    }

    /**
     * Queries the database on every call, so each assertion sees the current row rather than an
     * earlier copy.
     */
    private static Conversation conversation() {
        return AppDatabase.getInstance().conversationDAO().getConversationFromMask("+91 98450 12345");
    }
}
