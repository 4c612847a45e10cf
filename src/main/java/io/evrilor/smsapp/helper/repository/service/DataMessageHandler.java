/*
 * Sends, fetches and acknowledges messages through the server API instead of the SMS channel, on
 * top of the shared ConversationManager storage. Outgoing text is encrypted for each conversation
 * and posted with a newly generated evrilor id. Each incoming inbox entry is handled by its type:
 * a new message, a delivery or read receipt, or a failure, and most are acknowledged back.
 * messageMapDao links evrilor ids to local system ids, and the status paths find rows through it.
 * Number and operator for each SIM are cached in two arrays, kept current by a config observer and
 * by getDetailsFromSimSlot. All network calls except fetchPhoneNumberDetails run on a single-use
 * executor while the caller blocks for the result.
 */
package io.evrilor.smsapp.helper.repository.service;

import android.arch.lifecycle.Observer;
import android.database.sqlite.SQLiteDatabaseCorruptException;
import android.os.Bundle;
import android.provider.Telephony;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.evrilor.crypto.app.EvrilorMessageCrypter;
import io.evrilor.crypto.common.key.EvrilorPrivateKey;
import io.evrilor.crypto.common.key.EvrilorPublicKey;
import io.evrilor.crypto.common.message.EvrilorMessage;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.database.entity.ConfigEntity;
import io.evrilor.smsapp.database.entity.Conversation;
import io.evrilor.smsapp.database.entity.MessageEntity;
import io.evrilor.smsapp.database.entity.MessageIds;
import io.evrilor.smsapp.enums.CredentialKey;
import io.evrilor.smsapp.enums.DeliveryStatus;
import io.evrilor.smsapp.enums.MessageDirection;
import io.evrilor.smsapp.enums.MessageStatus;
import io.evrilor.smsapp.enums.NetworkType;
import io.evrilor.smsapp.fcm.NotificationHelper;
import io.evrilor.smsapp.helper.MessageUtils;
import io.evrilor.smsapp.conversation.ConversationManager;
import io.evrilor.smsapp.model.MessagePayload;
import io.evrilor.smsapp.model.SimInfo;
import io.evrilor.smsapp.networking.response.InboxMessage;
import io.evrilor.smsapp.networking.response.MessageStatusResponse;
import io.evrilor.smsapp.networking.response.PhoneNumberDetails;
import io.evrilor.smsapp.networking.response.SendMessageResponse;
import io.evrilor.smsapp.registration.SimRegistrationHelper;
import io.evrilor.smsapp.ui.reply.view.MessageReplyActivity;
import io.evrilor.smsapp.utils.AppPreferences;
import io.evrilor.smsapp.utils.AppUtils;
import io.evrilor.smsapp.utils.Logger;
import io.evrilor.smsapp.utils.SmsHelper;
import io.evrilor.smsapp.utils.TimeUtils;
import io.evrilor.smsapp.utils.Triple;
import io.evrilor.soip.sdk.message.EvrilorTextMessage;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.json.JSONObject;

/**
 * Sends and receives messages over the data channel instead of SMS. Outgoing text is encrypted
 * with the conversation's public key. Evrilor message ids are paired with system message ids
 * through messageMapDao so that later status entries can find the local row.
 */
public final class DataMessageHandler extends ConversationManager {


    /* Ensure that the following arrays always have the phone number in the 0th position * and the operator in the 1st position. */
    private final String[] mPhoneNumberInfoSimOne;

    /**
     * Same layout as mPhoneNumberInfoSimOne, used for slot 1. Both arrays are written by the
     * constructor's observer and by getDetailsFromSimSlot.
     */
    private final String[] mPhoneNumberInfoSimTwo;
    /**
     * Holds the inbox entry that receiveMessages is storing. postReceiving resets it to null when
     * the entry is a duplicate or storing fails.
     */
    InboxMessage dsMessageResponse = null;
    /**
     * Config credential values keyed by CredentialKey and filled by the constructor's observer.
     * Entries are only added or replaced, except that a null or empty config list clears the whole
     * map.
     */
    private final Map<CredentialKey, String> configEntitiesMap;


