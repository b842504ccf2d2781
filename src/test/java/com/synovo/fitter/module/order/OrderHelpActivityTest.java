/*
 * Checks the help request form for an order. open() passes the order id and its address and waits
 * for the order_help tag list. Choosing the wrong-address tag puts the given address into the
 * remark. Submitting is refused while the address is unchanged or no reason is picked; otherwise
 * the tag and remark are sent to applyHelp and the screen closes.
 */
package com.synovo.fitter.module.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;

import okhttp3.HttpUrl;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderHelpActivityTest {
    @Rule
    public Backend backend = new Backend();

    private OrderHelpActivity open() {
        OrderHelpActivity activity = Robolectric.buildActivity(OrderHelpActivity.class, new Intent()
                .putExtra("id", "20001").putExtra("data", "古墩路 88 号 3 栋 1201")).setup().get();
        assertEquals("code=order_help", backend.await("/v1/global/tag/findByCode").getRequestUrl().query());
        return activity;
    }

    @Test
    public void asksForHelpWithTheCorrectedAddress() {
        OrderHelpActivity activity = open();
        GridView tags = activity.findViewById(R.id.grid_view_tag);
        // The tag at position 1 is the wrong-address reason, with id 32 in the stub.
        tags.performItemClick(null, 1, 1);
        EditText remark = activity.findViewById(R.id.edit);
        assertEquals("古墩路 88 号 3 栋 1201", remark.getText().toString());
        activity.findViewById(R.id.btn_confirm).performClick();
        // An address left as it came in is rejected, so nothing is sent yet.
        assertEquals("请输入正确的服务地址", ShadowToast.getTextOfLatestToast());

        remark.setText("古墩路 88 号 3 栋 1202");
        activity.findViewById(R.id.btn_confirm).performClick();
        HttpUrl help = backend.await("/v1/order/customer/service/applyHelp").getRequestUrl();
        assertEquals("20001", help.queryParameter("orderDetailsId"));
        // Both the chosen tag's id and its name are sent, along with the edited address as remark.
        assertEquals("32", help.queryParameter("tag"));
        assertEquals("地址不正确", help.queryParameter("tagName"));
        assertEquals("古墩路 88 号 3 栋 1202", help.queryParameter("remark"));
        assertEquals("提交成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void helpNeedsAReasonOrARemark() {
        OrderHelpActivity activity = open();
        // Confirming with no reason picked shows a toast, and no applyHelp request is sent.
        activity.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请选择申请原因", ShadowToast.getTextOfLatestToast());
        assertNull(backend.find("applyHelp"));
    }
}
