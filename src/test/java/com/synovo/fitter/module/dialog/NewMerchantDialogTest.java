/*
 * Shows NewMerchantDialog with the value 2 and checks that its content text puts that number of
 * hours into the sign-in upload rule, then that its btn view dismisses it.
 */
package com.synovo.fitter.module.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.synovo.fitter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewMerchantDialogTest {
    @Test
    public void tellsTheSignInBonusOfANewMerchant() {
        NewMerchantDialog dialog = new NewMerchantDialog(Host.screen(), 2);
        dialog.show();
        // The 2 passed to the constructor appears as the hour count in the content sentence.
        assertTrue(((TextView) dialog.findViewById(R.id.tv_content)).getText().toString().contains("上门签到后2小时内上传测量数据"));
        dialog.findViewById(R.id.btn).performClick();

        assertFalse(dialog.isShowing());
    }
}
