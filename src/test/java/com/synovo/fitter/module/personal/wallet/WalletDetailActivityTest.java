/*
 * Checks the bill-detail list. The int extra "data" picks the payStatus of the paged detailsPage
 * request, rows show totals and per-entry text, and the date picker's result filters the list
 * again. A failed page load is retried with the same page number.
 */
package com.synovo.fitter.module.personal.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.fitter.module.order.Rows;
import com.synovo.fitter.module.personal.Screen;

import okhttp3.HttpUrl;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WalletDetailActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void listsAllEntriesAndFiltersThemByTheDatesPicked() {
        WalletDetailActivity activity = Robolectric.buildActivity(WalletDetailActivity.class,
                new Intent().putExtra("data", 0)).setup().get();
        HttpUrl first = backend.await("/v1/user/money/bill/detailsPage").getRequestUrl();
        // Extra 0 maps to payStatus 0; the next test shows extra 1 maps to payStatus 1 with the
        // settling title.
        assertEquals("0", first.queryParameter("payStatus"));
        String shown = Screen.texts(activity.getWindow().getDecorView());
        assertTrue(shown, shown.contains("收入: ￥1500.00  支出: ￥300.00"));
        assertTrue(shown, shown.contains("订单编号: SO202612150001"));
        assertTrue(shown, shown.contains("\n0天后可提现\n"));

        activity.findViewById(R.id.layout_top).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(DateSelectActivity.class.getName(), picker.getComponent().getClassName());
        // Handing back a result as the picker would makes the activity send a second detailsPage
        // request with the chosen range.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("data", "2026-12-01").putExtra("data2", "2026-12-15"));
        Backend.idleUntil(() -> backend.requests().size() == 2);
        HttpUrl filtered = backend.requests().get(1).getRequestUrl();
        assertEquals("2026-12-01", filtered.queryParameter("start"));
        // The end date gets 23:59 appended, so the whole last picked day falls inside the range.
        assertEquals("2026-12-15 23:59", filtered.queryParameter("end"));
    }

    @Test
    public void theRedPacketOpensTheSettlingEntries() {
        WalletDetailActivity activity = Robolectric.buildActivity(WalletDetailActivity.class,
                new Intent().putExtra("data", 1)).setup().get();
        assertEquals("1", backend.await("/v1/user/money/bill/detailsPage").getRequestUrl().queryParameter("payStatus"));
        assertEquals("结算中明细", ((android.widget.TextView) activity.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void aPageThatFailedIsAskedForAgain() throws Exception {
        WalletDetailActivity activity = Robolectric.buildActivity(WalletDetailActivity.class,
                new Intent().putExtra("data", 0)).setup().get();
        backend.await("/v1/user/money/bill/detailsPage");
        // From here on the page request fails, so the next load-more for page 2 gets an error.
        backend.answer("/v1/user/money/bill/detailsPage", "{\"success\":false,\"code\":\"0x00000001\",\"message\":\"系统繁忙\"}");
        Rows.loadMore(activity.findViewById(R.id.list));
        backend.await("pageNo=2");
        // Loading again after the failure must repeat page 2, so the page counter only moves on
        // success; request index 2 is this third call.
        Rows.loadMore(activity.findViewById(R.id.list));
        Backend.idleUntil(() -> backend.requests().size() == 3);
        assertEquals("2", backend.requests().get(2).getRequestUrl().queryParameter("pageNo"));
    }
}
