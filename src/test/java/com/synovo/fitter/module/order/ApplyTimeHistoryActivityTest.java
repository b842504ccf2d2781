/*
 * Opens order 20005's detail, taps the change-time button and starts the screen that button
 * launches, using the intent the detail recorded. The test passes when that screen's list shows
 * two texts of the order's bookings.
 */
package com.synovo.fitter.module.order;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplyTimeHistoryActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void listsTheBookingsOfTheOrder() {
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("id", "20005");
        OrderDetailActivity order = Robolectric.buildActivity(OrderDetailActivity.class, detail).setup().get();
        // Waits for the detail's booking-list request, so the detail has loaded before its button
        // is pressed.
        backend.await("/reservation/listHire/20005");
        order.findViewById(R.id.btn_change_time).performClick();
        // The history screen never starts by itself under Robolectric, so the test builds it from
        // this recorded intent.
        Intent history = shadowOf(order).getNextStartedActivity();

        ApplyTimeHistoryActivity activity = Robolectric.buildActivity(ApplyTimeHistoryActivity.class, history).setup().get();
        // Screen.shows looks for the text anywhere under the list view, so the test does not
        // depend on row order.
        assertTrue(Screen.shows(activity.findViewById(R.id.list), "师傅预约"));
        assertTrue(Screen.shows(activity.findViewById(R.id.list), "业主周末在家"));
    }
}
