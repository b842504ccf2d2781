package com.synovo.publicmodel.utils.cache;

import android.util.Log;

/**
 * Debug logging with a format string.
 */
public class LogUtils {

    public static void d(String tag, String format, Object... args) {
        Log.d(tag, String.format(format, args));
    }
}
