/*
 * Checks the deposit home screen with a paid deposit and without one. With the default panel reply
 * it shows 500.00 and offers withdrawal through btn_commit, passing the amount in cents to the
 * withdrawal screen. With an empty deposit it reads the minimum from the bail setting query, hides
 * btn_commit, and passes that minimum on to the payment screen.
 */
package com.synovo.fitter.module.personal.wallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BailHomeActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void showsThePaidDepositAndOffersItsWithdrawal() {
        BailHomeActivity activity = Robolectric.setupActivity(BailHomeActivity.class);
        backend.await("/v1/user/bill/preview/queryWorkerCashDepositPanel");
        // The panel amount arrives in cents: 50000 shows as 500.00 and is passed on unchanged in
        // data.
        assertEquals("500.00", ((TextView) activity.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("追加保证金", ((Button) activity.findViewById(R.id.btn_add)).getText().toString());

        activity.findViewById(R.id.btn_commit).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BailExChangeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(50000, next.getIntExtra("data", 0));
    }

    @Test
    public void withoutADepositItShowsTheMinimumToPay() {
        // A panel with only type 3 at cost 0 makes the screen send the bail setting query for the
        // minimum, which the await below waits on.
        backend.answer("/queryWorkerCashDepositPanel", "{\"success\":true,\"code\":\"0x00000000\",\"context\":[{\"type\":3,\"cost\":0}]}");
        BailHomeActivity activity = Robolectric.setupActivity(BailHomeActivity.class);
        backend.await("/v5/worker/worker/bail/getBailSetting");
        assertEquals("保证金最低支付500元", ((TextView) activity.findViewById(R.id.tv_price_remark)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_commit).getVisibility());

        activity.findViewById(R.id.btn_add).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BailEditActivity.class.getName(), next.getComponent().getClassName());
        // The 500 shown in the remark goes in data2 as is, unlike the cent amount that data
        // carries.
        assertEquals(500, next.getIntExtra("data2", 0));
    }
}
