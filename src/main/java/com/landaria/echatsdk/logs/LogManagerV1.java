/*
 * Collects log records, crash records and a device profile, keeps them in a local database and
 * shared preferences, and uploads them to a log server from one background handler thread. Callers
 * add records through the v, error, log and collect methods, which hand the work to an executor
 * built on that thread's handler. Normal records are kept in two in-memory queues mirrored from
 * the database: default records, and one-only or cycle records. A config-fetch message loads the
 * server's LogConfig, which switches each kind of log on or off, and can carry an upload message
 * as its follow-up. The upload message sends the device profile from the main process and normal
 * records from the chat process, then reschedules itself with delays chosen from the result codes.
 */
package com.landaria.echatsdk.logs;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.landaria.echatsdk.core.utils.DeviceInfoManager;
import com.landaria.echatsdk.core.utils.DeviceUtils;
import com.landaria.echatsdk.core.utils.EChatCoreUtils;
import com.blankj.utilcode.util.FileUtils;
import com.landaria.echatsdk.core.utils.GsonNumberFix;
import com.blankj.utilcode.util.GsonUtils;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.core.utils.MapDeserializerDoubleFix;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PathUtils;
import com.landaria.echatsdk.core.utils.ProcessManager;
import com.blankj.utilcode.util.SPUtils;
import com.landaria.echatsdk.core.utils.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ThrowableUtils;
import com.landaria.echatsdk.core.utils.TimeUtils;
import com.blankj.utilcode.util.Utils;
import com.landaria.echatsdk.core.utils.UtilsBridge;
import com.blankj.utilcode.util.ZipUtils;
import com.landaria.echatsdk.logs.db.CrashRecord;
import com.landaria.echatsdk.logs.db.IntervalType;
import com.landaria.echatsdk.logs.db.LRDataBase;
import com.landaria.echatsdk.logs.db.LogAction;
import com.landaria.echatsdk.logs.db.LogRecord;
import com.landaria.echatsdk.logs.db.LogType;
import com.landaria.echatsdk.logs.model.CrashInfo;
import com.landaria.echatsdk.logs.net.HttpCase;
import com.landaria.echatsdk.logs.net.IHttp;
import com.landaria.echatsdk.logs.net.ResponseHandler;
import com.landaria.echatsdk.logs.net.Result;
import com.landaria.echatsdk.logs.net.TempResult;
import com.landaria.echatsdk.logs.pub.LogContent;
import com.landaria.echatsdk.logs.thread.HandlerThreadExecutor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * A process-wide singleton that is also the Handler.Callback of its own background thread, so
 * handleMessage runs config fetches and upload rounds one at a time on that thread.
 */
public class LogManagerV1 implements Handler.Callback {

    private final static String TAG = "EChat_OLog";
    /**
     * When false, every call to the two private log helpers at the bottom is dropped. It only
     * controls this class's own diagnostic output, not whether records are collected.
     */
    public static boolean debug = false;
    /**
     * When true, the collect, crash and upload methods return early after logging. The config
     * fetch only logs the state and carries on.
     */
    public static boolean closeLogCollect = false;
    public static boolean httpDebug = false;

    public static void setDebug(boolean debug) {
        LogManagerV1.debug = debug;
    }

    /**
     * Also forwards the flag to HttpCase, so HTTP-level debugging follows the same switch.
     */
    public static void setHttpDebug(boolean httpDebug) {
        LogManagerV1.httpDebug = httpDebug;
        HttpCase.setDebug(httpDebug);
    }

    /**
     * The flag is stored inverted: passing true clears closeLogCollect, and passing false sets it.
     */
    public static void setLC(boolean enableLC) {
        closeLogCollect = !enableLC;
    }

    /**
     * The Double and Map<String,Object> adapters are registered so JSON numbers map as those
     * project adapters decide. Disabling HTML escaping keeps characters such as <, > and =
     * unescaped in the JSON sent to the server.
     */
    private Gson gson = new GsonBuilder()
            .registerTypeAdapter(Double.class, new GsonNumberFix())
            .registerTypeAdapter(GsonUtils.getMapType(String.class, Object.class), new MapDeserializerDoubleFix())
            .disableHtmlEscaping()
            .create();
    /**
     * Guards init so shared preferences and the database are read into memory once per process.
     */
    private boolean initialized = false;
    private LogConfig mLogConfig;
    /**
     * Set on each successful config fetch; stays 0 until the first one succeeds.
     */
    private long lastGetConfigTime = 0;

    /**
     * Held for a whole upload round in uploadLogs, so the public and normal upload steps never
     * overlap.
     */
    private final Object uploadLock = new Object();
    /**
     * Counts failed public uploads. uploadPublicLogs uses it to stop asking for retries after
     * ALLOW_FAIL_COUNT failures, and internalCollectPublicLog resets it whenever the profile
     * content changes.
     */
    private int failCount = 0;
    /**
     * 上传所有 日志&文件 到服务端 uploadLogs（）
     */
    private boolean uploading = false;
    /**
     * 上传公共数据到服务端的标志 uploadPublicLogs（）
     */
    private boolean publicNeedUpload = false;
    /**
     * 上传普通数据的时间
     */
    private long lastUploadTime = 0;

    /**
     * Both hosts stay empty until setHostUrl succeeds. Until then the config fetch and every
     * upload round skip their network calls.
     */
    private String logHostUrl = "";
    private String configHostUrl = "";
    private LRDataBase mLRDataBase;
    /**
     * mLogQueue holds LOG_DEFAULT records; mStaticLogQueue holds LOG_ONLY_ONE and LOG_CYCLE
     * records. Each entry mirrors a database row, and readDb rebuilds both queues from the
     * database.
     */
    private Queue<LogRecord> mLogQueue, mStaticLogQueue;
    /**
     * The last device profile, loaded from shared preferences or built by
     * internalCollectPublicLog. It is null after resetPublicDevice.
     */
    private DeviceInfo deviceInfo = null;
    private final IHttp mHttpClient = new HttpCase();

    /**
     * The executor wraps mHandler, so collect tasks are handed to the same background handler that
     * processes the config and upload messages.
     */
    private final HandlerThreadExecutor mExecutor;
    private final Handler mHandler;

    /**
     * Optional provider of visitor id, staff id and H5 version. When it is null, those fields are
     * left unset on new records and profiles.
     */
    private InfoSource source;

    /**
     * Holder-class idiom: the JVM creates the instance on the first getInstance call, and class
     * initialisation makes that creation happen once.
     */
    private static class LogHolder {
        private static LogManagerV1 instance = new LogManagerV1();
    }

    /**
     * Starts with the default config, which stays in use until init loads a stored config or a
     * fetch replaces it. The background thread is started here and never stopped.
     */
    private LogManagerV1() {
        mLogConfig = LogConfig.getDefaultConfig();
        mLogQueue = new LinkedList<>();
        mStaticLogQueue = new LinkedList<>();
        HandlerThread thread = new HandlerThread("Online-Logs-Background");
        thread.start();
        mHandler = new Handler(thread.getLooper(), this);
        mExecutor = new HandlerThreadExecutor(mHandler);
        // Only the main and chat processes kick off a config fetch. Other processes still get a
        // thread and handler, but no upload round starts unless a collect call queues one.
        if (ProcessManager.getInstance().isMainProcess() || ProcessManager.getInstance().isChatProcess()) {
            //对应的进程才开启日志的处理逻辑
            mHandler.sendEmptyMessage(Constants.HANDLER_UPDATE_PERMISSION);
        }
    }

    public static LogManagerV1 getInstance() {
        return LogHolder.instance;
    }

