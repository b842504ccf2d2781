/*
 * Builds and posts the app's system notifications and sets up the Android 8.0+ channels they are
 * delivered on. createPushChannels registers one high-importance channel per message kind through
 * createSoundChannel, each with its own raw sound. The four-argument getNotificationByType picks
 * one of those same channel IDs by matching keywords in the title and text, and re-creates that
 * channel before assigning it. Every notification built here opens the chat activity through a
 * PendingIntent with request code 0. notifyMsg posts under ID 1 and both show methods post under
 * ID 12, so a new post replaces the last one with the same ID.
 */
package com.synovo.fitter.utils;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RawRes;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import cn.udesk.activity.UdeskChatActivity;

import com.synovo.fitter.R;

import java.util.Objects;

/**
 * 通知栏工具
 *    1.显示通知栏消息
 * 	  2.设置常用的Flag
 * 	  3.封装Notifaction，方便操作通知栏
 */
public class NotificationUtils {

    /**
     * Single shared instance, created by the first getInstance call; only notifyMsg needs it,
     * since every other method is static.
     */
    private static NotificationUtils instance;

    /**
     * The four-argument getNotificationByType repeats these IDs as string literals instead of
     * reading the constants, so a changed ID must be changed there too. Once a channel exists on a
     * device, the system keeps its sound and vibration, so a different sound needs a different ID.
     */
    public static final String CHANNEL_ORDER_WORK = "856_v2"; // 工单消息
    public static final String CHANNEL_ORDER_NEW = "776_v2"; // 派单消息
    public static final String CHANNEL_ORDER_ADD_PRICE = "663_v2"; // 加价抢单提醒
    public static final String CHANNEL_ORDER_GRAB = "66_v2"; // 抢单提醒
    public static final String CHANNEL_ORDER_APPOINTMENT = "777_v2"; // 预约提醒
    public static final String CHANNEL_ORDER_SIGN = "778_v2"; // 签到提醒
    public static final String CHANNEL_ORDER_DOOR = "779_v2"; // 上门提醒
    public static final String CHANNEL_CUSTOMER_SERVICE = "780_v2"; // 客服留言消息

    /**
     * Private, so instances come only from getInstance.
     */
    private NotificationUtils() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static NotificationUtils getInstance() {
        if (instance == null) {
            instance = new NotificationUtils();
        }
        return instance;
    }

    /**
     * Registers all eight sound channels. It matters that this runs before the first post on
     * Android 8.0+: the sound set when a channel is first created is kept, and later
     * createNotificationChannel calls with the same ID do not change it.
     */
    public static void createPushChannels(Context context) {
        // NotificationChannel exists only from API 26, so older devices return here with nothing
        // registered and sound is set per notification instead.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
            return;
        }
        // 获取notification通知管理器
        NotificationManager notificationManager = getNotificationManager(context);
        // One AudioAttributes object, with notification usage and sonification content, is shared
        // by all eight channels.
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build();
        // Android 8.0以上需要对消息渠道和声音进行设置
        // 工单消息
        createSoundChannel(context,
                notificationManager,
                CHANNEL_ORDER_WORK,
                "工单消息",
                R.raw.order_work,
                attributes);

        // 派单消息
        createSoundChannel(context,
                notificationManager,
                CHANNEL_ORDER_NEW,
                "派单消息",
                R.raw.order_new,
                attributes);

        // 加价抢单提醒
        createSoundChannel(context,
                notificationManager,
                CHANNEL_ORDER_ADD_PRICE,
                "加价抢单提醒",
                R.raw.jiajia,
                attributes);

        // 抢单提醒
        createSoundChannel(context,
                notificationManager,
                CHANNEL_ORDER_GRAB,
                "抢单提醒",
                R.raw.qiandan,
                attributes);

        // 预约提醒
        createSoundChannel(context,
                notificationManager,
                CHANNEL_ORDER_APPOINTMENT,
                "预约提醒",
                R.raw.anbangke_reminder,
                attributes);

        // 签到提醒
        createSoundChannel(context,
                notificationManager,
                CHANNEL_ORDER_SIGN,
                "签到提醒",
                R.raw.order_sign,
                attributes);

        // 上门提醒
        createSoundChannel(context,
                notificationManager,
                CHANNEL_ORDER_DOOR,
                "上门提醒",
                R.raw.order_door2,
                attributes);

