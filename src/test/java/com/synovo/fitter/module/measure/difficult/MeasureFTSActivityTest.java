/*
 * Checks that MeasureFTSActivity refuses to submit until both picture grids hold a photo. It then
 * posts a record with both images and the remark, and after the success dialog it starts a fresh
 * copy of itself.
 */
package com.synovo.fitter.module.measure.difficult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.fitter.module.measure.Pick;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MeasureFTSActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void theSketchAndThePhotoGoUpAsACeilingTrackRecord() throws Exception {
        MeasureFTSActivity activity = Robolectric.buildActivity(MeasureFTSActivity.class,
                MeasureFTSActivity.getIntent(RuntimeEnvironment.getApplication(), "20001")).setup().get();
        // The upload token request is awaited before any photo is added, so the uploads have a
        // token to use.
        backend.await("ossStsToken");
        Pick.photo(activity, R.id.grid_img);
        activity.findViewById(R.id.btn_next).performClick();
        // With only the first grid filled, the click shows a toast and no add request is recorded.
        assertEquals("请上传实景图", ShadowToast.getTextOfLatestToast());
        assertNull(backend.find("measure/add"));

        Pick.photo(activity, R.id.grid_img_now);
        ((EditText) activity.findViewById(R.id.edit_remark)).setText("客厅整面天棚");
        activity.findViewById(R.id.btn_next).performClick();
        String body = backend.await("/v1/order/measure/add").getBody().readUtf8();
        // windowType=10 goes up with orderDetailsId=20001, the id given to getIntent, along with
        // both image URLs.
        assertTrue(body, body.contains("windowType=10") && body.contains("orderDetailsId=20001"));
        assertTrue(body, body.contains("handPaintedImg=http") && body.contains("img=http"));

        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // Confirming the dialog opens MeasureFTSActivity again rather than leaving the flow.
        assertEquals(MeasureFTSActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
