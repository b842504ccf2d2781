/*
 * Shows HaopingRemindDialog on a plain host screen and checks that it stays visible until a click
 * on its btn view dismisses it.
 */
package com.synovo.fitter.module.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.synovo.fitter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HaopingRemindDialogTest {
    @Test
    public void remindsAndCloses() {
        HaopingRemindDialog dialog = new HaopingRemindDialog(Host.screen());
        dialog.show();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn).performClick();

        assertFalse(dialog.isShowing());
    }
}
