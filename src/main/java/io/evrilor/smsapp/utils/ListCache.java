/*
 * Keeps the most recently loaded conversation and message lists in one process-wide instance
 * created on first use, so the background loader can hand its results to fragments. Each add
 * method replaces a list's contents, and the getters return the live lists, so a later load or
 * clear changes a list a caller already holds.
 */
package io.evrilor.smsapp.utils;

import java.util.ArrayList;
import java.util.List;

import io.evrilor.smsapp.database.entity.Conversation;
import io.evrilor.smsapp.database.entity.MessageEntity;

public class ListCache {
    private static ListCache INSTANCE;
    private List<Conversation> mConversationList = new ArrayList<>();
    private List<MessageEntity> mMessageList = new ArrayList<>();

    private ListCache() {

    }

    public static ListCache getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ListCache();
        }
        return INSTANCE;
    }

    public void addConversationList(List<Conversation> list) {
        mConversationList.clear();
        // clear() runs before addAll(): an empty input empties the cache, and a null input throws
        // NullPointerException after the old contents are gone.
        mConversationList.addAll(list);
    }

    public void addConversationItem(Conversation item) {

    }

    public void addMessageList(List<MessageEntity> list) {
        mMessageList.clear();
        mMessageList.addAll(list);
    }

    public void clearConversationList() {
        mConversationList.clear();
    }

    public void clearMessageList() {
        mMessageList.clear();
    }


    public List<Conversation> getConversationList() {
        return mConversationList;
    }

    public List<MessageEntity> getMessageList() {
        return mMessageList;
    }

    public void removeItem(Conversation item) {

    }
}
