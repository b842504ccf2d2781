/*
 * Checks that the help-request history for an order is loaded by its id and that each request is
 * shown with the reply it got. After the load the stored reply count must read 1.
 */
package com.synovo.fitter.module.order;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.publicmodel.utils.AppPreference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderHelpListActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void showsEachRequestWithItsReply() {
        OrderHelpListActivity activity = Robolectric.buildActivity(OrderHelpListActivity.class,
                new Intent().putExtra("id", "20001").putExtra("data", 1)).setup().get();
        assertEquals("orderDetailsId=20001", backend.await("/v1/order/customer/service/list").getRequestUrl().query());
        assertEquals(1, AppPreference.getReplyCount(activity));

        // The request text is its tag name and remark joined by a newline.
        assertEquals("地址不正确\n古墩路 88 号 3 栋 1202", ((TextView) activity.findViewById(R.id.tv_msg)).getText().toString());
        assertEquals("已与客户核实，地址已改为 1202", ((TextView) activity.findViewById(R.id.tv_msg2)).getText().toString());
    }
}
