package com.landaria.echatsdk.sdk.pro;

import com.landaria.echatsdk.core.EChatSDK;

/**
 * The SDK's debug switches: logging follows EChatSDK's debug flag; the upload traces have their
 * own switches, off by default.
 */
public final class DebugConfig {

    public static boolean logUpload = false;
    public static boolean logUploadResult = false;

    private DebugConfig() {
    }

    public static boolean isDebug() {
        return EChatSDK.isDebug();
    }

    public static boolean isVerbose() {
        return EChatSDK.isDebug();
    }

    public static boolean isDebugLogEnabled() {
        return EChatSDK.isDebug();
    }
}
