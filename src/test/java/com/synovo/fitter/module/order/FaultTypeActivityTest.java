/*
 * Drives the fault-type picker under Robolectric against a stubbed backend. The activity is
 * started with an industry id in "data" and must fetch the fault types for that id. Picking the
 * first of three rows must set RESULT_OK and hand back two extras: the slash-joined fault path in
 * "data" and the remedy text in "data2".
 */
package com.synovo.fitter.module.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FaultTypeActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void returnsThePathOfTheChosenFault() {
        FaultTypeActivity activity = Robolectric.buildActivity(FaultTypeActivity.class,
                new Intent().putExtra("data", "12")).setup().get();
        // The industry id from the "data" extra must be the whole query string of the fault-type
        // request.
        assertEquals("industryId=12", backend.await("/v1/order/review/getFaultType").getRequestUrl().query());
        ListView list = activity.findViewById(R.id.list);
        assertEquals(3, list.getAdapter().getCount());

        // A null view at position 0 goes through the list's item-click listener the same way a tap
        // on the first row would.
        list.performItemClick(null, 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // The three levels of the chosen fault come back as one slash-joined string, and the
        // remedy comes back separately.
        assertEquals("漏水/接头漏水/更换接头", result.getStringExtra("data"));
        assertEquals("更换快接头并试压", result.getStringExtra("data2"));
    }
}
