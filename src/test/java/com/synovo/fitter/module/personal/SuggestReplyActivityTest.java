package com.synovo.fitter.module.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SuggestReplyActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void showsTheFeedbackAndItsReply() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SuggestReplyActivity.class).putExtra("id", "9001");
        SuggestReplyActivity activity = Robolectric.buildActivity(SuggestReplyActivity.class, intent).setup().get();
        assertTrue(backend.await("/v1/notice/feedback/details").getPath().contains("id=9001"));
        assertEquals("接单页面偶尔卡顿", ((TextView) activity.findViewById(R.id.tv_remark1)).getText().toString());
        assertEquals("已优化，请更新到最新版本", ((TextView) activity.findViewById(R.id.tv_remark2)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.grid_view_img).getVisibility());
    }
}
