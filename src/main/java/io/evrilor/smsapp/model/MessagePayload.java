/*
 * Mutable carrier that gathers the pieces of one message into a single object passed between
 * components: phone number, body text, an extra Bundle, the stored message and conversation
 * entities, a Context and a contact name. It does no validation or copying. Each field stays null
 * until its setter is called, so readers must handle any field that was never set.
 */
package io.evrilor.smsapp.model;

import android.content.Context;
import android.os.Bundle;

import io.evrilor.smsapp.database.entity.Conversation;
import io.evrilor.smsapp.database.entity.MessageEntity;

public class MessagePayload {
    private String phone;
    private String messageBody;
    /**
     * Free-form extras; the shown code puts no limits on what keys it holds.
     */
    private Bundle data;
    private MessageEntity messageEntity;
    /**
     * Holds whatever Context reference is given, for as long as this payload is referenced.
     */
    private Context context;
    private String contactName;
    private Conversation conversationEntity;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMessageBody() {
        return messageBody;
    }

    public void setMessageBody(String messageBody) {
        this.messageBody = messageBody;
    }

    public Bundle getData() {
        return data;
    }

    public void setData(Bundle data) {
        this.data = data;
    }

    public MessageEntity getMessageEntity() {
        return messageEntity;
    }

    public void setMessageEntity(MessageEntity messageEntity) {
        this.messageEntity = messageEntity;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public Conversation getConversationEntity() {
        return conversationEntity;
    }

    public void setConversationEntity(Conversation conversationEntity) {
        this.conversationEntity = conversationEntity;
    }
}
