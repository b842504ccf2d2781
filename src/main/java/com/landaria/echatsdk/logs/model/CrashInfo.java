/*
 * Copies a stored CrashRecord, field by field, into the object that is uploaded as a crash log.
 */
package com.landaria.echatsdk.logs.model;

import com.landaria.echatsdk.logs.db.CrashRecord;

/**
 * A crash log as it is uploaded (the logInfo field).
 */
public class CrashInfo {
    private String deviceId;
    private String appPackage;
    private Long companyId;
    private String visitorId;
    private Long staffId;
    private boolean hasEChat;
    private String content;
    private String logNamePrefix;
    private long timestamp;

    /**
     * Builds a new CrashInfo on each call; the record must not be null.
     */
    public static CrashInfo fromRecord(CrashRecord record) {
        CrashInfo info = new CrashInfo();
        info.deviceId = record.getDeviceId();
        info.appPackage = record.getAppPackage();
        info.companyId = record.getCompanyId();
        info.visitorId = record.getVisitorId();
        info.staffId = record.getStaffId();
        info.hasEChat = record.isHasEChat();
        info.content = record.getContent();
        info.logNamePrefix = record.getLogNamePrefix();
        // The record's creation time is used, not the time of upload.
        info.timestamp = record.getCreateTime();
        return info;
    }
}
