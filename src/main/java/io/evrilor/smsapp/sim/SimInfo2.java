/*
 * Holds one SIM's subscription id, ICC id, slot index and display name as a mutable record. It is
 * filled either from a SubscriptionInfo, copying its four values, or from a TelephonyManager,
 * which sets both the slot and the subscription to 0. A null source in either constructor leaves
 * the defaults of 0 and null.
 */
package io.evrilor.smsapp.sim;

import android.annotation.SuppressLint;
import android.telephony.SubscriptionInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class SimInfo2 {
    private int subscriptionID;
    private String iccId;
    private int simSlotIndex;
    private String displayName;

    /**
     * Leaves the ints at 0 and the strings at null for the setters to fill.
     */
    public SimInfo2() {
    }

    public SimInfo2(SubscriptionInfo subscriptionInfo) {
        if (subscriptionInfo != null) {
            subscriptionID = subscriptionInfo.getSubscriptionId();
            iccId = subscriptionInfo.getIccId();
            displayName = subscriptionInfo.getDisplayName().toString();
            simSlotIndex = subscriptionInfo.getSimSlotIndex();
        }
    }

    @SuppressLint("MissingPermission")
    public SimInfo2(TelephonyManager telephonyManager) {
        if (telephonyManager != null) {
            subscriptionID = 0;
            iccId = telephonyManager.getSubscriberId();
            // The name comes from the SIM operator name when a network operator name is present,
            // and otherwise from getLine1Number.
            if (!TextUtils.isEmpty(telephonyManager.getNetworkOperatorName()))
                displayName = telephonyManager.getSimOperatorName();
            else
                displayName = telephonyManager.getLine1Number();
            simSlotIndex = 0;
        }
    }

    public int getSubscriptionID() {
        return this.subscriptionID;
    }

    public void setSubscriptionID(int subscriptionID) {
        this.subscriptionID = subscriptionID;
    }

    public String getIccId() {
        return this.iccId;
    }

    public void setIccId(String iccId) {
        this.iccId = iccId;
    }

    public int getSimSlotIndex() {
        return this.simSlotIndex;
    }

    public void setSimSlotIndex(int simSlotIndex) {
        this.simSlotIndex = simSlotIndex;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
