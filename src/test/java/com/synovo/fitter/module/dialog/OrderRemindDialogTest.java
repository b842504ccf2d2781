/*
 * Checks that the order reminder dialog shows the remark from a ReminderCheckBean, keeps its
 * confirm button disabled while a countdown runs, then accepts a tap that reports "ok" and closes
 * the dialog.
 */
package com.synovo.fitter.module.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.fitter.bean.ReminderCheckBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderRemindDialogTest {
    @Test
    public void confirmsOnlyAfterTheCountdown() {
        ReminderCheckBean remind = Host.bean("{\"remark\":\"本单需携带梯子\",\"duration\":1}", ReminderCheckBean.class);
        // A one-slot array lets the callback lambda record the value it receives, since a lambda
        // cannot assign a local variable.
        String[] answer = {null};
        OrderRemindDialog dialog = new OrderRemindDialog(Host.screen(), "订单提醒", "", remind, "", data -> answer[0] = data);
        dialog.show();
        TextView confirm = dialog.findViewById(R.id.tv_confirm);
        // Waits until the button is seen disabled first, so the later enabled check shows that the
        // countdown from "duration":1 ran and finished.
        Backend.idleUntil(() -> !confirm.isEnabled());
        assertEquals("本单需携带梯子", ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        assertTrue(Backend.idleUntil(confirm::isEnabled));
        assertEquals("我知道了", confirm.getText().toString());
        confirm.performClick();

        assertEquals("ok", answer[0]);
        assertFalse(dialog.isShowing());
    }
}
