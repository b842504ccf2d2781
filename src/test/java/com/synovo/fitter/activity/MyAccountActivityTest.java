/*
 * Builds the account screen from a WorkerBaseInfoQueryResp passed as the userInfo extra, with no
 * backend rule, then checks the shown bindings and the intents its rows start.
 */
package com.synovo.fitter.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.http.response.WorkerBaseInfoQueryResp;
import com.synovo.fitter.module.login.BindPhoneActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyAccountActivityTest {

    @Test
    public void showsTheAccountsAndOpensTheirBindings() {
        WorkerBaseInfoQueryResp worker = new WorkerBaseInfoQueryResp();
        worker.fullName = "王建国";
        worker.phone = "13800000001";
        // An empty payId makes the alipay row show the not-bound string.
        worker.payId = "";
        worker.bankName = "中国工商银行";
        worker.bankAddr = "杭州西湖支行";
        worker.bankCard = "6222000010001234";
        MyAccountActivity activity = Robolectric.buildActivity(MyAccountActivity.class,
                new Intent().putExtra("userInfo", worker)).setup().get();
        assertEquals(activity.getString(R.string.bind_alipay_no),
                ((TextView) activity.findViewById(R.id.tv_alipay)).getText().toString());

        // The card row passes bankCard as num and bankAddr as address to the bank card screen.
        activity.findViewById(R.id.lv_card).performClick();
        Intent card = shadowOf(activity).getNextStartedActivity();
        assertEquals(BankCardActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("6222000010001234", card.getStringExtra("num"));
        assertEquals("杭州西湖支行", card.getStringExtra("address"));

        // Each getNextStartedActivity call takes the next intent off the queue, so this one reads
        // the phone-binding start and not the card one.
        activity.findViewById(R.id.lv_bind_phone).performClick();
        assertEquals(BindPhoneActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
