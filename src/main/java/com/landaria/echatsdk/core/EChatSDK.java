package com.landaria.echatsdk.core;

import android.app.Application;
import android.util.Log;

/**
 * The SDK's entry: init once the config is set (OnePaces), then work through getInstance().
 */
public class EChatSDK {

    private static final String TAG = "EChat_SDK";

    private static Boolean debug = false;

    /**
     * Starts the SDK in this process from the config OnePaces holds.
     */
    public static void init(Application application) {
        OnePaces.init(application);
    }

    public static ICore getInstance() {
        return new StaticCoreBinder(EChatCore.getInstance().getContext()).getCoreFactory();
    }

    public static boolean isDebug() {
        return debug != null && debug;
    }

    public static void setDebug(Boolean debugable) {
        debug = debugable;
    }

    /**
     * Called by OnePaces.init with the stored config: hands it to the core.
     */
    static void internalInit(Application application, String appId, String appSecret, String serverToken,
                             String serverAppId, String serverEncodingKey, long platformId) {
        if (isDebug()) {
            Log.i(TAG, "internalInit appId -> " + appId + ", platformId -> " + platformId);
        }
        EChatCore.getInstance().init(application, appId, appSecret, serverToken, serverAppId,
                serverEncodingKey, platformId);
    }
}
