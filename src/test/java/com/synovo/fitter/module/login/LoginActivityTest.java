/*
 * Tests the login screen against the stubbed backend. The typed helper opens the screen and fills
 * the phone, the password and the agreement box, and tap presses a view through Tap.on. The tests
 * cover password login and what it stores, and refusals made locally before any request. They also
 * cover a server refusal, the WeChat and Alipay buttons, and binding a third-party account at the
 * next login after a broadcast. The last test follows the links to registration, password reset
 * and the rules page.
 */
package com.synovo.fitter.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.fitter.Tap;
import com.synovo.fitter.bean.WorkerModel;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.module.main.MainTabActivity;
import com.synovo.publicmodel.utils.AppPreference;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public Backend backend = new Backend();

    private final Context context = RuntimeEnvironment.getApplication();

    private LoginActivity typed(String phone, String password, boolean agreed) {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) activity.findViewById(R.id.et_mobile)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        ((CheckBox) activity.findViewById(R.id.cb_agree_protocol)).setChecked(agreed);
        return activity;
    }

    private static void tap(LoginActivity activity, int id) {
        Tap.on(activity.findViewById(id));
    }

    @Test
    public void passwordLoginOpensTheMainScreen() {
        LoginActivity activity = typed("13800000001", "secret1", true);
        tap(activity, R.id.btn_login);

        // The phone travels as a plain query parameter.
        RecordedRequest login = backend.await("/user/worker/login");
        assertTrue(login.getPath().contains("phone=13800000001"));
        // The password travels only inside the AES-encrypted data parameter, with a sign.
        assertTrue(login.getPath().contains("data="));
        assertFalse(login.getPath().contains("secret1"));
        // The request must carry a non-empty sign header.
        assertTrue(login.getHeader("sign").length() > 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
        // The token from the stubbed login answer is stored both in preferences and in Config, and
        // the completion flag is set.
        assertEquals("sample-worker-token", AppPreference.getToken(context));
        assertEquals("sample-worker-token", Config.getsToken());
        assertTrue(AppPreference.getIsComplete(context));
    }

    @Test
    public void badPhoneNumberIsRefused() {
        // A seven-digit phone fails the local check, so the screen only toasts.
        LoginActivity activity = typed("1380000", "secret1", true);
        tap(activity, R.id.btn_login);

        assertEquals(context.getString(R.string.phone_fail), ShadowToast.getTextOfLatestToast());
        // The condition never becomes true, so this idles the whole 300 limit. This gives any late
        // request the chance to show up before the test asserts that none was made.
        Backend.idleUntil(() -> false, 300);
        assertNull(backend.find("/user/worker/login"));
    }

    @Test
    public void loginWaitsForTheAgreement() {
        // The phone and password are valid, but the agreement box is left unticked.
        LoginActivity activity = typed("13800000001", "secret1", false);
        tap(activity, R.id.btn_login);

        assertEquals("请先同意《用户协议》和《隐私政策》", ShadowToast.getTextOfLatestToast());
        Backend.idleUntil(() -> false, 300);
        assertNull(backend.find("/user/worker/login"));
    }

    @Test
    public void refusedLoginShowsTheServerMessage() {
        // The stub answers with success false and a message. The screen must toast that message
        // word for word and start no activity.
        backend.answer("/user/worker/login", "{\"success\":false,\"code\":\"0x00000201\",\"message\":\"账号或密码错误\"}");
        LoginActivity activity = typed("13800000001", "wrong1", true);
        tap(activity, R.id.btn_login);
        backend.await("/user/worker/login");

        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void wechatLoginFindsNoWechat() {
        LoginActivity activity = typed("", "", true);
        tap(activity, R.id.btn_wechat);

        // The WeChat button only toasts the not-installed string.
        assertEquals(context.getString(R.string.wechat_not_install), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void alipayLoginAsksTheServerForTheAuthInfo() {
        LoginActivity activity = typed("", "", true);
        // The Alipay button first asks the server for auth info, with a signed request.
        tap(activity, R.id.btn_alipay);

        assertTrue(backend.await("/aliPayPrepareLogin").getHeader("sign").length() > 0);
        // The server has no Alipay auth info for this app: nothing to authorise with.
        assertEquals(context.getString(R.string.network_disable), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unboundThirdPartyAccountIsBoundAtTheNextLogin() {
        LoginActivity activity = typed("13800000001", "secret1", true);
        // The broadcast carries a worker with bindAccount false and openClientId 42. The screen
        // asks for a password login, and the login that follows sends a bindOpenClient request
        // carrying openClientId=42.
        WorkerModel.WorkerBean worker = new WorkerModel.WorkerBean();
        worker.setBindAccount(false);
        worker.setOpenClientId(42L);
        activity.sendBroadcast(new Intent("com.broadcast.action").putExtra("data", worker));
        // Idling the main looper delivers the broadcast to the activity before the toast is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入账号密码登录绑定！", ShadowToast.getTextOfLatestToast());

        tap(activity, R.id.btn_login);
        backend.await("/user/worker/login");
        assertTrue(backend.await("/bindOpenClient").getPath().contains("openClientId=42"));
    }

    @Test
    public void registerAndPasswordResetOpenTheirSteps() {
        LoginActivity activity = typed("", "", false);
        tap(activity, R.id.tv_register);
        // Register opens its step with type 1, and password reset opens RegisterActivity with type
        // 2. The rules link starts a screen for a result, with Config.abkRuleH5 as data.
        assertEquals(1, shadowOf(activity).getNextStartedActivity().getIntExtra("type", 0));
        tap(activity, R.id.tv_password_retrieve);
        Intent reset = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), reset.getComponent().getClassName());
        assertEquals(2, reset.getIntExtra("type", 0));
        activity.findViewById(R.id.tv_rule).performClick();
        assertEquals(Config.abkRuleH5, shadowOf(activity).getNextStartedActivityForResult().intent.getStringExtra("data"));
    }
}
