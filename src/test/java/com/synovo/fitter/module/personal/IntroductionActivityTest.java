/*
 * Opens the introduction editor with the current text and checks the character counter. It then
 * submits new text and checks the save request and the result handed back to the caller.
 */
package com.synovo.fitter.module.personal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntroductionActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void savesTheIntroductionAndHandsItBack() {
        IntroductionActivity activity = Robolectric.buildActivity(IntroductionActivity.class,
                new Intent().putExtra("data", "十年窗帘、轨道安装经验")).setup().get();
        // The counter shows the length of the given text against a limit of 200, and the 11
        // characters passed in give 11/200.
        assertEquals("11/200", ((TextView) activity.findViewById(R.id.tv_remark_num)).getText().toString());
        ((EditText) activity.findViewById(R.id.et_remark_msg)).setText("专做电动轨道");
        activity.findViewById(R.id.btn_commit).performClick();
        // The new text is sent as introduce.
        assertEquals("专做电动轨道", backend.await("/v1/user/worker/editIntroduce").getRequestUrl().queryParameter("introduce"));
        // After saving, the screen sets RESULT_OK with the new text as data, the same shape that
        // the homepage test feeds back to its introduction row.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("专做电动轨道", shadowOf(activity).getResultIntent().getStringExtra("data"));
    }
}
