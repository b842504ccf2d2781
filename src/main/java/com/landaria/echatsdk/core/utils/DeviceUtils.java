package com.landaria.echatsdk.core.utils;

import android.os.Build;

/**
 * Device helpers.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * The device's public product name: brand and device, e.g. "google sailfish".
     */
    public static String getPublicHostName() {
        return Build.BRAND + " " + Build.DEVICE;
    }
}
