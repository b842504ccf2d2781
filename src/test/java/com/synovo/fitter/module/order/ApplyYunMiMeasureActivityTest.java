/*
 * Covers the YunMi measuring acceptance form, which the tests open with fixed extras and wait on
 * for the OSS token request. In the plain flow the chosen window answer and the remark make up the
 * remark field sent to applyForNormal. An order opened with the YUNMI type extra can also push a
 * completion code to the owner. Such an order is sent to applyForCode together with the code the
 * owner received. Validation runs in a fixed order: the window choice first, then the remark.
 */
package com.synovo.fitter.module.order;

import static com.synovo.fitter.Ui.PHOTO;
import static com.synovo.fitter.Ui.afterUpload;
import static com.synovo.fitter.Ui.field;
import static com.synovo.fitter.Ui.pickFromGallery;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.fitter.Tap;
import com.synovo.fitter.Ui;
import com.synovo.publicmodel.enums.AbkEnums;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ApplyYunMiMeasureActivityTest {
    @Rule
    public Backend backend = new Backend();

    private ApplyYunMiMeasureActivity open() {
        ApplyYunMiMeasureActivity activity = Robolectric.buildActivity(ApplyYunMiMeasureActivity.class, new Intent()
                .putExtra("id", "20002").putExtra("data", 1).putExtra("data2", "12").putExtra("data3", 0)).setup().get();
        // The screen fetches an OSS token on start, and the photo upload on submit depends on it.
        backend.await("/v1/plugin/ossStsToken");
        return activity;
    }

    @Test
    public void asksForAcceptanceOfThePartnersMeasuring() {
        ApplyYunMiMeasureActivity activity = open();
        // rb_type1 is the "has inward-opening windows" answer. Its text is put in front of the
        // remark sent, as the assertion on the remark field shows.
        activity.findViewById(R.id.rb_type1).performClick();
        ((EditText) activity.findViewById(R.id.edit_remark)).setText("共 3 扇窗");
        ((GridView) activity.findViewById(R.id.grid_img)).performItemClick(null, 0, 0);
        pickFromGallery(activity, PHOTO);
        Tap.on(activity.findViewById(R.id.btn_confirm));

        RecordedRequest apply = afterUpload(backend, "/v1/order/review/applyForNormal");
        assertEquals("20002", field(apply, "orderDetailsId"));
        // Remark sent = chosen window text, a comma, then the typed remark. "共 3 扇窗" becomes
        // "提供的窗户有内开窗，共 3 扇窗".
        assertEquals("提供的窗户有内开窗，共 3 扇窗", field(apply, "remark"));
        assertEquals("1", field(apply, "serviceChildType"));
        // The img field is a comma-separated URL list, and four entries are expected here.
        assertEquals(4, field(apply, "img").split(",").length);
        assertEquals("提交成功!", ShadowToast.getTextOfLatestToast());
        // A successful submit closes the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theWindowsAndARemarkMustBeGiven() {
        ApplyYunMiMeasureActivity activity = open();
        Tap.on(activity.findViewById(R.id.btn_confirm));
        // With nothing chosen, the window question is the first check to fail.
        assertEquals("请选择有无内开窗", ShadowToast.getTextOfLatestToast());

        ((RadioGroup) activity.findViewById(R.id.rg_window_type)).getChildAt(1).performClick();
        Tap.on(activity.findViewById(R.id.btn_confirm));
        // Once a window answer is chosen, the empty remark is the next check to fail.
        assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast());
    }

    /** A YunMi measure order (20010), as its detail screen opens this one, filled in. */
    private ApplyYunMiMeasureActivity openYunMiFilledIn() {
        ApplyYunMiMeasureActivity activity = Robolectric.buildActivity(ApplyYunMiMeasureActivity.class, new Intent()
                .putExtra("id", "20010").putExtra("data", 1).putExtra("data2", "1").putExtra("data3", 0)
                .putExtra("type", AbkEnums.OrderTaobaoTypeEnum.YUNMI.getValue())).setup().get();
        // The order is filled the same way as in open, but with the YUNMI type and order 20010,
        // which routes it to the code-based endpoints.
        backend.await("/v1/plugin/ossStsToken");
        ((RadioGroup) activity.findViewById(R.id.rg_window_type)).getChildAt(1).performClick();
        ((EditText) activity.findViewById(R.id.edit_remark)).setText("共 2 扇窗");
        ((GridView) activity.findViewById(R.id.grid_img)).performItemClick(null, 0, 0);
        pickFromGallery(activity, PHOTO);
        return activity;
    }

    @Test
    public void theCompletionCodeIsPushedToTheOwnerOfAYunMiOrder() {
        ApplyYunMiMeasureActivity activity = openYunMiFilledIn();
        TextView push = activity.findViewById(R.id.tv_get_code);
        Tap.on(push);

        // The code push sends only the order id, as the single query parameter.
        assertEquals("orderDetailsId=20010", backend.await("/v1/order/review/yunMiCodeForMeasure").getRequestUrl().query());
        // After the push, the button counts down. The loop idles until its text ends with the
        // "seconds until retry" suffix.
        assertTrue(Backend.idleUntil(() -> push.getText().toString().endsWith("秒后重新获取")));
        // The button stays unclickable during the countdown, so a second push cannot be sent.
        assertFalse(push.isClickable());
    }

    @Test
    public void aYunMiOrderIsSentWithTheCompletionCodeTheOwnerGot() {
        ApplyYunMiMeasureActivity activity = openYunMiFilledIn();
        ((EditText) activity.findViewById(R.id.edit_code)).setText("5512");
        Tap.on(activity.findViewById(R.id.btn_confirm));

        // With a code entered on a YUNMI order, the form goes to applyForCode instead of
        // applyForNormal.
        RecordedRequest apply = afterUpload(backend, "/v1/order/review/applyForCode");
        assertEquals("20010", field(apply, "orderDetailsId"));
        assertEquals("5512", field(apply, "code"));
        // The remark goes out exactly as typed here, with no window-text prefix as in the plain
        // flow.
        assertEquals("共 2 扇窗", field(apply, "remark"));
        assertEquals(4, field(apply, "img").split(",").length);
        assertEquals("提交成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
