package com.briretor.ui.prefs;

import android.content.Context;

/**
 * The stored values of com.briretor.ui.util.GuideShownPrefs under the package the push receivers
 * and controllers import, with the device and push registration they keep.
 */
public class GuideShownPrefs extends com.briretor.ui.util.GuideShownPrefs {

    private static final String KEY_PUSH_REGISTERED = "push_registered";
    private static final String KEY_TEMP_ADDRESS = "temp_address";
    private static final String KEY_LOCATION_ADDRESS = "location_address";

    public static void saveToken(Context context, String token) {
        saveUserToken(context, token);
    }

    public static void saveDeviceId(Context context, long deviceId) {
        putString(context, KEY_DEVICE_ID, String.valueOf(deviceId));
    }

    /** The id a request goes out with when no worker is signed in: the registered device's id. */
    public static String getFallbackId(Context context) {
        return getString(context, KEY_DEVICE_ID);
    }

    public static boolean isPushRegistered(Context context) {
        return getBoolean(context, KEY_PUSH_REGISTERED, false);
    }

    public static void setPushRegistered(Context context, boolean registered) {
        putBoolean(context, KEY_PUSH_REGISTERED, registered);
    }

    /** The address the worker picked for this session, "" when none. */
    public static String getTempAddress(Context context) {
        return getString(context, KEY_TEMP_ADDRESS);
    }

    /** The address of the last location fix, "" when none. */
    public static String getLocationAddress(Context context) {
        return getString(context, KEY_LOCATION_ADDRESS);
    }
}
