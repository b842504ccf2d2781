/*
 * Loads the reward application details for one order and checks how a refused application is
 * shown: the state text, the apply time, the refusal reason, the visible reply block and two
 * images.
 */
package com.synovo.fitter.module.order.reward;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RewardDetailActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void showsTheRefusedRewardApplication() {
        RewardDetailActivity activity = Robolectric.buildActivity(RewardDetailActivity.class,
                new Intent().putExtra("id", "20001")).setup().get();
        // The order id is a path segment of queryWantedInfo, not a query parameter.
        backend.await("/v1/order/acceptance/queryWantedInfo/20001");

        assertEquals("未通过", ((TextView) activity.findViewById(R.id.tv_state)).getText().toString());
        // The fields are compared together with their label prefixes, so any change in a label or
        // its spacing fails the check.
        assertEquals("申请时间:2026-12-15 15:30", ((TextView) activity.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("拒绝原因: 照片看不到挂钩", ((TextView) activity.findViewById(R.id.tv_remark2)).getText().toString());
        // The reply block is expected to be visible for a refused application.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_reply).getVisibility());
        // Two grid items are expected, one per image in the reply.
        assertEquals(2, ((GridView) activity.findViewById(R.id.grid_view_img)).getAdapter().getCount());
    }
}
