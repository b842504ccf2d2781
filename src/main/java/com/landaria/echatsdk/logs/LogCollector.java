/*
 * Turns log, crash and device-info requests into records held by LogStore, and asks LogScheduler
 * for an upload after normal logs and after public-info changes. Normal logs first pass the remote
 * default-log switch from LogConfigManager. Cycle and only-one types then look up their existing
 * record, which is rewritten only when its period has rolled over, it is not yet uploaded, or the
 * log ID changed; other types always add a new record. Every record is stamped with device,
 * package and platform IDs from DeviceInfoManager, plus visitor and staff IDs from the optional
 * InfoSource.
 */
package com.landaria.echatsdk.logs;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import com.landaria.echatsdk.core.utils.DeviceInfoManager;
import com.landaria.echatsdk.core.utils.DeviceUtils;
import com.blankj.utilcode.util.PathUtils;
import com.landaria.echatsdk.core.utils.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.landaria.echatsdk.core.utils.TimeUtils;
import com.landaria.echatsdk.core.utils.UtilsBridge;
import com.landaria.echatsdk.logs.db.CrashRecord;
import com.landaria.echatsdk.logs.db.IntervalType;
import com.landaria.echatsdk.logs.db.LogAction;
import com.landaria.echatsdk.logs.db.LogRecord;
import com.landaria.echatsdk.logs.db.LogType;

import java.io.File;

/**
 * 日志收集器，负责将信息收集并存入数据库或文件。
 * 注意：此类不管理任何并发锁。所有调用都应由外部（LogManager）的线程池进行串行化处理。
 */
class LogCollector {

    private final Context mContext;
    private final LogStore mLogStore;
    private final LogScheduler mScheduler;
    private final LogConfigManager mConfigManager;
    /**
     * Optional host source; while it is null, visitor ID, staff ID and H5 version are neither set
     * nor compared.
     */
    private LogManager.InfoSource mInfoSource;

    public LogCollector(Context context, LogStore logStore, LogScheduler scheduler, LogConfigManager configManager) {
        this.mContext = context;
        this.mLogStore = logStore;
        this.mScheduler = scheduler;
        this.mConfigManager = configManager;
    }

    public void setInfoSource(LogManager.InfoSource infoSource) {
        this.mInfoSource = infoSource;
    }

    /**
     * 收集常规日志 (推荐用于后台执行)。
     * 此方法支持单次、每日、每小时、自定义间隔等日志记录策略。
     * @param level 日志级别 (例如 Log.VERBOSE, Log.ERROR)
     * @param logAction 日志动作类型
     * @param content 日志内容
     * @param logType 日志类型 (单次、周期等)
     * @param intervalType 时间间隔类型 (每天、每小时、自定义)
     * @param customIntervalMillis 当 intervalType 为 CUSTOM 时的具体毫秒数
     * @param filePath 关联的文件路径 (可选)
     * @param saveToFile 是否将 content 保存为文件
     */
    public void collectNormalLog(int level, LogAction logAction, String content,
                                 LogType logType,
                                 IntervalType intervalType, Long customIntervalMillis,
                                 String filePath, boolean saveToFile) {
        // Checked on every call, so a config fetched later takes effect for the next log.
        if (!mConfigManager.getConfig().isDefaultLogEnable()) {
            Log.w("EChat_OLog", "[COLLECT] Default log collection is disabled, skipping.");
            return;
        }

        LogRecord existingRecord = null;

        // Only these two types reuse a record keyed by action and type; LOG_DEFAULT and any other
        // type keep existingRecord null and always add a new row.
        if (logType == LogType.LOG_CYCLE || logType == LogType.LOG_ONLY_ONE) {
            existingRecord = mLogStore.findRecord(logAction, logType);

            // 单次日志已有记录且已设置设备 ID 时
            if (logType == LogType.LOG_ONLY_ONE && existingRecord != null && !StringUtils.isEmpty(existingRecord.getDeviceId())) {
                // 不再更新.
                return;
            }
        }

        String finalFilePath = filePath;
        // With saveToFile the full text goes to a new file whose path replaces filePath, and the
        // record keeps only the first line; for "boot failed\nstack..." the row holds "boot
        // failed".
        if (saveToFile) {
            finalFilePath = writeContentToFile(content); // 写入文件并获取路径
            try {
                // Content without a newline splits into one element, so single-line content is
                // kept whole.
                content = content.split("\n")[0];
            } catch (Exception ignore) {
            }
        }

        // A record is present only for cycle logs, or for an only-one log whose stored device ID
        // is empty; the update stamps the current log ID, so once that ID is non-empty the next
        // only-one call for that action stops at the check above.
        if (existingRecord != null) {
            // 更新现有周期日志
            updateCycleLog(existingRecord, level, content, intervalType, customIntervalMillis, finalFilePath);
        } else {
            // 创建新日志 (单次日志或首次记录的周期/日志级别日志)
            createNewLog(level, logAction, content, logType, intervalType, customIntervalMillis, finalFilePath);
        }

        // Called after both branches, including when updateCycleLog returned without writing.
        mScheduler.scheduleUploadIfNecessary();
    }

