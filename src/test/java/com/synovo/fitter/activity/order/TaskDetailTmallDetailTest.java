/*
 * Tests the TaskDetailTmallDetail screen for task 20001. MEASURING is a measuring-task reply cut
 * off at measureProjectCount, and each test closes it with a count and the braces, so only the
 * count changes. open builds the screen through newIntent and waits for the detail query, and
 * started reads the class of the next started activity. With records present the screen links to
 * the record list, to adding a record and to changing the time. With no records, accepting is
 * refused with a toast.
 */
package com.synovo.fitter.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.synovo.fitter.OldLayer;
import com.synovo.fitter.R;
import com.synovo.fitter.activity.measure.MeasureRecordListActivity;
import com.synovo.fitter.activity.measure.WindowTypeSelectActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TaskDetailTmallDetailTest {
    @Rule
    public OldLayer backend = new OldLayer();

    /**
     * Appending "2}}" gives measureProjectCount 2 and closes both the content object and the outer
     * object.
     */
    private static final String MEASURING = "{\"code\":0,\"content\":{\"id\":\"20001\",\"address\":\"古墩路 88 号\","
            + "\"picUrls\":\"\",\"list\":\"\",\"taskExplain\":30,\"status\":70,\"isTask\":1,\"measureType\":1,"
            + "\"number\":2,\"startDate\":\"1765789200000\",\"measureProjectCount\":";

    private TaskDetailTmallDetail open() {
        TaskDetailTmallDetail activity = Robolectric.buildActivity(TaskDetailTmallDetail.class,
                TaskDetailTmallDetail.newIntent(RuntimeEnvironment.getApplication(), "20001")).setup().get();
        backend.await("/task/queryById");
        return activity;
    }

    /**
     * Each call takes the next started intent off the queue, so the calls must follow the clicks
     * in the same order.
     */
    private static String started(TaskDetailTmallDetail activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void acceptsTheOfferedTask() {
        TaskDetailTmallDetail activity = open();
        // No reply is scripted, so btn1 confirms the task offered in the default reply.
        activity.findViewById(R.id.btn1).performClick();
        OldLayer.press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(backend.await("/trade/confirm").getPath().contains("taskId=20001"));
    }

    @Test
    public void measureTaskLeadsToItsRecordsAndTime() {
        backend.answer("/task/queryById", MEASURING + "2}}");
        TaskDetailTmallDetail activity = open();
        // measureProjectCount is shown as the record count.
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_measure_record_num)).getText().toString());

        activity.findViewById(R.id.tv_measure_record_more).performClick();
        Intent records = shadowOf(activity).getNextStartedActivity();
        assertEquals(MeasureRecordListActivity.class.getName(), records.getComponent().getClassName());
        assertEquals("20001", records.getStringExtra("task_id"));
        // measureType 1 is forwarded as key_measure_type.
        assertEquals(1, records.getIntExtra("key_measure_type", 0));
        activity.findViewById(R.id.btn_measure_record_add).performClick();
        assertEquals(WindowTypeSelectActivity.class.getName(), started(activity));
        activity.findViewById(R.id.btn_change_time).performClick();
        assertEquals(ChageOrderTimeActivity.class.getName(), started(activity));
    }

    @Test
    public void acceptanceNeedsAMeasureRecord() {
        // A count of 0 makes btn1 show the need-record toast, and the null check proves nothing
        // was started.
        backend.answer("/task/queryById", MEASURING + "0}}");
        TaskDetailTmallDetail activity = open();
        activity.findViewById(R.id.btn1).performClick();
        assertEquals(activity.getString(R.string.toast_order_measure_need_record), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
