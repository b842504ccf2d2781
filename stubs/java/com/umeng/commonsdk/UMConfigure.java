package com.umeng.commonsdk;

import android.content.Context;

/**
 * Stands in for Umeng's common SDK set-up. Umeng's statistics and push service can't be reached
 * from here, so set-up only takes the app key and channel and starts nothing.
 */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void preInit(Context context, String appKey, String channel) {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
