/*
 * Opens MeasureSimpleEditActivity for order 20001 with type 1, with the Backend rule active. It
 * taps the cpby remark row and checks that this raises a CpbyMeasureDialog that its right button
 * closes.
 */
package com.synovo.fitter.module.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.fitter.module.measure.MeasureSimpleEditActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CpbyMeasureDialogTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void theMeasureFormShowsTheTipAndItCloses() {
        // The id and type extras are put on the intent before setup runs the activity lifecycle.
        MeasureSimpleEditActivity activity = Robolectric.buildActivity(MeasureSimpleEditActivity.class,
                new Intent().putExtra("id", "20001").putExtra("type", 1)).setup().get();
        activity.findViewById(R.id.layout_cpby_remark).performClick();
        // The latest dialog is taken as the tip, so no other dialog may open between the click and
        // this line.
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip instanceof CpbyMeasureDialog);
        tip.findViewById(R.id.btn_right).performClick();
        assertFalse(tip.isShowing());
    }
}
