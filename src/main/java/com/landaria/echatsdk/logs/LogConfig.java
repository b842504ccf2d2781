/*
 * Gson-mapped switch set for the log module: the four module flags arrive as strings under short
 * JSON keys, and each is on only when its value is exactly "1". Two factories give fallback sets:
 * getDefaultConfig turns on only the public-info flag, and getDisableConfig turns all four off.
 */
package com.landaria.echatsdk.logs;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.annotations.SerializedName;

public class LogConfig {
    /**
     * 上报模块
     */
    @SerializedName("CDCfg")
    private String publicLog;
    /**
     * 日志模块默认日志
     */
    @SerializedName("OLCfg")
    private String defaultLog;
    /**
     * 日志模块 Crash 日志
     */
    @SerializedName("CLCfg")
    private String crashLog;
    /**
     * 日志模块自定义日志
     */
    @SerializedName("CDSCfg")
    private String customLog;

    /**
     * Has no serialized name; both factories set it true, while a config parsed without a
     * defaultValue key leaves it false.
     */
    private boolean defaultValue;

    public String getPublicLog() {
        return publicLog;
    }

    public boolean isPublicLogEnable() {
        // Null, "0", "true" or " 1" all read as disabled.
        return StringUtils.equals(publicLog, "1");
    }

    public boolean isDefaultLogEnable() {
        return StringUtils.equals(defaultLog, "1");
    }

    public boolean isCrashLogEnable() {
        return StringUtils.equals(crashLog, "1");
    }

    public boolean isCustomLogEnable() {
        return StringUtils.equals(customLog, "1");
    }

    public void setPublicLog(String publicLog) {
        this.publicLog = publicLog;
    }

    public String getDefaultLog() {
        return defaultLog;
    }

    public void setDefaultLog(String defaultLog) {
        this.defaultLog = defaultLog;
    }

    public String getCrashLog() {
        return crashLog;
    }

    public void setCrashLog(String crashLog) {
        this.crashLog = crashLog;
    }

    public String getCustomLog() {
        return customLog;
    }

    public void setCustomLog(String customLog) {
        this.customLog = customLog;
    }

    public boolean isDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(boolean defaultValue) {
        this.defaultValue = defaultValue;
    }

    public LogConfig(String publicLog, String defaultLog, String crashLog, String customLog, boolean defaultValue) {
        this.publicLog = publicLog;
        this.defaultLog = defaultLog;
        this.crashLog = crashLog;
        this.customLog = customLog;
        this.defaultValue = defaultValue;
    }

    /**
     * Leaves every flag null, so all four read as disabled until set.
     */
    public LogConfig() {
    }

    public static LogConfig getDefaultConfig() {
        return new LogConfig("1", "0", "0",
                "0", true);
    }

    public static LogConfig getDisableConfig() {
        return new LogConfig("0", "0", "0",
                "0", true);
    }
}
