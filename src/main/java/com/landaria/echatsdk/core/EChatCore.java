/*
 * Holds the SDK's single core. init stores the app and server credentials passed on by
 * EChatSDK.internalInit, while the chat host and language are read fresh from OnePaces's config on
 * every use. The visitor identity lives in the "echat_core" preferences, falls back to a
 * per-install device id, and keys every chat query. openChat builds the chat page URL from these
 * pieces, opens it, and then records the chat through ChatDao on an IO thread; closeAllChats
 * resets those same rows. init should run first, since until then the app id is null and the
 * platform id is 0.
 */
package com.landaria.echatsdk.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.landaria.echatsdk.core.model.ChatParamConfig;
import com.landaria.echatsdk.core.model.ExtraParamConfig;
import com.landaria.echatsdk.core.model.UserInfo;
import com.landaria.echatsdk.core.utils.DeviceInfoManager;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.core.utils.TimeUtils;
import com.landaria.echatsdk.core.utils.ToastUtils;
import com.landaria.echatsdk.datalib.EChatDatabase;
import com.landaria.echatsdk.datalib.entity.Chat;
import com.landaria.echatsdk.logs.LogManager;
import com.landaria.echatsdk.model.WorkOrderToken;
import com.landaria.echatsdk.sdk.pro.ChatDao;
import com.landaria.echatsdk.sdk.pro.ChatDataStore;
import com.landaria.echatsdk.sdk.pro.ChatUtils;
import com.landaria.echatsdk.ui.browser.normal.BrowserActivity;

import java.util.List;

/**
 * The SDK's core in this process: the config handed over by EChatSDK.internalInit, the visitor
 * (kept in preferences across restarts), the chat store and opening chats. The chat itself is the
 * platform's chat page (visitor/sdk/chat.html on the configured host).
 */
public class EChatCore implements ICore {

    private static final String TAG = "EChat_Core";
    private static final String CHAT_PAGE_PATH = "/visitor/sdk/chat.html";
    private static final String KEY_UID = "uid";
    private static final String KEY_NAME = "name";

    /**
     * Created eagerly with the class, so getInstance and getCore always hand out this same object.
     */
    private static final EChatCore INSTANCE = new EChatCore();

    /**
     * Set only by init, except chatParamConfig and workOrderToken, which have their own setters;
     * before init they are null or 0.
     */
    private Application application;
    private String appId;
    private String appSecret;
    private String serverToken;
    private String serverAppId;
    private String serverEncodingKey;
    private long platformId;
    /**
     * The config of the latest openChat that got past the server check; getMetaData reads it.
     */
    private ChatParamConfig chatParamConfig;
    private WorkOrderToken workOrderToken;

    public static EChatCore getInstance() {
        return INSTANCE;
    }

    /**
     * Same object as getInstance, typed as the interface.
     */
    public static ICore getCore() {
        return INSTANCE;
    }

    void init(Application application, String appId, String appSecret, String serverToken,
              String serverAppId, String serverEncodingKey, long platformId) {
        this.application = application;
        this.appId = appId;
        this.appSecret = appSecret;
        this.serverToken = serverToken;
        this.serverAppId = serverAppId;
        this.serverEncodingKey = serverEncodingKey;
        this.platformId = platformId;
        LogManager.getInstance().init(application);
        // Only a configured, non-empty OnePaces host is passed to the log manager; otherwise
        // setHostUrl is skipped.
        if (!TextUtils.isEmpty(getServerUrl())) {
            LogManager.getInstance().setHostUrl(getServerUrl());
        }
    }

    public Context getContext() {
        // Before init, falls back to the application that AndroidUtilCode tracks.
        return application != null ? application : Utils.getApp();
    }

    public EChatDatabase getDatabase() {
        return EChatDatabase.getInstance(getContext());
    }

    public ChatDao getChatDao() {
        return getDatabase().getChatDao();
    }

    /**
     * The chats: ChatDao itself.
     */
    public ChatDao getChatStore() {
        return getChatDao();
    }

    public ChatDataStore getChatDataStore() {
        // A new ChatDataStore is made on every call.
        return new ChatDataStore(getDatabase().getMessageDao());
    }

    /**
     * The chat server's address (the config's host), or null before the SDK is configured.
     */
    public String getServerUrl() {
        // Read from OnePaces on every call, so a config set after init is still picked up.
        OnePaces.Config config = OnePaces.getConfig();
        return config == null ? null : config.getHostUrl();
    }

    public String getAppId() {
        return appId;
    }

    public String getAppSecret() {
        return appSecret;
    }

