/*
 * Drives MeasureSimpleEditActivity on the JVM against the Backend rule, filling the measure form
 * through the same clicks, dialogs and picker results a user would produce. open grants camera and
 * storage permissions, starts the screen for record 20001 with type 1 and waits for its findByCode
 * request. fill then answers each picker in turn and sets the radio groups, and next presses Next
 * and reads the bean handed to MeasureSimpleCommitActivity. The tests cover a full upload, the
 * extra power and glass questions of an electric drive, a room name the server refuses, a missing
 * picture and a product list that survives a failing findByCode reply.
 */
package com.synovo.fitter.module.measure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.publicmodel.bean.MeasureModel;
import com.synovo.publicmodel.bean.ProductModel;
import com.synovo.publicmodel.bean.TagsModel;
import com.synovo.publicmodel.enums.MeasureEnums;

import java.io.Serializable;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * RobolectricTestRunner supplies the Android framework, so activities can be built, clicked and
 * inspected without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class MeasureSimpleEditActivityTest {
    /**
     * JUnit builds a new test instance for each test method, so every test starts with its own
     * Backend.
     */
    @Rule
    public Backend backend = new Backend();

    /** Fills the form for the first product listed, on a normal window, side-mounted, with the given drive. */
    private void fill(MeasureSimpleEditActivity activity, int drive) throws Exception {
        // Waits for the product query before touching the form, so the product picker opened
        // further down has a list to hand over.
        backend.await("queryMeasureProduct");
        activity.findViewById(R.id.layout_window_type).performClick();
        // Answers the window-type picker in the three extras MeasureWindowsSelectActivity returns:
        // type 1, sub type 0 and the name 普通窗.
        Pick.answer(activity, new Intent().putExtra("data", 1).putExtra("data2", 0).putExtra("data3", "普通窗"));

        activity.findViewById(R.id.tv_room_name).performClick();
        // The room name is typed into a dialog; getLatestDialog finds it because it is the most
        // recently shown one.
        Dialog room = ShadowDialog.getLatestDialog();
        ((EditText) room.findViewById(R.id.et_space_tag)).setText("客厅");
        room.findViewById(R.id.tv_confirm).performClick();
        // Confirming the name sends checkMeasureData; the path is used as the assertion message so
        // a failure shows what was actually sent.
        RecordedRequest check = backend.await("checkMeasureData");
        assertTrue(check.getPath(), check.getPath().contains("measureName=%E5%AE%A2%E5%8E%85"));

        activity.findViewById(R.id.layout_subface).performClick();
        // peekNextStartedActivity reads the picker's intent without consuming it, so Pick.answer
        // can still take that same intent as the activity being answered.
        List<TagsModel.TagsBean> faces = (List<TagsModel.TagsBean>) shadowOf(activity).peekNextStartedActivity().getSerializableExtra("data");
        // The whole list goes back with its first entry marked, the same shape
        // SelectSubfaceActivity returns.
        faces.get(0).setSelect(true);
        Pick.answer(activity, new Intent().putExtra("data", (Serializable) faces));

        activity.findViewById(R.id.layout_product).performClick();
        List<ProductModel.ProductBean> products = (List<ProductModel.ProductBean>) shadowOf(activity).peekNextStartedActivity().getSerializableExtra("data");
        // The first product in the picker's list is marked and the full list is returned, as
        // SelectProductActivity does.
        products.get(0).setSelect(true);
        Pick.answer(activity, new Intent().putExtra("data", (Serializable) products));

        // RadioGroup.check fires the group's change listener just as a tap would; only the drive
        // group differs between tests.
        check(activity, R.id.rg_box_type, R.id.rb_box_type2);
        check(activity, R.id.rg_line_type, R.id.rb_line_type2);
        check(activity, R.id.rg_action_type, drive);
        check(activity, R.id.rg_layer_type, R.id.rb_layer_type1);
        check(activity, R.id.rg_kaihe_type, R.id.rb_kaihe_type2);
        check(activity, R.id.rg_install_type, R.id.rb_install_type2);
        // One JPEG is added through the album picker so the picture requirement is met.
        Pick.photo(activity, R.id.grid_img);
    }

    /** Clicks Next and returns the bean handed to the sizes screen once the pictures are up. */
    private static MeasureModel.MeasureBean next(MeasureSimpleEditActivity activity) {
        activity.findViewById(R.id.btn_next).performClick();
        // Next uploads the picture before moving on, so the test idles until a started activity
        // shows up instead of reading it at once.
        Backend.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the intent, so it is taken exactly once here.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MeasureSimpleCommitActivity.class.getName(), next.getComponent().getClassName());
        return (MeasureModel.MeasureBean) next.getSerializableExtra("data");
    }

    @Test
    public void filledFormUploadsThePictureAndOpensTheSizes() throws Exception {
        MeasureSimpleEditActivity activity = open();
        fill(activity, R.id.rb_action_type1);
        MeasureModel.MeasureBean bean = next(activity);
        assertEquals("客厅", bean.getMeasureName());
        assertEquals(MeasureEnums.DriveTypeEnum.HAND.getValue(), bean.getDriveType());
        assertEquals(MeasureEnums.InstallTypeEnum.TYPE2.getValue(), bean.getInstallationType());
        // The bean's img must point under the upload path, so it carries the server's location of
        // the picture rather than the local cache file.
        assertTrue(bean.getImg(), bean.getImg().contains("/files/uploads/fitter/worker/"));
    }

    @Test
    public void anElectricCurtainNeedsItsPowerAndGlassAnswers() throws Exception {
        // a product outside Config.industryId: only those are asked about the glass
        backend.answer("queryMeasureProduct", "{\"code\":\"0x00000000\",\"context\":[{\"id\":607,\"industryId\":1000000000000000002,\"skillName\":\"布艺帘\"}]}");
        MeasureSimpleEditActivity activity = open();
        // Same form as the manual case, except the drive group gets rb_action_type2.
        fill(activity, R.id.rb_action_type2);
        activity.findViewById(R.id.btn_next).performClick();
        // With an electric drive Next is held back by a toast until the power question is
        // answered.
        assertEquals("请选择有无电源", ShadowToast.getTextOfLatestToast());

        check(activity, R.id.rg_power_line_type, R.id.rb_power_line_type3);
        // Choosing rb_power_line_type3 brings up a reminder dialog; its confirm shows up at the
        // end as isInformContact 1.
        Dialog told = ShadowDialog.getLatestDialog();
        assertEquals("是否已告知业主需要提前预留电源位置", ((TextView) told.findViewById(R.id.title)).getText().toString());
        told.findViewById(R.id.tv_confirm).performClick();
        activity.findViewById(R.id.btn_next).performClick();
        // Once power is answered, Next stops at the glass question instead.
        assertEquals("请选择是否玻璃满墙", ShadowToast.getTextOfLatestToast());

        check(activity, R.id.rg_glass_type, R.id.rb_glass_type2);
        MeasureModel.MeasureBean bean = next(activity);
        assertEquals(MeasureEnums.DriveTypeEnum.ELECTRIC.getValue(), bean.getDriveType());
        // rb_power_line_type3 comes out as PowerLineTypeEnum.NOT.
        assertEquals(MeasureEnums.PowerLineTypeEnum.NOT.getValue(), bean.getPowerLine());
        assertEquals(1, bean.getIsInformContact());
        // The glass answer travels as the text 否, not as a number or flag.
        assertEquals("否", bean.getGlassAllMetope());
    }

    @Test
    public void aRoomNameTheServerRefusesHoldsTheFormBack() {
        // The stubbed reply has success false and a message, and that message is expected as the
        // reminder dialog's title.
        backend.answer("checkMeasureData", "{\"success\":false,\"code\":\"0x21411\",\"message\":\"房间名称已存在\"}");
        MeasureSimpleEditActivity activity = open();
        activity.findViewById(R.id.tv_room_name).performClick();
        Dialog room = ShadowDialog.getLatestDialog();
        ((EditText) room.findViewById(R.id.et_space_tag)).setText("客厅");
        room.findViewById(R.id.tv_confirm).performClick();
        backend.await("checkMeasureData");
        Dialog remind = ShadowDialog.getLatestDialog();
        assertEquals("房间名称已存在", ((TextView) remind.findViewById(R.id.title)).getText().toString());
        remind.findViewById(R.id.tv_confirm).performClick();

        // After the refusal, Next shows a dialog whose confirm reads 重新填写 and starts no screen.
        activity.findViewById(R.id.btn_next).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("重新填写", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm)).getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withoutAPictureNothingGoesOn() {
        MeasureSimpleEditActivity activity = open();
        // On an untouched form the picture check is reported ahead of every empty field.
        activity.findViewById(R.id.btn_next).performClick();
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void offlineTheListsComeFromTheLastVisit() {
        // A first, normal visit runs before the failure is stubbed.
        open();
        // Only the second visit sees findByCode fail, so its product list must come from what the
        // first visit received.
        backend.answer("findByCode", "{\"code\":\"0x10001\",\"message\":\"系统繁忙\"}");
        MeasureSimpleEditActivity activity = open();
        activity.findViewById(R.id.layout_window_type).performClick();
        Pick.answer(activity, new Intent().putExtra("data", 1).putExtra("data2", 0).putExtra("data3", "普通窗"));
        activity.findViewById(R.id.layout_product).performClick();
        // The intent is consumed here because nothing is answered back.
        List<ProductModel.ProductBean> products = (List<ProductModel.ProductBean>) shadowOf(activity).getNextStartedActivity().getSerializableExtra("data");
        assertEquals("罗马杆", products.get(0).getSkillName());
    }

    /**
     * Every test opens the screen this way, with the same order id and type.
     */
    private MeasureSimpleEditActivity open() {
        // Permissions are granted up front so no permission request gets in the way of the picture
        // flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent().putExtra("id", "20001").putExtra("type", 1);
        MeasureSimpleEditActivity activity = Robolectric.buildActivity(MeasureSimpleEditActivity.class, intent).setup().get();
        // setup runs the activity through resume; the findByCode request this causes is awaited so
        // each test starts with its answer in place.
        backend.await("findByCode");
        return activity;
    }

    private static void check(MeasureSimpleEditActivity activity, int group, int button) {
        ((RadioGroup) activity.findViewById(group)).check(button);
    }
}
