package io.evrilor.smsapp.networking.response;

/**
 * Answer of a data message send: the server's time of the message.
 */
public class SendMessageResponse {
    private long messageTimestamp;

    public long getMessageTimestamp() {
        return messageTimestamp;
    }
}
