/*
 * Opens the order detail screen for order 20006 against the Backend rule, taps the reward area,
 * and checks the RewardDialog1 it raises: its price line, its requirement text, and that
 * confirming closes it.
 */
package com.synovo.fitter.module.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.fitter.module.order.OrderDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RewardDialog1Test {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void showsTheRewardOfTheOrder() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("id", "20006");
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        // The tap waits for the detail request, so the reward area is clicked after the detail
        // response has been requested rather than on the bare layout.
        backend.await("/queryOrderDetails/20006");
        detail.findViewById(R.id.layout_reward).performClick();
        // getLatestDialog returns the most recently shown dialog, so the type check confirms the
        // tap raised a RewardDialog1 and not some other dialog.
        Dialog reward = ShadowDialog.getLatestDialog();
        assertTrue(reward instanceof RewardDialog1);
        assertEquals("￥20.00", ((TextView) reward.findViewById(R.id.tv_price)).getText().toString());
        // trim() drops any whitespace around the requirement line, so only its words are compared.
        assertEquals("好评截图 + 3 张安装照片", ((TextView) reward.findViewById(R.id.content)).getText().toString().trim());
        reward.findViewById(R.id.tv_confirm).performClick();

        assertFalse(reward.isShowing());
    }
}
