/*
 * Keeps the app's local conversation and message tables in step with the system SMS store for one
 * sending channel, and answers search, paging, unread-count and top-contact queries over them.
 * Every subclass shares the same static DAOs, and each concrete subclass is held as a single
 * instance created through getInstance. Outgoing messages go through preSending, which writes the
 * system SMS and the local message, and then through postSending, which records the network result
 * on that same message id. Incoming messages go through postReceiving, which raises the unread
 * state, and readConversation clears it locally and then, on a background task, in the system SMS
 * store.
 */
package io.evrilor.smsapp.conversation;

import android.arch.paging.DataSource;
import android.arch.paging.PagedList;
import android.content.Context;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabaseCorruptException;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.ContactsContract;
import android.provider.Telephony;
import android.telephony.PhoneNumberUtils;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.TextAppearanceSpan;

import io.evrilor.crypto.common.message.EvrilorMessage;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.database.AppDatabase;
import io.evrilor.smsapp.database.c.PagedSearchDataSource;
import io.evrilor.smsapp.database.dao.ConfigDao;
import io.evrilor.smsapp.database.dao.ConversationDao;
import io.evrilor.smsapp.database.dao.MessageDao;
import io.evrilor.smsapp.database.dao.SearchDAO;
import io.evrilor.smsapp.database.dao.SmsIdMappingDao;
import io.evrilor.smsapp.database.e.MainThreadExecutor;
import io.evrilor.smsapp.database.entity.ContactEntity;
import io.evrilor.smsapp.database.entity.Conversation;
import io.evrilor.smsapp.database.entity.MessageEntity;
import io.evrilor.smsapp.database.entity.SearchResult;
import io.evrilor.smsapp.database.g.SearchEntityProvider;
import io.evrilor.smsapp.enums.MessageDirection;
import io.evrilor.smsapp.enums.MessageStatus;
import io.evrilor.smsapp.enums.NetworkType;
import io.evrilor.smsapp.enums.SmsCategory;
import io.evrilor.smsapp.helper.MessageUtils;
import io.evrilor.smsapp.networking.NetworkApi;
import io.evrilor.smsapp.ui.reply.view.MessageReplyActivity;
import io.evrilor.smsapp.utils.AppUtils;
import io.evrilor.smsapp.utils.Logger;
import io.evrilor.smsapp.utils.SmsHelper;
import io.evrilor.smsapp.utils.TimeUtils;
import io.evrilor.smsapp.utils.Triple;
import io.evrilor.soip.sdk.message.EvrilorTextMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Base class for the channel specific managers, which keep the conversation and message tables
 * up to date and serve search, pagination and push notification queries.
 */
public abstract class ConversationManager {
    /**
     * Prefix for IllegalArgumentException messages when a mask has no conversation; callers append
     * the mask in square brackets.
     */
    private static final String EXCEPTION_ARGUMENT = "No conversation exists with the mask";
    /**
     * Taken from the runtime class, so each subclass logs under its own simple name.
     */
    protected final String TAG = getClass().getSimpleName();

    /**
     * Static, so the database handle and DAOs below are created once when the class loads and are
     * shared by all subclasses; the application context must already be available at that point.
     */
    private static final AppDatabase appDatabase = AppDatabase.getInstance(MainApplication.getContext());
    protected static final ConfigDao configDAO = appDatabase.configDAO();
    protected static final ConversationDao conversationDAO = appDatabase.conversationDAO();
    protected static final MessageDao messageDAO = appDatabase.messageDAO();
    protected static final SearchDAO searchDAO = appDatabase.searchDAO();
    protected static final SmsIdMappingDao messageMapDao = appDatabase.messageMapDAO();
    /**
     * One background thread serves page fetches for every PagedList built by globalSearch, so page
     * loads from all searches run one at a time.
     */
    private static final Executor searchFetchExecutor = Executors.newSingleThreadExecutor();

    /**
     * Filled by the injection call in the constructor; isReRegistrationRequired needs it to be
     * set.
     */
    protected NetworkApi apiService;
    /**
     * Fixed per instance and stamped onto every message and conversation this manager creates.
     */
    private final NetworkType channel;

    /**
     * Maps each concrete subclass to its one instance; a ConcurrentHashMap, so unlocked reads in
     * getInstance see entries that other threads have put.
     */
    private static final Map<Class<? extends ConversationManager>, ConversationManager> instances
            = new ConcurrentHashMap<>();


    /**
     * Being private, this constructor cannot be reached by subclasses, and it always throws, so
     * every subclass has to call the channel constructor below.
     */
    private ConversationManager() throws InstantiationException {
        throw new InstantiationException("Can not instantiate with nullary constructor");
    }

    /**
     * Throws when the registry already holds an instance of this exact class; getInstance calls
     * this before it stores its new instance, so its own creation passes the check.
     */
    protected ConversationManager(NetworkType channel) {
        if (instances.get(this.getClass()) != null) {
            throw new RuntimeException("Use getInstance(channel) method to get the instance");
        }
        this.channel = channel;
        // Injection runs after channel is set and fills fields such as apiService.
        MainApplication.getInstance().getAppComponent().inject(this);
    }

