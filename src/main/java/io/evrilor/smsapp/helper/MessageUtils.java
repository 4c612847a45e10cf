/*
 * Static helpers for the messaging layer. They turn raw SMS addresses into display masks and
 * country-code parts with libphonenumber, classify text into an SmsCategory, build fresh
 * MessageEntity and Conversation rows, and launch share, clipboard and contacts intents. For
 * sending, getMessageId first registers the outgoing message with DataMessageHandler when the
 * network is up, or with SmsService otherwise. trySendingDataMessage then asks the data service
 * about the recipient, sends over data on success and falls back to SmsService on any failure.
 * syncContactDatabase runs on an AsyncTask, passes contacts changed or deleted since the stored
 * sync time to SmsService through updateContact, then records the current time.
 */
package io.evrilor.smsapp.helper;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Patterns;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import io.evrilor.InitializationException;
import io.evrilor.MessageClassifier;
import io.evrilor.crypto.app.Utils;
import io.evrilor.crypto.common.message.EvrilorMessage;
import io.evrilor.smsapp.R;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.database.AppDatabase;
import io.evrilor.smsapp.database.entity.Conversation;
import io.evrilor.smsapp.database.entity.MessageEntity;
import io.evrilor.smsapp.database.entity.PhoneNumber;
import io.evrilor.smsapp.enums.MessageDirection;
import io.evrilor.smsapp.enums.MessageStatus;
import io.evrilor.smsapp.enums.NetworkType;
import io.evrilor.smsapp.enums.SenderType;
import io.evrilor.smsapp.enums.SmsCategory;
import io.evrilor.smsapp.errors.AppException;
import io.evrilor.smsapp.conversation.ConversationManager;
import io.evrilor.smsapp.helper.repository.service.DataMessageHandler;
import io.evrilor.smsapp.helper.repository.service.SmsService;
import io.evrilor.smsapp.networking.response.PhoneNumberDetails;
import io.evrilor.smsapp.ui.base.view.BaseConversationFragment;
import io.evrilor.smsapp.utils.AppPreferences;
import io.evrilor.smsapp.utils.AppUtils;
import io.evrilor.smsapp.utils.Logger;
import io.evrilor.smsapp.utils.NetworkUtils;
import io.evrilor.smsapp.utils.TimeUtils;
import io.evrilor.soip.sdk.message.EvrilorTextMessage;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public final class MessageUtils {

    /**
     * If an 8-character sender, uppercased whole, equals an entry here, getMaskFromPhoneNumber
     * returns it unchanged instead of removing its first two letters.
     */
    private static List<String> operatorSpecialStore = new ArrayList<String>() {
        {
            add("VODAFONE");
            add("ETISALAT");
        }
    };

    public static String getMaskFromPhoneNumber(String phoneNumber) {
        // Overload that uses MainApplication.getContext() for the SIM region lookup.
        return getMaskFromPhoneNumber(phoneNumber, MainApplication.getContext());
    }

    /**
     * Extracts phone number mask from the given SMS address
     *
     * @param phoneNumber the input phone number
     * @return the mask <B>(null in case of null input)</B>
     */
    public static String getMaskFromPhoneNumber(String phoneNumber, Context context) {
        if (phoneNumber == null) {
            return null;
        }
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();

        Phonenumber.PhoneNumber number = null;
        try {
            // Only strings of digits, spaces and '+' are parsed. Alphanumeric sender ids skip
            // libphonenumber and leave number null, so they fall through to the prefix rules
            // below. The default region comes from the SIM, so national numbers without '+' can
            // still be resolved.
            if (AppUtils.isPatternValid("^[0-9 +]+$", phoneNumber))
                number = phoneUtil.parse(phoneNumber, getDefaultCountryRegion(context));
        } catch (NumberParseException e) {
            Logger.printStackTrace(e);
        }
        // Only mobile or fixed-line-or-mobile numbers are rewritten in international format; other
        // parsed numbers, such as landlines, continue to the sender-id rules.
        if (number != null && (phoneUtil.getNumberType(number) == PhoneNumberUtil.PhoneNumberType.MOBILE ||
                phoneUtil.getNumberType(number) == PhoneNumberUtil.PhoneNumberType.FIXED_LINE_OR_MOBILE)) {
            return phoneUtil.format(number, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
        }

        // Handles sender ids of the form 'XX-NAME' by dropping the two-character prefix and the
        // dash. Example: 'AB-XYZBNK' has length 9 and '-' at index 2, giving 'XYZBNK', which has
        // no digits and is returned uppercased. A remainder with digits, like '12345' from
        // 'AB-12345', is returned as is.
        if (phoneNumber.length() > 5 && phoneNumber.charAt(2) == '-') {
            String newPhoneNumber = phoneNumber.substring(3, phoneNumber.length());
            return isAllChars(newPhoneNumber) ? capitalize(newPhoneNumber) : newPhoneNumber;
        }

        // Eight-character ids that start with two letters lose those letters unless the whole id
        // is listed in operatorSpecialStore. Example: 'VMABCDEF' becomes 'ABCDEF'. Only the id is
        // uppercased for the lookup, so list entries must be stored in upper case to match.
        if (phoneNumber.length() == 8 && Character.isLetter(phoneNumber.charAt(0)) &&
                Character.isLetter(phoneNumber.charAt(1)) &&
                        operatorSpecialStore.indexOf(phoneNumber.toUpperCase()) == -1) {
            String newPhoneNumber = phoneNumber.substring(2);
            return isAllChars(newPhoneNumber) ? capitalize(newPhoneNumber) : newPhoneNumber;
        }

        // Anything else, such as short codes or numbers that failed to parse, is returned exactly
        // as received.
        return phoneNumber;
    }

    /***
     * Gets region code from the sim. Default is <b>IN</b>
     * @param context the ctx object
     * @return the region code.
     */
    private static String getDefaultCountryRegion(Context context) {
        // Kept as the result when the telephony lookup throws; on success the SIM's ISO code
        // replaces it.
        String isoCode = "IN";
        try {
            isoCode = ((TelephonyManager) context.getSystemService(
                    Context.TELEPHONY_SERVICE)).getSimCountryIso();
        } catch (Exception ignored) {
        }
        // Uppercased because libphonenumber expects upper-case region codes, while
        // getSimCountryIso reports lower case.
        return isoCode.toUpperCase();
    }

    /**
     * Extracts the phone number parts (country code and phone number) from the given phone number
     *
     * @param phoneNumber the input phone number
     * @return the array of phone number parts (0- countryCode, 1- phoneNumber) or <B>null</B>
     * in case of null input or not a mobile number
     */
    public static String[] getPhoneNumberInfo(String phoneNumber) {
        // Overload that uses MainApplication.getContext().
        return getPhoneNumberInfo(phoneNumber, MainApplication.getContext());
    }

    public static String[] getPhoneNumberInfo(String phoneNumber, Context context) {
        long[] numberParts = getPhoneNumberParts(phoneNumber, context);
        if (numberParts == null) {
            return null;
        }
        // The country code goes through String.valueOf before MessageFormat, so it is not
        // formatted with grouping separators. Example: parts {91, 9876543210} give {"+91",
        // "9876543210"}.
        return new String[]{MessageFormat.format("+{0}",
                String.valueOf(numberParts[0])), String.valueOf(numberParts[1])};
    }

    /**
     * Extracts the phone number parts (country code and phone number) from the given phone number
     *
     * @param phoneNumber the input phone number
     * @return the array of phone number parts (0- countryCode, 1- phoneNumber) or <B>null</B>
     * in case of null input or not a mobile number
     */
    public static long[] getPhoneNumberParts(String phoneNumber) {
        return getPhoneNumberParts(phoneNumber, MainApplication.getContext());
    }

    public static long[] getPhoneNumberParts(String phoneNumber, Context context) {
        if (phoneNumber == null) {
            return null;
        }

        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        Phonenumber.PhoneNumber number = null;
        try {
            // Always parsed with region IN, not the SIM region used by getMaskFromPhoneNumber. A
            // number without '+' is read in that region; parse failures are logged and end in
            // null.
            number = phoneUtil.parse(phoneNumber, "IN");
        } catch (NumberParseException e) {
            Logger.printStackTrace(e);
        }
        if (number != null) {
            PhoneNumberUtil.PhoneNumberType numberType = phoneUtil.getNumberType(number);
            // Non-mobile types return null just like unparsable input, so callers get null in both
            // cases.
            if (numberType == PhoneNumberUtil.PhoneNumberType.MOBILE ||
                    numberType == PhoneNumberUtil.PhoneNumberType.FIXED_LINE_OR_MOBILE) {
                return new long[]{number.getCountryCode(), number.getNationalNumber()};
            }
        }
        return null;
    }

    public static String generateMessageId() {
        // Random type-4 UUID string; getNewMessage uses it when no id is supplied.
        return UUID.randomUUID().toString();
    }

    public static String getMaskFromPhoneNumbers(List<String> participants, Context context) throws AppException {
        // A null context falls back to the application context.
        if (context == null) {
            context = MainApplication.getContext();
        }
        // Participants are wrapped as PhoneNumber and sorted, so the order of the input list does
        // not change the resulting mask.
        List<PhoneNumber> numbers = new ArrayList<>(participants.size());
        for (String participant : participants) {
            numbers.add(new PhoneNumber(participant));
        }
        Collections.sort(numbers);

        StringBuilder participantStr = new StringBuilder();
        // National numbers are joined with no separator, and a single ',' is appended only after
        // the last one; the iterator's hasNext detects that last element.
        for (Iterator<PhoneNumber> iterator = numbers.iterator(); iterator.hasNext(); ) {
            PhoneNumber destination = iterator.next();
            participantStr.append(destination.getNationalNumber());
            if (!iterator.hasNext()) {
                participantStr.append(",");
            }
        }

        byte[] key = new byte[0];
        try {
            // The mask is the Base64 text of a SHA-256 digest of that string, giving a
            // fixed-length id for the participant set. The bytes come from the platform default
            // charset.
            key = Utils.sha256(participantStr.toString().getBytes());
        } catch (NoSuchAlgorithmException e) {
            AppUtils.logToFile(MainApplication.getContext(), "Exception while getMaskFromPhoneNumbers.." + e.getMessage());
            Logger.printStackTrace(e);
        }
        return Utils.base64Encode(key).trim();
    }

    public static SmsCategory getConversationType( final String destination, final String text) {
        // Overload that passes the application context.
        return getConversationType(destination, text, MainApplication.getContext());
    }

    /**
     * Maps the classifier's result: 0 -> TRANSACTIONAL, 1 (its one-time-code model) -> OTP,
     * 2 (order) and 3 (card) -> TRANSACTIONAL, anything else -> PERSONAL. I/O or initialization
     * errors are logged and also give PERSONAL. A new classifier is created on every call.
     */
    public static SmsCategory getConversationType(final String destination, final String text, Context context) {
        MessageClassifier messageClassifier = new MessageClassifier();
        try {
            int messageType = messageClassifier.classify(destination, text);
            switch (messageType) {
                case 0:
                    return SmsCategory.TRANSACTIONAL;
                case 1:
                    return SmsCategory.OTP;
                case 2:
                    return SmsCategory.TRANSACTIONAL;
                case 3:
                    return SmsCategory.TRANSACTIONAL;
                default:
                    return SmsCategory.PERSONAL;
            }
        } catch (IOException | InitializationException e) {
            Logger.printStackTrace(e);
        }

        return SmsCategory.PERSONAL;
    }

    public static void showContactDetail(Context context, String contactPhoneNumber, int contactId) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The contact URI is built from contactId alone. The read grant lets the contacts app open
        // it, and the extra asks that app to close after a save.
        Uri uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, String.valueOf(contactId));
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("finishActivityOnSaveCompleted", true);
        intent.setData(uri);
        context.startActivity(intent);
    }

    public static String verifyCountryCode(String phoneNumber) {
        // Adds '+' only when it is missing, for example '919876543210' becomes '+919876543210';
        // nothing else is checked. phoneNumber must not be null.
        if (!phoneNumber.startsWith("+")) {
            phoneNumber = String.format("+%s", phoneNumber);
        }
        return phoneNumber;
    }


    public static void shareMessage(Context context, String text) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        sendIntent.setType("text/plain");

        Intent shareIntent = Intent.createChooser(sendIntent, context.getResources().getText(R.string.share_via));

        // Checks the plain send intent rather than the chooser; when no app handles text/plain
        // sends, nothing starts and no error is raised.
        if (sendIntent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(shareIntent);
        }
    }

    public static void copyToClipBoard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(context.getString(R.string.copy_to_clip_board), text);

        // getSystemService may return null, and the copy is then skipped without notice.
        if(clipboard != null)
            clipboard.setPrimaryClip(clip);
    }

    public static void addNewContact(Context context, String destination, BaseConversationFragment conversationInfoFragment, boolean edit) {
        Intent intent;
        // With edit, the user gets insert-or-edit over existing contacts; otherwise a new raw
        // contact is created directly. Both carry destination as a mobile phone number.
        if (edit) {
            intent = new Intent(Intent.ACTION_INSERT_OR_EDIT);
            intent.setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE);
        } else {
            intent = new Intent(Intent.ACTION_INSERT);
            intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
        }
            intent.putExtra(ContactsContract.Intents.Insert.EMAIL_TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK)
                    .putExtra(ContactsContract.Intents.Insert.PHONE, destination)
                    .putExtra(ContactsContract.Intents.Insert.PHONE_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
                    .putExtra("finishActivityOnSaveCompleted", true);
        // The result goes to the fragment first, then to an activity context, both under request
        // code 5001 so onActivityResult can match it. A non-activity context cannot receive a
        // result and needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (conversationInfoFragment != null) {
            conversationInfoFragment.startActivityForResult(intent, 5001);
        } else if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).startActivityForResult(intent, 5001);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    public static MessageEntity getNewMessage(String messageId, String mask, MessageDirection direction, EvrilorMessage content,
                                              String channel, long messageTimestamp, String slot, MessageStatus status, int incomingSimId, NetworkType networkType, long creationtime) {
        MessageEntity messageEntity = new MessageEntity();
        // A null or empty messageId gets a fresh UUID from generateMessageId.
        messageEntity.setMessageId((messageId == null || messageId.isEmpty()) ? generateMessageId() : messageId);
        messageEntity.setMask(mask);
        messageEntity.setDirection(direction);
        messageEntity.setContent(content);
        // The networkType argument is stored as the entity's channel and the channel argument as
        // its destination; slot goes into the carrier name.
        messageEntity.setChannel(networkType);
        messageEntity.setDestination(channel);
        // Only outgoing messages get a sent time and only incoming ones a delivered time, both set
        // to now; the other stays at -1, the unset marker used across these fields.
        messageEntity.setSentTimestamp(direction == MessageDirection.OUTGOING ? TimeUtils.currentTimestamp() : -1);
        // Non-positive timestamps become -1 (0 gives -1), while a non-positive creationtime below
        // is replaced by the current time instead.
        messageEntity.setMessageTimestamp(messageTimestamp <= 0 ? -1 : messageTimestamp);
        messageEntity.setDeliveredTimestamp(direction == MessageDirection.INCOMING ? TimeUtils.currentTimestamp() : -1);
        messageEntity.setReadTimestamp(-1);
        messageEntity.setReadAcknowledged(false);
        messageEntity.setMetadata(null);
        messageEntity.setSearch(null);
        messageEntity.setCarierName(slot);
        messageEntity.setMessageStatus(status);
        messageEntity.setIncomingSIMID(incomingSimId);
        messageEntity.setCreationTime(creationtime <= 0 ? TimeUtils.currentTimestamp() : creationtime);
        return messageEntity;
    }

    public static Conversation getNewConversationForDraft(String mask, String address, NetworkType channel, String display) {
        // Delegates to getNewConversation without changes.
        return getNewConversation(mask, address, channel, display);
    }

    public static Conversation getNewConversation(String mask, String address, NetworkType channel, String display) {
        Conversation conversation = new Conversation();
        // The classifier gets address as sender and display as text. display is not stored; the
        // conversation's display field is set to the mask.
        SmsCategory category = getConversationType(address, display);
        SmsCategory subType = null;
        // OTP and COUPON are stored as sub-types under a broader type: OTP goes under
        // TRANSACTIONAL and COUPON under PROMOTIONAL. Every other category keeps a null sub-type.
        if(category == SmsCategory.OTP) {
            subType = SmsCategory.OTP;
            category = SmsCategory.TRANSACTIONAL;
        } else if (category == SmsCategory.COUPON) {
            subType = SmsCategory.COUPON;
            category = SmsCategory.PROMOTIONAL;
        }
        conversation.setMask(mask);
        conversation.setChannels(Collections.singletonList(channel));
        conversation.setIpPublicKey(null);
        conversation.setIpLastSyncedTimestamp(-1);
        conversation.setDisplay(mask);
        conversation.setImage(null);
        conversation.setPbLastSyncedTimestamp(-1);
        // Type and original type start out equal, and typeSetBy is APP for every conversation
        // built here.
        conversation.setType(category);
        conversation.setOriginalConversationType(category);
        conversation.setConversationSubType(subType);
        conversation.setTypeSetBy(SenderType.APP);
        conversation.setSubType(null);
        conversation.setDraftMessage(null);
        conversation.setLastMessageId(null);
        conversation.setLastMessageData(null);
        conversation.setLastMessageTimestamp(-1);
        conversation.setNoOfUnreadMessages(0);
        conversation.setSendNotifications(true);
        conversation.setNotificationsSound(true);
        conversation.setNotificationsLight(true);
        conversation.setNotificationsPopup(true);
        conversation.setDraftCreationTime(-1);
        // The original phone number stays unset when address is null or empty.
        if (!TextUtils.isEmpty(address)) {
            conversation.setOriginalPhoneNumber(address);
        }
        return conversation;
    }

    public static Conversation updateConversation(Conversation conversation, MessageEntity messageEntity) {
        conversation.setLastMessageId(messageEntity.getMessageId());
        conversation.setLastMessageData(messageEntity);
        // While a draft exists, the conversation's timestamp follows the draft creation time
        // rather than the new message; last message id and data are updated either way. The same
        // object is changed and returned.
        if (TextUtils.isEmpty(conversation.getDraftMessage())) {
            conversation.setLastMessageTimestamp(messageEntity.getMessageTimestamp());
        } else {
            conversation.setLastMessageTimestamp(conversation.getDraftCreationTime());
        }
        return conversation;
    }

    public static Uri insertSms(String destination, String body, Context context, Uri mNewSmsUri) {
        // Create SMS row
        ContentValues sms = new ContentValues();
        // The row uses the SMS provider's column names. date is the current wall-clock time in
        // milliseconds and read 0 leaves the message unread. It is inserted at whatever URI the
        // caller passes, and the provider's result is returned.
        sms.put("address", destination);
        sms.put("body", body);
        sms.put("date", System.currentTimeMillis());
        sms.put("read", 0);
        ContentResolver contentResolver = context.getContentResolver();
        return contentResolver.insert(mNewSmsUri, sms);
    }

    private static boolean isAllChars(String newPhoneNumber) {
        // Returns true when no character is a digit; letters, spaces and symbols all pass.
        for (int i = 0; i < newPhoneNumber.length(); i++) {
            if (Character.isDigit(newPhoneNumber.charAt(i)))
                return false;
        }
        return true;
    }

    private static String capitalize(String newPhoneNumber) {
        // Uppercases the whole string, not just the first letter.
        return newPhoneNumber.toUpperCase();
    }

    public static void trySendingDataMessage(Context context, EvrilorMessage content,
                                             String destination, int simIndex, long creationTime, boolean userOriginatedMessage) {
        DataMessageHandler dataService = ConversationManager.getInstance(DataMessageHandler.class);
        SmsService smsService =  ConversationManager.getInstance(SmsService.class);
        // The message is registered and gets its id before any network call, through the data or
        // SMS service depending on connectivity. The same id is reused by whichever service
        // finally sends.
        String messageId = getMessageId(context, smsService, dataService, content, destination,
                userOriginatedMessage, creationTime, simIndex);
        // Queries the database on the calling thread and keeps only the first conversation for
        // destination, which may be null. The callback later updates this instance as it was
        // loaded here.
        List<Conversation> conversations = AppDatabase.getInstance(context).conversationDAO().get(destination);
        Conversation conversation = conversations.size() > 0 ? conversations.get(0) : null;
        final Conversation finalConversationEntity = conversation;
        // Data delivery is tried only when the lookup succeeds. Every other outcome, including an
        // exception from the data send, ends in an SMS send.
        dataService.fetchPhoneNumberDetails(simIndex, destination, new Callback<PhoneNumberDetails>() {
            @Override
            public void onResponse(Call<PhoneNumberDetails> call, Response<PhoneNumberDetails> response) {
                if (response.isSuccessful()) {
                    try {
                        dataService.sendMessage(messageId, destination, destination, content, simIndex);
                        if (finalConversationEntity != null) {
                            // After a data send succeeds, the conversation is marked data-capable
                            // with the current time, which canSendDataSMS treats as fresh for one
                            // minute.
                            finalConversationEntity.setDataSupported(true);
                            finalConversationEntity.setLastDataSyncTimestamp(System.currentTimeMillis());
                            AppDatabase.getInstance(context).conversationDAO().update(finalConversationEntity);
                        }
                        // Returning here skips the SMS fallback below.
                        return;
                    } catch (Exception e) {
                        try {
                            smsService.sendMessage(messageId, destination, destination, content, simIndex);
                        } catch (Exception e1) {
                            Logger.printStackTrace(e1);
                        }
                        return;
                    }
                }
                // Reached for responses outside the 2xx range; errors from the SMS send are only
                // logged.
                try {
                    smsService.sendMessage(messageId, destination, destination, content, simIndex);
                } catch (Exception e) {
                    Logger.printStackTrace(e);
                }
            }

            @Override
            public void onFailure(Call<PhoneNumberDetails> call, Throwable t) {
                // Network or conversion failure: fall back to SMS; errors there are only logged.
                try {
                    smsService.sendMessage(messageId, destination, destination, content, simIndex);
                } catch (Exception e) {
                    Logger.printStackTrace(e);
                }
            }
        });
    }

    private static String getMessageId(Context context, SmsService smsService, DataMessageHandler dataService, EvrilorMessage content, String destination, boolean userOriginatedMessage, long creationTime, int simIndex) {
        String messageId;

        // Network availability decides which service pre-registers the message.
        // userOriginatedMessage decides whether destination is passed as the first or the second
        // preSending argument, with the other one null. Content, SENDING status, SIM index and
        // creation time are passed through unchanged.
        if (NetworkUtils.isAvailable(context)) {
            //try dataService
            if (userOriginatedMessage) {
                messageId = dataService.preSending(null, destination, content, "", MessageStatus.SENDING, simIndex, "", creationTime);
            } else {
                messageId = dataService.preSending(destination, null, content, "", MessageStatus.SENDING, simIndex, "", creationTime);
            }
        } else {
            // try smsService()
            if (userOriginatedMessage) {
                messageId = smsService.preSending(null, destination, content, "", MessageStatus.SENDING, simIndex, "", creationTime);
            } else {
                messageId = smsService.preSending(destination, null, content, "", MessageStatus.SENDING, simIndex, "", creationTime);
            }
        }
        return messageId;
    }

    public static boolean isValidPhoneNumber(String number) {
        // Empty input is rejected first. The check runs on the mask, so an alphanumeric sender
        // like 'AB-XYZBNK', reduced to 'XYZBNK', fails Patterns.PHONE, while digit numbers in
        // international format can pass.
        return !TextUtils.isEmpty(number) && Patterns.PHONE.matcher(getMaskFromPhoneNumber(number)).matches();
    }

    public static void syncContactDatabase(final Context context) {
        // Runs on an AsyncTask so the content-provider queries stay off the calling thread.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {

                String LAST_SYNC_TIME = AppPreferences.getInstance(context).getContactLastSyncTime();
                String[] projection = new String[]{
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER,
                        ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                };
                // The stored sync time is pasted into the selection as a millisecond value;
                // contacts updated at or after it are read, sorted by name ignoring case.
                String selection = ContactsContract.Data.CONTACT_LAST_UPDATED_TIMESTAMP + ">=" + LAST_SYNC_TIME;

                String order = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " COLLATE NOCASE ASC";

                Cursor cursor = context.getContentResolver().query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, selection, null, order);

                // Deleted contacts are queried only when no updated phone rows came back. When
                // updates exist, deletions since the last sync are not processed in this run.
                if (cursor != null && cursor.getCount() > 0) {
                    updateContact(cursor, false);
                } else {
                    if (cursor != null) {
                        cursor.close();
                    }
                    String[] deletedProjection = null;
                    // Here the time is passed as a bound argument, and the comparison is strictly
                    // greater than.
                    String deletedSelection = ContactsContract.DeletedContacts.CONTACT_DELETED_TIMESTAMP + " > ?";
                    String[] deletedSelectionArgs = new String[]{
                            String.valueOf(LAST_SYNC_TIME)
                    };
                    String deletedSortOrder = null;
                    Cursor cur_deleted = context.getContentResolver()
                            .query(ContactsContract.DeletedContacts.CONTENT_URI, deletedProjection, deletedSelection, deletedSelectionArgs, deletedSortOrder);
                    if (cur_deleted != null && cur_deleted.getCount() > 0) {
                        updateContact(cur_deleted, true);
                    } else if (cur_deleted != null) {
                        cur_deleted.close();
                    }
                }
                // The sync time moves forward after either path, including when both queries
                // returned nothing or null.
                AppPreferences.getInstance(context).setContactLastSyncTime(String.valueOf(System.currentTimeMillis()));
                return null;
            }
        }.execute();
    }


    private static void updateContact(Cursor cursor, boolean isDeletedContact) {
        // Reads the cursor to the end and closes it; a null or already closed cursor is ignored.
        if (cursor != null && !cursor.isClosed()) {
            while (cursor.moveToNext()) {
                String name = null;
                String thumbnailUri = null;
                String phoneNumber = null;

                String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));

                if (!isDeletedContact) {
                    name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    thumbnailUri = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI));
                    phoneNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                } else {
                    // Rows for deleted contacts have no phone columns, so the number is looked up
                    // from the contact id and the thumbnail stays null.
                    phoneNumber = ConversationManager.getInstance(SmsService.class).getContactFromContactId(contactId);
                    // a deleted contact is shown by its number
                    name = phoneNumber;
                }
                // Each row is passed to SmsService one at a time.
                ConversationManager.getInstance(SmsService.class).updateDetailOfParticularContact(phoneNumber, contactId, name, thumbnailUri);

            }
            cursor.close();
        }
    }


    private static boolean canSendDataSMS(Conversation conversation) {
        // Data sending is allowed only if the conversation is data-capable and its last data sync
        // is under 60000 ms old. Example: a sync 30 s ago gives 30000 < 60000, which is true; 90 s
        // ago gives false.
        return conversation.isDataSupported() && (System.currentTimeMillis() - conversation.getLastDataSyncTimestamp()) < 60000L;
    }

    public static boolean canShowNotification(Context context, Conversation data) {
        // True only while the app is not active, for an existing conversation that is not BLOCKED,
        // with notifications enabled in preferences; a null MainApplication instance gives false.
        return (MainApplication.getInstance() != null && !MainApplication.getInstance().isAppActive() &&  data != null && data.getType() != SmsCategory.BLOCKED && AppPreferences.getInstance(context).isNotificationEnabled());
    }

    public static String getLastMessageInConversation(Conversation data) {
        String text = "";
        // Returns "" when there is no conversation, no last message or no text. Content that is
        // not a EvrilorTextMessage throws ClassCastException.
        if(data != null && data.getLastMessageData() != null) {
            text = ((EvrilorTextMessage) data.getLastMessageData().getContent()).getText() != null
                    ? ((EvrilorTextMessage) data.getLastMessageData().getContent()).getText() : "";
        }
        return text;
    }

    public static void sendSMS(List<MessageEntity> messageEntities, int simIndex, Context context) {
        SmsService smsService = ConversationManager.getInstance(SmsService.class);
        try {
            // Only the first entity in the list is sent, with its mask as both address arguments.
            // A null or empty list does nothing, and send errors are only logged.
            if(messageEntities != null && messageEntities.size() > 0) {
                MessageEntity messageEntity = messageEntities.get(0);
                smsService.sendMessage(getLocalMessageID(smsService, messageEntity, simIndex), messageEntity.getMask(), messageEntity.getMask(),
                        messageEntity.getContent(), simIndex);
            }

        } catch(Exception e) {
            Logger.printStackTrace(e);
        }
    }

    private static String getLocalMessageID(SmsService smsService, MessageEntity messageEntity, int simIndex) {
        // Pre-registers through SmsService with the mask as the first argument and -1 as creation
        // time.
        return smsService.preSending(messageEntity.getMask(), null, messageEntity.getContent(), "", MessageStatus.SENDING, simIndex, "", -1);
    }
}
