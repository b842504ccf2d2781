/*
 * Opens the penalty deduction list with the default replies and checks that it fetches page 1 of
 * paymentPage and shows the total deducted, a deduction reason and an entry's order number.
 */
package com.synovo.fitter.module.personal.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.synovo.fitter.Backend;
import com.synovo.fitter.module.personal.Screen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WithholdListActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void listsThePenaltyDeductions() {
        WithholdListActivity activity = Robolectric.setupActivity(WithholdListActivity.class);
        assertEquals("1", backend.await("/v1/user/money/bill/paymentPage").getRequestUrl().queryParameter("pageNo"));
        String shown = Screen.texts(activity.getWindow().getDecorView());
        assertTrue(shown, shown.contains("总扣款金额 ¥50.00"));
        assertTrue(shown, shown.contains("超时未预约"));
        assertTrue(shown, shown.contains("SO202612150001"));
    }
}
