/*
 * Uploads the shared current log record on the upload pool: it marks the record as uploading, asks
 * the backend for an upload URL and form fields, then posts the zip as a multipart form to that
 * URL. Status and progress go both to the sheet's progress button and, through sendUploadStatus,
 * out as UiMessageUtils messages. All record state lives in LogUploader's static fields, so after
 * the upload response and in the failure callbacks the task first checks that its logId still
 * equals the current id, leaving a newer record untouched. While a request is in flight, the
 * uploader's currentCall holds it so cancelUpload can abort the blocking execute.
 */
package com.landaria.echatsdk.sdk.pro;

import android.text.TextUtils;
import android.util.Log;

import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.EChatSDK;
import com.landaria.echatsdk.core.utils.EChatCoreUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.landaria.echatsdk.core.utils.JsonUtils;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ThrowableUtils;
import com.landaria.echatsdk.logs.LogManager;
import com.landaria.echatsdk.logs.pub.LogContent;
import com.landaria.echatsdk.model.WorkOrderToken;
import com.landaria.echatsdk.ui.components.ProgressButtonState;
import com.landaria.echatsdk.utils.ProgressFileRequestBody;
import com.landaria.echatsdk.utils.RequestUtils;

import java.io.File;
import java.util.Iterator;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * The Boolean result exists only to satisfy SimpleTask: doInBackground returns null and onSuccess
 * does nothing, so every outcome is reported from inside doInBackground or from onFail and
 * onCancel.
 */
public class LogUploadTask extends ThreadUtils.SimpleTask<Boolean> {
    public final LogUploader uploader;
    /**
     * Id of the log this task was started for; it is compared with LogUploader.currentLogId to
     * tell whether the shared record still belongs to this task.
     */
    public final String logId;

    public LogUploadTask(LogUploader uploader, String logId) {
        this.uploader = uploader;
        this.logId = logId;
    }

    @Override
    public void onCancel() {
        LogUtils.eTag(LogUploader.logTag, "upload developer log cancel");
        LogManager.getInstance().error(new LogContent("upload developer log cancel", "log"));
        if (logId != null && logId.equals(LogUploader.getCurrentLogId())) {
            LogUploader.currentLogData.setExtra2(LogUploader.STATUS_FAILED);
            uploader.sendUploadStatus(logId, Integer.parseInt(LogUploader.STATUS_FAILED), null, LogUploader.currentLogName, null);
            LogUploader.showUploadFailedOf(uploader);
        }
    }

    @Override
    public void onFail(Throwable t) {
        LogUtils.eTag(LogUploader.logTag, "upload developer log failed");
        LogManager.getInstance().error(new LogContent("upload developer log failed", "log", ThrowableUtils.getFullStackTrace(t)), true);
        if (logId != null && logId.equals(LogUploader.getCurrentLogId())) {
            LogUploader.currentLogData.setExtra2(LogUploader.STATUS_FAILED);
            uploader.sendUploadStatus(logId, Integer.parseInt(LogUploader.STATUS_FAILED), null, LogUploader.currentLogName, null);
            LogUploader.showUploadFailedOf(uploader);
        }
    }

