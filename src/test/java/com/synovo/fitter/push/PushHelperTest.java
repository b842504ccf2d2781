/*
 * Before each test, pushAdvancedFunction is invoked by reflection on the application context. Each
 * test then fetches the installed handler back from PushAgent and feeds it UMessage objects built
 * by the message helper. For click routing, an extra with messageType 2 and an orderDetailsId
 * opens the order, while an extra without the id, or an empty extra, opens the main screen. For
 * arrival, the message handler chooses a sound channel from the title and text. A params string
 * with templateId 82 also makes it send broadcasts to the screens.
 */
package com.synovo.fitter.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;

import com.synovo.fitter.module.main.MainTabActivity;
import com.synovo.fitter.module.order.OrderDetailActivity;
import com.synovo.fitter.utils.NotificationUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The handlers PushHelper.init gives the push SDK. init itself also starts the Umeng SDK and
 * registers the device with Umeng's servers, which tests leave alone; the handlers are installed
 * by the same private step init runs.
 */
@RunWith(RobolectricTestRunner.class)
public class PushHelperTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void installHandlers() throws Exception {
        // The device's media player plays the notification sounds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(800, 0));
        // The step is static and takes a Context, so invoke gets null as its receiver;
        // setAccessible is needed because the method is private.
        Method handlers = PushHelper.class.getDeclaredMethod("pushAdvancedFunction", android.content.Context.class);
        handlers.setAccessible(true);
        handlers.invoke(null, app);
    }

    /**
     * Builds a notification message with the fixed id m3. Title and text are pasted into the JSON
     * without escaping, so they must not contain quotes, and extra must itself be JSON object
     * text.
     */
    private static UMessage message(String title, String text, String extra) throws Exception {
        return new UMessage(new JSONObject("{\"msg_id\":\"m3\",\"display_type\":\"notification\",\"body\":{\"title\":\""
                + title + "\",\"text\":\"" + text + "\"},\"extra\":" + extra + "}"));
    }

    /**
     * The handler is fetched from PushAgent on every call, so it is the one pushAdvancedFunction
     * installed for this test.
     */
    private void click(UMessage msg) {
        ((UmengNotificationClickHandler) PushAgent.getInstance(app).getNotificationClickHandler()).dealWithCustomAction(app, msg);
    }

    @Test
    public void tapOnOrderNotificationOpensTheOrderAndGrabNoticeTheMainScreen() throws Exception {
        // messageType 2 with orderDetailsId 20002 opens the order detail, passing the id on as a
        // string extra.
        click(message("改约提醒", "订单已改约", "{\"messageType\":\"2\",\"orderDetailsId\":\"20002\",\"title\":\"改约提醒\"}"));
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("20002", detail.getStringExtra("id"));

        // The same messageType without orderDetailsId falls back to the main screen.
        click(message("抢单提醒", "附近有新订单可抢", "{\"messageType\":\"2\",\"title\":\"抢单提醒\"}"));
        assertEquals(MainTabActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tapOnNotificationWithoutExtrasOpensTheMainScreen() throws Exception {
        // An empty extra object also leads to the main screen.
        click(message("通知", "系统维护", "{}"));
        assertEquals(MainTabActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void arrivingMessageIsShownOnItsSoundChannelAndToldToTheScreens() throws Exception {
        UmengMessageHandler handler = (UmengMessageHandler) PushAgent.getInstance(app).getMessageHandler();
        // getNotification is called directly on the handler; this title and text are expected to
        // put the notification on CHANNEL_ORDER_NEW.
        Notification dispatched = handler.getNotification(app, message("派单通知", "您有新的派单，请及时接单", "{}"));
        assertEquals(NotificationUtils.CHANNEL_ORDER_NEW, dispatched.getChannelId());

        // A params string holding templateId 82 leads to two broadcasts: the first on
        // com.broadcast.coupon with type 1, the second with type 2.
        handler.getNotification(app, message("订单通知", "订单已完成，请查看奖励", "{\"params\":\"{\\\"templateId\\\":82}\"}"));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("com.broadcast.coupon", sent.get(0).getAction());
        assertEquals(1, sent.get(0).getIntExtra("type", 0));
        assertEquals(2, sent.get(1).getIntExtra("type", 0));
    }
}
