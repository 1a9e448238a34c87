package com.quadevio.abalarmobile;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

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
 * that tests can look at what the server received and stored. The app keeps singletons in
 * static fields, which outlive a test in the shared sandbox: they are cleared before each test's
 * Application is created, as a new process would have them.
 */
public class AppTestRunner extends RobolectricTestRunner {

    private static final String[] SINGLETONS = {
        "com.quadevio.abalarmobile.AbalarApplication",
        "com.quadevio.abalarmobile.businessLayer.datastructure.NewUserInfo",
        "com.quadevio.abalarmobile.businessLayer.datastructure.UserInfo",
        "com.quadevio.abalarmobile.businessLayer.database.AppDatabase",
        "com.quadevio.abalarmobile.push.newpush.FirebasePushManager",
        "com.quadevio.abalarmobile.util.Utils",
        "com.quadevio.abalarmobile.businessLayer.webServices.AbalarServices",
        "com.quadevio.abalarmobile.businessLayer.webServices.BookingServices",
        "com.quadevio.abalarmobile.businessLayer.webServices.ChatServices",
        "com.quadevio.abalarmobile.businessLayer.webServices.DocumentServices",
        "com.quadevio.abalarmobile.businessLayer.webServices.ListServices",
        "com.quadevio.abalarmobile.businessLayer.webServices.LogService",
        "com.quadevio.abalarmobile.businessLayer.webServices.LoginServices",
        "com.quadevio.abalarmobile.businessLayer.webServices.PushServices",
        "com.quadevio.abalarmobile.businessLayer.webServices.RegisterServices",
        "com.quadevio.abalarmobile.businessLayer.webServices.ReportServices",
        "com.quadevio.abalarmobile.businessLayer.webServices.SchoolingServices",
        "com.quadevio.abalarmobile.businessLayer.webServices.TransportServices",
    };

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
        for (String name : SINGLETONS) {
            for (Field field : sandbox.bootstrappedClass(Class.forName(name)).getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) && !Modifier.isFinal(mod) && !field.getType().isPrimitive()) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }
}
