/*
 * Stores one conversation and two messages in the app's Room database, then reads them back
 * through a paged live list, the search queries and the config table. A second test stores
 * enum-typed columns and checks that each one comes back with the same enum value. Both tests
 * write through the DAOs and read them back from the same database instance.
 */
package io.evrilor.smsapp.database;

import android.arch.lifecycle.LiveData;
import android.arch.paging.LivePagedListBuilder;
import android.arch.paging.PagedList;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import io.evrilor.smsapp.AppTestBase;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.database.dao.SearchDAO;
import io.evrilor.smsapp.database.entity.ConfigEntity;
import io.evrilor.smsapp.database.entity.Conversation;
import io.evrilor.smsapp.database.entity.MessageEntity;
import io.evrilor.smsapp.enums.CredentialKey;
import io.evrilor.smsapp.enums.MessageAction;
import io.evrilor.smsapp.enums.MessageDirection;
import io.evrilor.smsapp.enums.MessageStatus;
import io.evrilor.smsapp.enums.NetworkType;
import io.evrilor.smsapp.enums.SmsCategory;
import io.evrilor.smsapp.helper.MessageUtils;
import io.evrilor.soip.sdk.message.EvrilorTextMessage;

import static org.junit.Assert.assertEquals;

public class AppDatabaseTest extends AppTestBase {
    /**
     * One database instance is shared by both tests, so each test reads back rows under its own
     * mask: the phone-number mask in one test and HDFCBK in the other.
     */
    private final AppDatabase db = AppDatabase.getInstance(MainApplication.getContext());

    /**
     * Builds an incoming or outgoing text message for the given mask, passing the same time for
     * both time arguments, so messages built with 1000 and 2000 sort in that order.
     */
    private MessageEntity message(String mask, String text, MessageDirection direction, NetworkType channel,
                                  MessageStatus status, long time) {
        return MessageUtils.getNewMessage(null, mask, direction, new EvrilorTextMessage(text), mask, time, "0",
                status, 0, channel, time);
    }

    @Test
    public void conversationWithMessagesIsPagedSearchedAndConfigKept() throws Exception {
        Conversation conversation = MessageUtils.getNewConversation("+91 98450 12345", "+919845012345",
                NetworkType.SMS, "Are we meeting at the lake today?");
        MessageEntity first = message(conversation.getMask(), "Are we meeting at the lake today?",
                MessageDirection.INCOMING, NetworkType.SMS, MessageStatus.RECEIVED, 1000);
        MessageEntity second = message(conversation.getMask(), "Yes, at six near the boathouse",
                MessageDirection.OUTGOING, NetworkType.DATA, MessageStatus.DELIVERED, 2000);
        // The conversation row goes in before its messages. It is then updated from the later
        // message (time 2000) so that its summary reflects the latest message.
        db.conversationDAO().insert(conversation);
        db.messageDAO().insert(first, second);
        db.conversationDAO().update(MessageUtils.updateConversation(conversation, second));
        db.configDAO().insert(config(CredentialKey.API_KEY_1, "key-one"));

        // With a page size of 20, both messages fit in the first page.
        LiveData<PagedList<MessageEntity>> live = new LivePagedListBuilder<>(
                db.messageDAO().getByConversation(conversation.getMask()), 20).build();
        List<PagedList<MessageEntity>> pages = new ArrayList<>();
        // Each PagedList the LiveData emits is collected, because the first emission may arrive
        // before the rows are loaded. The wait below ends only when the newest emission holds both
        // messages.
        live.observeForever(pages::add);
        idleUntil("the paged messages", () -> !pages.isEmpty() && pages.get(pages.size() - 1).size() == 2);
        PagedList<MessageEntity> messages = pages.get(pages.size() - 1);
        // The message stored at time 2000 comes first, so the list is expected newest first, and
        // index 1 holds the earlier incoming message.
        assertEquals(second.getMessageId(), messages.get(0).getMessageId());
        assertEquals("Are we meeting at the lake today?",
                ((EvrilorTextMessage) messages.get(1).getContent()).getText());

        // Only the outgoing message contains "boathouse", so exactly one conversation is expected
        // back, and its source is "Message" rather than the conversation itself.
        List<SearchDAO.ConversationSearchResult> found = db.searchDAO().findEveryWhere("boathouse");
        assertEquals(1, found.size());
        assertEquals(conversation.getMask(), found.get(0).getMask());
        assertEquals("Message", found.get(0).getSource());
        List<SearchDAO.MessageSearchResult> inThread = db.searchDAO().findWithinMessages(conversation.getMask(), "lake");
        assertEquals(first.getMessageId(), inThread.get(0).getMessageId());

        assertEquals("key-one", db.configDAO().get(CredentialKey.API_KEY_1).get(0).getValue());
    }

    @Test
    public void enumColumnsComeBackAsStored() {
        // The type is never set in this test, yet TRANSACTIONAL is expected back, so the test
        // relies on getNewConversation to pick it from the sender and the text.
        Conversation conversation = MessageUtils.getNewConversation("HDFCBK", "VK-HDFCBK",
                NetworkType.SMS, "Rs 500 spent on your credit card ending 1234");
        conversation.setSubType(MessageAction.ARCHIVE);
        conversation.setConversationSubType(SmsCategory.OTP);
        db.conversationDAO().insert(conversation);
        db.messageDAO().insert(message("HDFCBK", "Rs 500 spent on your credit card ending 1234",
                MessageDirection.INCOMING, NetworkType.DATA, MessageStatus.READ, 3000));

        Conversation stored = db.conversationDAO().getConversationFromMask("HDFCBK");
        assertEquals(SmsCategory.TRANSACTIONAL, stored.getType());
        assertEquals(SmsCategory.OTP, stored.getConversationSubType());
        assertEquals(MessageAction.ARCHIVE, stored.getSubType());
        // The only message under this mask was stored with the DATA channel, the READ status and
        // the INCOMING direction, and each one is checked separately.
        MessageEntity message = db.messageDAO().getMessagesForMask("HDFCBK").get(0);
        assertEquals(NetworkType.DATA, message.getChannel());
        assertEquals(MessageStatus.READ, message.getMessageStatus());
        assertEquals(MessageDirection.INCOMING, message.getDirection());
    }

    /**
     * Builds a config row holding one credential key and its value, ready for the config DAO's
     * insert.
     */
    private static ConfigEntity config(CredentialKey key, String value) {
        ConfigEntity entity = new ConfigEntity();
        entity.setKey(key);
        entity.setValue(value);
        return entity;
    }
}
