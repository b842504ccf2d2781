/*
 * Sets a worker token and a getPushExamInit answer that carries an order number and a complaint
 * cause, then starts the main tab screen. It checks that the TrainingExamDialog it raises names
 * both values. Committing must open an exam page whose URL starts with Config.workerExam and ends
 * with the complaint flag, and must close the dialog.
 */
package com.synovo.fitter.module.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.module.main.MainTabActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrainingExamDialogTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void complaintAsksForTheServiceRulesExam() {
        // Token and answer are both set before the activity starts, because its start-up sends the
        // request awaited below.
        Config.setsToken("sample-worker-token");
        backend.answer("/getPushExamInit", "{\"success\":true,\"code\":\"0x00000000\",\"context\":"
                + "{\"orderNum\":\"SO202612150001\",\"cause\":\"客户投诉未按时上门\"}}");
        MainTabActivity activity = Robolectric.setupActivity(MainTabActivity.class);
        backend.await("/getPushExamInit");

        // The dialog is looked up by its class rather than taken as the latest one shown.
        Dialog dialog = AdviceDialogTest.shown(TrainingExamDialog.class);
        String content = ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString();
        assertTrue(content.contains("SO202612150001") && content.contains("客户投诉未按时上门"));
        dialog.findViewById(R.id.btn_commit).performClick();

        Intent exam = shadowOf(activity).getNextStartedActivity();
        // The "data" extra of the started intent holds the exam URL, so its start and end are
        // checked separately.
        assertTrue(exam.getStringExtra("data").startsWith(Config.workerExam));
        assertTrue(exam.getStringExtra("data").endsWith("&complaintExam=true"));
        assertTrue(!dialog.isShowing());
    }
}
