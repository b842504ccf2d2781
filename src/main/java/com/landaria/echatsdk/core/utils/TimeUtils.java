package com.landaria.echatsdk.core.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Time helpers. Those AndroidUtilCode's TimeUtils has are handed on to it.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    public static long getNowMills() {
        return com.blankj.utilcode.util.TimeUtils.getNowMills();
    }

    public static boolean isToday(long millis) {
        return com.blankj.utilcode.util.TimeUtils.isToday(millis);
    }

    public static SimpleDateFormat getSafeDateFormat(String pattern) {
        return com.blankj.utilcode.util.TimeUtils.getSafeDateFormat(pattern);
    }

    /**
     * True when millis lies in the current hour of the local clock.
     */
    public static boolean isThisHour(long millis) {
        Calendar now = Calendar.getInstance();
        now.set(Calendar.MINUTE, 0);
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);
        long start = now.getTimeInMillis();
        return millis >= start && millis < start + 60 * 60 * 1000L;
    }
}
