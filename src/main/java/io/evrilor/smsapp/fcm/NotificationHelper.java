package io.evrilor.smsapp.fcm;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;
import android.support.v4.util.Pair;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;

import io.evrilor.smsapp.NotificationData;
import io.evrilor.smsapp.R;
import io.evrilor.smsapp.database.dao.MessageDao.MessageCount;
import io.evrilor.smsapp.database.entity.Conversation;
import io.evrilor.smsapp.database.entity.MessageEntity;
import io.evrilor.smsapp.enums.SmsCategory;
import io.evrilor.smsapp.helper.MessageUtils;
import io.evrilor.smsapp.conversation.ConversationManager;
import io.evrilor.smsapp.helper.repository.service.SmsService;
import io.evrilor.smsapp.model.MessagePayload;
import io.evrilor.smsapp.receiver.NotificationActionReceiver;
import io.evrilor.smsapp.ui.home.view.MainActivity;
import io.evrilor.smsapp.utils.AppPreferences;
import io.evrilor.smsapp.utils.AppUtils;
import io.evrilor.smsapp.utils.SmsHelper;
import io.evrilor.smsapp.utils.TimeUtils;
import io.evrilor.soip.sdk.message.EvrilorTextMessage;

import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Builds and posts the app's message notification. The action choice and the extracted OTP live in
 * static fields shared across calls, and each call overwrites them before use.
 */
public class NotificationHelper {

    /**
     * From Android O, a created channel keeps its sound, light and vibration settings. Changing
     * these in createNotificationChannel only takes effect under a new id.
     */
    public static final String NOTIFICATION_CHANNEL_ID = "10001";
    public final static String NOTIFICATION_CHANNEL_NAME = "Messages";
    private static final String ACTION_MARK_AS_READ = "io.evrilor.smsapp.MARK_AS_READ";
    private static final String ACTION_ADD_TO_CONTACT = "io.evrilor.smsapp.ADD_TO_CONTACT";
    private static final String ACTION_REPLY = "io.evrilor.smsapp.REPLY";
    private static final String ACTION_DELETE = "io.evrilor.smsapp.DELETE";
    private static final String ACTION_COPY = "io.evrilor.smsapp.COPY";
    private static final String ACTION_MARK_AS_BLOCK = "io.evrilor.smsapp.MARK_AS_BLOCK";
    /**
     * Set by setupActionButtonText. An empty sActionSecond means no second button is added.
     */
    private static String sActionFirst = "", sActionSecond = "";
    private static int sActionIconFirst, actionIconSecond;
    private static String sActionTextFirst = "", sActionTextSecond = "";
    /**
     * Digits found by extractOtpNumber for the current message, or empty.
     */
    private static String sOtpNumber = "";

    /**
     * Only static members are used, so instantiation is blocked.
     */
    private NotificationHelper() {
        throw new IllegalStateException("Utility class");
    }

