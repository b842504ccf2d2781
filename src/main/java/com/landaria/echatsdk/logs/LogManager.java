/*
 * Single entry point for the log module: one lazily created instance builds the store, config
 * manager, uploader, scheduler and collector in init and routes public calls to them. Normal,
 * crash and public-log collection, plus clearLocalLogs, are queued on one worker thread, so
 * LogCollector sees calls one at a time in submission order; a second, scheduled thread only waits
 * out delays before queuing. The many v and error overloads all reach collectLog with a level,
 * action, type and content string. Methods that use the components first call checkInitialized,
 * which falls back to init with the global application.
 */
package com.landaria.echatsdk.logs;

import android.content.Context;
import android.util.Log;

import com.landaria.echatsdk.core.utils.GsonNumberFix;
import com.blankj.utilcode.util.GsonUtils;
import com.landaria.echatsdk.core.utils.MapDeserializerDoubleFix;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.Utils;
import com.landaria.echatsdk.logs.db.IntervalType;
import com.landaria.echatsdk.logs.db.LogAction;
import com.landaria.echatsdk.logs.db.LogType;
import com.landaria.echatsdk.logs.net.HttpCase;
import com.landaria.echatsdk.logs.pub.LogContent;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 日志管理器 (门面类)
 */
public class LogManager {

    public static boolean debug = false;
    /**
     * Checked only by collectLog and collectPublicLog; crash collection, uploads, reset and
     * clearing still run while it is set.
     */
    public static boolean closeLogCollect = false;


    private LogStore mLogStore;
    private LogConfigManager mConfigManager;
    private LogUploader mUploader;
    private LogScheduler mScheduler;
    private LogCollector mCollector;

    /**
     * Read without the lock in checkInitialized and set last in init, so if a constructor throws
     * it stays false and the next call retries.
     */
    private volatile boolean isInitialized = false;

    // 用于将阻塞的收集规则转发到单一线程池，确保调用方不会被阻塞
    private final ExecutorService mExecutor;
    // 仅用于延迟调度，到期后再把收集任务转交给 mExecutor
    private final ScheduledExecutorService mDelayExecutor;
    /**
     * Shared by the store, config manager and uploader; the two adapters handle Double values and
     * String-to-Object maps, and with HTML escaping off, characters such as < and = are written as
     * is.
     */
    private final Gson mGson = new GsonBuilder()
            .registerTypeAdapter(Double.class, new GsonNumberFix())
            .registerTypeAdapter(GsonUtils.getMapType(String.class, Object.class),
                    new MapDeserializerDoubleFix())
            .disableHtmlEscaping()
            .create();

    private LogManager() {
        // One worker runs tasks in submission order, which is the serialization LogCollector
        // depends on.
        this.mExecutor = Executors.newSingleThreadExecutor();
        this.mDelayExecutor = Executors.newSingleThreadScheduledExecutor();
    }

    /**
     * Holder class: the JVM creates INSTANCE once, on the first getInstance call, without explicit
     * locking.
     */
    private static final class LogHolder {
        private static final LogManager INSTANCE = new LogManager();
    }

    public static LogManager getInstance() {
        return LogHolder.INSTANCE;
    }


    /**
     * 根据宿主应用获取事件信息
     */
    public interface InfoSource {
        String visitorId();

        String h5Version();

        String staffId();
    }


    /**
     * Synchronized together with the flag check, so concurrent first calls build the components
     * only once.
     */
    public synchronized void init(Context context) {
        if (isInitialized) {
            return;
        }

        // Components keep the application context rather than the caller's.
        Context appContext = context.getApplicationContext();
        this.mLogStore = new LogStore(appContext, mGson);
        this.mConfigManager = new LogConfigManager(mLogStore, mGson);
        this.mUploader = new LogUploader(mLogStore, mConfigManager, mGson);
        this.mScheduler = new LogScheduler(mUploader, mConfigManager);
        // Built in dependency order: each constructor takes components created on the lines above
        // it.
        this.mCollector = new LogCollector(appContext, mLogStore, mScheduler, mConfigManager);


        // Started only after every component exists.
        this.mScheduler.start(); // 启动定时任务

        this.isInitialized = true;
        Log.d("EChat_OLog", "LogManager initialized.");
    }

    private void checkInitialized() {
        if (!isInitialized) {
            // Utils.getApp supplies the context; the warning is logged after the components exist.
            init(Utils.getApp());
            Log.w("EChat_OLog", "LogManager was not initialized. Auto-initializing now. Please call init() in your Application class.");
        }
    }

    /**
     * 日志debug.控制控制台输出
     */
    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    /**
     * https 请求debug
     */
    public static void setHttpDebug(boolean isHttpDebug) {
        HttpCase.setDebug(isHttpDebug);
    }