    /**
     * Every message type is consumed (returns true). The two known types first cancel any pending
     * message of either type, so at most one round runs from a burst of queued messages.
     */
    @Override
    public boolean handleMessage(Message msg) {
        int what = msg.what;
        Object obj = msg.obj;
        if (Constants.HANDLER_UPDATE_PERMISSION == what) {// 获取权限配置文件
            log(TAG, "[GET-CONFIG] get config time -> " + TimeUtils.getNowMills(), true);
            mHandler.removeMessages(Constants.HANDLER_UPDATE_PERMISSION);
            // Clearing a pending upload here means a plain config fetch with no follow-up also
            // cancels an already scheduled upload retry; only a fetch whose obj carries
            // HANDLER_UPLOAD_LOGS starts a new one.
            mHandler.removeMessages(Constants.HANDLER_UPLOAD_LOGS);
            try {
                getPermissionConfig();
                // obj carries the follow-up message type, for example HANDLER_UPLOAD_LOGS from
                // internalCollectLog, so an upload runs right after the config is refreshed. If
                // the fetch throws, the follow-up is not sent.
                if (obj != null && obj instanceof Integer) {
                    mHandler.sendEmptyMessage((Integer) obj);
                }
            } catch (Exception e) {
                log(Log.ERROR, TAG, "[GET-CONFIG] get config -> " + e.getLocalizedMessage(), false);
            }
        } else if (Constants.HANDLER_UPLOAD_LOGS == what) {
            mHandler.removeMessages(Constants.HANDLER_UPDATE_PERMISSION);
            mHandler.removeMessages(Constants.HANDLER_UPLOAD_LOGS);
            log(TAG, "[HANDLER] to update logs", false);
            try {
                uploadLogs();
            } catch (Exception e) {
                log(Log.ERROR, TAG, "[HANDLER] upload logs error -> \n" + ThrowableUtils.getFullStackTrace(e), true);
                // The uploading flag must be cleared here because an exception skips the reset at
                // the end of uploadLogs. Without it, every later round would be skipped. A retry
                // is queued 60 000 ms out.
                uploading = false;
                mHandler.sendEmptyMessageDelayed(Constants.HANDLER_UPLOAD_LOGS, Constants.UPDATE_LOG_INTERVAL);
            }
        } else {
            log(TAG, "[HANDLER] unknown message -> " + what, true);
        }
        return true;
    }

    /**
     * Synchronized because it is reached both from handler messages and from executor tasks. After
     * the first call, it returns at once.
     */
    private synchronized void init() {
        if (initialized) return;
        initSP();
        //读取离线日志信息
        readDb();
        initialized = true;
        log(TAG, "[INIT] initialized, process -> " + ProcessManager.getInstance().getSimpleProcessName(), true);
    }

    /**
     * A stored config replaces the default only when it parses to a non-null object, so a missing
     * or corrupt entry keeps the default.
     */
    private void initSP() {
        SPUtils sp = getSP();
        deviceInfo = GsonUtils.fromJson(gson, sp.getString(Constants.SP_KEY_DEVICE_INFO, ""), DeviceInfo.class);
        publicNeedUpload = sp.getBoolean(Constants.SP_KEY_PUBLIC_NEED_UPLOAD, false);
        LogConfig storedConfig = GsonUtils.fromJson(gson, sp.getString(Constants.SP_KEY_LOG_CONFIG, ""), LogConfig.class);
        if (storedConfig != null) {
            mLogConfig = storedConfig;
        }
    }

    /**
     * mLogQueue is always rebuilt from the database, while mStaticLogQueue is only filled when it
     * is empty, so in-memory static records and their uploaded flags survive a reload.
     */
    private void readDb() {
        //读取普通文件
        if (!this.mLogQueue.isEmpty()) {
            this.mLogQueue.clear();
        }
        // Loads at most 100 default records per reload; further rows wait until uploads drain the
        // queue and uploadNormalLogs calls readDb again.
        this.mLogQueue.addAll(getLRDatabase().logRecordDao().query(100, LogType.LOG_DEFAULT));

        if (mStaticLogQueue.isEmpty()) {
            this.mStaticLogQueue.addAll(getLRDatabase().logRecordDao()
                    .query(new LogType[]{LogType.LOG_ONLY_ONE, LogType.LOG_CYCLE}));
        }

        //defense duplication
        removeDuplicate(mLogQueue);
        removeDuplicate(mStaticLogQueue);
    }

    /**
     * Keeps the first record seen for each id and removes later ones in place through the
     * iterator. For example, ids 5, 7, 5 leave 5, 7.
     */
    private void removeDuplicate(Queue<LogRecord> mLogQueue) {
        Iterator<LogRecord> iterator = mLogQueue.iterator();
        HashSet<Long> ids = new HashSet<>();
        while (iterator.hasNext()) {
            LogRecord next = iterator.next();
            if (ids.contains(next.getId())) {
                iterator.remove();
            } else {
                ids.add(next.getId());
            }
        }
    }

    /**
     * Returns true only if at least one static record is already marked uploaded. That makes an
     * upload round run, and that round drops such records from memory while their database rows
     * stay marked.
     */
    private boolean isNeedUploadStaticQueue() {
        if (mStaticLogQueue.isEmpty()) return false;
        for (LogRecord logRecord : mStaticLogQueue) {
            // 是否有上传过的数据,如果上传过返回，将用于重新上传减少等待
            if (logRecord.isUploaded()) {
                return true;
            }
        }
        // 静态日志为空或者都没有上传过为 false
        return false;
    }

    private boolean isNeedUploadQueue() {
        // 普通日志不为空或者若静态日志中存在已经上传过的日志
        return !mLogQueue.isEmpty() || isNeedUploadStaticQueue();
    }

    /**
     * 获取日志权限 & 配置
     */
    private void getPermissionConfig() {
        if (closeLogCollect) {
            log(TAG, "Log collection is disabled", false);
        }
        // hostUrl 为 空
        if (TextUtils.isEmpty(configHostUrl)) {
            log(TAG, "[GET-CONFIG] config hostUrl is empty, skip", false);
            return;
        }
        if (lastGetConfigTime > 0) {
            System.currentTimeMillis();
        }

        // init runs before the request, so a stored config is already active if this fetch fails.
        init();
        String url;
        // A positive platform id picks a per-company file: id 42 gives configHostUrl +
        // "/config/sdk_config/sdk_logs_42.json". A null or non-positive id uses the shared
        // sdk_logs.json.
        Long platformId = DeviceInfoManager.getInstance().getPlatformId();
        if (platformId != null && platformId > 0) {
            url = configHostUrl + String.format(Constants.URL_PATH_CONFIG_BY_COMPANY, platformId);
        } else {
            url = configHostUrl + Constants.URL_PATH_CONFIG;
        }
        if (TextUtils.isEmpty(url)) {
            log(TAG, "[GET-CONFIG] config url is empty, skip", false);
            return;
        }
        // The handler marks any parsed body as successful. The null check below is what rejects a
        // body that parses to nothing.
        Result<LogConfig> result = mHttpClient.get(url, null, new ResponseHandler<LogConfig>() {
            @Override
            public Result<LogConfig> parse(String response) {
                Result<LogConfig> result = new Result<>();
                result.setResult(GsonUtils.fromJson(gson, response, LogConfig.class));
                result.setSuccessful(true);
                return result;
            }
        });

        // A successful fetch replaces the in-memory config and persists it, so the next process
        // start reads it back in initSP.
        if (result.isSuccessful() && result.getResult() != null) {
            mLogConfig = result.getResult();
            lastGetConfigTime = System.currentTimeMillis();
            getSP().put(Constants.SP_KEY_LOG_CONFIG, GsonUtils.toJson(gson, mLogConfig), true);
            log(TAG, "[GET-CONFIG] url -> " + url + "\n           success -> " + GsonUtils.toJson(mLogConfig), true);
        } else {
            log(TAG, "[GET-CONFIG] url -> " + url + "\nerror -> \n" + result.getErrorMsg(), false);
        }
    }

