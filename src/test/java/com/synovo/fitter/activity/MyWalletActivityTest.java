/*
 * Loads the wallet with the session token, checks both balances, then checks the withdraw and
 * detail entries and the extras the withdraw screen receives.
 */
package com.synovo.fitter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.synovo.fitter.OldLayer;
import com.synovo.fitter.R;
import com.synovo.fitter.module.personal.wallet.WalletDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyWalletActivityTest {
    @Rule
    public OldLayer backend = new OldLayer();

    @Test
    public void showsTheBalancesAndWithdrawsTheAvailableAmount() {
        MyWalletActivity activity = Robolectric.setupActivity(MyWalletActivity.class);
        assertTrue(backend.await("/wallet/info").getPath().contains("_tk=" + OldLayer.TOKEN));
        assertTrue(OldLayer.shows(activity, "¥ 1280"));
        // The second balance is expected with two spaces after the sign, unlike the first.
        assertTrue(OldLayer.shows(activity, "¥  500"));

        // Withdraw passes the available 500 as the int extra account and the bank card as num.
        activity.findViewById(R.id.btn_apply_withdraw).performClick();
        Intent withdraw = shadowOf(activity).getNextStartedActivity();
        assertEquals(WithdrawActivity.class.getName(), withdraw.getComponent().getClassName());
        assertEquals(500, withdraw.getIntExtra("account", 0));
        assertEquals("6222000010001234", withdraw.getStringExtra("num"));

        // The red menu item opens the wallet detail screen.
        activity.findViewById(R.id.menu_wallet_red).performClick();
        assertEquals(WalletDetailActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