    /**
     * 创建新的日志
     */
    private void createNewLog(int level, LogAction logAction, String content, 
                              LogType logType,
                              IntervalType intervalType,
                              Long customIntervalMillis, String filePath) {
        LogRecord newLog = new LogRecord();
        populateBaseInfo(newLog);
        newLog.setLogLevel(level); // 设置日志级别
        newLog.setAction(logAction);
        newLog.setContent(content);
        newLog.setLogType(logType);
        newLog.setIntervalType(intervalType);
        newLog.setInterval(customIntervalMillis);
        newLog.setFile(filePath);
        newLog.setCreateTime(TimeUtils.getNowMills());
        newLog.setUpdateTime(TimeUtils.getNowMills());
        mLogStore.saveLogRecord(newLog);
    }

    /**
     * 更新已有的周期性日志
     */
    private void updateCycleLog(LogRecord existingLog, int level, String content,
                                IntervalType intervalType,
                                Long customIntervalMillis, String filePath) {
        // 只有在日志已上传 AND 周期未重置 AND 设备 ID 未变时，才跳过更新。
        if (existingLog.isUploaded() && !isCycleTimeReached(existingLog)
                && StringUtils.equals(existingLog.getDeviceId(), DeviceInfoManager.getInstance().getLogId())) {
            // 当前日志已无需更新. 可以等待下次周期工作.
            return;
        }
        
        // 更新日志内容
        populateBaseInfo(existingLog);
        existingLog.setLogLevel(level); // 更新日志级别
        existingLog.setContent(content);
        existingLog.setFile(filePath);
        existingLog.setIntervalType(intervalType);
        existingLog.setInterval(customIntervalMillis);
        // Cleared even when only the log ID changed, so the row counts as pending again and later
        // calls within the same period keep overwriting it until it is uploaded.
        existingLog.setUploaded(false); // 标记为未上传
        existingLog.setUpdateTime(TimeUtils.getNowMills());
        mLogStore.updateLogRecord(existingLog);
    }

    /**
     * 判断周期是否已到达
     */
    private boolean isCycleTimeReached(LogRecord log) {
        // Periods are measured from the last write, which updateCycleLog refreshes, not from
        // creation.
        long updateTime = log.getUpdateTime();
        switch (log.getIntervalType()) {
            // DAY and HOUR follow calendar boundaries: an update at 23:59 counts as a new day at
            // 00:00, one minute later.
            case DAY:
                // 如果更新时间不是今天，说明新周期已到
                return !TimeUtils.isToday(updateTime);
            case HOUR:
                // 如果更新时间不是这个小时，说明新周期已到
                return !TimeUtils.isThisHour(updateTime);
            case CUSTOM:
                // With a 3,600,000 ms interval and an update at 09:15, the cycle is reached from
                // 10:15 on, because the test is greater-or-equal.
                long customInterval = log.getInterval();
                // 如果当前时间距离上次更新的时间已超过自定义间隔，说明新周期已到
                return System.currentTimeMillis() - updateTime >= customInterval;
            case NONE:
            default:
                // 无周期，一次性日志不应进入此逻辑
                return false;
        }
    }