    @Override
    public Boolean doInBackground() throws Throwable {
        // Status and progress are reset and saved before any network call, so a sheet reopened
        // during the upload shows the progress state starting from 0; extra3 holds the progress
        // percentage as a string.
        LogUploader.getCurrentLogData().setExtra2(LogUploader.STATUS_UPLOADING);
        LogUploader.currentLogData.setExtra3("0");
        // Restores the file name, because a previous failure replaced the button text with the
        // failed message.
        uploader.setButtonText(LogUploader.currentLogName);
        FileDataDao dao = EChatCore.getInstance().getDatabase().getFileDao();
        dao.update(LogUploader.currentLogData);

        uploader.updateState(ProgressButtonState.PROGRESS);
        uploader.updateProgress(0);
        uploader.sendUploadStatus(logId, Integer.parseInt(LogUploader.STATUS_UPLOADING), 0, LogUploader.currentLogName, null);

        // Called before any of the core configuration getters below are read.
        EChatCore.getInstance().prepare();
        String url = EChatCore.getInstance().getBaseUrl() + "/chatapi/sdkguctf";
        if (EChatSDK.isDebug()) {
            EChatCoreUtils.log(Log.INFO, LogUploader.logTag, "申请token的url -> " + url, true);
        }

        FormBody.Builder body2 = new FormBody.Builder();
        body2.add("appId", EChatCore.getInstance().getAppId());
        body2.add("appSecret", EChatCore.getInstance().getAppSecret());
        // File type 5 is the same type value LogUploader uses when it creates and looks up the log
        // record.
        body2.add("fileType", String.valueOf(5));
        body2.add("encryptVId", EChatCore.getInstance().getEncryptVId());
        String metaData = EChatCore.getInstance().getMetaData();
        if (!TextUtils.isEmpty(metaData)) {
            body2.add("metaData", metaData);
        }
        body2.add("from", "3");
        // Only ticket-sourced uploads add the work order token and nonce; chat and other sources
        // send neither field.
        if (LogUploader.isTicketSourceOf(uploader)) {
            WorkOrderToken orderToken = EChatCore.getInstance().getWorkOrderToken();
            body2.add("token", orderToken.token);
            body2.add("nonce", orderToken.nonce);
        }
        body2.add("companyId", String.valueOf(uploader.companyId));
        body2.add("platformSign", EChatCore.getInstance().getPlatformSign(uploader.companyId));
        Request req = new Request.Builder().url(url).post(body2.build()).build();

        OkHttpClient okHttpClient = RequestUtils.getInstance().getOkHttpClient();
        JSONObject formMap = null;
        String uploadUrl = null;
        try {
            final Call tokenCall = okHttpClient.newCall(req);
            // Published so cancelUpload on another thread can cancel the blocking execute; cleared
            // once a response arrives.
            uploader.currentCall = tokenCall;
            try (Response response = tokenCall.execute()) {
                uploader.currentCall = null;
                // A non-2xx status, or a body whose successful flag is false, leaves formMap null,
                // which the check after this block turns into a failure.
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    JSONObject json = new JSONObject(result);
                    boolean success = json.optBoolean("successful");
                    if (success) {
                        JSONObject resultObject = json.optJSONObject("result");
                        uploadUrl = resultObject.optString("uploadHttpsUrl");
                        formMap = resultObject.optJSONObject("formMap");
                    }
                }
            }
        } catch (Exception e) {
            // Network, I/O and JSON errors, including a call cancelled by cancelUpload, save the
            // failed status and rethrow so onFail runs.
            LogUploader.currentLogData.setExtra2(LogUploader.STATUS_FAILED);
            dao.update(LogUploader.currentLogData);
            throw new Exception("申请token失败", e);
        }
        if (formMap == null) {
            LogUploader.currentLogData.setExtra2(LogUploader.STATUS_FAILED);
            dao.update(LogUploader.currentLogData);
            throw new Exception("申请token失败");
        }

        String key = formMap.optString("key");
        // The key is set on the record here but only saved by a later update after the upload
        // response.
        LogUploader.currentLogData.setIdentityKey(key);

