/*
 * Lists the registration states for SIM two, with a lenient parser that falls back to the
 * first-launch state.
 */
package io.evrilor.smsapp.enums;

public enum SimTwoRegistrationState {
    SIM_TWO_FIRST_LAUNCH_NOT_REGISTERED,
    SIM_TWO_REGISTRATION_SUCCESS,
    SIM_TWO_REGISTRATION_FAILURE,
    SIM_TWO_SIX_MONTHS_EXCEED,
    SIM_TWO_STATE_CHANGED,
    SIM_TWO_MANUAL_REGISTRATION,
    SIM_TWO_AUTO_REGISTRATION,
    SIM_TWO_REGISTRATION_IN_PROGRESS;

    /**
     * valueOf needs the exact constant name, so lowercase text or null is caught and yields
     * SIM_TWO_FIRST_LAUNCH_NOT_REGISTERED.
     */
    public static SimTwoRegistrationState toEnum(String value) {
        SimTwoRegistrationState simTwoRegistrationState;
        try {
            simTwoRegistrationState = SimTwoRegistrationState.valueOf(value);
        } catch (Exception ex) {
            simTwoRegistrationState = SIM_TWO_FIRST_LAUNCH_NOT_REGISTERED;
        }
        return simTwoRegistrationState;
    }
}
