package com.synovo.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.synovo.fitter.module.main.MainTabActivity;
import com.synovo.fitter.module.order.OrderDetailActivity;
import com.synovo.mfr.MfrMessageActivityTest;

import cn.udesk.activity.UdeskChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MipushActivityTest {

    private static MipushActivity tap(String body) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MipushActivity.class).putExtra("body", body);
        MipushActivity activity = Robolectric.buildActivity(MipushActivity.class, intent).setup().get();
        activity.onMessage(intent);
        return activity;
    }

    @Test
    public void orderNotificationOpensTheOrder() {
        MipushActivity activity = tap(MfrMessageActivityTest.ORDER_MESSAGE);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("20001", detail.getStringExtra("id"));
    }

    @Test
    public void customerServiceNotificationOpensTheChat() {
        MipushActivity activity = tap("{\"msg_id\":\"m2\",\"display_type\":\"notification\","
                + "\"body\":{\"title\":\"客服\",\"text\":\"小师妹回复了您\"},\"extra\":{\"messageType\":\"1\",\"title\":\"小师妹回复了您\"}}");
        assertEquals(UdeskChatActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void notificationWithoutExtrasOpensTheMainScreen() {
        MipushActivity activity = tap("{\"msg_id\":\"m4\",\"display_type\":\"notification\","
                + "\"body\":{\"title\":\"通知\",\"text\":\"系统维护\"}}");
        assertEquals(MainTabActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
