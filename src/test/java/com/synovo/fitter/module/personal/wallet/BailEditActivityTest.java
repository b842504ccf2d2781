/*
 * Covers the deposit payment screen. open starts it with the amount already paid in data and 500
 * in data2, waits for the payment version query, types an amount and taps a payment option. The
 * tests check the recharge request, the payment preparation call and the resulting toast. They
 * also check the two-decimal limit, the agreement needed on a first deposit, and that the rule
 * link picks no payment method.
 */
package com.synovo.fitter.module.personal.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;

import okhttp3.HttpUrl;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BailEditActivityTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * The amount is typed before the payment button is tapped, so a later tap on btn finds both
     * set.
     */
    private BailEditActivity open(int paid, String amount, int payButton) {
        BailEditActivity activity = Robolectric.buildActivity(BailEditActivity.class,
                new Intent().putExtra("data", paid).putExtra("data2", 500)).setup().get();
        backend.await("/v1/pay/channel/getWorkerPaymentVersion");
        ((EditText) activity.findViewById(R.id.edit_price)).setText(amount);
        activity.findViewById(payButton).performClick();
        return activity;
    }

    @Test
    public void paysTheDepositByAlipayWhichAnswersNotPaid() {
        // Nothing has been paid yet, so the agreement box must be ticked before btn sends
        // anything, as aFirstDepositNeedsTheAgreement shows.
        BailEditActivity activity = open(0, "600", R.id.tv_alipay);
        ((CheckBox) activity.findViewById(R.id.cb_agree_protocol)).setChecked(true);
        activity.findViewById(R.id.btn).performClick();

        HttpUrl pay = backend.await("/v1/user/money/bill/rechargeWorkerCashDeposit").getRequestUrl();
        // cost is in cents: 600 typed becomes 60000.
        assertEquals("60000", pay.queryParameter("cost"));
        assertEquals("1", pay.queryParameter("payType"));
        // recharge is 1 for this first deposit and 2 when a deposit is already paid, as the next
        // test shows.
        assertEquals("1", pay.queryParameter("recharge"));
        HttpUrl prepare = backend.await("/v1/pay/preparePayByAliPay").getRequestUrl();
        assertEquals("BP202612150001", prepare.queryParameter("productId"));
        // The toast comes after the requests, so the test idles until one exists before comparing
        // it with pay_fail.
        Backend.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.pay_fail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addingByWeChatFindsWeChatNotInstalled() {
        // 50000 is already paid, so btn sends the recharge without the agreement box being ticked.
        BailEditActivity activity = open(50000, "100", R.id.tv_wechat);
        activity.findViewById(R.id.btn).performClick();
        assertEquals("2", backend.await("/v1/user/money/bill/rechargeWorkerCashDeposit").getRequestUrl().queryParameter("recharge"));
        assertEquals("V1", backend.await("/v1/pay/preparePayByWeChat").getRequestUrl().queryParameter("version"));
        assertEquals(activity.getString(R.string.err_wx_not), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAmountKeepsTwoDecimals() {
        BailEditActivity activity = open(0, "12.34", R.id.tv_alipay);
        EditText price = activity.findViewById(R.id.edit_price);
        // A third decimal is refused: appending 5 to 12.34 leaves 12.34.
        price.append("5");
        assertEquals("12.34", price.getText().toString());
    }

    @Test
    public void aFirstDepositNeedsTheAgreement() {
        BailEditActivity activity = open(0, "600", R.id.tv_alipay);
        activity.findViewById(R.id.btn).performClick();
        assertEquals("请同意安帮客保证金支付协议！", ShadowToast.getTextOfLatestToast());
        // No recharge request may be recorded, so the agreement toast must stop the payment before
        // it is sent.
        assertNull(backend.find("/rechargeWorkerCashDeposit"));
    }

    @Test
    public void readingTheRulesPicksNoPaymentMethod() {
        BailEditActivity activity = open(0, "600", R.id.layout_rule);
        // Tapping layout_rule instead of a payment option leaves btn disabled.
        assertFalse(activity.findViewById(R.id.btn).isEnabled());
    }
}
