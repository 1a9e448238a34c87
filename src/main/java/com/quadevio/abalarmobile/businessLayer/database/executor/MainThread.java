/*
 * Runs a Runnable on the app's main thread, as DefaultMainThread does.
 */
package com.quadevio.abalarmobile.businessLayer.database.executor;

public interface MainThread {
    void execute(final Runnable runnable);
}
