/*
 * Runnable posted to the UI thread that calls the callback's failed() method, skipping a null
 * callback and logging any exception the callback throws instead of letting it escape; the owner
 * reference is only stored.
 */
package com.landaria.echatsdk.utils.privacy;

import com.landaria.echatsdk.core.utils.LogUtils;

class FailedNotifier implements Runnable {

    private final H5ResAutoUpdateUtils.AutoUpdateCallBack callBack;
    private final H5ResAutoUpdateUtils owner;
    public FailedNotifier(H5ResAutoUpdateUtils owner, H5ResAutoUpdateUtils.AutoUpdateCallBack callBack) {
        this.owner = owner;
        this.callBack = callBack;
    }
    @Override
    public void run() {
        try {
            if (callBack != null) {
                callBack.failed();
            }
        } catch (Exception e) {
            LogUtils.eTag("EChat_H5", e);
        }
    }

}
