/*
 * Feeds the push receiver plain intents whose int action extra selects the case. With 10001, a
 * UTF-8 JSON payload carried as bytes is decoded into DataFromPush and passed to MsgCenterService.
 * With 10002, a client id is kept in AppConfig.
 */
package com.synovo.fitter.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.synovo.fitter.common.AppConfig;
import com.synovo.fitter.entity.DataFromPush;
import com.synovo.fitter.service.MsgCenterService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class PushDemoReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void payloadGoesToTheMessageCenter() {
        new PushDemoReceiver().onReceive(app, new Intent().putExtra("action", 10001)
                .putExtra("payload", "{\"id\":89,\"title\":\"催单提醒\"}".getBytes(StandardCharsets.UTF_8)));
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(MsgCenterService.ACTION_MSG_FROM_PUSH, service.getAction());
        assertEquals("催单提醒", ((DataFromPush) service.getSerializableExtra(MsgCenterService.EXTRA_PUSH_MSG_DATA)).title);
    }

    @Test
    public void clientIdIsKept() {
        new PushDemoReceiver().onReceive(app, new Intent().putExtra("action", 10002).putExtra("clientid", "gt-cid-1"));
        // The client id is read back from the static AppConfig.clientId field.
        assertEquals("gt-cid-1", AppConfig.clientId);
    }
}
