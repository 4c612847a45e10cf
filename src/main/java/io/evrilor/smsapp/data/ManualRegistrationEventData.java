package io.evrilor.smsapp.data;

/**
 * The numbers typed for SIM one and SIM two in the manual registration form. Either may be empty.
 */
public class ManualRegistrationEventData {
    private String mSimOneManualNumber;
    private String mSimTwoManualNumber;

    public ManualRegistrationEventData(String mSimOneManualNumber, String mSimTwoManualNumber) {
        this.mSimOneManualNumber = mSimOneManualNumber;
        this.mSimTwoManualNumber = mSimTwoManualNumber;
    }

    public String getmSimOneManualNumber() {
        return mSimOneManualNumber;
    }

    public String getmSimTwoManualNumber() {
        return mSimTwoManualNumber;
    }
}
