package com.briretor.ui.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Conversions between epoch milliseconds, text and Calendar.
 */
public class DateUtils {

    /** Formats that toMillis accepts, longest first. */
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(millis);
    }

    public static Calendar toCalendar(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    /**
     * Millis given as digits, or a date as "yyyy-MM-dd[ HH:mm[:ss]]"; 0 for other text.
     */
    public static long toMillis(String text) {
        String value = text.trim();
        if (value.matches("\\d+")) {
            return Long.parseLong(value);
        }
        for (String pattern : PATTERNS) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(value).getTime();
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return 0L;
    }
}