        // 客服留言消息
        createSoundChannel(context,
                notificationManager,
                CHANNEL_CUSTOMER_SERVICE,
                "客服留言消息",
                R.raw.liuyan,
                attributes);

    }

    private static void createSoundChannel(Context context,
                                           NotificationManager notificationManager,
                                           String channelId,
                                           String channelName,
                                           @RawRes int rawRes,
                                           AudioAttributes attributes){
        Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + rawRes);
        NotificationChannel channel = new NotificationChannel(channelId,
                channelName,
                // 通道的重要程度及所携带的功能及特性
                NotificationManager.IMPORTANCE_HIGH);
        channel.enableVibration(true);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        channel.setSound(uri,attributes);
        // Calling this again with an existing ID neither throws nor adds a second channel; the
        // first-set sound and vibration stay, and only the name can change.
        notificationManager.createNotificationChannel(channel);
    }

    /** 通知栏消息(默认状态下)
     * @param context
     * @param string 通知栏显示内容
     */
    public void notifyMsg(Context context, String string) {
        //创建通知对象
        NotificationManager manager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        long when = System.currentTimeMillis();
        // CLEAR_TOP: if the chat activity is already in the task, the activities above it are
        // closed and it is brought to the front instead of stacking a new copy.
        Intent notificationIntent = new Intent(context, UdeskChatActivity.class);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 and an identical intent give every call the same PendingIntent identity,
        // so the flag decides whether an earlier one is reused or replaced.
        PendingIntent intent = PendingIntent.getActivity(context, 0, notificationIntent,
                0x8000000);

        // Flags and defaults are changed on the built Notification. The flags assignment below
        // replaces whatever flags build() set with auto-cancel alone, and each |= adds one default
        // (sound, vibration, lights) to those already present. The result is posted under ID 1,
        // replacing any earlier notification from this method.
        Notification notification = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.ic_push_small)
                .setContentTitle("安帮客")
                .setContentText(string)
                .setTicker("您收到了一条客服发过来的消息")
                .setContentIntent(intent)
                .setWhen(when)
                .build();

        //点击通知后通知消失
        notification.flags = Notification.FLAG_AUTO_CANCEL;

        //设置默认声音
        notification.defaults |= Notification.DEFAULT_SOUND;

        //设置默认震动
        notification.defaults |= Notification.DEFAULT_VIBRATE;

        //设置默认灯光
        notification.defaults |= Notification.DEFAULT_LIGHTS;

        //发送通知
        manager.notify(1, notification);

    }

    /**
     * Builds the notification but does not post it. messageInfo becomes the body under a fixed
     * title, with small and large icons, auto-cancel and a tap that opens the chat activity. On
     * Android 8.0+ it always goes on channel 689, registered here with high importance and no
     * custom sound. Below that version no sound or defaults are set on the builder. The show
     * methods post the result.
     */
    public static Notification getNotificationByType(Context context, String messageInfo,NotificationManager mManager) {
        long mEnterTime = System.currentTimeMillis();
        // The application context backs the intent, PendingIntent and builder; the colour and
        // large icon are read through the passed context.
        Context appContext = context.getApplicationContext();
        Intent intent = new Intent();
        intent.setClass(appContext,  UdeskChatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_CANCEL_CURRENT cancels any live PendingIntent with this intent and request code 0
        // before creating a new one. The four-argument overload builds the same intent, so once
        // either builds a newer notification, older notifications from both no longer open
        // anything when tapped.
        PendingIntent pendingIntent = PendingIntent.getActivity(appContext, 0, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        Notification.Builder builder = new Notification.Builder(appContext);
        builder.setContentText(messageInfo);
        builder.setContentTitle("安帮客");

            builder.setSmallIcon(R.mipmap.ic_push_small);

        // setColor exists only from API 21, so older versions skip the accent colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setColor(ContextCompat.getColor(context, R.color.cl_blue));
        }
        // The large-icon bitmap is decoded from resources again on every call.
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_icon));
        Log.d("aaaa","1111");
        builder.setAutoCancel(true);
        // Below API 26 there are no channels, and the builder alone decides how the notification
        // alerts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("689", "默认", NotificationManager.IMPORTANCE_HIGH);
            mManager.createNotificationChannel(channel);
            builder.setChannelId("689");
        }
        builder.setWhen(System.currentTimeMillis());
        builder.setContentIntent(pendingIntent);
        // build() arrived in API 16; older devices fall back to the deprecated getNotification().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            return builder.build();
        } else {
            return builder.getNotification();
        }
    }


    /**
     * Same build as the three-argument overload, but with a caller title and a channel chosen by
     * keyword. Null title or text becomes an empty string first, so the contains checks below
     * cannot throw. On Android 8.0+ the checks run in a fixed order and the first match wins:
     * title with 工单待办, then text with 接单, 抢单, 及时预约, 及时签到, 请准时上门, then title with 客服留言, otherwise
     * channel 710.
     */
    public static Notification getNotificationByType(Context context, String title,String messageInfo,NotificationManager mManager) {
        if(title==null){
            title="";
        }
        if(messageInfo ==null){
            messageInfo ="";
        }
        long mEnterTime = System.currentTimeMillis();
        Context appContext = context.getApplicationContext();
        Intent intent = new Intent();
        intent.setClass(appContext,  UdeskChatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(appContext, 0, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        Notification.Builder builder = new Notification.Builder(appContext);
        builder.setContentText(messageInfo);
        builder.setContentTitle(title);

            builder.setSmallIcon(R.mipmap.ic_push_small);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setColor(ContextCompat.getColor(context, R.color.cl_blue));
        }
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_icon));
        Log.d("aaaa","1111");
        builder.setAutoCancel(true);
        // Each branch re-creates its channel before setChannelId, so the channel exists even if
        // createPushChannels never ran; if it did run, the sound set then is kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Each branch sets the channel sound, which plays when the notification is posted, not
            // while it is built.
            if(title.contains("工单待办")){
                // Same ID, name and sound as the work-order channel in createPushChannels.
                NotificationChannel channel = new NotificationChannel("856_v2", "工单消息", NotificationManager.IMPORTANCE_HIGH);
                AudioAttributes attributes = new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build();
                Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.order_work);
                channel.enableVibration(true);
                channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC); // 设置锁屏可见 VISIBILITY_PUBLIC=可见
                channel.setSound(uri, attributes);
                mManager.createNotificationChannel(channel);
                builder.setChannelId("856_v2");
            }else if(messageInfo.contains("接单")){
                // Example: text containing both 接单 and 抢单 ends here on 776_v2, because 接单 is
                // tested first. A title with 客服留言 plus text with 接单 also lands here, since the
                // 客服留言 title check comes last.
                NotificationChannel channel = new NotificationChannel("776_v2", "派单消息", NotificationManager.IMPORTANCE_HIGH);
                AudioAttributes attributes = new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build();
                Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.order_new);
                channel.enableVibration(true);
                channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC); // 设置锁屏可见 VISIBILITY_PUBLIC=可见
                channel.setSound(uri, attributes);
                mManager.createNotificationChannel(channel);
                builder.setChannelId("776_v2");
            }else if(messageInfo.contains("抢单")){
                // Inside the grab branch, text that also contains 加价订单 goes to 663_v2 with the
                // jiajia sound; all other grab text goes to 66_v2 with the qiandan sound.
                if(messageInfo.contains("加价订单")){
                    // This names channel 663_v2 抢单提醒, while createPushChannels names it 加价抢单提醒.
                    // Re-creating a channel updates its name, so the label shown in system
                    // settings comes from whichever call ran last.
                    NotificationChannel channel = new NotificationChannel("663_v2", "抢单提醒", NotificationManager.IMPORTANCE_HIGH);
                    AudioAttributes attributes = new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                            .build();
                    Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.jiajia);
                    channel.enableVibration(true);
                    channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC); // 设置锁屏可见 VISIBILITY_PUBLIC=可见
                    channel.setSound(uri, attributes);
                    mManager.createNotificationChannel(channel);
                    builder.setChannelId("663_v2");
                }else{
                    NotificationChannel channel = new NotificationChannel("66_v2", "抢单提醒", NotificationManager.IMPORTANCE_HIGH);
                    AudioAttributes attributes = new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                            .build();
                    Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.qiandan);
                    channel.enableVibration(true);
                    channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC); // 设置锁屏可见 VISIBILITY_PUBLIC=可见
                    channel.setSound(uri, attributes);
                    mManager.createNotificationChannel(channel);
                    builder.setChannelId("66_v2");
                }
            }else if(messageInfo.contains("及时预约")){
                // This check and the ones after it run only when the text contains neither 接单 nor
                // 抢单.
                NotificationChannel channel = new NotificationChannel("777_v2", "预约提醒", NotificationManager.IMPORTANCE_HIGH);
                AudioAttributes attributes = new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build();
                Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.anbangke_reminder);
                channel.enableVibration(true);
                channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC); // 设置锁屏可见 VISIBILITY_PUBLIC=可见
                channel.setSound(uri,attributes);
                mManager.createNotificationChannel(channel);
                builder.setChannelId("777_v2");
            }else if(messageInfo.contains("及时签到")){
                NotificationChannel channel = new NotificationChannel("778_v2", "签到提醒", NotificationManager.IMPORTANCE_HIGH);
                AudioAttributes attributes = new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build();
                Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.order_sign);
                channel.enableVibration(true);
                channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC); // 设置锁屏可见 VISIBILITY_PUBLIC=可见
                channel.setSound(uri,attributes);
                mManager.createNotificationChannel(channel);
                builder.setChannelId("778_v2");
            }else if(messageInfo.contains("请准时上门")){
                NotificationChannel channel = new NotificationChannel("779_v2", "上门提醒", NotificationManager.IMPORTANCE_HIGH);
                AudioAttributes attributes = new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build();
                Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.order_door2);
                channel.enableVibration(true);
                channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC); // 设置锁屏可见 VISIBILITY_PUBLIC=可见
                channel.setSound(uri,attributes);
                mManager.createNotificationChannel(channel);
                builder.setChannelId("779_v2");
            }else if(title.contains("客服留言")){
                // Reached only when no text keyword matched; this branch and the first one are the
                // only checks on the title.
                NotificationChannel channel = new NotificationChannel("780_v2", "客服留言消息", NotificationManager.IMPORTANCE_HIGH);
                AudioAttributes attributes = new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build();
                Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.liuyan);
                channel.enableVibration(true);
                channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC); // 设置锁屏可见 VISIBILITY_PUBLIC=可见
                channel.setSound(uri, attributes);
                mManager.createNotificationChannel(channel);
                builder.setChannelId("780_v2");
            }else {
                // No sound is set on channel "710", so the channel uses the system default
                // notification sound when the notification is posted.
                NotificationChannel channel = new NotificationChannel("710", "默认消息", NotificationManager.IMPORTANCE_HIGH);
                AudioAttributes attributes = new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build();
                Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.order_new);
                channel.enableVibration(true);
                channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC); // 设置锁屏可见 VISIBILITY_PUBLIC=可见
                mManager.createNotificationChannel(channel);
                builder.setChannelId("710");
            }
        } else {
            // Below Android 8.0, sound is set per notification. Text with 接单 gets the order_new
            // raw sound and no vibration or light defaults. Any other text gets DEFAULT_ALL, the
            // default sound, vibration and lights.
            if(messageInfo.contains("接单")){
                builder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.order_new));
            }else {
                builder.setDefaults(Notification.DEFAULT_ALL);
            }
        }
        builder.setWhen(System.currentTimeMillis());
        builder.setContentIntent(pendingIntent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            return builder.build();
        } else {
            return builder.getNotification();
        }
    }

    /**
     * 获取通知管理器
     *
     * @param context 上下文
     * @return NotificationManager
     */
    public static NotificationManager getNotificationManager(Context context) {
        // A null context fails here with a NullPointerException carrying this message, instead of
        // failing later inside getSystemService.
        Objects.requireNonNull(context, "Context can not null!");
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }


    /**
     * Posts the three-argument build under ID 12. That replaces any notification shown with that
     * ID, including one from NotiicationUtils.showNotifcatitonTest, which uses the same ID.
     */
    @SuppressLint("WrongConstant")
    public static void showNotifcatitonTest(Context context, String messageInfo) {
        NotificationManager mNotificationManager = getNotificationManager(context);
        mNotificationManager.notify(12, getNotificationByType(context, messageInfo, mNotificationManager));
    }

    /**
     * Same as showNotifcatitonTest, but returns the manager so the caller can later cancel ID 12
     * or post through it.
     */
    @SuppressLint("WrongConstant")
    public static NotificationManager showNotifcatitonTest2(Context context, String messageInfo) {
        NotificationManager mNotificationManager = getNotificationManager(context);
        mNotificationManager.notify(12, getNotificationByType(context, messageInfo, mNotificationManager));
        return mNotificationManager;
    }

}
