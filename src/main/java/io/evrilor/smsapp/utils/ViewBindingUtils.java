/*
 * Data-binding adapters that turn message, conversation and search-result data into text, images,
 * status icons, visibility and margins on list and detail views. Layout attributes select an
 * adapter by attribute name and parameter types, so several methods share a name and differ only
 * in the value type they accept. The methods keep no shared state; each call reads its arguments
 * and the view's context and writes to that one view. A few private and public helpers are shared:
 * getViaText builds the channel label for two adapters, setMessageWithStatus calls
 * setTextViewDrawableColor, which calls setCompoundDrawableToTextView, and isLargeText decides
 * whether a search snippet is cut.
 */
package io.evrilor.smsapp.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.databinding.BindingAdapter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.evrilor.crypto.common.message.EvrilorMessage;
import io.evrilor.crypto.common.message.MessageType;
import io.evrilor.smsapp.R;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.database.entity.Conversation;
import io.evrilor.smsapp.database.entity.MessageEntity;
import io.evrilor.smsapp.database.entity.SearchResult;
import io.evrilor.smsapp.enums.MessageDirection;
import io.evrilor.smsapp.enums.MessageStatus;
import io.evrilor.smsapp.enums.NetworkType;
import io.evrilor.smsapp.ui.base.glide.CommonUtils;
import io.evrilor.soip.sdk.message.EvrilorTextMessage;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Holds only static binding adapters, so the data-binding framework calls them without needing an
 * instance.
 */
public class ViewBindingUtils {

    /**
     * Public no-arg constructor; no fields exist, so an instance carries no state.
     */
    public ViewBindingUtils() {}

    /**
     * Both attributes must be set on the layout for this adapter to be chosen, because requireAll
     * is true.
     */
    @BindingAdapter(value = {"android:text", "app:messageCount"}, requireAll = true)
    public static void setText(TextView textView, String name, int msgCount) {
        String displayText = name;
        // A count of zero or below shows the bare name. Any positive count is formatted into the
        // message_count template together with the name.
        if(msgCount > 0){
            displayText = textView.getContext().getString(R.string.message_count, name, msgCount);
        }
        textView.setText(displayText);
    }

    /**
     * Receives an already decoded bitmap and renders it circle-cropped, with the personal icon as
     * the placeholder.
     */
    @BindingAdapter(value = {"app:setSenderContactImg"}, requireAll = true)
    public static void loadProfilePic(AppCompatImageView imageView,
                                      Bitmap bitmap) {
        CommonUtils.with(imageView.getContext())
                .load(bitmap)
                .circleCrop()
                .placeholder(R.drawable.icn_personal)
                .into(imageView);
    }

    /**
     * Needed because TextView.setText(int) treats an int as a string resource id. Converting to a
     * String first makes a count of 5 display as "5" rather than look up resource 5.
     */
    @BindingAdapter("android:text")
    public static void setText(AppCompatTextView appCompatTextView, int count) {
        appCompatTextView.setText(String.valueOf(count));
    }

    @BindingAdapter("android:src")
    public static void loadBackgroundTile(AppCompatImageView appCompatImageView, String name) {
        Bitmap bitmap;

        // A null or empty name leaves the view's current image unchanged, so a recycled view keeps
        // its old tile.
        if (name != null && !TextUtils.isEmpty(name)) {
            LetterTileProvider tileProvider = new LetterTileProvider(appCompatImageView.getContext());

            // The tile is square, with the dimension resource used for both width and height. The
            // name is passed both as the display name and as the key to the tile provider.
            int tileSize = appCompatImageView.getContext().getResources().getDimensionPixelSize(R.dimen.letter_tile_size);
            bitmap = tileProvider.getLetterTile(name, name, tileSize, tileSize);

            appCompatImageView.setImageBitmap(bitmap);
        }

    }

