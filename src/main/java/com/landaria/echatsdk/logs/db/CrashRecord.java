/*
 * Maps one row of the crash_records table to a plain object for Room, with one getter and setter
 * pair per column. equals and hashCode compare every field, including id, so two records match
 * only when the row id and all column values agree.
 */
package com.landaria.echatsdk.logs.db;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import java.util.Objects;

@Entity(tableName = "crash_records")
public class CrashRecord {
    /**
     * Leave this at 0 for a new record. The insert statement binds it through nullif(?, 0), so
     * SQLite assigns the next rowid, and insert returns that id.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;

    @ColumnInfo(name = "device_id")
    private String deviceId;
    @ColumnInfo(name = "app_package")
    private String appPackage;
    /**
     * Boxed so the column can hold NULL. The DAO binds null as SQL NULL and reads NULL back as
     * null instead of a number.
     */
    @ColumnInfo(name = "company_id")
    private Long companyId;
    @ColumnInfo(name = "visitor_id")
    private String visitorId;
    /**
     * Boxed for the same reason as companyId: a missing value stays null through a write and a
     * read.
     */
    @ColumnInfo(name = "staff_id")
    private Long staffId;
    /**
     * Has no ColumnInfo, so its column is named hasEChat exactly. It is stored as 1 or 0.
     */
    private boolean hasEChat;
    private String content;
    private String file;
    @ColumnInfo(name = "log_dir")
    private String logDir;
    @ColumnInfo(name = "log_name_prefix")
    private String logNamePrefix;
    /**
     * Stored as 1 or 0. The DAO query filters on this flag to page through rows in one state.
     */
    private boolean uploaded;
    /**
     * The DAO query sorts on this column in ascending order, so rows with the smallest value come
     * back first.
     */
    @ColumnInfo(name = "update_time")
    private long updateTime;
    /**
     * remove(long) in the DAO deletes rows whose value here is strictly less than the given bound.
     */
    @ColumnInfo(name = "create_time")
    private long createTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public String getVisitorId() {
        return visitorId;
    }

    public void setVisitorId(String visitorId) {
        this.visitorId = visitorId;
    }

    public Long getStaffId() {
        return staffId;
    }

    public void setStaffId(Long staffId) {
        this.staffId = staffId;
    }

    public boolean isHasEChat() {
        return hasEChat;
    }

    public void setHasEChat(boolean hasEChat) {
        this.hasEChat = hasEChat;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getLogDir() {
        return logDir;
    }

    public void setLogDir(String logDir) {
        this.logDir = logDir;
    }

    public boolean isUploaded() {
        return uploaded;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }

    public String getLogNamePrefix() {
        return logNamePrefix;
    }

    public void setLogNamePrefix(String logNamePrefix) {
        this.logNamePrefix = logNamePrefix;
    }

    /**
     * id is part of the comparison. A record still holding id 0 is therefore not equal to the
     * stored copy Room reads back after insert.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CrashRecord that = (CrashRecord) o;
        return id == that.id && hasEChat == that.hasEChat && uploaded == that.uploaded && updateTime == that.updateTime && createTime == that.createTime && Objects.equals(deviceId, that.deviceId) && Objects.equals(appPackage, that.appPackage) && Objects.equals(companyId, that.companyId) && Objects.equals(visitorId, that.visitorId) && Objects.equals(staffId, that.staffId) && Objects.equals(content, that.content) && Objects.equals(file, that.file) && Objects.equals(logDir, that.logDir) && Objects.equals(logNamePrefix, that.logNamePrefix);
    }

    /**
     * Folds each field into a running value (result = 31 * result + fieldHash) in the same order
     * as equals. It covers the same fields as equals, so equal records always hash alike.
     */
    @Override
    public int hashCode() {
        int result = Long.hashCode(id);
        result = 31 * result + Objects.hashCode(deviceId);
        result = 31 * result + Objects.hashCode(appPackage);
        result = 31 * result + Objects.hashCode(companyId);
        result = 31 * result + Objects.hashCode(visitorId);
        result = 31 * result + Objects.hashCode(staffId);
        result = 31 * result + Boolean.hashCode(hasEChat);
        result = 31 * result + Objects.hashCode(content);
        result = 31 * result + Objects.hashCode(file);
        result = 31 * result + Objects.hashCode(logDir);
        result = 31 * result + Objects.hashCode(logNamePrefix);
        result = 31 * result + Boolean.hashCode(uploaded);
        result = 31 * result + Long.hashCode(updateTime);
        result = 31 * result + Long.hashCode(createTime);
        return result;
    }
}
