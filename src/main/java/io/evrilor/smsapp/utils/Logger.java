package io.evrilor.smsapp.utils;

import android.util.Log;

/**
 * The app's log: debug and info lines and caught exceptions, through android.util.Log.
 */
public class Logger {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void printStackTrace(Throwable e) {
        Log.e("Logger", String.valueOf(e), e);
    }
}
