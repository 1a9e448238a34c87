/*
 * Dispatches an Action, and the implementation decides which thread calls its run.
 */
package com.quadevio.abalarmobile.businessLayer.database.executor;

import com.quadevio.abalarmobile.businessLayer.database.usecase.Action;

public interface Executor {
    void execute(final Action runnable);
}
