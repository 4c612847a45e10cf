/*
 * Lists the send-limit states, with a lenient parser that falls back to DONE.
 */
package io.evrilor.smsapp.enums;

public enum SendLimit {
    ONE_TIME, TWO_TIME, DONE;

    /**
     * valueOf is case-sensitive and fails on null or unknown names; both failures are caught and
     * return DONE.
     */
    public static SendLimit toEnum(String value) {
        SendLimit sendLimit;
        try {
            sendLimit = SendLimit.valueOf(value);
        } catch (Exception ex) {
            sendLimit = SendLimit.DONE;
        }
        return sendLimit;
    }
}
