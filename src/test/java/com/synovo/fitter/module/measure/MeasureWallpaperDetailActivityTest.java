/*
 * Opens MeasureWallpaperDetailActivity for record 30002 in the in-service state against a stubbed
 * details reply with one paper item (productType 10) and one cloth item (productType 11), and
 * checks that each fills its own fields with units added. It then taps a picture, expecting the
 * video player, and removes the record through the title-bar button and its confirm dialog, which
 * must send a DELETE and finish the screen.
 */
package com.synovo.fitter.module.measure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;
import android.widget.TextView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.publicmodel.enums.AbkEnums;

import cn.udesk.photoselect.PictureVideoPlayActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MeasureWallpaperDetailActivityTest {
    @Rule
    public Backend backend = new Backend();

    private static String text(MeasureWallpaperDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void paperAndClothShowApartAndTheRecordIsDeleted() {
        // The img value is a comma list holding an image, an empty entry and a video, so the
        // grid's handling of both blanks and video files is exercised.
        backend.answer("measure/details", "{\"success\":true,\"code\":\"0x00000000\",\"context\":["
                + "{\"productType\":10,\"wallSpecsName\":\"0.7米×10米\",\"number\":\"3\",\"pm\":\"2.10\",\"flowerDistance\":\"64cm\","
                + "\"remark\":\"飘窗上方不贴\",\"img\":\"http://127.0.0.1/files/a.png,,http://127.0.0.1/files/b.mp4\"},"
                + "{\"productType\":11,\"wallSpecsName\":\"2.8米高\",\"number\":\"12.5\",\"pm\":\"35.00\"}]}");
        MeasureWallpaperDetailActivity activity = Robolectric.buildActivity(MeasureWallpaperDetailActivity.class,
                MeasureWallpaperDetailActivity.getIntent(RuntimeEnvironment.getApplication(), "30002",
                        AbkEnums.OrderFlowStatusEnum.IN_SERVICE.getValue())).setup().get();
        // The record id passed to getIntent must reach the query string.
        assertTrue(backend.await("measure/details").getPath().contains("id=30002"));
        assertEquals("0.7米×10米", text(activity, R.id.tv_wallpaper_type));
        // The roll count is shown with 卷 appended and the cloth length with 米, while pm appears
        // with ㎡.
        assertEquals("3卷", text(activity, R.id.tv_wallpaper_num));
        assertEquals("2.10㎡", text(activity, R.id.tv_wallpaper_square));
        assertEquals("12.5米", text(activity, R.id.tv_wall_copper_num));
        assertEquals("飘窗上方不贴", text(activity, R.id.tv_remark));

        GridView pictures = activity.findViewById(R.id.grid_img);
        // Tapping position 1 of the picture grid must start PictureVideoPlayActivity.
        pictures.performItemClick(null, 1, 1);
        assertEquals(PictureVideoPlayActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.img_right).performClick();
        // The remove button asks first; only the confirm sends the request.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals("DELETE", backend.await("/v1/order/measure/remove/30002").getMethod());
        // After a successful delete the screen closes itself.
        assertTrue(activity.isFinishing());
    }
}
