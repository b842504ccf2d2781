/*
 * Opens the shipment detail for order 20001 and checks the first shipment's state and time from
 * /serviceViewExpress/20001. It then checks that tapping that shipment starts the tracking list
 * with its waybill number and its three tracking entries.
 */
package com.synovo.fitter.module.order.express;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.publicmodel.bean.ExpressModel;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExpressDetailActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void showsTheShipmentsAndOpensOnesTracking() {
        ExpressDetailActivity activity = Robolectric.buildActivity(ExpressDetailActivity.class,
                new Intent().putExtra("id", "20001")).setup().get();
        backend.await("/v1/order/goods/serviceViewExpress/20001");
        assertEquals("已到货", ((TextView) activity.findViewById(R.id.tv_express_state)).getText().toString());
        assertEquals("2026-12-14 16:20", ((TextView) activity.findViewById(R.id.tv_express_time)).getText().toString());

        ((android.view.View) activity.findViewById(R.id.tv_express_name).getParent()).performClick();
        Intent tracking = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExpressListActivity.class.getName(), tracking.getComponent().getClassName());
        assertEquals("SF1300000000001", tracking.getStringExtra("data3"));
        // The entries travel as a serializable list in the data extra.
        assertEquals(3, ((List<ExpressModel.ExpressBean>) tracking.getSerializableExtra("data")).size());
    }
}
