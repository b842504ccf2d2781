/*
 * Bridges log-file writing to AndroidUtilCode. writeFileFromString writes or appends text at a
 * path, and FileHead builds the banner text that names a log kind along with the current time, the
 * app's package and version, and the device's maker, model and Android release.
 */
package com.landaria.echatsdk.core.utils;

import android.os.Build;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.TimeUtils;

/**
 * File writing for the log collector, handed on to AndroidUtilCode's FileIOUtils.
 */
public final class UtilsBridge {

    private UtilsBridge() {
    }

    /**
     * Returns the library's success flag; with append false, any existing content of the file is
     * replaced.
     */
    public static boolean writeFileFromString(String filePath, String content, boolean append) {
        return FileIOUtils.writeFileFromString(filePath, content, append);
    }

    /**
     * The head a log file starts with: its kind, the time, the app and the device.
     */
    public static final class FileHead {
        /**
         * The kind label, repeated in the opening and closing lines and in the time line; a name
         * of "Crash" gives the line "Time Of Crash: ...".
         */
        private final String name;

        public FileHead(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            // The time and app facts are read anew on every call, so the same FileHead gives a
            // fresh time each time it is turned into text.
            return "************* " + name + " Head ****************\n"
                    + "Time Of " + name + ": " + TimeUtils.getNowString() + "\n"
                    + "App Package       : " + AppUtils.getAppPackageName() + "\n"
                    + "App VersionName   : " + AppUtils.getAppVersionName() + "\n"
                    + "App VersionCode   : " + AppUtils.getAppVersionCode() + "\n"
                    + "Device Manufacturer: " + Build.MANUFACTURER + "\n"
                    + "Device Model       : " + Build.MODEL + "\n"
                    + "Android Version    : " + Build.VERSION.RELEASE + "\n"
                    + "Android SDK        : " + Build.VERSION.SDK_INT + "\n"
                    + "************* " + name + " Head ****************\n";
        }
    }
}
