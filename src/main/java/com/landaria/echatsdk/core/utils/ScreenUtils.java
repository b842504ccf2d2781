package com.landaria.echatsdk.core.utils;

/**
 * Screen helpers. getScreenDensity is AndroidUtilCode's.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static float getScreenDensity() {
        return com.blankj.utilcode.util.ScreenUtils.getScreenDensity();
    }

    /**
     * Width x height in pixels, e.g. "1080x1920".
     */
    public static String getScreenResolution() {
        return com.blankj.utilcode.util.ScreenUtils.getScreenWidth() + "x"
                + com.blankj.utilcode.util.ScreenUtils.getScreenHeight();
    }
}
