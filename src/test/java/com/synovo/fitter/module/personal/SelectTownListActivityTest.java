/*
 * Builds SelectTownListActivity from two districts parsed with Gson, one with no towns and one
 * with three. It checks the comma-joined names and codes returned when the right action is
 * pressed, and the refusal when nothing is picked. Every test starts with open(), which sets the
 * activity and list fields the other helpers read.
 */
package com.synovo.fitter.module.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SelectTownListActivityTest {

    private SelectTownListActivity activity;
    private ListView list;

    private void open() {
        CityModel.CityBean[] districts = new Gson().fromJson("[{\"code\":330105,\"name\":\"拱墅区\",\"townList\":[]},"
                + "{\"code\":330106,\"name\":\"西湖区\",\"townList\":[{\"code\":330106001,\"name\":\"北山街道\"},"
                + "{\"code\":330106002,\"name\":\"西溪街道\"},{\"code\":330106003,\"name\":\"灵隐街道\"}]}]", CityModel.CityBean[].class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectTownListActivity.class)
                .putExtra("data", new ArrayList<>(Arrays.asList(districts)));
        activity = Robolectric.buildActivity(SelectTownListActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.list);
    }

    private View row(int position) {
        // Passing null as convertView makes the adapter build a new row on each call. The picks
        // made on one row must therefore be kept by the adapter, because later calls read fresh
        // row views.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void picksWholeDistrictsAndSingleTowns() {
        open();
        row(0).findViewById(R.id.layout_base).performClick();
        row(1).findViewById(R.id.layout_base).performClick();
        GridView towns = row(1).findViewById(R.id.grid_view);
        // After these clicks the result holds the whole first district and only the first two
        // towns of the second, so the grid click at position 2 leaves the third town out.
        towns.performItemClick(null, 2, 2);
        activity.findViewById(R.id.tv_right).performClick();
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("拱墅区,北山街道,西溪街道", result.getStringExtra("data"));
        // Whole districts are reported by their own name and code. Towns are reported by town
        // name, with codes written as district_town, for example 330106_330106001.
        assertEquals("330105,330106_330106001,330106_330106002", result.getStringExtra("data2"));
    }

    @Test
    public void nothingPickedIsRefused() {
        open();
        activity.findViewById(R.id.tv_right).performClick();
        assertEquals("请选择", ShadowToast.getTextOfLatestToast());
        // With nothing picked, no result intent is set and the caller receives no data.
        assertNull(shadowOf(activity).getResultIntent());
    }
}
