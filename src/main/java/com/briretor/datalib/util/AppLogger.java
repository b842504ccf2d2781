/*
 * Passes messages to Android's Log under the caller's tag, with String.valueOf turning a null
 * message into the text "null".
 */
package com.briretor.datalib.util;

import android.util.Log;

/**
 * Log facade of the library and the app.
 */
public class AppLogger {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }

    /**
     * Logs the whole trace at error level under the fixed tag "AppLogger".
     */
    public static void printStackTrace(Throwable tr) {
        Log.e("AppLogger", Log.getStackTraceString(tr));
    }
}