    /**
     * This is binding adapter used for setting top layout in Inbox adapter items
     * @param view view object.
     * @param topMargin topMargin to set to view (true: if top margin required).
     */
    @BindingAdapter(value = "bind:top_margin")
    public static void setTopMargin(View view, boolean topMargin) {
        // false adds a fixed 15dp top margin and true clears it to 0. The left, right and bottom
        // margins are always carried over unchanged.
        if (!topMargin) {
            // The cast requires the view's layout params to be MarginLayoutParams; any other
            // params type throws ClassCastException.
            ViewGroup.MarginLayoutParams params =
                    (ViewGroup.MarginLayoutParams) view.getLayoutParams();

            int leftMargin = params.leftMargin;
            int rightMargin = params.rightMargin;
            int bottomMargin = params.bottomMargin;
            /*
             to add the top margin only to the items other than the first items
             */
            int topMargin1 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    15, view.getContext().getResources().getDisplayMetrics());
            params.setMargins(leftMargin, topMargin1, rightMargin, bottomMargin);
            // Setting the params back on the view makes it request a new layout, so the new margin
            // actually takes effect.
            view.setLayoutParams(params);
        } else  {
            ViewGroup.MarginLayoutParams params =
                    (ViewGroup.MarginLayoutParams) view.getLayoutParams();

            int leftMargin = params.leftMargin;
            int rightMargin = params.rightMargin;
            int bottomMargin = params.bottomMargin;
            /*
             to add top margin to the first item in the inbox
             */
            int topMargin1 = 0;
            params.setMargins(leftMargin, topMargin1, rightMargin, bottomMargin);
            view.setLayoutParams(params);
        }
    }

    @BindingAdapter(value = "bind:message_text")
    public static void setMessageText(AppCompatTextView textView, EvrilorMessage message) {
        // Only TEXT messages are shown, and they are cast to EvrilorTextMessage to read the body.
        // Any other type, or a null message, leaves the view's previous text in place.
        if(message != null) {
            if (MessageType.TEXT == message.getType()) {
                textView.setText(((EvrilorTextMessage)message).getText());
            }
        }
    }

    @BindingAdapter(value = {"bind:message_search_text", "is_archived"}, requireAll = true)
    public static void setReplyMessageText(AppCompatTextView textView, EvrilorMessage message, String keyword, boolean isArchived) {
        if(message != null) {
            if (MessageType.TEXT == message.getType()) {
                // The body is read from the text message; non-text messages and null messages
                // leave the text untouched.
                String messageBody = ((EvrilorTextMessage)message).getText();
                if (TextUtils.isEmpty(keyword)) {
                    textView.setText(messageBody);
                } else {
                    // The match is found without regard to case, and only the first occurrence is
                    // used. For example, body "Hello World" with keyword "world" gives index 6.
                    // That index, together with the archived flag, is passed to AppUtils to build
                    // the highlighted span.
                    int index = messageBody.toLowerCase().indexOf(keyword.toLowerCase());
                    // When there is no match, indexOf returns -1 and the plain body is shown
                    // without highlighting.
                    if (index > -1) {
                        textView.setText(AppUtils.getSpannableMessageBody(keyword, messageBody, index, isArchived));
                    } else {
                        textView.setText(messageBody);
                    }
                }
            }
        }
    }

    @BindingAdapter("bind:received_time")
    public static void setMessageReceiveTime(AppCompatTextView textView, long receivedTime) {
        // 12-hour clock with an AM/PM marker, using the device's default locale and time zone. For
        // example, a receivedTime of 0 shows "12:00 AM" on a device set to UTC.
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.getDefault());
        Date date = new Date(receivedTime);
        String timeString = sdf.format(date.getTime());
        textView.setText(timeString);
    }

    @BindingAdapter(value = "bind:other_channel_text")
    public static void setDetailMessageChannel(AppCompatTextView textView, MessageEntity messageEntity) {
        // getViaText picks the carrier, SIM slot or data label, which is then inserted into the
        // channel_txt template.
        String cardNumber = getViaText(textView.getContext(), messageEntity);
        String channelName = textView.getContext().getResources().getString(R.string.channel_txt, cardNumber);
        textView.setText(channelName);
    }

    @BindingAdapter("bind:contactCardImage")
    public static void loadContactThumb(AppCompatImageView imageView, String contactUri) {
        // The default personal icon is decoded first, so it is what gets shown when the URI is
        // empty or reading it fails.
        Bitmap bitmap = BitmapFactory.decodeResource(imageView.getContext().getResources(), R.drawable.icn_personal);
        if (!TextUtils.isEmpty(contactUri)) {
            try {
                // The contact URI is read as an image through the content resolver. An IOException
                // keeps the default bitmap.
                bitmap = MediaStore.Images.Media.getBitmap(imageView.getContext().getContentResolver(), Uri.parse(contactUri));
            } catch (IOException e) {
                // The failure is written to the app's log file and its stack trace is printed. The
                // view still receives the default icon below.
                AppUtils.logToFile(MainApplication.getContext(), "Exception while loadContactThumb (DataBindingUtility).." + e.getMessage());
                LogUtils.printStackTrace(e);
            }
        }
        CommonUtils.with(imageView.getContext())
                .load(bitmap)
                .circleCrop()
                .placeholder(R.drawable.icn_personal)
                .into(imageView);
    }

    @BindingAdapter(value = {"bind:contactCardImage", "bind:contactCardName"}, requireAll = true)
    public static void loadContactPageThumbNail(AppCompatImageView imageView, String contactUri, String name) {
        Bitmap bitmap = BitmapFactory.decodeResource(imageView.getContext().getResources(), R.drawable.icn_personal);
        // The photo is tried only when a URI is present and READ_CONTACTS is granted. Otherwise a
        // letter tile from the name is drawn.
        if (contactUri != null && !TextUtils.isEmpty(contactUri) &&
                (ContextCompat.checkSelfPermission(imageView.getContext(),
                        Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED)) {
            try {
                bitmap = MediaStore.Images.Media.getBitmap(imageView.getContext().getContentResolver(), Uri.parse(contactUri));
                CommonUtils.with(imageView.getContext())
                        .load(bitmap)
                        .circleCrop()
                        .into(imageView);
            } catch (IOException e) {
                // On an IOException nothing is loaded, so the view keeps whatever image it had
                // before.
                LogUtils.printStackTrace(e);
            }
        } else {
            // When there is no photo route and the name is also null or empty, the view is left
            // unchanged.
            if (name != null && !TextUtils.isEmpty(name)) {
                LetterTileProvider tileProvider = new LetterTileProvider(imageView.getContext());

                int tileSize = imageView.getContext().getResources().getDimensionPixelSize(R.dimen.letter_tile_size);
                bitmap = tileProvider.getLetterTile(name, name, tileSize, tileSize);

                imageView.setImageBitmap(bitmap);
            }
        }
    }

    @BindingAdapter(value = {"bind:messageType", "bind:messageDirection"})
    public static void setMessageType(AppCompatTextView textView, String messageType, MessageDirection direction) {
        if(messageType != null){
            // Incoming messages use the "from" template. Outgoing messages and a null direction
            // both fall to the "to" template.
            if(direction == MessageDirection.INCOMING) {
                textView.setText(textView.getContext().getString(R.string.from,messageType));
            } else {
                textView.setText(textView.getContext().getString(R.string.to, messageType));
            }
        }
    }

    @BindingAdapter(value = {"bind:msg_sent_time"})
    public static void setMessageTimeStampSent(AppCompatTextView textView, MessageEntity messageEntity) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy, hh:mm a", Locale.getDefault());
        // Only outgoing messages show a sent time. Incoming messages hide the view, but their text
        // is still formatted from the message timestamp.
        if (messageEntity.getDirection() == MessageDirection.OUTGOING) {
            textView.setVisibility(View.VISIBLE);
            // FAILED and SENDING have no real send time, so they show the sent template filled
            // with the N/A string.
            if (messageEntity.getMessageStatus() != MessageStatus.FAILED && messageEntity.getMessageStatus() != MessageStatus.SENDING) {
                // A sentTimestamp of 0 means no send time was recorded, and the creation time is
                // used in its place. For example, sent 0 with created 1000 formats 1000.
                long sentTimeStampInMills = (messageEntity.getSentTimestamp() != 0 ? messageEntity.getSentTimestamp() : messageEntity.getCreationTime());
                Date date = new Date(sentTimeStampInMills);
                String sentMsgTimeStamp = sdf.format(date.getTime());
                textView.setText(textView.getContext().getString(R.string.sent, sentMsgTimeStamp));
            } else {
                textView.setText(textView.getContext().getString(R.string.sent, textView.getContext().getString(R.string.na_text)));
            }
        } else {
            textView.setVisibility(View.GONE);
            Date date = new Date(messageEntity.getMessageTimestamp());
            String sentMsgTimeStamp = sdf.format(date.getTime());
            textView.setText(textView.getContext().getString(R.string.sent, sentMsgTimeStamp));
        }
    }

    @BindingAdapter(value = {"bind:msg_created_time"})
    public static void setMessageCreationTimeStamp(AppCompatTextView textView, MessageEntity messageEntity) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy, hh:mm a", Locale.getDefault());
        // Creation time is shown only for outgoing messages; incoming ones hide the view.
        if (messageEntity.getDirection() == MessageDirection.OUTGOING) {
            textView.setVisibility(View.VISIBLE);
            long recordTimeStampInMills = -1;
            // Prefers the creation time, then the message timestamp. When both are 0 or negative
            // the value stays -1 and N/A is shown.
            if(messageEntity.getCreationTime() > 0) {
                recordTimeStampInMills = messageEntity.getCreationTime();
            } else if (messageEntity.getMessageTimestamp() > 0) {
                recordTimeStampInMills = messageEntity.getMessageTimestamp();
            }

            if(recordTimeStampInMills > 0) {
                Date date = new Date(recordTimeStampInMills);
                String receivedMsgTimeStamp = sdf.format(date.getTime());
                textView.setText(textView.getContext().getString(R.string.created, receivedMsgTimeStamp));
            } else {
                textView.setText(textView.getContext().getString(R.string.created, textView.getContext().getString(R.string.na_text)));
            }
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    @BindingAdapter(value = {"bind:msg_received_time"})
    public static void setMessageTimeStampReceived(AppCompatTextView textView, MessageEntity messageEntity) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy, hh:mm a", Locale.getDefault());
        // Outgoing messages that are not yet delivered show N/A. Delivered ones show the delivered
        // timestamp, or N/A when it is 0 or below.
        if (messageEntity.getDirection() == MessageDirection.OUTGOING && messageEntity.getMessageStatus() != MessageStatus.DELIVERED) {
            setNotApplicableText(textView);
        } else if (messageEntity.getDirection() == MessageDirection.OUTGOING && messageEntity.getMessageStatus() == MessageStatus.DELIVERED) {
            if (messageEntity.getDeliveredTimestamp() > 0) {
                Date date = new Date(messageEntity.getDeliveredTimestamp());
                String receivedMsgTimeStamp = sdf.format(date.getTime());
                textView.setText(textView.getContext().getString(R.string.delivered, receivedMsgTimeStamp));
            } else {
                setNotApplicableText(textView);
            }
        } else if (messageEntity.getDirection() == MessageDirection.INCOMING){
            if (messageEntity.getMessageTimestamp() > 0) {
                Date date = new Date(messageEntity.getMessageTimestamp());
                String receivedMsgTimeStamp = sdf.format(date.getTime());
                textView.setText(textView.getContext().getString(R.string.received, receivedMsgTimeStamp));
            } else {
                setNotApplicableText(textView);
            }
        } else {
            // Reached only for a direction other than the two checked, including null; the view is
            // hidden.
            textView.setVisibility(View.GONE);
        }
    }

    private static void setNotApplicableText(final AppCompatTextView textView) {
        // Always fills the delivered template with the N/A string, so this wording is used for
        // incoming rows as well as outgoing ones.
        textView.setText(textView.getContext().getString(R.string.delivered, textView.getContext().getString(R.string.na_text)));
    }

    @BindingAdapter(value = {"bind:message_text_sent_time","bind:time_stamp","bind:msg_text","bind:message_status", "bind:direction",
            "bind:messageEntity"})
    public static void setMessageWithStatus(AppCompatTextView hiddenView, long messageCreationTime,
                                            long sentTimeStamp, String messageString , MessageStatus status,
                                            MessageDirection direction, MessageEntity messageEntity) {
        // While sending, the view shows the sending text instead of a time, and its icon comes
        // from the entity's status.
        if(status != null && status == MessageStatus.SENDING){
            hiddenView.setText(hiddenView.getContext().getString(R.string.sending_text));
            setTextViewDrawableColor(hiddenView, messageEntity.getMessageStatus(), messageEntity.getChannel());
        } else {
            String sentTimeStampText = null;

            // The time is taken from sentTimeStamp only and shown in hh:mm a form.
            SimpleDateFormat sdf1 = new SimpleDateFormat("hh:mm a", Locale.getDefault());
            Date date = new Date(sentTimeStamp);
            sentTimeStampText = sdf1.format(date.getTime());

            // Show failed icon if message direction is out going and failed
            if (direction == MessageDirection.OUTGOING && status == MessageStatus.FAILED) {
                // SMS and data messages use different failed-marker drawables.
                if(NetworkType.SMS == messageEntity.getChannel()) {
                    Drawable receiveFailedDrawable = ContextCompat.getDrawable(hiddenView.getContext(), R.drawable.sending_failed_alert);
                    hiddenView.setCompoundDrawablesWithIntrinsicBounds(null, null, receiveFailedDrawable, null);
                } else {
                    Drawable receiveFailedDrawable = ContextCompat.getDrawable(hiddenView.getContext(), R.drawable.icn_sending_failed_marker);
                    hiddenView.setCompoundDrawablesWithIntrinsicBounds(null, null, receiveFailedDrawable, null);
                }
            }
            setTextViewDrawableColor(hiddenView, messageEntity.getMessageStatus(), messageEntity.getChannel());

            hiddenView.setText(sentTimeStampText);
        }
    }

    /**
     * Chooses the icon from the status and the tint from the channel: pastel gray for SMS and
     * white for every other channel. Any status other than SENDING, SENT or DELIVERED leaves the
     * existing compound drawable as it was.
     */
    public static void setTextViewDrawableColor(AppCompatTextView textView, MessageStatus status, NetworkType networkType){
         if(networkType == NetworkType.SMS){
            if (status == MessageStatus.SENDING) {
                setCompoundDrawableToTextView(textView, R.drawable.timer, ContextCompat.getColor(textView.getContext(), R.color.pastel_gray));
            } else if (status == MessageStatus.SENT){
                setCompoundDrawableToTextView(textView, R.drawable.sent_tick_mark, ContextCompat.getColor(textView.getContext(), R.color.pastel_gray));
            } else if(status == MessageStatus.DELIVERED){
                setCompoundDrawableToTextView(textView, R.drawable.delivered_tick_mark, ContextCompat.getColor(textView.getContext(), R.color.pastel_gray));
            }
        } else {
            if (status == MessageStatus.SENDING) {
                setCompoundDrawableToTextView(textView, R.drawable.timer, ContextCompat.getColor(textView.getContext(), R.color.white));
            } else if (status == MessageStatus.SENT){
                setCompoundDrawableToTextView(textView, R.drawable.sent_tick_mark, ContextCompat.getColor(textView.getContext(), R.color.white));
            } else if(status == MessageStatus.DELIVERED) {
                setCompoundDrawableToTextView(textView, R.drawable.delivered_tick_mark, ContextCompat.getColor(textView.getContext(), R.color.white));
            }
        }
    }

    public static void setCompoundDrawableToTextView(AppCompatTextView textView, int resId, int color){
        // The drawable is wrapped so the tint also applies on older platform versions.
        Drawable unwrappedDrawable = textView.getContext().getResources().getDrawable(resId);
        Drawable wrappedDrawable = DrawableCompat.wrap(unwrappedDrawable);
        DrawableCompat.setTint(wrappedDrawable, color);
        // SRC_IN keeps the drawable's shape and replaces its colours with the tint.
        DrawableCompat.setTintMode(wrappedDrawable, PorterDuff.Mode.SRC_IN);
        // Puts the icon at the end (right) position and clears the other three sides.
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, wrappedDrawable, null);
    }

    @BindingAdapter(value = "bind:recipient_name")
    public static void setRecipientText(AppCompatTextView textView, MessageEntity messageEntity) {
        String cardNumber = getViaText(textView.getContext(), messageEntity);
        // The "%s %s" format with a single-space first argument places two spaces before the
        // channel label.
        String recipientName = String.format("%s %s", " ", cardNumber);
        textView.setText(recipientName);
    }

    @BindingAdapter(value = "bind:messagetimestamp")
    public static void setMessageTimeStampSent(AppCompatTextView textView, MessageStatus messageStatus) {
        // A null status shows the status-N/A text. SENDING and any status not listed explicitly
        // fall through to the sending text.
        if(messageStatus != null){
            if(messageStatus == MessageStatus.SENT){
                textView.setText(R.string.sent_text);
            } else if(messageStatus == MessageStatus.DELIVERED){
                textView.setText(R.string.delivered_txt);
            } else if(messageStatus == MessageStatus.FAILED){
                textView.setText(R.string.failed_txt);
            } else{
                textView.setText(R.string.sending_txt);
            }
        } else{
            textView.setText(R.string.status_na_txt);
        }
    }

    @BindingAdapter(value = "bind:draft_text")
    public static void setDraftMessageVisibility(AppCompatTextView textView, String draft) {
        // A non-empty draft shows a fixed draft title in manatee colour, not the draft body. No
        // draft hides the label.
        if (!TextUtils.isEmpty(draft)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(textView.getContext().getResources().getString(R.string.msg_draft_title));
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.manatee));
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Any long bound to android:text on an AppCompatTextView comes here, and the view is only
     * hidden; the value is never shown.
     */
    @BindingAdapter(value = "android:text")
    public static void setText(AppCompatTextView textView, long timeStamp) {
        textView.setVisibility(View.GONE);
    }

    @BindingAdapter(value = {"bind:text_time_stamp"})
    public static void setTimeStampText(AppCompatTextView textView, Conversation conversation) {
        // The timestamp is shown only when the conversation has no draft. When a draft exists, the
        // view is hidden.
        if (TextUtils.isEmpty(conversation.getDraftMessage())) {
            textView.setVisibility(View.VISIBLE);
            ViewUtils.setFontWithColor(textView, conversation);
            long messageTimeStamp = -1;
            // Without last-message data the timestamp stays -1 and is passed to the formatter as
            // is.
            if (conversation.getLastMessageData() == null) {
                if (!TextUtils.isEmpty(conversation.getDraftMessage())) {
                    messageTimeStamp = conversation.getDraftCreationTime();
                }
            } else {
                messageTimeStamp = conversation.getLastMessageTimestamp();
            }
            long timeStamp = messageTimeStamp;
            if (!TextUtils.isEmpty(conversation.getDraftMessage())) {
                timeStamp = conversation.getDraftCreationTime();
            }
            // The final false argument is passed through to AppUtils' formatter unchanged.
            String date = AppUtils.getFormattedTimeDate(timeStamp, textView.getContext(), false);
            textView.setText(date);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    @BindingAdapter(value = {"bind:lastMessageEntity"})
    public static void setMessageText(AppCompatTextView textView, Conversation conversation) {
        // The base font and colour are applied first so that the draft branch below can override
        // them with italic and manatee.
        ViewUtils.setFontWithColor(textView, conversation);

        if (TextUtils.isEmpty(conversation.getDraftMessage())) {
            if (conversation.getLastMessageData() != null) {
                // Only TEXT content is shown. For other content types the view's existing text is
                // left unchanged.
                if (MessageType.TEXT == conversation.getLastMessageData().getContent().getType()) {
                    textView.setText(((EvrilorTextMessage)conversation.getLastMessageData().getContent()).getText());
                }
            } else {
                // A conversation with no last message and no draft shows an empty string.
                textView.setText("");
            }
        } else {
            Typeface italicTypeface = ResourcesCompat.getFont(textView.getContext(), R.font.roboto_medium_italic);
            textView.setTypeface(italicTypeface);
            textView.setText(conversation.getDraftMessage());
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.manatee));
        }
    }

    /**
     * requireAll is false, so either attribute may be missing; a missing one arrives as null.
     */
    @BindingAdapter(value = {"bind:titleMessage","bind:titleMessageEntity"}, requireAll = false)
    public static void setTextWithFont(AppCompatTextView textView, String title, Conversation conversation) {
        ViewUtils.setFontWithColor(textView, conversation);
        textView.setText(title);
    }

    @BindingAdapter(value = {"bind:search_title"})
    public static void setTextWithFont(AppCompatTextView textView, String titleMessage, SearchResult searchResult) {
        Spannable spannable = new SpannableString("");
        if (searchResult != null) {
            // Prefers the highlighted search string. Failing that it uses the display text, and
            // when the display text is empty it uses the mask.
            spannable = !TextUtils.isEmpty(searchResult.getSearchString()) ? searchResult.getSearchString() :
                    new SpannableString(TextUtils.isEmpty(searchResult.getDisplay()) ? searchResult.getMask() :
                            searchResult.getDisplay());
        }
        textView.setText(spannable);
    }

    @BindingAdapter(value = {"bind:search_time_stamp"}, requireAll = true)
    public static void setTimeStampText(AppCompatTextView textView, SearchResult searchResult) {
        String date = "";
        // No result, or a timestamp of 0 or below, shows an empty string.
        if (searchResult != null && searchResult.getTimeStamp() > 0) {
            date = AppUtils.getFormattedTimeDate(searchResult.getTimeStamp(), textView.getContext(), false);
        }
        textView.setText(date);
    }

    @BindingAdapter(value = {"bind:msg_text"})
    public static void setMessageText(AppCompatTextView textView, SearchResult searchResult) {
        Spannable spannable = new SpannableString("");
        if (searchResult != null) {
            // The first stored match is used as the spannable. Otherwise the plain last message
            // text is used, and otherwise the text stays empty.
            if (searchResult.getMessages() != null && searchResult.getMessages().size() > 0) {
                spannable = (Spannable) searchResult.getMessages().get(0);
            } else if (!TextUtils.isEmpty(searchResult.getLastMessageData())) {
                spannable = new SpannableString(searchResult.getLastMessageData());
            }
            // Until the view has been measured its width is 0, so any text, even an empty one,
            // counts as large here.
            boolean checkForLargeText = isLargeText(textView, spannable.toString());

            if (checkForLargeText) {
                String originalText = spannable.toString();
                // The snippet starts at the first case-insensitive keyword match and is prefixed
                // with "...". For example, "call me after the meeting" with keyword "meeting"
                // becomes "...meeting".
                int index = originalText.toLowerCase().indexOf(searchResult.getMatchedKeyword().toLowerCase());

                if(index > -1) {
                    textView.setText("...");
                    // subSequence keeps the match's highlight spans, and append adds them after
                    // the ellipsis.
                    textView.append(spannable.subSequence(index, originalText.length()));
                } else {
                    textView.setText(spannable);
                }
            } else {
                textView.setText(spannable);
            }
        } else {
            textView.setText(spannable);
        }
    }

    private static boolean isLargeText(AppCompatTextView textView, String text) {
        // Compares the width of the whole string drawn on one line with the view's measured width,
        // in pixels.
        return (textView.getPaint().measureText(text)) >= textView.getMeasuredWidth();
    }

    @BindingAdapter("bind:backgroundTint")
    public static void setCustomBackgroundTint(View view, final int color) {
        // A single-colour ColorStateList gives the same tint in every view state.
        ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(color));
    }

    private static String getViaText(Context context, MessageEntity messageEntity) {
        String cardNumber = "";
        NetworkType networkType = messageEntity.getChannel();
        // Only SMS and DATA set a label; any other channel returns an empty string.
        switch (networkType) {
            case SMS:
                // A stored carrier name wins. Otherwise SIM id 0 or 1 picks a slot label, and any
                // other id uses the generic SMS label.
                if (!TextUtils.isEmpty(messageEntity.getCarierName())) {
                    cardNumber = messageEntity.getCarierName();
                } else {
                    String via = context.getResources().getString(R.string.via);
                    if (messageEntity.getIncomingSIMID() == 0) {
                        // The empty middle argument leaves two spaces between the parts; for
                        // example "V" and "S" become "V  S".
                        cardNumber = String.format("%s %s %s", via, "", context.getString(R.string.via_sim_one));
                    } else if (messageEntity.getIncomingSIMID() == 1) {
                        cardNumber = String.format("%s %s %s", via, "", context.getString(R.string.via_sim_two));
                    } else {
                        cardNumber = context.getString(R.string.sms_via);
                    }
                }
                break;
            case DATA:
                cardNumber = context.getResources().getString(R.string.via_data);
                break;
        }
        return cardNumber;
    }

    @BindingAdapter("bind:countDownTime")
    public static void setCountDownTime(AppCompatTextView textView, String time) {
        if(TextUtils.isEmpty(time)) {
            return;
        }
        Context context = textView.getContext();
        String secString = context.getString(R.string.timer_sec);
        int timeInSp = (int) context.getResources().getDimensionPixelSize(R.dimen.dimen_24sp);
        int secInSp = (int) context.getResources().getDimensionPixelSize(R.dimen.dimen_10sp);
        Spannable spannableTime = new SpannableString(time);
        // The time is drawn at the 24sp dimension and the seconds label at 10sp, on a second line.
        // TextUtils.concat keeps both spans.
        spannableTime.setSpan(new AbsoluteSizeSpan(timeInSp), 0, time.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        Spannable spannableSec = new SpannableString(secString);
        spannableSec.setSpan(new AbsoluteSizeSpan(secInSp), 0, secString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(TextUtils.concat(spannableTime, "\n", spannableSec ));
    }

    // This will show SIM Number on top if in case dual SIM is present else hide it.
    @BindingAdapter(value = {"bind:selectSimNumber"})
    public static void showSimNumberLayout(View simNumberLayout, MessageEntity messageEntity) {
        // More than one SIM entry shows the layout. Otherwise it is made INVISIBLE, which keeps
        // its space in the layout rather than collapsing it.
        if (AppUtils.getSimInfoList().size() > 1) {
            simNumberLayout.setVisibility(View.VISIBLE);
        } else {
            simNumberLayout.setVisibility(View.INVISIBLE);
        }
    }
}
