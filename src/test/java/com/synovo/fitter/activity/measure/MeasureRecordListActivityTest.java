/*
 * Drives the measurement record list for task 20001. The list request must carry the task id and
 * the session token. Clicking an item opens the detail screen for record 7001, and the title bar's
 * right action opens window type selection for the same task. The listed names come from the
 * rule's default records reply.
 */
package com.synovo.fitter.activity.measure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.synovo.fitter.OldLayer;
import com.synovo.fitter.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MeasureRecordListActivityTest {
    @Rule
    public OldLayer backend = new OldLayer();

    @Test
    public void listsTheTasksRecordsAndOpensOne() {
        MeasureRecordListActivity activity = Robolectric.buildActivity(MeasureRecordListActivity.class,
                MeasureRecordListActivity.newIntent(RuntimeEnvironment.getApplication(), "20001", 70, 1, 70)).setup().get();
        String query = backend.await("/measure/records").getPath();
        // Both parts are checked: taskId selects the list, and _tk must equal OldLayer.TOKEN.
        assertTrue(query.contains("taskId=20001") && query.contains("_tk=" + OldLayer.TOKEN));
        assertTrue(OldLayer.shows(activity, "主卧"));

        // find searches inside the list container for its RecyclerView, so a row can be clicked
        // directly.
        RecyclerView list = OldLayer.find(activity.findViewById(R.id.plv_measure_record_list), RecyclerView.class);
        // Position 0 is the first record, and it arrives in the started intent as id 7001.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MeasureRecordDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(7001L, detail.getLongExtra("measure_record_id", 0));

        // tv_right starts adding a record, and the task id is forwarded as a String extra.
        activity.findViewById(R.id.tv_right).performClick();
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(WindowTypeSelectActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("20001", add.getStringExtra("task_id"));
    }
}
