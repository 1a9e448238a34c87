package com.quadevio.abalarmobile.businessLayer.database.executor;

import com.quadevio.abalarmobile.businessLayer.database.usecase.Action;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs each Action off the caller's thread, on a shared background thread, so database work never
 * blocks the UI. The actions run one at a time in the order they were executed.
 */
public class DefaultThreadExecutor implements Executor {

    /**
     * Eagerly created single instance; every caller shares the same worker thread.
     */
    private static final Executor THREAD_EXECUTOR = new DefaultThreadExecutor();
    private final ExecutorService mExecutorService;

    /**
     * Private so that getInstance is the only way to reach the shared worker.
     */
    private DefaultThreadExecutor() {
        // A daemon thread, so a pending action never keeps the process alive on its own.
        this.mExecutorService = Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, "database-executor");
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    public static Executor getInstance() {
        return THREAD_EXECUTOR;
    }

    @Override
    public void execute(final Action action) {
        // Returns at once; run happens later on the worker thread.
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                action.run();
            }
        });
    }
}
