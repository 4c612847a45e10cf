package io.evrilor.smsapp.database.model;

/**
 * The last SIM state seen in each slot ("ready", "absent", "loaded", "de_registration_done", ...)
 * and whether that slot's SIM has changed since; kept as JSON in the preferences.
 */
public class SimStatus {
    private String simOneState;
    private String simTwoState;
    private boolean simOneChanged;
    private boolean simTwoChanged;

    public String getSimOneState() {
        return simOneState;
    }

    public void setSimOneState(String simOneState) {
        this.simOneState = simOneState;
    }

    public String getSimTwoState() {
        return simTwoState;
    }

    public void setSimTwoState(String simTwoState) {
        this.simTwoState = simTwoState;
    }

    public boolean isSimOneChanged() {
        return simOneChanged;
    }

    public void setSimOneChanged(boolean simOneChanged) {
        this.simOneChanged = simOneChanged;
    }

    public boolean isSimTwoChanged() {
        return simTwoChanged;
    }

    public void setSimTwoChanged(boolean simTwoChanged) {
        this.simTwoChanged = simTwoChanged;
    }
}
