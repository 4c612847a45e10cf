/*
 * Declares the queries and writes for conversations identified by a mask string. Several queries
 * take SmsCategory varargs to filter by category. Results come back in three forms: plain lists
 * for one-off reads, LiveData for observed values, and DataSource.Factory for paged lists. The
 * mask-keyed methods also reach messages, contacts and draft state.
 */
package io.evrilor.smsapp.database.dao;

import android.arch.lifecycle.LiveData;
import android.arch.paging.DataSource;

import io.evrilor.smsapp.database.entity.ContactEntity;
import io.evrilor.smsapp.database.entity.Conversation;
import io.evrilor.smsapp.database.entity.MessageEntity;
import io.evrilor.smsapp.enums.SmsCategory;

import java.util.List;

public interface ConversationDao {

    public abstract List<String> getAllConversationsForType(String types);

    public abstract List<Conversation> getAllConversations(SmsCategory... types);

    public abstract LiveData<Integer> getTabCount(SmsCategory... types);

    /**
     * Both paged queries return a DataSource.Factory with Integer keys, which the paging library
     * calls to build pages on demand.
     */
    public abstract DataSource.Factory<Integer, Conversation> getRecent(SmsCategory... types);

    public abstract DataSource.Factory<Integer, Conversation> getArchivedConversations();

    public abstract List<Conversation> getAllArchivedConversations();

    public abstract List<String> getAllConversationsForArchive();

    public abstract Conversation getConversationFromMask(String mask);

    public abstract List<Conversation> getConversations(String[] masks);

    public abstract long[] insert(Conversation... conversations);

    public abstract int update(Conversation... conversations);

    public abstract int delete(Conversation... conversations);

    public abstract int markConversationAsUnread(String mask);

    /**
     * Stores a draft for one mask together with its time and a last-read message id. The int
     * result is the returned count.
     */
    public abstract int updateDraftMessage(String mask, String draftMessage,
                                           long draftTime, long lastReadMsgId);

    public abstract int updatePNStatus();

    public abstract String getContactFromContactId(String mask);

    /**
     * Unlike getUnreadCount, this returns an observable list instead of a one-off number.
     */
    public abstract LiveData<List<Conversation>> getUnreadMessages(SmsCategory... types);

    public abstract int getUnreadCount(SmsCategory... type);

    public abstract List<Conversation> getLastReceivedMessages();

    public abstract List<Conversation> getPNConversations();

    public abstract List<MessageEntity> getAllMessages(final String mask);

    public abstract List<Conversation> get(String mask);

    public abstract List<String> getOriginalContactNumberList();

    public abstract DataSource.Factory<Integer, ContactEntity> getPersonalContactList();


}
