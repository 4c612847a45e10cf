/*
 * Declares the queries and writes for stored messages: lookups by id or mask, batch insert, update
 * and delete, marking incoming messages read up to a timestamp, unread and count queries, and a
 * paged source per conversation mask.
 */
package io.evrilor.smsapp.database.dao;

import android.arch.paging.DataSource;

import io.evrilor.smsapp.database.entity.MessageEntity;

import java.util.List;

public interface MessageDao {

    public abstract List<MessageEntity> get(String id);

    public abstract long[] insert(MessageEntity... messages);

    public abstract int update(MessageEntity... messages);

    public abstract int delete(MessageEntity... messages);

    public abstract int markIncomingAsRead(String mask, long timeStamp);

    public abstract List<MessageEntity> getLastMessageForAMask(String mask);

    public abstract List<String> getTopContactsBasedOnMaxOutGoingMsgs();

    public abstract MessageCount getTotalMessageCount(String mask);

    public abstract MessageCount getTotalUnreadCount();

    public abstract List<MessageEntity> getTopUnreadMessages(int limit);

    public abstract List<MessageEntity> getIncomingUnacknowledgedReads();

    /**
     * Overload of the query above that narrows results to the given masks.
     */
    public abstract List<MessageEntity> getIncomingUnacknowledgedReads(String... masks);

    public abstract List<String> getMessageIdsForMask(String mask);

    public abstract List<MessageEntity> getMessagesForMask(String mask);

    public abstract DataSource.Factory<Integer, MessageEntity> getByConversation(String mask);

    /**
     * Result holder for the two count queries, with the count in a public field read through
     * getMessageCount.
     */
    public static class MessageCount {
        public int messageCount;

        public int getMessageCount() {
            return messageCount;
        }
    }
}
