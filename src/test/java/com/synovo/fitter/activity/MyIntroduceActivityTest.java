/*
 * Edits the self-introduction. The content extra fills the field first, and confirming sends the
 * new text in the changeInfo request, then finishes with result code 4 and the text in the
 * notice_title extra.
 */
package com.synovo.fitter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.synovo.fitter.OldLayer;
import com.synovo.fitter.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URLDecoder;

@RunWith(RobolectricTestRunner.class)
public class MyIntroduceActivityTest {
    @Rule
    public OldLayer backend = new OldLayer();

    @Test
    public void savesTheIntroductionAndHandsItBack() throws Exception {
        MyIntroduceActivity activity = Robolectric.buildActivity(MyIntroduceActivity.class,
                new Intent().putExtra("content", "十年窗帘安装经验")).setup().get();
        EditText edit = (EditText) activity.findViewById(R.id.edit);
        assertEquals("十年窗帘安装经验", edit.getText().toString());
        edit.setText("十年窗帘安装经验，擅长电动窗帘");
        activity.findViewById(R.id.btn_confirm).performClick();

        // The path is URL-decoded so the Chinese value can be matched as typed; key, value and _tk
        // appear in that order.
        String change = URLDecoder.decode(backend.await("/worker/changeInfo").getPath(), "UTF-8");
        assertTrue(change.contains("key=introduce&value=十年窗帘安装经验，擅长电动窗帘&_tk=" + OldLayer.TOKEN));
        assertEquals(4, shadowOf(activity).getResultCode());
        assertEquals("十年窗帘安装经验，擅长电动窗帘", shadowOf(activity).getResultIntent().getStringExtra("notice_title"));
        assertTrue(activity.isFinishing());
    }
}
