/*
 * Tests MapActivity, opened with a latitude and longitude extra, in two cases. In the first, the
 * place list is filled by hand and laid out, and its second row is clicked. Menu item 1 then
 * confirms the choice, and the activity must finish with RESULT_OK and that row's title and
 * latitude. In the second, one place is listed, a search query is submitted and fails. The list
 * must still hold that place once the refresh indicator stops.
 */
package com.landaria.echatsdk.ui.map;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;

import com.landaria.echatsdk.R;
import com.landaria.echatsdk.model.MapPoi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.List;

import static com.landaria.echatsdk.EChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The location picker lists the places the search found and sends back the one picked.
 */
@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {

    /**
     * The rows differ only in title and latitude: the address is derived from the title ("Market"
     * gives "Market Road 1") and the longitude is fixed at 116.4.
     */
    private static MapPoi poi(String title, double lat) {
        MapPoi poi = new MapPoi();
        poi.title = title;
        poi.address = title + " Road 1";
        poi.latitude = lat;
        poi.longitude = 116.4;
        return poi;
    }

    @Test
    public void pickedPlace_isSentBackToTheChat() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapActivity.class)
                .putExtra(MapUIView.EXTRA_LATITUDE, 39.9).putExtra(MapUIView.EXTRA_LONGITUDE, 116.4);
        MapActivity activity = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
        assertEquals(activity.getString(R.string.echat_map), activity.getTitle().toString());

        List<MapPoi> found = new ArrayList<>();
        found.add(poi("Station", 39.91));
        found.add(poi("Market", 39.92));
        activity.mapView.setPois(found);
        RecyclerView list = activity.findViewById(R.id.echat_map_list);
        // Robolectric does not lay views out by itself; without this measure and layout the
        // RecyclerView would create no child rows to count or click.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getChildCount());
        // Child 1 is "Market", so the result should carry "Market" and 39.92.
        list.getChildAt(1).performClick();
        // The test expects menu item id 1 to send the selected row back and finish.
        activity.onOptionsItemSelected(new RoboMenuItem(1));

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("Market", result.getStringExtra(MapUIView.EXTRA_TITLE));
        // The latitude is compared with a tolerance of 0.0001.
        assertEquals(39.92, result.getDoubleExtra(MapUIView.EXTRA_LATITUDE, 0), 0.0001);
    }

    @Test
    public void failedSearch_keepsTheListedPlaces() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapActivity.class)
                .putExtra(MapUIView.EXTRA_LATITUDE, 39.9).putExtra(MapUIView.EXTRA_LONGITUDE, 116.4);
        MapActivity activity = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
        List<MapPoi> found = new ArrayList<>();
        found.add(poi("Station", 39.91));
        activity.mapView.setPois(found);
        RoboMenu menu = new RoboMenu(activity);
        // Filling the RoboMenu through onCreateOptionsMenu makes item 0's action view the
        // SearchView used below.
        activity.onCreateOptionsMenu(menu);
        final MapSwipeRefreshLayout refresh = activity.findViewById(R.id.echat_map_refresh);
        // Refreshing is set to true here, so the wait below can see the search end when it turns
        // false again.
        refresh.setRefreshing(true);

        // The search engine refuses here (privacy terms not agreed), so the search fails.
        ((SearchView) menu.getItem(0).getActionView()).setQuery("Market", true);
        waitFor(() -> !refresh.isRefreshing());

        // The failed search must leave the one hand-set place in place.
        assertEquals(1, activity.mapView.getPois().size());
        assertEquals("Station", activity.mapView.getPois().get(0).title);
    }
}
