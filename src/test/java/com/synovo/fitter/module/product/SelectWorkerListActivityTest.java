/*
 * Checks the contact picker used by the assign form. The "id" extra marks the contact already
 * chosen, and tapping another row sets RESULT_OK with that contact's id and name, then finishes.
 */
package com.synovo.fitter.module.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;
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
public class SelectWorkerListActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void returnsThePickedContact() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectWorkerListActivity.class).putExtra("id", "3002");
        SelectWorkerListActivity activity = Robolectric.buildActivity(SelectWorkerListActivity.class, intent).setup().get();
        backend.await("/v1/user/worker/contact/paging");
        ListView list = activity.findViewById(R.id.list);
        // With id 3002 passed in, row 0 comes up checked and row 1 does not.
        assertTrue(((CheckBox) list.getAdapter().getView(0, null, list).findViewById(R.id.check)).isChecked());
        assertFalse(((CheckBox) list.getAdapter().getView(1, null, list).findViewById(R.id.check)).isChecked());
        assertEquals("刘师傅", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_name)).getText().toString());

        // The result carries the same extras ProductAssignActivity reads back: the id under "id"
        // and the name under "data".
        list.performItemClick(null, 1, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("3003", shadowOf(activity).getResultIntent().getStringExtra("id"));
        assertEquals("刘师傅", shadowOf(activity).getResultIntent().getStringExtra("data"));
        assertTrue(activity.isFinishing());
    }
}
