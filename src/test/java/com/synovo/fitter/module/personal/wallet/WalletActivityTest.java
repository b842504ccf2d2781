/*
 * Drives the wallet screen under Robolectric against the Backend rule's recorded HTTP calls. Each
 * test opens the activity, waits for the bill panel and worker requests it sends, then checks the
 * balances shown and where the withdraw button leads. A signed-in token sits in the static Config
 * and is cleared after every test. Replies are swapped per path to reach the agreement dialog and
 * the empty-withdrawal case.
 */
package com.synovo.fitter.module.personal.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.module.main.WebViewActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Config holds the token statically, so it is reset here; otherwise a later test in the same
     * JVM would start signed in.
     */
    @After
    public void loggedOut() {
        Config.setsToken(null);
    }

    /**
     * Sets a token before launch and waits for both startup requests, so callers get the screen
     * after the panel and worker replies have been applied.
     */
    private WalletActivity open() {
        Config.setsToken("sample-worker-token");
        Intent intent = new Intent().putExtra("data", 1).putExtra("data2", "王师傅").putExtra("data3", 1);
        WalletActivity activity = Robolectric.buildActivity(WalletActivity.class, intent).setup().get();
        backend.await("/v1/user/bill/preview/queryWorkerBillPanel");
        backend.await("/v1/user/worker/query");
        return activity;
    }

    @Test
    public void showsTheBalancesAndOpensTheWithdrawal() {
        WalletActivity activity = open();
        // The default panel reply gives 1500.00 withdrawable and 250.00 settling; the total
        // 1750.00 is their sum.
        assertEquals("1500.00", ((TextView) activity.findViewById(R.id.tv_forWithdrawal)).getText().toString());
        assertEquals("250.00", ((TextView) activity.findViewById(R.id.tv_settlementAmount)).getText().toString());
        assertEquals("1750.00", ((TextView) activity.findViewById(R.id.tv_account)).getText().toString());

        activity.findViewById(R.id.btn).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExchangeActivity.class.getName(), next.getComponent().getClassName());
        // The amount goes to the exchange screen in cents: 1500.00 × 100 = 150000.
        assertEquals(150000, next.getIntExtra("data", 0));
        assertEquals("王师傅", next.getStringExtra("data2"));
    }

    @Test
    public void aPendingFreelancerAgreementIsSignedBeforeWithdrawing() {
        // Overriding the worker reply before open() makes the withdraw tap show the agreement
        // dialog instead of going straight to the exchange screen.
        backend.answer("/v1/user/worker/query", "{\"success\":true,\"code\":\"0x00000000\",\"context\":"
                + "{\"userId\":3001,\"existFreeCollaborationPopUps\":true}}");
        WalletActivity activity = open();
        activity.findViewById(R.id.btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((CheckBox) dialog.findViewById(R.id.check_state)).setChecked(true);
        dialog.findViewById(R.id.btn_commit).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("data").contains("type=freelancer"));
    }

    @Test
    public void aReloadWithoutTheWithdrawableEntryOffersNothingToWithdraw() {
        Config.setsToken("sample-worker-token");
        ActivityController<WalletActivity> screen = Robolectric.buildActivity(WalletActivity.class).setup();
        backend.await("/v1/user/worker/query");
        // The reload reply holds only a type 1 entry of 25000, shown as 250.00, and no
        // withdrawable entry.
        backend.answer("/v1/user/bill/preview/queryWorkerBillPanel", "{\"success\":true,\"code\":\"0x00000000\",\"context\":[{\"type\":1,\"cost\":25000}]}");
        screen.pause().resume();
        TextView account = screen.get().findViewById(R.id.tv_account);
        // Four recorded requests means two more have gone out after the two startup calls; waiting
        // for the total to leave 1750.00 ensures the new reply was drawn.
        Backend.idleUntil(() -> backend.requests().size() == 4 && !account.getText().toString().equals("1750.00"));
        assertEquals("250.00", account.getText().toString());
        screen.get().findViewById(R.id.btn).performClick();
        // With no withdrawable entry the exchange screen still opens, but with 0 as its amount.
        assertEquals(0, shadowOf(screen.get()).getNextStartedActivity().getIntExtra("data", -1));
    }
}
