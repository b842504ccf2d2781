/*
 * Checks that the law screen sets its support action bar title to the law settings item string.
 */
package com.synovo.fitter.activity;

import static org.junit.Assert.assertEquals;

import com.synovo.fitter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LawActivityTest {

    @Test
    public void opensUnderItsTitle() {
        LawActivity activity = Robolectric.setupActivity(LawActivity.class);
        assertEquals(activity.getString(R.string.settings_item_law), activity.getSupportActionBar().getTitle().toString());
    }
}
