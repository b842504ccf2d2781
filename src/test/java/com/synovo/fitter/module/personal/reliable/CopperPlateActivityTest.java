/*
 * Opens the copper plate screen and checks that it first loads its bill list with consumeType 1.
 * It shows the balance, the expiry note and a bill row from the default backend reply. It queries
 * again with consumeType 2 when the second radio button of rg_record_type is checked.
 */
package com.synovo.fitter.module.personal.reliable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.fitter.module.personal.Screen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CopperPlateActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void showsTheCopperBalanceAndSwitchesToSpending() {
        CopperPlateActivity activity = Robolectric.setupActivity(CopperPlateActivity.class);
        assertEquals("1", backend.await("/v1/worker/copper/plate/queryCopperBill").getRequestUrl().queryParameter("consumeType"));
        assertEquals("月底即将过期:20", ((TextView) activity.findViewById(R.id.tv_expend)).getText().toString());
        String shown = Screen.texts(activity.getWindow().getDecorView());
        // Requires a newline right after 260, so a text that goes on past 260, such as 2600, does
        // not match.
        assertTrue(shown, shown.contains("260\n"));
        assertTrue(shown, shown.contains("完成订单 SO202612150001"));
        assertTrue(shown, shown.contains("+10铜板"));

        ((RadioButton) ((RadioGroup) activity.findViewById(R.id.rg_record_type)).getChildAt(1)).setChecked(true);
        // The second request is not recorded at once, so the test idles until there are two before
        // reading index 1.
        Backend.idleUntil(() -> backend.requests().size() == 2);
        assertEquals("2", backend.requests().get(1).getRequestUrl().queryParameter("consumeType"));
    }
}
