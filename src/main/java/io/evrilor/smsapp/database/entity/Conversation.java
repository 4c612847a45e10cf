/*
 * Mutable holder for one conversation's state: channels, remote public key, display data, sync
 * times, categories, the last message, unread state, the draft, and notification settings. Setters
 * store what they are given without checks, and fields that look related are never kept consistent
 * with each other. Identity rests only on conversationId: equals and hashCode ignore every other
 * field, so instances can be used in sets and as map keys while their other fields change.
 */
package io.evrilor.smsapp.database.entity;

import io.evrilor.crypto.common.key.EvrilorPublicKey;
import io.evrilor.smsapp.enums.MessageAction;
import io.evrilor.smsapp.enums.NetworkType;
import io.evrilor.smsapp.enums.SenderType;
import io.evrilor.smsapp.enums.SmsCategory;

import java.util.List;
import java.util.Objects;

public class Conversation {

    /**
     * The only field used for identity, so changing it after the object is placed in a hash-based
     * collection makes the object hard to find again there.
     */
    private long conversationId;

    /**
     * Stored and returned as the same list reference, so changes made through the getter show up
     * here too. Stays null until set.
     */
    private List<NetworkType> channels;

    /**
     * Null until setIpPublicKey is called; nothing here derives it from other fields.
     */
    private EvrilorPublicKey ipPublicKey;

    private String display;

    /**
     * Primitive timestamps such as this one start at 0 until set, so 0 can be read as never
     * synced.
     */
    private long ipLastSyncedTimestamp;

    private long pbLastSyncedTimestamp;

    private String image;

    /**
     * The category, paired with typeSetBy, which records the sender type that chose it. The two
     * are set by separate setters, so callers must update both together.
     */
    private SmsCategory type;

    private SenderType typeSetBy;

    private MessageAction subType;

    /**
     * Set separately from lastMessageData and lastMessageTimestamp; nothing here checks that the
     * id matches the stored message or its time.
     */
    private String lastMessageId;

    private MessageEntity lastMessageData;

    private long lastMessageTimestamp;

    /**
     * Independent of isUnread; updating the count does not change that flag, and the reverse holds
     * too.
     */
    private long noOfUnreadMessages;

    private String mask;

    /**
     * Paired with draftCreationTime, but each has its own setter, so clearing a draft leaves the
     * old time unless it is reset as well.
     */
    private String draftMessage;

    private long draftCreationTime;

    /**
     * All four notification flags default to false, so notifications stay off until they are set
     * explicitly.
     */
    private boolean isSendNotifications;

    private boolean isNotificationsSound;

    private boolean isNotificationsLight;

    private boolean isNotificationsPopup;

    private boolean isDataSupported;

    private long lastDataSyncTimestamp;

    /**
     * The three SmsCategory fields here sit beside type and are stored independently; setting one
     * never updates another.
     */
    private SmsCategory originalConversationType;

    private SmsCategory lastConversationType;

    private SmsCategory conversationSubType;

    private boolean isUnread;

    private String originalPhoneNumber;

    /**
     * Default false; the getter and setter go through the PNRequired name.
     */
    private boolean isPNRequired;

    private String contactId;

    public SmsCategory getOriginalConversationType() {
        return originalConversationType;
    }

    public void setOriginalConversationType(SmsCategory originalConversationType) {
        this.originalConversationType = originalConversationType;
    }

    public String getOriginalPhoneNumber() {
        return originalPhoneNumber;
    }

    public void setOriginalPhoneNumber(String originalPhoneNumber) {
        this.originalPhoneNumber = originalPhoneNumber;
    }

    public boolean isPNRequired() {
        return isPNRequired;
    }

    public void setPNRequired(boolean PNRequired) {
        isPNRequired = PNRequired;
    }

    public boolean isUnread() {
        return isUnread;
    }

    public void setUnread(boolean unread) {
        isUnread = unread;
    }

