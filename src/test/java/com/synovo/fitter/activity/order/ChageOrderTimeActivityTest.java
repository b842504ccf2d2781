/*
 * Checks the screen that moves an appointment for task 20001. The goods_name extra holds the
 * current time in epoch milliseconds, which the screen shows as a date. Submitting with a reason
 * sends the task id, the reason and the date with time, then shows a toast and finishes. An empty
 * reason is refused.
 */
package com.synovo.fitter.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.briretor.ui.util.DateUtils;
import com.synovo.fitter.OldLayer;
import com.synovo.fitter.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;

@RunWith(RobolectricTestRunner.class)
public class ChageOrderTimeActivityTest {
    @Rule
    public OldLayer backend = new OldLayer();

    private ChageOrderTimeActivity open() {
        return Robolectric.buildActivity(ChageOrderTimeActivity.class, new Intent()
                .putExtra("goods_id", "20001").putExtra("goods_name", "1765789200000")).setup().get();
    }

    @Test
    public void movesTheInstallationTime() throws Exception {
        ChageOrderTimeActivity activity = open();
        // Formatting the expected text with DateUtils keeps it in step with how the screen formats
        // the same instant.
        String date = DateUtils.format(1765789200000L, "yyyy-MM-dd");
        assertEquals(date, ((TextView) activity.findViewById(R.id.text_date)).getText().toString());
        ((EditText) activity.findViewById(R.id.edit)).setText("客户改约周末");
        activity.findViewById(R.id.btn1).performClick();
        String query = URLDecoder.decode(backend.await("/task/changeTime").getPath(), "UTF-8");
        // The key is sent as orderdDate, and its value joins the yyyy-MM-dd date and the HH:mm
        // time with one space.
        assertTrue(query.contains("taskId=20001&reservationRemark=客户改约周末&orderdDate="
                + date + " " + DateUtils.format(1765789200000L, "HH:mm")));
        assertEquals(activity.getString(R.string.change_success), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aReasonIsRequired() {
        // Nothing is typed in the reason field, so btn1 stops at the toast.
        open().findViewById(R.id.btn1).performClick();
        assertEquals("请输入修改原因!", ShadowToast.getTextOfLatestToast());
    }
}
