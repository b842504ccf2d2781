package com.landaria.echatsdk.utils.pub.helper;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.customtabs.CustomTabsIntent;

import java.util.List;

/**
 * Opens a page in a Custom Tab of an installed browser that offers them, else through the
 * fallback.
 */
public class CustomTabActivityHelper {

    private static final String ACTION_CUSTOM_TABS_CONNECTION = "android.support.customtabs.action.CustomTabsService";

    public static void openCustomTab(Activity activity, CustomTabsIntent customTabsIntent, Uri uri,
                                     CustomTabFallback fallback) {
        String packageName = getCustomTabsPackage(activity, uri);
        if (packageName == null) {
            if (fallback != null) {
                fallback.openUri(activity, uri);
            }
        } else {
            customTabsIntent.intent.setPackage(packageName);
            customTabsIntent.launchUrl(activity, uri);
        }
    }

    /**
     * The first browser for the page that also runs the Custom Tabs service, or null.
     */
    private static String getCustomTabsPackage(Activity activity, Uri uri) {
        PackageManager pm = activity.getPackageManager();
        List<ResolveInfo> browsers = pm.queryIntentActivities(new Intent(Intent.ACTION_VIEW, uri), 0);
        for (ResolveInfo browser : browsers) {
            Intent service = new Intent(ACTION_CUSTOM_TABS_CONNECTION);
            service.setPackage(browser.activityInfo.packageName);
            if (pm.resolveService(service, 0) != null) {
                return browser.activityInfo.packageName;
            }
        }
        return null;
    }

    /**
     * Opens the page where no Custom Tab can.
     */
    public interface CustomTabFallback {
        void openUri(Activity activity, Uri uri);
    }
}
