/*
 * Tests BankEditActivity for binding a bank card. The screen opens with the holder name and a
 * type, loads the bank list and hands that list to SelectBankListActivity, then fills the bank
 * name from the id the picker returns. Commit checks the number before the bank, sends both to
 * addUserBank, sets RESULT_OK and finishes. Card scanning is refused with a toast while the OCR
 * token is unavailable.
 */
package com.synovo.fitter.module.personal.bank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;

import java.util.List;

import okhttp3.HttpUrl;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BankEditActivityTest {
    @Rule
    public Backend backend = new Backend();

    private BankEditActivity open() {
        BankEditActivity activity = Robolectric.buildActivity(BankEditActivity.class,
                new Intent().putExtra("data", "王师傅").putExtra("type", 1)).setup().get();
        // Every test waits for the bank list request, since the picker is handed that list.
        backend.await("/v1/global/bank/list");
        return activity;
    }

    @Test
    public void bindsTheCardOfThePickedBank() {
        BankEditActivity activity = open();
        assertEquals("王师傅", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        ((EditText) activity.findViewById(R.id.et_bank_no)).setText("6222 0202 0000 5678");
        activity.findViewById(R.id.et_bank_name).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectBankListActivity.class.getName(), picker.getComponent().getClassName());
        // The four banks come from the Backend's default bank list reply.
        assertEquals(4, ((List<?>) picker.getSerializableExtra("data")).size());
        // receiveResult delivers the picker's result to the activity. The returned id 1 maps to
        // the bank name checked next.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("id", 1));
        assertEquals("中国建设银行", ((TextView) activity.findViewById(R.id.et_bank_name)).getText().toString());

        activity.findViewById(R.id.btn_commit).performClick();
        HttpUrl add = backend.await("/v1/user/bank/addUserBank").getRequestUrl();
        // Spaces typed for grouping are stripped before sending, so the 19-character input becomes
        // the 16-digit cardNum.
        assertEquals("6222020200005678", add.queryParameter("cardNum"));
        assertEquals("中国建设银行", add.queryParameter("bankName"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(true, activity.isFinishing());
    }

    @Test
    public void refusesAMissingNumberOrBank() {
        BankEditActivity activity = open();
        activity.findViewById(R.id.btn_commit).performClick();
        // The number is checked first; only once a number is present does the missing bank produce
        // the second toast.
        assertEquals("请输入银行卡号", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_bank_no)).setText("6222020200005678");
        activity.findViewById(R.id.btn_commit).performClick();
        assertEquals("请选择卡类型", ShadowToast.getTextOfLatestToast());
        assertNull(backend.find("/addUserBank"));
    }

    @Test
    public void scanningTheCardWaitsForTheUnavailableOcr() {
        BankEditActivity activity = open();
        activity.findViewById(R.id.img_card).performClick();
        // The toast says the token has not been obtained yet, and no scanner activity is started.
        assertEquals("token还未成功获取", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
