/*
 * Holds one configuration for each process of the SDK and moves it between the app's processes.
 * setConfig checks and trims the parameters, rejects a second call whose values differ, and in the
 * main process detects the language and can save the Config to a disk cache. init, called in every
 * process, first restores that Config from disk in a sub-process, polling up to five seconds if
 * needed, then hands its fields to EChatSDK.internalInit. The static debug and lan values are
 * copied into each new Config, so setDebug must run before setConfig for its value to reach the
 * Config.
 */
package com.landaria.echatsdk.core;

import android.app.Application;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.landaria.echatsdk.core.utils.AppUtils;
import com.blankj.utilcode.util.CacheDiskUtils;
import com.landaria.echatsdk.core.utils.LanguageUtils;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.core.utils.ProcessManager;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class OnePaces {

    private static final String TAG = "EChat_OnePaces";

    /**
     * Copied into each Config that setConfig builds; changing it later does not alter a Config
     * that already exists.
     */
    private static Boolean debug = false;
    /**
     * Language tag such as zh-CN, either set by setLan or derived once by refreshI18n, then copied
     * into every new Config.
     */
    private static String lan;
    /**
     * The one configuration for this process; null until setConfig, otherProcessSetConfig or
     * loadConfig fills it.
     */
    private static Config config;

    /**
     * Changes only the static flag and EChatSDK, and the stored Config keeps its old debug value;
     * because Config.equals compares debug, switching this between two setConfig calls makes the
     * second call throw.
     */
    public static boolean setDebug(Boolean debugable) {
        debug = debugable;
        EChatSDK.setDebug(debugable);
        return true;
    }

    public static boolean setConfig(
            Application application,
            String hostUrl,
            String appId,
            String appSecret,
            String serverToken,
            String serverAppId,
            String serverEncodingKey,
            long platformId,
            boolean saveInLocal
    ) {
        if (EChatSDK.isDebug()) {
            Log.i(TAG, "[EChatSDK] v2 set config current process -> " + ProcessManager.getInstance().getSimpleProcessName());
        }
        // The parameter checks run only in debuggable builds; release builds accept empty values
        // and a non-positive platformId as given, and hostUrl is never checked.
        final boolean runAsDebug = AppUtils.isAppDebug(application);

        if (runAsDebug) {
            if (StringUtils.isEmpty(appId)) {
                throw new IllegalArgumentException("appId is empty");
            }
            if (StringUtils.isEmpty(appSecret)) {
                throw new IllegalArgumentException("appSecret is empty");
            }
            if (StringUtils.isEmpty(serverToken)) {
                throw new IllegalArgumentException("serverToken is empty");
            }
            if (StringUtils.isEmpty(serverAppId)) {
                throw new IllegalArgumentException("serverAppId is empty");
            }
            if (StringUtils.isEmpty(serverEncodingKey)) {
                throw new IllegalArgumentException("serverEncodingKey is empty");
            }
            if (platformId <= 0) {
                throw new IllegalArgumentException("platformId must be greater than 0");
            }
        }

        Config temp = new Config(hostUrl, appId, appSecret, serverToken, serverAppId, serverEncodingKey, platformId);
        temp.setDebug(debug);
        temp.setLan(lan);
        if (!StringUtils.isEmpty(temp.getHostUrl()) && temp.getHostUrl().startsWith("http")) {
            List<String> hosts = RegexUtils.getMatches("^(?:([A-Za-z]+):)?(\\/{0,3})([0-9.\\-A-Za-z]+)", temp.getHostUrl());
            if (!hosts.isEmpty()) {
                temp.setHostUrl(hosts.get(0));
            }
        }
        // A repeated call is allowed only with identical values, including debug and lan, and then
        // simply replaces the stored object.
        if (config != null) {
            if (!config.equals(temp)) {
                throw new IllegalArgumentException("上一次调用初始化参数与本次不一致");
            }
        }
        config = temp;
        // Only the main process detects the language and writes the disk cache; sub-processes get
        // the Config through loadConfig inside init.
        if (ProcessManager.getInstance().isMainProcess()) {
            refreshI18n(application);
            if (saveInLocal) {
                saveConfig();
            }
        }
        return true;
    }

    /**
     * Takes a Config handed over from another process without the equality check that setConfig
     * performs; null leaves the current value in place.
     */
    public static void otherProcessSetConfig(Config temp) {
        if (temp != null) {
            config = temp;
        }
    }

    public static void init(Application application) {
        final String currentProcess = ProcessManager.getInstance().getSimpleProcessName();
        if (EChatSDK.isDebug()) {
            Log.i(TAG, "[EChatSDK] v2 init call -> " + ProcessManager.getInstance().getSimpleProcessName());
        }
        // A sub-process starts with no Config in memory, so it first tries the copy saved on disk
        // by the main process and, if that fails, blocks this thread while polling for it.
        if (OnePaces.config == null && !ProcessManager.getInstance().isMainProcess()) {
            Log.w(TAG, "[EChatSDK-Hint] Config is null in sub-process [" + currentProcess + "]. Attempting auto-recovery from disk...");
            if (!loadConfig()) {
                Log.e(TAG, "[EChatSDK-Critical] 子进程 Config 恢复失败，等待主进程配置 (最多 5 秒)...");
                waitForConfig(5000);
            }
        }
        if (OnePaces.config != null) {
            Log.i(TAG, "[EChatSDK] v2 init to do ->" + ProcessManager.getInstance().getSimpleProcessName());
            try {
                // A debug flag already on in EChatSDK wins; otherwise the flag stored in the
                // Config decides.
                if (!EChatSDK.isDebug()) {
                    EChatSDK.setDebug(OnePaces.config.getDebug());
                }
                EChatSDK.internalInit(
                        application,
                        OnePaces.config.getAppId(),
                        OnePaces.config.getAppSecret(),
                        OnePaces.config.getServerToken(),
                        OnePaces.config.getServerAppId(),
                        OnePaces.config.getServerEncodingKey(),
                        OnePaces.config.getPlatformId()
                );
            } catch (Exception e) {
                // Failures inside internalInit are logged and swallowed, so start-up of the host
                // app continues.
                Log.e(TAG, "init: ", e);
            }
        } else {
            final String msg = "[EChatSDK-Critical] SDK initialization aborted: CONFIG IS NULL.\n" +
                    "Hint: Ensure EChatSDK.preInit(...) is called in your Application.onCreate() and it's executed in ALL processes.";
            // A missing config is fatal in debuggable builds and is only logged in release builds.
            if (AppUtils.isAppDebug(application)) {
                throw new IllegalArgumentException(msg);
            } else {
                Log.e(TAG, msg);
            }
        }

    }

    /**
     * 循环等待配置加载
     */
    private static void waitForConfig(long timeoutMs) {
        // Polls the disk every 50 ms, so a 5000 ms timeout allows about 100 attempts; it stops
        // early once config is non-null or the thread is interrupted, and it restores the
        // interrupt flag before leaving.
        long start = System.currentTimeMillis();
        while (config == null && (System.currentTimeMillis() - start) < timeoutMs) {
            try {
                Thread.sleep(50);
                loadConfig();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                Log.e(TAG, "[EChatSDK-Error] waitForConfig 被中断");
                break;
            }
        }
    }

    public static boolean saveConfig() {
        if (config == null) {
            throw new IllegalArgumentException("config is null");
        }
        // The config entry is written before the isOnePaces marker, so any process that sees the
        // marker finds the config entry already stored.
        getCacheDiskUtils().put("config", config);
        getCacheDiskUtils().put("isOnePaces", "true");
        return true;
    }

    public static Config getConfig() {
        return config;
    }

    public static boolean loadConfig() {
        // Does nothing in the main process and returns false. In a sub-process a missing marker
        // means the main process has not saved yet, and a true result reflects only the marker,
        // with config set to whatever the cache returns for the config key.
        if (!ProcessManager.getInstance().isMainProcess()) {
            final String isOnePaces = getCacheDiskUtils().getString("isOnePaces");
            if (StringUtils.isEmpty(isOnePaces)) {
                return false;
            }
            config = getCacheDiskUtils().getParcelable("config", Config.CREATOR);
            return true;
        }
        return false;
    }

    public static void setLan(String lan) {
        // Before setConfig runs, the value waits in this static field and is copied into the
        // Config when setConfig builds it.
        OnePaces.lan = lan;
        // 此处避免多进程之间config为null这种情况
        if (config != null) {
            OnePaces.config.setLan(lan);
        } else {
            Log.w(TAG, "[EChatSDK-Warning] setLan 调用时 Config 为 null，lan 设置延迟到初始化后");
        }
    }

    public static void refreshI18n(Context context) {
        // An explicit language always wins over detection and is only pushed into the Config.
        if (!StringUtils.isEmpty(lan)) {
            if (config != null) {
                config.setLan(lan);
            }
            return;
        }
        // 自动检测多语言时只需要在主进程进行
        if (ProcessManager.getInstance().isMainProcess()) {
            try {
                // Builds a tag from the context locale: language zh with country CN gives zh-CN,
                // and an empty country gives just zh; storing it in lan makes later calls take the
                // early return above.
                Locale locale = LanguageUtils.getContextLanguage(context);
                StringBuilder i18n = new StringBuilder();
                i18n.append(locale.getLanguage());
                if (!StringUtils.isEmpty(locale.getCountry())) {
                    i18n.append("-").append(locale.getCountry());
                }
                lan = i18n.toString();
                if (config != null) {
                    config.setLan(lan);
                    LogUtils.iTag(TAG, "refreshI18n 获取国际化 -> " + lan);
                }
            } catch (Exception e) {
                // Detection errors are logged and leave lan unset, so a later call tries again.
                Log.e(TAG, "[EChatSDK-Error] refreshI18n 失败", e);
            }
        }
    }

    private static CacheDiskUtils getCacheDiskUtils() {
        // Every process opens the cache under the same name, which lets a sub-process read what
        // the main process saved.
        return CacheDiskUtils.getInstance("echat_config");
    }

    /**
     * 存放配置信息
     * 由于内存之间为跨进程使用，存放时需要实现Parcelable 接口
     */
    public static class Config implements Parcelable {
        /**
         * Fields go to and from a Parcel in this declaration order, so writeToParcel and the
         * Parcel constructor must keep the same sequence.
         */
        private String hostUrl;
        private String appId;
        private String appSecret;
        private String serverToken;
        private String serverAppId;
        private String serverEncodingKey;
        private long platformId;
        private Boolean debug;
        private String lan;

        protected Config(Parcel in) {
            hostUrl = in.readString();
            appId = in.readString();
            appSecret = in.readString();
            serverToken = in.readString();
            serverAppId = in.readString();
            serverEncodingKey = in.readString();
            platformId = in.readLong();
            debug = in.readInt() == 1;
            lan = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(hostUrl);
            dest.writeString(appId);
            dest.writeString(appSecret);
            dest.writeString(serverToken);
            dest.writeString(serverAppId);
            dest.writeString(serverEncodingKey);
            dest.writeLong(platformId);
            // A null debug is written as 0 and read back as false, so a Config restored from a
            // Parcel never has a null debug.
            dest.writeInt(debug != null && debug ? 1 : 0);
            dest.writeString(lan);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Config> CREATOR = new Creator<Config>() {
            @Override
            public Config createFromParcel(Parcel in) {
                return new Config(in);
            }

            @Override
            public Config[] newArray(int size) {
                return new Config[size];
            }
        };

        public String getHostUrl() {
            return hostUrl;
        }

        public void setHostUrl(String hostUrl) {
            this.hostUrl = hostUrl;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getAppSecret() {
            return appSecret;
        }

        public void setAppSecret(String appSecret) {
            this.appSecret = appSecret;
        }

        public String getServerToken() {
            return serverToken;
        }

        public void setServerToken(String serverToken) {
            this.serverToken = serverToken;
        }

        public String getServerAppId() {
            return serverAppId;
        }

        public void setServerAppId(String serverAppId) {
            this.serverAppId = serverAppId;
        }

        public String getServerEncodingKey() {
            return serverEncodingKey;
        }

        public void setServerEncodingKey(String serverEncodingKey) {
            this.serverEncodingKey = serverEncodingKey;
        }

        public long getPlatformId() {
            return platformId;
        }

        public void setPlatformId(long platformId) {
            this.platformId = platformId;
        }

        public Boolean getDebug() {
            return debug;
        }

        public void setDebug(Boolean debug) {
            this.debug = debug;
        }

        public String getLan() {
            return lan;
        }

        public void setLan(String lan) {
            this.lan = lan;
        }

        public Config() {
        }

        public Config(String hostUrl,
                      String appId,
                      String appSecret,
                      String serverToken,
                      String serverAppId,
                      String serverEncodingKey,
                      long platformId) {
            this.hostUrl = hostUrl;
            this.appId = appId;
            this.appSecret = appSecret;
            this.serverToken = serverToken;
            this.serverAppId = serverAppId;
            this.serverEncodingKey = serverEncodingKey;
            this.platformId = platformId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Config config = (Config) o;
            // Compares every field, so two configs that differ only in lan or debug are unequal;
            // hashCode combines the same fields with the usual 31 multiplier to stay consistent
            // with this.
            return platformId == config.platformId &&
                    Objects.equals(hostUrl, config.hostUrl) &&
                    Objects.equals(appId, config.appId) &&
                    Objects.equals(appSecret, config.appSecret) &&
                    Objects.equals(serverToken, config.serverToken) &&
                    Objects.equals(serverAppId, config.serverAppId) &&
                    Objects.equals(serverEncodingKey, config.serverEncodingKey) &&
                    Objects.equals(debug, config.debug) &&
                    Objects.equals(lan, config.lan);
        }

        @Override
        public int hashCode() {
            int result = Objects.hashCode(hostUrl);
            result = 31 * result + Objects.hashCode(appId);
            result = 31 * result + Objects.hashCode(appSecret);
            result = 31 * result + Objects.hashCode(serverToken);
            result = 31 * result + Objects.hashCode(serverAppId);
            result = 31 * result + Objects.hashCode(serverEncodingKey);
            result = 31 * result + Long.hashCode(platformId);
            result = 31 * result + Objects.hashCode(debug);
            result = 31 * result + Objects.hashCode(lan);
            return result;
        }
    }
}
