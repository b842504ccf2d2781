/*
 * Feeds WXEntryActivity SendAuth responses with a fixed code and a chosen error code, as the
 * WeChat SDK does after a login request. An OK code sends the auth code to the weChatLogin
 * endpoint and broadcasts the worker to the app's own package. A cancel shows the cancel string as
 * a toast, and a send failure shows nothing that is checked. In all three tests the screen
 * finishes.
 */
package com.synovo.fitter.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.fitter.bean.WorkerModel;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What WeChat hands back after a login request, as its SDK calls the entry screen. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Only errCode varies between tests; the code wx-auth-code matters only when errCode is OK.
     */
    private static SendAuth.Resp auth(int errCode) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = "wx-auth-code";
        return resp;
    }

    @Test
    public void authCodeLogsInAndHandsTheWorkerToLogin() {
        WXEntryActivity activity = Robolectric.setupActivity(WXEntryActivity.class);
        activity.onResp(auth(BaseResp.ErrCode.ERR_OK));

        assertTrue(backend.await("/v1/user/worker/weChatLogin").getPath().contains("code=wx-auth-code"));
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The login broadcast is expected to be the last one sent.
        Intent login = sent.get(sent.size() - 1);
        assertEquals("com.broadcast.action", login.getAction());
        // The broadcast is limited to the app's own package.
        assertEquals(activity.getPackageName(), login.getPackage());
        // The worker goes out as a Serializable data extra whose token must be
        // sample-worker-token.
        assertEquals("sample-worker-token", ((WorkerModel.WorkerBean) login.getSerializableExtra("data")).getToken());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelledAuthorisationSaysSo() {
        WXEntryActivity activity = Robolectric.setupActivity(WXEntryActivity.class);
        activity.onResp(auth(BaseResp.ErrCode.ERR_USER_CANCEL));

        // A cancel shows the weixin_login_cancel resource string, not a fixed text.
        assertEquals(activity.getString(R.string.weixin_login_cancel), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedAuthorisationClosesTheScreen() {
        WXEntryActivity activity = Robolectric.setupActivity(WXEntryActivity.class);
        // A send failure finishes the screen without a message being asserted.
        activity.onResp(auth(BaseResp.ErrCode.ERR_SENT_FAILED));
        assertTrue(activity.isFinishing());
    }
}
