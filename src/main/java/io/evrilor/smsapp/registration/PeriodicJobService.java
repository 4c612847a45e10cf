/*
 * JobScheduler job whose each run first checks both SIM slots for a change and schedules a
 * SIM-change job for each slot that changed. It then asks the DataMessageHandler conversation
 * manager to receive messages for each of up to two SIMs. All work happens inside onStartJob.
 * checkForSimChangeAndSendToServer is static and package-visible so that PeriodicTasksReceiver can
 * run the same check.
 */
package io.evrilor.smsapp.registration;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.util.Pair;
import android.os.Build;

import io.evrilor.smsapp.conversation.ConversationManager;
import io.evrilor.smsapp.helper.repository.service.DataMessageHandler;
import io.evrilor.smsapp.sim.SimInfo;
import io.evrilor.smsapp.utils.AppUtils;
import io.evrilor.smsapp.utils.Logger;

import java.util.List;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class PeriodicJobService extends JobService {
    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        Logger.debug("auto","Starting periodic job service");
        checkForSimChangeAndSendToServer(getApplicationContext());
        getDataMessages(getApplicationContext());
        // Returning false means the work is already done, so JobScheduler does not wait for
        // jobFinished.
        return false;
    }

    static void checkForSimChangeAndSendToServer(Context context) {
        // Both slots are checked before any job is scheduled. A Pair's first tells whether that
        // slot changed, and its second is passed on together with the slot index as the string "0"
        // or "1".
        Pair<Boolean, String> simSlot0Change = SimRegistrationHelper.checkForSimSlot0Change(context);
        Pair<Boolean, String> simSlot1Change = SimRegistrationHelper.checkForSimSlot1Change(context);
        // A changed slot is reported as the SIM-state broadcast reports it.
        if (simSlot0Change.first) {
            SimRegistrationHelper.buildSimChangeJobAndSchedule(context, "0", simSlot0Change.second);
        }
        if (simSlot1Change.first) {
            SimRegistrationHelper.buildSimChangeJobAndSchedule(context, "1", simSlot1Change.second);
        }
    }


    private void getDataMessages(Context context) {

        List<SimInfo> simInfoList = AppUtils.getSimInfoList();

        try {
            // Only lists of one or two SIMs are handled; an empty list or more than two SIMs
            // requests nothing. size() is inside the try, so a null list or a failing receive is
            // only logged. If the first SIM's receive throws, the second SIM is not requested.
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

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        return false;
    }
}
