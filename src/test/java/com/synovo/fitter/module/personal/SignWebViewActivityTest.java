package com.synovo.fitter.module.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.ConsoleMessage;
import android.webkit.WebView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.module.personal.wallet.BailHomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignWebViewActivityTest {
    @Rule
    public Backend backend = new Backend();

    private static void console(WebView web, String json) {
        shadowOf(web).getWebChromeClient().onConsoleMessage(new ConsoleMessage(json, "", 0, ConsoleMessage.MessageLevel.LOG));
    }

    @Test
    public void loadsThePageAndFollowsItsNavigation() {
        SignWebViewActivity activity = Robolectric.buildActivity(SignWebViewActivity.class,
                new Intent().putExtra("data", Config.abkRules)).setup().get();
        // The STS token request is awaited first, so setup has run through to its requests before
        // the web view is inspected.
        backend.await("/v1/plugin/ossStsToken");
        WebView web = activity.findViewById(R.id.webView);
        assertEquals(Config.abkRules, shadowOf(web).getLastLoadedUrl());

        console(web, "{\"type\":\"goto\",\"url\":\"nav://goBail\"}");
        assertEquals(BailHomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        console(web, "{\"type\":\"goto\",\"url\":\"nav://0\"}");
        assertTrue(activity.isFinishing());
    }
}
