package org.android.agoo.huawei;

import android.content.Context;

/** Stands in for Umeng push's Huawei vendor channel. The vendor's push service can't be reached: registering does nothing. */
public class HuaWeiRegister {
    public static void register(Context context) {
    }
}
