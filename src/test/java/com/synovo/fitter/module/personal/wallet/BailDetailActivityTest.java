/*
 * Opens the deposit bill list and checks its two kinds of bill and its paging. The first query
 * asks with type 1 and shows a payment row; checking rb2 sends a second query with type 2. When a
 * page fails, loading more asks for the same page again.
 */
package com.synovo.fitter.module.personal.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.fitter.module.order.Rows;
import com.synovo.fitter.module.personal.Screen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BailDetailActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void listsPaymentsThenWithdrawalsOfTheDeposit() {
        BailDetailActivity activity = Robolectric.setupActivity(BailDetailActivity.class);
        assertEquals("1", backend.await("/v1/user/money/bill/queryWorkerCashDeposit").getRequestUrl().queryParameter("type"));
        String shown = Screen.texts(activity.getWindow().getDecorView());
        assertTrue(shown, shown.contains("缴纳保证金"));
        assertTrue(shown, shown.contains("付款单号：7201"));

        ((RadioButton) activity.findViewById(R.id.rb2)).setChecked(true);
        Backend.idleUntil(() -> backend.requests().size() == 2);
        assertEquals("2", backend.requests().get(1).getRequestUrl().queryParameter("type"));
        // A condition that never holds makes idleUntil simply idle for 300, giving the second
        // reply time to reach the list before it is read.
        Backend.idleUntil(() -> false, 300);
        assertTrue(Screen.texts(activity.getWindow().getDecorView()).contains("提现单号：BP202611010001"));
    }

    @Test
    public void aFailedPageIsAskedForAgain() throws Exception {
        BailDetailActivity activity = Robolectric.setupActivity(BailDetailActivity.class);
        backend.await("/queryWorkerCashDeposit");
        // Set only after the first page has arrived, so only later pages get the failure.
        backend.answer("/queryWorkerCashDeposit", "{\"success\":false,\"code\":\"0x00000001\",\"message\":\"网络异常\"}");
        // Triggers the list's load-more path; the request for the next page gets the failing
        // answer.
        Rows.loadMore(activity.findViewById(R.id.list));
        Backend.idleUntil(() -> backend.requests().size() == 2);
        Backend.idleUntil(() -> false, 300);
        Rows.loadMore(activity.findViewById(R.id.list));
        Backend.idleUntil(() -> backend.requests().size() == 3);
        // The third request still asks for page 2, so the failed page did not move the page
        // counter on.
        assertEquals("2", backend.requests().get(2).getRequestUrl().queryParameter("pageNo"));
    }
}
