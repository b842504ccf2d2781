/*
 * Checks that saving an edited bay window inside part sends an edit request. The request carries
 * the record id, the side detail as numbers, a newly uploaded drawing and the original window
 * image.
 */
package com.synovo.fitter.module.measure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.publicmodel.bean.MeasureModel;

import java.net.URLDecoder;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MeasureBayInsideActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void anEditedBayWindowGoesBackWithItsNewDrawing() throws Exception {
        MeasureModel.MeasureBean inside = MeasureSimpleCommitActivityTest.rod();
        inside.setId("30004");
        inside.setEdit(true);
        inside.setWindowType(3);
        inside.setBayWindowType(3);
        // Detail values are millimetres held as strings. Side 2 at 2400 shows as 240 in tv2.
        inside.setDetail("{\"2\":\"2400\"}");
        inside.setWidthTag("左墙到右墙");
        inside.setHeight(1500);
        inside.setHeightTag("顶到台面");
        inside.setGroundHeight(20);
        inside.setInOpenWindow(2);
        inside.setWindowToXHeight(150);
        MeasureBayInsideActivity activity = Robolectric.buildActivity(MeasureBayInsideActivity.class,
                new Intent().putExtra("data", inside).putExtra("data2", new MeasureModel.MeasureBean())).setup().get();
        // The screen requests upload credentials on start, and the test waits for that request
        // before tapping next.
        backend.await("ossStsToken");
        assertEquals("240", ((TextView) activity.findViewById(R.id.tv2)).getText().toString());
        activity.findViewById(R.id.btn_next).performClick();
        RecordedRequest edit = backend.await("/v1/order/measure/edit");
        String body = URLDecoder.decode(edit.getBody().readUtf8(), "UTF-8");
        // The detail goes back with 2400 as a number rather than a string.
        assertTrue(body, body.contains("id=30004") && body.contains("detail={\"2\":2400}"));
        // measureImg points at the uploads folder on the same host that received the edit, so the
        // drawing was uploaded before saving.
        assertTrue(body, body.contains("measureImg=http://" + edit.getHeader("Host") + "/files/uploads/fitter/worker/"));
        // The window image from the bean is sent unchanged.
        assertTrue(body, body.contains("img=http://127.0.0.1/files/window.png"));
    }
}
