/*
 * Opens MeasureFTSDetailActivity on a ceiling record built in place and checks its picture counts
 * and its delete flow. The open helper builds the record, and the delete helper clicks the
 * top-right icon, confirms the dialog and waits for a DELETE on the record's remove path. The two
 * tests differ only in the reply that request gets, which decides whether the screen closes.
 */
package com.synovo.fitter.module.measure.difficult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.publicmodel.bean.MeasureModel;
import com.synovo.publicmodel.enums.AbkEnums;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MeasureFTSDetailActivityTest {
    @Rule
    public Backend backend = new Backend();

    private static MeasureFTSDetailActivity open() {
        MeasureModel.MeasureBean record = new MeasureModel.MeasureBean();
        record.setId("30003");
        record.setWindowType(AbkEnums.WindowsTypeEnum.WINDOW_FTS.getValue());
        record.setHandPaintedImg("http://127.0.0.1/files/banner2.png");
        // The two image URLs are split by an empty entry, yet the screen counts two scene images,
        // so the empty entry is not counted.
        record.setImg("http://127.0.0.1/files/banner1.png,,http://127.0.0.1/files/course1.png");
        record.setRemark("客厅整面天棚");
        return Robolectric.buildActivity(MeasureFTSDetailActivity.class, MeasureFTSDetailActivity.getIntent(RuntimeEnvironment.getApplication(),
                "30003", AbkEnums.OrderFlowStatusEnum.IN_SERVICE.getValue(), record)).setup().get();
    }

    /**
     * Shared by both tests; what happens after the request depends on the reply set up beforehand.
     */
    private void delete(MeasureFTSDetailActivity activity) {
        activity.findViewById(R.id.img_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals("DELETE", backend.await("/v1/order/measure/remove/30003").getMethod());
    }

    @Test
    public void theCeilingRecordShowsItsPicturesAndIsDeleted() {
        MeasureFTSDetailActivity activity = open();
        assertEquals("已上传1张手绘图", ((TextView) activity.findViewById(R.id.tv_head_img_num)).getText().toString());
        assertEquals("已上传2张实景图", ((TextView) activity.findViewById(R.id.tv_img_num)).getText().toString());
        delete(activity);
        // On success a toast appears and the screen closes.
        assertEquals("删除成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRefusedDeleteKeepsTheRecord() {
        // The error reply is registered before the screen opens, and its message is what the toast
        // shows; the screen then stays open.
        backend.answer("remove/30003", "{\"code\":\"0x21501\",\"message\":\"订单已验收，不能删除\"}");
        MeasureFTSDetailActivity activity = open();
        delete(activity);
        assertEquals("订单已验收，不能删除", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
