/*
 * Checks that the points list loads with type=0 and that the rb_out filter makes a second request
 * with type=2.
 */
package com.synovo.fitter.activity;

import static org.junit.Assert.assertTrue;

import com.synovo.fitter.OldLayer;
import com.synovo.fitter.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyPointActivityTest {
    @Rule
    public OldLayer backend = new OldLayer();

    @Test
    public void listsThePointsAndFiltersThemByKind() {
        MyPointActivity activity = Robolectric.setupActivity(MyPointActivity.class);
        assertTrue(backend.await("/worker/points").getPath().contains("type=0"));
        assertTrue(OldLayer.shows(activity, "完成订单 SO202612150001"));
        activity.findViewById(R.id.rb_out).performClick();
        // requests() holds every request made so far; once there are two, the filter click has
        // reached the backend, and index 1 is that second request.
        OldLayer.idleUntil(() -> backend.requests().size() == 2);
        assertTrue(backend.requests().get(1).getPath().contains("type=2"));
    }
}
