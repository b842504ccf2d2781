/*
 * Checks the single record detail screen in two modes. With a record id, the screen loads the
 * record from measure/details, shows its fields, opens the edit form, and deletes the record after
 * a confirm dialog. With a record passed as a kept-on-phone bean and a null id, the screen shows
 * that bean without any request and without a delete action.
 */
package com.synovo.fitter.module.measure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.publicmodel.bean.MeasureModel;
import com.synovo.publicmodel.enums.AbkEnums;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MeasureRecordDetailActivityTest {
    @Rule
    public Backend backend = new Backend();

    private static final int IN_SERVICE = AbkEnums.OrderFlowStatusEnum.IN_SERVICE.getValue();

    /**
     * Reads the displayed text of a TextView on the screen.
     */
    private static String text(MeasureRecordDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aRecordShowsAndCanBeEditedOrDeleted() {
        MeasureRecordDetailActivity activity = Robolectric.buildActivity(MeasureRecordDetailActivity.class,
                MeasureRecordDetailActivity.getIntent(RuntimeEnvironment.getApplication(), "30001", IN_SERVICE, 1, 0, "")).setup().get();
        // The details request carries the record id from getIntent.
        assertTrue(backend.await("/v1/order/measure/details").getPath().contains("id=30001"));
        assertEquals("客厅", text(activity, R.id.tv_space_name));
        // Width shows in centimetres with its tag in parentheses.
        assertEquals("250厘米(左墙到右墙)", text(activity, R.id.tv_width));
        assertEquals("侧装", text(activity, R.id.tv_install_type));
        assertEquals("双开", text(activity, R.id.tv_kaihe));
        assertEquals("2厘米", text(activity, R.id.tv_distance_floor));

        activity.findViewById(R.id.tv_right).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(MeasureSimpleEditActivity.class.getName(), edit.getComponent().getClassName());
        // The edit form receives the record flagged for editing.
        assertTrue(((MeasureModel.MeasureBean) edit.getSerializableExtra("data")).isEdit());

        activity.findViewById(R.id.img_right).performClick();
        // Deleting needs the confirm button in the dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        RecordedRequest remove = backend.await("/v1/order/measure/remove/30001");
        // The delete goes out as an HTTP DELETE on a path ending with the record id. The screen
        // then shows a toast and finishes.
        assertEquals("DELETE", remove.getMethod());
        assertEquals("删除成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRecordKeptOnThePhoneIsShownWithoutTheServer() {
        MeasureModel.MeasureBean cached = MeasureSimpleCommitActivityTest.rod();
        cached.setCache(true);
        cached.setWidth(1800);
        cached.setWidthTag("左墙到右墙");
        MeasureRecordDetailActivity activity = Robolectric.buildActivity(MeasureRecordDetailActivity.class,
                MeasureRecordDetailActivity.getIntent(RuntimeEnvironment.getApplication(), null, IN_SERVICE, 1, 0, "", cached)).setup().get();
        // The condition is never true, so this step only lets the looper and network run before
        // the absence checks below.
        Backend.idleUntil(() -> false, 300);
        // 1800 millimetres shows as 180 centimetres.
        assertEquals("180厘米(左墙到右墙)", text(activity, R.id.tv_width));
        // The delete icon gets no click listener for a record kept on the phone.
        assertFalse(activity.findViewById(R.id.img_right).hasOnClickListeners());
        assertNull(backend.find("/v1/order/measure/details"));
    }
}
