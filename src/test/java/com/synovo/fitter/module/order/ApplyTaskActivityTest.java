/*
 * Covers the installation acceptance request for order 20001, whose detail extras the order helper
 * builds and each test varies. Opening waits for the upload token and merchant picture requests.
 * Photos are added by a grid tap answered with a gallery pick, and submission uploads them before
 * the normal or code apply request. The tests fix the photo rules: the count checked against
 * data15, short videos refused, none needed for measuring or wallpaper, and SN codes for one
 * category and brand pair.
 */
package com.synovo.fitter.module.order;

import static com.synovo.fitter.Ui.PHOTO;
import static com.synovo.fitter.Ui.afterUpload;
import static com.synovo.fitter.Ui.answer;
import static com.synovo.fitter.Ui.field;
import static com.synovo.fitter.Ui.pickFromGallery;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.fitter.Tap;
import com.synovo.fitter.Ui;
import com.synovo.fitter.module.order.reward.ApplySuccessActivity;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ApplyTaskActivityTest {
    @Rule
    public Backend backend = new Backend();

    /** The install order 20001 (curtains) as the order detail hands it over. */
    private static Intent order() {
        // data is sent back as serviceChildType (0 here). data6 and data7 carry the category and
        // brand names that switch the photo and SN rules, and tests override them with putExtra.
        return new Intent().putExtra("id", "20001").putExtra("data", 0).putExtra("data6", "窗帘").putExtra("data7", "布艺家")
                .putExtra("data10", "浙江省").putExtra("data11", "古墩路 88 号 3 栋 1201").putExtra("data14", "120.10,30.29");
    }

    private ApplyTaskActivity open(Intent intent) {
        ApplyTaskActivity activity = Robolectric.buildActivity(ApplyTaskActivity.class, intent).setup().get();
        backend.await("/v1/plugin/ossStsToken");
        backend.await("/v1/order/acceptance/getMerchantAcceptancePictureById");
        return activity;
    }

    /**
     * Clicks grid item 0 and feeds the given paths back through pickFromGallery, the two steps
     * every photo test repeats.
     */
    private static void addPhotos(ApplyTaskActivity activity, String... paths) {
        ((GridView) activity.findViewById(R.id.grid_view)).performItemClick(null, 0, 0);
        pickFromGallery(activity, paths);
    }

    @Test
    public void asksForAcceptanceWithThePhotos() {
        ApplyTaskActivity activity = open(order());
        addPhotos(activity, PHOTO);
        ((EditText) activity.findViewById(R.id.edit)).setText("已安装调试完毕");
        Tap.on(activity.findViewById(R.id.btn_confirm));

        RecordedRequest apply = afterUpload(backend, "/v1/order/review/applyForNormal");
        assertEquals("20001", field(apply, "orderDetailsId"));
        assertEquals("已安装调试完毕", field(apply, "remark"));
        assertEquals("0", field(apply, "serviceChildType"));
        assertTrue(field(apply, "img").matches("http://.*/files/uploads/fitter/worker/.*\\.png"));
        assertEquals("提交成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void photosAreNeededAsManyAsTheWindows() {
        // data15 2 asks for two photos. With none the screen toasts, and with one it shows the
        // mismatch dialog without uploading anything.
        ApplyTaskActivity activity = open(order().putExtra("data15", 2));
        Tap.on(activity.findViewById(R.id.btn_confirm));
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());

        addPhotos(activity, PHOTO);
        Tap.on(activity.findViewById(R.id.btn_confirm));
        assertEquals("验收照片和安装数量不一致", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
        assertNull(backend.find("/fitter/worker/"));
    }

    @Test
    public void aVideoShorterThanTenSecondsIsRefused() {
        ApplyTaskActivity activity = open(order());
        ((GridView) activity.findViewById(R.id.grid_view)).performItemClick(null, 0, 0);
        // An mp4 picked from the gallery is refused as shorter than ten seconds, and the grid
        // stays at one entry, so nothing was added.
        pickFromGallery(activity, "/sdcard/DCIM/run.mp4");
        assertEquals("视频不能低于10秒", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ((GridView) activity.findViewById(R.id.grid_view)).getAdapter().getCount());
    }

    @Test
    public void aRewardOrderAcceptedByCodeGoesOnToTheReward() {
        // data3 1 with data4 20f selects the code path. The code goes to the code apply endpoint
        // after the upload, and 20f reaches the reward screen as its float "data".
        ApplyTaskActivity activity = open(order().putExtra("data3", 1).putExtra("data4", 20f).putExtra("data5", "整体效果照"));
        addPhotos(activity, PHOTO);
        ((EditText) activity.findViewById(R.id.edit_code)).setText("482913");
        Tap.on(activity.findViewById(R.id.btn_confirm));

        assertEquals("482913", field(afterUpload(backend, "/v1/order/review/applyForCode"), "code"));
        Intent success = shadowOf(activity).getNextStartedActivity();
        assertEquals(ApplySuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals(20f, success.getFloatExtra("data", 0), 0);
    }

    @Test
    public void aMeasureOrderIsAcceptedByItsRemark() {
        ApplyTaskActivity activity = open(order().putExtra("data", 1));
        Tap.on(activity.findViewById(R.id.btn_confirm));
        // A measuring order (data 1) needs only the remark: an empty one gets the shared empty
        // text, and the sent img is an empty string.
        assertEquals(activity.getString(R.string.is_null), ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.edit)).setText("测量数据已提交");
        Tap.on(activity.findViewById(R.id.btn_confirm));
        RecordedRequest apply = backend.await("/v1/order/review/applyForNormal");
        assertEquals("测量数据已提交", field(apply, "remark"));
        assertEquals("", field(apply, "img"));
    }

    @Test
    public void aWallpaperOrderIsAcceptedWithoutPhotos() {
        ApplyTaskActivity activity = open(order().putExtra("data6", "墙纸墙布"));
        ((EditText) activity.findViewById(R.id.edit)).setText("墙纸已铺贴");
        Tap.on(activity.findViewById(R.id.btn_confirm));

        RecordedRequest apply = backend.await("/v1/order/review/applyForNormal");
        assertEquals("墙纸已铺贴", field(apply, "remark"));
        assertEquals("", field(apply, "img"));
    }

    @Test
    public void aLvMiDryingRackSendsItsSnCodes() {
        ApplyTaskActivity activity = open(order().putExtra("data6", "晾衣架").putExtra("data7", "绿米"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_qr_code).getVisibility());
        activity.findViewById(R.id.tv_add_qr_code).performClick();
        activity.findViewById(R.id.tv_add_qr_code).performClick();
        // Two taps add two code rows; idling the main looper lets the list lay out both children
        // before getChildAt reads them.
        shadowOf(Looper.getMainLooper()).idle();
        ListView codes = activity.findViewById(R.id.lv_code_list);
        ((EditText) codes.getChildAt(0).findViewById(R.id.edit_code)).setText("SN0001");
        codes.getChildAt(1).findViewById(R.id.img_code).performClick();
        // Clicking row 1's image and answering the started activity with codedContent fills that
        // row. The typed and answered codes are then sent joined by a comma in row order.
        answer(activity, new Intent().putExtra("codedContent", "SN0002"));
        addPhotos(activity, PHOTO);
        Tap.on(activity.findViewById(R.id.btn_confirm));

        assertEquals("SN0001,SN0002", field(afterUpload(backend, "/v1/order/review/applyForNormal"), "snCode"));
    }
}
