/*
 * Checks that AdviceDetailActivity loads a notice by its id and handles the custom nav links in
 * its WebView. The open helper starts the screen with id 11 and waits for that notice's detail
 * request. The tests then call the WebView client directly with a link, as a tap inside the page
 * would.
 */
package com.synovo.fitter.module.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.fitter.module.main.WebViewActivity;
import com.synovo.publicmodel.utils.AppPreference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdviceDetailActivityTest {
    @Rule
    public Backend backend = new Backend();

    private AdviceDetailActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdviceDetailActivity.class).putExtra("id", 11L);
        AdviceDetailActivity activity = Robolectric.buildActivity(AdviceDetailActivity.class, intent).setup().get();
        backend.await("/v1/notice/broadcast/queryNoticeDetails/11");
        return activity;
    }

    @Test
    public void showsTheNoticeAndItsLinkToTheCopperShop() {
        AdviceDetailActivity activity = open();
        assertEquals("平台公告", ((TextView) activity.findViewById(R.id.tv_title2)).getText().toString());
        WebView page = activity.findViewById(R.id.webView);
        // The notice body is loaded as HTML data with a base URL rather than fetched from a URL.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("春节期间上门服务安排已更新"));

        // The user id is set after the screen is open and still reaches both requests, so it is
        // read when the link is handled.
        AppPreference.setUserId(activity, 3001);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "nav://jfShop");
        assertTrue(backend.await("/chengquan/getLoginUrl").getPath().contains("userId=3001"));
        Intent shop = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), shop.getComponent().getClassName());
        assertTrue(shop.getStringExtra("data").endsWith("/h5/#/integralMall?userId=3001"));
    }

    @Test
    public void theSchoolLinkClosesTheNotices() {
        AdviceDetailActivity activity = open();
        WebView page = activity.findViewById(R.id.webView);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "nav://school");
        assertEquals("com.broadcast.action.school", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
        assertTrue(activity.isFinishing());
    }
}