    /**
     * Builds the phone-details request but does not run it, so the caller chooses between a
     * blocking execute() and an async enqueue(). The slot supplies the user's number, operator and
     * API key, and the target number is reduced to a mask before it is sent.
     */
    private Call<PhoneNumberDetails> getPhoneNumberDetailsResponseCall(int simSlot, String toPhoneNumber) {
        String[] simSlotDetails = getDetailsFromSimSlot(simSlot);
        String userNumber = simSlotDetails[0];
        Logger.debug("auto", "the country code is :" + userNumber);
        String operatorName = simSlotDetails[1];
        String apiKey = simSlotDetails[2];

        String mask = MessageUtils.getMaskFromPhoneNumber(toPhoneNumber);
        return apiService.fetchPhoneNumberDetails(userNumber, operatorName, mask, apiKey);
    }

    /**
     * Fills the per-SIM arrays and the credential map once from the current config rows, then
     * keeps them in step with later config changes.
     */
    public DataMessageHandler() {
        super(NetworkType.DATA);
        mPhoneNumberInfoSimOne = new String[2];
        mPhoneNumberInfoSimTwo = new String[2];
        configEntitiesMap = new HashMap<>();
        CredentialKey keys[] = {CredentialKey.PHONE_NUMBER_SIM_1,
                CredentialKey.PHONE_NUMBER_SIM_2,
                CredentialKey.API_KEY_1,
                CredentialKey.API_KEY_2,
                CredentialKey.IP_PRIVATE_KEY_1,
                CredentialKey.IP_PRIVATE_KEY_2};

        // This observer is the only writer of configEntitiesMap. It also refreshes number and
        // operator for each SIM from the stored phone-number entries.
        Observer<List<ConfigEntity>> observer = new Observer<List<ConfigEntity>>() {
            @Override
            public void onChanged(List<ConfigEntity> configEntities) {

                // A null or empty result means the config holds none of these keys, so every
                // cached credential and both SIM arrays are reset rather than kept.
                if (configEntities == null || configEntities.size() == 0) {
                    // Clean the map!!
                    configEntitiesMap.clear();
                    mPhoneNumberInfoSimOne[0] = mPhoneNumberInfoSimOne[1] = null;
                    mPhoneNumberInfoSimTwo[0] = mPhoneNumberInfoSimTwo[1] = null;
                    return;
                }

                for (ConfigEntity entity : configEntities) {
                    if (entity != null) {
                        configEntitiesMap.put(entity.getKey(), entity.getValue());
                    }
                }


                // When getPhoneNumberInfo returns null, onChanged returns at once and the array
                // keeps its previous values.
                if (configEntitiesMap.containsKey(CredentialKey.PHONE_NUMBER_SIM_1)) {
                    String info[] = MessageUtils.getPhoneNumberInfo(configEntitiesMap.get(CredentialKey.PHONE_NUMBER_SIM_1));
                    if (info == null) {
                        return;
                    }
                    mPhoneNumberInfoSimOne[0] = info[0];
                    mPhoneNumberInfoSimOne[1] = info[1];
                }

                if (configEntitiesMap.containsKey(CredentialKey.PHONE_NUMBER_SIM_2)) {
                    String info[] = MessageUtils.getPhoneNumberInfo(configEntitiesMap.get(CredentialKey.PHONE_NUMBER_SIM_2));
                    if (info == null) {
                        return;
                    }
                    mPhoneNumberInfoSimTwo[0] = info[0];
                    mPhoneNumberInfoSimTwo[1] = info[1];
                }

            }
        };

        // Calling the observer directly first fills the caches synchronously, so a send right
        // after construction does not wait for the first LiveData delivery. observeForever then
        // keeps them updated without a lifecycle owner.
        observer.onChanged(configDAO.get(keys));
        configDAO.getWithLiveData(keys).observeForever(observer);


    }

