/*
 * Drives the acceptance request for a repaired lock on order 20001 with a single goods row, G100.
 * open() passes the goods list and the repair grade in data7, then waits for the OSS token.
 * chooseFaultAndMethod fills the row by answering InstallTypeActivity twice, first with the fault
 * and then with the method. The tests check a full commit's form after the photos upload, the
 * order in which commit reports missing input, and that once a failed commit has happened,
 * deleting a photo brings back the four-photo rule.
 */
package com.synovo.fitter.module.order.lvmi;

import static com.synovo.fitter.Ui.PHOTO;
import static com.synovo.fitter.Ui.afterUpload;
import static com.synovo.fitter.Ui.answer;
import static com.synovo.fitter.Ui.field;
import static com.synovo.fitter.Ui.pickFromGallery;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.fitter.Tap;
import com.synovo.fitter.Ui;
import com.synovo.publicmodel.bean.OrderGoodsModel;

import java.io.File;
import java.util.ArrayList;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ApplyLvMiActivityTest {
    @Rule
    public Backend backend = new Backend();

    private ApplyLvMiActivity open(int repairType) {
        // A single goods entry means the list has one row, read as child 0 below.
        ArrayList<OrderGoodsModel.OrderGoodsBean> goods = new Gson().fromJson("[{\"goodsId\":\"G100\",\"goodsName\":\"智能门锁 A100\","
                + "\"productDetailId\":\"P100\"}]", new TypeToken<ArrayList<OrderGoodsModel.OrderGoodsBean>>() {
        }.getType());
        // data4 names the category and data7 sets the repair grade that the chosen method is
        // checked against.
        ApplyLvMiActivity activity = Robolectric.buildActivity(ApplyLvMiActivity.class, new Intent().putExtra("id", "20001")
                .putExtra("data", goods).putExtra("data4", "智能门锁").putExtra("data7", repairType)).setup().get();
        backend.await("/v1/plugin/ossStsToken");
        return activity;
    }

    /** Picks the row's install type and method as InstallTypeActivity hands them back. */
    private static void chooseFaultAndMethod(ApplyLvMiActivity activity, String method) {
        // getChildAt(0) only works once the list has been laid out, which setup() does.
        View row = ((ListView) activity.findViewById(R.id.lv_list)).getChildAt(0);
        row.findViewById(R.id.layout_type).performClick();
        // answer() returns the intent the screen started and feeds back the given result, here
        // fault F01.
        Intent picker = answer(activity, new Intent().putExtra("data", "指纹无法识别").putExtra("id", "F01"));
        assertEquals(InstallTypeActivity.class.getName(), picker.getComponent().getClassName());
        // The fault picker is opened with data 1 and the row's goodsId.
        assertEquals(1, picker.getIntExtra("data", 0));
        assertEquals("G100", picker.getStringExtra("data2"));
        row.findViewById(R.id.layout_method).performClick();
        // The method result carries id M02 and data2 0, and those ids come back in the process
        // field.
        answer(activity, new Intent().putExtra("data", method).putExtra("id", "M02").putExtra("data2", 0));
    }

    @Test
    public void asksForAcceptanceOfTheLockWithFaultMethodAndCode() {
        ApplyLvMiActivity activity = open(0);
        // The SN block is visible for grade 0.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_sn).getVisibility());
        chooseFaultAndMethod(activity, "调试锁体");
        // Idling the main looper lets the list redraw so tv_method shows the new method.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("调试锁体", ((TextView) ((ListView) activity.findViewById(R.id.lv_list)).getChildAt(0)
                .findViewById(R.id.tv_method)).getText().toString());
        ((GridView) activity.findViewById(R.id.grid_img)).performItemClick(null, 0, 0);
        // Four photos is the minimum that commit accepts.
        pickFromGallery(activity, PHOTO, PHOTO, PHOTO, PHOTO);
        // the screen's own code box, beside its send button (each goods row has an SN box of that id)
        ((EditText) ((View) activity.findViewById(R.id.tv_get_code).getParent()).findViewById(R.id.edit_code)).setText("8848");
        Tap.on(activity.findViewById(R.id.btn_confirm));

        // afterUpload waits for the photo uploads before returning the form request.
        RecordedRequest apply = afterUpload(backend, "/v1/order/review/applyForLvMiNormal");
        assertEquals("20001", field(apply, "orderDetailsId"));
        assertEquals("8848", field(apply, "code"));
        // img is a comma-separated list with one URL per photo, so four photos give four parts.
        assertEquals(4, field(apply, "img").split(",").length);
        String process = field(apply, "process");
        // process is JSON text holding each row's goodsId, faultIds and methodIds.
        assertTrue(process, process.contains("\"goodsId\":\"G100\"") && process.contains("\"faultIds\":\"F01\"") && process.contains("\"methodIds\":\"M02\""));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theMethodMustFitTheRepairGradeAndFourPhotosAndACodeAreNeeded() {
        ApplyLvMiActivity activity = open(1);
        // Nothing is chosen yet, so the first check to fail is the missing install type.
        Tap.on(activity.findViewById(R.id.btn_confirm));
        // Commit checks in this order: type chosen, method fitting the grade, at least four
        // photos, then the code.
        assertEquals("请选择安装类型", ShadowToast.getTextOfLatestToast());

        chooseFaultAndMethod(activity, "调试锁体");
        Tap.on(activity.findViewById(R.id.btn_confirm));
        // The same method that grade 0 accepts in the first test is refused for grade 1.
        assertEquals("处理方法不一致，该订单为中修单！", ShadowToast.getTextOfLatestToast());

        // Calling chooseFaultAndMethod again overwrites the row's earlier choice.
        chooseFaultAndMethod(activity, "中修-更换锁体");
        Tap.on(activity.findViewById(R.id.btn_confirm));
        assertEquals("请上传至少4张效果图", ShadowToast.getTextOfLatestToast());

        ((GridView) activity.findViewById(R.id.grid_img)).performItemClick(null, 0, 0);
        pickFromGallery(activity, PHOTO, PHOTO, PHOTO, PHOTO);
        Tap.on(activity.findViewById(R.id.btn_confirm));
        assertEquals("请输入完工码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRetriedCommitCountsOnlyThePhotosLeft() {
        // The commit is answered with a failure, and its message becomes the toast.
        backend.answer("/applyForLvMiNormal", "{\"success\":false,\"code\":\"0x00030001\",\"message\":\"完工码错误\"}");
        ApplyLvMiActivity activity = open(0);
        chooseFaultAndMethod(activity, "调试锁体");
        Tap.on(activity.findViewById(R.id.img_upload_sn));
        // An SN photo is added as well, apart from the four grid photos.
        Ui.returnPhotos(activity, new File("stubs/backend/files/measure1.png").getAbsolutePath());
        GridView grid = activity.findViewById(R.id.grid_img);
        grid.performItemClick(null, 0, 0);
        pickFromGallery(activity, PHOTO, PHOTO, PHOTO, PHOTO);
        ((EditText) ((View) activity.findViewById(R.id.tv_get_code).getParent()).findViewById(R.id.edit_code)).setText("8848");
        Tap.on(activity.findViewById(R.id.btn_confirm));
        afterUpload(backend, "/v1/order/review/applyForLvMiNormal");
        // Idling lets the failure answer post its toast.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("完工码错误", ShadowToast.getTextOfLatestToast());

        // Deleting one grid photo leaves three, and the retry is refused even though uploads were
        // made earlier and the SN photo is still there.
        grid.getChildAt(1).findViewById(R.id.iv_img_delete).performClick();
        Tap.on(activity.findViewById(R.id.btn_confirm));
        assertEquals("请上传至少4张效果图", ShadowToast.getTextOfLatestToast());
    }
}
