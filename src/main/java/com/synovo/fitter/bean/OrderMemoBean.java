/*
 * Holds the memo details of one order detail record as plain mutable state: free-text remarks and
 * messages, audit apply and confirm remarks, a memo date kept as a long, an audit-free flag, a
 * periodicity string, two exemption counters and a group of ex fields. Every method is a bare
 * getter or setter with no checks or derived values, so whatever a caller sets is returned
 * unchanged. Fields have package access, so other classes in this package can read or write them
 * without going through the accessors.
 */
package com.synovo.fitter.bean;

public class OrderMemoBean {

    /**
     * Package-private rather than private, so same-package code may touch these fields directly;
     * changing an accessor does not cover those uses.
     */
    String id;
    String orderDetailsId;

    String remark;
    String applyReviewMessage;
    String message;
    /**
     * Stays 0 until setMemoDate is called; the unit of the number is decided by whoever sets it.
     */
    long memoDate;
    String auditApplyRemark;
    String auditConfirmRemark;
    boolean auditFree;//是否免审核预约
    String periodicity;

    /**
     * totalExemption and notUsedExemption are set independently; nothing here keeps the unused
     * count at or below the total, or at or above zero.
     */
    int totalExemption;
    int notUsedExemption;

    String exMsg;
    String exRemark;
    String exTypeName;
    /**
     * Numeric type kept beside exTypeName; the two are set separately and never checked against
     * each other.
     */
    int exType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderDetailsId() {
        return orderDetailsId;
    }

    public void setOrderDetailsId(String orderDetailsId) {
        this.orderDetailsId = orderDetailsId;
    }

    public String getApplyReviewMessage() {
        return applyReviewMessage;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setApplyReviewMessage(String applyReviewMessage) {
        this.applyReviewMessage = applyReviewMessage;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getMemoDate() {
        return memoDate;
    }

    public void setMemoDate(long memoDate) {
        this.memoDate = memoDate;
    }

    public int getNotUsedExemption() {
        return notUsedExemption;
    }

    public void setNotUsedExemption(int notUsedExemption) {
        this.notUsedExemption = notUsedExemption;
    }

    public String getAuditApplyRemark() {
        return auditApplyRemark;
    }

    public void setAuditApplyRemark(String auditApplyRemark) {
        this.auditApplyRemark = auditApplyRemark;
    }

    public String getAuditConfirmRemark() {
        return auditConfirmRemark;
    }

    public void setAuditConfirmRemark(String auditConfirmRemark) {
        this.auditConfirmRemark = auditConfirmRemark;
    }

    public boolean isAuditFree() {
        return auditFree;
    }

    public void setAuditFree(boolean auditFree) {
        this.auditFree = auditFree;
    }

    public String getPeriodicity() {
        return periodicity;
    }

    public void setPeriodicity(String periodicity) {
        this.periodicity = periodicity;
    }

    public int getTotalExemption() {
        return totalExemption;
    }

    public void setTotalExemption(int totalExemption) {
        this.totalExemption = totalExemption;
    }

    public String getExMsg() {
        return exMsg;
    }

    public void setExMsg(String exMsg) {
        this.exMsg = exMsg;
    }

    public String getExRemark() {
        return exRemark;
    }

    public void setExRemark(String exRemark) {
        this.exRemark = exRemark;
    }

    public String getExTypeName() {
        return exTypeName;
    }

    public void setExTypeName(String exTypeName) {
        this.exTypeName = exTypeName;
    }

    public int getExType() {
        return exType;
    }

    public void setExType(int exType) {
        this.exType = exType;
    }
}
