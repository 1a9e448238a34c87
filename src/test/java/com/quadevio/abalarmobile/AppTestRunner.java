package com.quadevio.abalarmobile;

import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

import schoolserver.SchoolServer;

/**
 * Robolectric runner for the app's tests and start: starts the school server stand-in before
 * the Application is created (it reads abalar.server.url then), resets its data before each
 * test, and shares the server's classes (and Gson's) between the test JVM and the sandbox so
 * that tests can look at what the server received and stored.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        SchoolServer.start();
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        InstrumentationConfiguration.Builder builder =
                new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method));
        builder.doNotAcquirePackage("schoolserver");
        builder.doNotAcquirePackage("com.google.gson");
        return builder.build();
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod)
            throws Throwable {
        SchoolServer.get().reset();
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }
}
