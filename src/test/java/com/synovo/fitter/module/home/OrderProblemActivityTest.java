/*
 * Covers the screen of orders about to be charged, split by type into ViewPager pages. The first
 * page loads exceptionalOrders with type=5, a count request fills the tab labels, and a row tap
 * opens the order detail. Moving to page 1 requests type=6. The second test loads a second batch
 * of type 5, pauses and resumes, and expects the row count to equal the first batch alone.
 */
package com.synovo.fitter.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.fitter.module.order.OrderDetailActivity;
import com.synovo.fitter.module.order.Rows;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class OrderProblemActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void ordersAboutToBeChargedByTypeOpenTheirDetail() {
        OrderProblemActivity activity = Robolectric.setupActivity(OrderProblemActivity.class);
        // The first list request must carry type=5, the type of the first page.
        assertTrue(backend.await("/v1/order/service/exceptionalOrders?").getPath().contains("type=5"));
        backend.await("/exceptionalOrdersCount");
        TextView first = activity.findViewById(R.id.tv_one);
        assertEquals("1", first.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_two).getVisibility());

        ViewPager pager = activity.findViewById(R.id.viewPager);
        // The list is looked up inside the pager's first child, which holds page 0.
        View list = pager.getChildAt(0).findViewById(R.id.list);
        assertEquals("浙江省杭州市西湖区学院路 20 号 2 单元 502", Rows.address(list, 0));
        Rows.row(list, 0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("20002", detail.getStringExtra("id"));

        pager.setCurrentItem(1);
        // Paging to item 1 must request that page's first batch, with type=6 and pageNo=1.
        assertTrue(Backend.idleUntil(() -> backend.find("exceptionalOrders?type=6&pageNo=1") != null));
    }

    @Test
    public void comingBackAfterLoadingMoreShowsNoOrderTwice() throws Exception {
        ActivityController<OrderProblemActivity> screen = Robolectric.buildActivity(OrderProblemActivity.class).setup();
        backend.await("exceptionalOrders?type=5&pageNo=1");
        View list = ((ViewPager) screen.get().findViewById(R.id.viewPager)).getChildAt(0).findViewById(R.id.list);
        // The count is taken before loading more, so it is the size of the first batch alone.
        int shown = Rows.of(list).getAdapter().getItemCount();
        Rows.loadMore(list);
        backend.await("exceptionalOrders?type=5&pageNo=2");

        screen.pause().resume();
        // Three list requests are expected in all: pageNo 1, pageNo 2 and the reload after resume.
        // The final check then requires the reload to replace the rows rather than append them, so
        // that no order shows twice.
        assertTrue(Backend.idleUntil(() -> backend.requests().stream().filter(r -> r.getPath().contains("exceptionalOrders?")).count() == 3));
        Backend.idleUntil(() -> false, 300);
        assertEquals(shown, Rows.of(list).getAdapter().getItemCount());
    }
}
