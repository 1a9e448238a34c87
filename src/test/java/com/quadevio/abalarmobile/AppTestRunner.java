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

    private Sandbox sandbox;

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
        // FileProvider caches each authority's folders, which belong to the previous test's files.
        Field cache = sandbox.bootstrappedClass(Class.forName("androidx.core.content.FileProvider"))
                .getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        super.beforeTest(sandbox, method, bootstrappedMethod);
        this.sandbox = sandbox;
    }

    /**
     * Ends what a test leaves running, as the end of a process would: the app's pending requests
     * (all tagged AbalarApplication.TAG) are cancelled and its queue stopped, and the windows of
     * the activities left open are taken off the screen, so that no late answer or layout pass
     * runs in the next test (where the app's singletons are new).
     */
    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        try {
            Class<?> app = sandbox.bootstrappedClass(Class.forName("com.quadevio.abalarmobile.AbalarApplication"));
            Object instance = app.getMethod("getInstance").invoke(null);
            if (instance != null) {
                Object queue = app.getField("queue").get(instance);
                queue.getClass().getMethod("cancelAll", Object.class).invoke(queue, app.getField("TAG").get(null));
                queue.getClass().getMethod("stop").invoke(queue);
                for (Object activity : new java.util.ArrayList<>(
                        (java.util.List<?>) app.getField("activityList").get(instance))) {
                    Object window = activity.getClass().getMethod("getWindow").invoke(activity);
                    Object decor = window.getClass().getMethod("peekDecorView").invoke(window);
                    Object manager = activity.getClass().getMethod("getWindowManager").invoke(activity);
                    if (decor != null && decor.getClass().getMethod("isAttachedToWindow").invoke(decor).equals(true)) {
                        for (Method remove : manager.getClass().getMethods()) {
                            if (remove.getName().equals("removeViewImmediate")) remove.invoke(manager, decor);
                        }
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.afterTest(method, bootstrappedMethod);
    }
}
