/*
 * Drives the second registration screen under Robolectric against the Backend rule's mock server,
 * once with type 1 (the register request) and once with type 2 (the editPassword request). Each
 * test opens the screen with a fixed phone number and the protocol box ticked, passes the
 * agreement page round trip when needed, fills both password fields and taps the register button.
 * The checks cover which endpoint gets the phone, that the plain password never shows in the
 * request path, the toast, and the return to LoginActivity. Input that breaks a rule must be
 * stopped by a toast before any request goes out.
 */
package com.synovo.fitter.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterTwoActivityTest {
    @Rule
    public Backend backend = new Backend();

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds the intent through the activity's own getIntent factory, so the extras match what
     * callers pass, then runs the full setup. The box is ticked afterwards, so a later refusal
     * about the agreement comes from the unread page and not from the box.
     */
    private RegisterTwoActivity opened(int type) {
        RegisterTwoActivity activity = Robolectric.buildActivity(RegisterTwoActivity.class,
                RegisterTwoActivity.getIntent(context, type, "13800000001")).setup().get();
        ((CheckBox) activity.findViewById(R.id.cb_agree_protocol)).setChecked(true);
        return activity;
    }

    private static void passwords(Activity activity, String password, String again) {
        ((EditText) activity.findViewById(R.id.et_password_new)).setText(password);
        ((EditText) activity.findViewById(R.id.et_password_confirm)).setText(again);
    }

    /** The user agreement read to its end: its page answers RESULT_OK with data=true. */
    private static void agreementRead(RegisterTwoActivity activity) {
        // The tap must start WebViewRegActivity for a result. The shadow hands back that pending
        // start, and receiveResult delivers the page's answer to the activity as if the user had
        // read it.
        activity.findViewById(R.id.tv_rule).performClick();
        ShadowActivity.IntentForResult page = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(WebViewRegActivity.class.getName(), page.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(page.intent, Activity.RESULT_OK, new Intent().putExtra("data", true));
    }

    @Test
    public void registeringSetsThePasswordAndReturnsToLogin() {
        RegisterTwoActivity activity = opened(1);
        agreementRead(activity);
        passwords(activity, "abc123", "abc123");
        activity.findViewById(R.id.btn_register).performClick();

        // await returns once the mock server has recorded the register request. The phone must
        // travel in the query and the password only inside the data parameter, so the literal
        // "abc123" must not appear anywhere in the path.
        RecordedRequest register = backend.await("/v1/user/worker/register");
        assertEquals("PUT", register.getMethod());
        assertTrue(register.getPath().contains("phone=13800000001") && register.getPath().contains("data="));
        assertFalse(register.getPath().contains("abc123"));
        assertEquals("成功！请登录", ShadowToast.getTextOfLatestToast());
        // Only after the success toast must the screen have started LoginActivity.
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void resetChangesThePassword() {
        RegisterTwoActivity activity = opened(2);
        agreementRead(activity);
        passwords(activity, "abc123", "abc123");
        activity.findViewById(R.id.btn_register).performClick();

        // The reset flow sends the same phone to editPassword instead of register, then also goes
        // back to login.
        assertTrue(backend.await("/v1/user/worker/editPassword").getPath().contains("phone=13800000001"));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void passwordRulesAreCheckedBeforeSending() {
        // Each tap fixes one more rule, so the toasts show the order of the checks. A length of 5
        // fails the 6-20 rule while 6 passes it, then letters and digits must both be present,
        // then the agreement must be read, and last the two fields must match.
        RegisterTwoActivity activity = opened(1);
        passwords(activity, "abc12", "abc12");
        activity.findViewById(R.id.btn_register).performClick();
        assertEquals("密码必须6-20位", ShadowToast.getTextOfLatestToast());
        passwords(activity, "abcdef", "abcdef");
        activity.findViewById(R.id.btn_register).performClick();
        assertEquals("密码必须同时包含字母和数字", ShadowToast.getTextOfLatestToast());
        passwords(activity, "abc123", "abc123");
        activity.findViewById(R.id.btn_register).performClick();
        assertEquals("请先阅读用户协议和隐私政策后再继续注册", ShadowToast.getTextOfLatestToast());
        agreementRead(activity);
        passwords(activity, "abc123", "abc124");
        activity.findViewById(R.id.btn_register).performClick();
        assertEquals(context.getString(R.string.password_error), ShadowToast.getTextOfLatestToast());

        // A condition that never holds makes idleUntil run until its limit of 300. That gives any
        // stray request time to reach the server before find confirms that register was never
        // called.
        Backend.idleUntil(() -> false, 300);
        assertNull(backend.find("/v1/user/worker/register"));
    }
}
