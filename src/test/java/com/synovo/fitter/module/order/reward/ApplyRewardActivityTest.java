/*
 * Exercises the reward application screen, which receives the order id, the reward amount and the
 * required photo standard as extras. Setup waits for the ossStsToken request that the screen makes
 * on start. A full submission picks media, enters a remark and is checked on the applyWanted query
 * after the upload. A submission with no photos must be stopped by a toast before any request is
 * sent.
 */
package com.synovo.fitter.module.order.reward;

import static com.synovo.fitter.Ui.PHOTO;
import static com.synovo.fitter.Ui.afterUpload;
import static com.synovo.fitter.Ui.pickFromGallery;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.fitter.Ui;

import okhttp3.HttpUrl;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ApplyRewardActivityTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Shared start: passes the float amount as data and returns only after the token request is
     * recorded.
     */
    private ApplyRewardActivity open() {
        ApplyRewardActivity activity = Robolectric.buildActivity(ApplyRewardActivity.class, new Intent()
                .putExtra("id", "20001").putExtra("data", 12.5f).putExtra("data2", "整体效果照 + 挂钩特写")).setup().get();
        backend.await("/v1/plugin/ossStsToken");
        return activity;
    }

    @Test
    public void appliesForTheRewardWithPhotos() {
        ApplyRewardActivity activity = open();
        // The float 12.5 is shown with a currency sign and two decimals.
        assertEquals("￥12.50", ((TextView) activity.findViewById(R.id.tv_price)).getText().toString());
        ((GridView) activity.findViewById(R.id.grid_img)).performItemClick(null, 0, 0);
        pickFromGallery(activity, PHOTO, "/sdcard/DCIM/install.mp4");
        // A path ending in mp4 draws the no-video toast.
        assertEquals("暂不支持视频", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_remark)).setText("已按标准安装");
        activity.findViewById(R.id.btn_commit).performClick();

        // afterUpload waits past the image upload and returns the recorded applyWanted request.
        HttpUrl apply = afterUpload(backend, "/v1/order/acceptance/applyWanted").getRequestUrl();
        assertEquals("20001", apply.queryParameter("orderDetailsId"));
        assertEquals("已按标准安装", apply.queryParameter("applyRemark"));
        // applyImgs must contain the uploaded object path, so the upload finished before the
        // application was sent.
        assertTrue(apply.queryParameter("applyImgs").contains("/files/uploads/fitter/worker/"));
        assertEquals("已提交，等待审核", ShadowToast.getTextOfLatestToast());
        // A successful application closes the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRewardNeedsPhotos() {
        ApplyRewardActivity activity = open();
        // Submitting straight after opening, with no pictures chosen.
        activity.findViewById(R.id.btn_commit).performClick();
        assertEquals("请上传悬赏标准照片", ShadowToast.getTextOfLatestToast());
        // No applyWanted request may be recorded after the refused submit.
        assertNull(backend.find("applyWanted"));
    }
}
