/*
 * Keeps one manager per company id in a static map, created on first request by getInstance, so
 * every caller for the same company gets the same object. cancel removes that company's chat
 * notification, which is identified by the tag together with the id.
 */
package com.landaria.echatsdk.utils.pub.notification;

import android.app.NotificationManager;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * The chat notification of one company: shown under TAG with the company id as its id.
 */
public class EChatNotificationManager {

    public static final String TAG = "echat_chat";

    private static final Map<Integer, EChatNotificationManager> MANAGERS = new HashMap<>();

    private final int companyId;

    private EChatNotificationManager(int companyId) {
        this.companyId = companyId;
    }

    /**
     * Synchronized so that two threads asking for the same new company cannot each put their own
     * manager into the map.
     */
    public static synchronized EChatNotificationManager getInstance(Integer companyId) {
        EChatNotificationManager manager = MANAGERS.get(companyId);
        if (manager == null) {
            manager = new EChatNotificationManager(companyId);
            MANAGERS.put(companyId, manager);
        }
        return manager;
    }

    /**
     * Takes the company's chat notification away.
     */
    public void cancel() {
        NotificationManager nm = (NotificationManager) Utils.getApp().getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.cancel(TAG, companyId);
        }
    }
}
