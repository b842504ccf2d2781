/*
 * Tests the main tab screen with a token set, against the mock server's answers to its start-up
 * requests: transfer orders, exam entrance, freelancer agreement popup, deposit tips and the
 * counters. Most tests override one answer with backend.answer to make a banner, dialog or tip
 * appear, tap it, and check which activity starts with which "data" or "id" extra. Others cover
 * switching between the four tab fragments, the school broadcast, an expired token that forces a
 * return to login, and a double back press to exit.
 */
package com.synovo.fitter.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.fitter.Tap;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.module.dialog.ExaminationDialog;
import com.synovo.fitter.module.dialog.FreeCollaborationDialog;
import com.synovo.fitter.module.home.HomeNewFragment;
import com.synovo.fitter.module.login.LoginActivity;
import com.synovo.fitter.module.order.OrderDetailActivity;
import com.synovo.fitter.module.order.OrderFragment;
import com.synovo.fitter.module.order.OrderListViewActivity;
import com.synovo.fitter.module.personal.PersonalFragment;
import com.synovo.fitter.module.personal.wallet.BailHomeActivity;
import com.synovo.fitter.module.school.SchoolFragment;
import com.synovo.publicmodel.utils.AppPreference;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainTabActivityTest {
    /**
     * Prefix of a success envelope. Each test appends its context value and the closing brace.
     */
    private static final String OK = "{\"success\":true,\"code\":\"0x00000000\",\"message\":\"success\",\"context\":";

    @Rule
    public Backend backend = new Backend();

    @Before
    public void signedIn() {
        // This token later shows up inside the exam, grab-order and service-message addresses.
        Config.setsToken("sample-worker-token");
    }

    /** The main screen once the requests of its start (ending with the grab-order count) are answered. */
    private MainTabActivity opened() {
        MainTabActivity activity = Robolectric.setupActivity(MainTabActivity.class);
        backend.await("/v1/order/transfer/queryList");
        backend.await("/vieForOrderCount");
        return activity;
    }

    /**
     * Takes the next started intent, asserts its target, and returns its "data" string for the
     * caller to check.
     */
    private static String next(MainTabActivity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("data");
    }

    /**
     * The shown-dialog list may still hold dialogs that were dismissed, so only one still showing
     * counts. If none matches, the test fails with the type's name.
     */
    private static <T extends Dialog> T dialog(Class<T> type) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) {
                return type.cast(d);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " showing");
    }

    /**
     * Returns the first fragment whose isVisible is true, or null when none is.
     */
    private static Fragment shown(MainTabActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void opensHomeAndSwitchesTabs() {
        MainTabActivity activity = opened();
        assertTrue(shown(activity) instanceof HomeNewFragment);
        // The default grab-order count answer gives 3.
        assertEquals("3", ((TextView) activity.findViewById(R.id.tv_qiandan_num)).getText().toString());

        activity.findViewById(R.id.type2).performClick();
        // Tab switches run through fragment transactions posted to the main looper, so idle lets
        // them finish before the visible fragment is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof OrderFragment);
        activity.findViewById(R.id.type3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof SchoolFragment);
        activity.findViewById(R.id.type4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof PersonalFragment);
    }

    @Test
    public void oneTransferOrderOpensItsDetail() {
        // With count 1 the banner names one order, and its button opens that order's detail with
        // the orderDetailsId as "id".
        backend.answer("/v1/order/transfer/queryList", OK + "{\"count\":1,\"list\":[{\"orderDetailsId\":\"20001\"}]}}");
        MainTabActivity activity = opened();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_sign_num).getVisibility());
        assertEquals("您有1单转派单，请立即接单！", ((TextView) activity.findViewById(R.id.tv_sign_num)).getText().toString());
        Tap.on(activity.findViewById(R.id.btn_sign));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("20001", detail.getStringExtra("id"));
    }

    @Test
    public void severalTransferOrdersOpenTheirList() {
        // With count 2 the same button opens the order list instead of a single detail.
        backend.answer("/v1/order/transfer/queryList",
                OK + "{\"count\":2,\"list\":[{\"orderDetailsId\":\"20001\"},{\"orderDetailsId\":\"20002\"}]}}");
        MainTabActivity activity = opened();

        Tap.on(activity.findViewById(R.id.btn_sign));
        next(activity, OrderListViewActivity.class);
    }

    @Test
    public void examEntranceAndItsPopupOpenTheExam() {
        // showEntrance shows the exam banner and popUps shows ExaminationDialog. Once shown, the
        // show-exam flag is cleared.
        backend.answer("/isShowExamEntrance", OK + "{\"showEntrance\":true,\"popUps\":true}}");
        MainTabActivity activity = opened();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_examination).getVisibility());
        Dialog dialog = dialog(ExaminationDialog.class);
        assertFalse(AppPreference.isShowExam(activity));
        dialog.findViewById(R.id.btn_right).performClick();
        // The exam address is Config.takeAnExam followed by the token and a navHeight parameter.
        assertTrue(next(activity, WebViewActivity.class).startsWith(Config.takeAnExam + "sample-worker-token&navHeight="));
    }

    @Test
    public void freelancerAgreementIsSignedOnlyOnceAgreed() {
        backend.answer("/isShowAccidentInsurancePopup", OK + "{\"existFreeCollaborationPopUps\":true}}");
        MainTabActivity activity = opened();
        // opened() does not wait for this request, so the test waits for it before looking for the
        // dialog.
        backend.await("/isShowAccidentInsurancePopup");

        Dialog dialog = dialog(FreeCollaborationDialog.class);
        // Committing without the box ticked only toasts and keeps the dialog open.
        dialog.findViewById(R.id.btn_commit).performClick();
        assertEquals("请阅读并同意协议", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((CheckBox) dialog.findViewById(R.id.check_state)).setChecked(true);
        dialog.findViewById(R.id.btn_commit).performClick();
        assertTrue(next(activity, WebViewActivity.class).contains("&type=freelancer"));
        // Asked again only a day after it was shown.
        assertTrue(AppPreference.getDayTime(activity) > 0);
    }

    @Test
    public void depositTipOpensTheDeposit() {
        // Here the context is a bare string. It fills the tip text and is passed on as
        // BailHomeActivity's "data".
        backend.answer("/v5/worker/getDepositTips", OK + "\"请缴纳服务保证金\"}");
        MainTabActivity activity = opened();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_bail).getVisibility());
        assertEquals("请缴纳服务保证金", ((TextView) activity.findViewById(R.id.tv_bail_remark)).getText().toString());
        Tap.on(activity.findViewById(R.id.btn_bail));
        assertEquals("请缴纳服务保证金", next(activity, BailHomeActivity.class));
    }

    @Test
    public void grabOrderAndServiceMessagesOpenTheirPages() {
        MainTabActivity activity = opened();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_home_msg).getVisibility());
        // With default answers the message row is visible with an unread count of 1.
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_unread_count)).getText().toString());
        Tap.on(activity.findViewById(R.id.img_qiandan));
        // The grab-order address is Config.grabOrder followed by the token and a latitude
        // parameter.
        assertTrue(next(activity, WebViewActivity.class).startsWith(Config.grabOrder + "sample-worker-token&latitude="));
        Tap.on(activity.findViewById(R.id.tv_home_msg));
        assertTrue(next(activity, WebViewActivity.class).startsWith(Config.serviceMessage + "sample-worker-token"));
    }

    @Test
    public void expiredTokenSendsTheWorkerBackToLogin() {
        // A failure envelope answers the first start-up request. The screen must toast its
        // message, start LoginActivity with FLAG_ACTIVITY_CLEAR_TASK and finish itself.
        backend.answer("/v1/order/transfer/queryList", "{\"success\":false,\"code\":\"0x00000108\",\"message\":\"登录已过期，请重新登录\"}");
        MainTabActivity activity = Robolectric.setupActivity(MainTabActivity.class);
        backend.await("/v1/order/transfer/queryList");

        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void schoolBroadcastOpensTheSchoolTab() {
        MainTabActivity activity = opened();
        // The broadcast delivery and the tab switch both run on the main looper. Idling two
        // seconds lets both happen before the school radio button and fragment are checked.
        activity.sendBroadcast(new Intent("com.broadcast.action.school"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(R.id.type3, ((android.widget.RadioGroup) activity.findViewById(R.id.group_bottom)).getCheckedRadioButtonId());
        assertTrue(shown(activity) instanceof SchoolFragment);
    }

    @Test
    public void backExitsOnlyWhenPressedTwice() {
        MainTabActivity activity = opened();
        // The first press only toasts the retry-to-exit string. A second press, with no time
        // passed, finishes the activity.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.back_onclick_retry_and_exit), ShadowToast.getTextOfLatestToast());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
