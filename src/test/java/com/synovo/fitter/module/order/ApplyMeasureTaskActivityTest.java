/*
 * Covers the measuring acceptance request, opened for order 20001 with a taobao type in "type"
 * that selects the variant. Each test first waits for the upload token and the impact remark
 * requests, and the screen also checks whether the worker may apply. The plain type needs an
 * impact choice and sends the remark, child type 1 and the impact flag. Type 4 needs effect
 * pictures, type 10 verifies a code before applying, and an audit-free answer adds a help question
 * and uses its own endpoint.
 */
package com.synovo.fitter.module.order;

import static com.synovo.fitter.Ui.PHOTO;
import static com.synovo.fitter.Ui.afterUpload;
import static com.synovo.fitter.Ui.field;
import static com.synovo.fitter.Ui.pickFromGallery;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.fitter.Tap;
import com.synovo.fitter.Ui;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ApplyMeasureTaskActivityTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * data and data2 are fixed at 1; only the taobao type varies between tests.
     */
    private ApplyMeasureTaskActivity open(int taobaoType) {
        ApplyMeasureTaskActivity activity = Robolectric.buildActivity(ApplyMeasureTaskActivity.class, new Intent()
                .putExtra("id", "20001").putExtra("type", taobaoType).putExtra("data", 1).putExtra("data2", 1)).setup().get();
        backend.await("/v1/plugin/ossStsToken");
        backend.await("/v5/worker/order/service/hasImpactOnRemark");
        return activity;
    }

    @Test
    public void asksForAcceptanceOfTheMeasuring() {
        ApplyMeasureTaskActivity activity = open(0);
        // The apply check is looked up with find, and its query holds only the order id.
        assertEquals("orderDetailsId=20001", backend.find("/v1/order/review/checkUserWorkerApply").getRequestUrl().query());
        Tap.on(activity.findViewById(R.id.btn_right));
        assertEquals("请选择是否有影响", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.rb_impact2).performClick();
        ((EditText) activity.findViewById(R.id.edit)).setText("已与客户确认方案");
        Tap.on(activity.findViewById(R.id.btn_right));
        RecordedRequest apply = backend.await("/v1/order/review/applyForNormal");
        assertEquals("20001", field(apply, "orderDetailsId"));
        assertEquals("已与客户确认方案", field(apply, "remark"));
        assertEquals("1", field(apply, "serviceChildType"));
        // The second impact button sends false, and the first sends true, as the code order test
        // shows.
        assertEquals("false", field(apply, "hasImpactOnRemark"));
        assertEquals("已申请", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aLvMiOrderNeedsPicturesAndSendsFour() {
        ApplyMeasureTaskActivity activity = open(4);
        activity.findViewById(R.id.rb_impact1).performClick();
        Tap.on(activity.findViewById(R.id.btn_right));
        assertEquals("请上传效果图", ShadowToast.getTextOfLatestToast());

        ((GridView) activity.findViewById(R.id.grid_img)).performItemClick(null, 0, 0);
        // Clicking grid item 0 and then answering with the gallery pick adds one picture, which
        // satisfies the picture rule.
        pickFromGallery(activity, PHOTO);
        Tap.on(activity.findViewById(R.id.btn_right));
        String img = field(afterUpload(backend, "/v1/order/review/applyForNormal"), "img");
        String[] four = img.split(",");
        // One picked photo yields four comma-separated entries; the test fixes that count and
        // requires the first entry to be an uploaded path equal to the fourth.
        assertEquals(4, four.length);
        assertTrue(four[0].contains("/files/uploads/fitter/worker/") && four[3].equals(four[0]));
    }

    @Test
    public void aCodeOrderIsCheckedBeforeItIsApplied() {
        ApplyMeasureTaskActivity activity = open(10);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_code).getVisibility());
        activity.findViewById(R.id.rb_impact1).performClick();
        Tap.on(activity.findViewById(R.id.btn_right));
        assertEquals("请输入完工码", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.edit_code)).setText("5521");
        Tap.on(activity.findViewById(R.id.btn_right));
        // The verify request carries the typed code as identifyCode, and the apply request follows
        // with the impact flag true from the first impact button.
        assertEquals("orderDetailsId=20001&identifyCode=5521", backend.await("/v1/order/taobao/verifyIdentifyCode").getRequestUrl().query());
        assertEquals("true", field(backend.await("/v1/order/review/applyForNormal"), "hasImpactOnRemark"));
    }

    @Test
    public void anAuditFreeOrderAsksWhetherHelpIsNeeded() {
        // This canned answer makes the apply check report auditFree. It shows the top layout and
        // adds the help question, and it is set before open so the startup check receives it.
        backend.answer("/checkUserWorkerApply", "{\"success\":true,\"code\":\"0x00000000\",\"context\":"
                + "{\"auditFree\":true,\"applyReviewMessage\":\"本单可免审核验收\"}}");
        ApplyMeasureTaskActivity activity = open(0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_top).getVisibility());
        activity.findViewById(R.id.rb_impact2).performClick();
        Tap.on(activity.findViewById(R.id.btn_right));
        assertEquals("请选择是否需要协助", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.rb2).performClick();
        Tap.on(activity.findViewById(R.id.btn_right));
        // With the second help option chosen, needAuditHelp is true and the request goes to the
        // audit-free endpoint instead of the normal one.
        assertEquals("true", backend.await("/v1/order/review/applyForNormalAuditFree").getRequestUrl().queryParameter("needAuditHelp"));
    }
}
