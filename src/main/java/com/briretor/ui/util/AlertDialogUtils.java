/*
 * Every method forwards straight to ToastUtils, so each notice is a toast that needs no
 * dismissing; the different names (show, showMessage, showToast, showText, showResMessage) behave
 * alike when given the same arguments.
 */
package com.briretor.ui.util;

import android.content.Context;

/**
 * Notices after an action: success, failure, or the server's message. They are shown as toasts
 * (ToastUtils), so a screen may finish right after showing one. The boolean asks for the long
 * duration.
 */
public class AlertDialogUtils {

    public static void show(Context context, String message) {
        ToastUtils.show(context, message);
    }

    /**
     * A resource id is turned into text by ToastUtils through context.getString before anything is
     * shown.
     */
    public static void show(Context context, int resId) {
        ToastUtils.show(context, resId);
    }

    public static void show(Context context, int resId, boolean longDuration) {
        ToastUtils.show(context, resId, longDuration);
    }

    /**
     * With longDuration false this does the same as show(context, message), and an empty or null
     * message shows nothing because ToastUtils checks for it.
     */
    public static void show(Context context, String message, boolean longDuration) {
        ToastUtils.show(context, message, longDuration);
    }

    public static void showMessage(Context context, String message) {
        ToastUtils.show(context, message);
    }

    public static void showMessage(Context context, int resId) {
        ToastUtils.show(context, resId);
    }

    public static void showMessage(Context context, String message, boolean longDuration) {
        ToastUtils.show(context, message, longDuration);
    }

    public static void showToast(Context context, int resId) {
        ToastUtils.show(context, resId);
    }

    public static void showToast(Context context, String message) {
        ToastUtils.show(context, message);
    }

    public static void showToast(Context context, int resId, boolean longDuration) {
        ToastUtils.show(context, resId, longDuration);
    }

    public static void showText(Context context, String message) {
        ToastUtils.show(context, message);
    }

    /**
     * Same as show(context, resId, longDuration), only under another name.
     */
    public static void showResMessage(Context context, int resId, boolean longDuration) {
        ToastUtils.show(context, resId, longDuration);
    }
}