    /**
     * 收集崩溃日志
     */
    public void collectCrashLog(String logTypePrefix, String crashTitle, String crashContent,
                                boolean hasTextLog, long nowMillsTime) {
        // Crash records skip the config switch and schedule no upload here;
        // LogManager.uploadCrashLogs asks the scheduler for that separately.
        CrashRecord crashRecord = new CrashRecord();
        crashRecord.setDeviceId(DeviceInfoManager.getInstance().getLogId());
        crashRecord.setAppPackage(DeviceInfoManager.getInstance().getPackageName());
        crashRecord.setCompanyId(DeviceInfoManager.getInstance().getPlatformId());
        if (mInfoSource != null) {
            crashRecord.setVisitorId(mInfoSource.visitorId());
            String staffIdStr = mInfoSource.staffId();
            // A staff ID that is not a decimal long, such as "abc", is dropped and the field stays
            // unset.
            if (staffIdStr != null) {
                try {
                    crashRecord.setStaffId(Long.valueOf(staffIdStr));
                } catch (NumberFormatException ignored) {
                }
            }
        }
        // The prefix argument is kept in the file field and the title in the name-prefix field.
        crashRecord.setFile(logTypePrefix);
        crashRecord.setLogNamePrefix(crashTitle);
        crashRecord.setContent(crashContent);
        crashRecord.setHasEChat(hasTextLog);
        crashRecord.setUploaded(false);
        // Both times use the caller's timestamp, not the moment this task runs on the worker
        // thread.
        crashRecord.setCreateTime(nowMillsTime);
        crashRecord.setUpdateTime(nowMillsTime);
        mLogStore.saveCrashRecord(crashRecord);
    }

    /**
     * 收集公共信息日志
     */
    public void collectPublicLog() {
        // The stored object is reused when present, so any field fillDeviceInfo cannot read this
        // time, such as free space after a StatFs error, keeps its previous value.
        DeviceInfo publicInfo = mLogStore.getPublicInfo();
        DeviceInfo deviceInfo = publicInfo == null ? new DeviceInfo() : publicInfo;

        // With nothing stored the compare is skipped; otherwise an update happens only when a
        // compared field differs, so repeated calls on an unchanged device write nothing and
        // schedule no upload.
        boolean needUpdate = publicInfo == null || checkForPublicInfoChanges(deviceInfo);

        if (needUpdate) {
            fillDeviceInfo(deviceInfo);
            deviceInfo.setTimestamp(String.valueOf(System.currentTimeMillis()));
            mLogStore.savePublicInfo(deviceInfo);
            mLogStore.setPublicUploadNeeded(true);
            Log.d("EChat_OLog", "[COLLECT] Public info updated. Marked for upload.");
            mScheduler.scheduleUploadIfNecessary();
        }
    }

    /**
     * 填充基础日志记录信息
     */
    private void populateBaseInfo(LogRecord record) {
        // Also used on updates, so IDs are overwritten with current values, except visitor and
        // staff IDs when mInfoSource is null or the staff ID fails to parse, which keep what the
        // row had.
        record.setDeviceId(DeviceInfoManager.getInstance().getLogId());
        record.setAppPackage(DeviceInfoManager.getInstance().getPackageName());
        record.setCompanyId(DeviceInfoManager.getInstance().getPlatformId());
        if (mInfoSource != null) {
            record.setVisitorId(mInfoSource.visitorId());
            String staffIdStr = mInfoSource.staffId();
            if (staffIdStr != null) {
                try {
                    record.setStaffId(Long.valueOf(staffIdStr));
                } catch (NumberFormatException ignored) {
                }
            }
        }
    }

    /**
     * 将内容写入文件
     */
    private String writeContentToFile(String content) {
        // External cache directory when available, otherwise the internal one.
        String dirPath = PathUtils.getCachePathExternalFirst();
        // The name uses the current millisecond, moved forward while a file with that name
        // already exists, so each write gets its own file.
        long stamp = System.currentTimeMillis();
        String filePath = dirPath + File.separator + ("EChatLog-" + stamp + ".log");
        while (new File(filePath).exists()) {
            filePath = dirPath + File.separator + ("EChatLog-" + (++stamp) + ".log");
        }
        UtilsBridge.FileHead head = new UtilsBridge.FileHead("Normal Log");
        // The file holds a "Normal Log" header, a blank line, then the full content; the returned
        // path is what the record stores.
        UtilsBridge.writeFileFromString(filePath, head + "\n\n" + content, true);
        return filePath;
    }

