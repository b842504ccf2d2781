/*
 * Feeds WXPayEntryActivity PayResp objects with only the error code set. errCode 0 shows the
 * pay_success toast. errCode -2 broadcasts com.broadcast.action.pay so the paying screen hears of
 * the failure, and shows a failure toast. Both cases finish the screen.
 */
package com.synovo.fitter.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.synovo.fitter.R;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What WeChat hands back after a payment, as its SDK calls the pay entry screen. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {
    /**
     * Only errCode is set; every other response field keeps its default.
     */
    private static PayResp paid(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        return resp;
    }

    @Test
    public void paymentDoneSaysSo() {
        WXPayEntryActivity activity = Robolectric.setupActivity(WXPayEntryActivity.class);
        // errCode 0 is the success case.
        activity.onResp(paid(0));

        assertEquals(activity.getString(R.string.pay_success), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void paymentFailedTellsThePayingScreen() {
        WXPayEntryActivity activity = Robolectric.setupActivity(WXPayEntryActivity.class);
        // -2 takes the failure branch. The last broadcast is checked because it is expected to be
        // the pay one.
        activity.onResp(paid(-2));

        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("com.broadcast.action.pay", sent.get(sent.size() - 1).getAction());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
