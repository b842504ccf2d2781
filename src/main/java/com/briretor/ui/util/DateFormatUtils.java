package com.briretor.ui.util;

/**
 * A day as shown in lists: "yyyy-MM-dd".
 */
public class DateFormatUtils {

    public static String format(long millis) {
        return DateUtils.format(millis, "yyyy-MM-dd");
    }
}