    /**
     * Summarises all unread messages in one notification, with up to two action buttons chosen
     * from the OTP and the conversation type.
     */
    public static void createNotification(MessagePayload messageDraft) {
        Context context = messageDraft.getContext();
        String phone = messageDraft.getPhone();
        String messageBody = messageDraft.getMessageBody();
        Bundle bundle = messageDraft.getData();
        MessageEntity messageEntity = messageDraft.getMessageEntity();
        String contactName = messageDraft.getContactName();
        Conversation conversation = messageDraft.getConversationEntity();
        if (!MessageUtils.canShowNotification(context, conversation)) {
            return;
        }
        MessageCount messageCount = ConversationManager.getInstance(SmsService.class).getTotalUnreadCount();
        // As many unread messages are fetched as the unread count reports.
        List<MessageEntity> messageEntities = ConversationManager.getInstance(SmsService.class).getTopUnreadMessages(messageCount.getMessageCount());
        // True when every unread message belongs to one conversation. This decides the extras
        // below and the buttons.
        boolean sameConversation = AppUtils.isFromSameConversation(messageEntities.toArray(new MessageEntity[]{}), context);

        // The millisecond clock cast to int may be negative. It is only used as the PendingIntent
        // request code and the "notification_id" extra, because the notification itself is posted
        // with id 0.
        int notificationId = (int) System.currentTimeMillis();
        String lastMessageId = null;
        if (messageEntity != null) {
            lastMessageId = messageEntity.getMessageId();
        }

        // Must run before setupActionButtonText, which reads sOtpNumber to choose the copy and
        // delete buttons.
        extractOtpNumber(messageBody);
        setupActionButtonText(context, sameConversation, messageEntities, contactName);
        if (sameConversation) {
            // Conversation extras are only added when all unread messages come from one
            // conversation.
            bundle.putString("mobile_number", phone);
            bundle.putString("contact_name", TextUtils.isEmpty(contactName) ? phone : contactName);
            bundle.putSerializable("conversationtype", conversation.getType());
            bundle.putString("last_message_id", lastMessageId);
        }

        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (bundle != null)
            intent.putExtras(bundle);
        // A time-based request code keeps content intents apart. If codes collide,
        // FLAG_UPDATE_CURRENT replaces the extras.
        PendingIntent contentIntent = PendingIntent.getActivity(context,
                (int) TimeUtils.currentTimestamp(), intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Both action intents are built even when the second button is not shown.
        PendingIntent actionPendingIntent = createActionFirstIntent(context, notificationId, lastMessageId, messageEntities, phone, contactName, conversation.getType());

        PendingIntent actionPendingIntentTwo = createActionSecondIntent(context, notificationId, lastMessageId, phone, contactName, conversation.getType());

        NotificationData notificationData = new NotificationData();
        notificationData.setContext(context);
        notificationData.setChannelId(NOTIFICATION_CHANNEL_ID);
        notificationData.setContactName(!TextUtils.isEmpty(contactName) ? contactName : phone);
        notificationData.setCountData(messageCount);
        // When an OTP was found, only its digits are used as the body text.
        notificationData.setMessageBody(!TextUtils.isEmpty(sOtpNumber) ? sOtpNumber : messageBody);
        notificationData.setMessageEntityList(messageEntities);

        NotificationCompat.Builder builder = createNotificationBuilder(notificationData);

        // The first action is always added. The second depends on sActionSecond.
        builder.addAction(sActionIconFirst, sActionTextFirst,
                actionPendingIntent);
        if (!TextUtils.isEmpty(sActionSecond)) {
            builder.addAction(actionIconSecond, sActionTextSecond,
                    actionPendingIntentTwo);
        }
        updateNotificationBuilder(context, conversation, builder, NOTIFICATION_CHANNEL_ID, notificationId, contentIntent);
    }

    /**
     * Broadcast for the second button. Its action is whatever setupActionButtonText chose.
     */
    private static PendingIntent createActionSecondIntent(Context context, int notificationId, String lastMessageId, String phone, String finalContactName, SmsCategory smsCategory) {
        Intent actionIntentTwo = new Intent(context, NotificationActionReceiver.class);
        actionIntentTwo.putExtra("notification_id", notificationId);
        actionIntentTwo.putExtra("message_id", lastMessageId);
        actionIntentTwo.setAction(sActionSecond);
        actionIntentTwo.putExtra("mobile_number", phone);
        actionIntentTwo.putExtra("conversationtype", smsCategory);
        actionIntentTwo.putExtra("contact_name", !TextUtils.isEmpty(finalContactName) ? finalContactName : phone);
        // Uses the same request code as the first action, but the action string differs, so the
        // two PendingIntents stay separate. FLAG_CANCEL_CURRENT drops any earlier matching one.
        return PendingIntent.getBroadcast(context, notificationId, actionIntentTwo,
                PendingIntent.FLAG_CANCEL_CURRENT);
    }

    private static PendingIntent createActionFirstIntent(Context context, int notificationId, String lastMessageId, List<MessageEntity> messageEntities, String phone, String finalContactName, SmsCategory smsCategory) {
        Intent actionIntent = new Intent(context, NotificationActionReceiver.class);
        actionIntent.putExtra("notification_id", notificationId);
        actionIntent.putExtra("message_id", lastMessageId);
        // Lets the receiver mark everything as read when more than one message is unread.
        actionIntent.putExtra("mark_all_as_read", messageEntities.size() > 1);
        actionIntent.putExtra("mobile_number", phone);
        // Empty when no OTP was found.
        actionIntent.putExtra("otp_number", sOtpNumber);
        actionIntent.putExtra("contact_name", !TextUtils.isEmpty(finalContactName) ? finalContactName : phone);
        actionIntent.putExtra("conversationtype", smsCategory);

        actionIntent.setAction(sActionFirst);
        return PendingIntent.getBroadcast(context, notificationId, actionIntent,
                PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * Picks action names, labels and icons. An OTP takes precedence over the conversation type.
     */
    private static void setupActionButtonText(Context context, boolean isSameConversion, List<MessageEntity> messageEntities, String finalContactName) {
        if (!TextUtils.isEmpty(sOtpNumber)) {
            sActionFirst = ACTION_COPY;
            sActionSecond = ACTION_DELETE;
            sActionTextFirst = context.getString(R.string.copy_otp);
            sActionTextSecond = context.getString(R.string.delete_message);
            sActionIconFirst = R.drawable.icn_copy_notification;
            actionIconSecond = R.drawable.icn_gray_delete;
        } else if (isSameConversion) {
            // The first unread message decides the category.
            MessageEntity messageEntity = messageEntities.get(0);
            // The content must be a EvrilorTextMessage. Any other type throws ClassCastException.
            SmsCategory smsCategory = MessageUtils.getConversationType(messageEntity.getMask(), ((EvrilorTextMessage) messageEntity.getContent()).getText());
            if (SmsCategory.PERSONAL == smsCategory) {
                if (TextUtils.isEmpty(finalContactName)) {
                    sActionFirst = ACTION_MARK_AS_READ;
                    sActionSecond = ACTION_ADD_TO_CONTACT;
                    sActionTextFirst = context.getString(R.string.mark_as_read);
                    sActionTextSecond = context.getString(R.string.add_to_contact);
                    sActionIconFirst = R.drawable.icn_mark_as_read;
                    actionIconSecond = R.drawable.icn_add_to_contact_notification;

                } else {
                    //In case of personal category, we show reply button if we have contact name
                    sActionFirst = ACTION_MARK_AS_READ;
                    sActionSecond = ACTION_REPLY;
                    sActionTextFirst = context.getString(R.string.mark_as_read);
                    sActionTextSecond = context.getString(R.string.reply);
                    sActionIconFirst = R.drawable.icn_mark_as_read;
                    actionIconSecond = R.drawable.icn_reply_notification;
                }

            } else if (SmsCategory.TRANSACTIONAL == smsCategory || SmsCategory.PROMOTIONAL == smsCategory || SmsCategory.OTP == smsCategory) {
                /* For promotional/transaction/OTP we will show "Mark as read" as well as "Block" button */
                sActionFirst = ACTION_MARK_AS_READ;
                sActionSecond = ACTION_MARK_AS_BLOCK;
                sActionTextFirst = context.getString(R.string.mark_as_read);
                sActionTextSecond = context.getString(R.string.block);
                sActionIconFirst = R.drawable.icn_mark_as_read;
                actionIconSecond = R.drawable.icn_mark_as_block;
            }
        } else {
            /*If multiple different conversations*/
            sActionFirst = ACTION_MARK_AS_READ;
            // An empty action stops createNotification from adding a second button.
            sActionSecond = "";
            sActionIconFirst = R.drawable.icn_mark_as_read;
            sActionTextFirst = context.getString(R.string.mark_as_read);
        }
    }

    /**
     * Resets sOtpNumber first, then keeps only the digits of the first match. Group 1 is null when
     * only the second alternative matches, so sOtpNumber can end up null. TextUtils.isEmpty treats
     * that like empty.
     */
    private static void extractOtpNumber(String messageBody) {
        sOtpNumber = "";
        if (messageBody != null) {
            String pattern = "((is|otp|password|key|code|CODE|KEY|OTP|PASSWORD).[0-9]{4,8}.(is|otp|password|key|code|CODE|KEY|OTP|PASSWORD)?)|(^[0-9]{4,8}.(is|otp|password|key|code|CODE|KEY|OTP|PASSWORD))";
            Matcher matches = Pattern.compile(pattern, Pattern.DOTALL | Pattern.CASE_INSENSITIVE).matcher(messageBody);

            if (matches.find()) {
                if (matches.groupCount() >= 1) {
                    sOtpNumber = matches.group(1);
                    if (sOtpNumber != null) {
                        // Each run of non-digits becomes one space, then the ends are trimmed.
                        // Example: "Your OTP is 123456" matches "is 123456", which gives "123456".
                        sOtpNumber = sOtpNumber.replaceAll("[^0-9]+", " ").trim();
                    }
                }
            }
        }
    }

    private static void updateNotificationBuilder(Context context, Conversation conversation, NotificationCompat.Builder builder, String channelId, int notificationId, PendingIntent contentIntent) {
        builder.setContentIntent(contentIntent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setVisibility(Notification.VISIBILITY_PUBLIC);
        }
        builder.setPriority(Notification.PRIORITY_MAX);
        // From Lollipop on, the notification_icon bitmap is also passed. The status bar drawable
        // is passed on both branches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.notification_icon));
            builder.setSmallIcon(R.drawable.icn_notification_status_bar);
        } else {
            builder.setSmallIcon(R.drawable.icn_notification_status_bar);
        }
        createNotificationManager(context, channelId, notificationId, builder);
    }

    /**
     * One unread message shows the contact and the full body. Several show an inbox list of at
     * most five lines. An empty list adds no text at all.
     */
    private static NotificationCompat.Builder createNotificationBuilder(NotificationData notificationData) {
        Context context = notificationData.getContext();
        String channelId = notificationData.getChannelId();
        String finalContactName = notificationData.getContactName();
        String messageBody = notificationData.getMessageBody();
        List<MessageEntity> messageEntities = notificationData.getMessageEntityList();
        MessageCount messageCount = notificationData.getCountData();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder.setSmallIcon(R.drawable.icn_notification_status_bar);
        if (messageEntities.size() == 1) {
            builder.setContentTitle((CharSequence) finalContactName);
            builder.setContentText(messageBody);
            builder.setStyle(new NotificationCompat.BigTextStyle()
                    .bigText(messageBody));
        } else if (messageEntities.size() > 1) {
            StringBuilder allMessageSummary = new StringBuilder();
            NotificationCompat.InboxStyle inboxStyle =
                    new NotificationCompat.InboxStyle();

            int i = 0;
            // The loop breaks after index 4, so at most five lines are added.
            for (; i < messageEntities.size(); i++) {
                MessageEntity entity = messageEntities.get(i);
                String addressToDisplay1 = entity.getMask();

                Pair<String, String> contactDetails
                        = SmsHelper.getContactUserDetail(context, entity.getMask());
                // When no contact is found, the mask is shown instead.
                if (contactDetails != null) {
                    addressToDisplay1 = contactDetails.first;
                }
                EvrilorTextMessage textMessage = (EvrilorTextMessage) entity.getContent();
                SpannableString value1 = createNotificationLine(addressToDisplay1, textMessage.getText(), entity.getMask());
                inboxStyle.addLine(value1);
                //Use the first line as the collapsed content text
                if (i == 0)
                    allMessageSummary.append(createNotificationLine(addressToDisplay1, textMessage.getText(), entity.getMask()));
                else if (i == 4)
                    break;
            }
            //Hardcoded 5 because we are showing only 5 entries in the notification
            int moreMessages = messageCount.getMessageCount() - 5;
            // Example: 8 unread gives a "3 more" line. With 5 or fewer unread, no line is added.
            if (moreMessages > 0) {
                inboxStyle.setSummaryText(context.getResources().getQuantityString(R.plurals.more_messages, moreMessages, moreMessages));
            }
            inboxStyle.setBigContentTitle(context.getString(R.string.app_name));

            builder.setStyle(inboxStyle);
            // The plural text uses the list size, not the unread count.
            builder.setContentTitle((CharSequence) context.getResources().getQuantityString(R.plurals.messages, messageEntities.size(), messageEntities.size()));
            builder.setContentText(allMessageSummary);
        }

        builder.setAutoCancel(true);
        return builder;
    }

    private static void createNotificationManager(Context context, String channelId, int notificationId, NotificationCompat.Builder builder) {
        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The channel is created again on every post from O. An existing id keeps its original
        // sound, light and vibration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(context, notificationManager);
        }
        // Sound, light and vibration reach the builder only below O. From O they come from the
        // channel.
        applyNotificationSetting(context, builder);
        // Every post uses id 0, so a new notification replaces the previous one.
        notificationManager.notify(0, builder.build());
    }

    private static void applyNotificationSetting(Context context, NotificationCompat.Builder builder) {
        AppPreferences appPreferences = AppPreferences.getInstance(context);
        Uri notificationSound;
        // An empty preference falls back to the system default notification tone.
        if (TextUtils.isEmpty(appPreferences.getNotificationTone())) {
            notificationSound = RingtoneManager.getActualDefaultRingtoneUri(context,
                    RingtoneManager.TYPE_NOTIFICATION);
        } else {
            notificationSound = Uri.parse(appPreferences.getNotificationTone());
        }

        // Uri.EMPTY falls back to the bundled excuse_me tone.
        if (Uri.EMPTY.equals(notificationSound)) {
            notificationSound = Uri.parse("android.resource://"
                    + context.getPackageName() + "/" + R.raw.excuse_me);
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            builder.setSound(notificationSound, AudioManager.STREAM_SYSTEM);

            if (appPreferences.isNotificationLightEnabled()) {
                builder.setLights(
                        Color.rgb(255, 0, 0), 1000, 1000);
            }
            if (appPreferences.isVibrationEnabled()) {
                // Same pattern as the channel uses from O.
                long[] pattern = {100, 200, 300, 400, 500, 400, 300, 200, 400};
                builder.setVibrate(pattern);
            }
        }
    }

    /**
     * Reads the light, vibration and tone preferences at creation. Later preference changes do not
     * reach a channel that already exists.
     */
    @NonNull
    @TargetApi(Build.VERSION_CODES.O)
    public static NotificationChannel createNotificationChannel(Context context, NotificationManager notificationManager) {
        AppPreferences appPreferences = AppPreferences.getInstance(context);
        Uri notificationSound;
        if (TextUtils.isEmpty(appPreferences.getNotificationTone())) {
            notificationSound = RingtoneManager.getActualDefaultRingtoneUri(context,
                    RingtoneManager.TYPE_NOTIFICATION);
        } else {
            notificationSound = Uri.parse(appPreferences.getNotificationTone());
        }

        if (Uri.EMPTY.equals(notificationSound)) {
            notificationSound = Uri.parse("android.resource://"
                    + context.getPackageName() + "/" + R.raw.excuse_me
            );
        }
        int importance = NotificationManager.IMPORTANCE_HIGH;

        NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                NOTIFICATION_CHANNEL_NAME, importance);

        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE).build();

