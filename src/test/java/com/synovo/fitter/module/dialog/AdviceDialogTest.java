/*
 * Checks the banner popup on MainTabActivity. The server returns one banner with position 1, the
 * screen shows it in an AdviceDialog, and it saves an advice id past the banner's creation time.
 * Tapping the banner image opens WebViewActivity with the banner URL, ${TOKEN} replaced by the
 * configured token, and with the banner title. shown is a shared helper that finds a shown dialog
 * of a given class.
 */
package com.synovo.fitter.module.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.module.main.MainTabActivity;
import com.synovo.fitter.module.main.WebViewActivity;
import com.synovo.publicmodel.utils.AppPreference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdviceDialogTest {
    @Rule
    public Backend backend = new Backend();


    /**
     * Searches every dialog shown so far, not only the latest one, and fails the test by class
     * name when none matches.
     */
    public static Dialog shown(Class<?> type) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d)) {
                return d;
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    @Test
    public void newPopupBannerShowsOnceAndOpensItsPage() {
        Config.setsToken("sample-worker-token");
        // Image and page URLs are built from the local server's address, so both point at it.
        String base = backend.api.url("/").toString();
        backend.answer("/v1/banner/queryBannerList", "{\"success\":true,\"code\":\"0x00000000\",\"context\":["
                + "{\"id\":7,\"title\":\"安装大赛\",\"images\":\"" + base + "files/banner1.png\",\"url\":\"" + base + "h5/contest?t=${TOKEN}\","
                + "\"position\":1,\"sort\":1,\"gmtCreated\":1765756800000}]}");
        MainTabActivity activity = Robolectric.setupActivity(MainTabActivity.class);
        backend.await("/v1/banner/queryBannerList");

        Dialog dialog = shown(AdviceDialog.class);
        // The saved advice id must exceed the banner's gmtCreated value of 1765756800000.
        assertTrue(AppPreference.getAdviceId(RuntimeEnvironment.getApplication()) > 1765756800000L);
        ViewPager pager = dialog.findViewById(R.id.viewPager);
        // Clicks the image inside the first page of the pager, which is the single banner.
        pager.getChildAt(0).findViewById(R.id.image).performClick();

        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The url's ${TOKEN} comes back as sample-worker-token, the token set at the start.
        assertEquals(base + "h5/contest?t=sample-worker-token", page.getStringExtra("data"));
        assertEquals("安装大赛", page.getStringExtra("data3"));
    }
}