        // Every formMap entry becomes a plain form field in the map's iteration order, ahead of
        // the file part; for example formMap {a: 1, b: 2} yields fields a and b, then x:filename,
        // then file.
        MultipartBody.Builder multiBody = new MultipartBody.Builder();
        multiBody.setType(MultipartBody.FORM);
        Iterator<String> keys = formMap.keys();
        while (keys.hasNext()) {
            String k = keys.next();
            String v = formMap.optString(k);
            multiBody.addFormDataPart(k, v);
        }
        File file = new File(LogUploader.currentLogData.getFilePath());
        multiBody.addFormDataPart("x:filename", file.getName());
        multiBody.addFormDataPart(
                "file",
                file.getName(),
                new ProgressFileRequestBody(file, "multipart/form-data", new UploadProgressListener(this)));
        Request upReq = new Request.Builder().url(uploadUrl).post(multiBody.build()).build();
        // The file goes through the separate upload client, not the client used for the token
        // request.
        OkHttpClient client2 = RequestUtils.getInstance().getOkHttpUploadClient();
        final Call uploadCall = client2.newCall(upReq);
        uploader.currentCall = uploadCall;
        try (Response response = uploadCall.execute()) {
            uploader.currentCall = null;
            if (response.isSuccessful()) {
                String result = response.body().string();
                JSONObject json = JsonUtils.fromJson(result);
                // optInt reads a missing errcode as 0, so a body without that field counts as
                // accepted.
                final int errCode = json.optInt("errcode");
                boolean isUsed = json.optBoolean("isUsed");
                // If another log became current during the upload, the response is dropped without
                // touching the shared record or the button.
                if (logId != null && logId.equals(LogUploader.currentLogId)) {
                    if (errCode == 0) {
                        String logUrl = json.optString("fileUrl");
                        // Example: errcode 0 with isUsed false gives status "4" (uploaded), with
                        // isUsed true "5"; progress becomes "100" and the raw response stays in
                        // extra4 so a later click can resend or report it.
                        LogUploader.currentLogData.setExtra2(isUsed ? LogUploader.STATUS_SUCCESS : LogUploader.STATUS_UPLOADED);
                        LogUploader.currentLogData.setExtra3("100");
                        LogUploader.currentLogData.setExtra4(result);
                        LogUploader.currentLogData.setUrl(logUrl);
                        // The local zip is deleted once accepted; later clicks on this record use
                        // the stored response instead of the file.
                        FileUtils.delete(file);
                        uploader.sendUploadStatus(logId, Integer.parseInt(LogUploader.currentLogData.getExtra2()), null, LogUploader.currentLogName, json);
                        LogManager.getInstance().v(new LogContent("upload developer log success", "log", GsonUtils.toJson(LogUploader.currentLogData)), true);
                    } else {
                        LogUploader.currentLogData.setExtra2(LogUploader.STATUS_FAILED);
                        LogUploader.currentLogData.setExtra3("0");
                        uploader.sendUploadStatus(logId, Integer.parseInt(LogUploader.STATUS_FAILED), null, LogUploader.currentLogName, null);
                        LogManager.getInstance().v(new LogContent("upload developer log failed \n " + result, "log", GsonUtils.toJson(LogUploader.currentLogData)), true);
                    }
                    dao.update(LogUploader.currentLogData);
                    // For chat sources the button follows isUsed alone, so errcode 0 with isUsed
                    // false shows FAILED while the record stays "4", and the next click goes to
                    // reportLogFile; other sources follow errcode.
                    if (LogUploader.isChatSourceOf(uploader)) {
                        if (isUsed) {
                            uploader.updateState(ProgressButtonState.SUCCESS);
                        } else {
                            uploader.updateState(ProgressButtonState.FAILED);
                        }
                    } else if (errCode == 0) {
                        uploader.updateState(ProgressButtonState.SUCCESS);
                    } else {
                        uploader.updateState(ProgressButtonState.FAILED);
                        LogUploader.showUploadFailedOf(uploader);
                    }
                    // Progress resets to 0 after either result so the finished button carries no
                    // leftover percentage.
                    uploader.updateProgress(0);
                }

            } else {
                // A non-2xx upload response marks the record failed and saves it, but only if the
                // record still belongs to this task.
                if (logId != null && logId.equals(LogUploader.currentLogId)) {
                    LogUploader.currentLogData.setExtra2(LogUploader.STATUS_FAILED);
                    uploader.sendUploadStatus(logId, Integer.parseInt(LogUploader.STATUS_FAILED), null, LogUploader.currentLogName, null);
                    dao.update(LogUploader.currentLogData);
                    LogUploader.showUploadFailedOf(uploader);
                }
                // Rethrown so onFail also runs.
                throw new Exception("上传失败");
            }
        }
        return null;
    }

    @Override
    public void onSuccess(Boolean ignored) {

    }

}
