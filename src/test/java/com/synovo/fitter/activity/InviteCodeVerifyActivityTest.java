/*
 * Tests the invite-code screen. A typed code goes to the verify endpoint, and after the reply the
 * main tabs are started. An empty field is refused with a toast.
 */
package com.synovo.fitter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.synovo.fitter.OldLayer;
import com.synovo.fitter.R;
import com.synovo.fitter.module.main.MainTabActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InviteCodeVerifyActivityTest {
    @Rule
    public OldLayer backend = new OldLayer();

    @Test
    public void verifiedCodeLeadsToTheMainTabs() {
        InviteCodeVerifyActivity activity = Robolectric.setupActivity(InviteCodeVerifyActivity.class);
        ((EditText) activity.findViewById(R.id.et_invite_code)).setText("W3001A");
        // The verify request carries the typed code as inviteCode; the started activity is read
        // only after the await, so the reply has been handled by then.
        activity.findViewById(R.id.btn_verify_next).performClick();
        assertTrue(backend.await("/worker/verifyInviteCode").getPath().contains("inviteCode=W3001A"));
        assertEquals(MainTabActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyCodeIsRefused() {
        InviteCodeVerifyActivity activity = Robolectric.setupActivity(InviteCodeVerifyActivity.class);
        // With nothing typed, the click shows the empty-code toast.
        activity.findViewById(R.id.btn_verify_next).performClick();
        assertEquals(activity.getString(R.string.toast_invite_code_is_empty), ShadowToast.getTextOfLatestToast());
    }
}
