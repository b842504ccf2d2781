/*
 * Opens OrderMeasureListActivity for order 20001 and checks that it sends
 * queryNexusMeasureOrderList with that id, then builds the first order row and the first record
 * row nested inside it through their adapters. A tap on the record row must start
 * MeasureRecordDetailActivity with record id 30001 taken from the Backend's reply.
 */
package com.synovo.fitter.module.measure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderMeasureListActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void linkedOrdersShowTheirRecords() {
        OrderMeasureListActivity activity = Robolectric.buildActivity(OrderMeasureListActivity.class,
                new Intent().putExtra("id", "20001")).setup().get();
        // The order id goes out as nexusMeasureOrderIds.
        assertTrue(backend.await("queryNexusMeasureOrderList").getPath().contains("nexusMeasureOrderIds=20001"));
        ListView orders = activity.findViewById(R.id.list);
        // getView builds row 0 bound to the first order without needing the list to be laid out or
        // scrolled.
        View order = orders.getAdapter().getView(0, null, orders);
        // The order number is shown behind the 关联订单 prefix.
        assertEquals("关联订单: SO202612150001", ((TextView) order.findViewById(R.id.tv_order_num)).getText().toString());

        // Each order row holds its own list of measure records.
        ListView records = order.findViewById(R.id.lv_goods_list);
        View record = records.getAdapter().getView(0, null, records);
        assertEquals("客厅", ((TextView) record.findViewById(R.id.tv_space_name)).getText().toString());
        // The click is performed on the record row itself, so its own click listener must start
        // the detail screen.
        record.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MeasureRecordDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("30001", detail.getStringExtra("id"));
    }
}
