/*
 * Collects the settings in an AlertDialog.Builder and builds the dialog only in showDialog, so the
 * setters must be called before it; a setter called afterwards changes only the builder, not the
 * dialog already on screen.
 */
package com.briretor.ui.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * A dialog with a titled icon, a body the caller builds, and up to two buttons; the positive
 * button's text can take a colour of its own.
 */
public class ActionDialog {

    private final Context context;
    private final AlertDialog.Builder builder;
    /**
     * Colour resource for the positive button's text; 0, its value when setPositiveButton was
     * never called, keeps the theme's colour.
     */
    private int positiveColorRes;

    public ActionDialog(Context context) {
        this.context = context;
        this.builder = new AlertDialog.Builder(context);
    }

    public void setCancelable(boolean cancelable) {
        builder.setCancelable(cancelable);
    }

    public void setTitleAndIcon(int titleRes, int iconRes) {
        builder.setTitle(titleRes);
        builder.setIcon(iconRes);
    }

    public void setBody(LinearLayout body) {
        builder.setView(body);
    }

    public void setNegativeButton(int textRes, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(textRes, listener);
    }

    public void setPositiveButton(int textRes, int colorRes, DialogInterface.OnClickListener listener) {
        positiveColorRes = colorRes;
        builder.setPositiveButton(textRes, listener);
    }

    public void showDialog() {
        // The colour is set here, after builder.show(), since the button is taken from the dialog
        // that show returns rather than from the builder.
        AlertDialog dialog = builder.show();
        Button positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (positive != null && positiveColorRes != 0) {
            positive.setTextColor(ContextCompat.getColor(context, positiveColorRes));
        }
    }
}
