package com.synovo.fitter.device;

import android.content.Context;
import android.provider.Settings;

/**
 * Identity of the device, sent when it registers with the server.
 */
public class DeviceInfo {

    /**
     * The device's identifier: Android's per-device id, which apps may read without the phone
     * permission that the IMEI needs.
     */
    public static String getImei(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
