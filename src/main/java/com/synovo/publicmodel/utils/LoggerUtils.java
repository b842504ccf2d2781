package com.synovo.publicmodel.utils;

import android.util.Log;

/**
 * Debug and info logging, under the app's tag or a given one.
 */
public class LoggerUtils {
    private static final String TAG = "abk";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
