/*
 * Turns each push message handed to it into a system notification. IntentService handles the
 * intents one at a time, off the main thread. An intent with another action or without the message
 * data is dropped.
 */
package com.synovo.fitter.service;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.synovo.fitter.common.NotificationBuilder;
import com.synovo.fitter.entity.DataFromPush;

/**
 * Takes the messages the push receivers parse ("action_msg_from_push" with the DataFromPush under
 * "extras_coreservice_push_msg_data") and shows each as a notification.
 */
public class MsgCenterService extends IntentService {

    public static final String ACTION_MSG_FROM_PUSH = "action_msg_from_push";
    public static final String EXTRA_PUSH_MSG_DATA = "extras_coreservice_push_msg_data";

    public MsgCenterService() {
        super("MsgCenterService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null || !ACTION_MSG_FROM_PUSH.equals(intent.getAction())) {
            return;
        }
        // The push receivers are expected to put a DataFromPush here; a null value ends the call
        // without a notification.
        DataFromPush data = (DataFromPush) intent.getSerializableExtra(EXTRA_PUSH_MSG_DATA);
        if (data == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The message id, cut to an int, is the notification id, so a later message with the same
        // id replaces the earlier notification.
        manager.notify((int) data.id, NotificationBuilder.build(this, data));
    }
}
