/*
 * Checks the screen that picks the expected time of a later visit. Given a start time under data,
 * it returns the chosen time as a long result, or refuses one already past. The pick helper from
 * ChangeOrderTimeActivityTest sets tomorrow's date and the argument 7 on its date and time fields.
 */
package com.synovo.fitter.module.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.synovo.fitter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class OrderTimeExpectActivityTest {

    private OrderTimeExpectActivity open(long time) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderTimeExpectActivity.class).putExtra("data", time);
        return Robolectric.buildActivity(OrderTimeExpectActivity.class, intent).setup().get();
    }

    @Test
    public void givesBackTheExpectedVisitTime() {
        // Start time 0 leaves the choice entirely to the pick below.
        OrderTimeExpectActivity activity = open(0);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        ChangeOrderTimeActivityTest.pick(activity.findViewById(R.id.text_date), activity.findViewById(R.id.text_time), day, 7);
        activity.findViewById(R.id.btn1).performClick();

        // With the argument 7 given to pick, the returned time is tomorrow at 14:00.
        day.set(Calendar.HOUR_OF_DAY, 14);
        day.set(Calendar.MINUTE, 0);
        assertTrue(activity.isFinishing());
        // Both sides are cut to whole minutes, which drops the seconds Calendar.getInstance
        // carried.
        assertEquals(day.getTimeInMillis() / 60000 * 60000, shadowOf(activity).getResultIntent().getLongExtra("data", 0));
    }

    @Test
    public void refusesATimeInThePast() {
        // The start time, one day back, stays as the chosen time, so confirming at once is
        // refused.
        OrderTimeExpectActivity activity = open(System.currentTimeMillis() - 86400000L);
        activity.findViewById(R.id.btn1).performClick();

        assertEquals("请选择到当前时间之后!", ShadowToast.getTextOfLatestToast());
        // A refused time leaves the screen open.
        assertTrue(!activity.isFinishing());
    }
}
