/*
 * Checks the measurement record detail screen. open builds it through newIntent with record id
 * 7001 and a task type, then waits for the detail request before any test reads the views. No
 * reply is scripted, so the space name, the window type and 2650 come from the rule's default
 * detail reply. Task type 70 lets the record be deleted, and type 90 hides the delete button.
 */
package com.synovo.fitter.activity.measure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.synovo.fitter.OldLayer;
import com.synovo.fitter.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MeasureRecordDetailActivityTest {
    @Rule
    public OldLayer backend = new OldLayer();

    private MeasureRecordDetailActivity open(int taskType) {
        MeasureRecordDetailActivity activity = Robolectric.buildActivity(MeasureRecordDetailActivity.class,
                MeasureRecordDetailActivity.newIntent(RuntimeEnvironment.getApplication(), 7001L, taskType)).setup().get();
        // The detail query must carry the record id that was given to newIntent.
        assertTrue(backend.await("/measure/recordDetail").getPath().contains("id=7001"));
        return activity;
    }

    @Test
    public void showsTheRecordAndDeletesIt() {
        MeasureRecordDetailActivity activity = open(70);
        assertEquals("客厅", ((TextView) activity.findViewById(R.id.tv_space_name)).getText().toString());
        assertEquals("普通窗", ((TextView) activity.findViewById(R.id.tv_window_type)).getText().toString());
        assertTrue(OldLayer.shows(activity, "2650"));

        activity.findViewById(R.id.btn_record_delete).performClick();
        // Deleting waits for the confirm dialog's positive button. The request then names the
        // record in ids, and a success shows a toast and finishes the screen.
        OldLayer.press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(backend.await("/measure/deleteRecord").getPath().contains("ids=7001"));
        assertEquals(activity.getString(R.string.toast_record_delete_success), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void acceptedTaskKeepsItsRecords() {
        MeasureRecordDetailActivity activity = open(90);
        // With type 90 the record is kept, so the delete button is GONE rather than just disabled.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_record_delete).getVisibility());
    }
}
