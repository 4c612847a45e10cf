/*
 * Holds one conversation hit of the global search: the conversation's mask, display name, image,
 * category and time, plus the highlighted search text and a list of highlighted message texts that
 * grows through addMessageEntity.
 */
package io.evrilor.smsapp.database.entity;

import android.text.Spannable;

import io.evrilor.smsapp.enums.MessageAction;
import io.evrilor.smsapp.enums.SmsCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * One conversation found by the global search, with the highlighted text that matched.
 */
public class SearchResult {

    private String mask;

    private String display;

    private long timeStamp;

    private String lastMessageData;

    private String matchedKeyword;

    private String image;

    private SmsCategory type;

    private MessageAction subType;

    /**
     * A Spannable, so the highlight spans of the match travel with the text to the view.
     */
    private Spannable searchString;

    /**
     * Highlighted texts of the matching messages.
     */
    private List<CharSequence> messages = new ArrayList<>();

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

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getLastMessageData() {
        return lastMessageData;
    }

    public void setLastMessageData(String lastMessageData) {
        this.lastMessageData = lastMessageData;
    }

    public String getMatchedKeyword() {
        return matchedKeyword;
    }

    public void setMatchedKeyword(String matchedKeyword) {
        this.matchedKeyword = matchedKeyword;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public SmsCategory getType() {
        return type;
    }

    public void setType(SmsCategory type) {
        this.type = type;
    }

    /**
     * There is no getter for subType in this class; the value is set but not read through this
     * object.
     */
    public void setSubType(MessageAction subType) {
        this.subType = subType;
    }

    public Spannable getSearchString() {
        return searchString;
    }

    public void setSearchString(Spannable searchString) {
        this.searchString = searchString;
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller alter this result.
     */
    public List<CharSequence> getMessages() {
        return messages;
    }

    /**
     * Appends in call order with no duplicate check, so the same text added twice appears twice.
     */
    public void addMessageEntity(Spannable message) {
        messages.add(message);
    }
}
