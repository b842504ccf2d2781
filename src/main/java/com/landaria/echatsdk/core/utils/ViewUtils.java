package com.landaria.echatsdk.core.utils;

/**
 * View helpers, handed on to AndroidUtilCode's ViewUtils.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * Runs the runnable on the main thread: at once when called there, else posted to it.
     */
    public static void runOnUiThread(Runnable runnable) {
        com.blankj.utilcode.util.ViewUtils.runOnUiThread(runnable);
    }
}
