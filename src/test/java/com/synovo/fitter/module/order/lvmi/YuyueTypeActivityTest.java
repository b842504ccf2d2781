/*
 * Builds a list of two reasons with Gson and passes it, along with the reason already chosen, to
 * the picker screen. It then taps the second row and checks that the screen finishes with that
 * row's name and code as its result.
 */
package com.synovo.fitter.module.order.lvmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.synovo.fitter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class YuyueTypeActivityTest {

    @Test
    public void givesBackThePickedReason() {
        // The TypeToken makes Gson build YunMiFaultType items rather than plain maps, and the
        // ArrayList goes into the intent through the Serializable overload of putExtra.
        ArrayList<?> reasons = new Gson().fromJson("[{\"code\":\"R01\",\"name\":\"业主要求改期\"},{\"code\":\"R02\",\"name\":\"门锁未到货\"}]",
                new TypeToken<ArrayList<com.synovo.fitter.bean.YunMiFaultType>>() {
                }.getType());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YuyueTypeActivity.class)
                .putExtra("data", reasons).putExtra("data2", "业主要求改期");
        YuyueTypeActivity activity = Robolectric.buildActivity(YuyueTypeActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.list);
        // One row per reason in the list.
        assertEquals(2, list.getAdapter().getCount());
        // Position 1 is the second entry, code R02, and 1 is also passed as its row id.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);

        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        // The result carries the picked name under data and its code under id.
        assertEquals("门锁未到货", result.getStringExtra("data"));
        assertEquals("R02", result.getStringExtra("id"));
    }
}