    /**
     * Blocking send of one stored message. It loads the row and its conversation, fetches and
     * saves the peer's public key if the conversation has none, then encrypts and posts the
     * content. It returns the server's message timestamp. A missing row throws
     * IllegalArgumentException, a missing conversation throws SQLiteDatabaseCorruptException, and
     * a failure inside a task comes out of get() as ExecutionException.
     */
    @Override
    public final long sending(String messageId, String ourMessageId, int sendingSIMIdentifier, final String mask, final String toPhoneNumber) throws Exception {
        ExecutorService executor;
        List<MessageEntity> messageEntities = messageDAO.get(messageId);
        if (messageEntities.size() <= 0) {
            throw new IllegalArgumentException("No message exists with the message_id[" + messageId + "]");
        }
        final MessageEntity messageEntity = messageEntities.get(0);

        List<Conversation> conversations = conversationDAO.get(messageEntity.getMask());
        if (conversations.size() <= 0) {
            throw new SQLiteDatabaseCorruptException("No conversation exists with the mask[" + messageEntity.getMask() + "]");
        }

        final Conversation conversation = conversations.get(0);
        EvrilorPublicKey publicKey = conversation.getIpPublicKey();

        // A key that is null or prints as empty counts as absent and starts a lookup.
        if (publicKey == null || publicKey.toString() == null || publicKey.toString().isEmpty()) {
            executor = Executors.newSingleThreadExecutor();
            Future<Response<PhoneNumberDetails>> multipleResponses =
                    executor.submit(new Callable<Response<PhoneNumberDetails>>() {
                        @Override
                        public Response<PhoneNumberDetails> call() throws Exception {
                            // Looks up by mask when one is given and otherwise uses the raw
                            // number. getPhoneNumberDetailsResponseCall reduces either one to a
                            // mask.
                            return getPhoneNumberDetailsResponseCall(sendingSIMIdentifier, (null == mask) ? toPhoneNumber : mask).execute();
                        }
                    });
            // shutdown only stops new submissions. The task already submitted still runs, and
            // get() below blocks this thread until it finishes.
            executor.shutdown();

            Response<PhoneNumberDetails> response = multipleResponses.get();
            // The key is set on this same conversation object, which the encryption task reads
            // through getIpPublicKey(), so the send below uses the fetched key.
            conversation.setIpPublicKey(new EvrilorPublicKey(response.body().getPublicKey()));
            conversationDAO.update(conversation);
        }
        executor = Executors.newSingleThreadExecutor();
        Future<Response<SendMessageResponse>> messageResponses =
                executor.submit(new Callable<Response<SendMessageResponse>>() {
                    @Override
                    public Response<SendMessageResponse> call() throws Exception {
                        String[] simSlotDetails = getDetailsFromSimSlot(sendingSIMIdentifier);
                       // The value from getCountryCode is sent as the first request argument.
                       // "IN", in any letter case, becomes "+91", and any other value is sent as
                       // returned.
                       String numericCountryCode= SimRegistrationHelper.getCountryCode();
                        Logger.debug("auto","The numeric country code is: " +numericCountryCode);
                        if(numericCountryCode.equalsIgnoreCase("IN")) {
                            numericCountryCode="+91";
                        }
                        String userNumber = simSlotDetails[0];
                        String operatorName = simSlotDetails[1];

                        String apiKey = simSlotDetails[2];
                        // Index 3 is the private key from preferences. Together with the
                        // conversation's public key, it encrypts the content.
                        String privateKey = simSlotDetails[3];

                        JSONObject msgJson = new JSONObject();

                        // Encrypt the message
                        EvrilorMessageCrypter evrilorMessageCrypter = EvrilorMessageCrypter.getInstance();
                        // The payload carries ourMessageId, not the local row id. sendMessage
                        // later maps the two, so status entries that come back with this id can be
                        // matched.
                        msgJson.put("id", ourMessageId);//using our generated messageId
                        msgJson.put("msg", evrilorMessageCrypter.encrypt(messageEntity.getContent(),
                                new EvrilorPrivateKey(privateKey),
                                conversation.getIpPublicKey()));

                        // The recipient is the stored row's mask, not the toPhoneNumber argument.
                        Call<SendMessageResponse> sendMessageResponseCall = apiService.sendMessage(numericCountryCode, operatorName, messageEntity.getMask(), msgJson.toString(), apiKey);
                        return sendMessageResponseCall.execute();
                    }
                });
        executor.shutdown();

        Response<SendMessageResponse> exResponse = messageResponses.get();
        // The returned timestamp comes from the server, and sendMessage passes it to postSending
        // as the sent time.
        return exResponse.body().getMessageTimestamp();
    }

    /**
     * Sends the message, marks the row SENT, then records the id pair. If sending throws, neither
     * postSending nor the mapping insert runs.
     */
    @Override
    public void sendMessage(String messageId, String mask, String toPhoneNumber, EvrilorMessage evrilorMessage, int sendingSIMIdentifier) throws Exception {

        final String ourMessageId = MessageUtils.generateMessageId();
        long sendingTimestamp = sending(messageId, ourMessageId, sendingSIMIdentifier, mask, toPhoneNumber);
        postSending(messageId, sendingTimestamp, -1, MessageStatus.SENT);

        // The mapping is written only after a send succeeds. updateAuxiliaryStatus and
        // sendSMSForFailedDataMessages use it to turn the server's evrilor id back into this row's
        // id.
        messageMapDao.insert(new MessageIds(messageId, ourMessageId));
    }


