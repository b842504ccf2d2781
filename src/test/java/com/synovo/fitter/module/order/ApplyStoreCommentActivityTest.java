/*
 * Covers the good review pictures screen for order 20001. One picture is picked from the gallery
 * and uploaded with a PUT under the fitter worker path. Its public URL, the photo's name and the
 * remark are then sent to the add comment endpoint, after which the screen toasts and finishes.
 * Submitting with no picture is refused with a toast.
 */
package com.synovo.fitter.module.order;

import static com.synovo.fitter.Ui.PHOTO;
import static com.synovo.fitter.Ui.afterUpload;
import static com.synovo.fitter.Ui.pickFromGallery;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.fitter.Tap;
import com.synovo.fitter.Ui;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ApplyStoreCommentActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void uploadsTheGoodReviewPictures() {
        ApplyStoreCommentActivity activity = Robolectric.buildActivity(ApplyStoreCommentActivity.class,
                new Intent().putExtra("id", "20001")).setup().get();
        backend.await("/v1/plugin/ossStsToken");
        GridView grid = activity.findViewById(R.id.grid_img);
        grid.performItemClick(null, 0, 0);
        pickFromGallery(activity, PHOTO);
        // After one pick the grid counts 2: the picture plus one more entry.
        assertEquals(2, grid.getAdapter().getCount());
        ((EditText) activity.findViewById(R.id.edit_remark)).setText("客户五星好评");
        Tap.on(activity.findViewById(R.id.btn_commit));

        RecordedRequest put = afterUpload(backend, "/fitter/worker/");
        assertEquals("PUT", put.getMethod());
        HttpUrl comment = backend.await("/v1/order/store/comment/addComment").getRequestUrl();
        assertEquals("20001", comment.queryParameter("orderDetailsId"));
        assertEquals("客户五星好评", comment.queryParameter("remark"));
        // The expected imgs value is the PUT's encoded path prefixed with /files/uploads on the
        // api server. For example, a PUT to /fitter/worker/a.png must yield that server's
        // /files/uploads/fitter/worker/a.png.
        assertEquals(backend.api.url("/files/uploads" + put.getRequestUrl().encodedPath()).toString(), comment.queryParameter("imgs"));
        assertEquals(PHOTO, comment.queryParameter("photoNames"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aGoodReviewNeedsPictures() {
        ApplyStoreCommentActivity activity = Robolectric.buildActivity(ApplyStoreCommentActivity.class,
                new Intent().putExtra("id", "20001")).setup().get();
        Tap.on(activity.findViewById(R.id.btn_commit));
        assertEquals("请上传好评图片", ShadowToast.getTextOfLatestToast());
    }
}
