/*
 * Covers the task detail screen through the states of task 20001. task scripts the /task/queryById
 * reply from fixed fields plus the state fields, and open starts the screen and waits for that
 * query. queries counts the detail queries recorded so far. Waiting until it reaches two shows
 * that the screen reloaded after an action. Each test presses a button, answers any dialog, awaits
 * the action request, and checks its parameters and what follows.
 */
package com.synovo.fitter.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;

import com.synovo.fitter.OldLayer;
import com.synovo.fitter.R;
import com.synovo.fitter.activity.CommentActivity;
import com.synovo.fitter.module.order.ApplyTaskActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;

@RunWith(RobolectricTestRunner.class)
public class TaskDetailActivityTest {
    @Rule
    public OldLayer backend = new OldLayer();

    /** The sample task in another state: taskExplain, status and the rest as given. */
    private void task(String fields) {
        // fields is spliced in as it is, so it must be JSON members with no braces and no leading
        // comma, because the fixed part already ends in one.
        backend.answer("/task/queryById", "{\"code\":0,\"content\":{\"id\":\"20001\",\"name\":\"客厅窗帘安装\","
                + "\"address\":\"杭州市西湖区古墩路 88 号\",\"picUrls\":\"\",\"list\":\"\",\"userId\":5001," + fields + "}}");
    }

    private TaskDetailActivity open() {
        TaskDetailActivity activity = Robolectric.buildActivity(TaskDetailActivity.class,
                TaskDetailActivity.newIntent(RuntimeEnvironment.getApplication(), "20001", 5)).setup().get();
        // The task id given to newIntent reaches the query as taskId.
        assertTrue(backend.await("/task/queryById").getPath().contains("taskId=20001"));
        return activity;
    }

    /**
     * Every recorded request is counted, not only new ones, so the count is 1 after open and 2
     * after one reload.
     */
    private int queries() {
        int n = 0;
        for (okhttp3.mockwebserver.RecordedRequest r : backend.requests()) {
            // startsWith matches the detail query whatever parameters follow it.
            n += r.getPath().startsWith("/task/queryById") ? 1 : 0;
        }
        return n;
    }

    @Test
    public void acceptsTheTaskItWasOffered() {
        // No reply is scripted here, so the button label comes from the rule's default detail
        // reply.
        TaskDetailActivity activity = open();
        Button accept = (Button) activity.findViewById(R.id.btn_task_accept);
        assertEquals(activity.getString(R.string.btn_task_accept), accept.getText().toString());
        accept.performClick();
        OldLayer.press(DialogInterface.BUTTON_POSITIVE);
        String confirm = backend.await("/trade/confirm").getPath();
        assertTrue(confirm.contains("taskId=20001") && confirm.contains("_tk=" + OldLayer.TOKEN));
        // A second detail query shows that the screen reloaded after the confirm.
        OldLayer.idleUntil(() -> queries() == 2);
    }

