/*
 * Plain holder for one normal log entry as it is sent: where it comes from (device, app package,
 * company, visitor, staff), an action code, a level, the text and a time.
 */
package com.landaria.echatsdk.logs;

/**
 * A normal log as it is uploaded (the logInfo field); see LogRecord.getNormalRecord.
 */
public class NormalRecord {
    private String deviceId;
    private String appPackage;
    /**
     * companyId and staffId are boxed, so they stay null when unknown.
     */
    private Long companyId;
    private String visitorId;
    private Long staffId;
    /**
     * action and logLevel are int codes whose values this class does not define; both read 0 when
     * unset.
     */
    private int action;
    private int logLevel;
    private String content;
    /**
     * A long time value, where DeviceInfo keeps its timestamp as a string.
     */
    private long timestamp;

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

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public int getLogLevel() {
        return logLevel;
    }

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

}
