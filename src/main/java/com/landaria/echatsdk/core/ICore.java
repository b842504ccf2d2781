package com.landaria.echatsdk.core;

import android.content.Context;

import com.landaria.echatsdk.core.model.ChatParamConfig;
import com.landaria.echatsdk.core.model.ExtraParamConfig;
import com.landaria.echatsdk.core.model.UserInfo;

/**
 * What the host app calls on the SDK (EChatSDK.getInstance()).
 */
public interface ICore {

    /**
     * Sets the visitor the next chats are opened for.
     */
    void setUserInfo(UserInfo userInfo);

    /**
     * Forgets the visitor (on the host's logout).
     */
    void clearUserInfo();

    /**
     * Opens the platform's chat for the current visitor. extraParamConfig may be null.
     */
    void openChat(Context context, ChatParamConfig chatParamConfig, ExtraParamConfig extraParamConfig);

    /**
     * Unread messages of the current visitor over all chats. Reads the database: not on the main
     * thread.
     */
    int getAllUnreadCount();

    /**
     * Ends every open chat of the current visitor and reports the result to the callback.
     */
    void closeAllChats(StatusCallback callback);

    interface StatusCallback {
        void onStatus(boolean success, String message);
    }
}
