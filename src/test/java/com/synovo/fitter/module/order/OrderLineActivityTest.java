/*
 * Checks that picking a place from the order-line screen's search results opens the place screen
 * with that place's name and coordinates. The activity starts with two address extras. It is then
 * fed a canned search result through its callback, and its first list row is clicked. The intent
 * it starts is checked, then used to start SignPlaceActivity so that screen is shown to accept it.
 */
package com.synovo.fitter.module.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
public class OrderLineActivityTest {
    @Rule
    public Backend backend = new Backend();
    @Rule
    public AmapOffline amap = new AmapOffline();

    @Test
    public void showsThePickedPlaceOfAProductOnTheMap() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderLineActivity.class)
                .putExtra("data", "天目山路 160 号").putExtra("data2", "杭州市");
        OrderLineActivity activity = Robolectric.buildActivity(OrderLineActivity.class, intent).setup().get();
        // The search callback is called directly, so the list holds what found builds rather than
        // anything from a real search.
        activity.onPoiSearched(ConfirmOrderAddressActivityTest.found("嘉华国际商务中心", 30.2771, 120.1385), 1000);
        ((ListView) activity.findViewById(R.id.list)).performItemClick(null, 0, 0);

        Intent place = shadowOf(activity).getNextStartedActivity();
        assertEquals("嘉华国际商务中心", place.getStringExtra("data3"));
        // The longitude comes back under data2 as a double, so it is compared within 1e-6.
        assertEquals(120.1385, place.getDoubleExtra("data2", 0), 1e-6);
        // No data4 extra is attached when the place comes from this list.
        assertNull(place.getSerializableExtra("data4"));
        Robolectric.buildActivity(SignPlaceActivity.class, place).setup();
    }
}
