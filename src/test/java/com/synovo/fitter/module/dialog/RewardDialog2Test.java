/*
 * Checks that an order in service with a reward flag raises RewardDialog2 once its data loads, and
 * that ticking the checkbox before confirming stores a preference. After that, opening the same
 * order again must not raise RewardDialog2.
 */
package com.synovo.fitter.module.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.fitter.module.order.OrderDetailActivity;
import com.synovo.publicmodel.utils.AppPreference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RewardDialog2Test {
    @Rule
    public Backend backend = new Backend();

    /**
     * Builds the detail screen for order 20005, waits for its listHire request, then returns
     * whatever dialog was shown last; each caller decides which type it must be.
     */
    private Dialog openRewardedOrderInService() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("id", "20005");
        Robolectric.buildActivity(OrderDetailActivity.class, intent).setup();
        backend.await("/reservation/listHire/20005");
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void remindsOfTheRewardUntilToldNotTo() {
        // The answer replaces the detail response so the order has orderFlowStatus 70, wantedFlag
        // 1 and wantedMoney 12.5, which must appear as "￥12.50" with two decimals.
        backend.answer("/queryOrderDetails/20005", "{\"code\":\"0x00000000\",\"context\":{\"orderDetailsId\":\"20005\",\"orderFlowStatus\":70,"
                + "\"serviceChildType\":0,\"wantedFlag\":1,\"wantedMoney\":12.5,\"specification\":\"好评返现\"}}");
        Dialog reward = openRewardedOrderInService();
        assertTrue(reward instanceof RewardDialog2);
        assertEquals("￥12.50", ((TextView) reward.findViewById(R.id.tv_price)).getText().toString());
        ((CheckBox) reward.findViewById(R.id.check_state)).setChecked(true);
        reward.findViewById(R.id.tv_confirm).performClick();
        assertFalse(reward.isShowing());
        assertTrue(AppPreference.isCheckVip(RuntimeEnvironment.getApplication()));

        // The second opening reuses the same answers, so the only difference from the first is the
        // stored choice, and it must keep RewardDialog2 from showing.
        assertFalse(openRewardedOrderInService() instanceof RewardDialog2);
    }
}
