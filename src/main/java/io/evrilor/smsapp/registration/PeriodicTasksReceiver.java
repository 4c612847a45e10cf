/*
 * Broadcast receiver that does the periodic work of PeriodicJobService when its broadcast arrives.
 * It runs the shared static SIM-change check, then its own copy of the one-or-two-SIM data-message
 * receive. That copy logs any exception instead of letting it leave onReceive.
 */
package io.evrilor.smsapp.registration;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.evrilor.smsapp.conversation.ConversationManager;
import io.evrilor.smsapp.helper.repository.service.DataMessageHandler;
import io.evrilor.smsapp.sim.SimInfo;
import io.evrilor.smsapp.utils.AppUtils;
import io.evrilor.smsapp.utils.Logger;

import java.util.List;

public class PeriodicTasksReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        executePeriodicTasks(context);
        getDataMessages(context);
    }

    private void executePeriodicTasks(Context context) {
        checkForSimChangeAndSendToServer(context);
        getDataMessages(context);
    }

    private void checkForSimChangeAndSendToServer(Context context) {
        // Delegates so that the check and the scheduling of SIM-change jobs live in one place.
        PeriodicJobService.checkForSimChangeAndSendToServer(context);
    }


    private void getDataMessages(Context context) {

        List<SimInfo> simInfoList = AppUtils.getSimInfoList();

        try {
            // As in PeriodicJobService, zero or more than two SIMs request nothing, and a throw on
            // the first SIM skips the second.
            if(simInfoList.size()==1) {
                ConversationManager.getInstance(DataMessageHandler.class).receiveMessages(simInfoList.get(0).getSimSlotIndex());
            } else if(simInfoList.size()==2) {
                ConversationManager.getInstance(DataMessageHandler.class).receiveMessages(simInfoList.get(0).getSimSlotIndex());
                ConversationManager.getInstance(DataMessageHandler.class).receiveMessages(simInfoList.get(1).getSimSlotIndex());
            }
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }

    }
}
