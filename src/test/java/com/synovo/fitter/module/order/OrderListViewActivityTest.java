/*
 * Drives the order list screen in three modes, chosen by the int type extra: the grab hall, a
 * special list and the sign-in list. open builds the intent from that type and an optional list of
 * orders under data. Each test checks which backend request, if any, the screen makes and what its
 * first row shows. Rows reads the rendered rows of the pull-to-refresh list.
 */
package com.synovo.fitter.module.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.publicmodel.bean.OrderModel;
import com.synovo.publicmodel.enums.AbkEnums;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OrderListViewActivityTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * orders may be null; only the sign-in test passes a list, so that screen has rows without
     * asking the backend.
     */
    private static OrderListViewActivity open(int type, ArrayList<OrderModel.OrderBean> orders) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderListViewActivity.class)
                .putExtra("type", type).putExtra("data", orders);
        return Robolectric.buildActivity(OrderListViewActivity.class, intent).setup().get();
    }

    @Test
    public void grabHallListsOpenOrdersAndLeadsToDetailAndSearch() {
        OrderListViewActivity activity = open(AbkEnums.OrderTypeStateEnum.TASK_CENTER.getValue(), null);
        // The grab hall asks for page 1 with ten rows per page, and the row checks below depend on
        // this answer having arrived.
        backend.await("/v1/order/service/taskHall?pageNo=1&pageSize=10");
        assertEquals("抢单大厅", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        View list = activity.findViewById(R.id.list);
        // The row shows the county and the street address joined without a separator.
        assertEquals("西湖区天目山路 200 号 7 栋 603", Rows.address(list, 0));
        Rows.row(list, 0).performClick();
        // A row click starts the detail screen with the order id under id.
        assertEquals("20006", shadowOf(activity).getNextStartedActivity().getStringExtra("id"));

        // The right-hand title icon opens the search screen.
        activity.findViewById(R.id.img_right).performClick();
        assertEquals(OrderSearchActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void specialListsAskForTheirRenumberedType() {
        open(AbkEnums.OrderTypeStateEnum.GUAQI.getValue(), null);
        // Only the URL is checked: the special list is requested with type=3 and page 1, whatever
        // int the enum value holds.
        backend.await("/v1/order/service/specialOrderPaging?type=3&pageNo=1");
    }

    @Test
    public void ordersToSignInComeFromTheIntentWithoutARequest() {
        OrderModel.OrderBean order = new OrderModel.OrderBean();
        order.setOrderDetailsId("20001");
        order.setAddressCounty("西湖区");
        order.setContactAddress("古墩路 88 号 3 栋 1201");
        order.setServiceChildType(0);
        ArrayList<OrderModel.OrderBean> orders = new ArrayList<>();
        orders.add(order);
        OrderListViewActivity activity = open(AbkEnums.OrderTypeStateEnum.SIGN.getValue(), orders);
        // A condition that never holds makes idleUntil just run for the 300 given, leaving time
        // for any request the screen might start.
        Backend.idleUntil(() -> false, 300);
        assertEquals("西湖区古墩路 88 号 3 栋 1201", Rows.address(activity.findViewById(R.id.list), 0));
        // find returns null when no request path matched, so the rows came from the intent alone.
        assertNull(backend.find("/v1/order/service/"));
    }
}