    /**
     * Lazily opened with double-checked locking on the class object, so concurrent first callers
     * share one database instance.
     */
    private LRDataBase getLRDatabase() {
        if (mLRDataBase == null) {
            synchronized (LogManagerV1.class) {
                if (mLRDataBase == null) {
                    mLRDataBase = LRDataBase.getInstance(Utils.getApp());
                }
            }
        }
        return mLRDataBase;
    }

    /**
     * 更新权限 以后开始 轮询上传日志
     */
    private void uploadLogs() throws Exception {
        // Called only from handleMessage on the background thread. The checks below run in order:
        // disabled collection, then a missing host (retry in 10 000 ms), then the minimum gap
        // between rounds, then a round already in progress.
        if (closeLogCollect) {
            log(TAG, "Log collection is disabled", false);
            return;
        }
        log(TAG, "[UPLOAD] start upload logs", false);
        // hostUrl 为 空
        if (TextUtils.isEmpty(logHostUrl)) {
            log(TAG, "[UPLOAD-ALL] log hostUrl is empty, skip", false);
            mHandler.sendEmptyMessageDelayed(Constants.HANDLER_UPLOAD_LOGS, Constants.UPDATE_LOG_TIMEOUT);
            return;
        }
        // 时间间隔限制
        if (lastUploadTime > 0 && lastUploadTime + Constants.UPDATE_LOG_TIMEOUT > System.currentTimeMillis()) {
            // Example: the last upload at t = 100 000 ms and now = 105 000 ms gives 110 000 > 105
            // 000, so the round is delayed. A retry is queued 10 000 ms out unless an upload
            // message is already pending.
            log(TAG, "[UPLOAD-ALL] last upload time is too short, delay", false);
            if (!mHandler.hasMessages(Constants.HANDLER_UPLOAD_LOGS)) {
                mHandler.sendEmptyMessageDelayed(Constants.HANDLER_UPLOAD_LOGS, Constants.UPDATE_LOG_TIMEOUT);
            }
            return;
        }
        // Checked before taking the lock, so a second caller returns at once instead of waiting
        // for the running round.
        if (uploading) {
            log(TAG, "[UPLOAD-ALL]uploading logs, skip", false);
            return;
        }
        synchronized (uploadLock) {
            uploading = true;
            log(TAG, "[UPLOAD-ALL] uploading logs thread -> " + Thread.currentThread().getName(), false);
            // Only the main process sends the device profile. TRY_AGAIN ends the round early with
            // a 60 000 ms retry and skips normal logs. Any other result records the upload time.
            if (ProcessManager.getInstance().isMainProcess()) {//传输公共数据到 Main 进程
                int result = uploadPublicLogs();
                if (result == Constants.TRY_AGAIN) {
                    mHandler.sendEmptyMessageDelayed(Constants.HANDLER_UPLOAD_LOGS, Constants.UPDATE_LOG_INTERVAL);
                    uploading = false;
                    return;
                } else {
                    lastUploadTime = System.currentTimeMillis();
                }
            }
            // Only the chat process sends normal records. A process that is neither main nor chat
            // runs neither step and clears the flag.
            if (ProcessManager.getInstance().isChatProcess()) {//传输普通日志到 Chat 进程
                int result = uploadNormalLogs();
                // While records remain, a check is queued every 60 000 ms, except after a DNS
                // error. With a DNS error the round stops, and only a later collect or config
                // message restarts it.
                if (result != Constants.DNS_ERROR && isNeedUploadQueue()) {
                    mHandler.sendEmptyMessageDelayed(Constants.HANDLER_UPLOAD_LOGS, Constants.UPDATE_LOG_INTERVAL);
                }
                // On success a second upload message is also queued 600 000 ms out. Whichever
                // fires first clears the other through removeMessages in handleMessage.
                if (result == Constants.RESULT_SUCCESS) {
                    lastUploadTime = System.currentTimeMillis();
                    mHandler.sendEmptyMessageDelayed(Constants.HANDLER_UPLOAD_LOGS, Constants.GET_CONFIG_INTERVAL);
                }
            }
            // Reached on every path through the lock except the early TRY_AGAIN return, which
            // clears the flag itself.
            uploading = false;
        }
    }

    /**
     * 传输普通日志
     *
     * @return 2 -> try again, 0 -> success
     */
    private int uploadNormalLogs() {
        // Returns CANCEL, RESULT_FAIL (default logs disabled), EMPTY_REQUEST, DNS_ERROR, TRY_AGAIN
        // (any failure in the batch) or RESULT_SUCCESS. uploadLogs treats everything except
        // DNS_ERROR and RESULT_SUCCESS alike.
        if (closeLogCollect) {
            log(TAG, "Log collection is disabled", false);
            return Constants.CANCEL;
        }
        init();
        // 能上传 & 属于 default_log
        if (!mLogConfig.isDefaultLogEnable()) {
            log(TAG, "[UPLOAD] exchange normal log is not enabled", false);
            // When the server turns default logs off, all stored normal records are deleted from
            // the database and memory, not just kept back.
            if (!mLogQueue.isEmpty() || !mStaticLogQueue.isEmpty()) {
                getLRDatabase().logRecordDao().removeAll();
            }
            mLogQueue.clear();
            mStaticLogQueue.clear();
            return Constants.RESULT_FAIL;
        }
        // default_log 没有文件
        if (!isNeedUploadQueue()) {
            log(TAG, "[UPLOAD] exchange normal log is empty", false);
            return Constants.EMPTY_REQUEST;
        }

        // Each record is posted separately to this endpoint. The records sent in one round are a
        // snapshot copied from both queues.
        String url = logHostUrl + Constants.URL_PATH_NORMAL_LOGS;
        log(TAG, "[UPLOAD] exchange normal logs url -> " + url, false);

        // count counts the records actually posted, and failTimes counts failed posts. Both cap
        // the loop below.
        int count = 0;
        int failTimes = 0;
        List<LogRecord> removeList = new ArrayList<>();
        List<LogRecord> waitForUploadList = new LinkedList<>();
        waitForUploadList.addAll(mLogQueue);
        waitForUploadList.addAll(mStaticLogQueue);

        // Ascending by updateTime, so the oldest records go first. Example: times 300, 100 and 200
        // are sent in the order 100, 200, 300.
        Collections.sort(waitForUploadList, new Comparator<LogRecord>() {
            @Override
            public int compare(LogRecord o1, LogRecord o2) {
                if (o1.getUpdateTime() - o2.getUpdateTime() > 0) return 1;
                if (o1.getUpdateTime() - o2.getUpdateTime() < 0) return -1;
                return 0;
            }
        });

        // A round stops after 30 posted records or 3 failures, whichever comes first. Skipped,
        // already-uploaded records do not count towards the 30.
        for (Iterator<LogRecord> iterator = waitForUploadList.iterator(); iterator.hasNext() && failTimes < 3 && count < 30; ) {
            LogRecord logRecord = iterator.next();
            // Already-uploaded records are only dropped from memory; their database rows remain.
            if (logRecord.isUploaded()) {
                mLogQueue.remove(logRecord);
                mStaticLogQueue.remove(logRecord);
                log(TAG, "[UPLOAD] exchange normal logs has uploaded, skip", true);
                continue;
            }
            final StringBuilder logBuilder = new StringBuilder();
            logBuilder.append("Update normal logs \n")
                    .append("    ").append("data -> ").append(GsonUtils.toJson(gson, logRecord)).append("\n");
            HashMap<String, Object> params = new HashMap<>();
            // The record is sent as a JSON form field. An attached file is added only if the path
            // is set and the file still exists, so a missing file still lets the text go out.
            params.put("logInfo", GsonUtils.toJson(gson, logRecord.getNormalRecord()));
            File file = null;
            if (!TextUtils.isEmpty(logRecord.getFile())) {
                file = new File(logRecord.getFile());
                if (file.exists()) {
                    params.put("file", file);
                }
            }
            Result<TempResult> result = mHttpClient.post(url, params, new ResponseHandler<TempResult>() {
                @Override
                public Result<TempResult> parse(String response) {
                    logBuilder.append("    ").append("response -> ").append(response).append("\n");
                    Result<TempResult> result = new Result<>();
                    result.setResult(GsonUtils.fromJson(gson, response, TempResult.class));
                    result.setSuccessful(true);
                    return result;
                }
            });
            // isSuccessful means the HTTP call and parse worked. The body's code must also be 0
            // for the record to count as delivered.
            if (result.isSuccessful()) {
                if (result.getResult().getCode() == 0) {
                    // 成功 成功记录
                    if (logRecord.getLogType() == LogType.LOG_CYCLE || logRecord.getLogType() == LogType.LOG_ONLY_ONE) {
                        // Static records stay in the database, marked uploaded, so LOG_ONLY_ONE
                        // blocks repeats and LOG_CYCLE can apply its interval. They remain in
                        // mStaticLogQueue until a later round drops them.
                        logRecord.setUploaded(true);
                        getLRDatabase().logRecordDao().update(logRecord);
                    } else {
                        // Default records are removed from the snapshot and the queue at once, and
                        // their attached file is deleted right away. The database rows are deleted
                        // in one batch after the loop.
                        removeList.add(logRecord);
                        iterator.remove();
                        mLogQueue.remove(logRecord);//只移除一般日志
                        if (file != null) {
                            FileUtils.delete(file);
                        }
                    }

                    logBuilder.append("    ").append("exchange normal logs success").append("\n");
                    log(TAG, logBuilder.toString(), false);
                } else {
                    // 没有成功 上传失败次数+1 并提示失败
                    failTimes++;
                    logBuilder.append("    ").append("exchange normal logs api error -> ").append(result.getResult().getMsg()).append("\n");
                    log(Log.ERROR, TAG, logBuilder.toString(), false);
                }
            } else {
                // 没有成功 上传失败次数+1 并提示失败
                failTimes++;
                logBuilder.append("    ").append("exchange normal logs http error -> ").append(result.getErrorMsg()).append("\n");
                EChatCoreUtils.error(TAG, logBuilder.toString(), false);
                // A DNS failure is detected by the exception name in the error text and ends the
                // round at once, after the records sent so far are removed from the database.
                if (result.getErrorMsg().contains("java.net.UnknownHostException")) {//dns 错误
                    log(TAG, "[UPLOAD] exchange normal logs dns error, stop upload", false);
                    if (!removeList.isEmpty()) {
                        getLRDatabase().logRecordDao().remove(removeList);
                    }
                    return Constants.DNS_ERROR;
                }
            }
            count++;
        }
        // The batch delete happens after the loop so a single DAO call removes every delivered
        // default record.
        if (!removeList.isEmpty()) {
            log(TAG, "[UPLOAD] remove success count -> " + getLRDatabase().logRecordDao().remove(removeList), false);
        }
        // Refills the default queue from the database once memory is drained, picking up rows
        // beyond the first 100 or ones written elsewhere.
        if (mLogQueue.isEmpty()) {
            readDb();
        }

        //成功结束 返回 0
        //失败 返回 2 等待下次尝试
        return failTimes > 0 ? Constants.TRY_AGAIN : Constants.RESULT_SUCCESS;
    }

