/*
 * Lazily created singleton that sends a number-deregistration request through the injected
 * NetworkApi and, on a "success" status, records the slot as deregistered. The private constructor
 * asks the application's Dagger component to inject apiService, so MainApplication must be set up
 * before getInstance is first called. The Retrofit call is enqueued asynchronously; on success a
 * SimInfo holding the slot and that slot's stored sequence number is saved through AppUtils and
 * the slot status is set to "de_registration_done". Any other response, and any failure, only logs
 * and changes no stored state.
 */
package io.evrilor.smsapp.service;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.model.SimInfo;
import io.evrilor.smsapp.networking.NetworkApi;
import io.evrilor.smsapp.networking.response.DeregisterResponse;
import io.evrilor.smsapp.utils.AppPreferences;
import io.evrilor.smsapp.utils.AppUtils;
import io.evrilor.smsapp.utils.Logger;

public class PhoneNumberDeregistrar {


    protected NetworkApi apiService; // NOPMD

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile PhoneNumberDeregistrar deregisterPhoneNumberApi;

    private PhoneNumberDeregistrar() {
        MainApplication.getInstance().getAppComponent().inject(this);
    }

    /**
     * The unlocked null check skips the lock once the instance exists; the locked check stops two
     * threads from both constructing one.
     */
    public static PhoneNumberDeregistrar getInstance() {
        if (deregisterPhoneNumberApi == null) {
            synchronized (PhoneNumberDeregistrar.class) {
                if (deregisterPhoneNumberApi == null) {
                    deregisterPhoneNumberApi = new PhoneNumberDeregistrar();
                }
            }
        }
        return deregisterPhoneNumberApi;
    }

    public void deregisterPhoneNumberApi(final String countryCode, final String fullNumber, final String publicKey, final int slotNo) {
        Logger.debug("auto", "phone number :" + fullNumber + "  country " + countryCode);
        apiService.deregister(countryCode, fullNumber, publicKey).enqueue(new Callback<DeregisterResponse>() {
            @Override
            public void onResponse(Call<DeregisterResponse> call, Response<DeregisterResponse> response) {
                Logger.debug("auto", "deregister done.." + response.message());
                // All three conditions must hold; a 2xx response whose status is anything other
                // than exactly "success" changes nothing.
                if ((response != null) && (response.isSuccessful())
                        && (response.body().getStatus().equals("success"))) {
                    Logger.debug("auto", "No. de-registered successfully..");
                    SimInfo simInfo = new SimInfo();
                    // The slot is stored as a string, e.g. slot 1 becomes "1", and the same string
                    // keys the sequence-number lookup.
                    simInfo.simSlot = String.valueOf(slotNo);
                    simInfo.sequenceNumber = AppPreferences.getInstance(MainApplication.getInstance())
                            .getSequenceNumberFromActualSlot(
                                    String.valueOf(slotNo));
                    AppUtils.setSimRequestItemData(MainApplication.getInstance()
                            , simInfo
                            );
                    AppUtils.setSimStatusData(MainApplication.getInstance(), slotNo, "de_registration_done");
                }
            }

            @Override
            public void onFailure(Call<DeregisterResponse> call, Throwable t) {
                Logger.debug("auto", "No. deregistration failure with exc " + t.getMessage());
            }
        });
    }

}
