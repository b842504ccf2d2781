/*
 * Turns a notice message bean into a system notification and, while building it, fires the side
 * effects that message carries. getNotificationByType picks the tap target from the bean's type
 * and sends broadcasts for the chat unread dot and for up to three coupon cases. It also sets the
 * launcher badge, chooses the sound from the push-voice preference and message type, and returns
 * the built notification. showNotifcatitonTest builds it and posts it under ID 12. The side
 * effects happen at build time, so building without posting still sends them.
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
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import cn.udesk.activity.UdeskChatActivity;

import com.synovo.fitter.R;
import com.synovo.fitter.module.main.MainTabActivity;
import com.synovo.publicmodel.bean.NoticeMessageModel;
import com.synovo.publicmodel.enums.AbkEnums;
import com.synovo.publicmodel.utils.AppPreference;
import com.synovo.publicmodel.utils.StringUtils;

import java.util.Objects;
import java.util.regex.Pattern;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * 通知栏工具
 *    1.显示通知栏消息
 * 	  2.封装Notifaction，方便操作通知栏
 */
public class NotiicationUtils {


    /**
     * The bean, its content and its params must be non-null, because contains and the regex
     * matcher are called on them directly. An empty type opens the main tab screen. Any other type
     * opens the chat activity and also sends the unread-dot broadcast. The three coupon broadcasts
     * are separate ifs, so one message can send several, each tagged type 1, 2 or 3.
     */
    public static Notification getNotificationByType(Context context, NoticeMessageModel.NoticeMessageBean bean,NotificationManager mManager) {
        long mEnterTime = System.currentTimeMillis();
        Context appContext = context.getApplicationContext();
        Intent intent = new Intent();
        if(bean.getMessageType() ==AbkEnums.MessageTypeEnum.SYSTEM.getValue()){

        }else if(bean.getMessageType() ==AbkEnums.MessageTypeEnum.ORDER.getValue()){

        }else if(bean.getMessageType() ==AbkEnums.MessageTypeEnum.SYSTEM.getValue()){

        }
        if(StringUtils.isStringEmpty(bean.getType())){
            intent.setClass(appContext,  MainTabActivity.class);
        }else {
            intent.setClass(appContext,  UdeskChatActivity.class);
            Intent intent1 = new Intent();
            intent1.setAction("com.broadcast.udesk.num"); // 广播客服红点
            context.sendBroadcast(intent1);
        }
        // Sets the launcher badge to exactly 1 on every message rather than adding to a count; the
        // library does nothing on launchers it cannot badge.
        ShortcutBadger.applyCount(context, 1);
        // Type 1 fires when the content contains 订单已完成 and carries no data extra.
        if(bean.getContent().contains("订单已完成")){
            Intent intent1 = new Intent();
            intent1.setAction("com.broadcast.coupon");
            intent1.putExtra("type",1);
            context.sendBroadcast(intent1);
        }
        // This is a plain text match on the params, so `"templateId":82` must appear with no space
        // after the colon. It does not match 820 or 8200.
        if(Pattern.compile("\"templateId\":82(?!\\d)").matcher(bean.getParams()).find()){
            // Type 2 passes the whole params string as the data extra.
            Intent intent1 = new Intent();
            intent1.setAction("com.broadcast.coupon");
            intent1.putExtra("type",2);
            intent1.putExtra("data",bean.getParams());
            context.sendBroadcast(intent1);
        }
        // Type 3 passes the order details ID as the data extra.
        if(bean.getContent().contains("赏金没申请")){
            Intent intent1 = new Intent();
            intent1.setAction("com.broadcast.coupon");
            intent1.putExtra("type",3);
            intent1.putExtra("data",bean.getOrderDetailsId());
            context.sendBroadcast(intent1);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_CANCEL_CURRENT with request code 0: building a new notification for the same target
        // cancels the PendingIntent held by earlier ones, so tapping them no longer opens
        // anything.
        PendingIntent pendingIntent = PendingIntent.getActivity(appContext, 0, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        Notification.Builder builder = new Notification.Builder(appContext);
        builder.setContentText(bean.getContent());
        builder.setContentTitle("安帮客");

            builder.setSmallIcon(R.mipmap.ic_push_small);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setColor(ContextCompat.getColor(context, R.color.cl_blue));
        }
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_icon));
        // With push voice on, order messages get a custom raw sound, given by numeric resource ID,
        // and no defaults. Every other case, including push voice off, gets DEFAULT_ALL, which
        // still includes the default sound.
        boolean isSound = AppPreference.isPushVoice(context);
        if(isSound) {
            if(bean.getMessageType() == AbkEnums.MessageTypeEnum.ORDER.getValue()) {
                builder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/2131820556"));
            }else {
                builder.setDefaults(Notification.DEFAULT_ALL);
            }
        }else {
            builder.setDefaults(Notification.DEFAULT_ALL);
        }
        builder.setAutoCancel(true);
        // On Android 8.0+ the sound comes from channel 689, not from the builder settings above.
        // This is the same ID and name that the three-argument getNotificationByType in
        // NotificationUtils registers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("689", "默认", NotificationManager.IMPORTANCE_HIGH);
            mManager.createNotificationChannel(channel);
            builder.setChannelId("689");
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
        Objects.requireNonNull(context, "Context can not null!");
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Builds and posts under ID 12, the same ID the NotificationUtils show methods use, so each
     * replaces whatever the other last showed.
     */
    @SuppressLint("WrongConstant")
    public static void showNotifcatitonTest(Context context, NoticeMessageModel.NoticeMessageBean bean) {
        NotificationManager mNotificationManager = getNotificationManager(context);
        mNotificationManager.notify(12, getNotificationByType(context, bean, mNotificationManager));
    }

}
