/*
 * Checks the invite-code screen against OldLayer, the JUnit rule that answers and records the
 * app's requests. One test types a code, confirms, and expects the code in the request's query
 * string, the success toast and a finishing screen. The other primes an error reply and expects
 * the toast to show that reply's msg.
 */
package com.synovo.fitter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.synovo.fitter.OldLayer;
import com.synovo.fitter.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivateAccountActivityTest {
    @Rule
    public OldLayer backend = new OldLayer();

    @Test
    public void activatesWithTheInviteCode() {
        ActivateAccountActivity activity = Robolectric.setupActivity(ActivateAccountActivity.class);
        ((EditText) activity.findViewById(R.id.edit)).setText("W3001A");
        activity.findViewById(R.id.btn_confirm).performClick();
        // The code travels in the query string, so the request path is checked rather than a body.
        assertTrue(backend.await("/worker/verifyInviteCode").getPath().contains("inviteCode=W3001A"));
        assertEquals(activity.getString(R.string.toast_invite_code_verify_success), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongCodeShowsTheServersMessage() {
        // The reply must be in place before the confirm tap sends the request.
        backend.answer("/worker/verifyInviteCode", "{\"code\":4003,\"msg\":\"邀请码无效\"}");
        ActivateAccountActivity activity = Robolectric.setupActivity(ActivateAccountActivity.class);
        ((EditText) activity.findViewById(R.id.edit)).setText("X0000");
        activity.findViewById(R.id.btn_confirm).performClick();
        backend.await("/worker/verifyInviteCode");
        // Only the server's msg reaches the toast; the 4003 code itself is not asserted.
        assertEquals("邀请码无效", ShadowToast.getTextOfLatestToast());
    }
}
