/*
 * Drives the log-upload bottom sheet: it creates or restores one log record, zips the log cache
 * directory into a single archive, hands it to LogUploadTask, and for non-ticket sources can
 * afterwards report the uploaded file to the backend. The current record id, record, file name and
 * sheet views are static, so all instances share one in-flight log; instance fields hold the
 * source type, company id and the active call or zip task. The usual order is startLogUpload,
 * which creates the record and then shows the sheet, followed by button clicks that choose
 * zipAndUpload, startUpload or reportLogFile from the record's status string. Background work runs
 * on a shared IO pool, and UI updates made off the main thread are posted to the button.
 */
package com.landaria.echatsdk.sdk.pro;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.support.annotation.StringRes;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landaria.echatsdk.R;
import com.landaria.echatsdk.core.EChatConstants;
import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.EChatSDK;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.landaria.echatsdk.core.utils.EChatCoreUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.landaria.echatsdk.core.utils.JsonUtils;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ThrowableUtils;
import com.landaria.echatsdk.core.utils.TimeUtils;
import com.blankj.utilcode.util.UiMessageUtils;
import com.landaria.echatsdk.core.utils.UrlUtils;
import com.blankj.utilcode.util.ZipUtils;
import com.landaria.echatsdk.datalib.entity.FileData;
import com.landaria.echatsdk.logs.LogManager;
import com.landaria.echatsdk.logs.pub.LogContent;
import com.landaria.echatsdk.ui.components.ProgressButton;
import com.landaria.echatsdk.ui.components.ProgressButtonState;
import com.landaria.echatsdk.utils.RequestUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class LogUploader {
    public static final String logTag = "LU";
    /**
     * 初始
     */
    public static final String STATUS_IDLE = "0";
    /**
     * 压缩中
     */
    public static final String STATUS_ZIPPING = "1";
    /**
     * 上传中
     */
    public static final String STATUS_UPLOADING = "2";
    /**
     * 上传失败
     */
    public static final String STATUS_FAILED = "3";
    /**
     * 已上传
     */
    public static final String STATUS_UPLOADED = "4";
    /**
     * 已上传并关联
     */
    public static final String STATUS_SUCCESS = "5";

    /**
     * The sheet views are static and built once; the button's click listener is created only with
     * them, so it keeps the activity and cache path of the first showUploadSheet call until
     * release() clears the views.
     */
    public static BottomSheetDialog sheetDialog;
    public static LinearLayout sheetContent;
    public static ProgressButton uploadButton;

    /**
     * Set under stateLock in startLogUpload and cleared by that start task's callbacks, so a
     * second start on the same instance is ignored until the first one finishes.
     */
    public boolean running = false;
    /**
     * The last status payload built by sendUploadStatus while the source is ticket.
     */
    public HashMap<String, Object> ticketPayload;
    /**
     * Compared only with "chat" and "ticket"; any other value counts as neither source.
     */
    public String sourceType;
    /**
     * Sent with the token request; reportLogFile does nothing when it is 0 or less.
     */
    public long companyId;

    /**
     * Shared by all instances; set either from a record restored from the database or from a newly
     * created one in startLogUpload.
     */
    public static String currentLogId;
    /**
     * Field use on the record: extra1 holds the log id, extra2 the status, extra3 the progress
     * percentage, extra4 the raw upload response, and filePath the zip path.
     */
    public static FileData currentLogData;
    public static String currentLogName;
    public static String pendingLogName;
    /**
     * Ten-thread IO pool that runs the start, zip, upload and report tasks.
     */
    public static final ExecutorService uploadExecutor = ThreadUtils.getIoPool(10);
    /**
     * Guards only the running check in startLogUpload.
     */
    public static final Object stateLock = new Object();
    public Call currentCall;
    public ThreadUtils.Task zipTask;

    public static final int BUFFER_SIZE = 8192;
    /**
     * 100 × 1024 × 1024 = 104,857,600 bytes, compared with the compressed temp zip after each
     * top-level file is added.
     */
    public static final long MAX_ZIP_SIZE = 100 * 1024 * 1024;


    public static String getCurrentLogId() {
        return currentLogId;
    }

    public static FileData getCurrentLogData() {
        return currentLogData;
    }

    public static ProgressButton getUploadButton() {
        return uploadButton;
    }

    public static void showUploadFailedOf(LogUploader uploader) {
        uploader.showUploadFailed();
    }

    public static void setButtonProgress(LogUploader uploader, int progress) {
        uploader.updateProgress(progress);
    }

    public static boolean isTicketSourceOf(LogUploader uploader) {
        return "ticket".equals(uploader.sourceType);
    }

    public static boolean isChatSourceOf(LogUploader uploader) {
        return "chat".equals(uploader.sourceType);
    }


    public final boolean isChatSource() {
        return "chat".equals(sourceType);
    }


    public final boolean isTicketSource() {
        return "ticket".equals(sourceType);
    }


    public void dismissSheet() {
        if (sheetDialog != null && sheetDialog.isShowing()) {
            sheetDialog.dismiss();
        }
    }


    /**
     * Clears the static views so the next showUploadSheet rebuilds them with its own activity and
     * cache path; running uploads are not cancelled.
     */
    public void release() {
        if (sheetDialog != null && sheetDialog.isShowing()) {
            sheetDialog.dismiss();
        }
        sheetDialog = null;
        sheetContent = null;
        uploadButton = null;
    }


    /**
     * Cancelling the call makes its blocking execute throw, which routes LogUploadTask to onFail;
     * the zip task is cancelled only while the record's status is zipping.
     */
    public void cancelUpload() {
        Call call = currentCall;
        if (call != null) {
            call.cancel();
        }
        FileData logData = currentLogData;
        if (logData != null && STATUS_ZIPPING.equals(logData.getExtra2())) {
            ThreadUtils.Task task = zipTask;
            if (task != null) {
                task.cancel();
                zipTask = null;
            }
        }
    }


    public void startLogUpload(Activity activity, String logId, String logCachePath, String sourceType, Long companyId) {
        // An empty id does nothing, not even showing the sheet.
        if (TextUtils.isEmpty(logId)) {
            return;
        }
        synchronized (stateLock) {
            if (running) {
                return;
            }
            running = true;
        }

        // companyId is unboxed here, so it must not be null.
        this.sourceType = sourceType;
        this.companyId = companyId;
        ThreadUtils.executeByCustom(uploadExecutor, new ThreadUtils.SimpleTask<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                FileDataDao dao = EChatCore.getInstance().getDatabase().getFileDao();
                // 从数据库恢复之前的日志上传任务
                if (LogUploader.currentLogId == null) {
                    // Only a record stored with type 5 is restored.
                    FileData logUpload = dao.findByIdAndType(logId, 5);
                    if (logUpload != null) {
                        currentLogId = logUpload.getExtra1();
                        currentLogData = logUpload;
                        currentLogName = new File(logUpload.getFilePath()).getName();
                        // A restored record left as uploading or zipping is shown as failed,
                        // changed in memory only, so the button offers a retry instead of a stuck
                        // progress state.
                        if (STATUS_UPLOADING.equals(currentLogData.getExtra2()) || STATUS_ZIPPING.equals(currentLogData.getExtra2())) {
                            currentLogData.setExtra2(STATUS_FAILED);
                        }
                    }
                }
                // Asking again for the log that is already current reuses its record and only
                // shows the sheet.
                if (logId.equals(currentLogId) && currentLogData != null) {
                    return new Object();
                }

                // A different id replaces the current record, so any in-flight call or zip is
                // cancelled first.
                cancelUpload();
                List<File> files = FileUtils.listFilesInDir(logCachePath);
                // An empty cache directory leaves the current fields unchanged, so the sheet shows
                // the record that was already current, or the no-log text when there is none.
                if (files.isEmpty()) {
                    return new Object();
                }
                currentLogId = logId;
                // The name has minute resolution, so two logs created within the same minute get
                // the same zip path, and zipAndUpload deletes an existing file there before
                // writing.
                currentLogName = TimeUtils.date2String(TimeUtils.getNowDate(), "yyyy-MM-dd-HH-mm") + "_log.zip";
                String logPath = getLogCachePath("log-upload") + File.separator + currentLogName;
                FileData logData = new FileData();
                logData.setExtra1(logId);
                logData.setExtra2(STATUS_IDLE);
                logData.setFilePath(logPath);
                logData.setType(5);
                // The row id from insert is narrowed to int and kept as the record's id for later
                // updates.
                int echatId = (int) dao.insert(logData);
                try {
                    logData.setEchatId(echatId);
                } catch (Exception ignored) {
                }
                currentLogData = logData;
                LogManager.getInstance().v(new LogContent("create log task", "log", GsonUtils.toJson(currentLogData)), true);
                return new Object();
            }

            @Override
            public void onSuccess(Object o) {
                showUploadSheet(activity, logCachePath);
                running = false;
            }

            @Override
            public void onFail(Throwable t) {
                running = false;
            }

            @Override
            public void onCancel() {
                running = false;
            }
        });
    }


    /**
     * Builds the sheet views only when they are missing, then maps the current record's status
     * onto the button.
     */
    public void showUploadSheet(Activity activity, String logCachePath) {
        if (sheetContent == null) {
            int sheetPadding = ConvertUtils.dp2px(24f);
            sheetContent = new LinearLayout(activity);
            LinearLayout.LayoutParams sheetParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            sheetContent.setLayoutParams(sheetParams);
            sheetContent.setOrientation(LinearLayout.VERTICAL);
            sheetContent.setGravity(Gravity.CENTER);

            float[] radii = new float[8];
            // Only the first four values, the x and y radii of the top-left and top-right corners,
            // are 16dp, so the sheet has rounded top corners and square bottom corners.
            Arrays.fill(radii, 0, 4, ConvertUtils.dp2px(16f));
            RoundRectShape rect = new RoundRectShape(radii, null, null);
            ShapeDrawable sheetMask = new ShapeDrawable(rect);
            sheetMask.getPaint().setColor(Color.WHITE);
            sheetContent.setBackground(sheetMask);

            // --- 顶部小横条（灰色） ---
            View handle = new View(activity);
            int width = ConvertUtils.dp2px(60);
            int height = ConvertUtils.dp2px(5);
            LinearLayout.LayoutParams handleParams = new LinearLayout.LayoutParams(width, height);
            handleParams.setMargins(0, ConvertUtils.dp2px(12f), 0, 0);
            handle.setLayoutParams(handleParams);
            // All eight radii are set, so the grab handle is rounded at every corner.
            float[] offsets = {
                    ConvertUtils.dp2px(16f), ConvertUtils.dp2px(16f), // 左上角
                    ConvertUtils.dp2px(16f), ConvertUtils.dp2px(16f),
                    ConvertUtils.dp2px(16f), ConvertUtils.dp2px(16f),
                    ConvertUtils.dp2px(16f), ConvertUtils.dp2px(16f)
            };
            RoundRectShape rectLayer = new RoundRectShape(offsets, null, null);
            ShapeDrawable drawableLayer = new ShapeDrawable(rectLayer);
            drawableLayer.getPaint().setColor(0xFFC7CED6);
            handle.setBackground(drawableLayer);
            sheetContent.addView(handle);

            TextView title = new TextView(activity);
            title.setText(R.string.echat_upload_file);
            title.setTextSize(16);
            title.setTextColor(0xFF1B242C);
            title.setGravity(Gravity.START);
            title.setTypeface(null, Typeface.BOLD);
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            titleParams.setMargins(sheetPadding, sheetPadding, sheetPadding, 0);
            title.setLayoutParams(titleParams);
            sheetContent.addView(title);

            uploadButton = new ProgressButton(activity);
            uploadButton.setOnClickListener(new ProgressButton.ClickListener() {
                @Override
                public void onClick(View view, ProgressButtonState state) {
                    // Clicks during zipping or uploading are ignored.
                    if (ProgressButtonState.PROGRESS.equals(state)) {
                        return;
                    }
                    onUploadButtonClick(activity, logCachePath);
                }
            });
            uploadButton.setText(currentLogName);

            int buttonHeight = ConvertUtils.dp2px(68);
            LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, buttonHeight);
            btnParams.setMargins(sheetPadding, ConvertUtils.dp2px(16f), sheetPadding, ConvertUtils.dp2px(64f));
            uploadButton.setLayoutParams(btnParams);
            sheetContent.addView(uploadButton);
        }

        if (sheetDialog == null) {
            sheetDialog = new BottomSheetDialog(activity);
            sheetDialog.setContentView(sheetContent);
            // The bottom sheet container is made transparent so the white rounded background of
            // the content shows through.
            ViewGroup parent = (ViewGroup) sheetDialog.findViewById(R.id.design_bottom_sheet);
            if (parent != null) {
                parent.setBackgroundColor(Color.TRANSPARENT);
            }
        }

        if (currentLogId == null) {
            uploadButton.setState(ProgressButtonState.NONE);
            uploadButton.setText(R.string.echat_no_log_available);
        } else {
            FileData logData = currentLogData;
            String status = logData.getExtra2();
            // Uploaded-but-unlinked shows as NORMAL so the next click can link it; a status with
            // no branch leaves the button's state as it was.
            if (status.equals(STATUS_IDLE) || status.equals(STATUS_UPLOADED)) {
                uploadButton.setState(ProgressButtonState.NORMAL);
            } else if (status.equals(STATUS_ZIPPING)) {
                uploadButton.setState(ProgressButtonState.PROGRESS);
            } else if (status.equals(STATUS_UPLOADING)) {
                uploadButton.setState(ProgressButtonState.PROGRESS);
                String progress = logData.getExtra3();
                int prog = 0;
                try {
                    // Example: status "2" with extra3 "45" shows progress 45; a missing or
                    // non-numeric value falls back to 0.
                    prog = Integer.parseInt(progress);
                } catch (Exception ignored) {

                }
                uploadButton.setProgress(prog);
            } else if (status.equals(STATUS_FAILED)) {
                uploadButton.setState(ProgressButtonState.FAILED);
                uploadButton.setText(R.string.echat_upload_failed);
            } else if (status.equals(STATUS_SUCCESS)) {
                uploadButton.setState(ProgressButtonState.SUCCESS);
            }
        }

        // The dialog is shown only while the activity is alive.
        if (ActivityUtils.isActivityAlive(activity)) {
            sheetDialog.show();
        }
    }

    /**
     * Dispatches by status: idle or zipping zips then uploads, failed retries only the upload with
     * the existing zip path, uploaded resends or reports the stored response, and uploading or
     * success do nothing.
     */
    public final void onUploadButtonClick(Activity activity, String logCachePath) {
        if (currentLogId != null && currentLogData != null && currentLogName != null && logCachePath != null) {
            FileData logData = currentLogData;
            String status = logData.getExtra2();
            if (STATUS_IDLE.equals(status) || STATUS_ZIPPING.equals(status)) {
                updateState(ProgressButtonState.PROGRESS);
                updateProgress(0);
                zipAndUpload(currentLogId, logCachePath, logData);
            } else if (STATUS_FAILED.equals(status)) {
                startUpload();
            } else if (STATUS_UPLOADED.equals(status)) {
                if (isTicketSource()) {
                    // For ticket sources, the stored upload response is sent out again as a status
                    // message instead of calling the backend.
                    JSONObject result = JsonUtils.fromJson(currentLogData.getExtra4());
                    sendUploadStatus(currentLogId, Integer.parseInt(STATUS_UPLOADED), null, currentLogName, result);
                } else {
                    setButtonText(currentLogName);
                    updateState(ProgressButtonState.PROGRESS);
                    // A fixed 70 is shown while reportLogFile runs, since that request has no
                    // progress of its own.
                    updateProgress(70);
                    reportLogFile(activity, companyId, currentLogData);
                }
            }
        }
    }

    public final void startUpload() {
        // Captures the id at submit time, so the task later checks it against whatever log is
        // current when its response arrives.
        String lId = currentLogId;
        ThreadUtils.executeByCustom(uploadExecutor, new LogUploadTask(this, lId));
    }

    public final void zipAndUpload(String logId, String logCachePath, FileData logData) {
        zipTask = new ThreadUtils.SimpleTask<Boolean>() {
            @Override
            public void onCancel() {
                LogUtils.eTag(logTag, "zip cancel");
                LogManager.getInstance().error(new LogContent("zip cancel", "log"), true);
                // Cancelling or failing only updates the button; the stored status is left
                // unchanged, so a missing-files error keeps it at zipping and the next click zips
                // again.
                showUploadFailed();
            }

            @Override
            public void onFail(Throwable t) {
                LogUtils.eTag(logTag, "zip failed", t);
                LogManager.getInstance().error(new LogContent("zip failed ", "log", ThrowableUtils.getFullStackTrace(t)), true);
                showUploadFailed();
            }

            @Override
            public Boolean doInBackground() throws Throwable {
                FileDataDao dao = EChatCore.getInstance().getDatabase().getFileDao();
                logData.setExtra2(STATUS_ZIPPING);
                dao.update(currentLogData);
                sendUploadStatus(logId, Integer.parseInt(STATUS_ZIPPING), null, currentLogName, null);
                // Lists files recursively, newest first, so when the size limit cuts the list the
                // most recent logs are the ones kept.
                List<File> fileList = FileUtils.listFilesInDirWithFilter(logCachePath,
                        new FileFilter() {
                            @Override
                            public boolean accept(File pathname) {
                                return pathname.isFile();
                            }
                        },
                        true, new Comparator<File>() {
                            @Override
                            public int compare(File f1, File f2) {
                                return Long.compare(f2.lastModified(), f1.lastModified());
                            }
                        });
                if (fileList.isEmpty()) {
                    throw new Exception("没有日志文件");
                }

                String outZipName = logData.getFilePath();
                File zipFile = new File(outZipName);
                File tempZipFile = new File(outZipName + ".tmp");
                // An existing zip at the target path is removed before writing the new one.
                if (zipFile.exists()) {
                    zipFile.delete();
                }
                boolean sizeOverflow = false;
                ArrayList<File> zippedFile = new ArrayList<>();
                boolean success = true;
                Exception zipError = null;
                ZipOutputStream zos = null;
                // The inner catch closes the stream on any error and rethrows; the outer catch
                // records the error, including a failure to open the temp file, when zos is still
                // null.
                try {
                    zos = new ZipOutputStream(new FileOutputStream(tempZipFile));
                    try {
                        zos.setLevel(Deflater.DEFAULT_COMPRESSION);
                        for (File file : fileList) {
                            // Each entry is named by the file's own name only, because the entry
                            // root passed is empty.
                            zipFileRecursive(file, "", zos, "");
                            // Example: files of 60MB and 50MB compressing to sizes close to their
                            // own; after the first the temp zip is about 60MB and the file is
                            // kept, after the second about 110MB, so the loop stops and only the
                            // first is listed in zippedFile.
                            if (tempZipFile.length() > MAX_ZIP_SIZE) {
                                // 文件内容过多, 只打前面 100M
                                sizeOverflow = true;
                                break;
                            }
                            zippedFile.add(file);
                        }
                    } catch (Throwable e) {
                        try {
                            zos.close();
                        } catch (Throwable closeError) {
                            e.addSuppressed(closeError);
                        }
                        throw e;
                    }
                } catch (Exception e) {
                    zipError = e;
                    success = false;
                }
                if (success) {
                    // 关闭失败只记录日志，仍按成功处理
                    try {
                        zos.close();
                    } catch (Exception e) {
                        zipError = e;
                    }
                }
                if (zipError != null) {
                    LogUtils.eTag(logTag, "zip failed", zipError);
                    LogManager.getInstance().error(new LogContent("zip failed ", "log", ThrowableUtils.getFullStackTrace(zipError)), true);
                }
                // On overflow the temp zip is thrown away and the archive is rebuilt from the
                // files that fitted; otherwise a successful temp zip is moved into place and a
                // failed one deleted.
                if (sizeOverflow) {
                    Log.i(logTag, "zip size oversize 100M");
                    FileUtils.delete(tempZipFile);
                    ZipUtils.zipFiles(zippedFile, zipFile);
                } else if (success) {
                    Log.i(logTag, "zip size not oversize 100M");
                    FileUtils.move(tempZipFile, zipFile);
                } else {
                    FileUtils.delete(tempZipFile);
                }
                zippedFile.clear();
                // On success the status stays zipping until LogUploadTask sets it to uploading.
                if (!success) {
                    logData.setExtra2(STATUS_FAILED);
                    dao.update(logData);
                }

                return success;
            }

            @Override
            public void onSuccess(Boolean result) {
                if (EChatSDK.isDebug()) {
                    EChatCoreUtils.log(Log.INFO, logTag, "压缩结果：" + result, true);
                }
                if (result) {
                    startUpload();
                } else {
                    showUploadFailed();
                }
            }
        };
        ThreadUtils.executeByCustom(uploadExecutor, zipTask);

    }

    /**
     * Links an already uploaded log to the company by posting the stored upload response; a zero
     * or negative company id or a null record returns at once, leaving the button at the progress
     * the caller set.
     */
    public final void reportLogFile(final Context context, final long companyId, final FileData logData) {
        if (companyId <= 0) {
            return;
        }
        if (logData == null) {
            return;
        }
        ThreadUtils.executeByCustom(uploadExecutor, new ThreadUtils.SimpleTask<Boolean>() {
            @Override
            public void onCancel() {
                showUploadFailed();
            }

            @Override
            public void onFail(Throwable t) {
                showUploadFailed();
            }

            @Override
            public Boolean doInBackground() throws Throwable {
                FileDataDao dao = EChatCore.getInstance().getDatabase().getFileDao();
                String url = EChatCore.getInstance().getBaseUrl() + "/chatapi/sdkrelatelog";
                HashMap<String, String> body = new HashMap<>();
                body.put("appId", EChatCore.getInstance().getAppId());
                body.put("appSecret", EChatCore.getInstance().getAppSecret());
                body.put("fileType", String.valueOf(5));
                body.put("companyId", String.valueOf(companyId));
                body.put("from", "3");
                body.put("encryptVId", EChatCore.getInstance().getEncryptVId());
                String metaData = EChatCore.getInstance().getMetaData();
                if (!TextUtils.isEmpty(metaData)) {
                    body.put("metaData", metaData);
                }

                // All parameters go into the query string; the request body carries only the
                // stored response JSON.
                url = UrlUtils.appendParams(url, body);


                String json = logData.getExtra4();
                MediaType typeJson = MediaType.get("application/json; charset=utf-8");
                RequestBody body2 = RequestBody.create(typeJson, json);
                Request req = new Request.Builder().url(url).post(body2).build();
                OkHttpClient okHttpClient = RequestUtils.getInstance().getOkHttpClient();
                final Call tokenCall = okHttpClient.newCall(req);

                // Any exception or a false successful flag counts as failure, leaving the status
                // at uploaded so the next click reports again.
                boolean success = false;
                try (Response response = tokenCall.execute()) {
                    if (response.isSuccessful()) {
                        String result = response.body().string();
                        JSONObject json1 = new JSONObject(result);
                        boolean succ = json1.optBoolean("successful");
                        if (succ) {
                            success = true;
                        }
                    }
                } catch (Exception ignored) {
                }

                if (success) {
                    logData.setExtra2(STATUS_SUCCESS);
                    // Progress is cleared from the record once it is linked.
                    logData.setExtra3(null);
                    dao.update(logData);
                }
                return success;
            }

            @Override
            public void onSuccess(Boolean success) {
                if (success) {
                    setButtonProgress(LogUploader.this, 0);
                    updateState(ProgressButtonState.SUCCESS);
                } else {
                    showUploadFailed();
                }
            }
        });

    }


    /**
     * Prefers the external app cache, then the external storage path when that is empty, then the
     * internal cache when the directory cannot be created or any error occurs; the internal
     * fallbacks return the path without creating the directory.
     */
    public static String getLogCachePath(String logDirName) {
        try {
            String parent = TextUtils.isEmpty(PathUtils.getExternalAppCachePath()) ? PathUtils.getExternalStoragePath() : PathUtils.getExternalAppCachePath();
            if (!FileUtils.createOrExistsDir(new File(parent, logDirName))) {
                parent = PathUtils.getInternalAppCachePath();
            }

            return parent + File.separator + logDirName;
        } catch (Exception e) {
            return PathUtils.getInternalAppCachePath() + File.separator + logDirName;
        }
    }

    /**
     * Returns early with no button; otherwise runs directly on the main thread or posts to the
     * button, and the posted code reads the button again so a release() before it runs is skipped.
     */
    public final void updateProgress(final int progress) {
        if (uploadButton == null) {

            return;
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                ProgressButton button = LogUploader.getUploadButton();
                if (button != null) {
                    button.setProgress(progress);
                }
            }
        };
        if (ThreadUtils.isMainThread()) {
            runnable.run();
        } else {
            uploadButton.post(runnable);
        }
    }


    public final void updateState(final ProgressButtonState state) {
        if (uploadButton == null) {
            return;
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                ProgressButton button = LogUploader.getUploadButton();
                if (button != null) {
                    button.setState(state);
                }
            }
        };
        if (ThreadUtils.isMainThread()) {
            runnable.run();
        } else {
            uploadButton.post(runnable);
        }

    }

    public final void showUploadFailed() {
        updateState(ProgressButtonState.FAILED);
        setButtonTextRes(R.string.echat_upload_failed);
    }

    public final void setButtonTextRes(@StringRes int txt) {
        if (uploadButton == null) {
            return;
        }
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                ProgressButton button = LogUploader.getUploadButton();
                if (button != null) {
                    button.setText(txt);
                }
            }
        };
        if (ThreadUtils.isMainThread()) {
            runnable.run();
        } else {
            uploadButton.post(runnable);
        }
    }

    public final void setButtonText(final String txt) {
        if (uploadButton == null) {
            return;
        }
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                ProgressButton button = LogUploader.getUploadButton();
                if (button != null) {
                    button.setText(txt);
                }
            }
        };
        if (ThreadUtils.isMainThread()) {
            runnable.run();
        } else {
            uploadButton.post(runnable);
        }
    }

    /**
     * Example: id L1, status 2, progress 40, name a_log.zip gives
     * {"functionName":"uploadLogsStatus","value":{"id":"L1","status":2,"progress":40,"filename":"a_log.zip"}},
     * with key order following HashMap; null progress, empty name or null response leave those
     * keys out.
     */
    public final void sendUploadStatus(String logId, int status, Integer apiProgress, String logName, JSONObject logResponse) {
        if (TextUtils.isEmpty(logId)) {
            return;
        }
        HashMap<String, Object> payload = new HashMap<>();
        HashMap<Object, Object> body = new HashMap<>();
        payload.put("functionName", "uploadLogsStatus");
        payload.put("value", body);
        body.put("id", logId);
        body.put("status", status);
        if (apiProgress != null) {
            body.put("progress", apiProgress);
        }
        if (!TextUtils.isEmpty(logName)) {
            body.put("filename", logName);
        }
        if (logResponse != null) {
            body.put("result", JsonUtils.toMapObj(logResponse));
        }
        String message = GsonUtils.toJson(payload);
        UiMessageUtils.getInstance().send(EChatConstants.HANDLE_FORWARD_TO_ECHATJS, message);
        if (isTicketSource()) {
            ticketPayload = payload;
        }
    }

    /**
     * True for null, empty or whitespace-only text, so an empty entry root adds no leading
     * separator.
     */
    public static boolean isBlank(String text) {
        if (text == null) {
            return true;
        }

        int length = text.length();
        for (int i = 0; i < length; i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean zipFileEntry(File input,
                                       String entryRoot,
                                       ZipOutputStream output,
                                       String comment) throws IOException {
        return zipFileRecursive(input, entryRoot, output, comment);
    }

    /**
     * Builds names as parent entry plus separator plus file name, recursing into directories; for
     * example a folder logs holding a.txt and an empty folder tmp, zipped with an empty root,
     * gives logs/a.txt and logs/tmp/.
     */
    public static boolean zipFileRecursive(final File input,
                                           final String entryName,
                                           final ZipOutputStream output,
                                           final String comment) throws IOException {

        String newEntryName = entryName + (isBlank(entryName) ? "" : File.separator) + input.getName();
        if (input.isDirectory()) {
            File[] fileList = input.listFiles();
            if (fileList != null && fileList.length > 0) {
                for (File file : fileList) {
                    if (!zipFileRecursive(file, newEntryName, output, comment)) {
                        return false;
                    }
                }
            } else {
                final ZipEntry entry2 = new ZipEntry(newEntryName + "/");
                entry2.setComment(comment);
                output.putNextEntry(entry2);
                output.closeEntry();
            }

        } else {
            // The stream is closed by try-with-resources even if writing fails, and the file is
            // copied in BUFFER_SIZE chunks.
            try (final BufferedInputStream bis = new BufferedInputStream(new FileInputStream(input))) {
                final ZipEntry entry = new ZipEntry(newEntryName);
                entry.setComment(comment);
                output.putNextEntry(entry);
                byte[] buffer = new byte[BUFFER_SIZE];
                int length;
                while ((length = bis.read(buffer, 0, buffer.length)) != -1) {
                    output.write(buffer, 0, length);
                }
                output.closeEntry();
            }
        }
        return true;
    }


}
