/*
 * Submits feedback through SuggestActivity. After the upload token request, typing updates a
 * counter against a 300-character limit. Commit sends the content as a PUT to the feedback add
 * endpoint, shows a thank-you toast and finishes the screen.
 */
package com.synovo.fitter.module.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SuggestActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void sendsTheFeedback() {
        SuggestActivity activity = Robolectric.setupActivity(SuggestActivity.class);
        backend.await("/v1/plugin/qiNiuUpToken");
        ((EditText) activity.findViewById(R.id.et_remark_msg)).setText("接单页面偶尔卡顿");
        // The counter shows characters typed over 300, so the eight-character text gives 8/300.
        assertEquals("8/300", ((TextView) activity.findViewById(R.id.tv_remark_num)).getText().toString());
        activity.findViewById(R.id.btn_commit).performClick();

        RecordedRequest add = backend.await("/v1/notice/feedback/add");
        // The feedback goes out with PUT, with the content as a query parameter rather than in the
        // body.
        assertEquals("PUT", add.getMethod());
        assertEquals("接单页面偶尔卡顿", add.getRequestUrl().queryParameter("content"));
        assertEquals("感谢您的反馈!", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
