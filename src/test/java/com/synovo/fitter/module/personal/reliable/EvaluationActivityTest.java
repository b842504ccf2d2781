/*
 * Opens the evaluation screen, waits for the appraisal query, and checks that the score in
 * tv_evaluate and an evaluation text from the default reply are shown.
 */
package com.synovo.fitter.module.personal.reliable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.fitter.module.personal.Screen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EvaluationActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void showsTheScoreAndTheEvaluations() {
        EvaluationActivity activity = Robolectric.setupActivity(EvaluationActivity.class);
        backend.await("/v1/worker/appraise/queryAppraiseDetails");
        // The score must read exactly 4.9, with one decimal.
        assertEquals("4.9", ((TextView) activity.findViewById(R.id.tv_evaluate)).getText().toString());
        assertTrue(Screen.texts(activity.getWindow().getDecorView()).contains("安装很仔细，准时上门"));
    }
}
