package com.landaria.echatsdk.core.utils;

import android.content.Context;

/**
 * App helpers, handed on to AndroidUtilCode's AppUtils.
 */
public final class AppUtils {

    private AppUtils() {
    }

    /**
     * Whether the app of this context is built debuggable.
     */
    public static boolean isAppDebug(Context context) {
        return com.blankj.utilcode.util.AppUtils.isAppDebug(context.getPackageName());
    }
}
