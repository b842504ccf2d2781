/*
 * Checks the screen that shows a worker's delivery itinerary by day, with a grid of time slots
 * under each day. Both tests start it through open(), which also checks the itinerary request. The
 * first test reads the stubbed days and slots. The second swaps in an empty answer and expects the
 * no-data layout.
 */
package com.synovo.fitter.module.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LookDriverActivityTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Starts the screen for order detail 20004 and returns only after the itinerary request
     * carrying that id as orderDetailsId has been recorded, so views are read after the load.
     */
    private LookDriverActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LookDriverActivity.class).putExtra("id", "20004");
        LookDriverActivity activity = Robolectric.buildActivity(LookDriverActivity.class, intent).setup().get();
        assertTrue(backend.await("/workerAppointmentItinerary").getPath().contains("orderDetailsId=20004"));
        return activity;
    }

    @Test
    public void showsTheDriverDeliveryDays() {
        LookDriverActivity activity = open();
        ListView days = activity.findViewById(R.id.list);
        assertEquals(2, days.getAdapter().getCount());
        // Each day row holds its own grid of slots; getView with a null convertView builds a fresh
        // row, so the first day's grid can be read without laying out the list.
        GridView slots = days.getAdapter().getView(0, null, days).findViewById(R.id.grid_view);
        assertTrue(Screen.shows(slots.getAdapter().getView(0, null, slots), "09:00~10:00"));
        assertEquals(View.GONE, activity.findViewById(R.id.layout_not_data).getVisibility());
    }

    @Test
    public void saysSoWhenTheDriverHasNoDeliveries() {
        // The answer is replaced before open() so the first load sees an empty context list, which
        // must reveal the no-data layout.
        backend.answer("/workerAppointmentItinerary", "{\"code\":\"0x00000000\",\"context\":[]}");
        LookDriverActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_not_data).getVisibility());
    }
}
