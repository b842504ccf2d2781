package com.briretor.ui.util;

import android.content.Context;

import com.briretor.ui.views.LoadingDialog;

/**
 * Makes the dialog a screen shows while it waits for the server.
 */
public class LoadingDialogs {

    public static LoadingDialog create(Context context, String message, boolean cancelable) {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        return dialog;
    }
}