    /**
     * Sends the stored device profile once per change. RESULT_FAIL from the two guards below
     * returns directly, without touching failCount.
     */
    private int uploadPublicLogs() {
        if (closeLogCollect) {
            log(TAG, "Log collection is disabled", false);
            return Constants.CANCEL;
        }
        init();
        // 能上传 & 属于 public_log
        if (!mLogConfig.isPublicLogEnable()) {
            log(TAG, "[UPLOAD] exchange public log is not enabled", false);
            return Constants.RESULT_FAIL;
        }

        // Set by internalCollectPublicLog when the profile changed and persisted, so a pending
        // upload survives a restart.
        if (!publicNeedUpload) {
            log(TAG, "[UPLOAD] exchange public log no need to report.", false);
            return Constants.RESULT_FAIL;
        }

        int result;
        String url = logHostUrl + Constants.URL_PATH_PUBLIC_LOGS;
        log(TAG, "[UPLOAD] exchange public logs url -> " + url, false);

        HashMap<String, Object> params = new HashMap<>();
        // The whole profile is sent as one JSON field; the profile can be null here if it was
        // never collected in this process or was reset.
        params.put("logInfo", GsonUtils.toJson(gson, deviceInfo));
        Result<TempResult> postResult = mHttpClient.post(url, params, new ResponseHandler<TempResult>() {
            @Override
            public Result<TempResult> parse(String response) {
                log(TAG, "[UPLOAD] exchange public logs response -> \n" + "    " + response, true);
                Result<TempResult> result = new Result<>();
                result.setResult(GsonUtils.fromJson(gson, response, TempResult.class));
                result.setSuccessful(true);
                return result;
            }
        });
        // Only a code of 0 clears the pending flag, both in memory and in preferences.
        if (postResult.isSuccessful()) {
            if (postResult.getResult().getCode() == 0) {
                // 成功 成功记录
                publicNeedUpload = false;
                getSP().put(Constants.SP_KEY_PUBLIC_NEED_UPLOAD, publicNeedUpload, true);
                result = Constants.RESULT_SUCCESS;
                log(TAG, "[UPLOAD] exchange public logs success", false);
            } else {
                // 没有成功 上传失败次数+1 并提示失败
                result = Constants.RESULT_FAIL;
                log(Log.ERROR, TAG, "[UPLOAD] exchange public logs error -> " + postResult.getResult().getMsg(), true);
            }
        } else {
            // 没有成功 上传失败次数+1 并提示失败
            result = Constants.RESULT_FAIL;
            log(Log.ERROR, TAG, "[UPLOAD] exchange public logs error -> \n" + postResult.getErrorMsg(), true);
        }

        // With ALLOW_FAIL_COUNT 3, failures at failCount 0, 1 and 2 return TRY_AGAIN and raise it
        // to 3. The fourth failure returns RESULT_FAIL, so uploadLogs stops the fast retries.
        if (result != Constants.RESULT_SUCCESS) {
            if (failCount < Constants.ALLOW_FAIL_COUNT) {
                // 允许失败次数 < 3 次
                this.failCount++;
                log(Log.ERROR, TAG, "[UPLOAD] upload public log fail count -> " + failCount, true);
                //失败 等待下次尝试
                return Constants.TRY_AGAIN;
            } else {
                log(Log.ERROR, TAG, "[UPLOAD] upload public log fail count >= 3, stop fail", true);
                //失败 但不用等待重试
                return Constants.RESULT_FAIL;
            }
        }
        return result;
    }

    /**
     * Only the main process uploads crash records. The work runs on the background executor after
     * a 2000 ms delay.
     */
    public void uploadCrashLogs() {
        if (!ProcessManager.getInstance().isMainProcess()) {
            return;
        }
        mExecutor.executeWithDelay(new ThreadUtils.Task<Object>() {

            @Override
            public Object doInBackground() throws Throwable {
                exchangeCrashLogs();
                return null;
            }

            @Override
            public void onSuccess(Object result) {

            }

            @Override
            public void onCancel() {
                log(TAG, "[Thread] collect crash log onCancel", false);
            }

            @Override
            public void onFail(Throwable t) {
                log(Log.ERROR, TAG, "[Thread] collect crash log onFail-> " + t.getLocalizedMessage(), true);
            }
        }, 2000);
    }

