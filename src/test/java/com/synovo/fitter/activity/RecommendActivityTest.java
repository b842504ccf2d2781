/*
 * Requests an invite code for a typed phone number, shows the code in a dialog, then texts it
 * using the nick from the start intent.
 */
package com.synovo.fitter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.synovo.fitter.OldLayer;
import com.synovo.fitter.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RecommendActivityTest {
    @Rule
    public OldLayer backend = new OldLayer();

    @Test
    public void getsAnInviteCodeAndTextsIt() {
        RecommendActivity activity = Robolectric.buildActivity(RecommendActivity.class,
                new Intent().putExtra("nick", "王师傅")).setup().get();
        ((EditText) activity.findViewById(R.id.edit)).setText("13900000009");
        activity.findViewById(R.id.btn).performClick();
        assertTrue(backend.await("/worker/inviteCode").getPath().contains("13900000009"));
        assertEquals("恭喜您获得推荐码:W3001A",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // The negative button starts an SMS to the typed number; the body joins the nick and the
        // code from the reply.
        OldLayer.press(DialogInterface.BUTTON_NEGATIVE);
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals("smsto:13900000009", sms.getDataString());
        assertEquals("王师傅推荐您使用，推荐码:W3001A", sms.getStringExtra("sms_body"));
    }
}