    /**
     * 检查公共信息字段是否需要更新
     */
    private boolean checkForPublicInfoChanges(DeviceInfo info) {
        // Must match the literal set in fillDeviceInfo; if the two differ, every call reports a
        // change and rewrites public info.
        if (!StringUtils.equals("1.3.6.5", info.getSdkVersion())) {
            return true;
        }
        // H5 version and visitor ID are compared only while an InfoSource is set.
        if (mInfoSource != null && !StringUtils.equals(mInfoSource.h5Version(), info.getSdkH5Version())) {
            return true;
        }
        if (mInfoSource != null && !StringUtils.equals(mInfoSource.visitorId(), info.getVisitorId())) {
            return true;
        }
        // Returns at the first difference, so an OS update or a new log ID alone triggers a full
        // refill.
        if (!StringUtils.equals(Build.VERSION.RELEASE, info.getSystemVersion())) {
            return true;
        }
        if (!StringUtils.equals(DeviceInfoManager.getInstance().getLogId(), info.getDeviceId())) {
            return true;
        }
        return false;
    }

    /**
     * 填充设备信息
     */
    private void fillDeviceInfo(DeviceInfo info) {
        info.setDeviceId(DeviceInfoManager.getInstance().getLogId());
        info.setAppPackage(DeviceInfoManager.getInstance().getPackageName());
        info.setCompanyId(DeviceInfoManager.getInstance().getPlatformId());
        try {
            PackageInfo pi = mContext.getPackageManager().getPackageInfo(info.getAppPackage(), 0);
            // Stored as name(code), for example "2.4.1(241)"; if the package lookup fails, the
            // previous value stays.
            info.setAppVersion(pi.versionName + "(" + pi.versionCode + ")");
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("EChat_OLog", "Could not get package info", e);
        }
        info.setSdkVersion("1.3.6.5");
        if (mInfoSource != null) {
            info.setVisitorId(mInfoSource.visitorId());
            info.setSdkH5Version(mInfoSource.h5Version());
            String staffIdStr = mInfoSource.staffId();
            if (staffIdStr != null) {
                try {
                    info.setStaffId(Long.valueOf(staffIdStr));
                } catch (NumberFormatException ignored) {
                }
            }
        }
        info.setManufacturer(Build.MANUFACTURER);
        // Host name from DeviceUtils followed by the model in parentheses.
        info.setModel(DeviceUtils.getPublicHostName() + "(" + Build.MODEL + ")");
        info.setSystem("Android");
        info.setSystemVersion(Build.VERSION.RELEASE);
        info.setApiLevel(String.valueOf(Build.VERSION.SDK_INT));
        info.setResolution(ScreenUtils.getScreenResolution());
        info.setDensity(ScreenUtils.getScreenDensity());
        // 1 for portrait; 2 for landscape and also for an undefined orientation.
        info.setOrientation(mContext.getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_PORTRAIT ? 1 : 2);

        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        // If the service is unavailable, free RAM keeps its previous value.
        if (am != null) {
            am.getMemoryInfo(memInfo);
            info.setFreeRam(memInfo.availMem);
        }
        // The long-returning StatFs getters need API 18, so older devices get no new free-space
        // value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            try {
                File path = Environment.getDataDirectory();
                StatFs stat = new StatFs(path.getPath());
                long blockSize = stat.getBlockSizeLong();
                long availableBlocks = stat.getAvailableBlocksLong();
                // Bytes free on the data partition: 1,000,000 available blocks of 4096 bytes gives
                // 4,096,000,000.
                info.setFreeSpace(availableBlocks * blockSize);
            } catch (Exception e) {
                Log.w("EChat_OLog", "Could not get free space", e);
            }
        }
    }
}
