/*
 * Hosts HomeFragment in a plain FragmentActivity with the profile marked complete, waits for the
 * queryIndex request, and checks the today counter and the six grid tiles. It then checks three
 * taps: the second tile opens OrderListViewActivity with the APPLY_TIME type, the tomorrow row
 * opens TodayOrderActivity with data 2, and the service row opens UdeskChatActivity.
 */
package com.synovo.fitter.module.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.briretor.ui.views.GridInScrollView;
import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.fitter.module.order.OrderListViewActivity;
import com.synovo.fitter.module.order.TodayOrderActivity;
import com.synovo.publicmodel.enums.AbkEnums;
import com.synovo.publicmodel.utils.AppPreference;

import cn.udesk.activity.UdeskChatActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void olderHomeShowsCountersAndOpensOrdersAndChat() {
        // The complete flag is stored before the fragment is added, so it is already in place when
        // the fragment starts.
        AppPreference.setIsComplete(RuntimeEnvironment.getApplication(), true);
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        // commitNow adds the fragment synchronously, so its views exist before the lookups below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment()).commitNow();
        backend.await("/v1/order/service/queryIndex");
        assertEquals("2", ((TextView) host.findViewById(R.id.tv_today_order_num)).getText().toString());

        GridInScrollView grid = host.findViewById(R.id.grid_view);
        assertEquals(6, grid.getAdapter().getCount());
        // Passes a null view with position 1 and id 1, which taps the second tile.
        grid.performItemClick(null, 1, 1);
        // getNextStartedActivity removes the intent it returns, so each later call reads the next
        // screen that was started.
        Intent list = shadowOf(host).getNextStartedActivity();
        assertEquals(OrderListViewActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(AbkEnums.OrderTypeStateEnum.APPLY_TIME.getValue(), list.getIntExtra("type", 0));

        host.findViewById(R.id.layout_order_tomorrow).performClick();
        Intent tomorrow = shadowOf(host).getNextStartedActivity();
        assertEquals(TodayOrderActivity.class.getName(), tomorrow.getComponent().getClassName());
        assertEquals(2, tomorrow.getIntExtra("data", 0));

        host.findViewById(R.id.layout_service).performClick();
        assertEquals(UdeskChatActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
