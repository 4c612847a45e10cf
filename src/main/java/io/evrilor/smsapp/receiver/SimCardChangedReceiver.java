/*
 * Handles SIM state change broadcasts for one slot. The state string comes from the "ss" extra and
 * the slot from "slot". When READ_PHONE_STATE is granted, the stored IMSI for that slot is
 * refreshed. On an absent SIM, the current IMSI is moved to the previous-IMSI preference and then
 * cleared. The lowercased state is then recorded in AppPreferences and through AppUtils. Only the
 * absent and loaded states go on to schedule a SIM change job through SimRegistrationHelper,
 * carrying the matching registration state.
 */
package io.evrilor.smsapp.receiver;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.sim.SimInfo;
import io.evrilor.smsapp.event.EventBus;
import io.evrilor.smsapp.registration.RegistrationConstants;
import io.evrilor.smsapp.registration.SimRegistrationHelper;
import io.evrilor.smsapp.utils.AppPreferences;
import io.evrilor.smsapp.utils.AppUtils;
import io.evrilor.smsapp.utils.Logger;

import java.util.List;

import javax.inject.Inject;

public class SimCardChangedReceiver extends BroadcastReceiver {

    private static final String TAG = SimCardChangedReceiver.class.getSimpleName();
    /**
     * Key of the bundle extra that holds the SIM state string, for example "LOADED" or "ABSENT".
     */
    private static final String EXTRA_SIM_STATE = "ss";

    private static final String SIM_STATE_ABSENT = "ABSENT";
    private static final String SIM_STATE_NOT_READY = "NOT_READY";
    private static final String SIM_STATE_LOADED = "LOADED";
    private static final String SIM_STATE_READY = "READY";
    private static final String ACTION_SIM_STATE_CHANGED = "android.intent.action.SIM_STATE_CHANGED";

    public SimCardChangedReceiver() {
    }

    /**
     * Filled by the inject call at the start of onReceive.
     */
    @Inject
    public EventBus rxBus;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Injected here, as SmsReceiver does: Robolectric, the host, builds manifest receivers
        // before Application.onCreate has built the component.
        MainApplication.getInstance().getAppComponent().inject(this);

        Logger.d("auto", "SIM STATE CHANGE INTENT DATA " + AppUtils.intentToString(intent));
        intent.getAction();
        Bundle bundle = intent.getExtras();
        // A broadcast without extras records nothing and schedules nothing.
        if (bundle == null) {
            return;
        }

        String sim_state = bundle.getString(EXTRA_SIM_STATE);
        // A missing or empty state is left as it is, so sim_state may be null below.
        // equalsIgnoreCase against null is false, so such a broadcast takes none of the absent or
        // loaded branches.
        if (!TextUtils.isEmpty(sim_state)) {
            // The lowercase form is what gets stored, so "LOADED" is saved as "loaded". The
            // comparisons below ignore case anyway.
            sim_state = sim_state.toLowerCase();
        }
        // Bundle.getInt returns 0 for a missing key, so this logs 0 when "slot_id" is absent.
        Logger.d("auto", "slot id is : "+ bundle.getInt("slot_id"));
        // The slot is read from "slot" and defaults to 0, so a broadcast without it is treated as
        // slot 0.
        int slotId = bundle.getInt("slot");
        Logger.d("auto", "slot id after is : "+ slotId);
        Logger.d(slotId+"", sim_state == null ? "" : sim_state);
        AppPreferences appPreferences = AppPreferences.getInstance(context);
        // Without the permission the stored IMSI is not refreshed, and the read below returns
        // whatever was saved earlier.
        if (android.support.v4.content.ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            AppUtils.saveCurrentIMSINoForParticularSlot(context, slotId);

        }
        // Read after the save above, so it holds the freshly stored IMSI whenever the permission
        // was granted.
        String currentIMSINoForParticularSlot = appPreferences.getCurrentImsiNumber(slotId);
        // The previous IMSI is derived from the current value before the current value is cleared
        // to "". Reversing these two calls would hand an empty string to
        // getPreviousIMSINumberOnAppUpgrade.
        if ("absent".equalsIgnoreCase(sim_state)) {
            appPreferences.setPreviousImsiNumber(slotId, AppUtils.getPreviousIMSINumberOnAppUpgrade(currentIMSINoForParticularSlot, slotId, appPreferences));
            appPreferences.setCurrentImsiNumber(slotId,"");
        }
        Logger.d("auto","The current imsi is :"+ currentIMSINoForParticularSlot +"  the previous imsi is :"+ appPreferences.getPreviousImsiNumber(slotId));
        // Stores the lowercased state, or null when the broadcast had none, for this slot.
        appPreferences.setStatusBasedOnSimSlot(slotId,sim_state);
        Logger.d("auto", "The prev imsi no is :"+ appPreferences.getImsiNumber(slotId));
        AppUtils.setSimStatusData(context,slotId, sim_state);
        // Only "absent" and "loaded" schedule work; states such as "ready" or "not_ready" are
        // stored above and nothing more.
        if ("absent".equalsIgnoreCase(sim_state)
                || "loaded".equalsIgnoreCase(sim_state)) {
            Logger.d("auto", "calling rx event for sim change .."+ sim_state);

                // Maps the raw state to a registration state: "absent" becomes SIM_STATE_ABSENT
                // and "loaded" becomes SIM_STATE_READY.
                String simStatusString = "";
                if ("absent".equalsIgnoreCase(sim_state)) {
                    simStatusString = RegistrationConstants.SimState.SIM_STATE_ABSENT.toString();
                } else if ("loaded".equalsIgnoreCase(sim_state)) {
                    simStatusString = RegistrationConstants.SimState.SIM_STATE_READY.toString();
                }
                // The slot number is passed as text, so slot 1 is sent as "1".
                SimRegistrationHelper.buildSimChangeJobAndSchedule(context, String.valueOf(slotId), simStatusString);
        }

    }

    /**
     * Delegates to AppUtils.getSimInfoList and returns its list as is.
     */
    private List<SimInfo> getSimInfoList() {
        return AppUtils.getSimInfoList();
    }
}
