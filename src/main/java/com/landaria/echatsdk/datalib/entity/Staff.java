/*
 * Holds one staff member's profile as a mutable record. It carries a numeric id, text fields for
 * id, name, info, phone and head image (address and local path), a nullable tenant id and a
 * needUpdate flag. equals, hashCode and toString all cover the nine fields, so the flag counts
 * toward equality as much as the profile data does.
 */
package com.landaria.echatsdk.datalib.entity;

import java.util.Objects;

/**
 * hashCode reads every mutable field, so a Staff stored in a hash-based collection must not be
 * changed until it is removed.
 */
public class Staff {
    /**
     * id
     */
    private long echatId;
    /**
     * 客服id
     */
    private String staffId;
    /**
     * 客服昵称
     */
    private String staffNickName;
    /**
     * 客服信息
     */
    private String staffInfo;
    /**
     * 客服电话
     */
    private String staffPhone;
    /**
     * 客服头像地址
     */
    private String staffHead;
    /**
     * 客服头像本地路径
     */
    private String staffHeadPath;
    /**
     * 租户id
     */
    private Long companyId;
    /**
     * 是否需要更新
     */
    private boolean needUpdate;

    public long getEchatId() {
        return echatId;
    }

    public String getStaffId() {
        return staffId;
    }

    public String getStaffNickName() {
        return staffNickName;
    }

    public String getStaffInfo() {
        return staffInfo;
    }

    public String getStaffPhone() {
        return staffPhone;
    }

    public String getStaffHead() {
        return staffHead;
    }

    public String getStaffHeadPath() {
        return staffHeadPath;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public boolean isNeedUpdate() {
        return needUpdate;
    }

    public void setEchatId(long echatId) {
        this.echatId = echatId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public void setStaffNickName(String staffNickName) {
        this.staffNickName = staffNickName;
    }

    public void setStaffInfo(String staffInfo) {
        this.staffInfo = staffInfo;
    }

    public void setStaffPhone(String staffPhone) {
        this.staffPhone = staffPhone;
    }

    public void setStaffHead(String staffHead) {
        this.staffHead = staffHead;
    }

    public void setStaffHeadPath(String staffHeadPath) {
        this.staffHeadPath = staffHeadPath;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    /**
     * needUpdate is a primitive boolean, so a new Staff starts with false until this setter is
     * called.
     */
    public void setNeedUpdate(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison stops any subclass instance from equaling a plain Staff.
        if (o == null || getClass() != o.getClass()) return false;

        Staff staff = (Staff) o;

        if (echatId != staff.echatId) return false;
        // Two profiles with identical data still differ when only needUpdate differs, e.g. the
        // same staffId with the flag true on one and false on the other.
        if (needUpdate != staff.needUpdate) return false;
        if (!Objects.equals(staffId, staff.staffId)) return false;
        if (!Objects.equals(staffNickName, staff.staffNickName))
            return false;
        if (!Objects.equals(staffInfo, staff.staffInfo)) return false;
        if (!Objects.equals(staffPhone, staff.staffPhone)) return false;
        if (!Objects.equals(staffHead, staff.staffHead)) return false;
        if (!Objects.equals(staffHeadPath, staff.staffHeadPath))
            return false;
        return Objects.equals(companyId, staff.companyId);
    }

    @Override
    public int hashCode() {
        // Starts from Long.hashCode of echatId, e.g. 7 gives 7, then folds in each later field
        // with the 31 multiplier; null strings add 0.
        int result = Long.hashCode(echatId);
        result = 31 * result + (staffId != null ? staffId.hashCode() : 0);
        result = 31 * result + (staffNickName != null ? staffNickName.hashCode() : 0);
        result = 31 * result + (staffInfo != null ? staffInfo.hashCode() : 0);
        result = 31 * result + (staffPhone != null ? staffPhone.hashCode() : 0);
        result = 31 * result + (staffHead != null ? staffHead.hashCode() : 0);
        result = 31 * result + (staffHeadPath != null ? staffHeadPath.hashCode() : 0);
        result = 31 * result + Objects.hashCode(companyId);
        // Boolean.hashCode maps true to 1231 and false to 1237, so flipping only the flag shifts
        // the final hash by 6.
        result = 31 * result + Boolean.hashCode(needUpdate);
        return result;
    }

    @Override
    public String toString() {
        // String fields are quoted in the output, so a null prints as 'null' and an empty string
        // as ''.
        return "Staff{" + "echatId=" + echatId + ", staffId='" + staffId + '\'' + ", staffNickName='" + staffNickName + '\'' + ", staffInfo='" + staffInfo + '\'' + ", staffPhone='" + staffPhone + '\'' + ", staffHead='" + staffHead + '\'' + ", staffHeadPath='" + staffHeadPath + '\'' + ", companyId=" + companyId + ", needUpdate=" + needUpdate + '}';
    }
}
