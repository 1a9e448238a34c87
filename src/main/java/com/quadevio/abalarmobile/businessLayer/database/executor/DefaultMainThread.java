/*
 * Posts runnables to the Android main thread through one Handler bound to the main Looper, shared
 * by every caller through getInstance.
 */
package com.quadevio.abalarmobile.businessLayer.database.executor;

import android.os.Handler;
import android.os.Looper;

public class DefaultMainThread implements MainThread {

    private static final MainThread MAIN_THREAD = new DefaultMainThread();
    private final Handler mHandler;

    private DefaultMainThread() {
        // We want to associate our handler to the UI main thread.
        this.mHandler = new Handler(Looper.getMainLooper());
    }

    public static MainThread getInstance() {
        return MAIN_THREAD;
    }

    @Override
    public final void execute(Runnable runnable) {
        // post queues the runnable and returns at once, and the runnable runs later on the main
        // thread.
        mHandler.post(runnable);
    }
}
