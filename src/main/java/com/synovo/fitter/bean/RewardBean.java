/*
 * Records a reward application for an order and how it was handled, with read-only fields.
 */
package com.synovo.fitter.bean;

/**
 * A reward (bounty) application of an order and how it was handled (status 2-5).
 */
public class RewardBean {
    private String applyRemark;
    /**
     * All images arrive in a single string rather than a list.
     */
    private String applyImgs;
    private String applyTimeVO;
    /**
     * status is the numeric state; wantedStatus is a separate string, and nothing here links the
     * two.
     */
    private int status;
    private String wantedStatus;
    private String handleRemark;
    /**
     * Last-change time as a raw long, 0 when never filled.
     */
    private long gmtModified;

    public String getApplyRemark() {
        return applyRemark;
    }

    public String getApplyImgs() {
        return applyImgs;
    }

    public String getApplyTimeVO() {
        return applyTimeVO;
    }

    public int getStatus() {
        return status;
    }

    public String getWantedStatus() {
        return wantedStatus;
    }

    public String getHandleRemark() {
        return handleRemark;
    }

    public long getGmtModified() {
        return gmtModified;
    }
}
