/*
 * Wraps the reply for the calendar: each entry is a day with a type, in context.
 */
package com.synovo.fitter.bean;

import java.util.List;

/**
 * The days of a month that have orders (type 1), for the calendar.
 */
public class TodayDayModel {
    private String code;
    private String message;
    private List<TodayDayBean> context;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<TodayDayBean> getContext() {
        return context;
    }

    public static class TodayDayBean {
        /**
         * A date string, left unparsed here.
         */
        private String date;
        /**
         * Stays 0 when never filled, which differs from the type 1 the class comment names.
         */
        private int type;

        public String getDate() {
            return date;
        }

        public int getType() {
            return type;
        }
    }
}
