/*
 * Covers both paths of a tap on a chat notification. With company 42, the notification posted
 * under the SDK's tag and id 42 must be cancelled. BrowserActivity must then start with
 * companyId=42 in its URL, and the activity must finish. With company 0, only a toast appears: no
 * activity starts, but the activity still finishes.
 */
package com.landaria.echatsdk.ui.notificationGoto;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.landaria.echatsdk.EChatTestSupport;
import com.landaria.echatsdk.R;
import com.landaria.echatsdk.ui.browser.normal.BrowserActivity;
import com.landaria.echatsdk.utils.pub.notification.EChatNotificationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A tap on a chat notification: the company's notification goes away and its chat opens.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationGotoActivityTest {

    @Test
    public void tap_cancelsTheNotificationAndOpensThatCompanysChat() throws Exception {
        EChatTestSupport.configure("http://127.0.0.1");
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification id equals the company id, so the activity can cancel it by tag and id;
        // the assertion below expects no notification left.
        nm.notify(EChatNotificationManager.TAG, 42, new Notification.Builder(app).setContentTitle("chat").build());
        Intent intent = new Intent(app, NotificationGotoActivity.class).putExtra("activity_extra_companyid", 42L);

        // Only create() is run, so all of the expected work happens in onCreate.
        NotificationGotoActivity activity = Robolectric.buildActivity(NotificationGotoActivity.class, intent).create().get();

        assertEquals(0, shadowOf(nm).size());
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), chat.getComponent().getClassName());
        // The chat URL must carry the tapped company as its companyId query parameter.
        assertEquals("42", Uri.parse(chat.getStringExtra(BrowserActivity.EXTRA_URL)).getQueryParameter("companyId"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tap_withoutCompany_onlySaysTheChatCannotOpen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Here the extra is the int 0, while the first test puts the long 42L.
        Intent intent = new Intent(app, NotificationGotoActivity.class).putExtra("activity_extra_companyid", 0);

        NotificationGotoActivity activity = Robolectric.buildActivity(NotificationGotoActivity.class, intent).create().get();
        // The toast is shown after create() returns, so the test polls until it exists.
        EChatTestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals(app.getString(R.string.echat_open_chat_from_notification), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
