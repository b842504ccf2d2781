/*
 * Drives the bank card list screen against the Backend rule, checking that a bound card is shown
 * and that unbinding it through a confirmation dialog sends a DELETE and updates the screen. Each
 * test starts the activity and waits for the card query to reach the backend. It then taps the
 * card's tv_cancel view and the tv_confirm button of the dialog that tap opens, in that order.
 */
package com.synovo.fitter.module.personal.bank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.fitter.module.personal.Screen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BankListActivityTest {
    /**
     * JUnit builds a new test instance for each test method, and so a new Backend for each test.
     */
    @Rule
    public Backend backend = new Backend();

    @Test
    public void unbindsTheCardAfterConfirming() {
        // The data extra carries a name string. No answer is set here, so the card list shown
        // comes from whatever Backend replies by default; the asserts below expect a card ending
        // in 1234.
        BankListActivity activity = Robolectric.buildActivity(BankListActivity.class,
                new Intent().putExtra("data", "王师傅")).setup().get();
        backend.await("/v1/user/bank/queryUserBindBank");
        String shown = Screen.texts(activity.getWindow().getDecorView());
        assertTrue(shown, shown.contains("中国工商银行"));
        assertTrue(shown, shown.contains("1234"));
        // tv_right stays hidden while a card is bound and is visible once the last card is
        // removed, as the final assert shows.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_right).getVisibility());

        Screen.texts(activity.getWindow().getDecorView());
        activity.findViewById(R.id.tv_cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // The remove path ends in the card id 5001, so the card's id, not its list position,
        // selects what is deleted.
        assertEquals("DELETE", backend.await("/v1/user/bank/remove/5001").getMethod());
        assertFalse(Screen.texts(activity.getWindow().getDecorView()).contains("中国工商银行"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_right).getVisibility());
    }

    @Test
    public void unbindingTheOnlyUncheckedCardHidesItsReminder() {
        // The canned list holds a single card with status 0, and layout_remind shows for it.
        // Removing that only card must hide the reminder again.
        backend.answer("/v1/user/bank/queryUserBindBank", "{\"success\":true,\"code\":\"0x00000000\",\"context\":["
                + "{\"id\":5001,\"bankName\":\"中国工商银行\",\"cardNum\":\"6222020200001234\",\"status\":0}]}");
        BankListActivity activity = Robolectric.setupActivity(BankListActivity.class);
        backend.await("/v1/user/bank/queryUserBindBank");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_remind).getVisibility());

        Screen.texts(activity.getWindow().getDecorView());
        activity.findViewById(R.id.tv_cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        backend.await("/v1/user/bank/remove/5001");
        assertEquals(View.GONE, activity.findViewById(R.id.layout_remind).getVisibility());
    }
}