    /**
     * The visitor the chats are held for: the host's user id once setUserInfo gave one, else this
     * device's id.
     */
    public String getVisitorId() {
        // An empty uid (never set, cleared, or stored from a null uid) falls back to the device
        // id. For example, after setUserInfo with uid "u1" this returns "u1", and after
        // clearUserInfo it returns the device id again.
        String uid = getSp().getString(KEY_UID, "");
        return uid.isEmpty() ? DeviceInfoManager.getInstance().generateEchatDeviceId() : uid;
    }

    /**
     * The key the visitor's rows are stored under: the visitor id.
     */
    public String getAccountId() {
        return getVisitorId();
    }

    /**
     * The visitor id as it is sent to the chat server.
     */
    public String getEncryptVId() {
        return getVisitorId();
    }

    /**
     * The visitor's data of the chat opened last (ChatParamConfig.myData), or null.
     */
    public String getMetaData() {
        return chatParamConfig == null ? null : chatParamConfig.getMyData();
    }

    /**
     * The platform's signature for a company: MD5 of the server app id, the company id and the
     * server token.
     */
    public String getPlatformSign(long companyId) {
        // The parts are joined as text before hashing: app id "a", company 7 and token "t" hash
        // the text "a7t", and a null field is hashed as the text "null".
        return EncryptUtils.encryptMD5ToString(serverAppId + companyId + serverToken);
    }

    public WorkOrderToken getWorkOrderToken() {
        return workOrderToken;
    }

    public void setWorkOrderToken(WorkOrderToken workOrderToken) {
        this.workOrderToken = workOrderToken;
    }

