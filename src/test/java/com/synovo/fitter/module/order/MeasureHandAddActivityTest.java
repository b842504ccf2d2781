/*
 * Checks the screen that submits measurement manuscripts (photos plus a remark) for an order given
 * by "id". A new manuscript is uploaded and sent with a PUT to the add endpoint, then the screen
 * finishes. Images already kept are passed in "data" and a prior remark in "data2". With those,
 * the commit goes to the update endpoint instead, and tapping a kept image opens the viewer.
 */
package com.synovo.fitter.module.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.fitter.module.measure.Pick;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MeasureHandAddActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void aManuscriptPhotoIsUploadedAndAdded() throws Exception {
        MeasureHandAddActivity activity = Robolectric.buildActivity(MeasureHandAddActivity.class,
                new Intent().putExtra("id", "20001")).setup().get();
        // The storage-token request the activity makes on start is awaited before a photo is
        // picked.
        backend.await("ossStsToken");
        Pick.photo(activity, R.id.grid_view);
        ((EditText) activity.findViewById(R.id.edit_remark)).setText("客厅两扇窗");
        activity.findViewById(R.id.btn_commit).performClick();

        RecordedRequest add = backend.await("/v1/order/measure/manuscript/add");
        // The add call must use PUT, with its fields in the query string, which is why they are
        // read from the path.
        assertEquals("PUT", add.getMethod());
        // The path is URL-decoded so the Chinese remark and the image URL can be matched as plain
        // text.
        String query = URLDecoder.decode(add.getPath(), "UTF-8");
        assertTrue(query, query.contains("orderDetailsId=20001") && query.contains("remark=客厅两扇窗"));
        // The image URL must point at the stub server's own host (taken from the request's Host
        // header) under the worker upload folder, showing that the photo went through the stubbed
        // upload.
        assertTrue(query, query.contains("img=http://" + add.getHeader("Host") + "/files/uploads/fitter/worker/"));
        assertEquals("上传成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void keptManuscriptsAreResentWithTheNewRemark() throws Exception {
        ArrayList<String> kept = new ArrayList<>(Arrays.asList("http://127.0.0.1/files/m1.png", "http://127.0.0.1/files/m2.png"));
        // "data" carries the kept image URLs and "data2" the earlier remark, which must prefill
        // the remark box.
        MeasureHandAddActivity activity = Robolectric.buildActivity(MeasureHandAddActivity.class,
                new Intent().putExtra("id", "20001").putExtra("data", kept).putExtra("data2", "初稿")).setup().get();
        assertEquals("初稿", ((EditText) activity.findViewById(R.id.edit_remark)).getText().toString());
        ((EditText) activity.findViewById(R.id.edit_remark)).setText("改稿");
        activity.findViewById(R.id.btn_commit).performClick();

        // With kept images present, the commit goes to workerUpdateManuscript and not to add.
        RecordedRequest update = backend.await("/v1/order/measure/manuscript/workerUpdateManuscript");
        String query = URLDecoder.decode(update.getPath(), "UTF-8");
        // Each kept URL is followed by a comma, trailing one included: two URLs give "m1,m2," in
        // the img field.
        assertTrue(query, query.contains("img=http://127.0.0.1/files/m1.png,http://127.0.0.1/files/m2.png,") && query.contains("remark=改稿"));
    }

    @Test
    public void aKeptManuscriptOpensInTheViewer() {
        ArrayList<String> kept = new ArrayList<>(Arrays.asList("http://127.0.0.1/files/m1.png", "http://127.0.0.1/files/m2.png"));
        MeasureHandAddActivity activity = Robolectric.buildActivity(MeasureHandAddActivity.class,
                new Intent().putExtra("id", "20001").putExtra("data", kept)).setup().get();
        ((GridView) activity.findViewById(R.id.grid_view)).performItemClick(null, 2, 2);
        // Clicking grid position 2 must open the viewer dialog on the second of the two kept
        // images, as its "2/2" index label shows.
        assertEquals("2/2", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_index)).getText().toString());
    }
}