    /**
     * Double-checked creation under a class-wide lock: the first check avoids locking once the
     * instance exists, and the second stops two threads from both creating one.
     * clazz.newInstance() needs an accessible no-argument subclass constructor that passes its
     * channel to the protected constructor; reflective failures come back as RuntimeException, and
     * a null class returns null.
     */
    @SuppressWarnings("unchecked")
    public static <S extends ConversationManager> S getInstance(Class<S> clazz) {
        if (clazz == null) {
            return null;
        }
        if (instances.get(clazz) == null) {
            synchronized (ConversationManager.class) {
                if (instances.get(clazz) == null)
                    try {
                        instances.put(clazz, clazz.newInstance());
                    } catch (InstantiationException | IllegalAccessException e) {
                        throw new RuntimeException(e);
                    }
            }
        }
        // The cast holds because the value stored under clazz was created from clazz itself.
        return (S) instances.get(clazz);
    }

    /**
     * Method that is called before sending to save the message and update its conversation.
     *
     * @param mask        : The mask that is to which the message is being sent. If it's null, then is found from  phoneNumber
     * @param phoneNumber : the phoneNumber to which message is sent if it's the first time
     * @param message     : the message to be sent
     */
    public final String preSending
    (
            String mask, String phoneNumber, EvrilorMessage message, String extra, MessageStatus status,
            int simSlot, String carrierName, long timestamp) {

        // If both are null then throw error
        if (mask == null && phoneNumber == null)
            throw new IllegalArgumentException("One of mask & phoneNumber need to be passed");

        // With a caller-supplied mask the conversation must already exist, and a missing one
        // throws below. With a mask derived from phoneNumber, a missing conversation means this is
        // the first message, and one is created further down.
        boolean maskPassed = mask != null;
        if (mask == null) {
            mask = MessageUtils.getMaskFromPhoneNumber(phoneNumber);
        }

        Conversation conversation = null;

        // Get the already existing conversation
        List<Conversation> conversationList = conversationDAO.get(mask);
        // Only the first row returned for the mask is used.
        if (conversationList.size() > 0) {
            conversation = conversationList.get(0);
        } else {
            // If the mask was passed and conversation does not exist then it's not legitimate
            if (maskPassed) {
                throw new IllegalArgumentException(EXCEPTION_ARGUMENT + "[" + mask + "]");
            }
        }

        //Insert Message into SMS INBOX
        String messageId = saveSystemSMS(mask, (EvrilorTextMessage) message, MessageDirection.OUTGOING);

        // Generate a new message
        MessageEntity newMessage = MessageUtils.getNewMessage(messageId, mask, MessageDirection.OUTGOING,
                message, mask, TimeUtils.currentTimestamp(), extra,
                status, simSlot, channel, timestamp);
        // The message id here is the one saveSystemSMS returned from the sent box, so the local
        // row and the system SMS share that id. The carrier field is then replaced with the via
        // text that AppUtils derives from the finished message, which is why this runs after the
        // entity is built.
        newMessage.setCarierName(AppUtils.getViaText(MainApplication.getContext(), newMessage));
        // If the conversation doesn't already exist, which means it's the first message to be sent
        if (conversation == null) {
            // The content must be a EvrilorTextMessage; the same cast is made when saving the
            // system SMS.
            conversation = MessageUtils.getNewConversation(mask, phoneNumber, channel, ((EvrilorTextMessage) newMessage.getContent()).getText());
            // The contact lookup runs only for a new conversation. A null result keeps the
            // defaults from getNewConversation; otherwise first, second and third are applied as
            // display, image and contact id.
            Triple<String, String, String> contactDetails = SmsHelper.getContactUserDetails(MainApplication.getContext(), mask);
            if (contactDetails != null) {
                conversation.setDisplay(contactDetails.getFirst());
                conversation.setImage(contactDetails.getSecond());
                conversation.setContactId(contactDetails.getThird());
            }
            // Also update the conversation
            long[] insert = conversationDAO.insert(conversation);
            // insert returns one row id per conversation passed; index 0 is this conversation's
            // id, which the update at the end needs in order to hit the new row.
            conversation.setConversationId(insert[0]);
        }

        // Update the conversation, for any property changes
        conversation = MessageUtils.updateConversation(conversation, newMessage);

        // Perform insert/update actions
        messageDAO.insert(newMessage);
        // Runs after the message insert so that the conversation saved here holds the summary that
        // updateConversation computed from the new message; the returned id is the one postSending
        // expects later.
        conversationDAO.update(conversation);
        return newMessage.getMessageId();
    }

