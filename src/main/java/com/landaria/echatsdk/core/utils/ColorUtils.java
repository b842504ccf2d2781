/*
 * Resolves a colour resource through AndroidUtilCode's application context, so callers need no
 * Context of their own.
 */
package com.landaria.echatsdk.core.utils;

import android.support.v4.content.ContextCompat;

import com.blankj.utilcode.util.Utils;

/**
 * Colour helpers.
 */
public final class ColorUtils {

    private ColorUtils() {
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(Utils.getApp(), colorRes);
    }
}
