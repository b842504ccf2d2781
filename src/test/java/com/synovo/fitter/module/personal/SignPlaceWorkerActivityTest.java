/*
 * Checks that SignPlaceWorkerActivity requests the service regions with type=2 and lists them.
 * With an empty reply list, the list layout is hidden and the empty view is shown instead.
 */
package com.synovo.fitter.module.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.fitter.Ui;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignPlaceWorkerActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void listsTheSignedRegions() {
        SignPlaceWorkerActivity activity = Robolectric.setupActivity(SignPlaceWorkerActivity.class);
        // getPath on the recorded request includes the query string, so the check finds type=2
        // among the query parameters.
        assertTrue(backend.await("/v1/user/serviceCity/queryServiceCityForApp").getPath().contains("type=2"));
        assertEquals(View.GONE, activity.findViewById(R.id.layout_not_data).getVisibility());
        // Row 2's address text joins the region names from province down to town with no
        // separator.
        assertEquals("浙江省杭州市西湖区西溪街道",
                ((TextView) Ui.row(activity.findViewById(R.id.list), 2).findViewById(R.id.address)).getText().toString());
    }

    @Test
    public void noSignedRegionShowsTheEmptyView() {
        // The reply carries an empty context list, which makes the activity show its empty view.
        backend.answer("/queryServiceCityForApp", "{\"code\":\"0x00000000\",\"context\":[]}");
        SignPlaceWorkerActivity activity = Robolectric.setupActivity(SignPlaceWorkerActivity.class);
        backend.await("/v1/user/serviceCity/queryServiceCityForApp");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_not_data).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_list).getVisibility());
    }
}
