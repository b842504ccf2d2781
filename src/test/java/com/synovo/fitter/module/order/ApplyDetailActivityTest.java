/*
 * Gives the review detail screen a list with one review record in "data" and checks how status 2
 * is shown. The state label reads as a failed acceptance, and the description joins the remark
 * with an SN line. The acceptance remark appears as the reason, and the failure layout is visible.
 * No backend rule is needed because the records arrive through the intent.
 */
package com.synovo.fitter.module.order;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.synovo.fitter.R;
import com.synovo.publicmodel.bean.OrderReviewModel;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApplyDetailActivityTest {

    @Test
    public void showsARefusedAcceptanceWithItsReason() {
        // The TypeToken keeps the element type, so Gson builds OrderReviewBean objects rather than
        // maps.
        ArrayList<OrderReviewModel.OrderReviewBean> reviews = new Gson().fromJson("[{\"status\":2,\"remark\":\"已安装完毕\","
                + "\"productSn\":\"SN0001\",\"acceptanceRemark\":\"缺少整体效果照片\",\"gmtCreated\":1765872000000}]",
                new TypeToken<ArrayList<OrderReviewModel.OrderReviewBean>>() {
                }.getType());
        ApplyDetailActivity activity = Robolectric.buildActivity(ApplyDetailActivity.class, new Intent().putExtra("data", reviews)).setup().get();

        assertEquals("验收不通过", ((TextView) activity.findViewById(R.id.apply_state)).getText().toString());
        assertEquals("已安装完毕\n产品SN编码:SN0001", ((TextView) activity.findViewById(R.id.desc)).getText().toString());
        assertEquals("缺少整体效果照片", ((TextView) activity.findViewById(R.id.tv_order_apply_remark_not)).getText().toString());
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.layout_apply_fail).getVisibility());
    }
}
