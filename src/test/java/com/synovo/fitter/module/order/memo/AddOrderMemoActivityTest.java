/*
 * Drives the memo editor in add mode and edit mode, and through its time picker dialog. Adding
 * needs only the order id in "id". Editing also passes the memo id, text and time as data, data2
 * and data3, which changes the title and the endpoint. Each submit is checked through the recorded
 * request's query parameters, and a picked time in the past must be refused with a toast while the
 * time field stays empty.
 */
package com.synovo.fitter.module.order.memo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.synovo.fitter.Backend;

import com.synovo.fitter.R;
import com.synovo.fitter.Tap;
import com.synovo.publicmodel.utils.TimeUtils;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddOrderMemoActivityTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Builds, starts and resumes the activity with the given intent; every test opens the screen
     * through here.
     */
    private AddOrderMemoActivity open(Intent intent) {
        return Robolectric.buildActivity(AddOrderMemoActivity.class, intent).setup().get();
    }

    @Test
    public void addsAMemoWithAReminderTime() {
        AddOrderMemoActivity activity = open(new Intent().putExtra("id", "20001"));
        // Before any remark or time is entered, the submit button is expected to be disabled.
        assertFalse(activity.findViewById(R.id.btn_commit).isEnabled());
        ((EditText) activity.findViewById(R.id.edit_remark)).setText("带两支挂钩");

        // Clicking the time row opens the picker, which is then taken as the latest dialog.
        Tap.on(activity.findViewById(R.id.layout_time));
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker year = picker.findViewById(R.id.np_year);
        // Moving the year one past its default puts the chosen time in the future, so the confirm
        // is accepted.
        year.setValue(year.getValue() + 1);
        picker.findViewById(R.id.tv_confirm).performClick();
        // The shown time text is kept so the expected memoDate can be derived from it.
        String time = ((TextView) activity.findViewById(R.id.tv_time)).getText().toString();
        Tap.on(activity.findViewById(R.id.btn_commit));

        RecordedRequest add = backend.await("/v1/order/memo/addMemo");
        assertEquals("20001", add.getRequestUrl().queryParameter("orderDetailsId"));
        assertEquals("带两支挂钩", add.getRequestUrl().queryParameter("remark"));
        // memoDate is sent as epoch milliseconds, and the expected value is the shown text parsed
        // by TimeUtils.string2Millis, so the display format and the sent value must agree.
        assertEquals(String.valueOf(TimeUtils.string2Millis(time)), add.getRequestUrl().queryParameter("memoDate"));
        assertEquals("提交成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPastReminderTimeIsRefused() {
        AddOrderMemoActivity activity = open(new Intent().putExtra("id", "20001"));
        Tap.on(activity.findViewById(R.id.layout_time));
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker year = picker.findViewById(R.id.np_year);
        // One year back from the default puts the pick in the past.
        year.setValue(year.getValue() - 1);
        picker.findViewById(R.id.tv_confirm).performClick();

        assertEquals("该时间已过期", ShadowToast.getTextOfLatestToast());
        // A refused time leaves the field empty rather than showing the past value.
        assertEquals("", ((TextView) activity.findViewById(R.id.tv_time)).getText().toString());
    }

    @Test
    public void editingUpdatesTheMemo() {
        // data is the memo id, data2 the old text and data3 the time as a long in milliseconds;
        // these extras put the screen in edit mode.
        AddOrderMemoActivity activity = open(new Intent().putExtra("id", "20001").putExtra("data", "501")
                .putExtra("data2", "旧备忘").putExtra("data3", 1765962000000L));
        assertEquals("编辑备忘", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // Submitting without changes sends back the text and time that were passed in.
        Tap.on(activity.findViewById(R.id.btn_commit));

        RecordedRequest update = backend.await("/v1/order/memo/updateMemo");
        assertEquals("501", update.getRequestUrl().queryParameter("memoId"));
        assertEquals("旧备忘", update.getRequestUrl().queryParameter("remark"));
        // The long from data3 comes back unchanged as a decimal string.
        assertEquals("1765962000000", update.getRequestUrl().queryParameter("memoDate"));
        assertTrue(activity.isFinishing());
    }
}
