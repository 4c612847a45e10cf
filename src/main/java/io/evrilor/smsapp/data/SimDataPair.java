/*
 * Holds the SimInfo for the first and second SIM together. The constructor stores whatever it is
 * given, null included, and nothing can replace the values afterwards.
 */
package io.evrilor.smsapp.data;

import io.evrilor.smsapp.model.SimInfo;

public class SimDataPair {
    private SimInfo simOneData;
    private SimInfo simTwoData;

    public SimDataPair(SimInfo simOneData, SimInfo simTwoData) {
        this.simOneData = simOneData;
        this.simTwoData = simTwoData;
    }

    public SimInfo getSimOneData() {
        return simOneData;
    }

    public SimInfo getSimTwoData() {
        return simTwoData;
    }
}
