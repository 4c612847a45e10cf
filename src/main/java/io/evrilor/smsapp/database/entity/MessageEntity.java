/*
 * Holds every column of one stored message plus the transient contentString, through plain getters
 * and setters. Room fills it from the messages table, and equals and hashCode key on messageId
 * alone, so a reloaded row matches a copy held before even when its status or timestamps differ.
 */
package io.evrilor.smsapp.database.entity;

import android.arch.persistence.room.Ignore;

import io.evrilor.crypto.common.message.EvrilorMessage;
import io.evrilor.smsapp.enums.MessageDirection;
import io.evrilor.smsapp.enums.MessageStatus;
import io.evrilor.smsapp.enums.NetworkType;

/**
 * One row of the messages table. It is also stored as Gson JSON in conversations.last_message_data,
 * where MessageEntityConverter carries content as its text in contentString, which is no column.
 * Identity is messageId alone, as the selection lists compare reloaded rows with held ones.
 */
public class MessageEntity {

    private String messageId;

    private String mask;

    private MessageDirection direction;

    /**
     * Typed as the abstract EvrilorMessage, so getType tells which concrete message this row
     * holds.
     */
    private EvrilorMessage content;

    private NetworkType channel;

    private String carierName;

    private String destination;

    /**
     * All four timestamps are longs that start at 0, so an unset time reads as 0.
     */
    private long sentTimestamp;

    private long messageTimestamp;

    private long deliveredTimestamp;

    private long readTimestamp;

    private boolean readAcknowledged;

    private String metadata;

    private String search;

    private MessageStatus messageStatus;

    private int incomingSIMID;

    private long creationTime;

    @Ignore
    private String contentString;

    /**
     * messageId is the only field identity uses, so changing it on an object already in a HashSet
     * or used as a HashMap key leaves it filed under the old hash.
     */
    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getMask() {
        return mask;
    }

    public void setMask(String mask) {
        this.mask = mask;
    }

    public MessageDirection getDirection() {
        return direction;
    }

    public void setDirection(MessageDirection direction) {
        this.direction = direction;
    }

    public EvrilorMessage getContent() {
        return content;
    }

    public void setContent(EvrilorMessage content) {
        this.content = content;
    }

    public NetworkType getChannel() {
        return channel;
    }

    public void setChannel(NetworkType channel) {
        this.channel = channel;
    }

    public String getCarierName() {
        return carierName;
    }

    public void setCarierName(String carierName) {
        this.carierName = carierName;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public long getSentTimestamp() {
        return sentTimestamp;
    }

    public void setSentTimestamp(long sentTimestamp) {
        this.sentTimestamp = sentTimestamp;
    }

    public long getMessageTimestamp() {
        return messageTimestamp;
    }

    public void setMessageTimestamp(long messageTimestamp) {
        this.messageTimestamp = messageTimestamp;
    }

    public long getDeliveredTimestamp() {
        return deliveredTimestamp;
    }

    public void setDeliveredTimestamp(long deliveredTimestamp) {
        this.deliveredTimestamp = deliveredTimestamp;
    }

    public long getReadTimestamp() {
        return readTimestamp;
    }

    public void setReadTimestamp(long readTimestamp) {
        this.readTimestamp = readTimestamp;
    }

    public boolean isReadAcknowledged() {
        return readAcknowledged;
    }

    public void setReadAcknowledged(boolean readAcknowledged) {
        this.readAcknowledged = readAcknowledged;
    }

    public String getMetadata() {
        return metadata;
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public MessageStatus getMessageStatus() {
        return messageStatus;
    }

    public void setMessageStatus(MessageStatus messageStatus) {
        this.messageStatus = messageStatus;
    }

    public int getIncomingSIMID() {
        return incomingSIMID;
    }

    public void setIncomingSIMID(int incomingSIMID) {
        this.incomingSIMID = incomingSIMID;
    }

    public long getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(long creationTime) {
        this.creationTime = creationTime;
    }

    public String getContentString() {
        return contentString;
    }

    public void setContentString(String contentString) {
        this.contentString = contentString;
    }

    @Override
    public boolean equals(Object o) {
        // The same-reference check comes first, so an entity equals itself even when its messageId
        // is null.
        if (this == o) {
            return true;
        }
        if (!(o instanceof MessageEntity)) {
            return false;
        }
        // Two different entities with null messageId are never equal, while entities with the same
        // id are equal whatever their other fields, e.g. a row whose messageStatus changed still
        // matches the old copy.
        return messageId != null && messageId.equals(((MessageEntity) o).messageId);
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, and equal ids give equal hashes, in step with equals.
        return messageId != null ? messageId.hashCode() : 0;
    }
}
