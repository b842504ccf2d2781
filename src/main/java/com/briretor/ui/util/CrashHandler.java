package com.briretor.ui.util;

import android.content.Context;
import android.util.Log;

/**
 * Logs an uncaught exception with the app's name and then hands it to the handler the process
 * had before the first CrashHandler was installed, so the crash still ends the app as usual.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = CrashHandler.class.getSimpleName();

    private static Thread.UncaughtExceptionHandler systemHandler;

    private final String appName;

    public CrashHandler(Context context) {
        appName = context.getApplicationContext().getPackageName();
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (!(current instanceof CrashHandler)) {
            systemHandler = current;
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e(TAG, appName + " crashed in thread " + thread.getName(), ex);
        if (systemHandler != null) {
            systemHandler.uncaughtException(thread, ex);
        }
    }
}
