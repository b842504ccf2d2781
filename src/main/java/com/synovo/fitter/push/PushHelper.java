/*
 * Sets up Umeng push in two steps and routes incoming and tapped push messages inside the app.
 * preInit gives the SDK only the app key and channel; init later creates the notification
 * channels, completes SDK setup with the message secret, installs the message and click handlers
 * on the PushAgent, registers for a device token and, in the main process only, registers the
 * Xiaomi, Huawei, OPPO and Vivo channels. Incoming notifications are scanned for fixed text and a
 * template id and turned into local broadcasts on one action, while taps open the main tab, an
 * order detail or the chat screen depending on extra fields.
 */
package com.synovo.fitter.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.udesk.activity.UdeskChatActivity;

import com.synovo.fitter.config.Config;
import com.synovo.fitter.module.main.MainTabActivity;
import com.synovo.fitter.module.order.OrderDetailActivity;
import com.synovo.fitter.utils.NotificationUtils;
import com.synovo.publicmodel.utils.AppPreference;
import com.synovo.publicmodel.utils.StringUtils;
import com.google.gson.Gson;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

import java.util.regex.Pattern;

public class PushHelper {

    private static final String TAG = PushHelper.class.getSimpleName();

    /**
     * 预初始化
     * 友盟初始化分为预初始化、完全初始化两个初始化函数
     *
     * @param context 上下文
     */
    public static void preInit(Context context) {
        // Only the key and channel are handed over here; the secret and device type are not passed
        // until init.
        UMConfigure.preInit(context, PushConstants.APP_KEY, PushConstants.CHANNEL);
    }

    /**
     * 完成初始化
     *
     * @param context 建议使用全局上下文
     */
    public static void init(Context context) {
        //创建通知渠道
        NotificationUtils.createPushChannels(context);
        // The notification channels are already created when this runs; setup is completed with
        // the phone device type and the message secret.
        UMConfigure.init(context, PushConstants.APP_KEY, PushConstants.CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, PushConstants.MESSAGE_SECRET);
        final PushAgent mPushAgent = PushAgent.getInstance(context);
        // pushAdvancedFunction fetches the agent again through PushAgent.getInstance and installs
        // its display settings and handlers before register is called below.
        pushAdvancedFunction(context);

        /**
         * 注册推送服务
         */
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                Log.e(TAG, "注册成功：deviceToken：-------->  " + deviceToken);
                // A new token is kept in two places, the in-memory Config value and the persisted
                // AppPreference push id, both overwritten on every successful registration.
                Config.setsClientId(deviceToken);
                AppPreference.setPushId(context, deviceToken);
            }

