/*
 * Parcelable record of one SIM: its number in several forms, status, slot, sequence number, IMSI,
 * and the registration state of slot one and slot two. The Parcel constructor reads the nine
 * values in exactly the order writeToParcel writes them. The two enum states are stored as their
 * ordinals.
 */
package io.evrilor.smsapp.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.evrilor.smsapp.enums.SimOneRegistrationState;
import io.evrilor.smsapp.enums.SimTwoRegistrationState;

public class SimInfo implements Parcelable {
    public String phoneNumber;
    public String countryCode;
    public String fullNumberWithPlus;
    public String status;
    public String simSlot;
    public String sequenceNumber;
    public SimOneRegistrationState simOneState;
    public SimTwoRegistrationState simTwoState;

    public  String imsiNumber;

    public SimOneRegistrationState getSimOneState() {
        return simOneState;
    }

    public void setSimOneState(SimOneRegistrationState simOneState) {
        this.simOneState = simOneState;
    }

    public SimTwoRegistrationState getSimTwoState() {
        return simTwoState;
    }

    public void setSimTwoState(SimTwoRegistrationState simTwoState) {
        this.simTwoState = simTwoState;
    }

    /**
     * Leaves every field null; callers fill the public fields directly. Both states must be set
     * before the object is parceled.
     */
    public SimInfo() {
    }

    protected SimInfo(Parcel in) {
        phoneNumber = in.readString();
        countryCode = in.readString();
        fullNumberWithPlus = in.readString();
        status = in.readString();
        simSlot = in.readString();
        sequenceNumber = in.readString();
        // The ordinal is turned back into a constant by its index. If the enum's constants are
        // reordered, a stored int maps to a different state; for example, index 1 becomes whatever
        // constant is now second. An index beyond the constant count throws
        // ArrayIndexOutOfBoundsException.
        simOneState = SimOneRegistrationState.values()[in.readInt()];
        simTwoState = SimTwoRegistrationState.values()[in.readInt()];
        imsiNumber = in.readString();
    }

    public static final Creator<SimInfo> CREATOR = new Creator<SimInfo>() {
        @Override
        public SimInfo createFromParcel(Parcel in) {
            return new SimInfo(in);
        }

        @Override
        public SimInfo[] newArray(int size) {
            return new SimInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(phoneNumber);
        dest.writeString(countryCode);
        dest.writeString(fullNumberWithPlus);
        dest.writeString(status);
        dest.writeString(simSlot);
        dest.writeString(sequenceNumber);
        // Calling ordinal() requires a non-null state, so writing a SimInfo whose simOneState or
        // simTwoState was never set throws NullPointerException.
        dest.writeInt(simOneState.ordinal());
        dest.writeInt(simTwoState.ordinal());
        dest.writeString(imsiNumber);
    }
}
