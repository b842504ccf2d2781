/*
 * Picks a province, city and district from the server's city list, adds a street, and confirms.
 * The joined address comes back with result code 3 under "notice_title", and the district is kept
 * in GuideShownPrefs.
 */
package com.synovo.fitter.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.briretor.ui.util.GuideShownPrefs;
import com.synovo.fitter.OldLayer;
import com.synovo.fitter.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChangeAddressActivityTest {
    @Rule
    public OldLayer backend = new OldLayer();

    @Test
    public void picksTheRegionAndStreetAndKeepsThem() {
        Intent intent = new Intent().putExtra("notice_title", "").putExtra("task_type", "change");
        // This first activity exists only so the cities request is made and answered before the
        // activity the test drives is built.
        Robolectric.buildActivity(ChangeAddressActivity.class, intent).setup();
        backend.await("/common/cities");
        ChangeAddressActivity activity = Robolectric.buildActivity(ChangeAddressActivity.class, intent).setup().get();
        activity.findViewById(R.id.province).performClick();
        // Indices 0, 0 and 1 pick 浙江省, 杭州市 and 滨江区 in the sample reply, as the asserted address
        // shows.
        OldLayer.pick(0);
        activity.findViewById(R.id.city).performClick();
        OldLayer.pick(0);
        activity.findViewById(R.id.distance).performClick();
        OldLayer.pick(1);
        ((EditText) activity.findViewById(R.id.edit)).setText("江南大道 100 号");
        activity.findViewById(R.id.btn_two).performClick();

        assertEquals(3, shadowOf(activity).getResultCode());
        // The region names are joined without separators, and the typed street is appended after
        // them.
        assertEquals("浙江省杭州市滨江区江南大道 100 号",
                shadowOf(activity).getResultIntent().getStringExtra("notice_title"));
        // The chosen district is also persisted, separately from the returned Intent.
        assertEquals("滨江区", GuideShownPrefs.getDistrict(RuntimeEnvironment.getApplication()));
    }
}
