/*
 * Drives MeasureDifficultCommitActivity through a full window-record submission against the
 * Backend rule's fake server. The screen is opened with an order id, a drawing URL, the window
 * type and sub-type, and a sizes JSON, and it sends two lookup requests at start. The test then
 * fills the room tag, product, installation face, radio choices, distances and a photo, submits,
 * and reads the form body of the add request. Finally it confirms the success dialog and expects
 * the next screen to be MeasureWindowsSelectActivity.
 */
package com.synovo.fitter.module.measure.difficult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.fitter.module.measure.Pick;
import com.synovo.fitter.module.measure.MeasureWindowsSelectActivity;
import com.synovo.publicmodel.bean.ProductModel;
import com.synovo.publicmodel.bean.TagsModel;
import com.synovo.publicmodel.enums.AbkEnums;

import java.io.Serializable;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MeasureDifficultCommitActivityTest {
    /**
     * The rule serves the fake replies and records each request, so the test can await one by its
     * path and inspect it.
     */
    @Rule
    public Backend backend = new Backend();

    @Test
    public void theBayWindowRecordGoesOutWithItsDrawingAndSizes() throws Exception {
        int son = AbkEnums.WindowSonTypeEnum.WINDOW_SON2.getValue();
        MeasureDifficultCommitActivity activity = Robolectric.buildActivity(MeasureDifficultCommitActivity.class,
                MeasureDifficultCommitActivity.getIntent(RuntimeEnvironment.getApplication(), "20001", "http://127.0.0.1/m.png",
                        true, false, AbkEnums.WindowsTypeEnum.WINDOW_DIFFICULT.getValue(), son, "{\"1\":1000.0}",
                        AbkEnums.MeasureTypeEnum.ALL.getValue())).setup().get();
        // Both lookup requests are awaited before the pickers below are opened.
        backend.await("install_surface");
        backend.await("queryMeasureProduct");

        // The room name is typed into a dialog rather than the screen, so the latest dialog is
        // fetched and confirmed.
        activity.findViewById(R.id.et_space_name).performClick();
        Dialog room = ShadowDialog.getLatestDialog();
        ((EditText) room.findViewById(R.id.et_space_tag)).setText("书房");
        room.findViewById(R.id.tv_confirm).performClick();

        activity.findViewById(R.id.btn_product_select).performClick();
        // The product list the activity sends to its picker is read from the started intent, one
        // entry is marked selected, and the same list is handed back through Pick.answer.
        List<ProductModel.ProductBean> products = (List<ProductModel.ProductBean>) shadowOf(activity).peekNextStartedActivity().getSerializableExtra("data");
        products.get(1).setSelect(true);
        Pick.answer(activity, new Intent().putExtra("data", (Serializable) products));
        activity.findViewById(R.id.btn_install_surface_select).performClick();
        // The installation face is chosen the same way; the third entry's id is checked in the
        // body later.
        List<TagsModel.TagsBean> faces = (List<TagsModel.TagsBean>) shadowOf(activity).peekNextStartedActivity().getSerializableExtra("data");
        faces.get(2).setSelect(true);
        Pick.answer(activity, new Intent().putExtra("data", (Serializable) faces));

        ((RadioGroup) activity.findViewById(R.id.rg_window_size)).check(R.id.rb_size_top);
        ((RadioGroup) activity.findViewById(R.id.rg_window_install_type)).check(R.id.rb_install_top);
        ((EditText) activity.findViewById(R.id.et_distance_floor)).setText("1.5");
        ((EditText) activity.findViewById(R.id.et_curtain_box_width)).setText("20");
        ((EditText) activity.findViewById(R.id.et_curtain_box_height)).setText("15");
        Pick.photo(activity, R.id.grid_view);
        activity.findViewById(R.id.btn_submit).performClick();

        // Text values are compared in their URL-encoded form because the form body is read raw.
        String body = backend.await("/v1/order/measure/add").getBody().readUtf8();
        assertTrue(body, body.contains("measureName=%E4%B9%A6%E6%88%BF") && body.contains("categoryName=%E7%9B%B4%E8%BD%A8"));
        assertTrue(body, body.contains("bayWindowType=" + son) && body.contains("windowSize=%E6%BB%A1%E5%A2%99"));
        // Each typed number comes back ten times larger: 1.5 gives groundHeight=15, and 20 and 15
        // give boxWidth=200 and boxHeight=150.
        assertTrue(body, body.contains("groundHeight=15") && body.contains("boxWidth=200") && body.contains("boxHeight=150"));
        assertTrue(body, body.contains("installationType=1") && body.contains("installationSurface=" + faces.get(2).getId()));
        // measureImg is the drawing URL given to getIntent, while img holds the URL of the photo
        // added to the grid.
        assertTrue(body, body.contains("measureImg=http%3A%2F%2F127.0.0.1%2Fm.png") && body.contains("img=http"));

        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("数据提交成功！", ((TextView) done.findViewById(R.id.title)).getText().toString());
        done.findViewById(R.id.tv_confirm).performClick();
        // Confirming the success dialog starts MeasureWindowsSelectActivity.
        assertEquals(MeasureWindowsSelectActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