            @Override
            public void onFailure(String code, String desc) {
                // Failure is only logged, so a token stored by an earlier success stays in Config
                // and AppPreference.
                Log.e(TAG, "register failure：--> code:" + code + ",desc:" + desc);
            }
        });

        //判断是否是主进程
        if (isMainProcess(context)) {
            // Vendor channels are registered only when UMUtils reports the main process, so init
            // run in any other process of the app skips them.
            registerDeviceChannel(context);
        }
    }

    //在主进程中注册厂商推送通道
    private static void registerDeviceChannel(Context context) {
        //接入小米推送
        MiPushRegistar.register(context, PushConstants.MI_ID, PushConstants.MI_KEY);

        //接入华为推送
        HuaWeiRegister.register(context);

        //接入OPPO推送
        OppoRegister.register(context, PushConstants.OPPO_KEY, PushConstants.OPPO_SECRET);

        //接入Vivo推送
        VivoRegister.register(context);
    }

    /**
     * 判断是否是主进程
     *
     * @return 是在主进程
     */
    public static boolean isMainProcess(Context context) {
        return UMUtils.isMainProgress(context);
    }

    /**
     * 设置通知参数、自定义通知及点击事件
     *
     * @param context
     */
    private static void pushAdvancedFunction(Context context) {
        final PushAgent mPushAgent = PushAgent.getInstance(context);
        mPushAgent.setPackageListenerEnable(false);
        //开启通知声音
        mPushAgent.setNotificationPlaySound(1);
        //开启通知闪灯
        mPushAgent.setNotificationPlayLights(1);
        //震动开启
        mPushAgent.setNotificationPlayVibrate(1);
        //设置只显示通知个数
        mPushAgent.setDisplayNotificationNumber(10);
        // This handler decides what happens when a message arrives; the click handler set
        // afterwards decides what a tap on the posted notification does.
        mPushAgent.setMessageHandler(new UmengMessageHandler() {
            /**
             * 通知的回调方法
             */
            @Override
            public void dealWithNotificationMessage(Context context, UMessage msg) {
                // Default handling is kept; the raw message is only logged in addition.
                super.dealWithNotificationMessage(context, msg);
                Log.i(TAG, "notification receiver:" + msg.getRaw().toString());
            }

            /**
             * 自定义消息的回调方法
             */
            @Override
            public void dealWithCustomMessage(final Context context, final UMessage msg) {
                super.dealWithCustomMessage(context, msg);
                Log.i(TAG, "custom receiver:" + msg.getRaw().toString());
            }

            /**
             * 自定义通知样式的回调方法，并按消息内容发送广播
             */
            @Override
            public Notification getNotification(Context context, UMessage msg) {

                // The whole message is serialized with Gson just for this log line.
                Log.e(TAG, "" + new Gson().toJson(msg));

                // A null text becomes the empty string, so the contains checks below and the
                // notification body never see null.
                String text = "";
                if (msg.text != null) {
                    text = msg.text;
                }

                // The three checks are independent, so one message can send several broadcasts,
                // all on action com.broadcast.coupon and told apart by the int extra type; for
                // example a text containing both "订单已完成" and "赏金没申请" sends type 1 and then type 3.
                if (text.contains("订单已完成")) {
                    Intent intent = new Intent();
                    intent.setAction("com.broadcast.coupon");
                    intent.putExtra("type", 1);
                    context.sendBroadcast(intent);
                }
                if (!StringUtils.isStringEmpty(msg.extra.get("params"))) {
                    // Matches the literal "templateId":82 only when no digit follows, so
                    // "templateId":82} matches while "templateId":820, "templateId": 82 with a
                    // space, or a quoted "82" do not; on a match the full params string goes out
                    // as the data extra.
                    if (Pattern.compile("\"templateId\":82(?!\\d)").matcher(msg.extra.get("params")).find()) {
                        Intent intent = new Intent();
                        intent.setAction("com.broadcast.coupon");
                        intent.putExtra("type", 2);
                        intent.putExtra("data", msg.extra.get("params"));
                        context.sendBroadcast(intent);
                    }
                }

                if (text.contains("赏金没申请")) {
                    Intent intent = new Intent();
                    intent.setAction("com.broadcast.coupon");
                    intent.putExtra("type", 3);
                    // orderDetailsId is copied as-is and is null when the extra lacks it.
                    intent.putExtra("data", msg.extra.get("orderDetailsId"));
                    context.sendBroadcast(intent);
                }

                int builder_id = msg.builder_id;
                NotificationManager notificationManager = NotificationUtils.getNotificationManager(context);
                // The notification is built from the title and the null-safe text whether or not
                // any broadcast was sent above.
                Notification notification = NotificationUtils.getNotificationByType(context, msg.title, text, notificationManager);
                return notification;
            }
        });
        mPushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {

            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {

                Log.e(TAG, "" + new Gson().toJson(msg));
                // Reads "messageType" and "title" from extra; a missing key counts as no match.
                // Type "2" goes to the main tab for grab-order titles
                // and otherwise to the order detail for orderDetailsId. Other types open chat for
                // matching titles and otherwise the main tab.
                String title = msg.extra.get("title") == null ? "" : msg.extra.get("title");
                if ("2".equals(msg.extra.get("messageType"))) {
                    if (title.contains("抢单")) {
                        Intent intent = new Intent();
                        intent.setClass(context, MainTabActivity.class);
                        // NEW_TASK is needed because the handler's context need not be an
                        // Activity, and CLEAR_TOP drops any activities above an existing instance
                        // of the target in that task; every branch below uses the same pair.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(context, OrderDetailActivity.class);
                        // The id extra is the raw orderDetailsId string, null if the push carries
                        // none.
                        intent.putExtra("id", msg.extra.get("orderDetailsId"));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);
                    }

                } else {
                    // Only titles containing "小师妹" or "接收到新消息" open the chat screen; an empty
                    // title, as for a missing extra, falls through to the main tab.
                    if (title.contains("小师妹") ||
                            title.contains("接收到新消息")) {
                        Intent intent = new Intent();
                        intent.setClass(context, UdeskChatActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(context, MainTabActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);
                    }
                }
            }

            @Override
            public void openActivity(Context context, UMessage msg) {
                // Default open behaviour runs first and the override only adds a log line, as do
                // launchApp and dismissNotification below.
                super.openActivity(context, msg);
                Log.i(TAG, "click openActivity: " + msg.getRaw().toString());
            }

            @Override
            public void launchApp(Context context, UMessage msg) {
                super.launchApp(context, msg);
                Log.i(TAG, "click launchApp: " + msg.getRaw().toString());
            }

            @Override
            public void dismissNotification(Context context, UMessage msg) {
                super.dismissNotification(context, msg);
                Log.i(TAG, "click dismissNotification: " + msg.getRaw().toString());
            }
        });
    }
}
