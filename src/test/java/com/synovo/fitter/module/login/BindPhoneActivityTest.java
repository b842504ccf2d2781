/*
 * Checks the phone-binding screen against the stubbed backend. The code button stays disabled for
 * a ten-digit number, and an eleven-digit number sends an SMS-code request. Typing a code enables
 * the submit button, whose click sends a security check and then opens the second registration
 * step.
 */
package com.synovo.fitter.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;

import okhttp3.HttpUrl;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void sendsACodeAndGoesOnWithTheCheckedOne() {
        BindPhoneActivity activity = Robolectric.setupActivity(BindPhoneActivity.class);
        EditText phone = activity.findViewById(R.id.et_register_mobile);
        // Ten digits leave the code button disabled. The next line adds the eleventh digit.
        phone.setText("1380000000");
        assertFalse(activity.findViewById(R.id.tv_get_sms_code).isEnabled());
        phone.setText("13800000001");
        activity.findViewById(R.id.tv_get_sms_code).performClick();
        // The typed phone has to reach the backend unchanged as the phone query parameter.
        assertEquals("13800000001", backend.await("/v1/auth/code/sendSmsCode").getRequestUrl().queryParameter("phone"));

        ((EditText) activity.findViewById(R.id.et_verify_code)).setText("4321");
        assertTrue(activity.findViewById(R.id.btn_register).isEnabled());
        activity.findViewById(R.id.btn_register).performClick();
        // The typed code is sent as the code query parameter, and the next screen opens only after
        // this check.
        HttpUrl check = backend.await("/v1/user/securityVerification").getRequestUrl();
        assertEquals("4321", check.queryParameter("code"));
        assertEquals(RegisterTwoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
