/*
 * Tests the SMS-code step that registration (type 1) and password reset (type 2) share. Each test
 * builds the screen from RegisterActivity.getIntent with the type and types the phone. The tests
 * cover sending a code and the countdown, the one-minute resend limit kept in AppPreference, the
 * local phone check and a server refusal. The last test verifies a code to reach
 * RegisterTwoActivity with the type and phone passed on.
 */
package com.synovo.fitter.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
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
public class RegisterActivityTest {
    @Rule
    public Backend backend = new Backend();

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The phone is typed after setup, so each test only has to press a button.
     */
    private RegisterActivity opened(int type, String phone) {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class,
                RegisterActivity.getIntent(context, type)).setup().get();
        ((EditText) activity.findViewById(R.id.et_register_mobile)).setText(phone);
        return activity;
    }

    @Test
    public void smsCodeIsSentAndTheButtonCountsDown() {
        RegisterActivity activity = opened(1, "13800000001");
        // Type 1 titles the screen as registration.
        assertEquals(context.getString(R.string.register), ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        TextView code = activity.findViewById(R.id.tv_get_sms_code);
        code.performClick();

        RecordedRequest sms = backend.await("/v1/auth/code/sendSmsCode");
        assertTrue(sms.getPath().contains("phone=13800000001"));
        // A successful send stores the send time in preferences, and the button then disables
        // itself and counts down.
        assertTrue(AppPreference.getCodeTime(context) > 0);
        // The test idles until the button is disabled and shows the timer text with 59 seconds,
        // the first tick after sending.
        assertTrue(Backend.idleUntil(() -> !code.isEnabled() && code.getText().toString().equals(
                String.format(context.getString(R.string.vefity_code_timer), 59))));
    }

    @Test
    public void codeIsNotSentTwiceWithinAMinute() {
        // The last send is stored as 30000 ms ago. That is 30 s of the 60 s window, so the click
        // only toasts and sends nothing.
        AppPreference.setCodeTime(context, System.currentTimeMillis() - 30000);
        RegisterActivity activity = opened(1, "13800000001");
        activity.findViewById(R.id.tv_get_sms_code).performClick();

        assertEquals("验证码发送过于频繁,请60秒后重试!", ShadowToast.getTextOfLatestToast());
        Backend.idleUntil(() -> false, 300);
        assertNull(backend.find("/sendSmsCode"));
    }

    @Test
    public void badPhoneNumberGetsNoCode() {
        // This ten-digit number starting with 2 fails the local phone check.
        RegisterActivity activity = opened(1, "2380000000");
        activity.findViewById(R.id.tv_get_sms_code).performClick();

        assertEquals(context.getString(R.string.phone_fail), ShadowToast.getTextOfLatestToast());
        Backend.idleUntil(() -> false, 300);
        assertNull(backend.find("/sendSmsCode"));
    }

    @Test
    public void refusedCodeShowsTheServerMessage() {
        // The stub refuses the send with a message, and the screen must toast that message word
        // for word.
        backend.answer("/sendSmsCode", "{\"success\":false,\"code\":\"0x00000301\",\"message\":\"手机号已注册\"}");
        opened(1, "13800000001").findViewById(R.id.tv_get_sms_code).performClick();
        backend.await("/v1/auth/code/sendSmsCode");

        assertEquals("手机号已注册", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void verifiedCodeOpensThePasswordStep() {
        RegisterActivity activity = opened(2, "13800000001");
        // Type 2 titles the screen as the forgotten-password step.
        assertEquals(context.getString(R.string.forget_pwd), ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        ((EditText) activity.findViewById(R.id.et_verify_code)).setText("1234");
        activity.findViewById(R.id.btn_register).performClick();
        // Verification waits for the agreement box, so the first press only toasts.
        assertEquals("请先同意《用户协议》和《隐私政策》", ShadowToast.getTextOfLatestToast());
        ((CheckBox) activity.findViewById(R.id.cb_agree_protocol)).setChecked(true);
        activity.findViewById(R.id.btn_register).performClick();

        // The phone and code go out as query parameters. The next step gets the same type and the
        // phone as data.
        RecordedRequest verify = backend.await("/v1/user/securityVerification");
        assertTrue(verify.getPath().contains("phone=13800000001") && verify.getPath().contains("code=1234"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegisterTwoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("type", 0));
        assertEquals("13800000001", next.getStringExtra("data"));
    }
}
