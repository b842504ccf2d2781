/*
 * Persists log state in two stores. A preference file read and written through SPUtils holds the
 * device info JSON, the public-upload flag and the log config JSON. The database from LRDataBase
 * holds normal and crash log records. Most methods pass straight through to one preference key or
 * one DAO call, with Gson converting the stored objects. LogUploader reads and writes its records
 * through these methods.
 */
package com.landaria.echatsdk.logs;

import android.content.Context;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.landaria.echatsdk.logs.db.CrashRecord;
import com.landaria.echatsdk.logs.db.LRDataBase;
import com.landaria.echatsdk.logs.db.LogAction;
import com.landaria.echatsdk.logs.db.LogRecord;
import com.landaria.echatsdk.logs.db.LogType;
import com.google.gson.Gson;

import java.util.List;

class LogStore {

    private final LRDataBase mDatabase;
    private final SPUtils mSp;
    private final Gson mGson;

    public LogStore(Context context, Gson gson) {
        // The application context is used rather than the caller's context, so the shared database
        // is tied to the process-wide context.
        this.mDatabase = LRDataBase.getInstance(context.getApplicationContext());
        this.mSp = SPUtils.getInstance("echat_public_log");
        this.mGson = gson;
    }

    public DeviceInfo getPublicInfo() {
        String json = mSp.getString("echat_device_info", "");
        // LogUploader treats a null result as nothing to upload.
        return GsonUtils.fromJson(mGson, json, DeviceInfo.class);
    }

    public void savePublicInfo(DeviceInfo deviceInfo) {
        mSp.put("echat_device_info", GsonUtils.toJson(mGson, deviceInfo));
    }

    public boolean needsPublicUpload() {
        // Defaults to false, so no public upload happens until the flag is set; LogUploader clears
        // it after a successful post.
        return mSp.getBoolean("echat_public_need_upload", false);
    }

    public void setPublicUploadNeeded(boolean needed) {
        mSp.put("echat_public_need_upload", needed);
    }

    public void resetLogSP() {
        // Removes every key in this file, including device info, the upload flag and the saved
        // config; true asks SPUtils to commit synchronously.
        mSp.clear(true);
    }

    public LogConfig getLogConfig() {
        String json = mSp.getString("echat_log_config", "");
        LogConfig config = GsonUtils.fromJson(mGson, json, LogConfig.class);
        // A null parse result is replaced by the default config, so callers never receive null.
        return (config != null) ? config : LogConfig.getDefaultConfig();
    }

    public void saveLogConfig(LogConfig logConfig) {
        mSp.put("echat_log_config", GsonUtils.toJson(mGson, logConfig));
    }

    public void saveLogRecord(LogRecord record) {
        long id = mDatabase.logRecordDao().insert(record);
        // The generated row id is written back so later update and remove calls address this same
        // row.
        record.setId(id);
    }

    public void updateLogRecord(LogRecord record) {
        mDatabase.logRecordDao().update(record);
    }

    public LogRecord findRecord(LogAction action, LogType type) {
        return mDatabase.logRecordDao().query(action, type);
    }

    public List<LogRecord> getDefaultNormalLogsToUpload(int limit) {
        // LogUploader asks for 30 of these first and reads non-default records only when this
        // returns none.
        return mDatabase.logRecordDao().loadDefault(limit);
    }

    public List<LogRecord> getNonDefaultNormalLogsToUpload() {
        return mDatabase.logRecordDao().loadNotDefault();
    }

    public void deleteUploadedLogs(List<LogRecord> logs) {
        // Also used for records that failed three uploads, not only for uploaded ones.
        mDatabase.logRecordDao().remove(logs);
    }

    public void updateUploadedLogs(List<LogRecord> logs) {
        mDatabase.logRecordDao().update(logs);
    }

    public void clearAllNormalLogs() {
        mDatabase.logRecordDao().removeAll();
    }

    public void clearAllCrashLog() {
        mDatabase.crashRecordDao().removeAll();
    }

    public void saveCrashRecord(CrashRecord record) {
        mDatabase.crashRecordDao().insert(record);
    }

    public List<CrashRecord> getCrashLogsToUpload(int limit) {
        // LogUploader passes a limit of 5 for each crash upload call.
        return mDatabase.crashRecordDao().query(limit, false);
    }

    public void updateCrashRecord(CrashRecord record) {
        mDatabase.crashRecordDao().update(record);
    }

    public void clearOldCrashLogs(long beforeTimestamp) {
        // Takes an absolute cutoff in milliseconds; LogUploader passes now minus one day when
        // crash upload is disabled.
        mDatabase.crashRecordDao().remove(beforeTimestamp);
    }
}
