/*
 * Builds the gold service price dialog with 1500 and checks that the price line is the yen sign
 * followed by CommonUtils.countPrice of the same value, then that its button dismisses the dialog.
 */
package com.synovo.fitter.module.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.publicmodel.utils.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WorkerGoldRemarkRemarkTest {
    @Test
    public void tellsTheGoldServicePrice() {
        WorkerGoldRemarkRemark dialog = new WorkerGoldRemarkRemark(Host.screen(), 1500);
        dialog.show();
        // The expectation uses countPrice itself, so the check follows the app's own formatting of
        // the amount.
        assertEquals("\u00a5" + CommonUtils.countPrice(1500), ((TextView) dialog.findViewById(R.id.tv_price)).getText().toString());
        dialog.findViewById(R.id.btn).performClick();

        assertFalse(dialog.isShowing());
    }
}
