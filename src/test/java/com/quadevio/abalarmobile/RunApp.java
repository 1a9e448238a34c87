/*
 * Runs the LaunchApp tests through JUnitCore from a plain main, defaulting
 * robolectric.usePreinstrumentedJars to false unless it is already set. It prints each failure's
 * trace to standard error and exits with status 0 on success or 1 otherwise.
 */
package com.quadevio.abalarmobile;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** Plain main (the README's start): runs {@link LaunchApp} under Robolectric through JUnitCore. */
public final class RunApp {
    private RunApp() {}

    public static void main(String[] args) {
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        Result result = new JUnitCore().run(LaunchApp.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
