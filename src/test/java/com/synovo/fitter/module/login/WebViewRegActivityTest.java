/*
 * Opens the agreement page with the rule address as its "data" extra and checks the round trip
 * RegisterTwoActivity relies on. The WebView loads exactly that address, the confirm button is
 * visible, and tapping it finishes with RESULT_OK and a true "data" boolean.
 */
package com.synovo.fitter.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.fitter.config.Config;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewRegActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void agreementPageConfirmsItWasRead() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewRegActivity.class).putExtra("data", Config.abkRuleH5);
        WebViewRegActivity activity = Robolectric.buildActivity(WebViewRegActivity.class, intent).setup().get();

        // The shadow WebView records the last loadUrl call, so this proves the extra is loaded
        // unchanged.
        assertEquals(Config.abkRuleH5, shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
        // The screen asks for an ossStsToken on start, and the test waits until that request
        // reaches the mock server before going on.
        backend.await("/v1/plugin/ossStsToken");
        View confirm = activity.findViewById(R.id.btn_commit);
        assertEquals(View.VISIBLE, confirm.getVisibility());
        confirm.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("data", false));
        assertTrue(activity.isFinishing());
    }
}
