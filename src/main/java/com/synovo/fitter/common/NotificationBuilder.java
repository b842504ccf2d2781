/*
 * Builds the system notification for one pushed message. On Android 8 and later it registers the
 * channel first, then builds a tap action that opens MainTabActivity and uses data's title and
 * content as the text. data must not be null: PushMessageParser returns null for a payload that is
 * not a JSON object, so the caller checks before building.
 */
package com.synovo.fitter.common;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.synovo.fitter.R;
import com.synovo.fitter.entity.DataFromPush;
import com.synovo.fitter.module.main.MainTabActivity;

/**
 * The notification for a pushed message: its title and content; a tap opens the main screen.
 */
public class NotificationBuilder {

    /**
     * The channel id under which every push notification is grouped. Changing it creates a new
     * channel in the system settings, and the old one remains.
     */
    private static final String CHANNEL_ID = "push_message";

    public static Notification build(Context context, DataFromPush data) {
        // Uses the application context so the notification and its PendingIntent do not hold on to
        // a short-lived Activity.
        Context appContext = context.getApplicationContext();
        // Channels exist only from API 26, where a notification without a valid channel is not
        // shown. Creating a channel that already exists with its original values does nothing, so
        // calling this on every build is fine.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    appContext.getString(R.string.push_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent = new Intent(appContext, MainTabActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a non-activity context.
        // CLEAR_TOP reuses an existing MainTabActivity and closes the screens above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Every call uses request code 0 with the same intent, so all notifications share one
        // PendingIntent, and FLAG_UPDATE_CURRENT refreshes it. FLAG_IMMUTABLE is required when
        // targeting API 31 and later.
        PendingIntent contentIntent = PendingIntent.getActivity(appContext, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // setAutoCancel removes the notification when it is tapped. A null title or content leaves
        // that line empty.
        return new NotificationCompat.Builder(appContext, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_icon)
                .setContentTitle(data.title)
                .setContentText(data.content)
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build();
    }
}