    /**
     * Fetches this slot's inbox and handles each entry by its message type. MSG is decrypted and
     * stored, DLVR and READ update the matching sent row, and FAIL marks the row failed and
     * resends it by SMS. A type that matches none of these is skipped. An exception while handling
     * one entry is logged and reported to the server as FAIL, and the loop moves on to the next
     * entry.
     */
    @Override
    public final void receiveMessages(final int receivedSimSlot) throws Exception {
        // receiving returns Object, so this cast depends on it returning the inbox response.
        Response<List<InboxMessage>> inboxResponse = (Response<List<InboxMessage>>) receiving(receivedSimSlot);
        List<InboxMessage> inboxMessages = inboxResponse.body();
        String senderPhoneNumber = null;
        MessageEntity messageEntity = null;
        for (InboxMessage inboxMessage : inboxMessages) {
            senderPhoneNumber = inboxMessage.getFromPhoneNumber();
            String name = "";
            String lastName = "";
            String fullName = "";
                try {
                    String deliveryStatus = inboxMessage.getMessageType();
                    if (DeliveryStatus.MSG.getStatus().equals(deliveryStatus)) {
                        // Incoming text is decrypted with the private key from preferences, the
                        // same key getDetailsFromSimSlot returns for every slot.
                        String privateKeyFromConfig = AppPreferences.getInstance(MainApplication.getContext()).getPrivateKey();

                        // Decrypt the message
                        EvrilorMessageCrypter evrilorMessageCrypter = EvrilorMessageCrypter.getInstance();
                        EvrilorMessage decryptedMsg = evrilorMessageCrypter.decrypt(inboxMessage.getMessageContent(), new EvrilorPrivateKey(privateKeyFromConfig));
                        // When no contact is found, the three names stay as empty strings rather
                        // than null.
                        Triple<String, String, String> triple = SmsHelper.getContactUserDetails(MainApplication.getContext(), senderPhoneNumber);
                        if(triple != null) {
                            name = triple.getFirst();
                            lastName = triple.getSecond();
                            fullName = triple.getThird();
                        }

                        dsMessageResponse = inboxMessage;
                        messageEntity = postReceiving(null, senderPhoneNumber, inboxMessage.getMessageId(),
                                decryptedMsg, null, inboxMessage.getTimestamp(), "",
                                name, lastName, receivedSimSlot, fullName);
                        // postReceiving returns null for a duplicate or when the base class stores
                        // nothing, and no notification is raised in that case.
                        if(messageEntity!=null) createNotificationForDataMessage(messageEntity);

                    } else if (DeliveryStatus.DLVR.getStatus().equals(deliveryStatus)) {
                        // A delivery receipt for a message we sent is acknowledged with DACK, and
                        // the local row is marked DELIVERED.
                        updateAuxiliaryStatus(receivedSimSlot,inboxMessage,senderPhoneNumber,DeliveryStatus.DACK,MessageStatus.DELIVERED);
                    } else if (DeliveryStatus.READ.getStatus().equals(deliveryStatus)) {
                        // A read receipt is acknowledged with RACK, and the local row is marked
                        // READ.
                        updateAuxiliaryStatus(receivedSimSlot,inboxMessage,senderPhoneNumber,DeliveryStatus.RACK,MessageStatus.READ);
                    } else  if(DeliveryStatus.FAIL.getStatus().equalsIgnoreCase(deliveryStatus)) {
                        // The row is marked FAILED first and then resent over SMS. The inner try
                        // keeps an SMS failure from reaching the outer catch, which would send a
                        // second FAIL report.
                        updateAuxiliaryStatus(receivedSimSlot,inboxMessage,senderPhoneNumber,DeliveryStatus.DACK,MessageStatus.FAILED);
                        try {
                            Logger.debug("auto","Sending sms for failed data messages..");
                            sendSMSForFailedDataMessages(inboxMessage,receivedSimSlot);
                        } catch (Exception e) {
                            Logger.printStackTrace(e);
                        }
                    }
                } catch (Exception e) {
                    // If the FAIL report below throws, the exception leaves this method and the
                    // remaining entries are not handled.
                    Logger.printStackTrace(e);
                    //reports the failure back to the server
                    sendMessageStatus(senderPhoneNumber, inboxMessage.getMessageId(), receivedSimSlot, DeliveryStatus.FAIL);
                }
        }


    }

