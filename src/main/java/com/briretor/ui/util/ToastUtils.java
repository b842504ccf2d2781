/*
 * Every overload ends in show(context, text, longDuration); resource ids are turned into text
 * first, and the short duration is used unless one is asked for.
 */
package com.briretor.ui.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short notices to the user. An empty text shows nothing.
 */
public class ToastUtils {

    public static void show(Context context, String text) {
        show(context, text, false);
    }

    public static void show(Context context, int resId) {
        show(context, context.getString(resId), false);
    }

    public static void show(Context context, int resId, boolean longDuration) {
        show(context, context.getString(resId), longDuration);
    }

    /**
     * A null context or a null or empty text returns without a toast, while text of only blanks is
     * still shown.
     */
    public static void show(Context context, String text, boolean longDuration) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        Toast.makeText(context, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
