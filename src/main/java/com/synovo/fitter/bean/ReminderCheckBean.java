package com.synovo.fitter.bean;

/**
 * A reminder to read before going on, kept open for duration seconds.
 */
public class ReminderCheckBean {
    private String remark;
    private int duration;

    public String getRemark() {
        return remark;
    }

    public int getDuration() {
        return duration;
    }
}
