/*
 * Stand-in for Crashlytics (com.crashlytics.sdk.android, not served here): a caught exception is
 * written to the log instead of the crash service.
 */
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {

    private Crashlytics() {
    }

    public static void logException(Throwable throwable) {
        Log.e("Crashlytics", String.valueOf(throwable), throwable);
    }
}
