package com.briretor.ui.util;

import android.content.Context;

/**
 * Launch state of the app, and the worker, device and push ids kept by GuideShownPrefs as the
 * splash screen reads them.
 */
public class PreferenceUtils {

    private static final String KEY_FIRST_LAUNCH = "first_launch";
    private static final String KEY_LAUNCHED = "launched";
    private static final String KEY_UPDATE_IGNORED = "update_ignored";

    public static String getDeviceId(Context context) {
        return GuideShownPrefs.getString(context, GuideShownPrefs.KEY_DEVICE_ID);
    }

    public static String getPushRegId(Context context) {
        return GuideShownPrefs.getRegId(context);
    }

    public static String getToken(Context context) {
        return GuideShownPrefs.getUserToken(context);
    }

    /** The signed-in worker's id as a number, 0 when nobody is signed in. */
    public static long getUserId(Context context) {
        String id = GuideShownPrefs.getUserId(context);
        try {
            return StringUtils.isEmpty(id) ? 0L : Long.parseLong(id);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public static boolean isFirstLaunch(Context context) {
        return GuideShownPrefs.getBoolean(context, KEY_FIRST_LAUNCH, true);
    }

    public static void setFirstLaunch(Context context, boolean firstLaunch) {
        GuideShownPrefs.putBoolean(context, KEY_FIRST_LAUNCH, firstLaunch);
    }

    public static void setLaunched(Context context, boolean launched) {
        GuideShownPrefs.putBoolean(context, KEY_LAUNCHED, launched);
    }

    /** Remembers that the worker chose to go on without the offered update. */
    public static void markUpdateIgnored(Context context) {
        GuideShownPrefs.putBoolean(context, KEY_UPDATE_IGNORED, true);
    }
}
