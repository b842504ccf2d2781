package com.synovo.publicmodel.view.timeview.bean;

/**
 * What DatePickDialog lets the user pick, with the format its message line shows.
 */
public enum DateType {
    TYPE_YM("yyyy-MM"),
    TYPE_YMD("yyyy-MM-dd"),
    TYPE_YMDHM("yyyy-MM-dd HH:mm");

    private final String format;

    DateType(String format) {
        this.format = format;
    }

    public String getFormat() {
        return format;
    }
}
