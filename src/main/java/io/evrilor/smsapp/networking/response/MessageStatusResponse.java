package io.evrilor.smsapp.networking.response;

/**
 * Answer of a message status report: when the message was delivered and read.
 */
public class MessageStatusResponse {
    private long deliveredTimestamp;
    private long readTimestamp;

    public long getDeliveredTimestamp() {
        return deliveredTimestamp;
    }

    public long getReadTimestamp() {
        return readTimestamp;
    }
}
