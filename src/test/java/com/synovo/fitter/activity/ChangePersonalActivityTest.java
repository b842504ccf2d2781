/*
 * Edits a worker profile passed in as "userInfo". The nickname is changed through an alert dialog,
 * which sends key=nick to changeInfo and updates the label. The introduction row opens
 * MyIntroduceActivity with the current text, and whatever that screen returns is shown.
 */
package com.synovo.fitter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.synovo.fitter.OldLayer;
import com.synovo.fitter.R;
import com.synovo.fitter.http.response.WorkerBaseInfoQueryResp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.URLDecoder;

@RunWith(RobolectricTestRunner.class)
public class ChangePersonalActivityTest {
    @Rule
    public OldLayer backend = new OldLayer();

    @Test
    public void changesTheNicknameAndOpensTheIntroduction() throws Exception {
        // Only nick and introduce are asserted later; the skill fields fill the rest of the
        // profile the screen reads.
        WorkerBaseInfoQueryResp worker = new WorkerBaseInfoQueryResp();
        worker.nick = "王师傅";
        worker.skillIds = "101";
        worker.skillTitles = "窗帘安装";
        worker.introduce = "十年窗帘、轨道安装经验";
        ChangePersonalActivity activity = Robolectric.buildActivity(ChangePersonalActivity.class,
                new Intent().putExtra("userInfo", worker)).setup().get();
        // The skills request is awaited first, so the screen's loading is finished before it is
        // driven.
        backend.await("/industry/skills");

        activity.findViewById(R.id.lv_nike_name).performClick();
        // The nickname dialog has no id to look up, so its EditText is found by type inside its
        // decor view.
        OldLayer.find(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), EditText.class)
                .setText("老王");
        OldLayer.press(DialogInterface.BUTTON_POSITIVE);
        // Decoded because the Chinese nickname is percent-encoded in the query.
        String change = URLDecoder.decode(backend.await("/worker/changeInfo").getPath(), "UTF-8");
        assertTrue(change.contains("key=nick&value=老王"));
        assertEquals("老王", ((TextView) activity.findViewById(R.id.tv_nike_name)).getText().toString());

        activity.findViewById(R.id.lv_introduce).performClick();
        Intent introduce = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyIntroduceActivity.class.getName(), introduce.getComponent().getClassName());
        assertEquals("十年窗帘、轨道安装经验", introduce.getStringExtra("content"));
        // Answers the introduction screen with result code 4 and the new text under
        // "notice_title".
        shadowOf(activity).receiveResult(introduce, 4, new Intent().putExtra("notice_title", "擅长电动窗帘"));
        assertEquals("擅长电动窗帘", ((TextView) activity.findViewById(R.id.tv_introduce)).getText().toString());
    }
}
