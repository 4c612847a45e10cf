/*
 * Static logging helpers split by level, plus a stack-trace hook; every method body is empty, so
 * each call returns without output.
 */
package io.evrilor.smsapp.utils;

public class LogUtils {

    private static final String TAG_PREFIX = "SMSAPP_";

    public static void v(String tag, String msg) {
    }

    public static void d(String tag, String msg) {
    }

    public static void i(String tag, String msg) {
    }

    public static void e(String tag, String msg) {
    }

    public static void printStackTrace(Exception e) {
    }

}
