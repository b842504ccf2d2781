/*
 * Opens a task's application log by its goods_id, then checks that the id reaches the applyLogs
 * request and that two status texts from the reply appear on screen.
 */
package com.synovo.fitter.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.synovo.fitter.OldLayer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApplyDetailActivityTest {
    @Rule
    public OldLayer backend = new OldLayer();

    @Test
    public void listsTheTasksApplications() {
        ApplyDetailActivity activity = Robolectric.buildActivity(ApplyDetailActivity.class,
                new Intent().putExtra("goods_id", "20001")).setup().get();
        // "20001" comes only from the goods_id extra, so this proves the extra is passed into the
        // query.
        assertTrue(backend.await("/task/applyLogs").getPath().contains("20001"));
        assertTrue(OldLayer.shows(activity, "已安装完毕，请验收"));
        assertTrue(OldLayer.shows(activity, "验收通过"));
    }
}
