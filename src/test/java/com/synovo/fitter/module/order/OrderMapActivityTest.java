/*
 * Follows an order whose goods a driver delivers, from its detail screen to the map screen that
 * tracks the delivery. The detail screen for order 20004 loads, and a click on its arrival row
 * starts the map screen. The map screen then loads take-order 21004 and shows the driver's name,
 * the time window and the plate. Its call button must dial the driver.
 */
package com.synovo.fitter.module.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.Device;
import com.synovo.fitter.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OrderMapActivityTest {
    @Rule
    public Backend backend = new Backend();
    @Rule
    public AmapOffline amap = new AmapOffline();

    /**
     * Reads a TextView's current text as a String.
     */
    private static String text(OrderMapActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void followsTheDriverDeliveringTheGoodsOfAnOrder() {
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("id", "20004");
        OrderDetailActivity order = Robolectric.buildActivity(OrderDetailActivity.class, detail).setup().get();
        backend.await("/queryOrderDetails/20004");
        // The arrival row's text shows the goods have not arrived and a driver is delivering them,
        // which is what makes the row lead to the map.
        assertEquals("未到货(优家达司机送货)", ((TextView) order.findViewById(R.id.tv_has_arrive)).getText().toString());
        order.findViewById(R.id.layout_has_arrive).performClick();

        // The device is placed at a fixed position before the map screen starts, so its location
        // lookup has an answer; the third argument is left null.
        Device.at(30.2800, 120.1300, null);
        OrderMapActivity activity = Robolectric.buildActivity(OrderMapActivity.class, shadowOf(order).getNextStartedActivity()).setup().get();
        // The map screen asks by take-order id 21004, not the order's 20004, so the detail screen
        // must pass that id on in the intent.
        backend.await("/queryTakeOrder/21004");
        assertEquals("送货订单详情", text(activity, R.id.tv_title_type));
        assertEquals("刘师傅", text(activity, R.id.tv_order_state));
        assertEquals("12-16 09:00-11:00", text(activity, R.id.tv_time));
        assertEquals("浙A·D1234", text(activity, R.id.tv_place));
        activity.findViewById(R.id.tv_btn1).performClick();

        // A tel: URI shows the button started a dial intent with the driver's number.
        assertEquals("tel:13700000011", shadowOf(activity).getNextStartedActivity().getData().toString());
    }
}
