/*
 * Reads the device's ANDROID_ID string from secure system settings through the given context's
 * content resolver.
 */
package com.synovo.fitter.utils;

import android.content.Context;
import android.provider.Settings;

public class DeviceIdHelper {

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }
}
