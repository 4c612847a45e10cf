/*
 * Static helpers for an SMS app, with no shared mutable state. DiffUtil callbacks decide when list
 * rows for messages, conversations, search results and contacts count as the same item and when
 * they need rebinding. Contact lookups query ContactsContract through PhoneLookup or Phone data
 * rows and return names, photo thumbnails, numbers or ids. sendSMS splits text through SmsManager
 * and attaches sent and delivery PendingIntents aimed at SmsReceiver, each carrying the message
 * id. insertSms writes a row to the SMS provider, and extractMessageId reads the trailing numeric
 * id from URIs of the form that insert returns.
 */
package io.evrilor.smsapp.utils;

import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.v7.util.DiffUtil;
import android.telephony.SmsManager;
import android.text.TextUtils;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.database.entity.ContactEntity;
import io.evrilor.smsapp.database.entity.Conversation;
import io.evrilor.smsapp.database.entity.MessageEntity;
import io.evrilor.smsapp.database.entity.SearchResult;
import io.evrilor.smsapp.enums.SmsCategory;
import io.evrilor.smsapp.receiver.SmsReceiver;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmsHelper {

    /**
     * Rows match by message id, compared case-insensitively. Contents count as unchanged when only
     * the timestamp and status are equal, so a change to any other field alone does not rebind the
     * row.
     */
    public static final DiffUtil.ItemCallback<MessageEntity> MESSAGE_ENTITY_DIFF_CALLBACK = new DiffUtil.ItemCallback<MessageEntity>() {

        @Override
        public boolean areItemsTheSame(MessageEntity oldItem,
                                       MessageEntity item) {
            return oldItem.getMessageId().equalsIgnoreCase(item.getMessageId());
        }

        @Override
        public boolean areContentsTheSame(MessageEntity oldEntity,
                                          MessageEntity entity) {
            return entity.getMessageTimestamp() == oldEntity.getMessageTimestamp() &&
                    entity.getMessageStatus() == oldEntity.getMessageStatus();
        }
    };

    /**
     * Conversation rows match by numeric id. Contents are unchanged only if the last-message time,
     * unread flag and contact display details all agree.
     */
    public static final DiffUtil.ItemCallback<Conversation> CONVERSATION_ENTITY_DIFF_CALLBACK = new DiffUtil.ItemCallback<Conversation>() {

        @Override
        public boolean areItemsTheSame(Conversation oldEntity,
                                       Conversation entity) {
            return oldEntity.getConversationId() == entity.getConversationId();
        }

        @Override
        public boolean areContentsTheSame(Conversation oldEntity,
                                          Conversation entity) {
            // isContactUpdated receives the new entity first and the old one second, so it reports
            // a change when the old row lacked a name or image that the new one now has.
            return entity.getConversationId() == oldEntity.getConversationId() &&
                    entity.getLastMessageTimestamp() == oldEntity.getLastMessageTimestamp() &&
                    entity.isUnread() == oldEntity.isUnread() && isContactUpdated(entity, oldEntity);
        }
    };

    /**
     * Despite its name, this returns true when the contact details of the two conversations agree
     * and false when they differ. A null or empty value on one side is tolerated, except where the
     * second has null and the first has a value.
     */
    private static boolean isContactUpdated(Conversation first, Conversation second) {

        // Example: first display "Ann" and second display null gives false, because a name has
        // appeared. The reverse, first null and second "Ann", passes this check.
        if (second.getDisplay() == null && first.getDisplay() != null) {
            return false;
        }
        if (second.getImage() == null && first.getImage() != null) {
            return false;
        }
        // Display names are compared only when both are non-empty, ignoring case, so "ann" and
        // "Ann" count as equal.
        if (!TextUtils.isEmpty(first.getDisplay()) && !TextUtils.isEmpty(second.getDisplay())) {
            if (!first.getDisplay().equalsIgnoreCase(second.getDisplay())) {
                return false;
            }
        }
        // When both images are present, their case-insensitive equality is the final answer.
        // Otherwise, reaching this point means no difference was found.
        if (!TextUtils.isEmpty(first.getImage()) && !TextUtils.isEmpty(second.getImage())) {
            return first.getImage().equalsIgnoreCase(second.getImage());
        }
        return true;
    }

    /**
     * Used for lists where the unread count and type matter. Name and image are not compared, so
     * contact changes alone do not rebind these rows.
     */
    public static final DiffUtil.ItemCallback<Conversation> TRANSACTION_ENTITY_DIFF_CALLBACK = new DiffUtil.ItemCallback<Conversation>() {

        @Override
        public boolean areItemsTheSame(Conversation oldEntity,
                                       Conversation entity) {
            return oldEntity.getConversationId() == entity.getConversationId();
        }

        @Override
        public boolean areContentsTheSame(Conversation oldEntity,
                                          Conversation entity) {
            return entity.getLastMessageTimestamp() == oldEntity.getLastMessageTimestamp() &&
                    entity.getNoOfUnreadMessages() == oldEntity.getNoOfUnreadMessages() &&
                    oldEntity.getType() == entity.getType();
        }
    };

    /**
     * Search results are identified by mask and re-rendered only when the matched keyword changes,
     * both compared ignoring case.
     */
    public static final DiffUtil.ItemCallback<SearchResult> GLOBAL_SEARCH_ENTITY_DIFF_CALLBACK = new DiffUtil.ItemCallback<SearchResult>() {

        @Override
        public boolean areItemsTheSame(SearchResult oldEntity,
                                       SearchResult entity) {
            return oldEntity.getMask().equalsIgnoreCase(entity.getMask());
        }

        @Override
        public boolean areContentsTheSame(SearchResult oldEntity,
                                          SearchResult entity) {

            return oldEntity.getMatchedKeyword().equalsIgnoreCase(entity.getMatchedKeyword());
        }
    };

    /**
     * Both checks compare only the mask, so two contacts with the same mask are treated as
     * identical and unchanged, and edits to other fields never trigger a rebind.
     */
    public static final DiffUtil.ItemCallback<ContactEntity> FORWARD_CONTACT_DIFF_UTIL = new DiffUtil.ItemCallback<ContactEntity>() {

        @Override
        public boolean areItemsTheSame(@NonNull ContactEntity e1, @NonNull ContactEntity e2) {
            return e1.getMask().equalsIgnoreCase(e2.getMask());
        }

        @Override
        public boolean areContentsTheSame(@NonNull ContactEntity e1, @NonNull ContactEntity e2) {
            return e1.getMask().equalsIgnoreCase(e2.getMask());
        }
    };

    public static void readAllSms(Context context) {
        Uri uri = Uri.parse("content://sms/inbox");
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        while (cursor.moveToNext()) {
            for (int i = 0; i < cursor.getCount(); i++) {

                String smsDate, number, body, type;

                smsDate = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
                smsDate = cursor.getString(cursor.getColumnIndexOrThrow("thread_id"));

                body = cursor.getString(cursor.getColumnIndexOrThrow("body"));
                type = cursor.getString(cursor.getColumnIndexOrThrow("type"));
                smsDate = cursor.getString(cursor.getColumnIndexOrThrow("date"));
                number = cursor.getString(cursor.getColumnIndexOrThrow("address"));
            }
        }
        cursor.close();
    }

    /**
     * Looks up a phone number and returns the name and photo thumbnail URI of the first matching
     * contact. A null result means the query failed or threw. A Pair of two nulls means nothing
     * matched, and callers must tell these cases apart.
     */
    public static android.support.v4.util.Pair<String, String> getContactUserDetail(Context context, String number) {
        Cursor meekCursor;
        ContentResolver meekCR = context.getContentResolver();
        // Uri.encode escapes characters such as '+' and spaces, so a number like "+1 555" survives
        // as a single path segment of the filter URI.
        Uri meekUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        String[] meekProjection = new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME,
                ContactsContract.PhoneLookup.PHOTO_THUMBNAIL_URI};

        String name = null;
        String image = null;

        // Any exception from the provider, for example a missing contacts permission, is turned
        // into the null-cursor path below.
        try {
            meekCursor = meekCR.query(meekUri, meekProjection, null, null, null);
        } catch (Exception e) {
            meekCursor = null;
        }
        if (meekCursor == null) {
            return null;
        } else {
            // Only the first row is read. With no rows, name and image stay null.
            if (meekCursor.moveToFirst()) {
                int nameIndex = meekCursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
                name = meekCursor.getString(nameIndex);
                int imageIndex = meekCursor.getColumnIndex(ContactsContract.PhoneLookup.PHOTO_THUMBNAIL_URI);
                image = meekCursor.getString(imageIndex);
            }
            if (!meekCursor.isClosed()) {
                meekCursor.close();
            }
        }
        return new android.support.v4.util.Pair<>(name, image);
    }

    /**
     * Looks up by phone number through PhoneLookup, just as getContactUserDetail does, and adds
     * the number stored on the matched contact as the third value. It returns null on query
     * failure and three nulls when nothing matches.
     */
    public static Triple<String, String, String> getContactUserDetailFromId(Context context, String number) {
        Cursor meekCursor;
        ContentResolver meekCR = context.getContentResolver();
        Uri meekUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        String[] meekProjection = new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME,
                ContactsContract.PhoneLookup.PHOTO_THUMBNAIL_URI, ContactsContract.PhoneLookup.NUMBER};

        String name = null;
        String image = null, userNumber = null;

        try {
            meekCursor = meekCR.query(meekUri, meekProjection, null, null, null);
        } catch (Exception e) {
            meekCursor = null;
        }
        if (meekCursor == null) {
            return null;
        } else {
            if (meekCursor.moveToFirst()) {
                int nameIndex = meekCursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
                name = meekCursor.getString(nameIndex);
                int imageIndex = meekCursor.getColumnIndex(ContactsContract.PhoneLookup.PHOTO_THUMBNAIL_URI);
                image = meekCursor.getString(imageIndex);
                int numberIndex = meekCursor.getColumnIndex(ContactsContract.PhoneLookup.NUMBER);
                userNumber = meekCursor.getString(numberIndex);
            }
            if (!meekCursor.isClosed()) {
                meekCursor.close();
            }
        }
        return new Triple<>(name, image, userNumber);
    }

    /**
     * Same number lookup, but the third value is the contact's _ID as a string, the form
     * getContactFromId takes.
     */
    public static Triple<String, String, String> getContactUserDetails(Context context, String number) {
        Cursor meekCursor;
        ContentResolver meekCR = context.getContentResolver();
        Uri meekUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        String[] meekProjection = new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME,
                ContactsContract.PhoneLookup.PHOTO_THUMBNAIL_URI, ContactsContract.PhoneLookup._ID};

        String name = null;
        String image = null, id = null;

        try {
            meekCursor = meekCR.query(meekUri, meekProjection, null, null, null);
        } catch (Exception e) {
            meekCursor = null;
        }
        if (meekCursor == null) {
            return null;
        } else {
            // dumpCursor prints every row to standard output. moveToFirst below positions the
            // cursor explicitly, so the dump's traversal does not affect the read.
            DatabaseUtils.dumpCursor(meekCursor);
            if (meekCursor.moveToFirst()) {
                int nameIndex = meekCursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
                name = meekCursor.getString(nameIndex);
                int imageIndex = meekCursor.getColumnIndex(ContactsContract.PhoneLookup.PHOTO_THUMBNAIL_URI);
                image = meekCursor.getString(imageIndex);
                id = meekCursor.getString(meekCursor.getColumnIndex(ContactsContract.PhoneLookup._ID));
            }
            if (!meekCursor.isClosed()) {
                meekCursor.close();
            }
        }
        return new Triple<>(name, image, id);
    }

    /**
     * Devices without telephony hardware make sendSMS return silently, so no sent or delivery
     * broadcast is ever fired for that message.
     */
    private static boolean canSendSMS(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    /**
     * Sends a text, splitting it into parts when needed. Outcomes are reported asynchronously to
     * SmsReceiver through broadcasts tagged with messageId, rather than through a return value.
     */
    public static void sendSMS(Context context, String toPhoneNumber, String smsMessage, String messageId, int subscriptionId) {

        if (!canSendSMS(context)) {
            return;
        }

        // The sent and delivery intents differ in action, so their PendingIntents stay distinct
        // even when they share a request code. Extras are not part of PendingIntent identity.
        Intent sentIntent = new Intent();
        sentIntent.setClass(context, SmsReceiver.class);
        sentIntent.setAction("io.evrilor.smsapp.SENT_ACT");
        sentIntent.putExtra("message_id", messageId);

        Intent deliverIntent = new Intent();
        deliverIntent.setClass(context, SmsReceiver.class);
        deliverIntent.setAction("io.evrilor.smsapp.SMS_DELIVER");
        deliverIntent.putExtra("message_id", messageId);

        SmsManager smsManager;
        // A subscriptionId of 0 selects the default SIM. Any other value picks that subscription
        // only on API 22 and later; older devices fall back to the default and ignore the id.
        if (subscriptionId == 0) {
            smsManager = SmsManager.getDefault();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                smsManager = SmsManager.getSmsManagerForSubscriptionId(subscriptionId);
            } else {
                smsManager = SmsManager.getDefault();
            }
        }

        // divideMessage splits text longer than one SMS into parts. The multipart path runs for
        // any non-empty result, including a single part.
        ArrayList<String> messageList = smsManager.divideMessage(smsMessage);

        if (messageList != null && messageList.size() > 0) {

            ArrayList<PendingIntent> sentIntentList = new ArrayList<>();
            ArrayList<PendingIntent> deliverIntentList = new ArrayList<>();

            for (int i = 0; i < messageList.size(); i++) {
                // One sent and one delivery intent is built for each part, because
                // sendMultipartTextMessage fires the matching intent per part. Every part carries
                // the same message_id, so the receiver sees one broadcast per part for the same
                // message.
                int pendingIntentId = (int) TimeUtils.currentTimestamp();
                PendingIntent intentSent =
                        PendingIntent.getBroadcast(context, pendingIntentId, sentIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                PendingIntent intentDeliver =
                        PendingIntent.getBroadcast(context, pendingIntentId, deliverIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                sentIntentList.add(intentSent);
                deliverIntentList.add(intentDeliver);
            }

            // If the platform throws, the first sent intent is fired by hand with
            // RESULT_ERROR_GENERIC_FAILURE, so the receiver still gets a failure result for this
            // message_id.
            try {
                smsManager.sendMultipartTextMessage(toPhoneNumber, null,
                        messageList, sentIntentList, deliverIntentList);
            } catch (Exception e) {
                try {
                    sentIntentList.get(0).send(SmsManager.RESULT_ERROR_GENERIC_FAILURE);
                } catch (PendingIntent.CanceledException ignored) {
                }
            }

        } else {

            // Reached when divideMessage yields null or no parts. Unlike the multipart path,
            // exceptions from sendTextMessage are not caught here and reach the caller.
            int pendingIntentId = (int) TimeUtils.currentTimestamp();
            PendingIntent intentSent =
                    PendingIntent.getBroadcast(context, pendingIntentId, sentIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent intentDeliver =
                    PendingIntent.getBroadcast(context, pendingIntentId, deliverIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            smsManager.sendTextMessage(toPhoneNumber, null, smsMessage,
                    intentSent, intentDeliver);
        }
    }

    /**
     * Inserts a row with address, body, date_sent set to the current wall-clock time, and an
     * unread flag into the provider table that smsUri names. It returns the new row's URI, or null
     * if the provider rejects the insert.
     */
    public static Uri insertSms(String address, String message, Context currentActivity, Uri smsUri) {
        ContentValues values = new ContentValues();
        values.put("address", address);
        values.put("body", message);
        values.put("date_sent", System.currentTimeMillis());
        values.put("read", 0); // 0 for we have not read sms and 1 for we have already read sms
        Uri attachmentUri = currentActivity.getContentResolver().insert(smsUri, values);
        return attachmentUri;
    }

    /**
     * Returns the _ID of the last contact row that matches the number, or -1 when none does. The
     * query is not wrapped in a try, so provider exceptions propagate.
     */
    public static int getContactIDFromNumber(String contactNumber, Context context) {
        contactNumber = Uri.encode(contactNumber);
        int phoneContactID = -1;
        Cursor contactLookupCursor = context.getContentResolver().query(
                Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, contactNumber),
                new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.PhoneLookup._ID, ContactsContract.PhoneLookup.PHOTO_THUMBNAIL_URI}, null, null, null);
        // Each pass overwrites phoneContactID, so with several matching contacts the last row
        // wins.
        while (contactLookupCursor.moveToNext()) {
            phoneContactID = contactLookupCursor.getInt(contactLookupCursor.getColumnIndexOrThrow(ContactsContract.PhoneLookup._ID));
        }
        contactLookupCursor.close();
        return phoneContactID;
    }

    public static String extractMessageId(Uri attachmentUri) {
        Pattern compile = Pattern.compile("^content.+?/(\\d+)$", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
        Matcher matcher = compile.matcher(attachmentUri.toString());
        if (matcher.find()) {
            return matcher.group(1);
        }
        return null;
    }

    /**
     * Builds the "moved to" message for the given category's tab. A null category or any category
     * other than the three handled returns an empty string.
     */
    public static String getTabTitle(Context context, SmsCategory category) {
        String tabCategory = "";
        if (SmsCategory.PERSONAL == category) {
            tabCategory = context.getString(R.string.moved_to_tab, context.getString(R.string.personal_tab));
        } else if (SmsCategory.TRANSACTIONAL == category) {
            tabCategory = context.getString(R.string.moved_to_tab, context.getString(R.string.trans_tab));
        } else if (SmsCategory.PROMOTIONAL == category) {
            tabCategory = context.getString(R.string.moved_to_tab, context.getString(R.string.promo_tab));
        }
        return tabCategory;
    }

    /**
     * Builds shareable contact text from all phone rows of one contact: the formatted name once,
     * followed by one formatted line per number. It returns an empty string when the contact has
     * no phone rows and null when the query throws.
     */
    public static String getContactFromId(Context context, String contactId) {
        Cursor meekCursor;
        ContentResolver meekCR = context.getContentResolver();
        try {
            meekCursor = meekCR.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);
        } catch (Exception e) {
            meekCursor = null;
        }
        if (meekCursor == null) {
            return null;
        } else {
            StringBuilder names = new StringBuilder();
            StringBuilder numbers = new StringBuilder();
            while(meekCursor.moveToNext()) {
                // The name is taken only while the builder is still empty, so it comes from the
                // first row. Later rows add only their numbers.
                if(TextUtils.isEmpty(names)) {
                    String name = meekCursor.getString(meekCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    names.append(context.getString(R.string.share_contact_name_format, name));
                }
                String number = meekCursor.getString(meekCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                numbers.append(context.getString(R.string.share_contact_number_format, number));
            }
            if (!meekCursor.isClosed()) {
                meekCursor.close();
            }
            // The name comes first and the numbers follow in cursor order. Example: rows for "Ann"
            // with two numbers give the name format once, then both number formats.
            return names.append(numbers).toString();
        }
    }

}
