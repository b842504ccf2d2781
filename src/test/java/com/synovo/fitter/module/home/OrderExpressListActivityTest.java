/*
 * Checks the express dispatch list. After listDispatchExpressOrder loads, the first tab shows its
 * count and first address, and the second tab switches the rows to signed orders whose tap opens
 * OrderDetailActivity with the order id. The second test pauses and resumes the screen with the
 * second tab checked and expects the reloaded list to keep showing the signed orders.
 */
package com.synovo.fitter.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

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
public class OrderExpressListActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void deliveringAndSignedOrdersOpenTheirDetail() {
        OrderExpressListActivity activity = Robolectric.setupActivity(OrderExpressListActivity.class);
        backend.await("/v1/order/service/listDispatchExpressOrder");
        View list = activity.findViewById(R.id.plv_order_list);
        assertEquals("派送中 1", ((RadioButton) activity.findViewById(R.id.rb1)).getText().toString());
        assertEquals("拱墅区莫干山路 66 号 5 栋 802", Rows.address(list, 0));

        ((RadioButton) activity.findViewById(R.id.rb2)).setChecked(true);
        assertEquals("西湖区文一路 15 号 1 单元 301", Rows.address(list, 0));
        Rows.row(list, 0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("20004", detail.getStringExtra("id"));
    }

    @Test
    public void theSignedTabKeepsItsOrdersWhenTheScreenComesBack() {
        ActivityController<OrderExpressListActivity> screen = Robolectric.buildActivity(OrderExpressListActivity.class).setup();
        backend.await("/v1/order/service/listDispatchExpressOrder");
        ((RadioButton) screen.get().findViewById(R.id.rb2)).setChecked(true);

        // Pause and resume must send a second list request; the test waits until two have been
        // seen.
        screen.pause().resume();
        assertTrue(Backend.idleUntil(() -> backend.requests().stream().filter(r -> r.getPath().contains("listDispatchExpressOrder")).count() == 2));
        // The condition never holds, so this call only lets queued work run up to the limit of
        // 300, giving the reload's answer time to land before row 0 is read.
        Backend.idleUntil(() -> false, 300);
        assertEquals("西湖区文一路 15 号 1 单元 301", Rows.address(screen.get().findViewById(R.id.plv_order_list), 0));
    }
}
