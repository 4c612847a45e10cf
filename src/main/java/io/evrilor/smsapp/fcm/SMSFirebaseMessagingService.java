/*
 * Handles incoming FCM data messages. Each payload first goes to
 * SimRegistrationHelper.processFCMMessage. If that does not consume it, the JSON in the "sms"
 * entry gives a recipient number, and the mask of that number is matched against SIM one and then
 * SIM two to pick the slot that ConversationManager receives messages for. When a SIM's stored
 * info is missing, it is rebuilt from the saved registration request. That sets a flag which,
 * after parsing, triggers an app-upgrade registration pass and refreshes the stored IMSI numbers
 * of the active SIMs.
 */
package io.evrilor.smsapp.fcm;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.model.SimInfo;
import io.evrilor.smsapp.helper.MessageUtils;
import io.evrilor.smsapp.registration.RegistrationRequest;
import io.evrilor.smsapp.registration.SimRegistrationHelper;
import io.evrilor.smsapp.utils.AppPreferences;
import io.evrilor.smsapp.utils.AppUtils;
import io.evrilor.smsapp.utils.Logger;
import io.evrilor.smsapp.conversation.ConversationManager;
import io.evrilor.smsapp.helper.repository.service.DataMessageHandler;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class SMSFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * This is an instance field that is cleared once the server update for it has run, so it only
     * applies to the message that set it.
     */
    private boolean isUpdateNotificationToServerRequired = false;

    /**
     * Two try levels wrap the logic. The inner one prints the stack trace and rethrows, and the
     * outer one swallows everything so the flag block at the end still runs.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Logger.d("auto", "Processing fcm messages..");
        // Returning here also skips the final re-registration block, which is harmless because the
        // flag can only have been set later in this method.
        if (remoteMessage == null) {
            return;
        }
        try {
            Map<String, String> data = remoteMessage.getData();

            Map<String, String> extracedFCMData = remoteMessage.getData();
            Logger.d("auto", "the pn data after extraction is " + new Gson().toJson(extracedFCMData));
            boolean isFCMEvent = SimRegistrationHelper.processFCMMessage(extracedFCMData);
            Logger.d("auto", "Value of FCM Event processed is " + isFCMEvent);
            // A payload that SimRegistrationHelper treats as its own event ends processing here,
            // before any SMS parsing or restore.
            if (isFCMEvent) {
                return;
            }
            try {
                String javascript = data.get("sms");


                // optString gives an empty recipient when "to" is absent. A payload that is not
                // valid JSON throws JSONException instead, which is rethrown and then logged by
                // the outer catch.
                String phoneNumberTo = new JSONObject(javascript).optString("to", "");
                String mask = MessageUtils.getMaskFromPhoneNumber(phoneNumberTo);
                // With an empty mask no slot lookup or restore runs, and nothing is logged.
                if (!TextUtils.isEmpty(mask)) {
                    // -1 means no slot matched; 0 and 1 are the first and second SIM.
                    int simSlotToReceiveMessage = -1;
                    Context context = MainApplication.getContext();
                    SimInfo simOneInfo = AppUtils.getSimOneData(context);
                    if (simOneInfo == null) {
                        // No stored data for SIM one: restore it from the saved registration request
                        RegistrationRequest registrationRequest = AppUtils.getRC1SimOneData(context);
                        if (registrationRequest != null) {
                            // The flag is set before the restore call, so even if
                            // updateRegistrationInfo throws, the update block at the end still
                            // runs.
                            isUpdateNotificationToServerRequired = true;
                            // Slot "0", the IMSI of slot 0 and status "verified" are stored. The
                            // mask is derived from the saved phone number the same way as for the
                            // incoming recipient.
                            simOneInfo = SimRegistrationHelper.updateRegistrationInfo(context,
                                    registrationRequest.phoneNumber, SimRegistrationHelper.getCountryCode(),
                                    MessageUtils.getMaskFromPhoneNumber(registrationRequest.phoneNumber), "verified",
                                    "0", registrationRequest.sequenceNumber, AppUtils.getImsiNumberForSlot(context, 0), true);
                            // The API key and private key from the saved request overwrite the
                            // current values in preferences.
                            AppPreferences.getInstance(context).setApiKey(registrationRequest.apiKey);
                            AppPreferences.getInstance(context).setPrivateKey(registrationRequest.privateKey);
                        }
                    }
                    // The match is exact string equality between the mask and fullNumberWithPlus,
                    // with no normalisation on either side.
                    if (simOneInfo != null && mask.equals(simOneInfo.fullNumberWithPlus)) {
                        simSlotToReceiveMessage = 0;
                    } else {
                        // SIM two is looked up, and restored if needed, only when SIM one did not
                        // match.
                        SimInfo simTwoInfo = AppUtils.getSimTwoData(context);
                        if (simTwoInfo == null) {
                            // No stored data for SIM two: restore it from the saved registration request
                            RegistrationRequest registrationRequest = AppUtils.getRC1SimTwoData(context);
                            if (registrationRequest != null) {
                                isUpdateNotificationToServerRequired = true;
                                simTwoInfo = SimRegistrationHelper.updateRegistrationInfo(context,
                                        registrationRequest.phoneNumber, SimRegistrationHelper.getCountryCode(),
                                        MessageUtils.getMaskFromPhoneNumber(registrationRequest.phoneNumber), "verified",
                                        "1", registrationRequest.sequenceNumber, AppUtils.getImsiNumberForSlot(context, 1), true);
                                // Same overwrite as for SIM one. If both SIMs are restored for one
                                // message, SIM two's keys are written last and remain.
                                AppPreferences.getInstance(context).setApiKey(registrationRequest.apiKey);
                                AppPreferences.getInstance(context).setPrivateKey(registrationRequest.privateKey);
                            }
                        }
                        if (simTwoInfo != null && mask.equals(simTwoInfo.fullNumberWithPlus)) {
                            simSlotToReceiveMessage = 1;
                        }
                    }
                    // Only a matched slot triggers message retrieval, through the
                    // ConversationManager instance keyed by DataMessageHandler.
                    if (simSlotToReceiveMessage != -1) {
                        Logger.d("auto", "The simslot is :" + simSlotToReceiveMessage);
                        ConversationManager.getInstance(DataMessageHandler.class).receiveMessages(simSlotToReceiveMessage);
                    } else {
                        Logger.d("auto", "Sim slot is -1");
                    }
                }
            } catch (Exception e) {
                Logger.printStackTrace(e);
                // Wrapping the exception hands it to the outer catch, which logs only its message
                // and cause, so it never leaves onMessageReceived.
                throw new RuntimeException(e);
            }
        } catch (Throwable th) {
            // Catching Throwable swallows Errors too, so control always reaches the update block
            // below.
            Logger.d("SMS FCM LIST", "Error parsing FCM message" + th.getMessage() + " " + th.getCause());
        }

        // Runs whether or not parsing failed, as long as a restore happened in this call.
        if (isUpdateNotificationToServerRequired) {
            // The flag is cleared before the work, so a throw in the steps below still leaves it
            // false for the next message.
            isUpdateNotificationToServerRequired = false;
            SimRegistrationHelper.onAppUpgrade(getBaseContext(), true);
            // This is io.evrilor.smsapp.sim.SimInfo, a different type from the model.SimInfo used
            // above.
            ArrayList<io.evrilor.smsapp.sim.SimInfo> activeSimInfo = AppUtils.getSimInfo(getBaseContext());
            // With one or two active SIMs, the current IMSI is saved under each SIM's own slot
            // index. Zero or more than two active SIMs leave the stored IMSI values unchanged.
            if (activeSimInfo.size() == 1) {
                AppPreferences.getInstance(getBaseContext()).setCurrentImsiNumber(activeSimInfo.get(0).getSimSlotIndex(),
                        SimRegistrationHelper.getImsiNumberBasedOnSlot(getBaseContext(), activeSimInfo.get(0).getSimSlotIndex()));
            } else if (activeSimInfo.size() == 2) {
                AppPreferences.getInstance(getBaseContext()).setCurrentImsiNumber(activeSimInfo.get(0).getSimSlotIndex(),
                        SimRegistrationHelper.getImsiNumberBasedOnSlot(getBaseContext(), activeSimInfo.get(0).getSimSlotIndex()));
                AppPreferences.getInstance(getBaseContext()).setCurrentImsiNumber(activeSimInfo.get(1).getSimSlotIndex(),
                        SimRegistrationHelper.getImsiNumberBasedOnSlot(getBaseContext(), activeSimInfo.get(1).getSimSlotIndex()));
            }
        }
    }


}
