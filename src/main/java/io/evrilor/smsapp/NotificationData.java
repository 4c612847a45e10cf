/*
 * Collects, through setters, the context, channel id, contact name, message counts, latest body
 * and message list that the notification is built from. There is only the default constructor, so
 * every field stays null until its setter runs.
 */
package io.evrilor.smsapp;

import android.content.Context;

import io.evrilor.smsapp.database.dao.MessageDao.MessageCount;
import io.evrilor.smsapp.database.entity.MessageEntity;

import java.util.List;

/**
 * What the message notification is built from.
 */
public class NotificationData {
    /**
     * Holds the given Context reference for as long as this object is kept.
     */
    private Context context;
    private String channelId;
    private String contactName;
    private MessageCount countData;
    private String messageBody;
    /**
     * Stored as the given list, not a copy, so later changes by the caller are seen through
     * getMessageEntityList.
     */
    private List<MessageEntity> messageEntityList;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public MessageCount getCountData() {
        return countData;
    }

    public void setCountData(MessageCount countData) {
        this.countData = countData;
    }

    public String getMessageBody() {
        return messageBody;
    }

    public void setMessageBody(String messageBody) {
        this.messageBody = messageBody;
    }

    public List<MessageEntity> getMessageEntityList() {
        return messageEntityList;
    }

    public void setMessageEntityList(List<MessageEntity> messageEntityList) {
        this.messageEntityList = messageEntityList;
    }
}
