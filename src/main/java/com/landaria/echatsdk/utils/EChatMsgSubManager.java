/*
 * Delivers SDK messages to in-app subscribers through a broadcast limited to the app's own
 * package. sendBroadcastSubscribeMsg packs a message into an intent. Each registerListener call
 * pairs the callback with a new receiver in managerList. When a receiver gets the intent, it
 * checks the package and action, then handleCallback finds the Manager owning that receiver and
 * calls its callback if the message type matches the shared bit mask. The mask starts at 0, so
 * nothing is delivered until subscribe is called.
 */
package com.landaria.echatsdk.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.landaria.echatsdk.core.model.SDKMessage;
import com.landaria.echatsdk.core.utils.BroadcastUtils;
import com.landaria.echatsdk.core.utils.LogUtils;

import java.util.LinkedList;

public class EChatMsgSubManager {

    /**
     * Each type is a distinct power of two so types can be combined with OR; ALL_MSG is 1023 =
     * 1+2+…+512, covering all ten bits.
     */
    public static final int TEXT_MSG = 1;
    public static final int NEWS_MSG = 2;
    public static final int PUSH_URL_MSG = 4;
    public static final int FILE_MSG = 8;
    public static final int IMAGE_MSG = 16;
    public static final int VIDEO_MSG = 32;
    public static final int VOICE_MSG = 64;
    public static final int WAIT_MSG = 128;
    public static final int SYSTEM_MSG = 256;
    public static final int LOCATION_MSG = 512;
    public static final int ALL_MSG = 1023;

    public static final String TAG = "EChat_Sub";

    private static volatile EChatMsgSubManager instance;
    private int msgTypes;


    public void subscribe(int msgType) {
        // The mask is replaced, not extended, and it applies to every listener: subscribe(TEXT_MSG
        // | IMAGE_MSG) gives 17, and a later subscribe(VIDEO_MSG) leaves only 32.
        this.msgTypes = msgType;
    }

    private boolean isSubscribe(int msgType) {
        // With a mask of 17, an image message (16) gives 16 & 17 = 16 and passes, while a video
        // message (32) gives 0 and is skipped.
        return (msgType & msgTypes) > 0;
    }

    private EChatMsgSubManager(){
        managerList = new LinkedList<>();
    }

    private final LinkedList<Manager> managerList;

    /**
     * The volatile field plus the second null check inside the class lock make concurrent first
     * calls create only one instance.
     */
    public static EChatMsgSubManager getInstance(){
        if(instance == null){
            synchronized (EChatMsgSubManager.class){
                if(instance == null){
                    instance = new EChatMsgSubManager();
                }
            }
        }
        return instance;
    }

    /**
     * 广播消息处理
     */
    private void handleCallback(SDKMessage sdkMessage, UIListenerReceiver listenerReceiver){
        // Any exception, including one thrown by a subscriber's onMessage, is caught and logged so
        // it does not escape onReceive.
        try {
            if (managerList != null){
                for (Manager manager : managerList) {
                    // Every Manager has its own receiver, so identity comparison picks exactly the
                    // callback that registered this receiver. A callback registered twice has two
                    // receivers and is therefore called twice per message.
                    if (manager.receiver == listenerReceiver){
                        if (isSubscribe(sdkMessage.getMsgType())) {
                            manager.callback.onMessage(sdkMessage);
                        }
                    }
                }
            }
        }catch (Exception e){
            LogUtils.eTag(TAG, e);
        }
    }

    /**
     * 广播接收
     */
    class UIListenerReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {

            String packageName = intent.getStringExtra("extra_sdk_package_name");
            // The package extra must equal this app's package; an intent without that extra
            // compares against null and is dropped.
            if (!context.getPackageName().equals(packageName)) {
                Log.w(TAG, "PackageName different, not work");
                return;
            }

            String action = intent.getAction();
            if ("com.landaria.echatsdk.action.SUBSCRIPTION_MESSAGE".equals(action)) {
                SDKMessage sdkMessage = intent.getParcelableExtra("extra_subscription_message");
                handleCallback(sdkMessage, this);
            }
        }
    }

    /**
     * Pairs one subscriber callback with the receiver created for it, so delivery and
     * unregistration can map between the two.
     */
    class Manager{

        private OnSubscribeCallback callback;
        private UIListenerReceiver receiver;

        public OnSubscribeCallback getCallback() {
            return callback;
        }

        public void setCallback(OnSubscribeCallback callback) {
            this.callback = callback;
        }

        public UIListenerReceiver getReceiver() {
            return receiver;
        }

        public void setReceiver(UIListenerReceiver receiver) {
            this.receiver = receiver;
        }
    }


    /**
     * 注册接收消息监听
     */
    public EChatMsgSubManager registerListener(Context context, OnSubscribeCallback callback) {
        synchronized (EChatMsgSubManager.class) {
            Log.i(TAG, "registerListener content hashCode: " + context.hashCode());
            // A null callback registers nothing, and the manager itself is always returned so
            // calls can be chained.
            if (callback != null) {

                Manager manager = new Manager();
                manager.callback = callback;
                manager.receiver = new UIListenerReceiver();
                // A registration failure is ignored, and the manager is still added so
                // unregisterListener can remove it later.
                try {
                    IntentFilter intentFilter = new IntentFilter("com.landaria.echatsdk.action.SUBSCRIPTION_MESSAGE");
                    BroadcastUtils.registerReceiver(context, manager.receiver, intentFilter);
                } catch (Exception e) {
                }

                managerList.add(manager);
            }
            return this;
        }
    }

    /**
     * 解除注册信息监听
     */
    public EChatMsgSubManager unregisterListener(Context context, OnSubscribeCallback callback) {
        synchronized (EChatMsgSubManager.class) {
            Log.i(TAG, "unregisterListener content hashCode: " + context.hashCode());
            if (callback != null) {
                for (int i = 0; i < managerList.size(); i++) {
                    Manager manager = managerList.get(i);
                    // Every entry with this callback is removed. remove(i--) steps the index back
                    // so the element that shifts into slot i is examined next, and unregister
                    // errors are ignored.
                    if (manager.callback == callback) {

                        try {
                            context.unregisterReceiver(manager.receiver);
                        } catch (Exception e) {
                        }

                        manager.receiver = null;
                        managerList.remove(i--);
                    }
                }
            }
        }
        return this;
    }

    /**
     * 发送广播消息
     */
    public static void sendBroadcastSubscribeMsg(Context context, SDKMessage sdkMessage) {
        // setPackage limits delivery to this app, and the package-name extra is what
        // UIListenerReceiver checks before handling the message.
        Intent intent = new Intent("com.landaria.echatsdk.action.SUBSCRIPTION_MESSAGE");
        intent.putExtra("extra_subscription_message", sdkMessage);
        String packageName = context.getPackageName();
        intent.putExtra("extra_sdk_package_name", packageName);
        intent.setPackage(packageName);
        context.sendBroadcast(intent);
    }



    /**
     * 消息订阅管理
     */
    public interface OnSubscribeCallback{
        void onMessage(SDKMessage sdkMessage);
    }
}
