/*
 * Starts AddressListActivity with two city rows in "data" and 0 in "id". It checks that only row
 * 0's checkbox is ticked, and that tapping row 1 finishes the activity with RESULT_OK and id 1.
 * These extras are the same ones AddressEditActivity sends and reads back.
 */
package com.synovo.fitter.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;

import com.google.gson.Gson;
import com.synovo.fitter.R;
import com.synovo.publicmodel.bean.CityModel;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AddressListActivityTest {

    @Test
    public void showsTheEarlierPickAndReturnsTheNewOne() {
        // Gson builds the two CityBean rows from JSON, and they go into the intent as an ArrayList
        // extra.
        CityModel.CityBean[] cities = new Gson().fromJson("[{\"code\":330100,\"name\":\"杭州市\",\"type\":2},"
                + "{\"code\":330200,\"name\":\"宁波市\",\"type\":2}]", CityModel.CityBean[].class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressListActivity.class)
                .putExtra("data", new ArrayList<>(Arrays.asList(cities))).putExtra("id", 0);
        AddressListActivity activity = Robolectric.buildActivity(AddressListActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.list);
        // getView is called directly with no recycled view, so each checkbox shows the adapter's
        // state for that position without any scrolling.
        assertTrue(((CheckBox) list.getAdapter().getView(0, null, list).findViewById(R.id.cb_industry_select)).isChecked());
        assertFalse(((CheckBox) list.getAdapter().getView(1, null, list).findViewById(R.id.cb_industry_select)).isChecked());

        list.performItemClick(null, 1, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra("id", -1));
        assertTrue(activity.isFinishing());
    }
}
