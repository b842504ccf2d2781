/*
 * Tests the notification helpers. createPushChannels registers eight channels, each with its own
 * raw sound. getNotificationByType picks a channel from the words in the title and text. The
 * customer-service helper posts under id 12 with a tap that opens the chat screen. The media
 * player shadow gets a media info of 800 ms before each test, so a player given any sound source
 * does not fail in Robolectric.
 */
package com.synovo.fitter.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;

import com.synovo.fitter.R;

import cn.udesk.activity.UdeskChatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class NotificationUtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Built per test instance from the same helper the code under test uses; channels and posted
     * notifications are read from this manager.
     */
    private final NotificationManager manager = NotificationUtils.getNotificationManager(app);

    @Before
    public void deviceCanPlaySounds() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(800, 0));
    }

    private String sound(String channel) {
        // Returns the channel's sound URI as text. A channel that was never created gives null
        // here and throws, which makes that case fail the test.
        return manager.getNotificationChannel(channel).getSound().toString();
    }

    @Test
    public void pushChannelsCarryTheirOwnSounds() {
        NotificationUtils.createPushChannels(app);
        // createPushChannels must register exactly eight channels.
        assertEquals(8, manager.getNotificationChannels().size());
        // Sounds are android.resource URIs made from the package name and the raw resource id.
        assertEquals("android.resource://com.synovo.fitter/" + R.raw.order_work, sound(NotificationUtils.CHANNEL_ORDER_WORK));
        assertEquals("android.resource://com.synovo.fitter/" + R.raw.liuyan, sound(NotificationUtils.CHANNEL_CUSTOMER_SERVICE));
    }

    @Test
    public void keywordsPickTheChannelWithTheSameSoundAsAtStart() {
        // These words are expected to choose CHANNEL_ORDER_WORK. The sound check shows the channel
        // keeps the sound given when it was created.
        Notification ticket = NotificationUtils.getNotificationByType(app, "工单待办", "您有一条工单待处理", manager);
        assertEquals(NotificationUtils.CHANNEL_ORDER_WORK, ticket.getChannelId());
        assertEquals("android.resource://com.synovo.fitter/" + R.raw.order_work, sound(NotificationUtils.CHANNEL_ORDER_WORK));

        // Title and text here point to different kinds of message; the expected result is
        // CHANNEL_ORDER_ADD_PRICE with its jiajia sound.
        Notification raise = NotificationUtils.getNotificationByType(app, "客服留言", "加价订单抢单提醒", manager);
        assertEquals(NotificationUtils.CHANNEL_ORDER_ADD_PRICE, raise.getChannelId());
        assertEquals("android.resource://com.synovo.fitter/" + R.raw.jiajia, sound(NotificationUtils.CHANNEL_ORDER_ADD_PRICE));

        // Null title and text do not throw and fall through to channel 710.
        assertEquals("710", NotificationUtils.getNotificationByType(app, null, null, manager).getChannelId());
    }

    @Test
    public void customerServiceMessageIsPostedAndOpensTheChat() {
        // Posts under notification id 12 with the given text as content.
        NotificationUtils.showNotifcatitonTest(app, "客服回复了您的留言");
        Notification posted = shadowOf(manager).getNotification(12);
        assertEquals("客服回复了您的留言", shadowOf(posted).getContentText().toString());
        assertEquals(UdeskChatActivity.class.getName(),
                shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
