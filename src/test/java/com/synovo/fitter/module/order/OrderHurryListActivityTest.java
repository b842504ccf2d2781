/*
 * Checks replying to a hurry notice. The notice is built with Gson and passed in "data", together
 * with the order id. The screen loads the hurry_reply tags. The reply dialog takes a tag chip and
 * a remark, and confirming must send the notice id, remark and tag name to hurryHandle, then close
 * the screen.
 */
package com.synovo.fitter.module.order;

import static com.synovo.fitter.Ui.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.Gson;
import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.fitter.Ui;
import com.synovo.fitter.bean.OrderHurryModel;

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
public class OrderHurryListActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void repliesToAHurryWithTheChosenTag() {
        // The hurry is built with Gson so it has the app's bean type; its id 701 must come back in
        // the reply.
        OrderHurryModel.OrderHurryBean hurry = new Gson().fromJson("{\"id\":\"701\",\"appId\":\"21850921\","
                + "\"updaterName\":\"客服小张\",\"tagName\":\"客户催促\",\"gmtCreated\":1765789200000}", OrderHurryModel.OrderHurryBean.class);
        OrderHurryListActivity activity = Robolectric.buildActivity(OrderHurryListActivity.class, new Intent()
                .putExtra("id", "20001").putExtra("data", new ArrayList<>(Arrays.asList(hurry)))).setup().get();
        // The reply tags are fetched with code hurry_reply before the dialog can offer them.
        assertEquals("code=hurry_reply", backend.await("/v1/global/tag/findByCode").getRequestUrl().query());

        activity.findViewById(R.id.btn_reply).performClick();
        Dialog reply = ShadowDialog.getLatestDialog();
        ((ViewGroup) reply.findViewById(R.id.id_tagFlowLayout)).getChildAt(0).performClick();
        ((EditText) reply.findViewById(R.id.et_space_tag)).setText("下午三点上门");
        reply.findViewById(R.id.tv_confirm).performClick();

        // The chosen chip's name is sent as tagName, next to the notice id and the typed remark.
        RecordedRequest handle = backend.await("/v1/order/hurry/hurryHandle");
        assertEquals("701", field(handle, "id"));
        assertEquals("下午三点上门", field(handle, "remark"));
        assertEquals("已与客户约好时间", field(handle, "tagName"));
        assertEquals("回复成功!", ShadowToast.getTextOfLatestToast());
        // A successful reply shows a toast and closes the screen.
        assertTrue(activity.isFinishing());
    }
}
