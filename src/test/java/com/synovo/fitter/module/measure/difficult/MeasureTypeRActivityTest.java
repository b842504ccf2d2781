/*
 * Fills the size fields of MeasureTypeRActivity, submits through
 * MeasureTypeCenterActivityTest.commit and checks the sizes JSON handed to
 * MeasureDifficultCommitActivity. tv2 is skipped, so five entries are expected even though tv6 is
 * filled.
 */
package com.synovo.fitter.module.measure.difficult;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.fitter.module.measure.Pick;
import com.synovo.publicmodel.enums.AbkEnums;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MeasureTypeRActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void rightLShapedWindowSizesGoOnWithTheDrawing() throws Exception {
        MeasureTypeRActivity activity = Robolectric.buildActivity(MeasureTypeRActivity.class,
                MeasureTypeRActivity.getIntent(RuntimeEnvironment.getApplication(), "20001", AbkEnums.WindowsTypeEnum.WINDOW_R.getValue(), 0,
                        AbkEnums.MeasureTypeEnum.ALL.getValue(), false, false)).setup().get();
        // The token request is awaited first so the drawing upload on submit can go ahead.
        backend.await("ossStsToken");
        int[] fields = {R.id.tv1, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6};
        for (int field : fields) {
            Pick.size(activity, field, "120");
        }
        Intent next = MeasureTypeCenterActivityTest.commit(activity, R.id.btn);
        assertEquals(MeasureDifficultCommitActivity.class.getName(), next.getComponent().getClassName());
        JSONObject sizes = new JSONObject(next.getStringExtra("key_measure_json"));
        // There is one entry per filled field, each scaled by ten: tv6 at 120 gives 1200.0 under
        // key 6.
        assertEquals(fields.length, sizes.length());
        assertEquals(1200.0, sizes.getDouble("6"), 0);
    }
}
