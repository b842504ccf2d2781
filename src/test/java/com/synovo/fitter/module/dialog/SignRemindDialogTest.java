/*
 * Shows the sign reminder dialog, checks that its text includes the overtime deduction rule, and
 * checks that confirming reports "ok" and closes it.
 */
package com.synovo.fitter.module.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.synovo.fitter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignRemindDialogTest {
    @Test
    public void remindsToKeepTheVisitTimeAndAnswers() {
        String[] answer = {null};
        SignRemindDialog dialog = new SignRemindDialog(Host.screen(), data -> answer[0] = data);
        dialog.show();
        // contains() is used so that the check holds whatever wording surrounds the quoted rule.
        assertTrue(((TextView) dialog.findViewById(R.id.content)).getText().toString().contains("超时扣款10元"));
        dialog.findViewById(R.id.tv_confirm).performClick();

        assertEquals("ok", answer[0]);
        assertFalse(dialog.isShowing());
    }
}