    public long getDraftCreationTime() {
        return draftCreationTime;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public void setDraftCreationTime(long draftCreationTime) {
        this.draftCreationTime = draftCreationTime;
    }

    /**
     * Returns the same id that equals and hashCode compare.
     */
    public long getConversationId() {

        return conversationId;
    }

    /**
     * Receives a thread id and stores it as the conversation id.
     */
    public void setConversationId(long threadId) {
        this.conversationId = threadId;
    }

    public String getMask() {
        return mask;
    }

    public void setMask(String mask) {
        this.mask = mask;
    }

    public List<NetworkType> getChannels() {
        return channels;
    }

    public void setChannels(List<NetworkType> channels) {
        this.channels = channels;
    }

    public EvrilorPublicKey getIpPublicKey() {
        return ipPublicKey;
    }

    public void setIpPublicKey(EvrilorPublicKey ipPublicKey) {
        this.ipPublicKey = ipPublicKey;
    }

    public long getIpLastSyncedTimestamp() {
        return ipLastSyncedTimestamp;
    }

    public void setIpLastSyncedTimestamp(long ipLastSyncedTimestamp) {
        this.ipLastSyncedTimestamp = ipLastSyncedTimestamp;
    }

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public long getPbLastSyncedTimestamp() {
        return pbLastSyncedTimestamp;
    }

    public void setPbLastSyncedTimestamp(long pbLastSyncedTimestamp) {
        this.pbLastSyncedTimestamp = pbLastSyncedTimestamp;
    }

    public SmsCategory getType() {
        return type;
    }

    public void setType(SmsCategory type) {
        this.type = type;
    }

    public SenderType getTypeSetBy() {
        return typeSetBy;
    }

    public void setTypeSetBy(SenderType typeSetBy) {
        this.typeSetBy = typeSetBy;
    }

    public MessageAction getSubType() {
        return subType;
    }

    public void setSubType(MessageAction subType) {
        this.subType = subType;
    }

    public String getDraftMessage() {
        return draftMessage;
    }

    public void setDraftMessage(String draftMessage) {
        this.draftMessage = draftMessage;
    }

    public String getLastMessageId() {
        return lastMessageId;
    }

    public void setLastMessageId(String lastMessageId) {
        this.lastMessageId = lastMessageId;
    }

    public MessageEntity getLastMessageData() {
        return lastMessageData;
    }

    public void setLastMessageData(MessageEntity lastMessageData) {
        this.lastMessageData = lastMessageData;
    }

    public long getLastMessageTimestamp() {
        return lastMessageTimestamp;
    }

    public void setLastMessageTimestamp(long lastMessageTimestamp) {
        this.lastMessageTimestamp = lastMessageTimestamp;
    }

    public long getNoOfUnreadMessages() {
        return noOfUnreadMessages;
    }

    public void setNoOfUnreadMessages(long noOfUnreadMessages) {
        this.noOfUnreadMessages = noOfUnreadMessages;
    }

    public boolean isSendNotifications() {
        return isSendNotifications;
    }

    public void setSendNotifications(boolean sendNotifications) {
        isSendNotifications = sendNotifications;
    }

    public boolean isNotificationsSound() {
        return isNotificationsSound;
    }

    public void setNotificationsSound(boolean notificationsSound) {
        isNotificationsSound = notificationsSound;
    }

    public boolean isNotificationsLight() {
        return isNotificationsLight;
    }

    public void setNotificationsLight(boolean notificationsLight) {
        isNotificationsLight = notificationsLight;
    }

    public boolean isNotificationsPopup() {
        return isNotificationsPopup;
    }

    public void setNotificationsPopup(boolean notificationsPopup) {
        isNotificationsPopup = notificationsPopup;
    }

    public boolean isDataSupported() {
        return isDataSupported;
    }

    public void setDataSupported(boolean dataSupported) {
        this.isDataSupported = dataSupported;
    }

    public long getLastDataSyncTimestamp() {
        return lastDataSyncTimestamp;
    }

    public void setLastDataSyncTimestamp(long lastDataSyncTimestamp) {
        this.lastDataSyncTimestamp = lastDataSyncTimestamp;
    }

    public SmsCategory getLastConversationType() {
        return lastConversationType;
    }

    public void setLastConversationType(SmsCategory lastConversationType) {
        this.lastConversationType = lastConversationType;
    }

    public SmsCategory getConversationSubType() {
        return conversationSubType;
    }

    public void setConversationSubType(SmsCategory conversationSubType) {
        this.conversationSubType = conversationSubType;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Requires the exact same runtime class, so a subclass instance is never equal to a plain
        // Conversation, even with the same id.
        if (getClass() != obj.getClass()) {
            return false;
        }
        // Once the class check passes, only conversationId is compared. Two objects with id 42 are
        // equal even if their display, type or message data differ.
        return obj == this || ((Conversation) obj).conversationId == this.conversationId;
    }

    @Override
    public int hashCode() {
        // Boxes the long into a Long, whose hash folds the high 32 bits into the low ones. Id 5
        // hashes to 5, and equal ids always give equal hashes, which keeps hashCode consistent
        // with equals.
        return Objects.hashCode(this.conversationId);
    }
}
