package com.igexin.sdk;

import android.content.Context;

/** Stands in for Getui push. Getui's service can't be reached, so feedback is never sent (false). */
public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return false;
    }
}
