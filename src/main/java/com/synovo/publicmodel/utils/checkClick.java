package com.synovo.publicmodel.utils;

/**
 * Guards against double taps: a click counts only when the previous counted click is at least
 * MIN_CLICK_DELAY_TIME ago.
 */
public class checkClick {
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    public static boolean isClickEvent() {
        long curClickTime = System.currentTimeMillis();
        if (curClickTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = curClickTime;
            return true;
        }
        return false;
    }
}
