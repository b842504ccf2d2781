package com.xiaomi.mipush.sdk;

import android.content.Context;

/** Stands in for Xiaomi push's client. Xiaomi's push service can't be reached: registering gets no answer. */
public class MiPushClient {
    public static void registerPush(Context context, String appId, String appKey) {
    }
}
