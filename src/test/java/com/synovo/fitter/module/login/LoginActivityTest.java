package com.synovo.fitter.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.fitter.module.main.MainTabActivity;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void passwordLoginOpensTheMainScreen() {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) activity.findViewById(R.id.et_mobile)).setText("13800000001");
        ((EditText) activity.findViewById(R.id.et_password)).setText("secret1");
        ((CheckBox) activity.findViewById(R.id.cb_agree_protocol)).setChecked(true);
        activity.findViewById(R.id.btn_login).performClick();

        RecordedRequest login = backend.await("/user/worker/login");
        assertTrue(login.getPath().contains("phone=13800000001"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
    }
}
