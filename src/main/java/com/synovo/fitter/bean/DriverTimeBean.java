package com.synovo.fitter.bean;

import java.util.List;

/**
 * Delivery driver schedule: one day (date, with its slots in list) or one slot (time, num).
 */
public class DriverTimeBean {
    private long date;
    private String time;
    private int num;
    private List<DriverTimeBean> list;

    public long getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public int getNum() {
        return num;
    }

    public List<DriverTimeBean> getList() {
        return list;
    }
}
