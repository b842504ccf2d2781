package cn.udesk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.udesk.activity.UdeskChatActivity;
import cn.udesk.callback.IUdeskNewMessage;
import cn.udesk.config.UdeskConfig;

/**
 * Stands in for the Udesk customer-service SDK's entry point. The Udesk service can't be reached:
 * the chat screen says so, no message ever arrives and the unread count is always 0.
 */
public class UdeskSDKManager {

    private static final UdeskSDKManager INSTANCE = new UdeskSDKManager();

    private UdeskConfig udeskConfig = new UdeskConfig.Builder().build();
    private IUdeskNewMessage newMessage;

    public static UdeskSDKManager getInstance() {
        return INSTANCE;
    }

    /** Keeps nothing: there is no Udesk service to sign in to. */
    public void initApiKey(Context context, String domain, String secretKey, String appId) {
    }

    /** Opens the chat screen with this config, which getUdeskConfig then returns. */
    public void entryChat(Context context, UdeskConfig config, String sdkToken) {
        udeskConfig = config;
        Intent intent = new Intent(context, UdeskChatActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public UdeskConfig getUdeskConfig() {
        return udeskConfig;
    }

    /** No chat session, so nothing unread. */
    public int getCurrentConnectUnReadMsgCount(Context context, String sdkToken) {
        return 0;
    }

    /** Kept; no new message ever arrives to be told of. */
    public void setNewMessage(IUdeskNewMessage newMessage) {
        this.newMessage = newMessage;
    }
}
