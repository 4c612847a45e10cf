package io.evrilor.smsapp.networking.response;

/**
 * One entry of a number's server inbox. messageType is a DeliveryStatus wire value: a new message
 * ("msg", messageContent holds the encrypted envelope) or a status of a message we sent
 * (messageId is then our id of it).
 */
public class InboxMessage {
    private String fromPhoneNumber;
    private String messageType;
    private String messageContent;
    private String messageId;
    private long timestamp;

    public String getFromPhoneNumber() {
        return fromPhoneNumber;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public String getMessageId() {
        return messageId;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
