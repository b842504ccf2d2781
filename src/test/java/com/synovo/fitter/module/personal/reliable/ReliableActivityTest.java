/*
 * Opens the reliability screen with a score of 96 in the data extra. It checks the remark chosen
 * for that score and the deposit state read from the deposit panel query. Because open starts the
 * activity and waits for that query, each test must set any canned answer before calling it. A tap
 * then leads to either the order list or the deposit screen.
 */
package com.synovo.fitter.module.personal.reliable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.fitter.module.personal.wallet.BailHomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReliableActivityTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Shared start: 96 is the score, and the await makes sure the deposit panel answer has arrived
     * before any assert reads the screen.
     */
    private ReliableActivity open() {
        ReliableActivity activity = Robolectric.buildActivity(ReliableActivity.class, new Intent().putExtra("data", 96)).setup().get();
        backend.await("/v1/user/bill/preview/queryWorkerCashDepositPanel");
        return activity;
    }

    @Test
    public void ratesTheValueAndOpensTheOrdersBehindIt() {
        ReliableActivity activity = open();
        assertEquals("非常靠谱", ((TextView) activity.findViewById(R.id.tv_reliable_remark)).getText().toString());
        assertEquals("您已支付保证金", ((TextView) activity.findViewById(R.id.tv_remark2)).getText().toString());
        // With a deposit paid, tv_change is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_change).getVisibility());
        activity.findViewById(R.id.tv_left).performClick();
        assertEquals(OrderReliableActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutADepositItOffersToPayOne() {
        // Replaces the panel with a single entry of type 3 and cost 0, which the screen shows as
        // no deposit paid and for which it offers tv_change.
        backend.answer("/queryWorkerCashDepositPanel", "{\"success\":true,\"code\":\"0x00000000\",\"context\":[{\"type\":3,\"cost\":0}]}");
        ReliableActivity activity = open();
        assertEquals("支付保证金可", ((TextView) activity.findViewById(R.id.tv_remark2)).getText().toString());
        activity.findViewById(R.id.tv_change).performClick();
        assertEquals(BailHomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
