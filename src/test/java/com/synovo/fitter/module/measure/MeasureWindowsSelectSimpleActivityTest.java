/*
 * Checks that on MeasureWindowsSelectSimpleActivity with the ALL measure type, picking grid
 * position 9 and pressing Next goes straight to MeasureFTSActivity carrying the order id, with no
 * box or line question answered.
 */
package com.synovo.fitter.module.measure;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import com.synovo.fitter.R;
import com.synovo.fitter.module.measure.difficult.MeasureFTSActivity;
import com.synovo.publicmodel.enums.AbkEnums;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MeasureWindowsSelectSimpleActivityTest {

    @Test
    public void aCeilingTrackNeedsNoBoxOrLine() {
        MeasureWindowsSelectSimpleActivity activity = Robolectric.buildActivity(MeasureWindowsSelectSimpleActivity.class,
                MeasureWindowsSelectSimpleActivity.getIntent(RuntimeEnvironment.getApplication(), "20001",
                        AbkEnums.MeasureTypeEnum.ALL.getValue())).setup().get();
        GridView grid = activity.findViewById(R.id.gv_window_type);
        // The tile is picked by index alone, passing no item view.
        grid.performItemClick(null, 9, 9);
        activity.findViewById(R.id.btn_next).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MeasureFTSActivity.class.getName(), next.getComponent().getClassName());
        // The id given to getIntent must arrive unchanged on the next screen.
        assertEquals("20001", next.getStringExtra("id"));
    }
}
