/*
 * Tests SetingWorkerStateActivity, where a worker picks a stop-work period and a reason and
 * submits them to editStartWorkStatusByApp. Submitting checks the period text first and the reason
 * second, each with its own toast, and no request is made until both pass. The period and
 * start-date pickers are dialogs confirmed through their tv_confirm button.
 */
package com.synovo.fitter.module.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.widget.EditText;
import android.widget.TextView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.publicmodel.utils.TimeUtils;

import okhttp3.HttpUrl;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SetingWorkerStateActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void stopsWorkForThePickedPeriodWithAReason() {
        SetingWorkerStateActivity activity = Robolectric.setupActivity(SetingWorkerStateActivity.class);
        activity.findViewById(R.id.tv_time).performClick();
        // Confirming the period dialog without changing it accepts its default option, shown as a
        // three-day stop.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals("停工3天", ((TextView) activity.findViewById(R.id.tv_time)).getText().toString());
        ((EditText) activity.findViewById(R.id.et_remark)).setText("回老家办事");
        activity.findViewById(R.id.btn_commit).performClick();

        HttpUrl stop = backend.await("/v1/user/worker/editStartWorkStatusByApp").getRequestUrl();
        // startWorkStatus=2 and stopWorkType=1 are sent for this flow, and the remark is sent
        // exactly as typed.
        assertEquals("2", stop.queryParameter("startWorkStatus"));
        assertEquals("1", stop.queryParameter("stopWorkType"));
        assertEquals("回老家办事", stop.queryParameter("stopWorkRemark"));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void needsAPeriodAndAReason() {
        SetingWorkerStateActivity activity = Robolectric.setupActivity(SetingWorkerStateActivity.class);
        activity.findViewById(R.id.btn_commit).performClick();
        assertEquals("请选择停工时间", ShadowToast.getTextOfLatestToast());
        ((TextView) activity.findViewById(R.id.tv_time)).setText("停工5天");
        activity.findViewById(R.id.btn_commit).performClick();
        assertEquals("请输入停工原因", ShadowToast.getTextOfLatestToast());
        assertNull(backend.find("/editStartWorkStatusByApp"));
    }

    @Test
    public void todayCanStartTheStop() {
        SetingWorkerStateActivity activity = Robolectric.setupActivity(SetingWorkerStateActivity.class);
        // Under Robolectric, SystemClock.sleep advances the simulated clock instead of blocking
        // the thread.
        SystemClock.sleep(1000);
        activity.findViewById(R.id.layout_time_start).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // Confirming the start-date picker without moving it gives today's date in DATE_FORMAT, so
        // today is accepted as the first day of the stop.
        assertEquals(TimeUtils.date2String(TimeUtils.getNowDate(), TimeUtils.DATE_FORMAT),
                ((TextView) activity.findViewById(R.id.tv_time_start)).getText().toString());
    }
}
