/*
 * Checks the screen that shows how a good-review claim for order 20001 was judged. open starts it
 * with the order id and confirms the lookup carries orderDetailsId=20001. The first test keeps the
 * backend's default answer, an accepted claim with a reward. The second overrides it with
 * verifyStatus -1 and a remark, then checks that the commit button reopens
 * ApplyStoreCommentActivity for the same order and closes this screen.
 */
package com.synovo.fitter.module.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderPraiseActivityTest {
    @Rule
    public Backend backend = new Backend();

    private OrderPraiseActivity open() {
        OrderPraiseActivity activity = Robolectric.buildActivity(OrderPraiseActivity.class,
                new Intent().putExtra("id", "20001")).setup().get();
        // The id travels only in the query string, so the path alone is matched and the whole
        // query is compared.
        assertEquals("orderDetailsId=20001", backend.await("/v1/order/store/comment/findByOrderDetailsId").getRequestUrl().query());
        return activity;
    }

    @Test
    public void showsTheRewardOfAnAcceptedGoodReview() {
        OrderPraiseActivity activity = open();
        assertEquals("处理结果: 5元好评奖励", ((TextView) activity.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("师傅安装很仔细，准时上门", ((TextView) activity.findViewById(R.id.tv_remark)).getText().toString());
        // An accepted claim leaves nothing to resubmit: the commit button is gone.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_commit).getVisibility());
    }

    @Test
    public void aRefusedGoodReviewCanBeSentAgain() {
        // The answer is set before open so the screen's first lookup receives it; imgs is empty
        // and verifyStatus is -1.
        backend.answer("/findByOrderDetailsId", "{\"success\":true,\"code\":\"0x00000000\",\"context\":{\"imgs\":\"\","
                + "\"verifyStatus\":-1,\"verifyRemark\":\"截图看不到店铺名\"}}");
        OrderPraiseActivity activity = open();
        // For a refused claim the result line carries the verifyRemark after the refusal text.
        assertEquals("处理结果: 验收不通过; 截图看不到店铺名", ((TextView) activity.findViewById(R.id.tv_price)).getText().toString());
        activity.findViewById(R.id.btn_commit).performClick();
        Intent again = shadowOf(activity).getNextStartedActivity();
        assertEquals(ApplyStoreCommentActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("20001", again.getStringExtra("id"));
        // The screen finishes itself once the new one is started.
        assertTrue(activity.isFinishing());
    }
}
