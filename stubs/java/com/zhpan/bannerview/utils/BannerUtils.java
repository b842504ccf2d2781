package com.zhpan.bannerview.utils;

import android.content.res.Resources;

/** Stands in for the banner's helpers: dp to pixels on this screen. */
public class BannerUtils {
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
