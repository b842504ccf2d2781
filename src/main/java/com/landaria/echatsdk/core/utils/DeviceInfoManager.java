package com.landaria.echatsdk.core.utils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.landaria.echatsdk.core.OnePaces;

import java.util.UUID;

/**
 * The SDK's device id (one per install, kept in preferences) and the identity the logs carry.
 */
public final class DeviceInfoManager {

    private static final DeviceInfoManager INSTANCE = new DeviceInfoManager();
    private static final String KEY_DEVICE_ID = "echat_device_id";

    private DeviceInfoManager() {
    }

    public static DeviceInfoManager getInstance() {
        return INSTANCE;
    }

    /**
     * Makes the device id on first use and returns it.
     */
    public String generateEchatDeviceId() {
        SPUtils sp = SPUtils.getInstance("echat_device");
        String id = sp.getString(KEY_DEVICE_ID, "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.put(KEY_DEVICE_ID, id);
        }
        return id;
    }

    /**
     * The id the log records carry: the device id.
     */
    public String getLogId() {
        return generateEchatDeviceId();
    }

    public String getPackageName() {
        return Utils.getApp().getPackageName();
    }

    /**
     * The platform (company) id of the SDK config, or null before the SDK is configured.
     */
    public Long getPlatformId() {
        OnePaces.Config config = OnePaces.getConfig();
        return config == null ? null : config.getPlatformId();
    }
}
