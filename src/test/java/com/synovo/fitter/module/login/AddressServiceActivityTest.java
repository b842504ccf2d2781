/*
 * Drives the service-area picker through Robolectric. The test lets the region list load, then
 * clicks the first row twice to go down from a province to a city. It checks the districts handed
 * to the town picker, then feeds a town result back and checks what the picker returns to its
 * caller. The picker opens the town screen for a result, so the test captures that intent and
 * answers it directly instead of running the town screen.
 */
package com.synovo.fitter.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.synovo.fitter.R;
import com.synovo.fitter.module.personal.SelectTownListActivity;
import com.synovo.publicmodel.bean.CityModel;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AddressServiceActivityTest {

    @Test
    public void goesFromProvinceToCityToItsDistrictsAndTownsAndReturnsThePick() {
        AddressServiceActivity activity = Robolectric.setupActivity(AddressServiceActivity.class);
        // The main looper is idled for a second before the list is read, so the region data has
        // been delivered when the adapter is counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ListView list = activity.findViewById(R.id.list);
        // The top level holds four rows. Clicking row 0 replaces them with that province's cities,
        // which is why row 1 then names a city.
        assertEquals(4, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        assertEquals("宁波市", ((CityModel.CityBean) list.getAdapter().getItem(1)).getName());
        // A second click on row 0 picks the first city. This opens the town screen for a result
        // instead of showing another list level.
        list.performItemClick(null, 0, 0);

        ShadowActivity.IntentForResult towns = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SelectTownListActivity.class.getName(), towns.intent.getComponent().getClassName());
        // The district list travels as a Serializable extra under "data", so it needs an unchecked
        // cast. District 2 carries towns, while district 0 arrives with an empty town list, not
        // null.
        List<CityModel.CityBean> districts = (List<CityModel.CityBean>) towns.intent.getSerializableExtra("data");
        assertEquals(6, districts.size());
        assertEquals("西湖区", districts.get(2).getName());
        assertEquals("北山街道", districts.get(2).getTownList().get(0).getName());
        assertEquals(0, districts.get(0).getTownList().size());

        // The town screen's answer is faked with comma-joined names in data and matching codes in
        // data2. The picker must pass both through unchanged as data3 and data4, put the province
        // and city codes in data and data2, and then finish.
        shadowOf(activity).receiveResult(towns.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", "北山街道,西溪街道").putExtra("data2", "330106_330106001,330106_330106002"));
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("330000", result.getStringExtra("data"));
        assertEquals("330100", result.getStringExtra("data2"));
        assertEquals("北山街道,西溪街道", result.getStringExtra("data3"));
        assertEquals("330106_330106001,330106_330106002", result.getStringExtra("data4"));
        assertTrue(activity.isFinishing());
    }
}
