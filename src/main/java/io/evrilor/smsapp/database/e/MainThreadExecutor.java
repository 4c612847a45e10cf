/*
 * Runs each submitted task on the Android main thread by posting it to a Handler on the main
 * looper, so tasks run later and in submission order.
 */
package io.evrilor.smsapp.database.e;

import android.os.Handler;

import io.evrilor.smsapp.app.MainApplication;

import java.util.concurrent.Executor;

public class MainThreadExecutor implements Executor {
    /**
     * Built when the executor is created, so MainApplication.getContext() must already return a
     * context at that point.
     */
    private final Handler androidMainThreadHandler = new Handler(MainApplication.getContext()
            .getMainLooper());

    @Override
    public void execute(Runnable command) {
        androidMainThreadHandler.post(command);
    }
}
