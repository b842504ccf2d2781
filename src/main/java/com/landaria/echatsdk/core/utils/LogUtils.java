package com.landaria.echatsdk.core.utils;

/**
 * The SDK's log calls, handed on to AndroidUtilCode's LogUtils.
 */
public final class LogUtils {

    private LogUtils() {
    }

    public static void iTag(String tag, Object... contents) {
        com.blankj.utilcode.util.LogUtils.iTag(tag, contents);
    }

    public static void dTag(String tag, Object... contents) {
        com.blankj.utilcode.util.LogUtils.dTag(tag, contents);
    }

    public static void eTag(String tag, Object... contents) {
        com.blankj.utilcode.util.LogUtils.eTag(tag, contents);
    }

    /**
     * The folder the log files are written to.
     */
    public static String getFileDirPath() {
        return com.blankj.utilcode.util.LogUtils.getConfig().getDir();
    }
}
