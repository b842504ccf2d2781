/*
 * Reads the display's width in physical pixels, not dp, from the context's resources.
 */
package com.briretor.ui.util;

import android.content.Context;

/**
 * Sizes of the screen.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
