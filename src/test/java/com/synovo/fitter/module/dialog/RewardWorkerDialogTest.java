/*
 * Builds the tip dialog directly with an amount, an order number and a merchant name, checks that
 * the content line combines the merchant and the order number, and checks that the close icon
 * dismisses it.
 */
package com.synovo.fitter.module.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.synovo.fitter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RewardWorkerDialogTest {
    @Test
    public void tellsWhoTippedForWhichOrder() {
        RewardWorkerDialog dialog = new RewardWorkerDialog(Host.screen(), 8.8, "SO202612150006", "杭州布艺馆");
        dialog.show();
        assertEquals("商家杭州布艺馆给您打赏啦，订单编号:SO202612150006", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        dialog.findViewById(R.id.img_close).performClick();

        assertFalse(dialog.isShowing());
    }
}
