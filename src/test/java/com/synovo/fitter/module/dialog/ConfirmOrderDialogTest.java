/*
 * Checks that ConfirmOrderDialog sets its img_top height to the status bar height from
 * CommonUtils, and that a click on its img view dismisses it.
 */
package com.synovo.fitter.module.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.synovo.fitter.R;
import com.synovo.publicmodel.utils.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderDialogTest {
    @Test
    public void fullScreenPanelClosesOnItsPicture() {
        // Host.screen supplies a plain activity in the app's theme to attach the dialog to.
        ConfirmOrderDialog dialog = new ConfirmOrderDialog(Host.screen());
        dialog.show();
        assertEquals(CommonUtils.getStatusBarHeight(dialog.getContext()), dialog.findViewById(R.id.img_top).getLayoutParams().height);
        dialog.findViewById(R.id.img).performClick();

        assertFalse(dialog.isShowing());
    }
}
