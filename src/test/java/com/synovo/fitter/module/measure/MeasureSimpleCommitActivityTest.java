/*
 * Checks the measure submit form. open builds the form from a bean and waits for its width and
 * height remark query. fill enters centimetre sizes, remarks and radio choices. submit taps next
 * and returns the raw body of the add request. The tests trace unit conversion to millimetres,
 * input trimming, the curtain height limit, a one-time confirmation, server warnings that change
 * the next submit, and side-by-side bay sides sent as detail.
 */
package com.synovo.fitter.module.measure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.fitter.Ui;
import com.synovo.publicmodel.enums.AbkEnums;

import java.net.URLDecoder;
import com.synovo.publicmodel.bean.MeasureModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MeasureSimpleCommitActivityTest {
    @Rule
    public Backend backend = new Backend();

    /** A side-mounted hand-drawn Roman rod on a normal window, as the measure form hands it on. */
    static MeasureModel.MeasureBean rod() {
        MeasureModel.MeasureBean bean = new MeasureModel.MeasureBean();
        bean.setOrderDetailsId("20001");
        bean.setMeasureType(1);
        bean.setMeasureName("客厅");
        bean.setWindowType(1);
        bean.setBayWindowType(-1);
        bean.setCategoryId(601L);
        bean.setCategoryName("罗马杆");
        bean.setIndustryId(1000000000000000002L);
        bean.setInstallationSurface("501");
        bean.setInstallationSurfaceName("客厅");
        bean.setDriveType(1);
        bean.setLayers(1);
        bean.setKaiHe(2);
        bean.setInstallationType(2);
        bean.setImg("http://127.0.0.1/files/window.png");
        return bean;
    }

    /**
     * Awaiting the remark query means the form has finished its start-up request before any field
     * is filled.
     */
    private MeasureSimpleCommitActivity open(MeasureModel.MeasureBean bean) {
        MeasureSimpleCommitActivity activity = Robolectric.buildActivity(MeasureSimpleCommitActivity.class,
                new Intent().putExtra("data", bean)).setup().get();
        backend.await("queryMeasureWidthAndHeightRemark");
        return activity;
    }

    /**
     * Opens the remark dialog behind the given layout, types the text and confirms it.
     */
    private static void remark(MeasureSimpleCommitActivity activity, int layout, String text) {
        Ui.tap(activity.findViewById(layout));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_space_tag)).setText(text);
        dialog.findViewById(R.id.tv_confirm).performClick();
    }

    /**
     * All sizes are entered in centimetres. The curtain field is the distance above the floor, and
     * the line height becomes windowToXHeight.
     */
    private static void fill(MeasureSimpleCommitActivity activity, String width, String height) {
        ((EditText) activity.findViewById(R.id.edit_width)).setText(width);
        remark(activity, R.id.layout_width_remark, "左墙到右墙");
        ((EditText) activity.findViewById(R.id.edit_height)).setText(height);
        remark(activity, R.id.layout_height_remark, "顶到地面");
        ((EditText) activity.findViewById(R.id.edit_curtain)).setText("2");
        ((RadioGroup) activity.findViewById(R.id.rg_window_inside_type)).check(R.id.rb_window_inside_type2);
        ((RadioGroup) activity.findViewById(R.id.rg_roman_type)).check(R.id.rb_roman_type1);
        ((RadioGroup) activity.findViewById(R.id.rg_window_bay_type)).check(R.id.rb_window_bay_type2);
        ((EditText) activity.findViewById(R.id.edit_line_height)).setText("12");
    }

    private String submit(MeasureSimpleCommitActivity activity) {
        Ui.tap(activity.findViewById(R.id.btn_next));
        // The body is form-encoded. Tests that look for JSON in it decode it first.
        return backend.await("/v1/order/measure/add").getBody().readUtf8();
    }

    private static CharSequence dialogTitle() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText();
    }

    @Test
    public void sizesGoToTheServerInMillimetresAndTheWorkerMayAddAnother() {
        MeasureSimpleCommitActivity activity = open(rod());
        fill(activity, "250", "260");
        String body = submit(activity);
        // Centimetres become millimetres: 250 gives 2500, 260 gives 2600, and a curtain of 2 gives
        // groundHeight 20.
        assertTrue(body, body.contains("width=2500") && body.contains("height=2600") && body.contains("groundHeight=20"));
        // The line height of 12 is sent as windowToXHeight 120.
        assertTrue(body, body.contains("orderDetailsId=20001") && body.contains("windowToXHeight=120"));

        assertEquals("数据提交成功！", dialogTitle().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Confirming the success dialog opens a fresh form for the same order.
        assertEquals(MeasureSimpleEditActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("20001", next.getStringExtra("id"));
    }

    @Test
    public void strayPointsAreTrimmedFromTheSizes() {
        MeasureSimpleCommitActivity activity = open(rod());
        EditText height = activity.findViewById(R.id.edit_height);
        // A lone point is removed entirely.
        height.setText(".");
        assertEquals("", height.getText().toString());
        EditText line = activity.findViewById(R.id.edit_line_height);
        line.setText("1..5");
        // Everything from the second point on is dropped, so 1..5 leaves 1.
        assertEquals("1.", line.getText().toString());
    }

    @Test
    public void curtainMoreThanAMetreAboveTheFloorIsRefused() {
        MeasureSimpleCommitActivity activity = open(rod());
        fill(activity, "250", "260");
        ((EditText) activity.findViewById(R.id.edit_curtain)).setText("120");
        Ui.tap(activity.findViewById(R.id.btn_next));
        Backend.idleUntil(() -> false, 300);
        assertEquals("窗帘离地距离不能超过 100 厘米", ShadowToast.getTextOfLatestToast());
        // The refusal happens before any add request.
        assertNull(backend.find("/v1/order/measure/add"));
    }

    @Test
    public void aReminderIsAskedOnceThenTheDataGoesOut() {
        MeasureSimpleCommitActivity activity = open(rod());
        // With a width of 150 and kaiHe 2 from rod(), a confirmation dialog appears before
        // anything is sent.
        fill(activity, "150", "260");
        Ui.tap(activity.findViewById(R.id.btn_next));
        assertEquals("一般宽度在2米内时，很少选择双开，请问是否确认？", dialogTitle().toString());
        assertNull(backend.find("/v1/order/measure/add"));
        // The second tap, inside submit, goes through and sends the width as 1500.
        assertTrue(submit(activity).contains("width=1500"));
    }

    @Test
    public void serverWarningsAreSentBackWithTheNextSubmit() {
        backend.answer("checkMeasureData", "{\"success\":false,\"code\":\"0x21410\",\"message\":\"高度与同房间其他窗户相差较大\"}");
        backend.answer("measure/add", "{\"code\":\"0x21409\",\"message\":\"该窗户数据已上传过\"}");
        MeasureSimpleCommitActivity activity = open(rod());
        fill(activity, "250", "260");
        // The check request fires while the form is being filled, before next is tapped, and its
        // message is shown as a dialog.
        backend.await("checkMeasureData");
        assertEquals("高度与同房间其他窗户相差较大", dialogTitle().toString());
        // The first submit says no duplicate check was accepted. The server answers with the
        // duplicate code, and its message is shown.
        assertTrue(submit(activity).contains("checkDataIsDuplicated=false"));
        assertEquals("该窗户数据已上传过", dialogTitle().toString());

        backend.answer("measure/add", "{\"code\":\"0x00000000\",\"message\":\"success\"}");
        // Pressing next again after the duplicate answer resends with checkDataIsDuplicated=true.
        Ui.tap(activity.findViewById(R.id.btn_next));
        // The second add request is the last one recorded, so it is read from the end of the list.
        Backend.idleUntil(() -> backend.requests().stream().filter(r -> r.getPath().contains("measure/add")).count() == 2);
        String second = backend.requests().get(backend.requests().size() - 1).getBody().readUtf8();
        assertTrue(second, second.contains("checkDataIsDuplicated=true"));
    }

    @Test
    public void aUShapedBayIsMeasuredSideBySide() throws Exception {
        MeasureModel.MeasureBean bean = rod();
        // A difficult window with bayWindowType 0 takes its width as three side lengths instead of
        // the width field.
        bean.setWindowType(AbkEnums.WindowsTypeEnum.WINDOW_DIFFICULT.getValue());
        bean.setBayWindowType(0);
        MeasureSimpleCommitActivity activity = open(bean);
        fill(activity, "", "260");
        Pick.size(activity, R.id.tv2, "180");
        Ui.tap(activity.findViewById(R.id.btn_next));
        // With only side 2 set, the submit is refused and nothing is sent.
        assertEquals("请点击问号标注边长", ShadowToast.getTextOfLatestToast());

        Pick.size(activity, R.id.tv1, "60");
        Pick.size(activity, R.id.tv3, "60.5");
        String body = URLDecoder.decode(submit(activity), "UTF-8");
        // Sides are keyed 1 to 3 and sent in millimetres: 60 gives 600, 180 gives 1800 and 60.5
        // gives 605. No separate width field is sent.
        assertTrue(body, body.contains("detail={\"1\":600,\"2\":1800,\"3\":605}") && !body.contains("&width="));
        // The drawing of the sides is uploaded and its URL is sent as measureImg.
        assertTrue(body, body.contains("measureImg=http://") && body.contains("/files/uploads/fitter/worker/"));
    }
}
