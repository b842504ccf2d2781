/*
 * Checks the accept and refuse buttons of MerchantInviteDetailActivity. The helper opens the
 * screen with an invitation id and three text extras. Each test clicks one button, checks that its
 * request carries id 6001, and then checks which toast appears and whether the screen closes.
 */
package com.synovo.fitter.module.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MerchantInviteDetailActivityTest {
    @Rule
    public Backend backend = new Backend();

    private MerchantInviteDetailActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MerchantInviteDetailActivity.class)
                .putExtra("id", 6001L).putExtra("data", "杭州美家窗饰有限公司").putExtra("data2", "美家窗饰").putExtra("data3", "0571-88000001");
        return Robolectric.buildActivity(MerchantInviteDetailActivity.class, intent).setup().get();
    }

    @Test
    public void acceptsTheInvitation() {
        MerchantInviteDetailActivity activity = open();
        // The merchant name shown comes from the data extra.
        assertEquals("杭州美家窗饰有限公司", ((TextView) activity.findViewById(R.id.tv_merchant_name)).getText().toString());
        activity.findViewById(R.id.btn_invite_accept).performClick();
        assertTrue(backend.await("/v1/user/worker/bind/merchant/acceptBind").getPath().contains("id=6001"));
        assertEquals("接受成功", ShadowToast.getTextOfLatestToast());
        // Acceptance shows the success toast and closes the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRefusalTheServerRejectsKeepsTheInvitationOpen() {
        // The error reply is registered before the screen opens; its message becomes the toast and
        // the screen stays open.
        backend.answer("/refuseBind", "{\"code\":\"0x00000010\",\"message\":\"邀请已失效\"}");
        MerchantInviteDetailActivity activity = open();
        activity.findViewById(R.id.btn_invite_reject).performClick();
        assertTrue(backend.await("/v1/user/worker/bind/merchant/refuseBind").getPath().contains("id=6001"));
        assertEquals("邀请已失效", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
