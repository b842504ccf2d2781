/*
 * Checks the screen that collects why a booking failed. open answers the reason lookup with two
 * tags, checks it asks with code reservation_fail, and the screen shows them as tags in a flow
 * layout. Choosing a tag first raises a warning dialog, and the remark box counts its characters
 * against 100. Commit returns RESULT_OK with the remark under data2 and the whole tag list, the
 * choice marked, under data. Commit with no tag chosen only raises a toast.
 */
package com.synovo.fitter.module.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.fitter.module.dialog.TimeFailDialog;
import com.synovo.publicmodel.bean.TagsModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrderTimeFailActivityTest {
    @Rule
    public Backend backend = new Backend();

    private OrderTimeFailActivity open() {
        // The answer must be set before the screen starts, since the lookup runs during setup.
        backend.answer("/findByCode", "{\"code\":\"0x00000000\",\"context\":[{\"id\":\"41\",\"name\":\"电话打不通\"},{\"id\":\"42\",\"name\":\"业主出差\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderTimeFailActivity.class).putExtra("data3", 0).putExtra("data4", 0);
        OrderTimeFailActivity activity = Robolectric.buildActivity(OrderTimeFailActivity.class, intent).setup().get();
        // queryParameter decodes the query, so the code is compared as plain text.
        assertEquals("reservation_fail", backend.await("/findByCode").getRequestUrl().queryParameter("code"));
        return activity;
    }

    @Test
    public void givesBackTheChosenReasonAndRemark() {
        OrderTimeFailActivity activity = open();
        ((ViewGroup) activity.findViewById(R.id.id_tagFlowLayout)).getChildAt(0).performClick();
        Dialog warning = ShadowDialog.getLatestDialog();
        // Choosing a tag raises a TimeFailDialog with the time_fail_notice text.
        assertTrue(warning instanceof TimeFailDialog);
        assertEquals(activity.getString(R.string.time_fail_notice), ((TextView) warning.findViewById(R.id.tv_content)).getText().toString());
        // Dismissing the warning with its button keeps the tag selected, as the result below
        // shows.
        warning.findViewById(R.id.btn).performClick();
        ((EditText) activity.findViewById(R.id.edit_remark)).setText("两次未接");
        // The counter reads four characters typed out of 100.
        assertEquals("4/100", ((TextView) activity.findViewById(R.id.tv_remark_num)).getText().toString());
        activity.findViewById(R.id.btn_commit).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("两次未接", result.getStringExtra("data2"));
        // The tags come back as one Serializable extra, cast here without a type check.
        List<TagsModel.TagsBean> tags = (List<TagsModel.TagsBean>) result.getSerializableExtra("data");
        assertTrue(tags.get(0).isSelect());
    }

    @Test
    public void asksForAReason() {
        OrderTimeFailActivity activity = open();
        activity.findViewById(R.id.btn_commit).performClick();

        // With no tag chosen, commit only shows this toast.
        assertEquals("请选择预约失败原因", ShadowToast.getTextOfLatestToast());
        // The screen stays open so a reason can still be chosen.
        assertTrue(!activity.isFinishing());
    }
}
