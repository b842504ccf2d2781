/*
 * Sends three kinds of log data to a host derived from the app's host URL: saved device info,
 * normal log records and crash records. Each one goes out as a POST through an IHttp client, and
 * the response body is parsed into a TempResult whose code of 0 means success. uploadAll sends
 * device info only in the main process and normal records only in the chat process, while crash
 * upload is called separately. Normal uploads collect successes, new fail counts and deletions in
 * lists and write them to LogStore in batches after the loop. The config from LogConfigManager
 * decides which kinds run at all.
 */
package com.landaria.echatsdk.logs;

import android.text.TextUtils;
import android.util.Log;

import com.landaria.echatsdk.core.utils.DeviceInfoManager;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.core.utils.ProcessManager;
import com.blankj.utilcode.util.StringUtils;
import com.landaria.echatsdk.core.utils.TimeUtils;
import com.blankj.utilcode.util.ZipUtils;
import com.landaria.echatsdk.logs.db.CrashRecord;
import com.landaria.echatsdk.logs.db.LogRecord;
import com.landaria.echatsdk.logs.db.LogType;
import com.landaria.echatsdk.logs.model.CrashInfo;
import com.landaria.echatsdk.logs.net.HttpCase;
import com.landaria.echatsdk.logs.net.IHttp;
import com.landaria.echatsdk.logs.net.ResponseHandler;
import com.landaria.echatsdk.logs.net.Result;
import com.landaria.echatsdk.logs.net.TempResult;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class LogUploader {

    private static final String TAG = "EChat_OLog";

    /**
     * Stays empty until setHostUrl succeeds, and uploadAll skips everything while it is empty.
     */
    private String logHostUrl = "";

    private final IHttp mHttpClient;
    private final LogStore mLogStore;
    private final LogConfigManager mConfigManager;
    private final Gson mGson;
    
    public LogUploader(LogStore logStore, LogConfigManager configManager, Gson gson) {
        this.mHttpClient = new HttpCase();
        this.mLogStore = logStore;
        this.mConfigManager = configManager;
        this.mGson = gson;
    }

    public void setHostUrl(String hostUrl) {
        try {
            // Inserts sdklogs right before the first dot, e.g. a.b.c becomes asdklogs.b.c; a null
            // argument or one with no dot (indexOf gives -1, so substring(0, -1) throws) leaves
            // the field empty.
            logHostUrl = hostUrl.substring(0, hostUrl.indexOf(".")) + "sdklogs" + hostUrl.substring(hostUrl.indexOf("."));
        } catch (Exception e) {
            logHostUrl = "";
            Log.e(TAG, "Invalid host url for logs", e);
        }
    }

    public void uploadAll() {
        if (TextUtils.isEmpty(logHostUrl)) {
            Log.w(TAG, "[UPLOAD] Log hostUrl is empty, skipping upload.");
            return;
        }

        // Both result values are ignored here, so the scheduler sees only exceptions thrown from
        // these calls.
        if (ProcessManager.getInstance().isMainProcess()) {
            uploadPublicLogs();
        }

        if (ProcessManager.getInstance().isChatProcess()) {
            uploadNormalLogs();
        }
    }

    public LogConstants.UploadResult uploadNormalLogs() {
        if (!mConfigManager.getConfig().isDefaultLogEnable()) {
            Log.d(TAG, "[UPLOAD] Normal log upload is disabled by config.");
            // Turning normal logs off deletes every stored normal record, so nothing queued while
            // disabled is sent later.
            mLogStore.clearAllNormalLogs(); // Clean up old logs
            return LogConstants.UploadResult.CANCEL;
        }

        // Up to 30 default-type records go out per call; non-default records are tried only when
        // no default ones are left.
        List<LogRecord> logs = mLogStore.getDefaultNormalLogsToUpload(30);
        if (logs.isEmpty()) {
            logs = mLogStore.getNonDefaultNormalLogsToUpload();
        }
        if (logs.isEmpty()) {
            Log.d(TAG, "[UPLOAD] No normal logs to upload.");
            return LogConstants.UploadResult.EMPTY_REQUEST;
        }

        String url = logHostUrl + "/logupload/sys/oss/logs/alo";
        int failCountThisCycle = 0;
        boolean dnsError = false;
        
        List<LogRecord> successList = new ArrayList<>();
        List<LogRecord> updateList = new ArrayList<>();
        List<LogRecord> deleteList = new ArrayList<>();
        
        for (LogRecord record : logs) {
            // Checked before each record, so at most three posts fail per call; e.g. fail,
            // success, fail, fail stops before the fifth record.
            if (failCountThisCycle >= 3) {
                Log.w(TAG, "[UPLOAD] Reached max fail count, stopping normal log upload for this cycle.");
                break;
            }

            // Non-default records stay in the table flagged as uploaded after a success, so they
            // are skipped here rather than sent again.
            if (record.isUploaded()) {
                Log.d(TAG, "[UPLOAD] CYCLE / ONCE is uploaded");
                continue;
            }

            // A record with no device id of its own, and none available from DeviceInfoManager, is
            // left untouched for a later call.
            if (StringUtils.isEmpty(record.getDeviceId()) &&
                StringUtils.isEmpty(DeviceInfoManager.getInstance().getLogId())) {
                Log.w(TAG, "[UPLOAD] Device ID is empty, skipping log upload for record: " + record);
                continue;
            }

            HashMap<String, Object> data = new HashMap<>();
            if (StringUtils.isEmpty(record.getDeviceId())) {
                // The filled id reaches the row only if the record ends up in one of the batch
                // writes below.
                record.setDeviceId(DeviceInfoManager.getInstance().getLogId());
            }
            data.put("logInfo", GsonUtils.toJson(mGson, record.getNormalRecord()));

            // A missing file is not an error; the record is still posted with logInfo alone.
            if (!TextUtils.isEmpty(record.getFile())) {
                File file = new File(record.getFile());
                if (file.exists()) {
                    data.put("file", file);
                }
            }

            Result<TempResult> result = mHttpClient.post(url, data, createResponseHandler());

            if (isSuccessful(result)) {
                if (record.getFailCount() > 0) {
                    record.setFailCount(0);
                }
                successList.add(record);
            } else {
                record.setFailCount(record.getFailCount() + 1);
                failCountThisCycle++;
                
                // The count carries across calls: a record at 2 that fails again reaches 3 and is
                // removed, while below 3 it is saved for the next try.
                if (record.getFailCount() >= 3) {
                    deleteList.add(record); // Mark for deletion
                    Log.e(TAG, "[UPLOAD] Log ID " + record.getId() + " failed " + record.getFailCount() + " times. DELETING record.");
                } else {
                    updateList.add(record); // Mark failure count for next retry
                    Log.w(TAG, "[UPLOAD] Failed to upload log ID " + record.getId() + ". Fail count: " + record.getFailCount());
                }

                if (isDnsError(result)) {
                    // Leaving the loop here still runs the batch writes below, so successes, new
                    // fail counts and deletions gathered this cycle are persisted.
                    dnsError = true;
                    break; // Stop on critical DNS error
                }
            }
        }

        // Batch process results
        if (!successList.isEmpty()) {
            handleNormalLogUploadSuccess(successList);
            Log.d(TAG, "[UPLOAD] Successfully uploaded " + successList.size() + " normal logs individually.");
        }

        if (!updateList.isEmpty()) {
            mLogStore.updateUploadedLogs(updateList);
        }

        if (!deleteList.isEmpty()) {
            mLogStore.deleteUploadedLogs(deleteList);
        }

        // Result priority: DNS_ERROR first, then RETRY if any record failed, then EMPTY_REQUEST
        // when every record was skipped, otherwise SUCCESS.
        if (dnsError) {
            return LogConstants.UploadResult.DNS_ERROR;
        }

        if (!updateList.isEmpty() || !deleteList.isEmpty()) {
            return LogConstants.UploadResult.RETRY;
        } else if (successList.isEmpty()) {
            return LogConstants.UploadResult.EMPTY_REQUEST;
        } else {
            return LogConstants.UploadResult.SUCCESS;
        }
    }

    private void handleNormalLogUploadSuccess(List<LogRecord> successRecords) {
        List<LogRecord> toDelete = new ArrayList<>();
        List<LogRecord> toUpdate = new ArrayList<>();

        for (LogRecord record : successRecords) {
            // Uploaded default records leave the table; other types stay as rows flagged uploaded,
            // which the main loop skips on later calls.
            if (record.getLogType() == LogType.LOG_DEFAULT) {
                toDelete.add(record);
                // Crucially, delete the associated file for successfully uploaded DEFAULT logs
                if (!TextUtils.isEmpty(record.getFile())) {
                    FileUtils.delete(record.getFile());
                }
            } else {
                // For other types, just mark as uploaded
                record.setUploaded(true);
                if (record.getFailCount() > 0) {
                    record.setFailCount(0);
                }
                toUpdate.add(record);
            }
        }

        if (!toDelete.isEmpty()) {
            mLogStore.deleteUploadedLogs(toDelete);
        }

        if (!toUpdate.isEmpty()) {
            mLogStore.updateUploadedLogs(toUpdate);
        }
    }

    public LogConstants.UploadResult uploadPublicLogs() {
        if (!mConfigManager.getConfig().isPublicLogEnable()) {
            Log.d(TAG, "[UPLOAD] Public log upload is disabled by config.");
            // No cleanup needed for public info, just do not upload.
            return LogConstants.UploadResult.CANCEL;
        }

        // Cleared only after a successful post, so a failure leaves it set and the next call tries
        // again.
        if (!mLogStore.needsPublicUpload()) {
            return LogConstants.UploadResult.EMPTY_REQUEST;
        }

        DeviceInfo deviceInfo = mLogStore.getPublicInfo();
        // Missing device info counts as nothing to send, and the flag stays set.
        if (deviceInfo == null) {
            return LogConstants.UploadResult.EMPTY_REQUEST;
        }

        if (StringUtils.isEmpty(deviceInfo.getDeviceId())) {
            // The filled id is only sent; it is not saved back through LogStore.
            deviceInfo.setDeviceId(DeviceInfoManager.getInstance().getLogId());
        }

        HashMap<String, Object> data = new HashMap<>();
        data.put("logInfo", GsonUtils.toJson(mGson, deviceInfo));

        String url = logHostUrl + "/logupload/sys/oss/logs/lcd";
        Result<TempResult> result = mHttpClient.post(url, data, createResponseHandler());

        if (isSuccessful(result)) {
            mLogStore.setPublicUploadNeeded(false);
            Log.d(TAG, "[UPLOAD] Public log upload successful.");
            return LogConstants.UploadResult.SUCCESS;
        } else {
            Log.e(TAG, "[UPLOAD] Public log upload failed: " + result.getErrorMsg());
            return LogConstants.UploadResult.RETRY;
        }
    }

    public void uploadCrashLogs() {
        if (!mConfigManager.getConfig().isCrashLogEnable()) {
            Log.d(TAG, "[UPLOAD] Crash log upload is disabled by config.");
            // While crash upload is off, records older than one day are deleted and newer ones are
            // kept.
            mLogStore.clearOldCrashLogs(TimeUtils.getNowMills() - 86400000L);
            return;
        }
        
        // At most five records per call, each tried up to three times, so one call makes up to 15
        // posts.
        List<CrashRecord> crashRecords = mLogStore.getCrashLogsToUpload(5);
        for (CrashRecord record : crashRecords) {
            if (record != null && StringUtils.isEmpty(record.getDeviceId())) {
                record.setDeviceId(DeviceInfoManager.getInstance().getLogId());
            }

            // A record that fails every attempt is not updated, so its stored state stays
            // unchanged.
            if (tryUploadSingleCrash(record, 3)) {
                record.setUploaded(true);
                record.setUpdateTime(TimeUtils.getNowMills());
                mLogStore.updateCrashRecord(record);
                Log.d(TAG, "[CRASH] Upload successful for crash record: " + record.getId());
            } else {
                Log.e(TAG, "[CRASH] Upload failed for crash record after retries: " + record.getId());
            }
        }
    }

    private boolean tryUploadSingleCrash(CrashRecord record, int maxRetry) {
        for (int i = 0; i < maxRetry; i++) {
            // Zipping is redone on each attempt, giving a new timestamped zip that is deleted
            // after its post.
            File fileToUpload = zipCrashLogs(record);
            // Returns false without any further attempts.
            if (fileToUpload == null || !fileToUpload.exists()) {
                Log.e(TAG, "[CRASH] Failed to prepare crash log file.");
                return false;
            }

            HashMap<String, Object> data = buildCrashData(record, fileToUpload);
            String url = logHostUrl + "/logupload/sys/oss/logs/lc";

            Result<TempResult> result = mHttpClient.post(url, data, createResponseHandler());
            
            // Clean up temporary zip file if it was created
            if (fileToUpload.getPath().endsWith(".zip")) {
                FileUtils.delete(fileToUpload);
            }
            
            if (isSuccessful(result)) {
                return true; // success
            }
            // If failed, loop will retry
        }
        return false; // failed after all retries
    }

    private HashMap<String, Object> buildCrashData(CrashRecord record, File file) {
        CrashInfo crashInfo = CrashInfo.fromRecord(record);
        HashMap<String, Object> data = new HashMap<>();
        data.put("logInfo", GsonUtils.toJson(mGson, crashInfo));
        data.put("file", file);
        return data;
    }

    private File zipCrashLogs(CrashRecord record) {
        File mainCrashFile = new File(record.getFile());
        String parentDir = mainCrashFile.getParent();
        // A null return is treated by tryUploadSingleCrash as a failed preparation.
        if (parentDir == null) return null;

        String zipFileName = "EChatCrash-" + record.getDeviceId() + "-" + System.currentTimeMillis() + ".zip";
        String zipFilePath = parentDir + File.separator + zipFileName;
        
        List<File> filesToZip = new ArrayList<>();
        filesToZip.add(mainCrashFile);

        // Find other log files sharing the record's name prefix
        List<File> relatedFiles = FileUtils.listFilesInDirWithFilter(LogUtils.getFileDirPath(), new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                return pathname != null && pathname.getName().startsWith(record.getLogNamePrefix());
            }
        });
        filesToZip.addAll(relatedFiles);

        try {
            File zipFile = new File(zipFilePath);
            if (ZipUtils.zipFiles(filesToZip, zipFile)) {
                return zipFile; // Success, return the zip file
            }
        } catch (IOException e) {
            Log.e(TAG, "[CRASH] Zipping crash logs failed", e);
        }
        
        // If zipping fails, fallback to uploading the main crash file only.
        return mainCrashFile;
    }

    private ResponseHandler<TempResult> createResponseHandler() {
        return new ResponseHandler<TempResult>() {
            @Override
            public Result<TempResult> parse(String string) {
                Result<TempResult> result = new Result<>();
                TempResult json = GsonUtils.fromJson(mGson, string, TempResult.class);
                result.setResult(json);
                // Success here only means a body was parsed; isSuccessful also requires a non-null
                // TempResult with code 0.
                result.setSuccessful(true);
                return result;
            }
        };
    }

    private boolean isSuccessful(Result<TempResult> result) {
        return result.isSuccessful() && result.getResult() != null && result.getResult().getCode() == 0;
    }

    private boolean isDnsError(Result<?> result) {
        // Detected by text alone; a match stops the normal log loop for the rest of the call.
        return result.getErrorMsg() != null && result.getErrorMsg().contains("UnknownHostException");
    }
}