    /**
     * Method that is called after sending of a existing message which need to be updated with the status
     *
     * @param messageId        : The id of the sent message
     * @param messageTimestamp : Timestamp (epoch) of the message, not applied to outgoing messages
     * @param status           : Final status of the message after the network call
     */
    public final void postSending(String messageId, long messageTimestamp, long deliverTimestamp, MessageStatus status) {
        // The message must already exist, as written by preSending; an empty result throws before
        // anything is changed.
        List<MessageEntity> messageList = messageDAO.get(messageId);

        if (messageList.size() <= 0) {
            throw new IllegalArgumentException("No message exists with the message_id[" + messageId + "]");
        }

        MessageEntity message = messageList.get(0);

        // Set all the status values
        if (messageTimestamp > 0 && message.getDirection() != MessageDirection.OUTGOING) {
            // A value of 0 or less means the timestamp was not given. Outgoing messages keep the
            // timestamp set in preSending, so only messages of other directions take a positive
            // value here.
            message.setMessageTimestamp(messageTimestamp);
        }

        // The delivery time follows the same rule: it is applied only when it is positive,
        // whatever the direction.
        if (deliverTimestamp > 0) {
            message.setDeliveredTimestamp(deliverTimestamp);
        }
        // The status is always applied, even when no timestamp is given.
        message.setMessageStatus(status);

        // Get the related conversation
        List<Conversation> conversationList = conversationDAO.get(message.getMask());

        // There should be one positively
        if (conversationList.size() > 0) {
            // The conversation summary is recomputed only when this message is still the
            // conversation's last one; for an older message only the contact details below change.
            Conversation conversation = conversationList.get(0);
            // Check if this is the last message else nothing needs to be done for conversation
            if (messageId.equals(conversation.getLastMessageId())) {
                conversation = MessageUtils.updateConversation(conversation, message);
            }
            // Contact details are refreshed on every call, unlike in preSending, so later changes
            // to the contact reach the conversation.
            Triple<String, String, String> contactDetails = SmsHelper.getContactUserDetails(MainApplication.getContext(), conversation.getMask());
            if (contactDetails != null) {
                conversation.setDisplay(contactDetails.getFirst());
                conversation.setImage(contactDetails.getSecond());
                conversation.setContactId(contactDetails.getThird());
            }

            // Update the message and conversation to respective tables
            messageDAO.update(message);
            // Both rows are written together; if the conversation lookup fails, the message
            // changes made above stay in memory only.
            conversationDAO.update(conversation);
        } else {
            // A stored message without a conversation for its mask is treated as a corrupt
            // database rather than as bad input.
            throw new SQLiteDatabaseCorruptException("No conversation exists with the mask[" + message.getMask() + "]");
        }
    }

    /**
     * Method that is called post receiving of the receiving message in which the mask is to be given only.
     *
     * @param mask            : The mask that is to which the message is being sent. If it's null, then is found from phoneNumber
     * @param phoneNumber     : the phoneNumber to which message is sent if it's the first time
     * @param messageId       : The messageId of the message
     * @param message         : Content of the message
     * @param senderMask      : Actual sender/publisher/app_id of message
     * @param messageTime     : The time at which the message was received
     */
    public MessageEntity postReceiving(String mask, String phoneNumber, String messageId,
                                       EvrilorMessage message, String senderMask,
                                       long messageTime, String carrierName,
                                       String contactName, String imageUrl,
                                       int simslot, String contactId) throws Exception {

        // Same precondition as preSending: the mask or the phone number must identify the
        // conversation.
        if (mask == null && phoneNumber == null)
            throw new IllegalArgumentException("One of mask & phoneNumber need to be passed");


        // As in preSending, a supplied mask must match an existing conversation, while a mask
        // derived from phoneNumber may start a new one.
        boolean maskPassed = mask != null;
        if (mask == null) {
            Logger.debug("auto", "Calling getMask fromphn with " + phoneNumber);
            mask = MessageUtils.getMaskFromPhoneNumber(phoneNumber);
            Logger.debug("auto", "mask after is " + mask);
        }

        // The sender is turned into a mask the same way as the conversation key, so both are
        // stored in the same form.
        if (senderMask != null) {
            senderMask = MessageUtils.getMaskFromPhoneNumber(senderMask);
        }

        Logger.debug("auto", "the mask here is " + mask);
        Conversation conversation = null;

        List<Conversation> conversationList = conversationDAO.get(mask);
        if (conversationList.size() > 0) {
            conversation = conversationList.get(0);
        } else {
            if (maskPassed) {
                throw new IllegalArgumentException(EXCEPTION_ARGUMENT + "[" + mask + "]");
            }
        }

        // carrierName fills the slot where preSending passes extra; the status is null and the
        // last timestamp argument is -1 for incoming messages.
        MessageEntity newMessage = MessageUtils.getNewMessage(messageId, mask, MessageDirection.INCOMING,
                message, senderMask, messageTime, carrierName,
                null, simslot, channel, -1);
        // As in preSending, the carrier field is overwritten with the via text derived from the
        // built message.
        newMessage.setCarierName(AppUtils.getViaText(MainApplication.getContext(), newMessage));

        // If the conversation doesn't already exist, which means it's the first message to be received
        if (conversation == null) {
            // Unlike preSending there is no contact lookup here; the display name, image and
            // contact id come from this method's parameters below. The content must be an
            // EvrilorTextMessage.
            conversation = MessageUtils.getNewConversation(mask, phoneNumber, channel, ((EvrilorTextMessage) message).getText());

            // Also update the conversation
            long[] insert = conversationDAO.insert(conversation);
            conversation.setConversationId(insert[0]);
        }

        // Update the conversation, for any property changes
        conversation = MessageUtils.updateConversation(conversation, newMessage);
        // Clearing subType is the same step that unArchiveMessage performs, so an incoming message
        // takes the conversation out of that sub-state.
        conversation.setSubType(null);
        // The unread count grows by one for each accepted message, and the PN flag marks the
        // conversation for getMessagesForPN; readConversation resets all three fields.
        conversation.setNoOfUnreadMessages(conversation.getNoOfUnreadMessages() + 1);
        conversation.setUnread(true);
        conversation.setPNRequired(true);
        // contactId is replaced even when the caller passes null.
        conversation.setContactId(contactId);


        // Falls back to the mask when the name is empty or just repeats the number, ignoring case:
        // with phoneNumber "12345" and contactName "12345" the mask is shown. A null phoneNumber
        // never matches, so any non-empty name is used.
        if (TextUtils.isEmpty(contactName) || contactName.equalsIgnoreCase(phoneNumber)) {
            conversation.setDisplay(mask);
            Logger.debug("auto", "contact name is empty..setting mask..." + mask);
        } else {
            conversation.setDisplay(contactName);
            Logger.debug("auto", "setting contact name..." + contactName);
        }

        // The image is overwritten even with null.
        conversation.setImage(imageUrl);
        // A constraint violation on the message insert returns null and skips the conversation
        // update, so the unread count is not raised for a rejected message; a conversation row
        // inserted above for a new mask stays.
        try {
            messageDAO.insert(newMessage);
        } catch (SQLiteConstraintException e) {
            Logger.printStackTrace(e);
            return null;
        }
        conversationDAO.update(conversation);

        // Callers get the entity that was inserted; a null return means the insert was rejected.
        return newMessage;
    }