    /**
     * 控制是否收集日志。
     *
     * @param enable true 表示开启, false 表示屏蔽（禁止）。
     */
    public static void setLogCollectionEnabled(boolean enable) {
        // Affects calls made afterwards; tasks already queued still run.
        closeLogCollect = !enable;
    }

    public LogManager setHostUrl(String hostUrl) {
        checkInitialized();
        // The config manager and the uploader receive the same host, and the config fetch is
        // scheduled only after both are set.
        mConfigManager.setHostUrl(hostUrl);
        mUploader.setHostUrl(hostUrl);
        // 配置好host后，调度一次配置获取
        mScheduler.scheduleConfigFetch();
        return this;
    }

    public LogManager setInfoSource(InfoSource infoSource) {
        checkInitialized();
        mCollector.setInfoSource(infoSource);
        return this;
    }

    public void collectPublicLog(long delaySeconds) {
        if (closeLogCollect) {
            return;
        }
        checkInitialized();
        // The delay is waited out on a separate scheduler, then collection is queued on the single
        // collection thread, so other queued logs do not wait out the delay.
        mDelayExecutor.schedule(() -> mExecutor.execute(() -> {
            try {
                mCollector.collectPublicLog();
            } catch (Exception e) {
                Log.e("EChat_OLog", "Failed to collect public log", e);
            }
        }), delaySeconds, TimeUnit.SECONDS);
    }

    public void collectCrashLog(String logTypePrefix, String crashTitle, String crashContent,
                                boolean hasTextLog, long nowMillsTime) {
        checkInitialized();
        // Not gated by closeLogCollect; the caller's timestamp is passed through, so the record
        // keeps the crash time.
        mExecutor.execute(() -> {
            try {
                mCollector.collectCrashLog(logTypePrefix, crashTitle, crashContent, hasTextLog, nowMillsTime);
            } catch (Exception e) {
                Log.e("EChat_OLog", "Failed to collect crash log", e);
            }
        });
    }

    /**
     * 触发上传崩溃日志
     */
    public void uploadCrashLogs() {
        checkInitialized();
        // Goes straight to the scheduler rather than through mExecutor, so it is not ordered after
        // crash records still queued there.
        mScheduler.scheduleCrashUpload();
    }

    /**
     * 记录默认详细日志, 不限制次数.
     *
     * @param logContent 日志内容.
     */
    public void v(String logContent) {
        v(LogAction.NATIVE, logContent, false);
    }

    /**
     * 记录默认详细日志, 日志内容以 JSON 形式记录
     *
     * @param logAction  日志动作
     * @param logContent 日志内容
     */
    public void v(LogAction logAction, LogContent logContent) {
        v(logAction, logContent, false);
    }

    /**
     * 记录默认详细日志, 根据日志内容自定触发上传
     *
     * @param logAction       日志动作
     * @param logContent      日志内容
     * @param asCachedTextLog 存文件传文件id,反之传String
     */
    public void v(LogAction logAction, LogContent logContent, boolean asCachedTextLog) {
        // When asCachedTextLog is true, the toString text is sent to be saved as a file; when
        // false, toJSON is sent inline.
        v(logAction, asCachedTextLog ? logContent.toString() : logContent.toJSON(), asCachedTextLog);
    }

    /**
     * 记录默认详细日志, 根据日志内容自定触发上传. 由于没有规定日志动作，默认为LogAction.NATIVE
     *
     * @param logContent      日志内容
     * @param asCachedTextLog 存文件传文件id,反之传String
     */
    public void v(LogContent logContent, boolean asCachedTextLog) {
        v(LogAction.NATIVE, asCachedTextLog ? logContent.toString() : logContent.toJSON(), asCachedTextLog);
    }

    /**
     * 记录默认详细日志, 根据日志内容自定触发上传
     *
     * @param logAction       日志动作
     * @param logContent      日志内容
     * @param asCachedTextLog 存文件传文件id,反之传String
     */
    public void v(LogAction logAction, String logContent, boolean asCachedTextLog) {
        // LOG_DEFAULT with no interval makes the collector add a new record on every call.
        collectLog(Log.VERBOSE, logAction, logContent, LogType.LOG_DEFAULT, IntervalType.NONE, null, null, asCachedTextLog);
    }

    /**
     * 记录默认详细日志，可以定义触发条件
     *
     * @param logAction        日志动作
     * @param content          日志内容
     * @param logType          日志类型
     * @param intervalType     时间频率
     * @param customIntervalMs 自定义时间频率
     */
    public void v(LogAction logAction, String content, LogType logType, IntervalType intervalType, Long customIntervalMs) {
        collectLog(Log.VERBOSE, logAction, content, logType, intervalType, customIntervalMs, null, false);
    }

    /**
     * 记录默认错误日志
     */
    public void error(String logContent) {
        error(LogAction.NATIVE, logContent, false);
    }

