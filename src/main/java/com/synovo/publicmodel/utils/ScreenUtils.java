/*
 * Reads the context's display metrics.
 */
package com.synovo.publicmodel.utils;

import android.content.Context;

/**
 * Screen size and unit conversion.
 */
public class ScreenUtils {

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dp2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to nearest: 3 dp at density 2.75 is 8.25, giving 8
        // px.
        return (int) (dp * density + 0.5f);
    }
}
