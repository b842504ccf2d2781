/*
 * Tests withdrawing the deposit to a bound account. open sets a fee rate of 1 for the
 * configuration query, starts the screen with 50000 in data, and waits for the account list and
 * the configuration query. One test picks the first account and expects a success toast and the
 * screen to finish. The other answers the withdrawal with a failure and expects its message as the
 * toast, with the screen staying open.
 */
package com.synovo.fitter.module.personal.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.fitter.module.personal.Screen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BailExChangeActivityTest {
    /**
     * A configuration reply with a single key whose value 1 appears on screen as a 1% fee.
     */
    private static final String RATES = "{\"success\":true,\"code\":\"0x00000000\",\"context\":["
            + "{\"configKey\":\"apply_withdrawal_alipay_rate\",\"configValue\":\"1\"}]}";

    @Rule
    public Backend backend = new Backend();

    private BailExChangeActivity open() {
        // Set before setup, so the first configuration query already gets this answer.
        backend.answer("/v1/global/configuration/queryByKeys", RATES);
        BailExChangeActivity activity = Robolectric.buildActivity(BailExChangeActivity.class,
                new Intent().putExtra("data", 50000)).setup().get();
        backend.await("/v1/user/open/client/queryOpenClientAll");
        backend.await("/v1/global/configuration/queryByKeys");
        return activity;
    }

    @Test
    public void withdrawsTheDepositToTheBoundAlipayWithItsFee() {
        BailExChangeActivity activity = open();
        // 50000 in data is shown as 500.00, so the amount is in cents and shown with two decimals.
        assertEquals("500.00", ((TextView) activity.findViewById(R.id.tv_price)).getText().toString());
        assertTrue(Screen.texts(activity.getWindow().getDecorView()).contains("王师傅(1%手续费)"));

        ListView list = activity.findViewById(R.id.list);
        // An account must be chosen before btn is tapped; row 0 is the bound account from the
        // default reply.
        list.performItemClick(list.getChildAt(0), 0, 0);
        activity.findViewById(R.id.btn).performClick();
        backend.await("/v1/user/bill/withdrawal/applyAliPayWithdrawalForCashDeposit");
        assertEquals("提现成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRefusedWithdrawalShowsTheReasonAndStays() {
        // Set before open so the withdrawal gets the refusal; the configuration answer that open
        // sets does not touch this path.
        backend.answer("/applyAliPayWithdrawalForCashDeposit",
                "{\"success\":false,\"code\":\"0x00022001\",\"message\":\"存在未完成订单，暂不可提现\"}");
        BailExChangeActivity activity = open();
        ListView list = activity.findViewById(R.id.list);
        list.performItemClick(list.getChildAt(0), 0, 0);
        activity.findViewById(R.id.btn).performClick();
        backend.await("/applyAliPayWithdrawalForCashDeposit");
        assertEquals("存在未完成订单，暂不可提现", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
