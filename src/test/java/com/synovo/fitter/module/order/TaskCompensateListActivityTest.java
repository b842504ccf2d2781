/*
 * Pays a compensation claim from order 20001's claim list. Tapping pay on the first claim opens a
 * pay-type dialog, the choice is sent to /compensate/pay with the claim id 601, and payment is
 * then prepared through WeChat or Alipay to match the choice. The last test checks that the
 * pay-result receiver is registered as not exported and that a broadcast on its action cancels the
 * payment.
 */
package com.synovo.fitter.module.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;

import okhttp3.HttpUrl;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TaskCompensateListActivityTest {
    @Rule
    public Backend backend = new Backend();

    private TaskCompensateListActivity open() {
        TaskCompensateListActivity activity = Robolectric.buildActivity(TaskCompensateListActivity.class,
                new Intent().putExtra("id", "20001")).setup().get();
        // The list request's whole query must be exactly orderDetailsId=20001.
        assertEquals("orderDetailsId=20001", backend.await("/v1/order/worker/compensate/list").getRequestUrl().query());
        return activity;
    }

    /**
     * payType is the view id of a row in the pay-type dialog, such as R.id.tv_wechat or
     * R.id.tv_alipay.
     */
    private void payFirstClaimBy(TaskCompensateListActivity activity, int payType) {
        TextView pay = activity.findViewById(R.id.tv_compensate_btn);
        assertEquals("支付赔偿金", pay.getText().toString());
        pay.performClick();
        Dialog payTypes = ShadowDialog.getLatestDialog();
        payTypes.findViewById(payType).performClick();
        // The claim id alone is the whole query of the pay request.
        assertEquals("id=601", backend.await("/v1/order/worker/compensate/pay").getRequestUrl().query());
    }

    @Test
    public void paysAClaimByWeChat() {
        TaskCompensateListActivity activity = open();
        payFirstClaimBy(activity, R.id.tv_wechat);

        HttpUrl prepare = backend.await("/v1/pay/preparePayByWeChat").getRequestUrl();
        // The prepare request uses the claim id 601 as its productId.
        assertEquals("601", prepare.queryParameter("productId"));
        assertEquals("5000", prepare.queryParameter("cost"));
        assertEquals("3", prepare.queryParameter("businessType"));
        // With no WeChat app under Robolectric, preparing ends in the err_wx_not toast.
        assertEquals(activity.getString(R.string.err_wx_not), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void alipayIsPreparedByAlipay() {
        // The Alipay prepare answer is replaced with one whose context is null.
        backend.answer("/preparePayByAliPay", "{\"success\":true,\"code\":\"0x00000000\",\"context\":null}");
        TaskCompensateListActivity activity = open();
        payFirstClaimBy(activity, R.id.tv_alipay);

        assertEquals("601", backend.await("/v1/pay/preparePayByAliPay").getRequestUrl().queryParameter("productId"));
        // find matches on a path fragment, so this shows that no WeChat prepare of any kind was
        // sent.
        assertNull(backend.find("preparePayByWeChat"));
    }

    @Test
    public void aFailedWeChatPaymentIsCancelledOnThisAppsWordOnly() {
        TaskCompensateListActivity activity = open();
        payFirstClaimBy(activity, R.id.tv_wechat);
        backend.await("/v1/pay/preparePayByWeChat");

        // allMatch holds trivially when no receiver uses the action, but the broadcast below must
        // still reach one for cancelPay to be sent.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(receiver -> receiver.getIntentFilter().hasAction("com.broadcast.action.pay"))
                .allMatch(receiver -> (receiver.flags & Context.RECEIVER_NOT_EXPORTED) != 0));
        // What the WeChat pay entry screen sends when the payment fails.
        activity.sendBroadcast(new Intent("com.broadcast.action.pay"));
        // The cancel carries id=7402 rather than the claim id 601.
        assertEquals("id=7402", backend.await("/v1/pay/cancelPay").getRequestUrl().query());
        assertEquals("取消支付成功!", ShadowToast.getTextOfLatestToast());
    }
}
