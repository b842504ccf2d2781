/*
 * Drives the deposit screen through the backend rule: each test starts the activity, waits for the
 * deposit-state request, then checks what the screen shows and which request, dialog or result
 * follows a click. With no reply set for deposit state, the screen shows a price of 500 and the
 * withdraw label, so the first test covers the withdraw path. Tests that need the pay path set
 * UNPAID before setup. backend.await returns the recorded request for a path, so its query can be
 * checked.
 */
package com.synovo.fitter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.synovo.fitter.OldLayer;
import com.synovo.fitter.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DepositActivityTest {
    @Rule
    public OldLayer backend = new OldLayer();

    /**
     * Code 0 with status 0, which the screen takes as an unpaid deposit; it has to be set before
     * the activity is set up, because the state request is already awaited right after setup.
     */
    private static final String UNPAID = "{\"code\":0,\"content\":{\"status\":0,\"bailPrice\":0}}";

    @Test
    public void paidDepositIsShownAndWithdrawn() {
        DepositActivity activity = Robolectric.setupActivity(DepositActivity.class);
        // Waiting for the state request first means its reply has been applied before the price
        // and button label are read.
        backend.await("/wallet/depositState");
        assertEquals("500", ((TextView) activity.findViewById(R.id.text_pay_price)).getText().toString());
        Button button = (Button) activity.findViewById(R.id.btn);
        assertEquals(activity.getString(R.string.deposit_withdraw), button.getText().toString());

        // With a paid deposit the same button withdraws: it sends the withdraw request and then
        // shows an alert dialog whose title is checked.
        button.performClick();
        backend.await("/wallet/withdrawDeposit");
        assertEquals("申请提现成功", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void depositIsPaidThroughWeChat() {
        backend.answer("/wallet/depositState", UNPAID);
        DepositActivity activity = Robolectric.setupActivity(DepositActivity.class);
        backend.await("/wallet/depositState");
        ((EditText) activity.findViewById(R.id.edit_deposit)).setText("300");
        // type2 selects WeChat, which the pay request below reports as payType=1 next to the typed
        // amount 300 and userId 3001.
        activity.findViewById(R.id.type2).performClick();
        activity.findViewById(R.id.btn).performClick();

        assertTrue(backend.await("/wallet/pay").getPath().contains("amount=300&userId=3001&payType=1"));
        // The WeChat stand-in counts as not installed.
        assertEquals(activity.getString(R.string.err_wx_not), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paymentForATaskReturnsToTheTask() {
        backend.answer("/wallet/depositState", UNPAID);
        DepositActivity activity = Robolectric.buildActivity(DepositActivity.class,
                new Intent().putExtra("task_type", "1")).setup().get();
        // The pay-success broadcast, together with task_type "1" in the start intent, makes the
        // screen finish with result code 1 for the caller.
        activity.sendBroadcast(new Intent("com.broadcast.pay.sucess"));
        // The broadcast is not handled at once, so the looper is run until the activity reports
        // that it is finishing.
        OldLayer.idleUntil(activity::isFinishing);
        assertEquals(1, shadowOf(activity).getResultCode());
    }
}
