package org.android.agoo.oppo;

import android.content.Context;

/** Stands in for Umeng push's OPPO vendor channel. The vendor's push service can't be reached: registering does nothing. */
public class OppoRegister {
    public static void register(Context context, String appKey, String appSecret) {
    }
}
