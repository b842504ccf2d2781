/*
 * Keeps the log module's remote switches: the copy in LogStore seeds the in-memory config, and
 * fetchConfigFromServer replaces both when a download succeeds. Fetching does nothing until
 * setHostUrl has produced a non-empty host. After a success the next fetch waits ten minutes;
 * lastGetConfigTime changes only on success, so after a failure the next call can retry at once.
 */
package com.landaria.echatsdk.logs;

import android.text.TextUtils;
import android.util.Log;

import com.landaria.echatsdk.core.utils.DeviceInfoManager;
import com.blankj.utilcode.util.GsonUtils;
import com.landaria.echatsdk.logs.net.HttpCase;
import com.landaria.echatsdk.logs.net.IHttp;
import com.landaria.echatsdk.logs.net.ResponseHandler;
import com.landaria.echatsdk.logs.net.Result;
import com.google.gson.Gson;

/**
 * 负责日志模块远程配置的获取和缓存
 */
class LogConfigManager {

    private final LogStore mLogStore;
    private final Gson mGson;

    /**
     * Volatile so a config replaced by a fetch is seen by readers on other threads.
     */
    private volatile LogConfig mCachedConfig;
    private long lastGetConfigTime = 0;
    private String configHostUrl = "";

    private final IHttp mHttpClient = new HttpCase();

    public LogConfigManager(LogStore logStore, Gson gson) {
        this.mLogStore = logStore;
        this.mGson = gson;
        this.mCachedConfig = logStore.getLogConfig();
    }

    public void setHostUrl(String hostUrl) {
        try {
            // Inserts "s" before the first dot, so "a.b.c" becomes "as.b.c"; a host with no dot,
            // or a null host, throws and leaves the config host empty.
            this.configHostUrl = hostUrl.substring(0, hostUrl.indexOf(".")) + "s" +
                    hostUrl.substring(hostUrl.indexOf("."));
        } catch (Exception e) {
            this.configHostUrl = "";
            Log.e("EChat_OLog", "Invalid host url for config", e);
        }
    }

    public String getConfigHostUrl() {
        return configHostUrl;
    }

    public LogConfig getConfig() {
        return mCachedConfig;
    }

    /**
     * 从服务器获取最新配置。
     * 此方法应在后台线程中调用。
     */
    public void fetchConfigFromServer() {
        if (TextUtils.isEmpty(configHostUrl)) {
            return;
        }
        // 两次获取配置至少间隔 10 分钟
        if (System.currentTimeMillis() - lastGetConfigTime < 600000L) {
            return;
        }

        String url = buildConfigUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }

        Result<LogConfig> result = mHttpClient.get(url, null, new ResponseHandler<LogConfig>() {
            @Override
            public Result<LogConfig> parse(String rawData) {
                Result<LogConfig> result = new Result<>();
                LogConfig config = GsonUtils.fromJson(mGson, rawData, LogConfig.class);
                result.setResult(config);
                result.setSuccessful(true);
                return result;
            }
        });

        // A null parse result counts as a failure and keeps the previous config.
        if (result.isSuccessful() && result.getResult() != null) {
            this.mCachedConfig = result.getResult();
            this.lastGetConfigTime = System.currentTimeMillis();
            // 持久化最新的配置
            mLogStore.saveLogConfig(this.mCachedConfig);
            Log.d("EChat_OLog", "[CONFIG] Fetched new config successfully. ");
        } else {
            Log.e("EChat_OLog", "[CONFIG] Failed to fetch config: " + result.getErrorMsg());
        }
    }

    private String buildConfigUrl() {
        Long platformId = DeviceInfoManager.getInstance().getPlatformId();
        String path;
        if (platformId != null && platformId > 0) {
            // Platform 42 gives /config/sdk_config/sdk_logs_42.json; a null, zero or negative ID
            // uses the shared file.
            path = String.format("/config/sdk_config/sdk_logs_%d.json", platformId);
        } else {
            path = "/config/sdk_config/sdk_logs.json";
        }
        return configHostUrl + path;
    }
}
