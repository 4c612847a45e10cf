/*
 * Parcelable holder for a SIM registration request: keys, number parts, status, slot, a count, a
 * sequence number, per-SIM registration states and send-limit policies. writeToParcel and the
 * Parcel constructor must write and read the fields in exactly the same order and types; adding or
 * moving a field in one without the other shifts every later value. Enum fields travel as ordinals
 * and are rebuilt through values(), so reordering an enum's constants changes what a parcelled
 * ordinal means.
 */
package io.evrilor.smsapp.registration;

import android.os.Parcel;
import android.os.Parcelable;

import io.evrilor.smsapp.enums.SendLimit;
import io.evrilor.smsapp.enums.SimOneRegistrationState;
import io.evrilor.smsapp.enums.SimTwoRegistrationState;

public class RegistrationRequest implements Parcelable {
    /**
     * Fields are public and are read and written directly; only the two state fields also have
     * accessors.
     */
    public String apiKey, privateKey, phoneNumber, countryCode, fullNumberWithPlus, status, sequenceNumber, imeNumber;  // NOPMD
    /**
     * isManualRegistration is an int flag rather than a boolean and is parcelled with writeInt.
     */
    public int simSlot, count, isManualRegistration; // NOPMD
    public SimOneRegistrationState simOneState; // NOPMD
    public SimTwoRegistrationState simTwoState; // NOPMD
    public  boolean isSkipClicked;
    public SendLimit retryPolicySim1; // NOPMD
    public SendLimit retryPolicySim2; // NOPMD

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


    public RegistrationRequest() {
    }

    protected RegistrationRequest(Parcel in) {
        apiKey = in.readString();
        privateKey = in.readString();
        phoneNumber = in.readString();
        countryCode = in.readString();
        fullNumberWithPlus = in.readString();
        status = in.readString();
        simSlot = in.readInt();
        count = in.readInt();
        sequenceNumber = in.readString();
        isManualRegistration = in.readInt();
        // An ordinal outside the enum's range throws ArrayIndexOutOfBoundsException, e.g. ordinal
        // 3 for an enum with three constants.
        simOneState = SimOneRegistrationState.values()[in.readInt()];
        simTwoState = SimTwoRegistrationState.values()[in.readInt()];
        // The boolean is carried as one byte; any non-zero byte reads as true, matching the 1 or 0
        // written in writeToParcel.
        isSkipClicked = in.readByte() != 0;
        retryPolicySim1 = SendLimit.values()[in.readInt()];
        retryPolicySim2 = SendLimit.values()[in.readInt()];
        imeNumber= in.readString();

    }

    public static final Creator<RegistrationRequest> CREATOR = new Creator<RegistrationRequest>() {
        @Override
        public RegistrationRequest createFromParcel(Parcel in) {
            return new RegistrationRequest(in);
        }

        @Override
        public RegistrationRequest[] newArray(int size) {
            return new RegistrationRequest[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(apiKey);
        dest.writeString(privateKey);
        dest.writeString(phoneNumber);
        dest.writeString(countryCode);
        dest.writeString(fullNumberWithPlus);
        dest.writeString(status);
        dest.writeInt(simSlot);
        dest.writeInt(count);
        dest.writeString(sequenceNumber);
        dest.writeInt(isManualRegistration);
        // ordinal() is called on both state fields and both retry policies, so all four must be
        // set before parcelling; a null there throws NullPointerException.
        dest.writeInt(simOneState.ordinal());
        dest.writeInt(simTwoState.ordinal());
        dest.writeByte((byte) (isSkipClicked ? 1 : 0));
        dest.writeInt(retryPolicySim1.ordinal());
        dest.writeInt(retryPolicySim2.ordinal());
        dest.writeString(imeNumber);
    }
}
