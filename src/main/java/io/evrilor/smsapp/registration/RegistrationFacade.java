/*
 * Forwards each registration, verification, deregistration and server-notification request
 * straight to the RegistrationExecutionImpl singleton, so callers never hold a reference to it.
 * Each method is a one-line delegation that passes its arguments through in the same order, except
 * that pnRegistration drops its Context. The MO and MT registration entry points also log the SIM
 * slot under the "auto" tag before delegating. No state is kept here, so any instance works the
 * same, and any needed order of calls is set by the execution singleton.
 */
package io.evrilor.smsapp.registration;

import android.content.Context;

import io.evrilor.smsapp.model.SimInfo;
import io.evrilor.smsapp.utils.Logger;

public class RegistrationFacade {
    /**
     * Takes only the context and slot; unlike callMTRegistration, no country code or number is
     * supplied by the caller.
     */
    public void callMORegistration(Context mContext, int simSlot) {
        Logger.debug("auto", "Calling MO Registration for simslot : " + simSlot);
        RegistrationExecutionImpl.getInstance().autoRegisterSim(mContext, simSlot);
    }

    public void callMTRegistration(Context mContext, String code, String fullNo, int simSlot) {
        Logger.debug("auto", "Calling MT Registration for simslot : " + simSlot);
        RegistrationExecutionImpl.getInstance().manualRegistration(mContext, code, fullNo, simSlot);
    }

    /**
     * Takes the entered OTP together with the country code, number and slot used for
     * callMTRegistration, plus the key pair and sequence number the caller already holds.
     */
    public void callMTVerification(Context mContext, String code, String fullNo, String trimmedOtp, int selectedSimSlot, String apikey, String pvtkey, String seqnumber) {
        RegistrationExecutionImpl.getInstance().verifyOtpForManualRegistration(mContext, code, fullNo, trimmedOtp, selectedSimSlot, apikey, pvtkey, seqnumber);
    }

    public void deRegisterSim(Context mContext, int currentSimSlot) {
        RegistrationExecutionImpl.getInstance().deRegisterSim(mContext, currentSimSlot);
    }

    public void deviceRegistration(Context context, String simOperatar, String simNo, String phoneNumber, String mCountryCode, String autoImsi, String sequenceNumber, String version, String notificationId, String appVersion, boolean isAutoRegistration,String smsAppVersion) {
        RegistrationExecutionImpl.getInstance().deviceRegistration(context, simOperatar, simNo, phoneNumber, mCountryCode, autoImsi, sequenceNumber, version, notificationId, appVersion, isAutoRegistration,smsAppVersion);
    }

    /**
     * The Context parameter is accepted but not forwarded; only the number and key reach the
     * execution layer.
     */
    public void pnRegistration(Context context, String number, String apikey) {
        RegistrationExecutionImpl.getInstance().pnRegistration(number, apikey);
    }

    public void getMe(String apikey) {
        RegistrationExecutionImpl.getInstance().getMe(apikey);
    }

    /**
     * Overload that tags the request with a number type; the four-argument overload below carries
     * a notification id and Android id instead.
     */
    public void notifySimChangeToServer(Context applicationContext, SimInfo simInfo,String requestNumberType) {
        RegistrationExecutionImpl.getInstance().notifySimChangeToServer(applicationContext, simInfo,requestNumberType);
    }

    public void notifySimChangeToServer(Context mContext, SimInfo simInfo, String notificationId, String androidId) {
        RegistrationExecutionImpl.getInstance().notifySimChangeToServer(mContext, simInfo, notificationId, androidId);
    }

    public void updateGPCompliant(String apikey, boolean isGpOptIn) {
        RegistrationExecutionImpl.getInstance().updateGPCompliant(apikey,isGpOptIn);
    }
}
