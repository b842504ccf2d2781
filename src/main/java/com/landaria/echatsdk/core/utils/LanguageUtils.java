package com.landaria.echatsdk.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

/**
 * Language helpers. getContextLanguage is AndroidUtilCode's.
 */
public final class LanguageUtils {

    private LanguageUtils() {
    }

    public static Locale getContextLanguage(Context context) {
        return com.blankj.utilcode.util.LanguageUtils.getContextLanguage(context);
    }

    /**
     * A locale set on the resources does not always bring its layout direction along (right to
     * left for Arabic, for example): the direction is set again from the activity's locale.
     */
    public static void fixLayoutDirectionBug(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return;
        }
        Resources resources = activity.getResources();
        Configuration config = resources.getConfiguration();
        Locale locale = getContextLanguage(activity);
        if (config.getLayoutDirection() != android.text.TextUtils.getLayoutDirectionFromLocale(locale)) {
            config.setLayoutDirection(locale);
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
    }
}
