/*
 * Pairs a MessageEntity with a mask string. Both are fixed at construction and exposed only
 * through getters, with no check on either value.
 */
package io.evrilor.smsapp.data;

import io.evrilor.smsapp.database.entity.MessageEntity;

public class MaskedMessage {

    public MaskedMessage(MessageEntity messageEntity, String mask) {
        this.messageEntity = messageEntity;
        this.mask = mask;
    }

    private MessageEntity messageEntity;

    public MessageEntity getMessageEntity() {
        return messageEntity;
    }

    public String getMask() {
        return mask;
    }

    private String mask;
}
