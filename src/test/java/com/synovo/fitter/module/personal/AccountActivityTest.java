/*
 * Tests the linked-accounts screen, which loads the worker detail and the list of bound open
 * accounts on start. Each test waits for a load and then pauses for one second before clicking.
 * The cases cover showing the rows and opening the bank cards, and a failed worker query that must
 * leave a click and a bind broadcast harmless. They also cover unbinding Alipay after a confirm,
 * an Alipay bind that fails authorisation, and a WeChat bind with the app not installed.
 */
package com.synovo.fitter.module.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.fitter.module.personal.bank.BankListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Shared start: builds the screen and waits for queryOpenClientAll before the pause, so the
     * first click in a test is not dropped.
     */
    private AccountActivity open() throws InterruptedException {
        AccountActivity activity = Robolectric.setupActivity(AccountActivity.class);
        backend.await("/v1/user/open/client/queryOpenClientAll");
        Thread.sleep(1000); // the screen takes one click a second
        return activity;
    }

    /**
     * Reads a TextView's text by id as a String.
     */
    private String text(AccountActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheAccountsAndOpensTheBankCards() throws Exception {
        AccountActivity activity = open();
        assertEquals("王师傅", text(activity, R.id.tv_name));
        assertEquals("已绑定", text(activity, R.id.tv_bank));
        assertEquals("王大嫂 13800000002", text(activity, R.id.tv_other));
        assertEquals("王师傅", text(activity, R.id.tv_alipay));

        // The bank row opens the card list and passes the worker's name as data.
        activity.findViewById(R.id.layout_bank).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BankListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("王师傅", next.getStringExtra("data"));
    }

    @Test
    public void withoutTheWorkerDetailTheRowsAndABindReplyDoNotCrash() throws Exception {
        // A failing worker query leaves the screen without the detail that the bank row needs.
        backend.answer("/v1/user/worker/query", "{\"success\":false,\"code\":\"0x00000001\",\"message\":\"系统繁忙\"}");
        AccountActivity activity = Robolectric.setupActivity(AccountActivity.class);
        backend.await("/v1/user/worker/query");
        Thread.sleep(1000);
        activity.findViewById(R.id.layout_bank).performClick();
        // Without that detail, the bank row starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // setPackage makes the broadcast explicit to this app, so the screen's receiver for this
        // action gets it.
        activity.sendBroadcast(new Intent("com.broadcast.action").setPackage(activity.getPackageName()));
        // Waits for the failure toast, which appears only after the broadcast has been handled
        // following sendBroadcast.
        Backend.idleUntil(() -> "绑定失败!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("绑定失败!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unbindsAlipayAfterConfirming() throws Exception {
        AccountActivity activity = open();
        activity.findViewById(R.id.layout_alipay).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // The Alipay row's unbind sends openType 1 to removeBind, and only after the dialog is
        // confirmed.
        assertEquals("1", backend.await("/v1/user/open/client/removeBind").getRequestUrl().queryParameter("openType"));
        assertEquals(activity.getString(R.string.success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bindingAlipayIsNotAuthorised() throws Exception {
        // An empty account list leaves Alipay unbound, so the row starts a bind instead of an
        // unbind.
        backend.answer("/queryOpenClientAll", "{\"success\":true,\"code\":\"0x00000000\",\"context\":[]}");
        // The returned data string is what the screen hands to the authorisation step, and with it
        // that step fails.
        backend.answer("/aliPayPrepareLogin", "{\"success\":true,\"code\":\"0x00000000\",\"context\":{\"data\":\"apiname=com.alipay.account.auth&app_id=0&sign=none\"}}");
        AccountActivity activity = open();
        activity.findViewById(R.id.layout_alipay).performClick();
        backend.await("/v1/user/open/client/aliPayPrepareLogin");
        // The toast comes later than the click, so the test waits until any toast is present.
        Backend.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("授权失败"));
        // A failed authorisation must not go on to the aliPayLogin request.
        assertNull(backend.find("/aliPayLogin"));
    }

    @Test
    public void bindingWeChatFindsItNotInstalled() throws Exception {
        AccountActivity activity = open();
        activity.findViewById(R.id.layout_wechat).performClick();
        // The not-installed string resource is toasted, and no activity is started.
        assertEquals(activity.getString(R.string.wechat_not_install), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