        notificationChannel.enableLights(appPreferences.isNotificationLightEnabled());
        notificationChannel.setLightColor(Color.rgb(255, 0, 0));
        // Android reads this as alternating wait and vibrate times in ms, starting with a 100 ms
        // wait. The total is 2800 ms.
        long[] pattern = {100, 200, 300, 400, 500, 400, 300, 200, 400};
        notificationChannel.setVibrationPattern(pattern);
        // After the pattern, which switches vibration on by itself.
        notificationChannel.enableVibration(appPreferences.isVibrationEnabled());
        notificationChannel.setSound(notificationSound, audioAttributes);
        notificationManager.createNotificationChannel(notificationChannel);
        return notificationChannel;
    }

    /**
     * Formats "name : body" with the name in bold, falling back to the mask when the name is
     * empty. Example: "Bank : Hi" makes characters 0 to 3 bold.
     */
    private static SpannableString createNotificationLine(String contactName, String messageBody, String mask) {
        if (TextUtils.isEmpty(contactName)) {
            contactName = mask;
        }
        StyleSpan bss = new StyleSpan(android.graphics.Typeface.BOLD);
        SpannableString value;
        if (contactName != null && contactName.length() > 0) {
            value = new SpannableString(String.format(Locale.getDefault(), "%s : %s", contactName, messageBody));
            value.setSpan(bss, 0, contactName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // With no name and no mask there is no bold part. A null name prints as "null".
            value = new SpannableString(String.format(Locale.getDefault(), "%s : %s", contactName, messageBody));
        }
        return value;
    }


}