    @Test
    public void refusesTheTaskWithAReason() throws Exception {
        TaskDetailActivity activity = open();
        activity.findViewById(R.id.btn_task_refuse).performClick();
        // The reason typed into the refusal dialog's EditText is sent URL-encoded as center, which
        // is why the path is decoded.
        OldLayer.find(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), EditText.class)
                .setText("时间冲突");
        OldLayer.press(DialogInterface.BUTTON_POSITIVE);
        String refuse = URLDecoder.decode(backend.await("/task/refuse").getPath(), "UTF-8");
        assertTrue(refuse.contains("taskId=20001&center=时间冲突") && refuse.contains("_tk=" + OldLayer.TOKEN));
        OldLayer.idleUntil(() -> queries() == 2);
    }

    @Test
    public void appliesForAnOpenTaskAtItsFixedPrice() {
        // taskExplain 20 with status 20 turns the accept button into apply, and tmWorkerPrice 150
        // is quoted in the confirm dialog.
        task("\"taskExplain\":20,\"status\":20,\"bail\":\"500\",\"isCorrectly\":1,\"tmWorkerPrice\":150");
        TaskDetailActivity activity = open();
        Button apply = (Button) activity.findViewById(R.id.btn_task_accept);
        assertEquals(activity.getString(R.string.btn_task_apply), apply.getText().toString());
        apply.performClick();
        assertEquals("本任务价格为 150，确定申请吗？",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        OldLayer.press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(backend.await("/trade/apply").getPath().contains("taskId=20001"));
        OldLayer.idleUntil(() -> queries() == 2);
    }

    @Test
    public void cancelsTheApplication() {
        // With taskExplain 10 the refuse button reads as cancel application, and cancelling
        // finishes the screen instead of reloading it.
        task("\"taskExplain\":10,\"status\":20,\"isModifyPrice\":0");
        TaskDetailActivity activity = open();
        Button cancel = (Button) activity.findViewById(R.id.btn_task_refuse);
        assertEquals(activity.getString(R.string.btn_task_cancel_apply), cancel.getText().toString());
        cancel.performClick();
        OldLayer.press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(backend.await("/task/cancel").getPath().contains("taskId=20001"));
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.toast_task_trade_cancel_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void installationProgressIsSet() {
        // Status 70 with rate 40 offers to set progress. The dialog's seek bar is moved to 80 and
        // sent as rate=80.
        task("\"taskExplain\":30,\"status\":70,\"rate\":40");
        TaskDetailActivity activity = open();
        Button progress = (Button) activity.findViewById(R.id.btn_task_accept);
        assertEquals(activity.getString(R.string.btn_task_set_progress), progress.getText().toString());
        progress.performClick();
        OldLayer.find(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), SeekBar.class)
                .setProgress(80);
        OldLayer.press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(backend.await("/trade/progress").getPath().contains("rate=80&taskId=20001"));
        assertEquals(activity.getString(R.string.toast_task_trade_progress_set_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void finishedInstallationIsSentForAcceptance() {
        // The screen opens at status 80. The reply is then switched to status 70 before the
        // action, so the reload after the code check shows the next state.
        task("\"taskExplain\":30,\"status\":80,\"rate\":100,\"isCorrectly\":2");
        TaskDetailActivity activity = open();
        task("\"taskExplain\":30,\"status\":70,\"rate\":100,\"isCorrectly\":2");
        // In this state the refuse button asks for a code, which is typed into the dialog and sent
        // as code=8261.
        activity.findViewById(R.id.btn_task_refuse).performClick();
        OldLayer.find(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), EditText.class)
                .setText("8261");
        OldLayer.press(DialogInterface.BUTTON_POSITIVE);
        String check = backend.await("/trade/codeApplyCheck").getPath();
        assertTrue(check.contains("taskId=20001&code=8261") && check.contains("_tk=" + OldLayer.TOKEN));
        OldLayer.idleUntil(() -> queries() == 2);

        // After the reload with status 70, rate 100 and isCorrectly 2, the same button starts
        // ApplyTaskActivity for the task.
        activity.findViewById(R.id.btn_task_refuse).performClick();
        Intent apply = shadowOf(activity).getNextStartedActivity();
        assertEquals(ApplyTaskActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals("20001", apply.getStringExtra("id"));
    }

    @Test
    public void completedTaskIsRated() {
        // Status 90 with isWorkerComment 0 offers a comment, and userId 5001 from task reaches
        // CommentActivity as the long goods_id.
        task("\"taskExplain\":30,\"status\":90,\"isWorkerComment\":0,\"feature\":\"0\"");
        TaskDetailActivity activity = open();
        activity.findViewById(R.id.btn_task_accept).performClick();
        Intent comment = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), comment.getComponent().getClassName());
        assertEquals("20001", comment.getStringExtra("task_id"));
        assertEquals(5001L, comment.getLongExtra("goods_id", 0));
    }

    @Test
    public void completedTaskWithoutSupportReplyOpens() {
        // Without the feature field the refuse button is hidden and the accept button reads
        // go_comment.
        task("\"taskExplain\":30,\"status\":90,\"isWorkerComment\":0");
        TaskDetailActivity activity = open();
        assertEquals(View.GONE, activity.findViewById(R.id.btn_task_refuse).getVisibility());
        assertEquals(activity.getString(R.string.go_comment),
                ((Button) activity.findViewById(R.id.btn_task_accept)).getText().toString());
    }
}
