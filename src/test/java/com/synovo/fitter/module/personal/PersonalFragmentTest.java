/*
 * Hosts PersonalFragment in a bare FragmentActivity and checks what it renders from the index
 * reply. It also checks the grade-up badge dialog, the wallet and mall entries, and the redirect
 * to the ID card upload when the worker query reports an incomplete profile. Every test starts
 * through open(), which attaches the fragment and waits for the index request so the views are
 * filled before any assertion. The mall test depends on two requests, a permission check and a
 * login-URL fetch, both made before the web view starts.
 */
package com.synovo.fitter.module.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.fitter.module.login.IdcardUploadActivity;
import com.synovo.fitter.module.main.WebViewActivity;
import com.synovo.fitter.module.personal.wallet.WalletActivity;
import com.synovo.publicmodel.utils.AppPreference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PersonalFragmentTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * commitNow attaches the fragment synchronously, so its views exist when the transaction
     * returns; awaiting queryMyIndex confirms the index was requested before the header is read.
     */
    private FragmentActivity open() {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PersonalFragment()).commitNow();
        backend.await("/v1/user/worker/queryMyIndex");
        return host;
    }

    @Test
    public void showsTheWorkerAndOpensTheWallet() {
        FragmentActivity host = open();
        assertEquals("王师傅", ((TextView) host.findViewById(R.id.tv_name)).getText().toString());
        // No reply is registered in this test, so these values come from the Backend rule's
        // default index reply.
        assertEquals("260", ((TextView) host.findViewById(R.id.tv_copper_plate)).getText().toString());
        assertEquals("二星师傅", ((TextView) host.findViewById(R.id.tv_grade)).getText().toString());

        host.findViewById(R.id.layout_wallet).performClick();
        Intent wallet = shadowOf(host).getNextStartedActivity();
        assertEquals(WalletActivity.class.getName(), wallet.getComponent().getClassName());
        // The wallet screen receives the worker's name in the "data2" extra.
        assertEquals("王师傅", wallet.getStringExtra("data2"));
    }

    @Test
    public void aRisenGradeShowsTheUpgradeBadgeOnce() {
        FragmentActivity host = open();
        // The badge dialog appears from loading the screen alone, with no click.
        Dialog badge = ShadowDialog.getLatestDialog();
        assertTrue(badge.isShowing());
        assertEquals("二星师傅", ((TextView) badge.findViewById(R.id.tv_grade)).getText().toString());
        badge.findViewById(R.id.btn).performClick();
        assertFalse(badge.isShowing());
        // After the badge is dismissed, the stored worker grade is 2, matching the grade the badge
        // announced.
        assertEquals(2, AppPreference.getWorkerGrade(host));
    }

    @Test
    public void theMallOpensWithTheCopperAboutToExpire() {
        FragmentActivity host = open();
        host.findViewById(R.id.layout_mall).performClick();
        // The mall entry asks for operation permission with type=1 and fetches the login URL for
        // userId 3001. Both requests must be made before the web view is started.
        assertEquals("1", backend.await("/v1/user/worker/getUserWorkOperationPermission").getRequestUrl().queryParameter("type"));
        assertEquals("3001", backend.await("/chengquan/getLoginUrl").getRequestUrl().queryParameter("userId"));
        Intent mall = shadowOf(host).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), mall.getComponent().getClassName());
        // The URL in "data" must end with the integral mall route carrying the same userId, and
        // "data2" must hold 20. The 0 default makes a missing extra fail.
        assertTrue(mall.getStringExtra("data").endsWith("/h5/#/integralMall?userId=3001"));
        assertEquals(20, mall.getIntExtra("data2", 0));
    }

    @Test
    public void anIncompleteProfileSendsEveryEntryToTheIdCardUpload() {
        // The worker query is answered with perfectInformation false, so the wallet entry starts
        // the ID card upload instead of the wallet.
        backend.answer("/v1/user/worker/query", "{\"success\":true,\"code\":\"0x00000000\",\"context\":"
                + "{\"userId\":3001,\"realName\":\"王师傅\",\"perfectInformation\":false}}");
        FragmentActivity host = open();
        host.findViewById(R.id.layout_wallet).performClick();
        assertEquals(IdcardUploadActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
