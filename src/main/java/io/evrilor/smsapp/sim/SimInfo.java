/*
 * Mutable holder for one SIM's details, filled through setters and read back through getters.
 * Nothing is validated or derived. Unset fields keep Java defaults: null for the strings and the
 * bitmap, 0 for the ints.
 */
package io.evrilor.smsapp.sim;

import android.graphics.Bitmap;

/**
 * A SIM card in one of the device's slots, as the subscription manager or the telephony manager
 * reports it.
 */
public class SimInfo {
    /**
     * 0 is also the default, so an unset slot index cannot be told apart from the first slot.
     */
    private int simSlotIndex;
    private String imeiNumber;
    private String simMeidNumber;
    private String displayName;
    private Bitmap iconBitmap;
    /**
     * Kept as a plain int; this class does not interpret it.
     */
    private int iconTint;
    private String mSimName;
    private String mPhoneNumber;
    /**
     * Stays 0 when never set.
     */
    private int mSubscriptionID;

    public int getSimSlotIndex() {
        return simSlotIndex;
    }

    public void setSimSlotIndex(int simSlotIndex) {
        this.simSlotIndex = simSlotIndex;
    }

    public String getImeiNumber() {
        return imeiNumber;
    }

    public void setImeiNumber(String imeiNumber) {
        this.imeiNumber = imeiNumber;
    }

    public String getSimMeidNumber() {
        return simMeidNumber;
    }

    public void setSimMeidNumber(String simMeidNumber) {
        this.simMeidNumber = simMeidNumber;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public Bitmap getIconBitmap() {
        return iconBitmap;
    }

    /**
     * The bitmap is held by reference, so later changes to it show through the getter.
     */
    public void setIconBitmap(Bitmap iconBitmap) {
        this.iconBitmap = iconBitmap;
    }

    public int getIconTint() {
        return iconTint;
    }

    public void setIconTint(int iconTint) {
        this.iconTint = iconTint;
    }

    public String getmSimName() {
        return mSimName;
    }

    public void setmSimName(String mSimName) {
        this.mSimName = mSimName;
    }

    public String getmPhoneNumber() {
        return mPhoneNumber;
    }

    public void setmPhoneNumber(String mPhoneNumber) {
        this.mPhoneNumber = mPhoneNumber;
    }

    public int getmSubscriptionID() {
        return mSubscriptionID;
    }

    public void setmSubscriptionID(int mSubscriptionID) {
        this.mSubscriptionID = mSubscriptionID;
    }
}
