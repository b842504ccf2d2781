/*
 * Drives InviteWorkerActivity under Robolectric against the Backend rule's stub server along three
 * paths. The first loads the invite and opens the share dialog. The second reads a clipboard
 * holding a JSON login code, sends the use-code request and switches the stored token once the
 * user confirms. The third puts plain clipboard text that must never reach the use-code endpoint.
 * The After hook clears the static token in Config, because the login-code test writes it and a
 * leftover value would carry into later tests in the same process.
 */
package com.synovo.fitter.module.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.fitter.config.Config;
import com.synovo.publicmodel.utils.AppPreference;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class InviteWorkerActivityTest {
    @Rule
    public Backend backend = new Backend();

    @After
    public void loggedOut() {
        Config.setsToken(null);
    }

    @Test
    public void loadsTheInviteAndOffersTheShareTargets() {
        InviteWorkerActivity activity = Robolectric.setupActivity(InviteWorkerActivity.class);
        // The click happens only after the invite request has reached the stub server, so the
        // share dialog opens from a screen that has already asked for its data.
        backend.await("/v1/user/invite/inviteFriends");
        activity.findViewById(R.id.btn).performClick();
        // getLatestDialog returns the most recently shown dialog, so the share dialog must be the
        // last dialog the click opened.
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        share.findViewById(R.id.tv_cancel).performClick();
        assertTrue(!share.isShowing());
    }

    @Test
    public void aCopiedLoginCodeSwitchesTheAccount() {
        // The reply is registered before the activity starts, because the use-code request goes
        // out during setup without any user action.
        backend.answer("/v1/user/universal/login/useCode", "{\"success\":true,\"code\":\"0x00000000\","
                + "\"context\":{\"tokenValue\":\"second-worker-token\",\"phone\":\"13800000009\"}}");
        Context app = RuntimeEnvironment.getApplication();
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("invite", "{\"code\":\"LC3009\"}"));
        InviteWorkerActivity activity = Robolectric.setupActivity(InviteWorkerActivity.class);
        // The code is taken from the clipboard JSON's code field and sent as the code query
        // parameter, so {"code":"LC3009"} yields code=LC3009.
        assertEquals("LC3009", backend.await("/v1/user/universal/login/useCode").getRequestUrl().queryParameter("code"));
        // The token changes only after the confirm button of the dialog shown for the code is
        // pressed. Both the static Config token and the stored preference must then hold the new
        // value.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals("second-worker-token", Config.getsToken());
        assertEquals("second-worker-token", AppPreference.getToken(activity));
    }

    @Test
    public void copiedTextThatIsNoLoginCodeSignsNobodyIn() {
        Context app = RuntimeEnvironment.getApplication();
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("note", "邀请 code: LC3009"));
        Robolectric.setupActivity(InviteWorkerActivity.class);
        backend.await("/v1/user/invite/inviteFriends");
        // find returns null when no matching request was recorded. Waiting for the invite request
        // first gives setup the chance to have sent one.
        assertNull(backend.find("/useCode"));
    }
}
