/*
 * Checks that the FAQ screen shows its title string and that the title bar's left button finishes
 * it; the screen needs no backend rule.
 */
package com.synovo.fitter.activity;

import static org.junit.Assert.assertTrue;

import com.synovo.fitter.OldLayer;
import com.synovo.fitter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OftenProblemActivityTest {

    @Test
    public void opensUnderItsTitleAndGoesBack() {
        OftenProblemActivity activity = Robolectric.setupActivity(OftenProblemActivity.class);
        assertTrue(OldLayer.shows(activity, activity.getString(R.string.often_problem)));
        activity.findViewById(R.id.title_bar_btn_left).performClick();
        assertTrue(activity.isFinishing());
    }
}
