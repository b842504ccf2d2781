/*
 * Lists the after-sale requests for the task id passed as is_task, then accepts the first one.
 * That sends its id 301, shows a success toast and finishes the screen.
 */
package com.synovo.fitter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.synovo.fitter.OldLayer;
import com.synovo.fitter.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SupportActivityTest {
    @Rule
    public OldLayer backend = new OldLayer();

    @Test
    public void acceptsTheAfterSaleRequest() {
        SupportActivity activity = Robolectric.buildActivity(SupportActivity.class,
                new Intent().putExtra("is_task", "20001")).setup().get();
        assertTrue(backend.await("/task/supports").getPath().contains("id=20001"));
        assertTrue(OldLayer.shows(activity, "窗帘轨道松动，需上门加固"));

        ListView list = (ListView) activity.findViewById(R.id.list);
        // Clicking row 0 sends the update request at once, with no dialog to confirm.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(backend.await("/task/updateSupport").getPath().contains("id=301"));
        assertEquals("接受售后成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