    /**
     * Runs on the executor thread. Each stored crash record gets up to 3 upload attempts, and each
     * attempt zips the crash file together with matching log files.
     */
    public void exchangeCrashLogs() {
        if (closeLogCollect) {
            log(TAG, "Log collection is disabled", false);
            return;
        }
        init();
        // 不能上传 & 属于 crash_log
        if (!mLogConfig.isCrashLogEnable()) {
            log(TAG, "[UPLOAD] exchange crash log is not enabled", false);
            // When crash logs are off, nothing is sent. The DAO's remove gets now minus 86 400 000
            // ms (24 hours) as its time bound.
            getLRDatabase().crashRecordDao().remove(TimeUtils.getNowMills() - 24 * 60 * 60 * 1000);
            return;
        }
        String url = logHostUrl + Constants.URL_PATH_CRASH_LOGS;
        // At most 50 crash records are handled per call; later ones wait for the next call.
        List<CrashRecord> list = getLRDatabase().crashRecordDao().query(50, false);
        for (final CrashRecord crashRecord : list) {
            // The loop is left early only on a code of 0. Both an HTTP failure and a non-zero code
            // lead to another attempt, up to three in total.
            for (int i = 0; i < 3; i++) {
                HashMap<String, Object> params = new HashMap<>();
                CrashInfo crashInfo = new CrashInfo();
                crashInfo.setDeviceId(crashRecord.getDeviceId());
                crashInfo.setAppPackage(crashRecord.getAppPackage());
                crashInfo.setCompanyId(crashRecord.getCompanyId());
                crashInfo.setVisitorId(crashRecord.getVisitorId());
                crashInfo.setStaffId(crashRecord.getStaffId());
                crashInfo.setContent(crashRecord.getContent());
                crashInfo.setHasEChat(crashRecord.isHasEChat());
                crashInfo.setTimestamp(String.valueOf(crashRecord.getCreateTime()));
                params.put("logInfo", GsonUtils.toJson(gson, crashInfo));
                File logFile = new File(crashRecord.getFile());
                File file = logFile;
                String logsPath = logFile.getParent();
                long updateTime = System.currentTimeMillis();

                // The zip sits next to the crash file and is named from the device id, phone
                // model, OS release and the current milliseconds, so each attempt writes a new
                // file.
                String fileZipPath = new StringBuilder()
                        .append(logsPath).append(File.separator)
                        .append("EChatCrash")
                        .append("-").append(crashRecord.getDeviceId())
                        .append("-").append(getPhoneModel())
                        .append("-").append("Android").append(Build.VERSION.RELEASE)
                        .append("-").append(updateTime)
                        .append(".zip").toString();

                // Collects files in the log directory whose names start with the record's prefix;
                // the crash file itself is added after them.
                List<File> filter = FileUtils.listFilesInDirWithFilter(LogUtils.getFileDirPath(), new FileFilter() {
                    @Override
                    public boolean accept(File pathname) {
                        log(TAG, "[Crash] log path -> " + pathname.getAbsolutePath(), true);
                        boolean startsWith = false;
                        if (pathname != null) {
                            startsWith = pathname.getName().startsWith(crashRecord.getLogNamePrefix());
                        }
                        if (startsWith) {
                            log(TAG, "[Crash] add log to zip-> " + pathname.getAbsolutePath(), true);
                        }
                        return startsWith;
                    }
                });

                ArrayList<File> zip = new ArrayList<>(filter);
                zip.add(logFile);
                try {
                    File tempFile = new File(fileZipPath);
                    // If zipping fails or throws, file still points at the raw crash file, so the
                    // crash file is sent without the extra logs.
                    if (ZipUtils.zipFiles(zip, tempFile)) {
                        file = tempFile;
                    }
                } catch (IOException e) {
                }
                params.put("file", file);
                Result<TempResult> postResult = mHttpClient.post(url, params, new ResponseHandler<TempResult>() {
                    @Override
                    public Result<TempResult> parse(String response) {
                        log(TAG, "[crash] upload crash logs response -> \n" + "    " + response, true);
                        Result<TempResult> result = new Result<>();
                        result.setResult(GsonUtils.fromJson(gson, response, TempResult.class));
                        result.setSuccessful(true);
                        return result;
                    }
                });
                // Only the temporary zip is deleted after the post; the original crash file is
                // left in place whatever the result.
                if (file != logFile) {
                    FileUtils.delete(file);
                }
                if (postResult.isSuccessful()) {
                    if (postResult.getResult().getCode() == 0) {
                        crashRecord.setUploaded(true);
                        crashRecord.setUpdateTime(TimeUtils.getNowMills());
                        getLRDatabase().crashRecordDao().update(crashRecord);
                        log(TAG, "[Crash] upload successful, save to db new status", true);
                        break;
                    }
                } else {
                    if (i >= 2) {
                        log(TAG, "[Crash] upload failed after 3 attempts", true);
                    }
                }
            }
        }
    }

    /**
     * Inserts a suffix before the first dot of the host: "a.b" gives configHostUrl "as.b" and
     * logHostUrl "asdklogs.b". With no dot, indexOf returns -1, substring throws, and the disable
     * config is installed instead. The same happens for a null argument.
     */
    public LogManagerV1 setHostUrl(String hostUrl) {
        try {
            this.configHostUrl = hostUrl.substring(0, hostUrl.indexOf(".")) + "s" + hostUrl.substring(hostUrl.indexOf("."));
            this.logHostUrl = hostUrl.substring(0, hostUrl.indexOf(".")) + "sdklogs" + hostUrl.substring(hostUrl.indexOf("."));
        } catch (Exception e) {
            mLogConfig = LogConfig.getDisableConfig();
        }
        return this;
    }

    public LogManagerV1 setInfoSource(InfoSource registerSource) {
        this.source = registerSource;
        return this;
    }

    /**
     * Only stores a crash record in the database; nothing is uploaded until exchangeCrashLogs
     * runs.
     */
    public void collectCrashLog(String path, String namePrefix, String crashContent, boolean ifHasEchat, long createTime) {
        if (closeLogCollect) {
            log(TAG, "Log collection is disabled", false);
            return;
        }
        CrashRecord crashRecord = new CrashRecord();
        String logId = DeviceInfoManager.getInstance().getLogId();
        String packageName = DeviceInfoManager.getInstance().getPackageName();
        crashRecord.setDeviceId(logId);
        crashRecord.setAppPackage(packageName);
        crashRecord.setCompanyId(DeviceInfoManager.getInstance().getPlatformId());
        // The staff id arrives as text. A value that is not a valid long leaves the field unset
        // instead of failing the record.
        if (source != null) {
            crashRecord.setVisitorId(source.visitorId());
            String staffIdStr = source.staffId();
            if (staffIdStr != null) {
                try {
                    Long staffId = Long.valueOf(staffIdStr);
                    crashRecord.setStaffId(staffId);
                } catch (NumberFormatException e) {
                }
            }
        }
        crashRecord.setFile(path);
        crashRecord.setLogNamePrefix(namePrefix);
        crashRecord.setContent(crashContent);
        crashRecord.setHasEChat(ifHasEchat);
        crashRecord.setUploaded(false);
        // updateTime and createTime both start at the caller's crash time. A successful upload
        // later sets updateTime to the upload time.
        crashRecord.setUpdateTime(createTime);
        crashRecord.setCreateTime(createTime);
        getLRDatabase().crashRecordDao().insert(crashRecord);
    }

