/*
 * Lists the registration states for SIM one, with a lenient parser that falls back to the
 * first-launch state.
 */
package io.evrilor.smsapp.enums;

public enum SimOneRegistrationState {
    SIM_ONE_FIRST_LAUNCH_NOT_REGISTERED,
    SIM_ONE_REGISTRATION_SUCCESS,
    SIM_ONE_REGISTRATION_FAILURE,
    SIM_ONE_SIX_MONTHS_EXCEED,
    SIM_ONE_STATE_CHANGED,
    SIM_ONE_MANUAL_REGISTRATION,
    SIM_ONE_AUTO_REGISTRATION,
    SIM_ONE_REGISTRATION_IN_PROGRESS;

    /**
     * valueOf needs the exact constant name, so "sim_one_registration_success" or null is caught
     * and yields SIM_ONE_FIRST_LAUNCH_NOT_REGISTERED.
     */
    public static SimOneRegistrationState toEnum(String value) {
        SimOneRegistrationState simOneRegistrationState;
        try {
            simOneRegistrationState = SimOneRegistrationState.valueOf(value);
        } catch (Exception ex) {
            simOneRegistrationState = SIM_ONE_FIRST_LAUNCH_NOT_REGISTERED;
        }
        return simOneRegistrationState;
    }
}
