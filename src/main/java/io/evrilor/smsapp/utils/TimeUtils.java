package io.evrilor.smsapp.utils;

public final class TimeUtils {

    // Get system time in Millis.
    public static long currentTimestamp() {
        // Wall-clock epoch milliseconds, which jump if the device time changes.
        return System.currentTimeMillis();
    }
}
