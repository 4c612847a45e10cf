/*
 * Sends an outgoing conversation message as a carrier SMS from a chosen SIM, registering with
 * ConversationManager under the SMS network type. sendMessage looks up the SIM's subscription id
 * and carrier name. It then writes the carrier name and the SMS channel onto the stored message
 * row with the same id, and finally hands the text to SmsHelper. Each of the other overridden
 * ConversationManager operations throws UnsupportedOperationException, so this class handles
 * outgoing sends only.
 */
package io.evrilor.smsapp.helper.repository.service;

import android.content.Context;
import android.support.v4.util.Pair;

import io.evrilor.crypto.common.message.EvrilorMessage;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.database.entity.MessageEntity;
import io.evrilor.smsapp.enums.NetworkType;
import io.evrilor.smsapp.conversation.ConversationManager;
import io.evrilor.smsapp.utils.AppUtils;
import io.evrilor.smsapp.utils.SmsHelper;
import io.evrilor.soip.sdk.message.EvrilorTextMessage;

import java.util.List;

public final class SmsService extends ConversationManager {

    private static final String EXCEPTION_TAG = "SMSService doesn't support this operation";

    public SmsService() {
        super(NetworkType.SMS);
    }

    @Override
    public final void sendMessage(String messageID, String formattedPhoneNumber,
                                  String phoneNumber, EvrilorMessage message, int simPos) {
        // Any message that is not a EvrilorTextMessage throws ClassCastException here.
        String text = ((EvrilorTextMessage) message).getText();
        // These are the fallbacks: subscription id 0 and an empty carrier name are kept when
        // AppUtils returns no info for simPos.
        int subscriptionId = 0;
        Context applicationContext = MainApplication.getContext();
        String channel = "";
        Pair<String, Integer> subscriptionInfo = AppUtils.getSimSubscriptionInfo(applicationContext, simPos);
        if (subscriptionInfo != null) {
            subscriptionId = subscriptionInfo.second;
        }
        Pair<String, Integer> carrierName = AppUtils.getChanelName(applicationContext, simPos);
        if (carrierName != null) {
            channel = carrierName.first;
        }
        // Only the first row returned for messageID is updated; when none exists, the SMS is still
        // sent without touching the database.
        List<MessageEntity> messageEntities = messageDAO.get(messageID);
        if (messageEntities.size() > 0) {
            MessageEntity messageEntity = messageEntities.get(0);
            messageEntity.setCarierName(channel);
            messageEntity.setChannel(NetworkType.SMS);
            messageDAO.update(messageEntity);
        }
        // The row is updated before this call, so it already shows the carrier and the SMS channel
        // even if the send then fails.
        SmsHelper.sendSMS(applicationContext, phoneNumber, text, messageID, subscriptionId);
    }

    @Override
    public final long sending(String text, String toPhoneNumber, int simPosition,
                              String messageId, String retryCount) {
        // Sending, receiving and acknowledging reads through these hooks is rejected outright for
        // SMS.
        throw new UnsupportedOperationException(EXCEPTION_TAG);
    }

    @Override
    public final Object receiving(int simPosition) {
        throw new UnsupportedOperationException(EXCEPTION_TAG);
    }

    @Override
    public final void acknowledgeReads() {
        throw new UnsupportedOperationException(EXCEPTION_TAG);
    }

    @Override
    public final void receiveMessages(int simPosition) {
        throw new UnsupportedOperationException(EXCEPTION_TAG);
    }
}