    /**
     * 收集公共数据 {@link DeviceInfo}
     *
     * @param delayTime “second” Delay uploading public file second
     */
    public void collectPublicLog(Context context, long delayTime) {

        if (closeLogCollect) {
            log(TAG, "Log collection is disabled", false);
            return;
        }
        // delayTime is in seconds: 5 becomes a 5000 ms delay before the profile is rebuilt on the
        // executor.
        mExecutor.executeWithDelay(new ThreadUtils.Task<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                internalCollectPublicLog(context);
                return null;
            }

            @Override
            public void onSuccess(Object result) {

            }

            @Override
            public void onCancel() {
                log(TAG, "[Thread] collectPublicLog onCancel", false);
            }

            @Override
            public void onFail(Throwable t) {
                EChatCoreUtils.error(TAG, "[Thread] collectPublicLog onFail-> ", t, true);
            }
        }, delayTime * 1000);
    }

    /**
     * The v overloads all end in collectLog at VERBOSE level as a NATIVE default record unless an
     * action or type is given.
     */
    public void v(LogContent content) {
        v(content, false);
    }

    /**
     * With writeInFile, the full toString text is written to a file and only its first line is
     * stored. Without it, the compact toJSON form is stored in the record.
     */
    public void v(LogContent content, boolean writeInFile) {
        v(LogAction.NATIVE, writeInFile ? content.toString() : content.toJSON(), writeInFile);
    }

    public void v(String content) {
        v(LogAction.NATIVE, content, false);
    }

    public void v(String content, boolean writeInFile) {
        v(LogAction.NATIVE, content, writeInFile);
    }

    public void v(LogAction action, LogContent content) {
        v(action, content, false);
    }

    public void v(LogAction action, LogContent content, boolean writeInFile) {
        v(action, writeInFile ? content.toString() : content.toJSON(), writeInFile);
    }

    public void v(LogAction action, String content, boolean writeInFile) {
        collectLog(Log.VERBOSE, action, content, LogType.LOG_DEFAULT, IntervalType.NONE, null, null, writeInFile);
    }

    /**
     * Goes through log, so the record keeps the given type and interval but is never saved as a
     * file.
     */
    public void v(LogAction action, String content, LogType logType, IntervalType intervalType, Long interval) {
        log(Log.VERBOSE, action, content, logType, intervalType, interval);
    }

    public void error(LogContent content) {
        error(content, false);
    }

    public void error(LogContent content, boolean writeInFile) {
        error(writeInFile ? content.toString() : content.toJSON(), writeInFile);
    }

    public void error(String content) {
        error(LogAction.NATIVE, content);
    }

    public void error(String content, boolean writeInFile) {
        error(LogAction.NATIVE, content, writeInFile);
    }

    public void error(LogAction action, LogContent content) {
        error(action, content, false);
    }

    public void error(LogAction action, String content) {
        error(action, content, false);
    }

    public void error(LogAction action, LogContent content, boolean writeInFile) {
        error(action, writeInFile ? content.toString() : content.toJSON(), writeInFile);
    }

    /**
     * This overload always uses toJSON and passes a null file path, whatever writeInFile is.
     */
    public void error(LogAction action, LogContent content, LogType logType, IntervalType intervalType, Long interval, boolean writeInFile) {
        error(action, content.toJSON(), logType, intervalType, interval, null, writeInFile);
    }

    public void error(LogAction action, String content, boolean writeInFile) {
        error(action, content, LogType.LOG_DEFAULT, IntervalType.NONE, null, null, writeInFile);
    }

    /**
     * The String parameter is passed on as the record's file path, and saveAsFile decides whether
     * the content is written to a new file.
     */
    public void error(LogAction action, String content, LogType logType, IntervalType intervalType, Long interval, String writeInFile, boolean saveAsFile) {
        collectLog(Log.ERROR, action, content, logType, intervalType, interval, writeInFile, saveAsFile);
    }

    /**
     * The log overloads default to a LOG_DEFAULT record with no interval, no file and no file
     * writing.
     */
    public void log(int priority, LogAction action, String content) {
        log(priority, action, content, LogType.LOG_DEFAULT, IntervalType.NONE, null);
    }

    public void log(int priority, LogAction action, String content, LogType logType, IntervalType intervalType, Long interval) {
        log(priority, action, content, logType, intervalType, interval, false);
    }

    public void log(int priority, LogAction action, String content, LogType logType, IntervalType intervalType, Long interval, boolean writeInFile) {
        collectLog(priority, action, content, logType, intervalType, interval, null, writeInFile);
    }

    /**
     * Entry point for every normal record. The checks run on the caller's thread, and the write
     * happens later on the executor, so a caller never waits for the database.
     */
    public void collectLog(final int priority, final LogAction action, final String content, final LogType logType, final IntervalType intervalType, final Long interval, final String file, final boolean saveAsFile) {
        if (closeLogCollect) {
            log(TAG, "Log collection is disabled", false);
            return;
        }
        // Null action, type or interval type is rejected here, on the caller's thread, before
        // anything is queued. content, interval and file may be null.
        ObjectUtils.requireNonNulls(action, logType, intervalType);
        // Failures inside the task are reported through onFail and never reach the caller.
        mExecutor.execute(new ThreadUtils.Task<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                internalCollectLog(priority, action, content, logType, intervalType, interval, file, saveAsFile);
                return null;
            }

            @Override
            public void onSuccess(Object result) {

            }

            @Override
            public void onCancel() {
                log(TAG, "[Thread] collect normal Log onCancel", false);
            }

            @Override
            public void onFail(Throwable t) {
                EChatCoreUtils.error(TAG, "[Thread] collect normal Log onFail-> ", t, true);
            }
        });
    }


    /**
     * Runs on the executor thread. It drops records when default logs are off, merges LOG_CYCLE
     * repeats into one row, ignores LOG_ONLY_ONE repeats, and finally may queue an upload.
     */
    private void internalCollectLog(int priority, LogAction action, String rawContent, LogType logType,
                                    IntervalType intervalType, Long interval, String file, boolean saveAsFile) {
        String content = rawContent;
        // While the config is still the default, the queues are reloaded from the database before
        // a record is added, so a new record is not duplicated by a later reload.
        if (mLogConfig.isDefaultValue()) {
            readDb();
        }
        //detect if need log
        if (!mLogConfig.isDefaultLogEnable()) {
            // The check uses the current config, so records collected before the first fetch
            // follow the default or stored config.
            if (debug)
                log(TAG, "[collect log] service close log collect, skip", true);
            return;
        }

        LogRecord record = null;
        // For LOG_CYCLE, an existing record with the same action is updated in place instead of
        // adding a row.
        if (logType == LogType.LOG_CYCLE) {
            record = filterOneRecord(action, logType);
        } else if (logType == LogType.LOG_ONLY_ONE) {
            // For LOG_ONLY_ONE, any existing record with this action, uploaded or not, ends the
            // call without queuing an upload.
            record = filterOneRecord(action, logType);
            if (record != null) {
                log(TAG, "[collect log] logType = LOG_ONLY_ONE, action = " + action + " has been collected, skip", false);
                return;
            }
        }
        // Read for new records only; an existing cycle record keeps its device id and package.
        String logId = DeviceInfoManager.getInstance().getLogId();
        String packageName = DeviceInfoManager.getInstance().getPackageName();

        // The full text goes to a .log file under the cache directory, named like
        // "EChatLogs-<logId>-<manufacturer>-<model>-Android<release>-yyyy-MM-dd_HH-mm-ss-SSS.log".
        // The millisecond moves forward while a file with that name exists, so each record gets
        // its own file. The record keeps only the first line, and its file becomes this path.
        if (saveAsFile) {
            UtilsBridge.FileHead fileHead = new UtilsBridge.FileHead("Normal Log");
            long stamp = System.currentTimeMillis();
            String finalPath;
            do {
                finalPath = PathUtils.getCachePathExternalFirst() + File.separator +
                    "EChatLogs" + "-" + DeviceInfoManager.getInstance().getLogId()
                    + "-" + Build.MANUFACTURER
                    + "-" + Build.MODEL
                    + "-" + "Android" + Build.VERSION.RELEASE
                    + "-" + TimeUtils.getSafeDateFormat("yyyy-MM-dd_HH-mm-ss-SSS").format(new Date(stamp++))
                    + (".log");
            } while (new File(finalPath).exists());
            // The file starts with the "Normal Log" header and a blank line, followed by the whole
            // raw text.
            UtilsBridge.writeFileFromString(finalPath, fileHead + "\n\n" + rawContent, true);
            try {
                // Only the first line is kept as the stored content. The catch covers a null raw
                // text, which leaves content null.
                String[] split = rawContent.split("\n");
                content = split[0];
            } catch (Exception e) {

            }
            file = finalPath;
        }
        // New records get their id from the database insert, which is what removeDuplicate and
        // later updates rely on.
        if (record == null) {
            record = new LogRecord();
            record.setDeviceId(logId);
            record.setAppPackage(packageName);
            record.setCompanyId(DeviceInfoManager.getInstance().getPlatformId());
            if (source != null) {
                record.setVisitorId(source.visitorId());
                String staffIdStr = source.staffId();
                if (staffIdStr != null) {
                    try {
                        Long staffId = Long.valueOf(staffIdStr);
                        record.setStaffId(staffId);
                    } catch (NumberFormatException e) {
                    }
                }
            }
            record.setLogLevel(priority);
            record.setAction(action);
            record.setContent(content);
            record.setLogType(logType);
            record.setIntervalType(intervalType);
            record.setInterval(interval);
            if (file != null) {
                record.setFile(file);
            }
            record.setUpdateTime(TimeUtils.getNowMills());
            record.setCreateTime(TimeUtils.getNowMills());
            record.setId(getLRDatabase().logRecordDao().insert(record));

            if (debug)
                log(TAG, "[collect log] log write db -> " + record, false);

            // The queue is chosen by type: LOG_DEFAULT goes to the normal queue, and LOG_ONLY_ONE
            // or LOG_CYCLE go to the static queue.
            if (record.getLogType() == LogType.LOG_DEFAULT) {
                mLogQueue.add(record);
            } else {
                mStaticLogQueue.add(record);
            }
        } else {
            // An existing cycle record takes the latest level, content, file and interval
            // settings. If it was already uploaded, the interval decides whether this call is
            // dropped or resets the flag for another upload.
            if (record.getLogType() == LogType.LOG_CYCLE) {
                record.setCompanyId(DeviceInfoManager.getInstance().getPlatformId());
                if (source != null) {
                    record.setVisitorId(source.visitorId());
                    String staffIdStr = source.staffId();
                    if (staffIdStr != null) {
                        try {
                            Long staffId = Long.valueOf(staffIdStr);
                            record.setStaffId(staffId);
                        } catch (NumberFormatException e) {
                        }
                    }
                }
                record.setLogLevel(priority);
                record.setContent(content);
                if (file != null) {
                    record.setFile(file);
                }
                record.setIntervalType(intervalType);
                record.setInterval(interval);
                // Records not yet uploaded skip the interval check and are always updated. An
                // uploaded record with IntervalType NONE also falls through and is updated while
                // still marked uploaded.
                if (record.isUploaded()) {
                    if (record.getIntervalType() != IntervalType.NONE) {
                        // 根据间隔判断
                        if (record.getIntervalType() == IntervalType.DAY) {
                            //按日间隔
                            if (TimeUtils.isToday(record.getUpdateTime())) {
                                return;
                            }
                            //已经不在今天
                            record.setUploaded(false);
                        } else if (record.getIntervalType() == IntervalType.HOUR) {
                            //按时间间隔
                            if (TimeUtils.isThisHour(record.getUpdateTime())) {
                                log(TAG, "[collect log] DEBUG 当前hour已经上传过，不在存储和上传", true);
                                return;
                            }
                            //已经不在这个小时了
                            record.setUploaded(false);
                        } else if (record.getIntervalType() == IntervalType.CUSTOM) {
                            //按自定义毫秒间隔
                            if (TimeUtils.getNowMills() - record.getUpdateTime() - record.getInterval() < 0) {
                                // Example: updateTime 1 000 000 ms, interval 60 000 ms and now 1
                                // 030 000 ms give 1 030 000 − 1 000 000 − 60 000 = −30 000 < 0, so
                                // the call is skipped. At 1 060 000 ms the result is 0, and the
                                // flag resets.
                                log(TAG, "[collect log] DEBUG 处于当前间隔已经上传过，不在存储和上传", true);
                                return;
                            }
                            //已经不在这段间隔呢
                            record.setUploaded(false);
                        }
                    }
                }
                // Reached only when the record was not skipped; the new updateTime restarts the
                // interval and moves the record later in the upload order.
                record.setUpdateTime(TimeUtils.getNowMills());
                getLRDatabase().logRecordDao().update(record);
            }
        }
        // Runs when no upload has happened yet, or when the last one was at least UPDATE_LOG_TIMEOUT
        // (10 000 ms) ago. It queues a config fetch carrying HANDLER_UPLOAD_LOGS as its follow-up,
        // and only if no upload message is already pending.
        if (lastUploadTime <= 0 || lastUploadTime + Constants.UPDATE_LOG_TIMEOUT <= System.currentTimeMillis()) {
            if (!mHandler.hasMessages(Constants.HANDLER_UPLOAD_LOGS)) {
                Message.obtain(mHandler, Constants.HANDLER_UPDATE_PERMISSION, Constants.HANDLER_UPLOAD_LOGS).sendToTarget();
            }
        }
    }

    /**
     * Looks in the static queue first, then asks the database, so a record missing from memory is
     * still found.
     */
    private LogRecord filterOneRecord(LogAction action, LogType logType) {
        for (LogRecord record : mStaticLogQueue) {
            if (record.getAction() == action && record.getLogType() == logType) {
                return record;
            }
        }
        return getLRDatabase().logRecordDao().query(action, logType);
    }

    /**
     * Rebuilds or refreshes the device profile and decides whether it must be uploaded again.
     * getPackageInfo can throw NameNotFoundException, which reaches the executor's onFail.
     */
    private void internalCollectPublicLog(Context context) throws PackageManager.NameNotFoundException {
        init();
        SPUtils sp = getSP();
        // Reloads from preferences in case resetPublicDevice or an earlier failure left the field
        // null.
        if (deviceInfo == null) {
            deviceInfo = GsonUtils.fromJson(gson, sp.getString(Constants.SP_KEY_DEVICE_INFO, ""), DeviceInfo.class);
        }
        boolean needUpload = false;
        String logId = DeviceInfoManager.getInstance().getLogId();
        // With no stored profile, a full one is built and always marked for upload.
        if (deviceInfo == null) {
            needUpload = true;
            deviceInfo = new DeviceInfo();
            deviceInfo.setDeviceId(logId);
            // 日志 appPackage 字段 依赖 DeviceInfoManager.getInstance().getPackageName()
            deviceInfo.setAppPackage(DeviceInfoManager.getInstance().getPackageName());
            deviceInfo.setCompanyId(DeviceInfoManager.getInstance().getPlatformId());
            if (!StringUtils.isSpace(deviceInfo.getAppPackage())) {
                // The app version reads "versionName(versionCode)", for example "2.1(21)". It is
                // only set when a package name is present.
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(deviceInfo.getAppPackage(), 0);
                String appVersion = packageInfo.versionName + "(" + packageInfo.versionCode + ")";
                deviceInfo.setAppVersion(appVersion);
            }
            deviceInfo.setSdkVersion("1.3.6.5");

            if (source != null) {
                deviceInfo.setVisitorId(source.visitorId());
                deviceInfo.setSdkH5Version(source.h5Version());
                String staffIdStr = source.staffId();
                if (staffIdStr != null) {
                    try {
                        Long staffId = Long.valueOf(staffIdStr);
                        deviceInfo.setStaffId(staffId);
                    } catch (NumberFormatException ignore) {
                    }
                }
            }
            deviceInfo.setManufacturer(Build.MANUFACTURER);
            deviceInfo.setModel(DeviceUtils.getPublicHostName() + "(" + Build.MODEL + ")");
            deviceInfo.setSystem("Android");
            deviceInfo.setSystemVersion(Build.VERSION.RELEASE);
            deviceInfo.setApiLevel(String.valueOf(Build.VERSION.SDK_INT));
            deviceInfo.setResolution(ScreenUtils.getScreenResolution());
            deviceInfo.setDensity(ScreenUtils.getScreenDensity());
            deviceInfo.setTimestamp(String.valueOf(System.currentTimeMillis()));
        } else {
            if (StringUtils.isEmpty(deviceInfo.getAppPackage())) {
                needUpload = true;
                deviceInfo.setAppPackage(DeviceInfoManager.getInstance().getPackageName());
            }

            // Each field compared below that differs from the current value is updated and marks
            // the profile for upload. Fields not compared here, such as resolution or model, are
            // never refreshed once stored.
            if (!StringUtils.equalsIgnoreCase(logId, deviceInfo.getDeviceId())) {// logId 发生了变化
                needUpload = true;
                deviceInfo.setDeviceId(logId);
            }
            if (source != null) {
                // 访客id 发生了变化
                if (!StringUtils.equals(source.visitorId(), deviceInfo.getVisitorId())) {
                    needUpload = true;
                    deviceInfo.setVisitorId(source.visitorId());
                }
                // H5版本 发生了变化
                if (!StringUtils.equals(source.h5Version(), deviceInfo.getSdkH5Version())) {
                    needUpload = true;
                    deviceInfo.setSdkH5Version(source.h5Version());
                }
            }
            // Android SDK 版本发生了变化
            if (!StringUtils.equals("1.3.6.5", deviceInfo.getSdkVersion())) {
                needUpload = true;
                deviceInfo.setSdkVersion("1.3.6.5");
            }
            // 操作系统的版本发生了变化
            if (!StringUtils.equals(Build.VERSION.RELEASE, deviceInfo.getSystemVersion())) {
                needUpload = true;
                deviceInfo.setSystemVersion(Build.VERSION.RELEASE);
                deviceInfo.setApiLevel(String.valueOf(Build.VERSION.SDK_INT));
            }
        }

        // A change resets failCount so retries start over, and it persists both the profile and
        // the pending flag before any upload is tried.
        if (needUpload) {
            deviceInfo.setTimestamp(String.valueOf(System.currentTimeMillis()));
            //内容有更新 需要重置失败次数
            this.failCount = 0;

            sp.put(Constants.SP_KEY_DEVICE_INFO, GsonUtils.toJson(gson, deviceInfo), true);
            publicNeedUpload = needUpload;
            sp.put(Constants.SP_KEY_PUBLIC_NEED_UPLOAD, true, true);
        }

        // A pending profile upload queues a config fetch followed by an upload round. Otherwise
        // only a config fetch is queued. Either is skipped while a config message is already
        // pending.
        if (publicNeedUpload) { //存储中数据和最新数据不一致，需要上报，上报后重置标志
            log(TAG, "[collect] public public log data, and need update data -> " + GsonUtils.toJson(gson, deviceInfo), false);
            if (!mHandler.hasMessages(Constants.HANDLER_UPDATE_PERMISSION)) {
                Message.obtain(mHandler, Constants.HANDLER_UPDATE_PERMISSION, Constants.HANDLER_UPLOAD_LOGS).sendToTarget();
            }
        } else {
            if (!mHandler.hasMessages(Constants.HANDLER_UPDATE_PERMISSION)) {
                Message.obtain(mHandler, Constants.HANDLER_UPDATE_PERMISSION).sendToTarget();
            }
        }
    }

    /**
     * All state in preferences lives in one named file shared by the profile, the pending flag and
     * the stored config.
     */
    private static SPUtils getSP() {
        return SPUtils.getInstance(Constants.SP_NAME);
    }

    /**
     * Clears the profile and its pending flag in memory and preferences, so the next
     * collectPublicLog builds a fresh profile and marks it for upload.
     */
    public void resetPublicDevice() {
        SPUtils sp = getSP();
        this.deviceInfo = null;
        sp.remove(Constants.SP_KEY_DEVICE_INFO, true);
        sp.remove(Constants.SP_KEY_PUBLIC_NEED_UPLOAD, true);
    }

    /**
     * Deletes every normal record from the database and both queues; files attached to default
     * records are not deleted here.
     */
    public void resetNormalLogs() {
        getLRDatabase().logRecordDao().removeAll();
        mLogQueue.clear();
        mStaticLogQueue.clear();
    }

    /**
     * Falls back to manufacturer and model when no host name is found, and appends the model when
     * the name lacks it: name "Foo" and model "X1" give "Foo(X1)".
     */
    private static String getPhoneModel() {
        String name = DeviceUtils.getPublicHostName();
        if (TextUtils.isEmpty(name)) {
            name = Build.MANUFACTURER + " " + Build.MODEL;
        }
        if (!TextUtils.isEmpty(name) && !name.contains(Build.MODEL)) {
            name = name + "(" + Build.MODEL + ")";
        }
        return name;
    }

    /**
     * Both helpers pass the crash flag through unchanged and print nothing unless debug is set.
     */
    private void log(String tag, String log, boolean crash) {
        if (debug) {
            EChatCoreUtils.log(tag, log, crash);
        }
    }

    private void log(int level, String tag, String log, boolean crash) {
        if (debug) {
            EChatCoreUtils.log(level, tag, log, crash);
        }
    }

    /**
     * 内部常量
     */
    private static class Constants {

        /**
         * A retry delay of 60 000 ms, used after failures and while records remain.
         */
        public final static long UPDATE_LOG_INTERVAL = 1000 * 60;//1分钟内检查一次是否上报日志
        /**
         * 两次并发上传的时间间隔
         */
        public final static long UPDATE_LOG_TIMEOUT = 1000 * 10;
        /**
         * 600 000 ms (10 minutes): the extra upload scheduled after a successful normal round.
         */
        public final static long GET_CONFIG_INTERVAL = 1000 * 60 * 10;

        //handler
        private final static int HANDLER_UPDATE_PERMISSION = 1;
        /**
         * Message types handled by handleMessage; the upload type also travels as obj on a config
         * message to mark it as the follow-up.
         */
        private final static int HANDLER_UPLOAD_LOGS = 2;


        //url
        private final static String URL_PATH_CONFIG = "/config/sdk_config/sdk_logs.json";
        /**
         * Formatted with the platform id through %d, so the id must be a whole number.
         */
        private final static String URL_PATH_CONFIG_BY_COMPANY = "/config/sdk_config/sdk_logs_%d.json";
        private final static String URL_PATH_NORMAL_LOGS = "/logupload/sys/oss/logs/alo";
        private final static String URL_PATH_CRASH_LOGS = "/logupload/sys/oss/logs/lc";
        private final static String URL_PATH_PUBLIC_LOGS = "/logupload/sys/oss/logs/lcd";

        //http result
        private final static int RESULT_SUCCESS = 0;
        /**
         * Return codes shared by the upload methods. Only uploadLogs interprets them, mainly by
         * comparing against RESULT_SUCCESS, TRY_AGAIN and DNS_ERROR.
         */
        private final static int RESULT_FAIL = 1;
        private final static int TRY_AGAIN = 2;
        private final static int CANCEL = 3;
        private final static int DNS_ERROR = 4;
        private final static int EMPTY_REQUEST = 5;

        //sp
        private final static String SP_NAME = "echat_public_log";
        private final static String SP_KEY_INIT_SDK = "echat_init_sdk";
        /**
         * Keys inside the preferences file used by initSP, getPermissionConfig and the public
         * profile methods.
         */
        private final static String SP_KEY_DEVICE_INFO = "echat_device_info";
        private final static String SP_KEY_LOG_CONFIG = "echat_log_config";
        private final static String SP_KEY_PUBLIC_NEED_UPLOAD = "echat_public_need_upload";

        /**
         * Number of failed public uploads that still return TRY_AGAIN before uploadPublicLogs
         * gives up on fast retries.
         */
        private static final int ALLOW_FAIL_COUNT = 3;

    }

    /**
     * Supplies user fields read when records and profiles are built. staffId is parsed as a long,
     * and a non-numeric value is ignored.
     */
    public interface InfoSource {
        String visitorId();

        String staffId();

        String h5Version();
    }

}
