/*
 * Checks that the toolbar carries the title 23321 and that the support action bar has
 * DISPLAY_SHOW_TITLE cleared, so the bar does not draw a title of its own.
 */
package com.synovo.fitter.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.Toolbar;

import com.synovo.fitter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TestToolBarActivityTest {

    @Test
    public void theToolbarIsTheActionBar() {
        TestToolBarActivity activity = Robolectric.setupActivity(TestToolBarActivity.class);
        assertEquals("23321", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals(false, (activity.getSupportActionBar().getDisplayOptions()
                & android.support.v7.app.ActionBar.DISPLAY_SHOW_TITLE) != 0);
    }
}
