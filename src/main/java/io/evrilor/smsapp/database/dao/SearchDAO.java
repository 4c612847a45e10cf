/*
 * Declares two search queries and the row types they fill through setters: findEveryWhere returns
 * one ConversationSearchResult per hit across all conversations, and findWithinMessages returns
 * messages of one conversation each with its position.
 */
package io.evrilor.smsapp.database.dao;

import io.evrilor.smsapp.database.entity.MessageEntity;
import io.evrilor.smsapp.enums.MessageAction;
import io.evrilor.smsapp.enums.SmsCategory;

import java.util.List;

public interface SearchDAO {

    /**
     * Takes only the search text, so it looks across every conversation; each row must be checked
     * with getSource before content is read, as conversation hits carry no content.
     */
    public abstract List<ConversationSearchResult> findEveryWhere(String search);

    /**
     * mask names the conversation to search in, which limits this query to that conversation's
     * messages.
     */
    public abstract List<MessageSearchResult> findWithinMessages(String mask, String search);

    /**
     * One row of findEveryWhere. source tells which part of the query found it: "Conversation"
     * (mask or display matched, content is null) or "Message" (content is the matching message).
     */
    public static class ConversationSearchResult {
        private String mask;

        private String display;

        private SmsCategory type;

        private MessageAction subType;

        private String content;

        private long lastMessageTimeStamp;

        private String source;

        private String lastMessageId;

        private MessageEntity lastMessageData;

        private String image;

        public String getMask() {
            return mask;
        }

        public void setMask(String mask) {
            this.mask = mask;
        }

        public String getDisplay() {
            return display;
        }

        public void setDisplay(String display) {
            this.display = display;
        }

        public SmsCategory getType() {
            return type;
        }

        public void setType(SmsCategory type) {
            this.type = type;
        }

        public MessageAction getSubType() {
            return subType;
        }

        public void setSubType(MessageAction subType) {
            this.subType = subType;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getLastMessageTimeStamp() {
            return lastMessageTimeStamp;
        }

        /**
         * The column is read as text (last_message_timestamp is NOT NULL INTEGER) and kept as a
         * long.
         */
        public void setLastMessageTimeStamp(String lastMessageTimeStamp) {
            // Long.parseLong throws NumberFormatException for a null or non-numeric value: "42"
            // becomes 42L, but "" fails; the long stays 0 until this runs.
            this.lastMessageTimeStamp = Long.parseLong(lastMessageTimeStamp);
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        /**
         * There is no matching getter in this class, so this value can be set but not read back
         * through this object.
         */
        public void setLastMessageId(String lastMessageId) {
            this.lastMessageId = lastMessageId;
        }

        public MessageEntity getLastMessageData() {
            return lastMessageData;
        }

        public void setLastMessageData(MessageEntity lastMessageData) {
            this.lastMessageData = lastMessageData;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }

    /**
     * A message of findWithinMessages with its position: the number of newer messages in the
     * conversation.
     */
    public static class MessageSearchResult extends MessageEntity {
        /**
         * Defaults to 0, which is also the value of the newest message, as it has no newer ones;
         * equality comes from MessageEntity, so two results compare by messageId only and position
         * is ignored.
         */
        private int position;

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }
}