    /**
     * The orientation the SDK's screens ask for: the device's own.
     */
    public int getScreenOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    }

    /**
     * The visitor's stored connection status (null clears it).
     */
    public void setStatus(String status) {
        putOrRemove("status", status);
    }

    public void setExtraStatus(String extraStatus) {
        putOrRemove("extra_status", extraStatus);
    }

    /**
     * A null value deletes the key, while an empty string is stored as it is.
     */
    private void putOrRemove(String key, String value) {
        if (value == null) {
            getSp().remove(key);
        } else {
            getSp().put(key, value);
        }
    }

    private SPUtils getSp() {
        // One preferences file holds uid, name, status and extra_status.
        return SPUtils.getInstance("echat_core");
    }

    @Override
    public void setUserInfo(UserInfo userInfo) {
        // Nulls are stored as empty strings, so getVisitorId and the name query parameter see ""
        // instead of a missing value; userInfo itself must not be null.
        getSp().put(KEY_UID, userInfo.getUid() == null ? "" : userInfo.getUid());
        getSp().put(KEY_NAME, userInfo.getName() == null ? "" : userInfo.getName());
    }

    @Override
    public void clearUserInfo() {
        getSp().remove(KEY_UID);
        getSp().remove(KEY_NAME);
    }

    @Override
    public void openChat(Context context, ChatParamConfig chatParamConfig, ExtraParamConfig extraParamConfig) {
        // Uses the platform id from init as the company, boxed to Long.
        openChat(context, platformId, chatParamConfig, extraParamConfig);
    }

    /**
     * Opens the chat page of the company for the current visitor and marks the chat open in the
     * store. Without a chat server (the SDK is not configured) it only says so.
     */
    public void openChat(Context context, Long companyId, ChatParamConfig chatParamConfig,
                         ExtraParamConfig extraParamConfig) {
        String serverUrl = getServerUrl();
        // getServerUrl is empty both when OnePaces has no config and when its host is empty. In
        // either case nothing is opened and no chat row is written.
        if (TextUtils.isEmpty(serverUrl)) {
            LogUtils.eTag(TAG, "openChat: no chat server configured");
            ToastUtils.showShort(R.string.echat_no_server);
            return;
        }
        // Stored only after the server check, so a failed open leaves getMetaData on the previous
        // chat.
        this.chatParamConfig = chatParamConfig;
        final String visitorId = getVisitorId();
        // appendQueryParameter percent-encodes each value. A null companyId becomes the text
        // "null", and name is "" when no user info was set.
        Uri.Builder uri = Uri.parse(serverUrl + CHAT_PAGE_PATH).buildUpon()
                .appendQueryParameter("appId", appId)
                .appendQueryParameter("companyId", String.valueOf(companyId))
                .appendQueryParameter("visitorId", visitorId)
                .appendQueryParameter("name", getSp().getString(KEY_NAME, ""));
        OnePaces.Config config = OnePaces.getConfig();
        // config cannot be null here, because a non-empty server URL required one.
        if (!TextUtils.isEmpty(config.getLan())) {
            uri.appendQueryParameter("lan", config.getLan());
        }
        // An empty tag or an empty data string is left out; visEvt is sent as its Gson JSON text.
        if (chatParamConfig != null) {
            appendIfSet(uri, "echatTag", chatParamConfig.getEchatTag());
            appendIfSet(uri, "myData", chatParamConfig.getMyData());
            if (chatParamConfig.getVisEvt() != null) {
                uri.appendQueryParameter("visEvt", GsonUtils.toJson(chatParamConfig.getVisEvt()));
            }
        }
        if (extraParamConfig != null && extraParamConfig.getFm() != null) {
            // The whole form map goes as one JSON object in a single fm parameter, e.g.
            // {"city":"X"}.
            uri.appendQueryParameter("fm", GsonUtils.toJson(extraParamConfig.getFm()));
        }
        String url = uri.build().toString();
        int color = ContextCompat.getColor(context, R.color.echatColorPrimary);
        // An Activity context opens through ChatUtils.openWebPage; any other context, such as the
        // Application, goes to BrowserActivity.start.
        if (context instanceof Activity) {
            ChatUtils.openWebPage((Activity) context, url, color, color, color, 0, false);
        } else {
            BrowserActivity.start(context, url, color, 0);
        }
        // Runs after the page is started, so opening the page does not wait for the database
        // write.
        markChatOpen(visitorId, companyId);
    }

    private static void appendIfSet(Uri.Builder uri, String name, String value) {
        if (!TextUtils.isEmpty(value)) {
            uri.appendQueryParameter(name, value);
        }
    }

    private void markChatOpen(final String visitorId, final Long companyId) {
        // The database work runs on ThreadUtils' IO pool; its failures go to SimpleTask's own
        // onFail, since no override is given here.
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Object>() {
            @Override
            public Object doInBackground() {
                // Looks up the row by visitor and company. A missing row is created with status 2
                // and both times set; an existing row gets status 2 and a fresh update time.
                Chat chat = getChatDao().getChat(visitorId, companyId);
                if (chat == null) {
                    chat = new Chat();
                    chat.setCreateTime(TimeUtils.getNowMills());
                    chat.updateTm();
                    chat.setVisitorId(visitorId);
                    chat.setCompanyId(companyId);
                    chat.setChatStatus(2);
                    getChatDao().insertChat(chat);
                } else {
                    chat.setChatStatus(2);
                    chat.updateTm();
                    getChatDao().updateChat(chat);
                }
                return null;
            }

            // Nothing to report, but SimpleTask leaves onSuccess abstract, so it must be
            // overridden.
            @Override
            public void onSuccess(Object result) {
            }
        });
    }

    @Override
    public int getAllUnreadCount() {
        // Runs the DAO query on the calling thread.
        return getChatDao().getAllUnreadCount(getVisitorId());
    }

    /**
     * Every chat of the visitor goes back to closed (status, sync state and message window reset);
     * the callback hears how many were open.
     */
    @Override
    public void closeAllChats(final StatusCallback callback) {
        // The visitor id is read once on the calling thread, so a user change while the task runs
        // does not split the work across two visitors.
        final String visitorId = getVisitorId();
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Integer>() {
            @Override
            public Integer doInBackground() {
                List<Chat> chats = getChatDao().getChats(visitorId);
                int closed = 0;
                // Every row is rewritten, but only rows not already at status 0 are counted. For
                // example, statuses 0, 2 and 1 give closed = 2 and three updates.
                for (Chat chat : chats) {
                    if (chat.getChatStatus() != 0) {
                        closed++;
                    }
                    chat.setNeedSync(0);
                    chat.setChatStatus(0);
                    chat.setMinMid(0L);
                    chat.setUpdateTime(TimeUtils.getNowMills());
                    // Rows are updated one at a time, so an exception part-way leaves the earlier
                    // rows already reset and is reported through onFail.
                    getChatDao().updateChat(chat);
                }
                return closed;
            }

            @Override
            public void onSuccess(Integer closed) {
                if (callback != null) {
                    // The success text carries the count, e.g. "closed 2 chats".
                    callback.onStatus(true, "closed " + closed + " chats");
                }
            }

            @Override
            public void onFail(Throwable t) {
                LogUtils.eTag(TAG, t);
                if (callback != null) {
                    // String.valueOf turns a null exception message into the text "null" instead
                    // of passing null on.
                    callback.onStatus(false, String.valueOf(t.getMessage()));
                }
            }
        });
    }
}
