/*
 * Checks account cancellation. The screen shows the stored login phone masked and sends the typed
 * SMS code for verification. Only after verification succeeds does it ask the backend to cancel
 * the account by mobile and go to login. A failed verification shows its message in a dialog and
 * sends no cancellation.
 */
package com.synovo.fitter.module.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.fitter.module.login.LoginActivity;
import com.synovo.publicmodel.utils.AppPreference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AccountOffActivityTest {
    @Rule
    public Backend backend = new Backend();

    private AccountOffActivity confirmWithCode() {
        // The stored login phone feeds both the masked text and the mobile sent later, so it must
        // be set before the activity starts.
        AppPreference.setLoginPhone(RuntimeEnvironment.getApplication(), "13800000001");
        AccountOffActivity activity = Robolectric.setupActivity(AccountOffActivity.class);
        // The middle four digits are replaced by stars, so 13800000001 becomes 138****0001.
        assertEquals("将发送短信验证码至138****0001", ((TextView) activity.findViewById(R.id.tv_phone)).getText().toString());
        ((EditText) activity.findViewById(R.id.et_verify_code)).setText("2468");
        activity.findViewById(R.id.btn_register).performClick();
        // The helper returns once the verification request has been recorded, and each test checks
        // what follows from it.
        assertEquals("2468", backend.await("/v1/user/securityVerification").getRequestUrl().queryParameter("code"));
        return activity;
    }

    @Test
    public void cancelsTheAccountOnceTheSmsCodeIsVerified() {
        AccountOffActivity activity = confirmWithCode();
        // The unmasked phone goes to accountOffByWorker as mobile.
        assertEquals("13800000001", backend.await("/v1/user/worker/accountOffByWorker").getRequestUrl().queryParameter("mobile"));
        // On success the screen goes on to login.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongCodeShowsWhyTheCancellationFailed() {
        // This failure reply makes the verification step fail with the given message.
        backend.answer("/v1/user/securityVerification", "{\"success\":false,\"code\":\"0x00010003\",\"message\":\"验证码错误\"}");
        AccountOffActivity activity = confirmWithCode();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog title is fixed, and its content is the server's message.
        assertEquals("注销失败", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals("验证码错误", ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        // After a failed verification there is no cancellation request and no move to login.
        assertNull(backend.find("/accountOffByWorker"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
