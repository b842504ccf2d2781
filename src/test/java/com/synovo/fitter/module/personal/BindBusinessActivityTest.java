/*
 * Loads the bound merchant list and checks the texts shown. It then unbinds the merchant after
 * confirming and expects a DELETE to the unbind path with the merchant id, a toast and the screen
 * closing.
 */
package com.synovo.fitter.module.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BindBusinessActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void unbindsAMerchantAfterConfirming() {
        BindBusinessActivity activity = Robolectric.setupActivity(BindBusinessActivity.class);
        backend.await("/v1/user/worker/bind/merchant/list");
        // The collected text of the whole window also serves as the failure message, so a failed
        // check prints what was on screen.
        String shown = Screen.texts(activity.getWindow().getDecorView());
        assertTrue(shown, shown.contains("杭州美居窗帘"));
        assertTrue(shown, shown.contains("美居 057188880001"));

        activity.findViewById(R.id.btn).performClick();
        // The unbind goes out only after the dialog's confirm is tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // The merchant id 8001 is a path segment, and the call must use the DELETE method.
        assertEquals("DELETE", backend.await("/v1/user/worker/bind/merchant/unBind/8001").getMethod());
        assertEquals("解绑成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
