/*
 * Walks through the profile completion form. open starts the screen, waits for the skills list,
 * and types a name and an ID card number. The full test picks an address through
 * ChangeAddressActivity, whose result is fed back with request code 3. It then ticks the first
 * skill in a choice dialog and submits. The request must carry the name, skill id and card number,
 * after which the screen starts account activation and finishes. A short card number is refused
 * with a toast.
 */
package com.synovo.fitter.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.synovo.fitter.OldLayer;
import com.synovo.fitter.R;
import com.synovo.fitter.activity.ActivateAccountActivity;
import com.synovo.fitter.activity.ChangeAddressActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;

@RunWith(RobolectricTestRunner.class)
public class DataCompleteActitvityTest {
    @Rule
    public OldLayer backend = new OldLayer();

    private DataCompleteActitvity open(String idCard) {
        DataCompleteActitvity activity = Robolectric.setupActivity(DataCompleteActitvity.class);
        // The skills reply is awaited here so it has arrived before the skill dialog is opened.
        backend.await("/industry/skills");
        ((EditText) activity.findViewById(R.id.et_true_name)).setText("王建国");
        ((EditText) activity.findViewById(R.id.et_id_card)).setText(idCard);
        return activity;
    }

    @Test
    public void completesTheProfileThenAsksForActivation() throws Exception {
        DataCompleteActitvity activity = open("33010619800101001X");
        activity.findViewById(R.id.et_permanent_address).performClick();
        Intent address = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChangeAddressActivity.class.getName(), address.getComponent().getClassName());
        assertEquals("dataComp", address.getStringExtra("task_type"));
        // The chosen address comes back in the notice_title extra of the result.
        shadowOf(activity).receiveResult(address, 3, new Intent().putExtra("notice_title", "浙江省杭州市西湖区古墩路 99 号"));

        activity.findViewById(R.id.tv_skill_select).performClick();
        // The choice list lives in the dialog's window, so find searches its decor view for the
        // ListView before row 0 is checked.
        OldLayer.find(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), ListView.class)
                .setItemChecked(0, true);
        OldLayer.press(DialogInterface.BUTTON_POSITIVE);
        // Row 0 is shown as 窗帘安装 and sent as skillIds=101.
        assertEquals("窗帘安装", ((TextView) activity.findViewById(R.id.tv_skill_select)).getText().toString());

        activity.findViewById(R.id.btn_commit_data).performClick();
        String query = URLDecoder.decode(backend.await("/worker/submitBaseInfo").getPath(), "UTF-8");
        // The same name is sent twice, as nick and as fullName.
        assertTrue(query.contains("nick=王建国") && query.contains("skillIds=101&fullName=王建国"));
        assertTrue(query.contains("cardNo=33010619800101001X"));
        assertEquals(ActivateAccountActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void malformedIdCardIsRefused() {
        // This number has 10 characters, against 18 in the accepted one, so submitting stops at
        // the format toast.
        open("3301061980").findViewById(R.id.btn_commit_data).performClick();
        assertEquals("身份证号格式不正确", ShadowToast.getTextOfLatestToast());
    }
}
