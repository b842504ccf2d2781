/*
 * Shows short or long toasts from a string resource or from text, posting each one to the UI
 * thread so any thread may call these methods.
 */
package com.landaria.echatsdk.core.utils;

import android.widget.Toast;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;

/**
 * Shows a toast from any thread.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    /**
     * The resource string is resolved on the calling thread, before the toast is posted.
     */
    public static void showShort(int resId) {
        show(Utils.getApp().getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(int resId) {
        show(Utils.getApp().getString(resId), Toast.LENGTH_LONG);
    }

    private static void show(final CharSequence text, final int duration) {
        // Toast.makeText needs a thread with a Looper, so the work is handed to the UI thread; the
        // application context is used so that no activity is held by the toast.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(Utils.getApp(), text, duration).show();
            }
        });
    }
}
