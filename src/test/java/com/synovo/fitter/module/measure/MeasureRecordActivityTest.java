/*
 * Checks the measure record list for one order. The list is requested with the order id, and its
 * rows show space names and widths. The first row opens the record detail screen, the second opens
 * a different detail screen, and the right-hand title button opens the add form for the same
 * order.
 */
package com.synovo.fitter.module.measure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.fitter.Ui;
import com.synovo.fitter.module.measure.difficult.MeasureFTSDetailActivity;
import com.synovo.publicmodel.enums.AbkEnums;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MeasureRecordActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void theOrdersRecordsListAndOpen() {
        // id is the order, data the flow status and data2 the measure type.
        Intent intent = new Intent().putExtra("id", "20001").putExtra("data", AbkEnums.OrderFlowStatusEnum.IN_SERVICE.getValue())
                .putExtra("data2", AbkEnums.MeasureTypeEnum.NORMEL.getValue());
        MeasureRecordActivity activity = Robolectric.buildActivity(MeasureRecordActivity.class, intent).setup().get();
        // The list request carries the order id as orderDetailsId.
        assertTrue(backend.await("/v1/order/measure/selfList").getPath().contains("orderDetailsId=20001"));
        RecyclerView list = Ui.of(activity.findViewById(R.id.list));
        // Two rows are expected from the list the backend returns for this order.
        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        assertEquals("客厅", ((TextView) first.findViewById(R.id.tv_space_name)).getText().toString());
        // The width is shown in centimetres with its tag in parentheses.
        assertEquals("宽度:250CM(左墙到右墙)", ((TextView) first.findViewById(R.id.tv_width1)).getText().toString());
        assertEquals("天棚帘", ((TextView) list.getChildAt(1).findViewById(R.id.tv_space_name)).getText().toString());

        first.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MeasureRecordDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The first row's record id goes to the detail screen as the id extra.
        assertEquals("30001", detail.getStringExtra("id"));
        list.getChildAt(1).performClick();
        // The second row is routed to a different detail screen than the first.
        assertEquals(MeasureFTSDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.tv_right).performClick();
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(MeasureSimpleEditActivity.class.getName(), add.getComponent().getClassName());
        // The add form receives the order id, not a record id.
        assertEquals("20001", add.getStringExtra("id"));
    }
}