    /**
     * Resends over SMS a data message the server reported as failed. Unknown evrilor ids are
     * ignored. The existing row is switched to the SMS channel and SENDING before being handed on,
     * so the same row is reused. The sender of the FAIL entry is passed as both mask and number.
     */
    private void sendSMSForFailedDataMessages(InboxMessage inboxMessage, int receivedSimSlot) throws Exception {
        List<String> systemMessageIds = messageMapDao.fetchSystemMessageIdsFromEvrilorMessageIds(new String[]{inboxMessage.getMessageId()});
        if(systemMessageIds.size() <= 0) return;//no system message id exist for this evrilor msg id

        String systemMsgId = systemMessageIds.get(0);
        // Expects a row to exist for the mapped id. An empty result throws here, and
        // receiveMessages catches and logs it.
        MessageEntity msgEntity = messageDAO.get(systemMsgId).get(0);
        msgEntity.setChannel(NetworkType.SMS);
        msgEntity.setMessageStatus(MessageStatus.SENDING);
        msgEntity.setMessageId(systemMsgId);
        messageDAO.update(msgEntity);
        ConversationManager manager = ConversationManager.getInstance(SmsService.class);
        // The row's incoming SIM id is passed as the sending SIM, so the resend goes out on the
        // SIM recorded on that row.
        manager.sendMessage(systemMsgId, inboxMessage.getFromPhoneNumber(), inboxMessage.getFromPhoneNumber(), msgEntity.getContent(), msgEntity.getIncomingSIMID());
    }

    /**
     * Does nothing when notifications are off. If no conversation exists yet, one is built only to
     * fill the notification and is not saved here. Content must be a EvrilorTextMessage, or the
     * cast fails.
     */
    private void createNotificationForDataMessage(MessageEntity messageEntity) {
        if(!AppPreferences.getInstance(MainApplication.getContext()).isNotificationEnabled()){
            return;
        }
        ConversationManager smsManager = ConversationManager.getInstance(SmsService.class);
        List<Conversation> conversationList = smsManager.getConversationByMask(messageEntity.getMask());
        Conversation conversation = null;
        if (conversationList.size() > 0) {
            conversation = conversationList.get(0);
        }
        EvrilorTextMessage content = (EvrilorTextMessage) messageEntity.getContent();
        // The conversation built here only supplies the display name and entity for the
        // notification payload.
        if(conversation == null) { //create new conversation
            conversation = MessageUtils.getNewConversation(messageEntity.getMask(), messageEntity.getMask(), NetworkType.DATA, content.getText());

        }

        Bundle data = new Bundle();
        MessagePayload messageDraft = new MessagePayload();
        messageDraft.setData(data);
        messageDraft.setContext(MainApplication.getContext());
        messageDraft.setContactName(conversation.getDisplay());
        messageDraft.setConversationEntity(conversation);
        messageDraft.setMessageEntity(messageEntity);
        messageDraft.setMessageBody(((EvrilorTextMessage) messageEntity.getContent()).getText());
        messageDraft.setPhone(messageEntity.getMask());
        NotificationHelper.createNotification(messageDraft);
    }

    /**
     * Applies a receipt to the sent row that the server's evrilor id maps to. It acknowledges the
     * receipt to the server, then sets the given status and stamps the delivered time with the
     * device's current time, for READ and FAILED as well as DELIVERED. The acknowledgement goes
     * out before the local update, so if the update fails the server has already been
     * acknowledged.
     */
    private void updateAuxiliaryStatus(int receivedSimSlot, InboxMessage inboxMessage, String senderPhoneNumber,  DeliveryStatus status, MessageStatus messageStatus) throws InterruptedException, ExecutionException, IOException {
        List<String> systemMessageIds = messageMapDao.fetchSystemMessageIdsFromEvrilorMessageIds(new String[]{inboxMessage.getMessageId()});
        if (systemMessageIds.size() > 0) {
            final String systemMessageId = systemMessageIds.get(0);
            sendMessageStatus(senderPhoneNumber, inboxMessage.getMessageId(), receivedSimSlot, status);
            MessageEntity entity = messageDAO.get(systemMessageId).get(0);
            entity.setMessageStatus(messageStatus);
            entity.setDeliveredTimestamp(TimeUtils.currentTimestamp());
            messageDAO.update(entity);
        }

        // a failure status is always reported
        if (systemMessageIds.size() <= 0 && "FAILED".equalsIgnoreCase(messageStatus.name())) {
            sendMessageStatus(senderPhoneNumber, inboxMessage.getMessageId(), receivedSimSlot, status);
        }

    }

