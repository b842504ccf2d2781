/*
 * Checks only that the mall screen starts and sets tv_title to the expected text. This test
 * declares no Backend rule.
 */
package com.synovo.fitter.module.personal.reliable;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.synovo.fitter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MallActivityTest {
    @Test
    public void opensTheMallEntry() {
        MallActivity activity = Robolectric.setupActivity(MallActivity.class);
        assertEquals("商城选购", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
    }
}