    /**
     * Network operations specific to a channel; each subclass implements them, and nothing in this
     * base class calls them.
     */
    public abstract void acknowledgeReads() throws Exception;

    public abstract void receiveMessages(int offset) throws Exception;

    public abstract Object receiving(int offset) throws Exception;

    public abstract void sendMessage(String mask, String phoneNumber, String extra, EvrilorMessage message, int simSlot) throws Exception;

    public abstract long sending(String mask, String phoneNumber, int simSlot, String messageText, String smsId) throws Exception;

    /**
     * Method to update conversation to READ state
     *
     * @param mask          : The mask for which the conversation is to be updated to READ
     * @param readTimeStamp : The epoch in which it was recorded
     */
    public final void readConversation(String mask, long readTimeStamp) {
        // Checks run in this order: a null mask throws NullPointerException, a timestamp of 0 or
        // less throws IllegalArgumentException, and an unknown mask throws
        // IllegalArgumentException.
        if (mask == null) {
            throw new NullPointerException();
        }
        if (readTimeStamp <= 0) {
            throw new IllegalArgumentException("readTimestamp must be in epoch");
        }

        List<Conversation> conversationList = conversationDAO.get(mask);
        if (conversationList.size() <= 0) {
            throw new IllegalArgumentException(EXCEPTION_ARGUMENT + "[" + mask + "]");
        }

        Conversation conversation = conversationList.get(0);
        // The bulk update runs before the last message is loaded, so the message handed to
        // updateConversation is read after it.
        messageDAO.markIncomingAsRead(mask, readTimeStamp);

        // The conversation's last message id decides the branch: found, its summary is rebuilt and
        // its counters are cleared; not found, the call throws unless a draft is stored.
        List<MessageEntity> messageList = messageDAO.get(conversation.getLastMessageId());
        if (messageList.size() > 0) {
            MessageEntity message = messageList.get(0);
            // Status needs to be updated
            conversation = MessageUtils.updateConversation(conversation, message);
            // Undoes what postReceiving set: zero unread, not unread, and no push notification
            // needed.
            conversation.setNoOfUnreadMessages(0);
            conversation.setUnread(false);
            conversation.setPNRequired(false);
            // The number of updated rows is only logged; 0 would mean the conversation row was not
            // matched.
            int i = conversationDAO.update(conversation);
            Logger.debug("MARK AS READ", i + "");

            // A final copy is required for the anonymous task to capture it.
            final Conversation updatedConversation = conversation;
            // Mirrors the read state into the system SMS store off the calling thread; any
            // exception is swallowed, so a failure there leaves the local update already made in
            // place.
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    try {
                        updateConversationAsReadInDefaultSMSDb(MainApplication.getContext(), new Conversation[]{updatedConversation});
                    } catch (Exception e) {
                    }
                    return null;
                }
            }.execute();
        } else if (TextUtils.isEmpty(conversation.getDraftMessage())) {
            // A conversation holding only a draft has no last message
            throw new IllegalArgumentException("No message exists with the message_id[" + conversation.getLastMessageId() + "]");
        }
    }

    /**
     * Collects the masks first and then, for each one, loads all local messages of that mask and
     * hands them to MessageReplyActivity.updateSMSInDefaultDB against the system SMS content URI.
     * It uses its own DAO from AppDatabase.getInstance(context) rather than the static one.
     */
    private void updateConversationAsReadInDefaultSMSDb(Context context, Conversation[] conversationArray) {
        MessageDao messageDao = AppDatabase.getInstance(context).messageDAO();
        String[] masks = new String[conversationArray.length];
        for (int i = 0; i < conversationArray.length; i++)
            masks[i] = conversationArray[i].getMask();
        for (String address : masks) {
            List<MessageEntity> list = messageDao.getMessagesForMask(address);
            MessageEntity[] messageEntities = list.toArray(new MessageEntity[list.size()]);
            MessageReplyActivity.updateSMSInDefaultDB(context, Telephony.Sms.CONTENT_URI, messageEntities);
        }
    }

    /**
     * Returns the incoming unacknowledged messages of the conversations that need a push notification
     *
     * @return messageList
     */
    public List<MessageEntity> getMessagesForPN() {
        // The masks of every conversation flagged for a push notification are collected in query
        // order; with no flagged conversation an empty array is passed to the message query.
        List<Conversation> conversationList = conversationDAO.getPNConversations();
        int i = 0;
        String masks[] = new String[conversationList.size()];
        for (Conversation conversation : conversationList) {
            masks[i++] = conversation.getMask();
        }
        return messageDAO.getIncomingUnacknowledgedReads(masks);
    }


    /**
     * Synchronized on the instance, so concurrent searches on one manager run one after another.
     * The database query and merge run on the calling thread, and the PagedList only pages through
     * the finished list.
     */
    public synchronized PagedList<SearchResult>
    globalSearch(String query) {
        if (TextUtils.isEmpty(query)) {
            // A null or empty query becomes "", which is also what setMatchedKeyword receives
            // below.
            query = "";
        }

        // Spaces are removed only for the database query; the highlight code below still uses the
        // query as given.
        List<SearchDAO.ConversationSearchResult> conversationSearchResults = searchDAO.findEveryWhere(query.replace(" ", ""));

        // Iterate the results and convert to SearchResult
        Map<String, SearchResult> resultMap = new HashMap<>();
        for (SearchDAO.ConversationSearchResult conversationSearchResult : conversationSearchResults) {

            SearchResult result;

            // Rows are merged per mask: the first row for a mask fixes the summary fields, and
            // later rows only add highlight data to that entry.
            if (!resultMap.containsKey(conversationSearchResult.getMask())) {
                result = new SearchResult();
                result.setMask(conversationSearchResult.getMask() == null ? "" : conversationSearchResult.getMask());

                result.setDisplay(conversationSearchResult.getDisplay() == null ? "" : conversationSearchResult.getDisplay());
                result.setTimeStamp(conversationSearchResult.getLastMessageTimeStamp());

                if (null != conversationSearchResult.getLastMessageData()) {
                    // The last message content must be an EvrilorTextMessage.
                    result.setLastMessageData(((EvrilorTextMessage) conversationSearchResult.getLastMessageData().getContent()).getText());
                }
                result.setMatchedKeyword(query);
                result.setImage(conversationSearchResult.getImage());
                result.setType(conversationSearchResult.getType());
                result.setSubType(conversationSearchResult.getSubType());
            } else {
                result = resultMap.get(conversationSearchResult.getMask());
            }

            switch (conversationSearchResult.getSource()) {
                case "Conversation":
                    // Matching ignores spaces and case, but the highlight index is searched in the
                    // original text with the original query. With mask "98 76" and query "9876",
                    // contains is true, indexOf returns -1, and getSpannableText adds no
                    // highlight.
                    if (result.getMask() != null && result.getMask().replace(" ", "").toLowerCase().contains(query.replace(" ", "").toLowerCase())) {
                        int index = result.getMask().toLowerCase().indexOf(query.toLowerCase());
                        result.setSearchString(
                                getSpannableText(query, result.getMask(), index)
                        );
                    } else if (result.getDisplay() != null && result.getDisplay().replace(" ", "").toLowerCase().contains(query.replace(" ", "").toLowerCase())) {
                        int index = result.getDisplay().toLowerCase().indexOf(query.toLowerCase());
                        result.setSearchString(
                                getSpannableText(query, result.getDisplay(), index)
                        );
                    } else {
                        // A Conversation row that matches neither the mask nor the display aborts
                        // the whole search, so this test and the database query must agree on what
                        // counts as a match.
                        throw new IllegalStateException("Search State Mismatch");
                    }

                    break;
                case "Message":
                    // Only the first matching message in a conversation is shown
                    if (result.getMessages().size() == 0) {
                        // Null content is searched as "", which gives index -1 and so no
                        // highlight.
                        String content = conversationSearchResult.getContent() != null ? conversationSearchResult.getContent().toLowerCase() : "";
                        int index = content.indexOf(query.toLowerCase());
                        result.addMessageEntity(getSpannableText(query, conversationSearchResult.getContent(), index));
                    }
                    break;
                default:
                    // A row from any other source skips the put below, so a new mask whose row has
                    // such a source is not added to the results.
                    continue;

            }

            // Puts the entry back under its mask; for an existing entry this is the same object,
            // updated in place.
            resultMap.put(conversationSearchResult.getMask(), result);
        }

        List<SearchResult> finalResults = new ArrayList<>(resultMap.values());
        Collections.sort(finalResults, new Comparator<SearchResult>() {
            @Override
            public int compare(SearchResult o1, SearchResult o2) {
                // Newest first; Long.compare avoids the overflow that subtracting two long
                // timestamps could cause when the result is cast to int.
                return Long.compare(o2.getTimeStamp(), o1.getTimeStamp());
            }
        });


        SearchEntityProvider searchEntityProvider = new SearchEntityProvider(finalResults);
        // The same size of 5 is used for the first load and for every later page.
        int pageSize = 5;
        PagedSearchDataSource dataSource = new PagedSearchDataSource(pageSize, searchEntityProvider);

        // With placeholders disabled the list grows as pages load instead of reporting the full
        // size up front.
        PagedList.Config myPagingConfig = new PagedList.Config.Builder()
                .setInitialLoadSizeHint(pageSize)
                .setEnablePlaceholders(false)
                .setPageSize(pageSize)
                .build();

        PagedList.Builder<Integer, SearchResult> factory =
                new PagedList.Builder
                        <Integer, SearchResult>
                        (dataSource, myPagingConfig);

        // Pages load on the shared search thread, and change notifications are delivered through
        // MainThreadExecutor, starting from key 0.
        PagedList<SearchResult>
                searchResultHSMap =
                factory.setInitialKey(0)
                        .setNotifyExecutor(new MainThreadExecutor())
                        .setFetchExecutor(searchFetchExecutor).build();

        return searchResultHSMap;
    }

    public List<SearchDAO.MessageSearchResult> searchWithinThread(String mask, String query) {
        return searchDAO.findWithinMessages(mask, query);
    }

    /**
     * Marks searchKey.length() characters bold and blue starting at index, so "Hello World" with
     * key "world" at index 6 gets a span over 6 to 11. A negative index returns the text without a
     * span. The one-entry ColorStateList with an empty state set applies blue in every state.
     */
    private Spannable getSpannableText(String searchKey, String output, int index) {
        ColorStateList blueColor = new ColorStateList(new int[][]{new int[]{}}, new int[]{Color.BLUE});
        TextAppearanceSpan highlightTextSpan = new TextAppearanceSpan(null, Typeface.BOLD, -1, blueColor, null);

        Spannable spannable = new SpannableString(output);
        if (index > -1) {
            spannable.setSpan(highlightTextSpan, index, index + searchKey.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannable;
    }

    /**
     * Pattern.quote makes the search word literal, so characters such as '.' or '+' match
     * themselves, and CASE_INSENSITIVE lets "hi" find "Hi". A transparent background span covers
     * the whole text before the matches are styled.
     */
    private Spannable getSpannableTexts(String searchWord, String output) {
        ColorStateList blueColor = new ColorStateList(new int[][]{new int[]{}}, new int[]{Color.BLUE});
        TextAppearanceSpan searchTextSpan = new TextAppearanceSpan(null, Typeface.BOLD, -1, blueColor, null);
        // Initialize a new SpannableString
        SpannableString spannableString = new SpannableString(output);
        // Initialize a new Pattern instance
        Pattern pattern = Pattern.compile(Pattern.quote(searchWord), Pattern.CASE_INSENSITIVE); // Ignore case during search

        // Initialize a new Matcher
        Matcher matcher = pattern.matcher(output);

        //BackgroundColorSpan
        spannableString.setSpan(new BackgroundColorSpan(Color.TRANSPARENT), 0, spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Find search words and add span to them
        while (matcher.find()) {
            // Set the span
            spannableString.setSpan(searchTextSpan, matcher.start(), matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }

    /**
     * Returns the DAO's paging factory unchanged, so the caller builds its own paged list.
     */
    public DataSource.Factory<Integer, Conversation> getArchivedConversations() {
        return conversationDAO.getArchivedConversations();
    }

    /**
     * An asynchronous Retrofit call: enqueue returns at once, and the result arrives through the
     * given callback.
     */
    public void isReRegistrationRequired(String number, String generateRandom, retrofit2.Callback<Object> dd) {
        apiService.getPhoneVerificationRequirementStatus(number, generateRandom).enqueue(dd);

    }

    /**
     * A null conversation is ignored. Otherwise the type it had before is restored, or, when none
     * was recorded, the type is worked out from its mask and last message.
     */
    public void unBlockMessage(Conversation conversation) {
        //Move the message to the respective source
        if (conversation == null) {
            return;
        }

        if (conversation.getLastConversationType() != null) {
            conversation.setType(conversation.getLastConversationType());
        } else {
            //No previous type is known, so it is derived from the last message
            SmsCategory categoryType = MessageUtils.getConversationType(conversation.getMask(),
                    MessageUtils.getLastMessageInConversation(conversation));
            conversation.setType(categoryType);
        }
        //once done need to update the tables
        conversationDAO.update(conversation);
    }

    /**
     * Saves the message into the default SMS db and returns its id there
     */
    protected String saveSystemSMS(String mask, EvrilorTextMessage content, MessageDirection messageDirection) {
        // Only INCOMING goes to the system inbox; every other direction is written to the sent
        // box. The id is then read from the URI of the inserted row.
        Uri messageURI = MessageUtils.insertSms(
                mask,
                content.getText(),
                MainApplication.getContext(),
                messageDirection == MessageDirection.INCOMING ? Telephony.Sms.Inbox.CONTENT_URI : Telephony.Sms.Sent.CONTENT_URI);
        return SmsHelper.extractMessageId(messageURI);
    }

    public void unArchiveMessage(Conversation conversation) {
        // Clearing subType, then saving, is the whole operation; no other field is touched.
        conversation.setSubType(null);
        conversationDAO.update(conversation);
    }

    /**
     * A mask without a conversation is reported as PERSONAL.
     */
    public SmsCategory getConversationType(String mask) {
        List<Conversation> conversations = conversationDAO.get(mask);
        if (conversations != null && conversations.size() > 0) {
            return conversations.get(0).getType();
        }
        return SmsCategory.PERSONAL;
    }

    /**
     * This method inserts the conversation
     */
    public long[] insertConversation(Conversation... conversation) {
        // Returns one new row id per conversation, in the order given.
        return conversationDAO.insert(conversation);
    }

    public void updatePNStatus() {
        conversationDAO.updatePNStatus();
    }

    public void markConversationAsUnread(String mask) {
        conversationDAO.markConversationAsUnread(mask);

    }

    /**
     * Returns only how many conversations the query found for the given masks, not the
     * conversations themselves.
     */
    public int getConversations(String[] masks) {
        List<Conversation> list = conversationDAO.getConversations(masks);
        return list.size();
    }

    public void updateDraftMessage(String mask, String trim, long currentTimestamp, long lastMessageTimestamp) {
        conversationDAO.updateDraftMessage(mask, trim, currentTimestamp, lastMessageTimestamp);
    }

    public List<MessageEntity> getLastMessageForAMask(String mask) {
        return messageDAO.getLastMessageForAMask(mask);
    }

    public List<Conversation> getConversationByMask(String mask) {
        return conversationDAO.get(mask);
    }

    public void updateConversation(Conversation... conversations) {
        conversationDAO.update(conversations);
    }

    public void deleteConversation(Conversation... conversations) {
        conversationDAO.delete(conversations);
    }

    public void deleteMessage(MessageEntity... messages) {
        messageDAO.delete(messages);
    }

    public List<MessageEntity> getMessageEntity(String messageId) {
        return messageDAO.get(messageId);
    }

    public List<MessageEntity> getTopUnreadMessages(int topCount) {
        return messageDAO.getTopUnreadMessages(topCount);
    }

    public MessageDao.MessageCount getTotalUnreadCount() {
        return messageDAO.getTotalUnreadCount();
    }

    public MessageDao.MessageCount getTotalMessageCount(String msgId) {
        return messageDAO.getTotalMessageCount(msgId);
    }

    /**
     * The address is turned into the conversation mask first. Nothing is written unless a
     * conversation exists and contactId is non-null, but then the display and image are replaced
     * even with null values.
     */
    public void updateDetailOfParticularContact(String address, String contactId, String userName, String profilePhotoUri) {
        List<Conversation> conversationList = getConversationByMask(MessageUtils.getMaskFromPhoneNumber(address));
        if (conversationList != null && conversationList.size() > 0) {
            Conversation conversation = conversationList.get(0);
            if (conversation != null) {
                if (contactId != null) {
                    conversation.setContactId(contactId);
                    conversation.setDisplay(userName);
                    conversation.setImage(profilePhotoUri);
                    conversationDAO.update(conversation);
                }
            }
        }

    }

    public int getUnreadConversationCount(SmsCategory conversationType) {
        return conversationDAO.getUnreadCount(conversationType);
    }

    /**
     * When the caller is the archive screen, matched ignoring case, conversationType is ignored
     * and the archive list is returned.
     */
    public List<String> getAllConversationsForType(String conversationType, String fromWhichActivity) {
        if ("ARCHIVE".equalsIgnoreCase(fromWhichActivity)) {
            return conversationDAO.getAllConversationsForArchive();
        } else {
            return conversationDAO.getAllConversationsForType(conversationType);

        }
    }

    public List<String> getOriginalContactNumberList() {
        return conversationDAO.getOriginalContactNumberList();
    }

    /**
     * Builds a list of at most 8 suggested contacts, in three passes. The first takes every mask
     * from the outgoing-message ranking. The second adds starred contacts only when that ranking
     * returned fewer than 8 masks. The third fills the rest alphabetically while the list still
     * holds fewer than 8 entries. The ranked masks are passed to both fill passes so those
     * contacts are not added twice.
     */
    public List<ContactEntity> getTopContactsNew() {
        String[] projection = new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.Contacts.PHOTO_THUMBNAIL_URI};
        List<ContactEntity> list = new ArrayList<>();
        List<String> listMasks = AppDatabase.getInstance(MainApplication.getContext()).messageDAO().getTopContactsBasedOnMaxOutGoingMsgs();
        getContactsFromDB(listMasks, list);
        if (listMasks.size() < 8) {
            getStarredContacts(listMasks, list, projection);
        }
        if (list.size() < 8) {
            getAlphabeticalwiseContact(listMasks, list, projection);
        }
        return list;
    }

    /**
     * Reads only contacts that have a phone number, ordered by upper-cased display name, so the
     * order ignores case.
     */
    private void getAlphabeticalwiseContact(List<String> listMasks, List<ContactEntity> list, String[] projection) {
        Cursor phones = MainApplication.getContext().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER + " = 1", null,
                "UPPER(" + ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + ") ASC");
        // Column positions are looked up once, outside the row loop.
        int nameIndex = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
        int numberIndex = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
        int profilePhotoIndex = phones.getColumnIndex(ContactsContract.Contacts.PHOTO_THUMBNAIL_URI);
        while (phones.moveToNext()) {
            String name = phones.getString(nameIndex);
            String phoneNumber = phones.getString(numberIndex);
            String profilePhotoUri = phones.getString(profilePhotoIndex);
            String phone = phoneNumber;
            // normalizeNumber exists only from Lollipop; older devices compare the raw number
            // against the ranked masks.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                phone = PhoneNumberUtils.normalizeNumber(phoneNumber);
            }
            if (!listMasks.contains(MessageUtils.getMaskFromPhoneNumber(phone))) {
                ContactEntity contactEntity = new ContactEntity();
                contactEntity.setDisplay(name);
                contactEntity.setImage(profilePhotoUri);
                contactEntity.setMask(phoneNumber);
                contactEntity.setMask(MessageUtils.getMaskFromPhoneNumber(phoneNumber));
                contactEntity.setOriginalPhoneNumber(phoneNumber);
                list.add(contactEntity);
            }
            // Stops once the list, including entries from the earlier passes, reaches 8; a skipped
            // contact does not change the count.
            if (list.size() == 8) {
                break;
            }
        }
        // The cursor is closed after the loop, which the break above also reaches.
        phones.close();
    }

    private void getStarredContacts(List<String> listMasks, List<ContactEntity> list, String[] projection) {
        int index = listMasks.size();
        // Selects only starred phone entries; the selection argument "1" matches the starred flag.
        Cursor starredCursor = MainApplication.getContext().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, ContactsContract.CommonDataKinds.Phone.STARRED + "=?", new String[]{"1"}, null);
        int nameIndex = starredCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
        int numberIndex = starredCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
        int profilePhotoIndex = starredCursor.getColumnIndex(ContactsContract.Contacts.PHOTO_THUMBNAIL_URI);

        while (starredCursor.moveToNext()) {
            String name = starredCursor.getString(nameIndex);
            String phoneNumber = starredCursor.getString(numberIndex);
            String profilePhotoUri = starredCursor.getString(profilePhotoIndex);
            String phone = phoneNumber;
            // As in the alphabetical pass, the normalized number is used only for the duplicate
            // check; the stored mask is built from the raw number.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                phone = PhoneNumberUtils.normalizeNumber(phoneNumber);
            }
            if (!listMasks.contains(MessageUtils.getMaskFromPhoneNumber(phone))) {
                ContactEntity contactEntity = new ContactEntity();
                contactEntity.setDisplay(name);
                contactEntity.setImage(profilePhotoUri);
                contactEntity.setMask(MessageUtils.getMaskFromPhoneNumber(phoneNumber));
                contactEntity.setOriginalPhoneNumber(phoneNumber);
                list.add(contactEntity);
            }
            if (list.size() == 8) {
                break;
            }
        }
        starredCursor.close();
    }

    /**
     * Assumes every ranked mask has a conversation row and uses the first one; an empty lookup
     * makes get(0) throw IndexOutOfBoundsException.
     */
    private void getContactsFromDB(List<String> listMasks, List<ContactEntity> list) {
        for (String mask : listMasks) {
            List<Conversation> conversations = getConversationByMask(mask);
            Conversation conversation = conversations.get(0);
            ContactEntity contactEntity = new ContactEntity();
            contactEntity.setDisplay(conversation.getDisplay());
            contactEntity.setImage(conversation.getImage());
            contactEntity.setMask(conversation.getMask());
            contactEntity.setOriginalPhoneNumber(conversation.getOriginalPhoneNumber());
            list.add(contactEntity);
        }
    }

    public String getContactFromContactId(String nextContactId) {
        return conversationDAO.getContactFromContactId(nextContactId);
    }

    public List<Conversation> getAllConversation(SmsCategory conversationType) {
        return conversationDAO.getAllConversations(conversationType);
    }

    public List<Conversation> getAllArchivedConversations() {
        return conversationDAO.getAllArchivedConversations();
    }

    /**
     * Messages are fetched through the conversation DAO by conversation id, not by mask.
     */
    public List<MessageEntity> getAllMessages(String conversationId) {
        return conversationDAO.getAllMessages(conversationId);
    }
}
