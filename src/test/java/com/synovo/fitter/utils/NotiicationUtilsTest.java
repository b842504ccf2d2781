/*
 * Tests the system notice path of NotiicationUtils. A NoticeMessageBean parsed with Gson is posted
 * under id 12, and a tap on it opens the main screen. The first bean, with empty params and an
 * orderDetailsId, also leads to two broadcasts. A bean whose params holds templateId 820 sends
 * none.
 */
package com.synovo.fitter.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;

import com.google.gson.Gson;
import com.synovo.fitter.module.main.MainTabActivity;
import com.synovo.publicmodel.bean.NoticeMessageModel;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotiicationUtilsTest {

    @Test
    public void systemNoticeIsPostedOpeningTheMainScreenAndToldToTheScreens() {
        Application app = RuntimeEnvironment.getApplication();
        // params is a JSON string nested inside the JSON, which is why the second test escapes its
        // quotes.
        NoticeMessageModel.NoticeMessageBean bean = new Gson().fromJson("{\"messageType\":100,\"type\":\"\","
                + "\"content\":\"订单已完成，赏金没申请\",\"params\":\"{}\",\"orderDetailsId\":\"20001\"}",
                NoticeMessageModel.NoticeMessageBean.class);
        NotiicationUtils.showNotifcatitonTest(app, bean);

        Notification posted = shadowOf(NotiicationUtils.getNotificationManager(app)).getNotification(12);
        assertEquals("订单已完成，赏金没申请", shadowOf(posted).getContentText().toString());
        assertEquals(MainTabActivity.class.getName(), shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The first broadcast carries type 1; the second carries order id 20001 as a string data
        // extra.
        assertEquals(1, sent.get(0).getIntExtra("type", 0));
        assertEquals("20001", sent.get(1).getStringExtra("data"));
    }

    @Test
    public void otherTemplateSendsNoCouponBroadcast() {
        Application app = RuntimeEnvironment.getApplication();
        NoticeMessageModel.NoticeMessageBean bean = new Gson().fromJson("{\"messageType\":100,\"type\":\"\","
                + "\"content\":\"您有一条新消息\",\"params\":\"{\\\"templateId\\\":820}\"}",
                NoticeMessageModel.NoticeMessageBean.class);
        NotiicationUtils.showNotifcatitonTest(app, bean);
        // Unlike the templateId 82 case in PushHelperTest, 820 must send no broadcast at all.
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
    }
}
