/*
 * Tests the picture list screen in three modes chosen by its extras. An order id with an order
 * status loads that order's measure manuscripts and offers adding more. An order id with data2 set
 * to 2 loads the store review pictures under their own title. A list of addresses in "data" is
 * shown directly. Only video entries open the player, which is checked both through
 * performItemClick and through a real touch sequence on the laid-out grid.
 */
package com.synovo.fitter.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.fitter.module.order.MeasureHandAddActivity;
import com.synovo.publicmodel.enums.AbkEnums;

import cn.udesk.photoselect.PictureVideoPlayActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShowPictureListActivityTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * setClass keeps the caller's extras and only points the intent at ShowPictureListActivity.
     */
    private static ShowPictureListActivity open(Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), ShowPictureListActivity.class);
        return Robolectric.buildActivity(ShowPictureListActivity.class, intent).setup().get();
    }

    private static GridView grid(ShowPictureListActivity activity) {
        return activity.findViewById(R.id.grid_view);
    }

    @Test
    public void measureManuscriptsOfAnOrderCanBeAddedTo() {
        ShowPictureListActivity activity = open(new Intent().putExtra("id", "20001")
                .putExtra("type", AbkEnums.OrderFlowStatusEnum.IN_SERVICE2.getValue()));
        // Awaiting the full path with its query checks the order id as well as the endpoint.
        backend.await("/v1/order/measure/manuscript/querySelf?orderDetailsId=20001");
        assertEquals(2, grid(activity).getAdapter().getCount());
        assertEquals("客厅窗宽 3.2 米，需加长罗马杆", ((TextView) activity.findViewById(R.id.tv_remark)).getText().toString());

        // The bottom button hands the order id and the two current picture addresses to
        // MeasureHandAddActivity, then closes this screen.
        activity.findViewById(R.id.btn_bottom).performClick();
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(MeasureHandAddActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("20001", add.getStringExtra("id"));
        assertEquals(2, add.getStringArrayListExtra("data").size());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void storeReviewPicturesAreShownWithTheirRemark() {
        // data2 set to 2 switches both the request and the title.
        ShowPictureListActivity activity = open(new Intent().putExtra("id", "20001").putExtra("data2", 2));
        backend.await("/v1/order/store/comment/findByOrderDetailsId?orderDetailsId=20001");
        assertEquals("查看店铺好评图", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(1, grid(activity).getAdapter().getCount());
        assertEquals("师傅安装很仔细，准时上门", ((TextView) activity.findViewById(R.id.tv_remark)).getText().toString());
    }

    @Test
    public void givenVideoOpensThePlayer() {
        ShowPictureListActivity activity = open(new Intent().putExtra("data",
                new ArrayList<>(Arrays.asList(backend.api.url("/files/a.png").toString(), backend.api.url("/files/install.mp4").toString()))));
        // Position 0 is a picture, so nothing starts. Position 1, the .mp4, must open the player
        // with its address in "udeskkeyVideoPath".
        grid(activity).performItemClick(null, 0, 0);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        grid(activity).performItemClick(null, 1, 1);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PictureVideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(backend.api.url("/files/install.mp4").toString(), play.getStringExtra("udeskkeyVideoPath"));
    }

    @Test
    public void aTapOnTheVideoOpensThePlayer() {
        ShowPictureListActivity activity = open(new Intent().putExtra("data",
                new ArrayList<>(Arrays.asList(backend.api.url("/files/install.mp4").toString()))));
        // getChildAt relies on the layout that setup already ran, and the touch aims at the centre
        // of the first cell.
        View cell = grid(activity).getChildAt(0);
        float x = cell.getLeft() + cell.getWidth() / 2f;
        float y = cell.getTop() + cell.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the same point make a tap. idleFor then lets the posted
        // click run before the player start is checked.
        grid(activity).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        grid(activity).dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(PictureVideoPlayActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
