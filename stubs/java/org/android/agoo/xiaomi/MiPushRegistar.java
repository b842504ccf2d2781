package org.android.agoo.xiaomi;

import android.content.Context;

/** Stands in for Umeng push's Xiaomi vendor channel. The vendor's push service can't be reached: registering does nothing. */
public class MiPushRegistar {
    public static void register(Context context, String appId, String appKey) {
    }
}
