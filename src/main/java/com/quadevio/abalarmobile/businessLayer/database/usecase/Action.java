/*
 * Base class for work dispatched through an Executor, with results returned through a MainThread.
 * Subclasses put their work in run and call executeOnMainThread to deliver the outcome.
 */
package com.quadevio.abalarmobile.businessLayer.database.usecase;

import com.quadevio.abalarmobile.businessLayer.database.executor.Executor;
import com.quadevio.abalarmobile.businessLayer.database.executor.MainThread;

public abstract class Action {

    private final Executor executor;
    private final MainThread mainThread;

    public Action(Executor executor, MainThread mainThread) {
        this.executor = executor;
        this.mainThread = mainThread;
    }

    /**
     * Hands this action to the executor, which decides when run is called.
     */
    public void execute(){
        this.executor.execute(this);
    }

    public abstract void run();

    public void executeOnMainThread(Runnable runnable){
        this.mainThread.execute(runnable);
    }



}
