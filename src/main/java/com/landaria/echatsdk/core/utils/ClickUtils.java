package com.landaria.echatsdk.core.utils;

import android.view.View;

/**
 * Click helpers, handed on to AndroidUtilCode's ClickUtils.
 */
public final class ClickUtils {

    private ClickUtils() {
    }

    /**
     * One click at a time across all views: clicks that follow within the debouncing window are
     * dropped.
     */
    public static void applyGlobalDebouncing(View[] views, View.OnClickListener listener) {
        com.blankj.utilcode.util.ClickUtils.applyGlobalDebouncing(views, listener);
    }

    public static void applyPressedViewScale(View... views) {
        com.blankj.utilcode.util.ClickUtils.applyPressedViewScale(views);
    }
}
