/*
 * Drives the withdraw screen under Robolectric, with the OldLayer rule recording the HTTP requests
 * the activity sends and letting a test script a reply for a path. The open helper marks the guide
 * as already shown, starts the screen with a balance and a card number, picks the bank option,
 * types 200 and submits. Tests then await the requests it sent and inspect the dialogs and the
 * started activities. A test that needs a different reply calls answer before open, because the
 * fee request is sent inside open.
 */
package com.synovo.fitter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.briretor.ui.utils.GuideShownPrefs;
import com.synovo.fitter.OldLayer;
import com.synovo.fitter.R;
import com.synovo.fitter.config.AppConfig;
import com.synovo.fitter.module.login.LoginActivity;
import com.synovo.fitter.module.main.WebViewActivity;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class WithdrawActivityTest {
    @Rule
    public OldLayer backend = new OldLayer();

    private WithdrawActivity open() {
        // Without this flag a first opening starts the guide page, as
        // firstOpeningShowsTheWithdrawGuide checks, and the next started activity would not be the
        // one expiredTokenLeadsToLogin expects.
        GuideShownPrefs.setWithdrawGuideShown(RuntimeEnvironment.getApplication(), true);
        // account is the balance that the amount field is clamped to, and num is passed as a card
        // number string.
        WithdrawActivity activity = Robolectric.buildActivity(WithdrawActivity.class, new Intent()
                .putExtra("account", 500).putExtra("num", "6222000010001234")).setup().get();
        // The requests the tests check carry type=3 after this bank choice.
        activity.findViewById(R.id.layout_bank).performClick();
        ((EditText) activity.findViewById(R.id.edit)).setText("200");
        activity.findViewById(R.id.btn).performClick();
        return activity;
    }

    @Test
    public void withdrawsToTheCardAfterConfirmingTheServersBreakdown() {
        open();
        // The fee quote is requested first, and the confirm dialog comes from its reply: 200.00
        // asked, a 2.00 fee, so 200 − 2 = 198.00 arrives.
        assertTrue(backend.await("/wallet/withdrawCount").getPath().contains("payPrice=200&type=3"));
        assertEquals("提现 200.00 元，手续费 2.00 元，实际到账 198.00 元",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The withdraw request is sent, with the same amount and type, only after the breakdown is
        // confirmed.
        OldLayer.press(DialogInterface.BUTTON_POSITIVE);
        // The trailing ? keeps this apart from /wallet/withdrawCount, whose path also begins with
        // /wallet/withdraw.
        RecordedRequest withdraw = backend.await("/wallet/withdraw?");
        assertTrue(withdraw.getPath().contains("payPrice=200&type=3"));
        assertEquals("提现申请成功", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void firstOpeningShowsTheWithdrawGuide() {
        // No guide flag is set here, so this counts as a first opening and the WebView is started
        // with the guide page in the data extra.
        WithdrawActivity activity = Robolectric.setupActivity(WithdrawActivity.class);
        Intent guide = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals(AppConfig.WITHDRAW_GUIDE_PAGE, guide.getStringExtra("data"));
    }

    @Test
    public void amountIsKeptWithinTheBalance() {
        WithdrawActivity activity = Robolectric.buildActivity(WithdrawActivity.class,
                new Intent().putExtra("account", 500)).setup().get();
        EditText amount = (EditText) activity.findViewById(R.id.edit);
        // 900 is over the 500 balance, so the field is reset to the balance.
        amount.setText("900");
        assertEquals("500", amount.getText().toString());
    }

    @Test
    public void expiredTokenLeadsToLogin() {
        // The code 5 reply is set before open so that the fee request made inside open receives
        // it.
        backend.answer("/wallet/withdrawCount", "{\"code\":5,\"msg\":\"登录失效，请重新登录\"}");
        WithdrawActivity activity = open();
        // Awaiting the request confirms that the click in open reached the server before the
        // started activity is read.
        backend.await("/wallet/withdrawCount");
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
