/*
 * Tests OrderBottomSheetDialog with an order whose orderOvertime is two hours ahead. With
 * orderFlowStatus 60 and one unfinished course, the booking button shows its label but is disabled
 * and btn_1 is visible. In that case the listener gets the course id from a row's button and -2
 * from btn_2. With status 70 and no courses, the must-study notice is still shown after three
 * seconds of looper time.
 */
package com.synovo.fitter.module.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.synovo.fitter.R;
import com.synovo.publicmodel.bean.CourseBean;
import com.synovo.publicmodel.bean.OrderModel;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderBottomSheetDialogTest {
    @Test
    public void offersTheOrderCoursesBeforeBooking() {
        OrderModel.OrderBean order = Host.bean("{\"orderDetailsId\":\"20001\",\"orderFlowStatus\":60,\"orderOvertime\":"
                + (System.currentTimeMillis() + 2 * 3600000L) + "}", OrderModel.OrderBean.class);
        List<CourseBean> courses = new com.google.gson.Gson().fromJson("[{\"courseId\":\"c11\",\"courseName\":\"罗马杆安装\",\"goodsName\":\"罗马杆\","
                + "\"templateImg\":\"https://file.fitter.example/course1.png\",\"isComplete\":0}]", new TypeToken<ArrayList<CourseBean>>() {
        }.getType());
        List<String> answers = new ArrayList<>();
        OrderBottomSheetDialog dialog = new OrderBottomSheetDialog(Host.screen(), courses, order, 1, answers::add);
        dialog.show();
        // Idling the main looper lets posted view work finish before the buttons are read.
        shadowOf(Looper.getMainLooper()).idle();
        Button book = dialog.findViewById(R.id.btn_3);
        assertEquals("预约上门", book.getText().toString());
        assertFalse(book.isEnabled());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_1).getVisibility());
        ListView list = dialog.findViewById(R.id.lv_goods_list);
        list.getAdapter().getView(0, null, list).findViewById(R.id.btn).performClick();
        dialog.findViewById(R.id.btn_2).performClick();

        // The row button reports the course id c11 first, then btn_2 reports -2.
        assertEquals("[c11, -2]", answers.toString());
        // The countdown is cancelled so its timer stops once the test's checks are done.
        dialog.countDownTimer.cancel();
    }

    @Test
    public void theMustStudyNoticeStaysWhileTheBookingTimeRuns() {
        OrderModel.OrderBean order = Host.bean("{\"orderDetailsId\":\"20001\",\"orderFlowStatus\":70,\"orderOvertime\":"
                + (System.currentTimeMillis() + 2 * 3600000L) + "}", OrderModel.OrderBean.class);
        OrderBottomSheetDialog dialog = new OrderBottomSheetDialog(Host.screen(), new ArrayList<>(), order, 1, data -> { });
        dialog.show();
        // Three seconds of looper time let the countdown tick; the notice must still be shown
        // afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        TextView notice = dialog.findViewById(R.id.tv_bottom_remark);
        assertEquals("上门服务前必须学习完，否则无法签到，请立即学习", notice.getText().toString());
    }
}
