/*
 * Opens the detail screen with a service number in the "data" extra. It checks that the lookup
 * sends only that number, then reads the text fields and the image grid that the screen fills from
 * the backend's reply.
 */
package com.synovo.fitter.module.order.lvmi;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.fitter.http.NetWorkLvMi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LvmiEvnActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void showsTheDoorTheLockGoesOn() throws Exception {
        // Points NetWorkLvMi at backend.api before the activity is built, so the request made
        // during setup goes to the server that await reads from.
        backend.redirect(NetWorkLvMi.class, backend.api);
        LvmiEvnActivity activity = Robolectric.buildActivity(LvmiEvnActivity.class,
                new Intent().putExtra("data", "LM20261215001")).setup().get();
        // The whole query must equal serviceNo with the extra's value, so any added parameter
        // fails this check.
        assertEquals("serviceNo=LM20261215001", backend.await("/lvmi/details").getRequestUrl().query());

        // Each text view is read after the awaited reply, so the fields have been filled from it.
        assertEquals("240mm", ((TextView) activity.findViewById(R.id.tv1)).getText().toString());
        assertEquals("左内开", ((TextView) activity.findViewById(R.id.tv5)).getText().toString());
        // Exactly one grid item is expected from the images in the reply for this path.
        assertEquals(1, ((GridView) activity.findViewById(R.id.grid_view_img)).getAdapter().getCount());
    }
}
