/*
 * Tests withdrawing the wallet balance to a bound bank card. The static Config token and ID card
 * photo are set before each test and cleared after it, because the screen reads them. open passes
 * the balance in cents, a name and 1, then waits for the bank card and worker queries. The tests
 * check the hand-off to a web page with the withdrawal link, the refusal of a zero balance, the
 * request for an ID card photo, and the offer to bind a card.
 */
package com.synovo.fitter.module.personal.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.module.login.IdcardUploadActivity;
import com.synovo.fitter.module.main.WebViewActivity;
import com.synovo.fitter.module.personal.bank.BankEditActivity;

import org.junit.Before;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExchangeActivityTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Clears the static Config values so a later test does not start with them set.
     */
    @After
    public void loggedOut() {
        Config.setsToken(null);
        Config.setCardPortrait(null);
    }

    /**
     * Runs before each test; withoutAnIdCardPhotoItAsksForOneFirst then replaces the photo with an
     * empty string.
     */
    @Before
    public void loggedInWithIdCard() {
        Config.setsToken("sample-worker-token");
        Config.setCardPortrait("http://127.0.0.1/files/avatar.png");
    }

    private ExchangeActivity open(int balance) {
        Intent intent = new Intent().putExtra("data", balance).putExtra("data2", "王师傅").putExtra("data3", 1);
        ExchangeActivity activity = Robolectric.buildActivity(ExchangeActivity.class, intent).setup().get();
        backend.await("/v1/user/bank/queryUserBindBank");
        backend.await("/v1/user/worker/query");
        return activity;
    }

    @Test
    public void withdrawsTheWholeBalanceToTheBoundCard() {
        ExchangeActivity activity = open(150000);
        // 150000 cents fills the amount field as 1500.00, the whole balance.
        assertEquals("1500.00", ((EditText) activity.findViewById(R.id.et_price)).getText().toString());
        activity.findViewById(R.id.btn).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        // The link is Config.withdrawal followed by the token, and it ends with the amount in
        // cents and the bound card id 5001.
        assertTrue(next.getStringExtra("data").startsWith(Config.withdrawal + "sample-worker-token"));
        assertTrue(next.getStringExtra("data").endsWith("&withdrawalCost=150000&userBankId=5001"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEmptyBalanceIsRefused() {
        ExchangeActivity activity = open(0);
        activity.findViewById(R.id.btn).performClick();
        assertEquals("余额不足!", ShadowToast.getTextOfLatestToast());
        // With a balance of 0, no next activity may be started.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withoutAnIdCardPhotoItAsksForOneFirst() {
        Config.setCardPortrait("");
        ExchangeActivity activity = open(150000);
        activity.findViewById(R.id.btn).performClick();
        // The alert's positive button leads to the ID card upload; idling the main looper lets
        // that start happen before it is read.
        ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(IdcardUploadActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("data", 0));
    }

    @Test
    public void withoutABoundCardItOffersToBindOne() {
        // With an empty card list, the screen opens its bind dialog once the query answers.
        // Confirming the dialog opens BankEditActivity with type 1.
        backend.answer("/v1/user/bank/queryUserBindBank", "{\"success\":true,\"code\":\"0x00000000\",\"context\":[]}");
        ExchangeActivity activity = open(150000);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BankEditActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("type", 0));
    }
}
