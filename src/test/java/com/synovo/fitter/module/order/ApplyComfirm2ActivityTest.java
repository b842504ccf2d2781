/*
 * Walks the wall conditions form for order 20002 through its validation steps. Submitting with no
 * wall age is refused. Picking rb_type1_3 shows a material field, which then becomes required.
 * Once the five remaining groups are answered, the form uploads and posts the confirm service
 * order request with the order id, shows a success toast and finishes.
 */
package com.synovo.fitter.module.order;

import static com.synovo.fitter.Ui.afterUpload;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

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
public class ApplyComfirm2ActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void sendsTheWallConditionsForm() {
        OrderModel.OrderBean order = new Gson().fromJson("{\"orderDetailsId\":\"20002\"}", OrderModel.OrderBean.class);
        ApplyComfirm2Activity activity = Robolectric.buildActivity(ApplyComfirm2Activity.class,
                new Intent().putExtra("data", order)).setup().get();
        // The screen asks for the upload token when it starts; the test waits for that request
        // before the first tap.
        backend.await("/v1/plugin/ossStsToken");
        View confirm = activity.findViewById(R.id.btn_confirm);
        confirm.performClick();
        assertEquals("请选择墙体年限", ShadowToast.getTextOfLatestToast());

        ((RadioGroup) activity.findViewById(R.id.rg_type0)).getChildAt(0).performClick();
        activity.findViewById(R.id.rb_type1_3).performClick();
        EditText material = activity.findViewById(R.id.edit_remark1);
        assertEquals(View.VISIBLE, material.getVisibility());
        confirm.performClick();
        assertEquals("请输入墙面材质", ShadowToast.getTextOfLatestToast());

        material.setText("硅藻泥");
        // Picks the first option of each of the five remaining groups, so every group has an
        // answer before the last submit.
        for (int id : new int[]{R.id.rb_type2_1, R.id.rb_type3_1, R.id.rb_type4_1, R.id.rb_type5_1, R.id.rb_type6_1}) {
            activity.findViewById(id).performClick();
        }
        confirm.performClick();
        HttpUrl submit = afterUpload(backend, "/v1/order/service/submitConfirmServiceOrder").getRequestUrl();
        assertEquals("20002", submit.queryParameter("id"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