    /**
     * 记录默认错误日志
     */
    public void error(LogContent logContent) {
        error(logContent, false);
    }

    /**
     * 记录默认错误日志
     */
    public void error(LogContent logContent, boolean asCachedTextLog) {
        error(LogAction.NATIVE, asCachedTextLog ? logContent.toString() : logContent.toJSON(), asCachedTextLog);
    }

    /**
     * 记录默认错误日志
     */
    public void error(LogAction logAction, LogContent logContent) {
        error(logAction, logContent, false);
    }

    /**
     * 记录默认错误日志
     */
    public void error(LogAction logAction, String logContent) {
        error(logAction, logContent, false);
    }

    /**
     * 记录默认错误日志
     */
    public void error(LogAction logAction, LogContent logContent, boolean asCachedTextLog) {
        error(logAction, asCachedTextLog ? logContent.toString() : logContent.toJSON(), asCachedTextLog);
    }

    /**
     * 记录默认错误日志
     */
    public void error(LogAction logAction, String logContent, boolean writeLogToFile) {
        collectLog(Log.ERROR, logAction, logContent, LogType.LOG_DEFAULT, IntervalType.NONE, null, null, writeLogToFile);
    }

    /**
     * 记录默认错误日志, 可以定义触发条件
     *
     * @param logAction        日志动作
     * @param logContent       日志内容
     * @param logType          日志类型
     * @param intervalType     时间频率
     * @param customIntervalMs 自定义时间频率
     */
    public void error(LogAction logAction, String logContent, LogType logType, IntervalType intervalType, Long customIntervalMs, String filePath, boolean writeLogToFile) {
        collectLog(Log.ERROR, logAction, logContent, logType, intervalType, customIntervalMs, filePath, writeLogToFile);
    }

    /**
     * 记录默认错误日志, 可以定义触发条件
     *
     * @param logAction        日志动作
     * @param logContent       日志内容
     * @param logType          日志类型
     * @param intervalType     时间频率
     * @param customIntervalMs 自定义时间频率
     */
    public void error(LogAction logAction, LogContent logContent, LogType logType, IntervalType intervalType, Long customIntervalMs, boolean writeLogToFile) {
        // Always uses toJSON, even when writeLogToFile is true, unlike the three-argument
        // LogContent overload.
        error(logAction, logContent.toJSON(), logType, intervalType, customIntervalMs, null, writeLogToFile);
    }


    /**
     * 收集普通日志的核心方法。
     * 该方法会将日志收集任务序列化到线程池中执行，避免阻塞调用线程。
     *
     * @param level            日志级别 (例如 Log.VERBOSE, Log.ERROR)
     * @param logAction        日志动作类型
     * @param content          日志内容
     * @param logType          日志类型 (单次、周期等)
     * @param intervalType     时间间隔类型 (每天、每小时、自定义)
     * @param customIntervalMs 当 intervalType 为 CUSTOM 时的具体毫秒数
     * @param st               关联的文件路径 (可选)
     * @param writeLogToFile   是否将日志内容写入文件 (如果为 true，会忽略 st 参数)
     */
    public void collectLog(int level, LogAction logAction, String content, LogType logType, IntervalType intervalType, Long customIntervalMs, String st, boolean writeLogToFile) {
        // Checked on the caller's thread at call time.
        if (closeLogCollect) {
            return;
        }
        checkInitialized();
        // A null action, type or interval is rejected here on the caller's thread, before anything
        // is queued.
        ObjectUtils.requireNonNulls(logAction, logType, intervalType);
        mExecutor.execute(() -> {
            // Exceptions are caught and logged inside the task, so they do not propagate out of it
            // onto the worker.
            try {
                mCollector.collectNormalLog(level, logAction, content, logType, intervalType, customIntervalMs, st, writeLogToFile);
            } catch (Exception e) {
                Log.e("EChat_OLog", "Failed to collect normal log", e);
            }
        });
    }

    /**
     * Runs on the calling thread rather than mExecutor, clearing stored preferences, then normal
     * logs, then crash logs; a failure skips the remaining steps and is only logged.
     */
    public void reset() {
        checkInitialized();
        try {
            mLogStore.resetLogSP();
            mLogStore.clearAllNormalLogs();
            mLogStore.clearAllCrashLog();
            Log.d("EChat_OLog", "reset");
        } catch (Exception e) {
            Log.e("EChat_OLog", "Failed to reset", e);
        }
    }

    /**
     * 清理所有本地已收集的普通日志。
     * 此操作在后台线程异步执行。
     */
    public void clearLocalLogs() {
        checkInitialized();
        mExecutor.execute(() -> {
            try {
                mLogStore.clearAllNormalLogs();
                Log.d("EChat_OLog", "Local logs cleared.");
            } catch (Exception e) {
                Log.e("EChat_OLog", "Failed to clear local logs", e);
            }
        });
    }
}
