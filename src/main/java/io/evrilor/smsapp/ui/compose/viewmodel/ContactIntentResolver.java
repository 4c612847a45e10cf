/*
 * Builds a ContactItem from an sms or smsto intent. The number is taken from the URI's
 * scheme-specific part and looked up in the device contacts through PhoneLookup, and the item is
 * named after the first match. With no match, the number also serves as the name. Another scheme,
 * a blank number or a failed query gives null.
 */
package io.evrilor.smsapp.ui.compose.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import io.evrilor.smsapp.data.model.contact.ContactItem;
import io.evrilor.smsapp.ui.base.view.ViewType;
import io.evrilor.smsapp.utils.Logger;

public class ContactIntentResolver {

    public ContactIntentResolver(){
    }

    public ContactItem getIntentContact(Intent intent, Context context) {

        String phone = null;
        // getData() must be non-null, because an intent without data throws here.
        String scheme = intent.getData().getScheme();
        if ("smsto".equals(scheme) || "sms".equals(scheme)) {
            phone = intent.getData().getSchemeSpecificPart();
        }

        // Only null, the empty string and a single space are rejected; any other whitespace string
        // still goes to the lookup.
        if (phone != null && !phone.equals("") && !phone.equals(" ")) {

            // The number is URI-encoded so that characters such as + or spaces become part of the
            // filter path segment.
            Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phone));
            String[] contactProjection = new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME};
            Cursor contactLookupCursor = null;
            try {
                // Any exception from the query is logged and ends the method with null, so a
                // failed lookup does not fall back to the number-only item.
                contactLookupCursor = context.getContentResolver().query(uri, contactProjection, null, null, null);
            } catch (Exception e) {
               Logger.printStackTrace(e);
               return null;
            }
            if (contactLookupCursor != null) {
                if (contactLookupCursor.moveToFirst()) {
                    ContactItem item = new ContactItem();
                    item.setmContactName(contactLookupCursor.getString(0));
                    item.setmContactPhoneNumber(phone);
                    item.setViewType(ViewType.ITEM);
                    // The cursor is closed on both the match path and the no-match path before
                    // leaving this block.
                    contactLookupCursor.close();
                    return item;
                }
                contactLookupCursor.close();
            }
            // No matching contact: use the number itself as the name
            ContactItem item = new ContactItem();
            // Unlike the matched item, this fallback item gets no ViewType.
            item.setmContactName(phone);
            item.setmContactPhoneNumber(phone);
            return item;
        }
        return null;
    }
}
