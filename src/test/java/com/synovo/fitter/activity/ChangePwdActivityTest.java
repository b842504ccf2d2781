/*
 * Changes the password when the two new entries match, sending key=password with the session token
 * to changeInfo. It refuses with a toast, and no request, when they differ.
 */
package com.synovo.fitter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
public class ChangePwdActivityTest {
    @Rule
    public OldLayer backend = new OldLayer();

    /**
     * Old and new passwords are fixed and only the repeat varies: "secret2" matches, and any other
     * value should be refused.
     */
    private ChangePwdActivity fill(String repeat) {
        ChangePwdActivity activity = Robolectric.setupActivity(ChangePwdActivity.class);
        ((EditText) activity.findViewById(R.id.edit_old_pwd)).setText("secret1");
        ((EditText) activity.findViewById(R.id.edit_new_pwd)).setText("secret2");
        ((EditText) activity.findViewById(R.id.edit_again_new_pwd)).setText(repeat);
        activity.findViewById(R.id.btn_confirm).performClick();
        return activity;
    }

    @Test
    public void savesTheNewPassword() {
        ChangePwdActivity activity = fill("secret2");
        String path = backend.await("/worker/changeInfo").getPath();
        // The order key, value, _tk is part of what is asserted, so a change in parameter order
        // fails this test.
        assertTrue(path.contains("key=password&value=secret2&_tk=" + OldLayer.TOKEN));
        assertEquals(activity.getString(R.string.change_success), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void differentRepeatIsRefused() {
        fill("secret3");
        assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());
        // Waits out 300 ms so that a wrongly sent request would be recorded before asserting there
        // is none.
        OldLayer.idleUntil(() -> false, 300);
        assertNull(backend.find("/worker/changeInfo"));
    }
}
