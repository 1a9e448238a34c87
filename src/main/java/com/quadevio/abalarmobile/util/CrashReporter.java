/*
 * Records uncaught crashes by writing the thread name and stack trace to a timestamped text file
 * under localPath, then forwards the crash to the earlier default handler. That earlier handler is
 * read once, in the constructor, so a handler installed after construction is not chained.
 */
package com.quadevio.abalarmobile.util;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Uncaught-exception handler that writes the stack trace of a crash to a text file in the given
 * directory, then hands the crash to the handler that was installed before it.
 */
public class CrashReporter implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashReporter";

    private final String localPath;
    private final Thread.UncaughtExceptionHandler defaultHandler;

    public CrashReporter(String localPath) {
        this.localPath = localPath;
        // Null when no default handler was set; the crash then ends once the file is written.
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        StringWriter stackTrace = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stackTrace);
        throwable.printStackTrace(printWriter);
        printWriter.close();

        // Locale.US keeps the digits ASCII; two crashes within one second get the same name, the
        // later overwriting.
        String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        writeToFile("Thread: " + thread.getName() + "\n" + stackTrace.toString(), "crash_" + timestamp + ".txt");

        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }

    private void writeToFile(String text, String fileName) {
        try (FileWriter writer = new FileWriter(new File(localPath, fileName))) {
            writer.write(text);
        } catch (Exception e) {
            // A failed write is only logged, so forwarding still happens.
            Log.e(TAG, "Could not write the crash report: " + e.getMessage());
        }
    }
}
