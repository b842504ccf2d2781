/*
 * Opens the address change of order 20004 from its detail screen, so the fields start filled from
 * the detail response. Saving sends the edited street as contactAddress in a JSON body to
 * updateAddress, and an empty street is refused before any request.
 */
package com.synovo.fitter.module.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChangeAddressActivityTest {
    @Rule
    public Backend backend = new Backend();

    /** Opens the address change of order 20004 from its detail. */
    private ChangeAddressActivity open() {
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("id", "20004");
        OrderDetailActivity order = Robolectric.buildActivity(OrderDetailActivity.class, detail).setup().get();
        // Waits for the detail data, so the change-address button works on a loaded order.
        backend.await("/queryOrderDetails/20004");
        order.findViewById(R.id.btn_change_address).performClick();
        return Robolectric.buildActivity(ChangeAddressActivity.class, shadowOf(order).getNextStartedActivity()).setup().get();
    }

    @Test
    public void changesTheOwnerAddress() {
        ChangeAddressActivity activity = open();
        // The region and street are filled from the order detail, so a user who edits only the
        // street keeps the region.
        assertEquals("浙江省杭州市西湖区", ((TextView) activity.findViewById(R.id.tv_city)).getText().toString());
        EditText street = activity.findViewById(R.id.edit_remark);
        assertEquals("天目山路 160 号 6 栋 801", street.getText().toString());
        street.setText("天目山路 160 号 7 栋 801");
        activity.findViewById(R.id.btn_confirm).performClick();

        String body = backend.await("/v5/worker/order/service/updateAddress").getBody().readUtf8();
        // The body is JSON, so the test matches the exact "contactAddress":"..." pair.
        assertTrue(body, body.contains("\"contactAddress\":\"天目山路 160 号 7 栋 801\""));
        assertEquals("提交成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusesAnEmptyAddress() {
        ChangeAddressActivity activity = open();
        ((EditText) activity.findViewById(R.id.edit_remark)).setText("");
        activity.findViewById(R.id.btn_confirm).performClick();

        assertEquals("请输入正确的服务地址", ShadowToast.getTextOfLatestToast());
        // The empty-address check runs on the device, and no update request may reach the backend.
        assertNull(backend.find("/updateAddress"));
    }
}
