/*
 * Tests the TaskDetailTbActivity screen for task 20001, where open starts it with a task_id extra
 * and waits for the detail query. Applying for a task with an empty bail confirms, sends the apply
 * request, shows a success toast and then opens a second dialog. Accepting that dialog starts
 * DepositActivity with task_type Tb. Refusing with a reason sends it as center and finishes the
 * screen.
 */
package com.synovo.fitter.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.synovo.fitter.OldLayer;
import com.synovo.fitter.R;
import com.synovo.fitter.activity.DepositActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;

@RunWith(RobolectricTestRunner.class)
public class TaskDetailTbActivityTest {
    @Rule
    public OldLayer backend = new OldLayer();

    private TaskDetailTbActivity open() {
        TaskDetailTbActivity activity = Robolectric.buildActivity(TaskDetailTbActivity.class,
                new Intent().putExtra("task_id", "20001")).setup().get();
        backend.await("/task/queryById");
        return activity;
    }

    @Test
    public void appliedTaskWithoutDepositOffersToPayIt() {
        // taskExplain 20 with an empty bail is the state that brings up the deposit prompt after
        // applying.
        backend.answer("/task/queryById", "{\"code\":0,\"content\":{\"id\":\"20001\",\"address\":\"古墩路 88 号\","
                + "\"picUrls\":\"\",\"list\":\"\",\"taskExplain\":20,\"bail\":\"\"}}");
        TaskDetailTbActivity activity = open();
        activity.findViewById(R.id.btn_task_accept).performClick();
        // The first positive press confirms the application.
        OldLayer.press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(backend.await("/trade/apply").getPath().contains("taskId=20001"));
        assertEquals("任务申请成功!", ShadowToast.getTextOfLatestToast());

        // The second press accepts the prompt that appears after the apply succeeds.
        OldLayer.press(DialogInterface.BUTTON_POSITIVE);
        Intent deposit = shadowOf(activity).getNextStartedActivity();
        assertEquals(DepositActivity.class.getName(), deposit.getComponent().getClassName());
        assertEquals("Tb", deposit.getStringExtra("task_type"));
    }

    @Test
    public void refusedTaskIsClosed() throws Exception {
        TaskDetailTbActivity activity = open();
        activity.findViewById(R.id.btn_task_refuse).performClick();
        OldLayer.find(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), EditText.class)
                .setText("不在服务区域");
        OldLayer.press(DialogInterface.BUTTON_POSITIVE);
        // Decoding restores the Chinese reason before it is matched.
        assertTrue(URLDecoder.decode(backend.await("/task/refuse").getPath(), "UTF-8").contains("center=不在服务区域"));
        assertTrue(activity.isFinishing());
    }
}
