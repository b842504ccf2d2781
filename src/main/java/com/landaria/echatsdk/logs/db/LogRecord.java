/*
 * Holds one row of the log_records table. A row carries device and app identity, optional company,
 * visitor and staff ids, the action, level, content, file and type of a log entry, its upload flag
 * and failure count, an interval type and start timestamp, and create and update times. Getters
 * and setters expose each field to the persistence layer. equals and hashCode cover every field
 * including id, and getNormalRecord copies a subset into a NormalRecord.
 */
package com.landaria.echatsdk.logs.db;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import com.landaria.echatsdk.logs.NormalRecord;

import java.util.Objects;

/**
 * These column names and nullability must match the log_records table in LRDataBase_Impl. Renaming
 * one without a migration makes validateMigration reject the existing table.
 */
@Entity(tableName = "log_records")
public class LogRecord {

    /**
     * With autoGenerate, an id of 0 on insert lets SQLite assign the next AUTOINCREMENT value.
     */
    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = true)
    private long id;

    @ColumnInfo(name = "device_id")
    @NonNull
    private String deviceId;

    @ColumnInfo(name = "app_package")
    @NonNull
    private String appPackage;

    /**
     * Boxed Long lets the nullable company_id, staff_id and interval columns hold NULL. The
     * primitive fields map to the NOT NULL columns id, log_level, uploaded, update_time,
     * create_time and fail_count.
     */
    @ColumnInfo(name = "company_id")
    private Long companyId;

    @ColumnInfo(name = "visitor_id")
    private String visitorId;

    @ColumnInfo(name = "staff_id")
    private Long staffId;

    /**
     * Stored in the action column, which the table declares as a nullable INTEGER. It may be null,
     * and getNormalRecord guards against that.
     */
    @ColumnInfo(name = "action")
    private LogAction action;

    @ColumnInfo(name = "log_level")
    private int logLevel;

    @ColumnInfo(name = "content")
    private String content;

    @ColumnInfo(name = "file")
    private String file;

    @ColumnInfo(name = "log_type")
    private LogType logType;

    /**
     * Kept in an INTEGER NOT NULL column, so every row has a definite uploaded state.
     */
    @NonNull
    @ColumnInfo(name = "uploaded")
    private boolean uploaded;

    /**
     * 言辞区间
     */
    @ColumnInfo(name = "interval_type")
    private IntervalType intervalType;

    /**
     * 言辞间隔 起始位置的时间戳
     */
    @ColumnInfo(name = "interval")
    private Long interval;

    @NonNull
    @ColumnInfo(name = "update_time")
    private long updateTime;

    @NonNull
    @ColumnInfo(name = "create_time")
    private long createTime;

    /**
     * 上传失败次数
     */
    @NonNull
    @ColumnInfo(name = "fail_count")
    private int failCount;

    public int getFailCount() {
        return failCount;
    }

    public void setFailCount(int failCount) {
        this.failCount = failCount;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "LogRecord{" +
                "id=" + id +
                ", deviceId='" + deviceId + '\'' +
                ", appPackage='" + appPackage + '\'' +
                ", companyId=" + companyId +
                ", visitorId='" + visitorId + '\'' +
                ", staffId=" + staffId +
                ", action=" + action +
                ", logLevel=" + logLevel +
                ", content='" + content + '\'' +
                ", file='" + file + '\'' +
                ", logType=" + logType +
                ", uploaded=" + uploaded +
                ", intervalType=" + intervalType +
                ", interval=" + interval +
                ", updateTime=" + updateTime +
                ", createTime=" + createTime +
                ", failCount=" + failCount +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LogRecord logRecord = (LogRecord) o;
        // Primitives are compared first. deviceId and appPackage use plain equals because they are
        // declared non-null, the other nullable objects use Objects.equals, and enums compare by
        // reference. Because id is included, two records that differ only in id are not equal.
        return id == logRecord.id &&
                logLevel == logRecord.logLevel &&
                uploaded == logRecord.uploaded &&
                updateTime == logRecord.updateTime &&
                createTime == logRecord.createTime &&
                failCount == logRecord.failCount &&
                deviceId.equals(logRecord.deviceId) &&
                appPackage.equals(logRecord.appPackage) &&
                Objects.equals(companyId, logRecord.companyId) &&
                Objects.equals(visitorId, logRecord.visitorId) &&
                Objects.equals(staffId, logRecord.staffId) &&
                action == logRecord.action &&
                Objects.equals(content, logRecord.content) &&
                Objects.equals(file, logRecord.file) &&
                logType == logRecord.logType &&
                intervalType == logRecord.intervalType &&
                Objects.equals(interval, logRecord.interval);
    }

    @Override
    public int hashCode() {
        // Folds the same 17 fields as equals with the usual multiply-by-31 step, so records that
        // are equal under equals share a hash. Intermediate int overflow simply wraps around.
        int result = Long.hashCode(id);
        result = 31 * result + deviceId.hashCode();
        result = 31 * result + appPackage.hashCode();
        result = 31 * result + Objects.hashCode(companyId);
        result = 31 * result + Objects.hashCode(visitorId);
        result = 31 * result + Objects.hashCode(staffId);
        result = 31 * result + Objects.hashCode(action);
        result = 31 * result + logLevel;
        result = 31 * result + Objects.hashCode(content);
        result = 31 * result + Objects.hashCode(file);
        result = 31 * result + Objects.hashCode(logType);
        result = 31 * result + Boolean.hashCode(uploaded);
        result = 31 * result + Objects.hashCode(intervalType);
        result = 31 * result + Objects.hashCode(interval);
        result = 31 * result + Long.hashCode(updateTime);
        result = 31 * result + Long.hashCode(createTime);
        result = 31 * result + failCount;
        return result;
    }

    @NonNull
    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(@NonNull String deviceId) {
        this.deviceId = deviceId;
    }

    public boolean isUploaded() {
        return uploaded;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }

    @NonNull
    public String getAppPackage() {
        return appPackage;
    }

    public void setAppPackage(@NonNull String appPackage) {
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

    public LogAction getAction() {
        return action;
    }

    public void setAction(LogAction action) {
        this.action = action;
    }

    public int getLogLevel() {
        return logLevel;
    }

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    public IntervalType getIntervalType() {
        return intervalType;
    }

    public void setIntervalType(IntervalType intervalType) {
        this.intervalType = intervalType;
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

    public LogType getLogType() {
        return logType;
    }

    public void setLogType(LogType logType) {
        this.logType = logType;
    }

    public Long getInterval() {
        return interval;
    }

    public void setInterval(Long interval) {
        this.interval = interval;
    }

    /**
     * Builds the upload form of this record. The NormalRecord timestamp is taken from updateTime,
     * not createTime. id, file, logType, uploaded, intervalType, interval, createTime and
     * failCount are not copied.
     */
    public NormalRecord getNormalRecord() {
        NormalRecord normalRecord = new NormalRecord();
        normalRecord.setDeviceId(deviceId);
        normalRecord.setAppPackage(appPackage);
        normalRecord.setCompanyId(companyId);
        normalRecord.setVisitorId(visitorId);
        normalRecord.setStaffId(staffId);
        // A null action leaves the NormalRecord's action unset rather than throwing on
        // action.getAction().
        if (action != null) {
            normalRecord.setAction(action.getAction());
        }
        normalRecord.setLogLevel(logLevel);
        normalRecord.setContent(content);
        normalRecord.setTimestamp(updateTime);
        return normalRecord;
    }
}
