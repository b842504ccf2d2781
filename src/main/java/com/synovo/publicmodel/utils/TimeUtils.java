package com.synovo.publicmodel.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time helpers. Times are epoch milliseconds in the device's time zone. Strings without
 * a format use DEFAULT_FORMAT; a string that does not parse gives -1 (millis) or null (Date).
 */
public class TimeUtils {

    public static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm";
    public static final String DATE_FORMAT = "yyyy-MM-dd";
    /**
     * Date folders of uploaded files, e.g. "2025/08/08".
     */
    public static final String DATE_FORMAT2 = "yyyy/MM/dd";
    public static final String DATE_FORMAT3 = "MM-dd";
    public static final String DATE_FORMAT_YM = "yyyy-MM";
    public static final String TIME_FORMAT = "HH:mm:ss";
    public static final String TIME_FORMAT2 = "HH:mm";

    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private static SimpleDateFormat format(String pattern) {
        // SimpleDateFormat is not thread-safe, so each call gets its own.
        return new SimpleDateFormat(pattern, Locale.getDefault());
    }

    public static String millis2String(long millis) {
        return millis2String(millis, DEFAULT_FORMAT);
    }

    public static String millis2String(long millis, String pattern) {
        return format(pattern).format(new Date(millis));
    }

    public static String date2String(Date date, String pattern) {
        return format(pattern).format(date);
    }

    public static Date millis2Date(long millis) {
        return new Date(millis);
    }

    public static long string2Millis(String time) {
        return string2Millis(time, DEFAULT_FORMAT);
    }

    public static long string2Millis(String time, String pattern) {
        try {
            return format(pattern).parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static Date string2Date(String time) {
        try {
            return format(DEFAULT_FORMAT).parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Millis of a "yyyy-MM-dd HH:mm" time.
     */
    public static long getContentTimeMiilis(String time) {
        return string2Millis(time, DEFAULT_FORMAT);
    }

    /**
     * Millis of the start of a "yyyy-MM-dd" day.
     */
    public static long getContentTimeMiilis2(String date) {
        return string2Millis(date, DATE_FORMAT);
    }

    public static long getNowMills() {
        return System.currentTimeMillis();
    }

    public static Date getNowDate() {
        return new Date();
    }

    public static Calendar longToDateTime(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    /**
     * Whole units between now and millis, past or future, e.g. days with unit 86400000.
     */
    public static long getTimeSpanByNow(long millis, int unit) {
        return Math.abs(millis - System.currentTimeMillis()) / unit;
    }

    /**
     * Whole units from millis to the "yyyy-MM-dd HH:mm" time.
     */
    public static long getTimeSpanByNow(long millis, String time, int unit) {
        return (string2Millis(time) - millis) / unit;
    }

    /**
     * Compares two "yyyy-MM-dd" days (single-digit months and days are accepted): 0 when equal, 1
     * when date2 is later than date1, -1 when it is earlier or a date does not parse.
     */
    public static int compareDate(String date1, String date2) {
        long time1 = getContentTimeMiilis2(date1);
        long time2 = getContentTimeMiilis2(date2);
        if (time1 == -1 || time2 == -1) {
            return -1;
        }
        if (time1 == time2) {
            return 0;
        }
        return time2 > time1 ? 1 : -1;
    }

    private static boolean isSameDay(Calendar calendar, long millis) {
        Calendar other = longToDateTime(millis);
        return calendar.get(Calendar.YEAR) == other.get(Calendar.YEAR)
                && calendar.get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isToday(long millis) {
        return isSameDay(Calendar.getInstance(), millis);
    }

    public static boolean isTomorrow(long millis) {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        return isSameDay(tomorrow, millis);
    }

    public static boolean isThisMonth(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar other = longToDateTime(millis);
        return now.get(Calendar.YEAR) == other.get(Calendar.YEAR)
                && now.get(Calendar.MONTH) == other.get(Calendar.MONTH);
    }

    /**
     * True when today is the last day of its month.
     */
    public static boolean isMonthLastDay() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.DAY_OF_MONTH) == calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * The last day of the date's month, as "yyyy-MM-dd".
     */
    public static String getLastDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return date2String(calendar.getTime(), DATE_FORMAT);
    }

    private static String week(long millis) {
        return WEEK[longToDateTime(millis).get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * Date, weekday and time, e.g. "05月12日 周二 14:00".
     */
    public static String millisWeek(long millis) {
        return millis2String(millis, "MM月dd日") + " " + week(millis) + " " + millis2String(millis, TIME_FORMAT2);
    }

    /**
     * Date and weekday, e.g. "05月12日 周二".
     */
    public static String millisWeek2(long millis) {
        return millis2String(millis, "MM月dd日") + " " + week(millis);
    }

    /**
     * Full date and weekday followed by a space, e.g. "2025.05.12 周二 ".
     */
    public static String millisWeek3(long millis) {
        return millis2String(millis, "yyyy.MM.dd") + " " + week(millis) + " ";
    }

    /**
     * The day of a time, e.g. "05月12日".
     */
    public static String millisString(long millis) {
        return millis2String(millis, "MM月dd日");
    }

    /**
     * The time alone for today, else the date.
     */
    public static String millis2StringTime(long millis) {
        return isToday(millis) ? millis2String(millis, TIME_FORMAT2) : millis2String(millis, DATE_FORMAT);
    }
}
