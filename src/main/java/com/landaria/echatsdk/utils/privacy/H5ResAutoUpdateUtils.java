/*
 * Keeps the chat H5 web resources up to date using three sources: the copy bundled in the app
 * assets, and two on-disk slot directories, A and B, that take turns holding downloaded versions.
 * Construction restores state from shared preferences, initLocalSlot picks the highest version
 * found on disk, and checkUpdateNow fetches a release JSON. It then downloads either an
 * incremental patch into the inactive slot or a full archive, and switches the active slot only
 * after a successful unzip. A single-thread I/O executor runs init and update work, while a
 * main-looper handler defers checks during init and ends checks that run past 10 seconds. The
 * volatile status (0 when idle) prevents overlapping runs, and saveState persists slot type,
 * version, entry path and last update time for the next launch.
 */
package com.landaria.echatsdk.utils.privacy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.landaria.echatsdk.core.EChatCore;
import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.landaria.echatsdk.core.utils.JsonUtils;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.landaria.echatsdk.core.utils.TimeUtils;
import com.blankj.utilcode.util.ZipUtils;
import com.landaria.echatsdk.logs.LogManager;
import com.landaria.echatsdk.logs.db.LogAction;
import com.landaria.echatsdk.sdk.pro.DebugConfig;
import com.landaria.echatsdk.utils.ClientInformationInterceptor;
import com.landaria.echatsdk.utils.LimitDns;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.net.Proxy;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class H5ResAutoUpdateUtils {

    private static final String LOG_TAG = "EChat_H5";

    private static final String BASE_URL = "https://h5res.sdkvendor.example/sdk/";
    private static final String RELEASE_DIR = "dsh/";
    /**
     * Release manifest URL used when neither a debug URL nor a server URL from EChatCore is set.
     */
    private static final String DEFAULT_RELEASE_URL = BASE_URL + RELEASE_DIR + "release.json";

    /**
     * Appended after the base URL and release directory: the full archive takes the target
     * version, while the patch takes the version in the slot being updated followed by the target
     * version.
     */
    private static final String SLOT_ZIP_FORMAT = "%s/sdk-static.zip";
    private static final String UPDATE_ZIP_FORMAT = "%s/%s/update.zip";

    private static final String UPDATE_ZIP_NAME = "update.zip";
    private static final String SDK_STATIC_ZIP_NAME = "sdk-static.zip";
    private static final String SDK_H5_VERSION = "1.0.27.1";
    private static final String SDK_VERSION_NAME = "1.3.6.6.SP04";

    /**
     * Keys restored by the constructor and loadPrefs, so slot choice, version, entry path, last
     * update time and debug URL survive a restart.
     */
    private static final String SP_NAME = "EChatSP";
    private static final String KV_H5_UPDATE_INTERVAL = "kv_h5_updateinterval";
    private static final String KV_H5_LAST_UPDATE_TIME = "kv_h5_last_update_time";
    private static final String KV_SLOT_TYPE = "slotType";
    private static final String KV_H5_INDEX_URL = "h5IndexUrl";
    private static final String KV_CURRENT_VERSION = "h5CurrentVersion";
    private static final String KV_UTILS_VERSION = "h5UtilsVersion";
    private static final String KV_H5_DEBUG_URL = "KV_H5_DEBUG_URL";

    /**
     * Lazily created by getInstance; the static isNewerThanCurrent reads it directly.
     */
    private static H5ResAutoUpdateUtils instance;
    /**
     * Held weakly so the singleton does not keep the context alive; it is dereferenced by
     * readAssetFile during construction.
     */
    private final WeakReference<Context> contextRef;
    private final UpdateHandler handler;
    private final ExecutorService executor;
    /**
     * 0 means idle, otherwise one of the STATE_ values; checkUpdateNow reads it to start, skip or
     * defer a check, and setStatus writes it under the instance lock.
     */
    private volatile int status;

    private final OkHttpClient httpClient;

    /**
     * Filled from each slot's version file by refreshSlotVersions; an empty or null value means
     * the slot has no usable content.
     */
    private String slotAVersion;
    private String slotBVersion;
    private String currentVersion;
    /**
     * These codes serve both as status values and as handler message codes: STATE_RETRY and
     * STATE_RUNNING are posted as messages, and MSG_TIMEOUT triggers cancellation.
     */
    private final static int STATE_INIT = 100;
    private final static int STATE_RUNNING = 101;
    private final static int STATE_RETRY = 102;
    private final static int MSG_TIMEOUT = 103;
    private static int STATE_PENDING = 104;
    private final static String LINE_SEPARATOR = System.getProperty("line.separator");
    /**
     * Results of the update task: onSuccess maps OK, NO_UPDATE, FAILED and DOWNLOAD_FAILED to the
     * callback, while DOWNLOADED only tells an installer that downloadFile finished.
     */
    private static final int CODE_OK = 1000;
    private static final int CODE_FAILED = CODE_OK + 1;
    private static final int CODE_DOWNLOADED = CODE_OK + 2;
    private static final int CODE_DOWNLOAD_FAILED = CODE_OK + 3;
    private static final int CODE_NO_UPDATE = CODE_OK + 4;
    private static int CODE_ABORTED = CODE_OK + 5;

    /**
     * Built from the app's internal files path; the slots live under EChat/H5 and the downloaded
     * archive under EChat/Downloads.
     */
    private final String rootDir;
    private final String downloadDir;
    private final String slotADir;
    private final String slotBDir;
    private final String cacheDir;

    private final String fileScheme = "file://";
    private final String assetsPrefix = "/android_asset/";
    private final String staticDirName = "sdk-static" + File.separator;

    /**
     * Entry page relative to the sdk-static directory; getIndexPath always uses it for assets.
     */
    private final String chatPagePath = "visitor/sdk/chat.html";
    /**
     * Stored as ints under the slotType key, so changing these values would misread persisted
     * state.
     */
    private final int SLOT_ASSETS = 1;
    private final int SLOT_A = 2;
    private final int SLOT_B = 3;
    /**
     * Active source; changed by initLocalSlot, resetH5, handleSlotFailure and by a successful
     * install in updateSlot or updateFromAssets.
     */
    private int slotType = SLOT_ASSETS;


    /**
     * Layout version of the on-disk data; 1, the default when nothing is stored, makes
     * migrateUtilsVersion remove the old working directories and store 2.
     */
    private int utilsVersion;
    private final String assetsVersion;


    /**
     * Both are in seconds, not milliseconds; isUpdateDue compares their sum with the current time
     * in seconds.
     */
    private long updateInterval;
    private long lastUpdateTime;

    // 为 true 时，检查更新前先等待一段时间
    private boolean forceUpdate = false;

    /**
     * Set by cancel(); updateSlot checks it after unzipping and, if set, treats the install as
     * failed and clears the flag.
     */
    private boolean cancelUpdate = false;

    // 调试用的h5资源服务器地址，非空时优先使用
    private String debugUrl = "";

    /**
     * Kept so cancelUpdate and the timeout message can cancel the check that is running.
     */
    private ThreadUtils.Task<Integer> updateTask;

    /**
     * Callback of a checkUpdateNow call that arrived during init; a later call overwrites it, so
     * only the most recent waiting caller is notified.
     */
    private AutoUpdateCallBack pendingCallBack;

    /**
     * Entry page path relative to the active slot's sdk-static directory, persisted by saveState
     * and setIndexUrl.
     */
    private String indexUrl;

    public H5ResAutoUpdateUtils(Context context) {

        contextRef = new WeakReference<>(context);
        handler = new UpdateHandler(context.getMainLooper());
        executor = ThreadUtils.getIoPool(1);

        // Downloads use a 2 s connect, 10 s read and 3 s write timeout, and bypass any system
        // proxy.
        httpClient = new OkHttpClient().newBuilder()
                .dns(new LimitDns(3000))
                .proxy(Proxy.NO_PROXY)
                .addInterceptor(new ClientInformationInterceptor())
                .connectTimeout(2000, TimeUnit.MILLISECONDS)
                .readTimeout(10000, TimeUnit.MILLISECONDS)
                .writeTimeout(3000, TimeUnit.MILLISECONDS)
                .build();

        // Must run before loadPrefs, which uses assetsVersion as the default stored version; a
        // missing currentVersion key yields 1.0.0.0.
        assetsVersion = JsonUtils.fromJson(readAssetFile("echat_release.json")).optString("currentVersion", "1.0.0.0");
        updateInterval = getSpUtils().getLong(KV_H5_UPDATE_INTERVAL, 1800);
        lastUpdateTime = getSpUtils().getLong(KV_H5_LAST_UPDATE_TIME, 0);
        loadPrefs();

        rootDir = PathUtils.getInternalAppFilesPath() +
                File.separator +
                "EChat" +
                File.separator;

        downloadDir = rootDir + "Downloads" + File.separator;
        slotADir = rootDir + "H5" + File.separator + "slotA" + File.separator;
        slotBDir = rootDir + "H5" + File.separator + "slotB" + File.separator;
        cacheDir = rootDir + "Cache" + File.separator;

        // Makes sure the root, download and slot directories exist before any unzip or version
        // write targets them.
        FileUtils.createOrExistsDir(rootDir);
        FileUtils.createOrExistsDir(downloadDir);
        FileUtils.createOrExistsDir(slotADir);
        FileUtils.createOrExistsDir(slotBDir);

        Log.i(LOG_TAG, "EChat SDK H5 version -> " + currentVersion);

    }

    /**
     * Double-checked creation: the context passed after the first call is ignored, and the first
     * context's main looper drives the handler.
     */
    public static H5ResAutoUpdateUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (H5ResAutoUpdateUtils.class) {
                if (instance == null) {
                    instance = new H5ResAutoUpdateUtils(context);
                }
            }
        }
        return instance;

    }

    private SPUtils getSpUtils() {
        return SPUtils.getInstance(SP_NAME);
    }

    private Request.Builder newRequestBuilder() {
        return new Request.Builder();
    }

    private static int getOkCode() {
        return CODE_OK;
    }

    private static int getFailedCode() {
        return CODE_FAILED;
    }

    private static int getDownloadFailCode() {
        return CODE_DOWNLOAD_FAILED;
    }

    private static int getNoUpdateCode() {
        return CODE_NO_UPDATE;
    }

    private static int getRetryCode() {
        return STATE_RETRY;
    }

    private static int getRunningCode() {
        return STATE_RUNNING;
    }

    private static int getTimeoutCode() {
        return MSG_TIMEOUT;
    }

    /**
     * Converts milliseconds to whole seconds before storing, so 3600000 becomes 3600; zero or
     * negative values leave the interval unchanged.
     */
    public void setUpdateInterval(long millis) {
        if (millis > 0) {
            this.updateInterval = ConvertUtils.millis2TimeSpan(millis, TimeConstants.SEC);
            getSpUtils().put(KV_H5_UPDATE_INTERVAL, updateInterval);
        }
    }

    /**
     * Due only when now is strictly past lastUpdateTime plus the interval: with lastUpdateTime
     * 1000 and interval 1800, 2800 s is not due and 2801 s is. A lastUpdateTime of 0 makes it due
     * at once.
     */
    public boolean isUpdateDue() {
        long now = ConvertUtils.millis2TimeSpan(TimeUtils.getNowMills(), TimeConstants.SEC);
        return (now - (lastUpdateTime + updateInterval)) > 0;
    }

    /**
     * Cancels only a check in progress; an init task or an idle manager is left alone.
     */
    public void cancelUpdate() {
        if (updateTask != null && status == STATE_RUNNING) {
            ThreadUtils.cancel(updateTask);
        }
    }

    /**
     * Persisting 0 makes isUpdateDue true on the next check, even after a restart.
     */
    public void resetLastUpdateTime() {
        lastUpdateTime = 0;
        getSpUtils().put(KV_H5_LAST_UPDATE_TIME, lastUpdateTime);
    }

    /**
     * The flag makes the next background check sleep 3.3 s before contacting the server, and the
     * check then clears it.
     */
    @Deprecated
    public H5ResAutoUpdateUtils enableForceUpdate() {
        forceUpdate = true;
        return this;
    }

    /**
     * Unlike cancelUpdate, this only raises a flag that updateSlot honours after unzipping; a
     * download already under way continues.
     */
    public H5ResAutoUpdateUtils cancel() {
        cancelUpdate = true;
        return this;
    }

    public H5ResAutoUpdateUtils resetToAssets() {
        return resetH5(assetsVersion);
    }

    /**
     * 重置H5到assets资源
     */
    public H5ResAutoUpdateUtils resetH5(String version) {
        // Assets are served from now on whatever version is passed; the argument is only recorded
        // as currentVersion, and an empty one falls back to assetsVersion.
        slotType = SLOT_ASSETS;
        try {
            FileUtils.deleteAllInDir(slotADir);
            FileUtils.deleteAllInDir(slotBDir);
        } catch (Exception e) {
            // ignore
        }
        if (TextUtils.isEmpty(version)) {
            currentVersion = assetsVersion;
        } else {
            currentVersion = version;
        }

        indexUrl = chatPagePath;
        // A zero last update time makes the next isUpdateDue true; saveState then persists slot,
        // entry path, version and time together.
        lastUpdateTime = 0;

        saveState();

        LogUtils.iTag(LOG_TAG, "reset h5 successful");

        return this;
    }

    /**
     * Persisted so it survives restarts; while non-empty it overrides both the release manifest
     * URL and the download base URL.
     */
    public void setDebugUrl(String debugUrl) {
        this.debugUrl = debugUrl;
        getSpUtils().put(KV_H5_DEBUG_URL, debugUrl, true);
    }

    public String getDebugUrl() {
        return debugUrl;
    }

    public class SlotInfo {
        private String slotAssetsVersion;
        private String slotAVersion;
        private String slotBVersion;
        private String currSlot;
        private String currVersion;
        private String h5ReleaseUrl;

        public String getSlotAssetsVersion() {
            return slotAssetsVersion;
        }

        public void setSlotAssetsVersion(String slotAssetsVersion) {
            this.slotAssetsVersion = slotAssetsVersion;
        }

        public String getSlotAVersion() {
            return slotAVersion;
        }

        public void setSlotAVersion(String slotAVersion) {
            this.slotAVersion = slotAVersion;
        }

        public String getSlotBVersion() {
            return slotBVersion;
        }

        public void setSlotBVersion(String slotBVersion) {
            this.slotBVersion = slotBVersion;
        }

        public String getCurrSlot() {
            return currSlot;
        }

        public void setCurrSlot(String currSlot) {
            this.currSlot = currSlot;
        }

        public String getCurrVersion() {
            return currVersion;
        }

        public void setCurrVersion(String currVersion) {
            this.currVersion = currVersion;
        }

        public String getH5ReleaseUrl() {
            return h5ReleaseUrl;
        }

        public void setH5ReleaseUrl(String h5ReleaseUrl) {
            this.h5ReleaseUrl = h5ReleaseUrl;
        }
    }

    /**
     * Re-reads both version files first so the snapshot matches disk; currSlot ends up holding a
     * slot label, and currVersion holds the version.
     */
    public SlotInfo getSlotInfo() {
        SlotInfo slotInfo = new SlotInfo();
        refreshSlotVersions();
        slotInfo.setSlotAssetsVersion(assetsVersion);
        slotInfo.setSlotAVersion(slotAVersion);
        slotInfo.setSlotBVersion(slotBVersion);
        slotInfo.setCurrSlot(currentVersion);
        slotInfo.setH5ReleaseUrl(getReleaseUrl());

        if (slotType == SLOT_A) {
            slotInfo.setCurrSlot("slot A");
        } else if (slotType == SLOT_B) {
            slotInfo.setCurrSlot("slot B");
        } else {
            slotInfo.setCurrSlot("slot assets");
        }
        slotInfo.setCurrVersion(currentVersion);
        return slotInfo;
    }

    /**
     * Each write uses the commit flag of SPUtils, so the state is stored synchronously before the
     * call returns.
     */
    private void saveState() {
        getSpUtils().put(KV_SLOT_TYPE, slotType, true);
        getSpUtils().put(KV_H5_INDEX_URL, indexUrl, true);
        getSpUtils().put(KV_CURRENT_VERSION, currentVersion, true);
        getSpUtils().put(KV_H5_LAST_UPDATE_TIME, lastUpdateTime, true);
    }

    /**
     * Priority is the debug URL, then the server URL from EChatCore, then the built-in default;
     * for a debug URL X the result is X/sdk/dsh/release.json.
     */
    private String getReleaseUrl() {
        if (!TextUtils.isEmpty(debugUrl)) {
            return debugUrl + "/sdk/" + RELEASE_DIR + "release.json";
        } else if (TextUtils.isEmpty(EChatCore.getInstance().getH5ServerUrl())) {
            return DEFAULT_RELEASE_URL;
        }
        return EChatCore.getInstance().getH5ServerUrl() + "/sdk/" + RELEASE_DIR + "release.json";
    }

    /**
     * Same priority as getReleaseUrl; callers append the release directory and a zip path.
     */
    private String getSdkBaseUrl() {
        if (!TextUtils.isEmpty(debugUrl)) {
            return debugUrl + "/sdk/";
        }
        if (TextUtils.isEmpty(EChatCore.getInstance().getH5ServerUrl())) {
            return BASE_URL;
        }
        return EChatCore.getInstance().getH5ServerUrl() + "/sdk/";
    }

    /**
     * ok follows a successful install, noUpdate a server version that is not newer, and failed a
     * bad manifest, failed download or unzip, exception or timeout.
     */
    public interface AutoUpdateCallBack {

        void ok();

        void failed();

        void noUpdate();

    }

    /**
     * When status is 0 a check starts at once. While a check runs, the new request is dropped and
     * its callback is never called. In any other state, such as init, the callback is parked and a
     * retry message is posted. The retry repeats every 200 ms until status is 0, then the check
     * runs with the parked callback.
     */
    public H5ResAutoUpdateUtils checkUpdateNow(AutoUpdateCallBack callBack) {
        if (status != 0) {
            if (status == STATE_RUNNING) {
                LogUtils.iTag(LOG_TAG, "[H5 RES] update is running");
            } else {
                pendingCallBack = callBack;
                postEvent(STATE_RETRY, STATE_RUNNING, 200);
            }
        } else {
            checkUpdate(getReleaseUrl(), callBack);
        }
        return this;
    }

    /**
     * Runs synchronously on the caller's thread; initInBackground runs it on the executor. Status
     * stays INIT until the end, so checkUpdateNow calls made meanwhile are deferred.
     */
    public H5ResAutoUpdateUtils initLocalSlot() {
        setStatus(STATE_INIT);
        migrateUtilsVersion();
        refreshSlotVersions();

        String version = currentVersion;
        int type = slotType;

        boolean deleteCurrent = false;

        // Slots marked by handleSlotFailure are wiped and their version set to null, and
        // compareVersions never rates null as newer, so they cannot be chosen below.
        if (isSlotFailed(SLOT_B)) {
            FileUtils.deleteAllInDir(slotBDir);
            slotBVersion = null;
        }

        if (isSlotFailed(SLOT_A)) {
            FileUtils.deleteAllInDir(slotADir);
            slotAVersion = null;
        }

        if (DebugConfig.isDebug()) {
            Log.i(LOG_TAG, "[H5 RES] current " + currentVersion + ", slot A " + slotAVersion + ", slot B " + slotBVersion);
        }

        if (compareVersions(slotAVersion, version) > 0) {
            type = SLOT_A;
            version = slotAVersion;
        }

        if (compareVersions(slotBVersion, version) > 0) {
            type = SLOT_B;
            version = slotBVersion;
        }

        // Bundled assets newer than everything on disk win, and both slots are emptied so their
        // older files are not picked later.
        if (compareVersions(assetsVersion, version) > 0) {
            type = SLOT_ASSETS;
            version = assetsVersion;
            deleteCurrent = true;
        }

        if (deleteCurrent) {
            if (DebugConfig.isDebug()) {
                Log.i(LOG_TAG, "[H5 RES] remove old version");
            }
            FileUtils.deleteAllInDir(slotADir);
            FileUtils.deleteAllInDir(slotBDir);
        }

        currentVersion = version;
        slotType = type;
        saveState();
        setStatus(0);

        return this;
    }

    /**
     * Status is set before submitting, so checkUpdateNow defers even before the task starts;
     * cancel or failure resets it to 0, and on success initLocalSlot resets it.
     */
    public H5ResAutoUpdateUtils initInBackground() {
        if (DebugConfig.isDebug()) {
            Log.i(LOG_TAG, "[H5 RES] initBackground");
        }
        setStatus(STATE_INIT);
        ThreadUtils.Task<Object> task = new ThreadUtils.Task<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                initLocalSlot();
                return null;
            }

            @Override
            public void onSuccess(Object result) {
                Log.i(LOG_TAG, "[H5 RES] init over");
            }

            @Override
            public void onCancel() {
                setStatus(0);
            }

            @Override
            public void onFail(Throwable t) {
                setStatus(0);
                Log.e(LOG_TAG, "[H5 RES] init error", t);
            }
        };
        ThreadUtils.executeByCustom(executor, task);

        return this;
    }

    /**
     * A missing version file reads as an empty string.
     */
    private void refreshSlotVersions() {
        slotAVersion = readVersionFile(new File(slotADir), "version");
        slotBVersion = readVersionFile(new File(slotBDir), "version");
        if (DebugConfig.isDebug()) {
            Log.w(LOG_TAG, "[H5 RES] slot a version -> " + slotAVersion + ", b version -> " + slotBVersion);
        }
    }

    private String getActiveSlotDir() {
        if (slotType == SLOT_A) {
            return slotADir;
        } else if (slotType == SLOT_B) {
            return slotBDir;
        }
        return assetsPrefix + "echat/";
    }

    public String getActiveSlotName() {
        if (slotType == SLOT_A) {
            return "slot a";
        } else if (slotType == SLOT_B) {
            return "slot b";
        }
        return "slot assets";
    }

    public String getIndexFileUrl() {
        return fileScheme + getActiveSlotDir() + staticDirName + getIndexPath();
    }

    /**
     * 获取入口文件路径
     *
     * @return 入口文件地址
     */
    public String getIndexPath() {
        // Repairs an empty entry path and, for assets, forces the default; both changes stay in
        // memory until the next saveState.
        if (DebugConfig.isLogEnabled()) {
            Log.i(LOG_TAG, "h5绝对偏移地址: " + indexUrl);
        }
        if (TextUtils.isEmpty(indexUrl)) {
            indexUrl = chatPagePath;
        }
        // assets目录下的资源固定使用默认入口文件路径
        if (slotType == SLOT_ASSETS) {
            indexUrl = chatPagePath;
        }
        return indexUrl;
    }

    /**
     * 设置入口文件相对路径
     *
     * @param newIndexUrl 入口文件的相对路径
     * @return 入口文件路径是否发生变化
     */
    public boolean setIndexUrl(String newIndexUrl) {

        if (DebugConfig.isLogEnabled()) {
            Log.i(LOG_TAG, "更新H5绝对偏移路径: " + newIndexUrl);
        }

        // Returns false for an empty or unchanged path; otherwise the new path is stored at once
        // so it survives a restart.
        if (TextUtils.isEmpty(newIndexUrl) || indexUrl.equals(newIndexUrl)) {
            return false;
        }

        this.indexUrl = newIndexUrl;
        getSpUtils().put(KV_H5_INDEX_URL, this.indexUrl, true);

        return true;
    }

    /**
     * A null argument counts as changed.
     */
    public boolean isIndexChanged(String newIndexUrl) {
        return !indexUrl.equals(newIndexUrl);
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    /**
     * Two 10-second limits are armed: a main-looper timeout message that cancels the task and
     * resets status, and the task's own timeout, which reports failure to the callback.
     */
    private void checkUpdate(String url, AutoUpdateCallBack callBack) {
        LogUtils.iTag(LOG_TAG, "[H5 RES] check url: " + url);
        setStatus(STATE_RUNNING);
        handler.removeMessages(getTimeoutCode());
        handler.sendEmptyMessageDelayed(getTimeoutCode(), 10000);

        updateTask = new ThreadUtils.Task<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                // Only a successful install advances lastUpdateTime; a no-update result leaves it,
                // so isUpdateDue still measures from the previous install.
                if (result == getOkCode()) {
                    lastUpdateTime = ConvertUtils.millis2TimeSpan(TimeUtils.getNowMills(), TimeConstants.SEC);
                    if (callBack != null) {
                        callBack.ok();
                    }
                } else if (result == getNoUpdateCode()) {
                    if (callBack != null) {
                        callBack.noUpdate();
                    }

                } else if (result == getFailedCode() || result == getDownloadFailCode()) {
                    notifyFailed(callBack);
                }
                // Persists the slot type and version changed by the background work, whatever the
                // result.
                saveState();
                setStatus(0);
            }

            @Override
            public Integer doInBackground() throws Throwable {

                // Runs on the executor thread, so the 3.3 s sleep delays only this check and
                // counts against the 10-second limits.
                if (forceUpdate) {
                    Thread.sleep(3300);
                    forceUpdate = false;
                }

                // An empty version would make compareVersions return 0 and block every update, so
                // the assets version is substituted and stored.
                if (TextUtils.isEmpty(currentVersion)) {
                    currentVersion = assetsVersion;
                    getSpUtils().put(KV_CURRENT_VERSION, currentVersion, true);
                }

                LogManager.getInstance().v(LogAction.H5_CHECK_START, new H5Log(currentVersion, SDK_VERSION_NAME).toJSON(), false);
                Request request = newRequestBuilder().url(url).build();
                Response response = httpClient.newCall(request).execute();

                // The body is parsed whatever the HTTP status; a body that is not JSON throws and
                // ends in onFail, which reports the error.
                JSONObject object = new JSONObject(response.body().string());

                String latestVersion = object.optString("currentVersion", null);


                // A manifest without currentVersion counts as a failed check.
                if (TextUtils.isEmpty(latestVersion)) {
                    LogManager.getInstance().error(LogAction.H5_CHECK_RESULT_FAIL, new H5Log(currentVersion, latestVersion, SDK_VERSION_NAME, "release配置文件错误").toJSON(), false);
                    return getFailedCode();
                }
                int diff = compareVersions(latestVersion, currentVersion);

                LogUtils.iTag(LOG_TAG, "[H5 RES] server version：" + latestVersion + ", local version:" + currentVersion + ", diff: " + diff);
                try {
                    response.close();
                } catch (Exception e) {
                    // ignore
                }
                // diff is at least 1 only when the server version is newer; equal or older
                // versions fall through to the no-update result.
                if (diff - 1 >= 0) {
                    LogUtils.iTag(LOG_TAG, String.format("[H5 RES] ready update h5 res %s -> %s", currentVersion, latestVersion));
                    // Slot versions are then re-read from disk, so a slot wiped by
                    // handleSlotFailure reads as empty here.
                    boolean slotAFailed = isSlotFailed(SLOT_A);
                    boolean slotBFailed = isSlotFailed(SLOT_B);
                    if (slotAFailed) {
                        slotAVersion = "";
                    }
                    if (slotBFailed) {
                        slotBVersion = "";
                    }
                    refreshSlotVersions();

                    // With either slot empty there is no base for a patch, so the full archive
                    // goes into both slots; each flag tells whether that slot still holds a
                    // version and must be emptied first.
                    if (TextUtils.isEmpty(slotAVersion) || TextUtils.isEmpty(slotBVersion)) {
                        return updateFromAssets(latestVersion, !TextUtils.isEmpty(slotAVersion), !TextUtils.isEmpty(slotBVersion));
                    }

                    // Tries the patch first and falls back to the full archive for the same
                    // inactive slot; versions are re-read because a failed patch restores that
                    // slot from the active one.
                    int code = updateSlot(latestVersion, false);
                    if (code != CODE_OK) {
                        refreshSlotVersions();
                        code = updateSlot(latestVersion, true);
                        if (code == CODE_OK) {
                            LogManager.getInstance().v(new H5Log(currentVersion, latestVersion, SDK_VERSION_NAME, "全量更新成功").toJSON());
                        }
                    } else {
                        LogManager.getInstance().v(new H5Log(currentVersion, latestVersion, SDK_VERSION_NAME, "增量更新成功").toJSON());
                    }
                    return code;
                }
                LogManager.getInstance().v(LogAction.H5_CHECK_RESULT_SUCCESS, new H5Log(currentVersion, latestVersion, SDK_VERSION_NAME, "版本一致无须升级").toJSON(), false);

                return getNoUpdateCode();
            }

            @Override
            public void onCancel() {
                setStatus(0);
            }

            // Reached on network or JSON errors, version components that are not numbers, and any
            // other exception thrown by the background work.
            @Override
            public void onFail(Throwable t) {
                if (DebugConfig.isDebug()) {
                    LogUtils.wTag(LOG_TAG, "[H5 RES] update error, url: " + url, t);
                }
                reportUpdateError(url, t.getMessage(), false);
                notifyFailed(callBack);
                setStatus(0);
            }
        }.setTimeout(10000, new ThreadUtils.Task.OnTimeoutListener() {
            @Override
            public void onTimeout() {
                // Only the two flags are reset here; status goes back to 0 when the main-looper
                // timeout message is handled.
                LogManager.getInstance().error(LogAction.H5_UPDATE_TIMEOUT, new H5Log(currentVersion, SDK_VERSION_NAME, "超过10秒总更新时间限制，取消更新").toJSON(), false);
                notifyFailed(callBack);
                forceUpdate = false;
                cancelUpdate = false;
            }
        });


        ThreadUtils.executeByCustom(executor, updateTask);
    }

    /**
     * Installs into the slot that is not active, so the active slot keeps serving until the switch
     * at the end. When assets are active there is no inactive slot, and the method returns FAILED.
     */
    private int updateSlot(String latestVersion, boolean isAll) {
        if (DebugConfig.isDebug()) {
            Log.i(LOG_TAG, "[H5 RES] This is " + (isAll ? "full" : "increment") + " update");
        }

        String slotVersion;
        String slotPath;
        int newSlotType;
        if (slotType == SLOT_A) {
            // 当前slot A，升级slot B
            if (DebugConfig.isDebug()) {
                Log.i(LOG_TAG, "[H5 RES] update to slot B");
            }
            slotVersion = slotBVersion;
            slotPath = slotBDir;
            newSlotType = SLOT_B;
        } else if (slotType == SLOT_B) {
            // 当前slot B，升级slot A
            if (DebugConfig.isDebug()) {
                Log.i(LOG_TAG, "[H5 RES] update to slot A");
            }
            slotVersion = slotAVersion;
            slotPath = slotADir;
            newSlotType = SLOT_A;
        } else {
            if (DebugConfig.isDebug()) {
                Log.w(LOG_TAG, "[H5 RES] update error, current slot is not assets");
            }
            return getFailedCode();
        }

        String url;
        if (isAll) {
            // Full uses base + dsh/<latest>/sdk-static.zip; a patch uses base + dsh/<target slot
            // version>/<latest>/update.zip, e.g. dsh/1.0.26/1.0.28/update.zip when the inactive
            // slot holds 1.0.26.
            url = getSdkBaseUrl() + RELEASE_DIR + String.format(SLOT_ZIP_FORMAT, latestVersion);
        } else {
            url = getSdkBaseUrl() + RELEASE_DIR + String.format(UPDATE_ZIP_FORMAT, slotVersion, latestVersion);
        }
        if (DebugConfig.isDebug()) {
            Log.i(LOG_TAG, "[H5 RES] update url：" + url);
        }
        String downloadPath = downloadDir + UPDATE_ZIP_NAME;
        File zipFile = new File(downloadPath);

        int downloadValue = downloadFile(url, zipFile, isAll);

        if (downloadValue == CODE_DOWNLOADED) {
            try {
                File updateDir = new File(slotPath);
                // Unzips over the slot's existing files, which is how a patch is layered on the
                // older version.
                List<File> files = ZipUtils.unzipFile(zipFile, updateDir);
                // An empty unzip result or a cancel() request is turned into an exception so the
                // restore path below runs; the cancel flag is cleared for the next run.
                if (files != null && files.size() > 0 && !cancelUpdate) {
                    writeVersionFile(updateDir, latestVersion);
                    // The version file is written before the switch, so a restart after this point
                    // finds the new version in the slot.
                    currentVersion = latestVersion;
                    slotType = newSlotType;
                } else {
                    cancelUpdate = false;
                    throw new IllegalStateException("zip error, maybe download file is error");
                }
            } catch (Exception e) {
                if (DebugConfig.isDebug()) {
                    Log.e(LOG_TAG, "更新失败", e);
                }
                LogUtils.eTag(LOG_TAG, "[H5 RES] slot A/B, update res error", e);

                reportUpdateError(url, "解压失败 或 文件操作失败：" + e.getMessage(), isAll);
                // Rebuilds the target slot as a copy of the active one, so both slots stay usable
                // and the next patch has a known base version.
                try {
                    FileUtils.deleteAllInDir(slotPath);
                    String sourcePath = getActiveSlotDir();
                    FileUtils.copy(sourcePath, slotPath);
                    if (DebugConfig.isDebug()) {
                        Log.e(LOG_TAG, "[H5 RES] restore slot from other slot, \n" + sourcePath + " \n -> \n" + slotPath);
                    }
                } catch (Exception ignore) {

                }
                return getFailedCode();
            } finally {
                try {
                    FileUtils.delete(zipFile);
                } catch (Exception ignore) {

                }
            }
        } else {
            return downloadValue;
        }

        return getOkCode();
    }

    /**
     * Used when at least one slot is empty: it downloads the full archive, unpacks it into slot A,
     * copies A to B and makes A active, so both slots start from the same version.
     */
    private int updateFromAssets(String latestVersion, boolean isDeleteSlotA, boolean isDeleteSlotB) {
        String url = getSdkBaseUrl() + RELEASE_DIR + String.format(SLOT_ZIP_FORMAT, latestVersion);
        File zipFile = new File(downloadDir + SDK_STATIC_ZIP_NAME);
        if (DebugConfig.isDebug()) {
            Log.i(LOG_TAG, "[H5 RES] slot assets, full update url：" + url);
        }
        if (DebugConfig.isDebug()) {
            Log.i(LOG_TAG, "[H5 RES] slot assets, full download path：" + zipFile);
        }

        int downloadValue = downloadFile(url, zipFile, true);

        if (downloadValue == CODE_DOWNLOADED) {
            try {
                // A slot that still has a version is emptied so old files do not mix with the full
                // archive; an empty slot only needs its directory to exist.
                if (isDeleteSlotA) {
                    FileUtils.deleteAllInDir(slotADir);
                } else {
                    FileUtils.createOrExistsDir(slotADir);
                }
                if (isDeleteSlotB) {
                    FileUtils.deleteAllInDir(slotBDir);
                } else {
                    FileUtils.createOrExistsDir(slotBDir);
                }

                File updateDirA = new File(slotADir);
                File updateDirB = new File(slotBDir);

                List<File> files = ZipUtils.unzipFile(zipFile, updateDirA);

                if (files != null && files.size() > 0) {
                    writeVersionFile(updateDirA, latestVersion);

                    FileUtils.copy(updateDirA, updateDirB);

                    if (DebugConfig.isDebug()) {
                        Log.i(LOG_TAG, "[H5 RES] slot assets, update full successful");
                    }
                    currentVersion = latestVersion;
                    slotType = SLOT_A;
                    LogManager.getInstance().v(LogAction.H5_FULL_UPDATE_SUCCESS, new H5Log(currentVersion, latestVersion, SDK_VERSION_NAME, "本地只有assets资源，直接全量更新成功").toJSON(), false);

                } else {
                    throw new IllegalStateException("zip error, maybe download file is error");
                }
            } catch (Exception e) {
                reportUpdateError(url, "本地只有assets资源，全量更新解压失败 / 文件操作失败：" + e.getMessage(), true);
                try {
                    FileUtils.deleteAllInDir(slotADir);
                    FileUtils.deleteAllInDir(slotBDir);
                } catch (Exception ignore) {

                }
                slotType = SLOT_ASSETS;
                currentVersion = assetsVersion;
                LogUtils.eTag(LOG_TAG, "[H5 RES] slot assets, update full res error", e);
                return getFailedCode();
            } finally {
                try {
                    FileUtils.delete(zipFile);
                } catch (Exception ignore) {

                }
            }
        } else {
            return downloadValue;
        }

        return getOkCode();
    }

    /**
     * The report is logged as a full or incremental update failure depending on isFull, with the
     * local version, SDK version, URL and message.
     */
    private void reportUpdateError(String url, String errorMessage, boolean isFull) {
        StringBuilder sb = new StringBuilder();
        sb.append("local h5 version:");
        sb.append(currentVersion);
        sb.append(", sdk version:");
        sb.append(SDK_VERSION_NAME);
        sb.append(", url:");
        sb.append(url);
        sb.append("\n\n, error:");
        sb.append(errorMessage);
        LogManager.getInstance().error(isFull ? LogAction.H5_FULL_UPDATE_FAIL : LogAction.H5_DIFF_UPDATE_FAIL, sb.toString(), true);
    }

    /**
     * Returns DOWNLOADED once the whole body is written to destPath, and DOWNLOAD_FAILED on a
     * network error, non-success status or stream error, reporting each case with the URL. An
     * existing file at destPath is deleted first so a stale archive is not reused.
     */
    private int downloadFile(String url, File destPath, boolean isFull) {
        if (!destPath.getParentFile().exists()) {
            destPath.getParentFile().mkdirs();
        }
        if (destPath.exists()) {
            destPath.delete();
        }
        Request request = new Request.Builder()
                .url(url)
                .build();
        Call call = httpClient.newCall(request);

        Response response;
        try {
            response = call.execute();
        } catch (Exception e) {
            reportUpdateError(url, "下载失败：" + e.getMessage(), isFull);
            return getDownloadFailCode();
        }

        if (response.isSuccessful()) {

            InputStream is = null;
            byte[] buf = new byte[2048];
            int len = 0;
            FileOutputStream fos = null;

            try {
                response.body().contentLength();

                is = response.body().byteStream();

                fos = new FileOutputStream(destPath);
                // Copies in 2 KB chunks until the end of the stream.
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                }
                fos.flush();

                return CODE_DOWNLOADED;
            } catch (Exception e) {
                LogUtils.eTag(LOG_TAG, e);
                reportUpdateError(url, "HTTP Code: " + response.code() + "下载失败：" + e.getMessage(), isFull);
            } finally {
                try {
                    if (is != null) {
                        is.close();
                    }
                    if (fos != null) {
                        fos.close();
                    }
                } catch (Exception e) {
                    LogUtils.eTag(LOG_TAG, e);
                }
            }
            return CODE_DOWNLOAD_FAILED;
        } else {
            reportUpdateError(url, "下载失败 HTTP Code " + response.code(), isFull);
            response.close();

            return CODE_DOWNLOAD_FAILED;
        }
    }

    /**
     * Deletes only that slot's entry page file inside its sdk-static directory, not the whole
     * slot; any other argument returns false.
     */
    public boolean deleteSlot(int whichSlot) {
        if (whichSlot == SLOT_A) {
            return FileUtils.delete(slotADir + staticDirName + getIndexPath());
        } else if (whichSlot == SLOT_B) {
            return FileUtils.delete(slotBDir + staticDirName + getIndexPath());
        }
        return false;
    }

    /**
     * Runs only while the stored layout version is 1: it deletes the WORK_DIR and OLD_WORK_DIR
     * directories, caps the current version at the assets version, and stores 2 so it does not run
     * again.
     */
    private void migrateUtilsVersion() {
        if (utilsVersion == 1) {
            String workingDir = rootDir + "H5" + File.separator + "WORK_DIR" + File.separator;
            String oldSlot = rootDir + "H5" + File.separator + "OLD_WORK_DIR" + File.separator;

            FileUtils.delete(workingDir);
            FileUtils.delete(oldSlot);
            if (compareVersions(currentVersion, assetsVersion) > 0) {
                currentVersion = assetsVersion;
                getSpUtils().put(KV_CURRENT_VERSION, currentVersion, true);
            }
            utilsVersion = 2;
            getSpUtils().put(KV_UTILS_VERSION, utilsVersion, true);
            Log.i(LOG_TAG, "[H5 RES] utils version -> " + utilsVersion);
        }
    }

    /**
     * Defaults apply when keys are missing: the assets slot, layout version 1, the assets version
     * and the default entry page.
     */
    private void loadPrefs() {
        slotType = getSpUtils().getInt(KV_SLOT_TYPE, SLOT_ASSETS);
        utilsVersion = getSpUtils().getInt(KV_UTILS_VERSION, 1);
        currentVersion = getSpUtils().getString(KV_CURRENT_VERSION, assetsVersion);

        indexUrl = getSpUtils().getString(KV_H5_INDEX_URL, chatPagePath);

        debugUrl = getSpUtils().getString(KV_H5_DEBUG_URL);
    }

    /**
     * Reads the whole file as text without trimming, so a version must be stored without a
     * trailing newline, as writeVersionFile does; a missing or unreadable file yields an empty
     * string.
     */
    private String readVersionFile(File path, String filename) {
        FileReader in = null;
        try {
            in = new FileReader(new File(path, filename));
            StringBuilder sb = new StringBuilder();
            int c;
            while ((c = in.read()) != -1) {
                sb.append((char) c);
            }
            return sb.toString();
        } catch (IOException e) {
            // ignore
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {

                }
            }
        }
        return "";
    }

    /**
     * Joins lines with the platform separator and drops the last one. An empty asset makes that
     * delete throw, and the catch returns an empty string, as it does for a missing file or a
     * cleared context.
     */
    private String readAssetFile(String filename) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(contextRef.get().getAssets().open(filename)))) {
            String line;
            StringBuilder buffer = new StringBuilder();
            while ((line = reader.readLine()) != null) {
                buffer.append(line).append(LINE_SEPARATOR);
            }
            buffer.delete(buffer.length() - LINE_SEPARATOR.length(), buffer.length());

            return buffer.toString();
        } catch (Exception e) {
            LogUtils.eTag(LOG_TAG, e);
        }
        return "";
    }

    /**
     * Overwrites any earlier version file; I/O errors are ignored and leave the slot without a
     * readable version.
     */
    private void writeVersionFile(File path, String version) {
        FileWriter out = null;
        try {
            out = new FileWriter(new File(path, "version"), false);
            out.write(version);
        } catch (IOException e) {
            // ignore
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {

                }
            }
        }

    }

    // < 0 : latestVersion < localVersion
    // 0 : latestVersion == localVersion（或任一为空）
    // > 0 : latestVersion > localVersion
    private static int compareVersions(String latestVersion, String localVersion) {
        if (TextUtils.isEmpty(latestVersion) || TextUtils.isEmpty(localVersion)) {
            return 0;
        }

        if (latestVersion.equals(localVersion)) {
            return 0;
        }

        String[] latest = latestVersion.split("\\.");
        String[] local = localVersion.split("\\.");

        int maxIndex = Math.min(latest.length, local.length);
        int index = 0;
        int delta = 0;

        for (; index < maxIndex; index++) {
            delta = Integer.parseInt(latest[index]) - Integer.parseInt(local[index]);
            if (delta != 0) {
                break;
            }
        }

        // When the shared prefix is equal, a non-zero extra part decides: on the latest side it
        // means newer, on the local side older, so 1.2 against 1.2.1 gives -1.
        if (delta == 0) {
            for (int i = index; i < latest.length; i++) {
                if (Integer.parseInt(latest[i]) > 0) {
                    return 1;
                }
            }
            for (int i = index; i < local.length; i++) {
                if (Integer.parseInt(local[i]) > 0) {
                    return -1;
                }
            }
            return 0;
        }
        // A newer version returns the raw difference of the first differing part, so 1.0.30
        // against 1.0.27 gives 3, while any older version gives -1.
        return delta > 0 ? delta : -1;
    }

    // 空版本视为需要更新
    public static boolean isNewerThanCurrent(String version) {
        if (TextUtils.isEmpty(version)) {
            return true;
        }
        // Reads the static instance, so getInstance must have run first.
        return compareVersions(version, instance.currentVersion) > 0;
    }

    /**
     * Status is volatile for readers on other threads; writes go through the instance lock.
     */
    private void setStatus(int newStatus) {
        synchronized (this) {
            this.status = newStatus;
        }
    }

    private void setSlotType(int type) {
        this.slotType = type;
    }

    private void postDelayedEvent(int event, long delay) {
        postEvent(event, null, delay);
    }

    private void postEventNow(int event) {
        postEvent(event, null, 0);
    }

    /**
     * If a message with the same code is already queued, the post is skipped and logged, so
     * repeated calls collapse into one. A non-null value travels in Message.obj, where the retry
     * branch of the handler reads it as the event to fire.
     */
    private void postEvent(int event, Object value, long delay) {
        try {

            if (!handler.hasMessages(event)) {
                if (value != null) {
                    Message message = Message.obtain();
                    message.what = event;
                    message.obj = value;

                    if (delay == 0) {
                        handler.sendMessage(message);
                    } else {
                        handler.sendMessageDelayed(message, delay);
                    }

                } else {
                    if (delay == 0) {
                        handler.sendEmptyMessage(event);
                    } else {
                        handler.sendEmptyMessageDelayed(event, delay);
                    }
                }
            } else {
                LogUtils.iTag(LOG_TAG, "this event is running  -  " + event);
            }
        } catch (Exception e) {
            LogUtils.eTag(LOG_TAG, e);
        }

    }

    /**
     * Runs the ok callback on the UI thread and logs any exception it throws.
     */
    private void notifyOk(AutoUpdateCallBack callBack) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (callBack != null) {
                        callBack.ok();
                    }

                } catch (Exception e) {
                    LogUtils.eTag(LOG_TAG, e);
                }
            }
        });
    }

    /**
     * Delivers failed() on the UI thread through FailedNotifier.
     */
    private void notifyFailed(AutoUpdateCallBack callBack) {

        ThreadUtils.runOnUiThread(new FailedNotifier(this, callBack));

    }

    private void notifyDownloaded(File file, DownloadListener listener) {
        if (listener != null) {
            listener.onDownloaded(file);
        }
    }

    private void notifyReqFailed(String url, DownloadListener listener) {
        if (listener != null) {
            listener.onReqFailed(url);
        }
    }

    /**
     * Records the version in both slots' version files and as the current version, without
     * touching other files or the active slot; an empty version is ignored.
     */
    public void applyVersion(String version) {
        if (TextUtils.isEmpty(version)) {
            return;
        }
        slotAVersion = version;
        slotBVersion = version;
        currentVersion = version;
        writeVersionFile(new File(slotADir), version);
        writeVersionFile(new File(slotBDir), version);
        saveState();
    }

    public interface DownloadListener {

        void onDownloaded(File file);

        void onReqFailed(String url);
    }

    /**
     * A slot counts as failed while a Failure marker file exists in its directory; assets are
     * never marked.
     */
    private boolean isSlotFailed(int type) {
        if (type == SLOT_A) {
            return new File(slotADir, "Failure").exists();
        }
        if (type == SLOT_B) {
            return new File(slotBDir, "Failure").exists();
        }
        return false;
    }

    /**
     * Assets always count as present; a slot needs an existing directory with at least one entry.
     */
    private boolean hasSlotContent(int type) {
        String slotDir;
        if (type == SLOT_A) {
            slotDir = slotADir;
        } else if (type == SLOT_B) {
            slotDir = slotBDir;
        } else {
            return true;
        }
        // 校验slot目录存在且非空
        if (!TextUtils.isEmpty(slotDir)) {
            File slotFile = new File(slotDir);
            if (slotFile.exists() && slotFile.isDirectory()) {
                String[] array = slotFile.list();
                if (array != null && array.length != 0) {
                    Log.i(LOG_TAG, "[H5 RES] slot exists!!");
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Called when the active resources fail; returns true if the active source changed. From A it
     * falls back to B unless B is marked, and from B to A likewise; otherwise both slots are wiped
     * and marked and assets take over. When assets are active, both slots are only wiped and false
     * is returned. The last update time is zeroed so the next check is due.
     */
    public boolean handleSlotFailure() {
        boolean switchSlot = false;
        File slotAFail = new File(slotADir, "Failure");
        File slotBFail = new File(slotBDir, "Failure");

        boolean isSlotAFail = slotAFail.exists();
        boolean isSlotBFaile = slotBFail.exists();
        // 设置最后更新时间为0
        lastUpdateTime = 0;

        if (slotType == SLOT_ASSETS) {
            LogUtils.eTag(LOG_TAG, "[H5 RES] All slot error");
            FileUtils.deleteAllInDir(slotADir);
            FileUtils.deleteAllInDir(slotBDir);

        } else if (slotType == SLOT_A && !isSlotBFaile) {
            if (DebugConfig.isDebug()) {
                Log.i(LOG_TAG, "[H5 RES] update error, switching to backup, use slot B");
            }
            FileUtils.deleteAllInDir(slotADir);
            // The marker is created after the wipe so it survives; it makes initLocalSlot and
            // checkUpdate ignore this slot.
            FileUtils.createOrExistsFile(slotAFail);
            slotType = SLOT_B;
            // Uses the slot B version cached at the last refreshSlotVersions, before the refresh
            // below.
            currentVersion = slotBVersion;
            switchSlot = true;
        } else if (slotType == SLOT_B && !isSlotAFail) {
            if (DebugConfig.isDebug()) {
                Log.i(LOG_TAG, "[H5 RES] update error, switching to backup, use slot A");
            }
            FileUtils.deleteAllInDir(slotBDir);
            FileUtils.createOrExistsFile(slotBFail);
            slotType = SLOT_A;
            currentVersion = slotAVersion;
            switchSlot = true;
        } else {
            if (DebugConfig.isDebug()) {
                Log.i(LOG_TAG, "[H5 RES] update error, switching to backup, use assets");
            }
            FileUtils.deleteAllInDir(slotADir);
            FileUtils.deleteAllInDir(slotBDir);
            FileUtils.createOrExistsFile(slotAFail);
            FileUtils.createOrExistsFile(slotBFail);

            slotType = SLOT_ASSETS;
            currentVersion = assetsVersion;
            switchSlot = true;
        }
        refreshSlotVersions();
        saveState();
        return switchSlot;
    }

    /**
     * Runs on the main looper passed in by the constructor, so retries and timeouts are handled
     * one at a time there.
     */
    class UpdateHandler extends Handler {

        UpdateHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // Removing queued copies first keeps a single retry chain; the carried event fires
                // once status is 0, otherwise the message is re-sent after 200 ms.
                if (getRetryCode() == msg.what) {
                    removeMessages(STATE_RETRY);
                    if (status == 0) {
                        // The cast unboxes the Integer event that checkUpdateNow posted, which is
                        // STATE_RUNNING.
                        int event = (int) msg.obj;
                        postEventNow(event);
                    } else {
                        sendMessageDelayed(obtainMessage(msg.what, msg.obj), 200);
                    }
                }

                // The parked callback is taken and cleared so it is used once, and a no-op
                // callback is used if none was parked.
                if (getRunningCode() == msg.what) {
                    removeMessages(STATE_RUNNING);
                    AutoUpdateCallBack pending = pendingCallBack;
                    pendingCallBack = null;
                    checkUpdateNow(pending != null ? pending : new AutoUpdateCallBack() {
                        @Override
                        public void ok() {

                        }

                        @Override
                        public void failed() {

                        }

                        @Override
                        public void noUpdate() {

                        }
                    });

                }

                // Ends a check that outlived 10 seconds: it cancels the task if it is still
                // running and marks the manager idle so new checks are accepted.
                if (getTimeoutCode() == msg.what) {
                    removeMessages(MSG_TIMEOUT);
                    cancelUpdate();
                    setStatus(0);
                }

            } catch (Exception e) {
                LogUtils.eTag(LOG_TAG, e);
            }

        }
    }


}
