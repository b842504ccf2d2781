/*
 * Drives the customer confirmation sheet for an order passed in "data" as an OrderModel.OrderBean
 * parsed from JSON. The plain sheet submits after a signature is drawn on the signing view. The
 * upload runs first, and the confirm request then carries the order id and an uploaded file path
 * in img. The after-install variant, chosen by the boolean in the order JSON, changes the title
 * and hides the top layout. It still refuses to submit without a signature.
 */
package com.synovo.fitter.module.order;

import static com.synovo.fitter.Ui.sign;
import static com.synovo.fitter.Ui.afterUpload;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.fitter.Ui;
import com.synovo.publicmodel.bean.OrderModel;

import okhttp3.HttpUrl;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ApplyConfirmActivityTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * afterInstall is spliced into the JSON as a literal true or false, which sets the bean's
     * flag. The token request is awaited so each test starts with the screen loaded.
     */
    private ApplyConfirmActivity open(boolean afterInstall) {
        OrderModel.OrderBean order = new Gson().fromJson("{\"orderDetailsId\":\"20001\",\"showNitoriServiceConfirmation\":"
                + afterInstall + "}", OrderModel.OrderBean.class);
        ApplyConfirmActivity activity = Robolectric.buildActivity(ApplyConfirmActivity.class,
                new Intent().putExtra("data", order)).setup().get();
        backend.await("/v1/plugin/ossStsToken");
        return activity;
    }

    @Test
    public void sendsTheSignedSheet() {
        ApplyConfirmActivity activity = open(false);
        sign(activity.findViewById(R.id.view));
        activity.findViewById(R.id.btn_confirm).performClick();

        HttpUrl submit = afterUpload(backend, "/v1/order/service/submitConfirmServiceOrder").getRequestUrl();
        assertEquals("20001", submit.queryParameter("id"));
        assertTrue(submit.queryParameter("img").contains("/files/uploads/fitter/worker/"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theAfterInstallSheetStillNeedsTheSignature() {
        ApplyConfirmActivity activity = open(true);
        assertEquals("安装后客户确认联", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_top).getVisibility());
        activity.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请让客户签字确认", ShadowToast.getTextOfLatestToast());

        sign(activity.findViewById(R.id.view));
        // After the again view is tapped, a submit is again refused with the signature prompt, and
        // no confirm request is ever recorded.
        activity.findViewById(R.id.tv_again).performClick();
        activity.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请让客户签字确认", ShadowToast.getTextOfLatestToast());
        assertNull(backend.find("submitConfirmServiceOrder"));
    }
}
