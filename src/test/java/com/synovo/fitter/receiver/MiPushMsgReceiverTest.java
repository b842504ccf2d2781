/*
 * Drives the Xiaomi push receiver with SDK message objects whose fields are set by reflection. A
 * pass-through message's JSON content is parsed into DataFromPush and handed to MsgCenterService.
 * A register result's first argument is sent to the bind endpoint and then stored in
 * GuideShownPrefs. The OldLayer rule records that request and supplies the token expected in its
 * query.
 */
package com.synovo.fitter.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.briretor.ui.prefs.GuideShownPrefs;
import com.synovo.fitter.OldLayer;
import com.synovo.fitter.entity.DataFromPush;
import com.synovo.fitter.service.MsgCenterService;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MiPushMsgReceiverTest {
    @Rule
    public OldLayer backend = new OldLayer();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void passThroughMessageGoesToTheMessageCenter() {
        MiPushMessage message = new MiPushMessage();
        // The JSON fields id, title, content and taskId are what DataFromPush is filled from;
        // taskId stays a string.
        ReflectionHelpers.setField(message, "content", "{\"id\":88,\"title\":\"新订单\",\"content\":\"您有一个新的安装订单\",\"taskId\":\"20001\"}");
        new MiPushMsgReceiver().onReceivePassThroughMessage(app, message);

        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(MsgCenterService.class.getName(), service.getComponent().getClassName());
        // The service is started with the push action and the parsed data as a Serializable extra,
        // the same shape MsgCenterServiceTest feeds to the service.
        assertEquals(MsgCenterService.ACTION_MSG_FROM_PUSH, service.getAction());
        DataFromPush data = (DataFromPush) service.getSerializableExtra(MsgCenterService.EXTRA_PUSH_MSG_DATA);
        assertEquals("新订单", data.title);
        assertEquals("20001", data.taskId);
    }

    @Test
    public void registrationIdIsBoundToTheWorker() {
        MiPushCommandMessage result = new MiPushCommandMessage();
        // A register command with a one-element argument list is treated as a successful
        // registration, and its argument as the registration id.
        ReflectionHelpers.setField(result, "command", "register");
        ReflectionHelpers.setField(result, "commandArguments", Collections.singletonList("mi-reg-3001"));
        new MiPushMsgReceiver().onReceiveRegisterResult(app, result);

        // The query must hold regId directly followed by the _tk token, in that order.
        assertTrue(backend.await("/worker/bindPushRegId").getPath().contains("regId=mi-reg-3001&_tk=" + OldLayer.TOKEN));
        assertEquals("mi-reg-3001", GuideShownPrefs.getRegId(app));
        // After the bind, the id is stored and the registered flag is set, both read back through
        // GuideShownPrefs.
        assertTrue(GuideShownPrefs.isPushRegistered(app));
    }
}
