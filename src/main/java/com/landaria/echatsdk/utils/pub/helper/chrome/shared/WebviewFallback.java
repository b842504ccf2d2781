/*
 * Serves as the CustomTabActivityHelper fallback when no installed browser runs the Custom Tabs
 * service, so the page still opens inside the app.
 */
package com.landaria.echatsdk.utils.pub.helper.chrome.shared;

import android.app.Activity;
import android.net.Uri;
import android.support.v4.content.ContextCompat;

import com.landaria.echatsdk.R;
import com.landaria.echatsdk.ui.browser.normal.BrowserActivity;
import com.landaria.echatsdk.utils.pub.helper.CustomTabActivityHelper;

/**
 * Opens the page in the SDK's own BrowserActivity.
 */
public class WebviewFallback implements CustomTabActivityHelper.CustomTabFallback {
    @Override
    public void openUri(Activity activity, Uri uri) {
        // The toolbar colour comes from the SDK's primary colour resource.
        BrowserActivity.start(activity, uri.toString(),
                ContextCompat.getColor(activity, R.color.echatColorPrimary), 0);
    }
}
