/*
 * Runs MsgCenterService as an IntentService with the push action and a DataFromPush extra, then
 * reads the posted notification back from the notification manager. The data's id becomes the
 * notification id, its title and content become the texts, and a tap opens the main screen.
 */
package com.synovo.fitter.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.synovo.fitter.entity.DataFromPush;
import com.synovo.fitter.module.main.MainTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MsgCenterServiceTest {

    @Test
    public void pushedMessageIsNotified() {
        DataFromPush data = new DataFromPush();
        data.id = 88;
        data.title = "新订单";
        data.content = "您有一个新的安装订单";
        // handleIntent runs the intent on the test thread, so the notification has been posted by
        // the time it returns.
        Robolectric.buildIntentService(MsgCenterService.class, new Intent(MsgCenterService.ACTION_MSG_FROM_PUSH)
                .putExtra(MsgCenterService.EXTRA_PUSH_MSG_DATA, data)).handleIntent();

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up under 88, the id set on the data, so the service posts
        // under the message id.
        Notification notification = shadowOf(manager).getNotification(88);
        assertEquals("新订单", shadowOf(notification).getContentTitle().toString());
        assertEquals("您有一个新的安装订单", shadowOf(notification).getContentText().toString());
        assertEquals(MainTabActivity.class.getName(), shadowOf(notification.contentIntent)
                .getSavedIntent().getComponent().getClassName());
    }
}