    /**
     * Blocking inbox fetch for one slot, run on a single-use executor. It returns the raw retrofit
     * Response typed as Object, which receiveMessages casts back. Errors from the call come out as
     * ExecutionException.
     */
    @Override
    public final Object receiving(final int receivedSimSlot) throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Future<Response<List<InboxMessage>>> multipleResponses =
                executor.submit(new Callable<Response<List<InboxMessage>>>() {
                    @Override
                    public Response<List<InboxMessage>> call() throws Exception {
                        String[] simSlotDetails = getDetailsFromSimSlot(receivedSimSlot);
                        String userNumber = simSlotDetails[0];
                        String operatorName = simSlotDetails[1];
                        String apiCredentialSimOne = simSlotDetails[2];
                        Call<List<InboxMessage>> dsResult = apiService.fetchMessages(userNumber, operatorName, apiCredentialSimOne);
                        return dsResult.execute();
                    }
                });
        executor.shutdown();

        return multipleResponses.get();
    }

    /**
     * Stores one decrypted incoming message unless its evrilor id is already mapped. A duplicate
     * is only acknowledged again as DLVR, its delivered time is refreshed from the server, and
     * null is returned.
     */
    @Override
    public final MessageEntity postReceiving(String sender, String toPhoneNumberMask, String evrilorMessageId, EvrilorMessage evrilorTextMessage, String messageMask, long deliveredTimestamp, String fileSource, String firstName, String lastName, int incomingSIMId, String contactUserName) throws Exception {
        // Declared outside the try so the catch block can remove a system SMS row written before
        // the failure.
        String systemMessageId = "";
        try {
            // A duplicate is recognised only by the id mapping, not by content or timestamp.
            if (checkMessageExists(evrilorMessageId)) {
                MessageStatusResponse res = sendMessageStatus(toPhoneNumberMask, evrilorMessageId, incomingSIMId, DeliveryStatus.DLVR);
                //for already received messages
                updateDeliveryTimestampForPreviouslyReceivedMessage(res, evrilorMessageId);
                dsMessageResponse = null;
                return null;
            } else {
                // As the default SMS app, the message is also written to the system SMS store and
                // that id is used. Otherwise the evrilor id doubles as the system id.
                if (AppUtils.isDefaultSmsApp(MainApplication.getContext())) {
                    // The cast needs text content. Any other EvrilorMessage type throws
                    // ClassCastException and goes to the catch path.
                    systemMessageId = saveSystemSMS(toPhoneNumberMask, (EvrilorTextMessage) evrilorTextMessage, MessageDirection.INCOMING);
                } else {
                    systemMessageId = evrilorMessageId;
                }
                // The mapping is written before the base class stores the row, so a repeat of this
                // entry counts as a duplicate even if the steps below fail.
                messageMapDao.insert(new MessageIds(systemMessageId, evrilorMessageId));
            }
        } catch (Exception ex) {
            // Only the duplicate check, the system SMS write and the mapping insert are covered
            // here. Failures in the base postReceiving or in the DLVR acknowledgement below
            // propagate without this cleanup.
            dsMessageResponse = null;

            // Removes any system SMS row already written for this message, then passes the
            // error on to the caller.
            MessageReplyActivity.deleteSMSFromDefaultDB(MainApplication.getContext(), Telephony.Sms.CONTENT_URI, systemMessageId);
            //delete the messages from the content provider.
            throw ex;
        }

        // The base class stores the row under the system id, and fileSource is replaced with an
        // empty string whatever value was passed.
        MessageEntity messageEntity = super.postReceiving(sender, toPhoneNumberMask, systemMessageId, evrilorTextMessage, messageMask, deliveredTimestamp, "", firstName, lastName, incomingSIMId, contactUserName);

        // When the base class stores nothing, no DLVR is sent, but the id mapping written above
        // stays.
        if (messageEntity == null) {
            return null;
        }
        //updating delivered timestamp to message
        MessageStatusResponse messageStatusResponse = sendMessageStatus(toPhoneNumberMask, evrilorMessageId, incomingSIMId, DeliveryStatus.DLVR);
        messageEntity.setDeliveredTimestamp(messageStatusResponse.getDeliveredTimestamp());
        messageDAO.update(messageEntity);
        return messageEntity;
    }

    /**
     * Finds the row by evrilor id through the inherited getMessageEntity and copies the server's
     * delivered time into it. If no row is found, nothing changes.
     */
    private void updateDeliveryTimestampForPreviouslyReceivedMessage(MessageStatusResponse res, String evrilorMessageId) {
        List<MessageEntity> messageEntityList = getMessageEntity(evrilorMessageId);
        if (messageEntityList == null || messageEntityList.size() == 0) {
            return;
        }
        MessageEntity messageEntity = messageEntityList.get(0);
        messageEntity.setDeliveredTimestamp(res.getDeliveredTimestamp());
        messageDAO.update(messageEntity);
    }

    /**
     * True when the evrilor id already has a system id, meaning the message was received before.
     */
    private boolean checkMessageExists(String messageId) {
        List<String> systemMessageId = messageMapDao.fetchSystemMessageIdsFromEvrilorMessageIds(new String[]{messageId});
        if (systemMessageId == null || systemMessageId.size() == 0) {
            return false;
        }
        return true;
    }

    /**
     * Posts one delivery status for an evrilor message id and blocks for the reply. The slot
     * supplies number, operator and API key, and phoneNumber is the peer. It returns the response
     * body, from which callers read timestamps. An interruption or a failed call comes out through
     * get().
     */
    private MessageStatusResponse sendMessageStatus(final String phoneNumber, final String messageId, int receivedSimSlot, DeliveryStatus evrilorMessageStatus) throws InterruptedException, ExecutionException {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Future<Response<MessageStatusResponse>> multipleResponses =
                executor.submit(new Callable<Response<MessageStatusResponse>>() {
                    @Override
                    public Response<MessageStatusResponse> call() throws Exception {
                        String[] simSlotDetails = getDetailsFromSimSlot(receivedSimSlot);
                        String userNumber = simSlotDetails[0];
                        String operatorName = simSlotDetails[1];
                        String apiKey = simSlotDetails[2];
                        Call<MessageStatusResponse> messageStatusResponseCall = apiService.sendMessageStatus(userNumber, operatorName, messageId, phoneNumber, evrilorMessageStatus.getStatus(), 0, apiKey);

                        return messageStatusResponseCall.execute();
                    }
                });
        executor.shutdown();

        Response<MessageStatusResponse> exResponse = multipleResponses.get();
        return exResponse.body();
    }

    /**
     * Reports reads of incoming messages not yet acknowledged. Only a message with exactly one
     * mapped evrilor id is reported. Others are still marked acknowledged and are not retried. All
     * entities are written in one batch at the end, so an exception mid-loop leaves every one
     * unsaved.
     */
    @Override
    public final void acknowledgeReads() throws Exception {
        ExecutorService executor;
        List<MessageEntity> unackReads = messageDAO.getIncomingUnacknowledgedReads();

        if (unackReads.size() == 0) {
            return;
        }

        for (final MessageEntity entity : unackReads) {

            // Stored SIM ids are one higher than the slot numbers used here. SIM id 2 becomes slot
            // 1, which getDetailsFromSimSlot maps to mPhoneNumberInfoSimTwo. SIM id 1 becomes slot
            // 0, which maps to the first SIM's array.
            final int msgEntitySimSlot = entity.getIncomingSIMID() - 1;

            List<String> evrilorMessageIds = messageMapDao.fetchEvrilorMessageIdsFromSystemMessageIds(new String[]{entity.getMessageId()});
           // TODO evrilorIds can be greater than 1
            if (evrilorMessageIds.size() == 1) {
                // The anonymous Callable needs a final reference to capture the list.
                final List<String> finalEvrilorMessageIds = evrilorMessageIds;
                executor = Executors.newSingleThreadExecutor();
                Future<Response<MessageStatusResponse>> multipleResponses =
                        executor.submit(new Callable<Response<MessageStatusResponse>>() {
                            @Override
                            public Response<MessageStatusResponse> call() throws Exception {
                                String[] simSlotDetails = getDetailsFromSimSlot(msgEntitySimSlot);
                                String userNumber = simSlotDetails[0];
                                String operatorName = simSlotDetails[1];
                                String apiKey = simSlotDetails[2];
                                // Reports the literal status read for the row's single evrilor id,
                                // with the row's mask as the peer.
                                Call<MessageStatusResponse> dsResult = apiService.sendMessageStatus(userNumber, operatorName, finalEvrilorMessageIds.get(0), entity.getMask(), "read", 0, apiKey);
                                return dsResult.execute();
                            }
                        });
                executor.shutdown();

                Response<MessageStatusResponse> response = multipleResponses.get();
                // The read time saved locally is the one the server returns, not the device time.
                entity.setReadTimestamp(response.body().getReadTimestamp());

            }

            entity.setReadAcknowledged(true);
        }
        // Update the changed entities
        MessageEntity[] unackReadsArray = new MessageEntity[unackReads.size()];
        // toArray fills the presized array, and one batch update then writes every row's flag and
        // timestamps.
        unackReadsArray = unackReads.toArray(unackReadsArray);
        messageDAO.update(unackReadsArray);
    }

    /**
     * Asynchronous form of the key lookup in sending, reporting through callback. It succeeds only
     * when the response is successful and has a body whose status equals verified, ignoring case.
     * Anything else reaches onFailure as Phone Number Not Verified, and transport errors are
     * passed on unchanged. On success, the stored key of the conversation for the target's mask is
     * replaced when it is missing or different, before callback.onResponse runs.
     */
    public void fetchPhoneNumberDetails(final int simSlot, String toPhoneNumber, final Callback<PhoneNumberDetails> callback) {
        Call<PhoneNumberDetails> request = getPhoneNumberDetailsResponseCall(simSlot, toPhoneNumber);
        request.enqueue(new Callback<PhoneNumberDetails>() {
            @Override
            public void onResponse(Call<PhoneNumberDetails> call, Response<PhoneNumberDetails> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if ("verified".equalsIgnoreCase(response.body().getStatus())) {
                        // If no conversation exists for the target's mask, no key is saved, but
                        // success is still reported.
                        List<Conversation> conversations = conversationDAO.getConversations(new String[]{MessageUtils.getMaskFromPhoneNumber(toPhoneNumber)});
                        if (conversations != null && conversations.size() > 0) {
                            Conversation conversation = conversations.get(0);
                            EvrilorPublicKey evrilorPublicKey = conversation.getIpPublicKey();
                            String publicKey = response.body().getPublicKey();
                            if (evrilorPublicKey == null) {
                                updatePublicKey(publicKey, conversation);
                            } else if (!publicKey.equalsIgnoreCase(evrilorPublicKey.toString())) {
                                updatePublicKey(publicKey, conversation);
                            }
                        }

                        callback.onResponse(call, response);
                    } else {
                        callback.onFailure(call, new Exception("Phone Number Not Verified"));
                    }

                } else {
                    callback.onFailure(call, new Exception("Phone Number Not Verified"));
                }
            }

            @Override
            public void onFailure(Call<PhoneNumberDetails> call, Throwable t) {
                callback.onFailure(call, t);
            }
        });
    }

    /**
     * Replaces the conversation's public key and saves the whole conversation row.
     */
    private void updatePublicKey(String publicKey, Conversation conversation) {

        conversation.setIpPublicKey(new EvrilorPublicKey(publicKey));
        conversationDAO.update(conversation);
    }

    /**
     * Always returns four entries: number, operator, API key and private key. Number and operator
     * are refreshed from the slot's SIM info when it has a full number. Otherwise the slot's cached
     * values are used, which may be null. The API key and private key come from preferences for
     * every slot.
     */
    private String[] getDetailsFromSimSlot(int sendingSIMIdentifier) {
        String[] senderData;
        SimInfo simInfo = AppUtils.getSimDataBasedOnSlot(MainApplication.getContext(),String.valueOf(sendingSIMIdentifier));
        // Slot 1 selects the second SIM's array and any other value selects the first. For
        // example, slot 0 and slot 2 both give mPhoneNumberInfoSimOne.
        String[] phoneNumberInfo = sendingSIMIdentifier == 1 ? mPhoneNumberInfoSimTwo : mPhoneNumberInfoSimOne;

        // Only a non-empty full number with its plus sign is parsed. If parsing returns null, the
        // cached pair stays as it was.
        if(simInfo!=null && simInfo.fullNumberWithPlus!=null && !simInfo.fullNumberWithPlus.equals("")) {
            String info[] = MessageUtils.getPhoneNumberInfo(simInfo.fullNumberWithPlus);
            if (info != null) {
                // Writing into the cached array, not a copy, keeps the refreshed pair for later
                // calls. The config observer can still overwrite it.
                phoneNumberInfo[0] = info[0];
                phoneNumberInfo[1] = info[1];
            }

        }


        String apiKey = AppPreferences.getInstance(MainApplication.getContext()).getApiKey();
        String privateKey = AppPreferences.getInstance(MainApplication.getContext()).getPrivateKey();

            // A new array is built on every call, so callers can read indexes 0 to 3 without
            // changing the cache.
            senderData = new String[]{phoneNumberInfo[0], phoneNumberInfo[1], apiKey,privateKey};

        return senderData;
    }

}
