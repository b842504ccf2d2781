/*
 * Opens SuggestReplyActivity with a feedback id extra and checks that it requests the details with
 * that id. It then checks that the screen shows the original text, the reply and the reply time
 * from the Backend's default details reply.
 */
package com.synovo.fitter.module.personal;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SuggestReplyActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void showsTheFeedbackAndItsReply() {
        SuggestReplyActivity activity = Robolectric.buildActivity(SuggestReplyActivity.class,
                new Intent().putExtra("id", "9001")).setup().get();
        assertEquals("9001", backend.await("/v1/notice/feedback/details").getRequestUrl().queryParameter("id"));
        assertEquals("接单页面偶尔卡顿", ((TextView) activity.findViewById(R.id.tv_remark1)).getText().toString());
        assertEquals("已优化，请更新到最新版本", ((TextView) activity.findViewById(R.id.tv_remark2)).getText().toString());
        assertEquals("2026-12-11 14:00", ((TextView) activity.findViewById(R.id.tv_time2)).getText().toString());
    }
}
