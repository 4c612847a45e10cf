package io.evrilor.smsapp.database.entity;

/**
 * Pairs a message's system id with its evrilor id. The constructor accepts null for either, and
 * both can be replaced later.
 */
public class MessageIds {

    private String systemMessageId;
    private String evrilorMessageId;

    public MessageIds(String systemMessageId, String evrilorMessageId) {
        this.systemMessageId = systemMessageId;
        this.evrilorMessageId = evrilorMessageId;
    }

    public String getSystemMessageId() {

        return systemMessageId;
    }

    public void setSystemMessageId(String systemMessageId) {
        this.systemMessageId = systemMessageId;
    }

    public String getEvrilorMessageId() {
        return evrilorMessageId;
    }

    public void setEvrilorMessageId(String systemId) {
        this.evrilorMessageId    = systemId;
    }
}
